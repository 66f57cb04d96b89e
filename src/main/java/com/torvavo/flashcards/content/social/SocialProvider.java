/*
 * Base for sharing providers: holds the context, display name, picture and error, and declares the
 * authorization hooks subclasses implement. The constructor calls initInfo before any subclass
 * field initializers run, so initInfo can rely on context only.
 */
package com.torvavo.flashcards.content.social;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class SocialProvider {

	public static interface IAuthorizationListener {
		public void onAuthorizationSuccess(String token);
		public void onAuthorizationFail();
	}
	
	public static interface ISharingStatusListener {
		
		public void onShareSuccess();
		public void onShareFail(int code, String errorMsg);
		public void onShareFail(int code, int subcode);
		public void onAuthorizationStart();
		public void onAuthorizationSuccess();
		public void onAutorizationFail();
		
	}
	
	protected Context context;
	
	protected String user, token, developerID;

	protected String error;
	protected String name;
	protected Bitmap picture;

	public SocialProvider(Context ctx) {
		context = ctx;
		initInfo();
	}

	public abstract boolean authorize(IAuthorizationListener listener);
	public abstract boolean logout();
	public abstract boolean isAuthorized();
	protected abstract void initInfo();

	public String getName() {
		return name;
	}

	public Bitmap getPicture() {
		return picture;
	}

	public String getError() {
		return error;
	}

	/**
	 * The default share methods do nothing, so a provider that doesn't override them never calls
	 * the listener.
	 */
	public void shareSet(String title, String message, String url, Bitmap image, ISharingStatusListener listener) {
	}
	public void shareSet(String title, String message, String url, String image, ISharingStatusListener listener) {
	}

	/**
	 * Example: base b, id 42 and an empty title give b/42/cardset; the title is appended as given,
	 * without encoding.
	 */
	public static String generateShareUrl(String baseUrl, long cardsetId, String title) {
		String url = baseUrl + "/" + cardsetId + "/";
		if (title == null || "".equals(title)) {
			url += "cardset";
		} else {
			url += title;
		}
		return url;
	}
}
