/*
 * First step of a photo share chain: on success it fetches the created object by its id through
 * UploadedPhotoCallback, which then posts to the feed. An error clears busy, stores false under
 * answer and wakes waiters on that map. Later steps reach title, message, url, session and the
 * flag through this object.
 */
package com.torvavo.flashcards.content.social.facebook;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import java.util.HashMap;

class ShareCallback implements Request.Callback {
	final AuthorizeFacebook facebook;
	final Session session;
	final String title;
	final String message;
	final String url;
	/**
	 * Shared result map: the answer key holds a Boolean, and the map is also the monitor waiters
	 * sleep on.
	 */
	final HashMap answer;
	ShareCallback(AuthorizeFacebook facebook, Session session, String title, String message, String url, HashMap answer) {
		this.facebook = facebook;
		this.session = session;
		this.title = title;
		this.message = message;
		this.url = url;
		this.answer = answer;
	}
	@Override
	public void onCompleted(Response response) {
		if (response.getError() == null) {
			if (response.getGraphObject() != null &&
					response.getGraphObject().asMap().containsKey("id")) {
				String id = response.getGraphObject().asMap().get("id").toString();
				Log.d(AuthorizeFacebook.TAG, "uploaded " + response.getGraphObject().asMap());
				Request.newGraphPathRequest(session, "" + id, new UploadedPhotoCallback(ShareCallback.this)).executeAndWait();
			}
		} else {
			facebook.busy = false;
			Log.d(AuthorizeFacebook.TAG, "published error" + response.getError().getErrorMessage());
			answer.put("answer", false);
			// The monitor must be held to call notifyAll.
			synchronized(answer) {
				Log.d(AuthorizeFacebook.TAG, "Notify");
				answer.notifyAll();
			}
		}
	}
}
