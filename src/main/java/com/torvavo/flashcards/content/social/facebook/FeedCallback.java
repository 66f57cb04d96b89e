/*
 * Final step of the share chain: clears busy, stores whether the feed post succeeded under the
 * answer key, and wakes threads waiting on that map.
 */
package com.torvavo.flashcards.content.social.facebook;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;

class FeedCallback implements Request.Callback  {
	final UploadedPhotoCallback photoCallback;
	FeedCallback(UploadedPhotoCallback callback) {
		photoCallback = callback;
	}
	@Override
	public void onCompleted(Response response) {
		photoCallback.shareCallback.facebook.busy = false;
		photoCallback.shareCallback.answer.put("answer", response.getError() == null);
		// notifyAll needs the map's monitor, hence the block; the put happens just before it.
		synchronized(photoCallback.shareCallback.answer) {
			Log.d(AuthorizeFacebook.TAG, "Notify");
			photoCallback.shareCallback.answer.notifyAll();
		}
	}
}
