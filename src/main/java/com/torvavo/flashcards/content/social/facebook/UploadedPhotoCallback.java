/*
 * Middle step of the share chain: reads the source field of the fetched object and posts title,
 * message, url and that source to me/feed, passing the result to FeedCallback. On error it stores
 * false under answer and wakes waiters on that map.
 */
package com.torvavo.flashcards.content.social.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;

class UploadedPhotoCallback implements Request.Callback {
	final ShareCallback shareCallback;
	UploadedPhotoCallback(ShareCallback callback) {
		shareCallback = callback;
	}
	@Override
	public void onCompleted(Response response) {
		// Cleared on both paths; FeedCallback clears it again after the feed post.
		shareCallback.facebook.busy = false;
		if (response.getError() == null) {
			Log.d(AuthorizeFacebook.TAG, "received " + response.getGraphObject().asMap());

			Bundle bundle = new Bundle();
	        // The title fills both name and caption.
	        bundle.putString("name", shareCallback.title);
	        bundle.putString("caption", shareCallback.title);
	        bundle.putString("description", shareCallback.message);
	        bundle.putString("link", shareCallback.url);
	        bundle.putString("source", response.getGraphObject().asMap().get("source").toString());

	        new Request(shareCallback.session, "me/feed", bundle, HttpMethod.POST, new FeedCallback(this)).executeAndWait();
		} else {
			Log.d(AuthorizeFacebook.TAG, "published error" + response.getError().getErrorMessage());
			shareCallback.answer.put("answer", false);
			synchronized(shareCallback.answer) {
				Log.d(AuthorizeFacebook.TAG, "Notify");
				shareCallback.answer.notifyAll();
			}
		}
	}
}
