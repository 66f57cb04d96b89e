/*
 * Builds and reads the broadcast Intent that reports a change in a set's downloading, carrying the
 * set id, the set modification time and an optional user modification time. Senders call intent,
 * receivers register with intentFilter and turn a received Intent back into an object with
 * fromIntent, which reads only the set id and the user time.
 */
package com.torvavo.flashcards.content.torvavo.intent;

import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.torvavo.flashcards.content.torvavo.DownloadQueue;

public class TorvavoIntentSetDownloadingUpdated {
    public static final String ACTION_NAME = "TorvavoSetDownloadingUpdated";

    protected static final String EXTRA_SET_ID = "setId";
    protected static final String EXTRA_USER_MODIFIED = "userModified";
    protected static final String EXTRA_SET_MODIFIED = "modified";

    public static Intent intent(long setID, long setModified, Long userModified) {
        Intent result = new Intent(ACTION_NAME);
        result.putExtra(EXTRA_SET_ID, setID);
        result.putExtra(EXTRA_SET_MODIFIED, setModified);
        // The extra is left out for null, so fromIntent can tell a missing value from a real 0 by
        // using hasExtra.
        if (userModified != null)
            result.putExtra(EXTRA_USER_MODIFIED, userModified.longValue());
        return result;
    }

    public static Intent intent(DownloadQueue.DownloadRequest request) {
        // The user time comes from the request's set definition and is null when the request has
        // none.
        return intent(request.getSetId(), request.getSetModified(),
                request.getSetDefinition() == null ? null : Long.valueOf(request.getSetDefinition().getUserModified()));
    }

    public static IntentFilter intentFilter() {
        return new IntentFilter(ACTION_NAME);
    }

    public static TorvavoIntentSetDownloadingUpdated fromIntent(Intent intent) {
        if (ACTION_NAME.equals(intent.getAction())) {
            // Without the set id the intent is rejected with null; the 0 default of getLongExtra
            // is not used as an id.
            if (!intent.hasExtra(EXTRA_SET_ID)) {
                Log.e("BRBK", String.format("Intent [%s]: no mandatory '%s' param", TorvavoIntentSetDownloadingUpdated.class.getName(), EXTRA_SET_ID));
                return null;
            }

            Long userModified = null;
            if (intent.hasExtra(EXTRA_USER_MODIFIED))
                userModified = intent.getLongExtra(EXTRA_USER_MODIFIED, 0L);

            return new TorvavoIntentSetDownloadingUpdated(intent.getLongExtra(EXTRA_SET_ID, 0L), userModified);
        } else {
            // An intent with any other action also gives null, so callers have to check the result
            // for null.
            Log.w("BRBK", String.format("Intent [%s]: wrong action name - '%s'",
                    TorvavoIntentSetDownloadingUpdated.class.getName(), intent.getAction()));
            return null;
        }
    }

    private long setId;
    private Long userModified;
    private long setModified;

    protected TorvavoIntentSetDownloadingUpdated(long setID, Long userModified) {
        setId = setID;
        this.userModified = userModified;
    }

    public long getSetId() {
        return setId;
    }

    public Long getUserModified() {
        return userModified;
    }

    /**
     * Returns onNull when no user time was sent; for example, getUserModified(-1) gives -1 for an
     * intent built with a null userModified.
     */
    public long getUserModified(long onNull) {
        return getUserModified() == null ? onNull : getUserModified();
    }
}
