// Stand-in for the VK API client library (only BannArg of it ships with the app; no registry
// serves the rest), not the real one. Written from the app's calls only. It reaches no service:
// every call throws IOException ("not available"), the way an unreachable service would, and
// never fakes a result.
package com.elvaza.kate.api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;

public class Api {
    private static final String NOT_AVAILABLE = "VK API not available (stand-in library)";

    private final String accessToken;
    private final String apiId;

    public Api(String accessToken, String apiId) {
        // The token and id are kept, but no method here reads them, since every call throws; the
        // real client sends the access token with its requests.
        this.accessToken = accessToken;
        this.apiId = apiId;
    }

    /**
     * Would return the ids of the user's groups.
     */
    public ArrayList<Long> getUserGroups(long userId) throws IOException, JSONException, KException {
        throw new IOException(NOT_AVAILABLE);
    }

    /**
     * Would return the address to upload a wall photo to.
     */
    public String photosGetWallUploadServer(long userId, Long groupId) throws IOException, JSONException, KException {
        throw new IOException(NOT_AVAILABLE);
    }

    /**
     * Would save an uploaded photo for the wall and return it.
     */
    public ArrayList<Photo> saveWallPhoto(String server, String photo, String hash, long userId, Long groupId)
            throws IOException, JSONException, KException {
        throw new IOException(NOT_AVAILABLE);
    }

    /**
     * Would post the message with the attachments on the owner's wall and return the post id.
     */
    public long createWallPost(long ownerId, String message, Collection<String> attachments, String services,
                               boolean fromGroup, boolean signed, boolean friendsOnly, Long publishDate,
                               Double latitude, Double longitude, Long placeId) throws IOException, JSONException, KException {
        throw new IOException(NOT_AVAILABLE);
    }
}
