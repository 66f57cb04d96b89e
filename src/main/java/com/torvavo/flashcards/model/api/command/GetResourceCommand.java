/*
 * Downloads a resource with GET and writes the raw response body to the given file. The URL is
 * built from the resource base held by AppData rather than from the regular API URL.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.model.api.command.base.ApiCommandUserBased;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.file.FileManager;

import java.io.File;
import java.io.IOException;

public class GetResourceCommand extends ApiCommandUserBased<Void> {

    private final File mSaveFile;

    public GetResourceCommand(final String urlPath, final File saveFile) {
        super(urlPath);
        mSaveFile = saveFile;
    }

    @Override
    protected String generateUrl(final String urlFragment) {
        return AppData.getInstance().getResourceUrl(urlFragment);
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected void parseResponse(final Response.Builder<Void> builder) {
        // Only a successful response with a body is saved. A write failure is recorded as the
        // response's exception before the base class handles it.
        if (builder.isSuccessful() && builder.getRawBody() != null) {
            try {
                FileManager.saveFile(mSaveFile, builder.getRawBody(), true);
            }
            catch (final IOException e) {
                builder.setException(e);
            }
        }
        super.parseResponse(builder);
    }
}
