/*
 * Facebook provider that signs in, asks for publish permission and posts a card set as an Open
 * Graph action. Authorization runs two ways: authorize opens a read session and asks for
 * publish_stream on its first OPENED state, while a broadcast receiver built in the constructor
 * handles a result intent and requests publish rights when the session lacks them. Both paths use
 * requestingPerms to tell the permission step apart and report to listeners on new threads. The
 * context must be an Activity for the permission requests.
 */
package com.torvavo.flashcards.content.social.facebook;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.social.SocialProvider;
import com.torvavo.flashcards.content.utils.BitmapUtil;
import com.torvavo.flashcards.content.utils.FacebookErrorMapper;
import com.torvavo.flashcards.content.utils.Utils;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestBatch;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AuthorizeFacebook extends SocialProvider {


	/**
	 * Intent action and extras for the result broadcast: a boolean result and a token string.
	 */
	public static final String FACEBOOK_AUTHORIZE_ACTION = "facebookAuthorizeAction";
	public static final String FACEBOOK_AUTHORIZE_RESULT = "facebookAuthorizeResult";
	public static final String FACEBOOK_AUTHORIZE_TOKEN = "facebookAuthorizeToken";

	protected static final String TAG = "Facebook"; 

	/**
	 * Set by shareSet and reused when a share retries after reauthorization.
	 */
	private ISharingStatusListener statusListener;

	public AuthorizeFacebook(Context context) {
		this(context, new String[]{});
	}

	public AuthorizeFacebook(Context context, String[] permissions) {
		super(context);
		Session.restoreSession(context, null, null, null);
		Session.openActiveSessionFromCache(context);
		// Reports at most once per listener, since the listener field is cleared after each
		// report.
		authReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(final Context context, final Intent intent) {
				boolean authorized = intent.getBooleanExtra(FACEBOOK_AUTHORIZE_RESULT, false);
				// Signed in but without publish rights: request them, then report the original
				// result after 10 seconds rather than waiting for a reply.
				if (authorized && !checkPermissions()) {
					try {
						context.unregisterReceiver(authReceiver);
					} catch (Exception e) {}
					// Later broadcasts return early at the requestingPerms check until authorize
					// resets the flag.
					requestingPerms = true;
					Session.openActiveSessionFromCache(context);
					Session.getActiveSession().requestNewPublishPermissions(new Session.NewPermissionsRequest(
							(Activity) context, Arrays.asList("publish_stream"))
					);
					new Thread(new Runnable() {

						@Override
						public void run() {
							Utils.sleep(10000);
							new Thread(new Runnable() {

								@Override
								public void run() {
									if (listener != null) {
										if (authorized) {
											listener.onAuthorizationSuccess(intent.getStringExtra(FACEBOOK_AUTHORIZE_TOKEN));
										} else {
											listener.onAuthorizationFail();
										}
									}
									listener = null;
								}
							}).start();
						}
					}).start();
					return;
				}
				// While the permission step is pending, the delayed thread above does the
				// reporting.
				if (requestingPerms) return;
				new Thread(new Runnable() {

					@Override
					public void run() {
						if (listener != null) {
							if (authorized) {
								listener.onAuthorizationSuccess(intent.getStringExtra(FACEBOOK_AUTHORIZE_TOKEN));
							} else {
								listener.onAuthorizationFail();
							}
						}
						listener = null;
					}
				}).start();
				try {
					context.unregisterReceiver(authReceiver);
				} catch (Exception e) {}
			}
		};
	}

	private BroadcastReceiver authReceiver;
	private SocialProvider.IAuthorizationListener listener;

	/**
	 * Returns true at once; the outcome reaches listener later on a new thread. First OPENED asks
	 * for publish permission, OPENED_TOKEN_UPDATED then succeeds with the token, OPENED again
	 * while asking fails, CLOSED_LOGIN_FAILED fails, and each final state removes the callback.
	 */
	@Override
	public boolean authorize(final IAuthorizationListener listener) {
		final Session session = new Session(this.context);
		Session.setActiveSession(session);
		session.addCallback(new Session.StatusCallback() {

			@Override
			public void call(Session session, SessionState state, Exception exception) {
				Log.d("FACEBOOK", "state " + state.toString());
				if (state == SessionState.OPENED) {
					if (requestingPerms) {
						new Thread(new Runnable() {

							@Override
							public void run() {
								listener.onAuthorizationFail();
							}
						}).start();
						session.removeCallback(this);
					} else {
						requestingPerms = true;
						Session.setActiveSession(session);
						session.requestNewPublishPermissions(new Session.NewPermissionsRequest(
								(Activity) context, Arrays.asList("publish_stream"))
						);
					}
				}
				if (state == SessionState.OPENED_TOKEN_UPDATED && requestingPerms) {
					Session.setActiveSession(session);
					// Persists the session so later opens from cache find the new token.
					Session.saveSession(session, session.getAuthorizationBundle());
					new Thread(new Runnable() {
						@Override
						public void run() {
							listener.onAuthorizationSuccess(session.getAccessToken());
						}
					}).start();
					session.removeCallback(this);
				}
				if (state == SessionState.CLOSED_LOGIN_FAILED) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							listener.onAuthorizationFail();
						}
					}).start();
					session.removeCallback(this);
				}
			}
		});
		// Reset before opening so the first OPENED state counts as sign-in, not the permission
		// step.
		requestingPerms = false;
		session.openForRead(new Session.OpenRequest((Activity) context));
		return true;
	}

	private boolean requestingPerms = false;

	/**
	 * Always returns true; unregistering is attempted regardless and any exception is swallowed.
	 */
	@Override
	public boolean logout() {
		if (isAuthorized()) {
			Session.getActiveSession().closeAndClearTokenInformation();
		}
		try {
			context.unregisterReceiver(authReceiver);
		} catch (Exception e) {}
		return true;
	}

	/**
	 * Reopens the cached session as active and reports whether it is open; publish permission
	 * doesn't affect the answer.
	 */
	@Override
	public boolean isAuthorized() {
		checkPermissions();
		Session.restoreSession(context, null, null, null);
		Session.setActiveSession(Session.openActiveSessionFromCache(context));
		return Session.getActiveSession() != null && Session.getActiveSession().isOpened();
	}

	@Override
	protected void initInfo() {
		name = "Facebook";
		picture = BitmapUtil.decodeResource(context.getResources(), R.drawable.ic_menu_facebook);
	}

	@Override
	public void shareSet(String title, String message, String url, String picture,
			ISharingStatusListener statusListener) {
		this.statusListener = statusListener;
		shareSetViaOpenGraph(title, message, url, picture);
	}

	/**
	 * Posts synchronously with a 10 second batch timeout, blocking the caller; url is sent as the
	 * cardset object and title as og:title.
	 */
	private void shareSetViaOpenGraph(final String title, final String message, final String url, final String picture)  {
        URLEncoder.encode(message);
        URLEncoder.encode("http://cards.example/ico3.png");
		Bundle bundle = new Bundle();
        bundle.putString("cardset", url);
        bundle.putString("fb:explicitly_shared", "true");
        bundle.putString("og:title", title);

        Request request = new Request(Session.getActiveSession(), "me/barabookcards:share", bundle, HttpMethod.POST);

        RequestBatch requestBatch = new RequestBatch(request);
		requestBatch.setTimeout(10000);
		Log.d(TAG, "make request");

		List<Response> responses = requestBatch.executeAndWait();
		Response response = responses.get(0);
		Log.d(TAG, "request finished ");
		if (response.getError() == null) {
			if (statusListener != null) statusListener.onShareSuccess();
		} else {
			Log.d(TAG, response.getError().getErrorCode() + ":" + response.getError().getErrorMessage());
			// Codes 200 and 190 clear the token and reauthorize; on success shareSet runs again
			// with the same arguments.
			if (response.getError().getErrorCode() == 200 ||
					response.getError().getErrorCode() == 190) {
				Session.getActiveSession().closeAndClearTokenInformation();
				if (statusListener != null) statusListener.onAuthorizationStart();
				this.authorize(new IAuthorizationListener() {

					@Override
					public void onAuthorizationSuccess(String token) {
						if (statusListener != null) statusListener.onAuthorizationSuccess();
						shareSet(title, message, url, picture, statusListener);
					}

					@Override
					public void onAuthorizationFail() {
						if (statusListener != null) statusListener.onAutorizationFail();
					}
				});
			} else {
				// Other errors pass the code and a string resource chosen by FacebookErrorMapper
				// from code and subcode.
				if (statusListener != null) statusListener.onShareFail(
						response.getError().getErrorCode(),
						context.getString(
								FacebookErrorMapper.mapError(
										response.getError().getErrorCode(),
										response.getError().getSubErrorCode()
										)
								)
				);
			}
		}
	}

	/**
	 * Package-visible flag the share callbacks clear when a request finishes.
	 */
	boolean busy = false;

	/**
	 * A worker runs a me request and stores true, or false on exception, under the result key
	 * before notifying; the caller waits at most 10 seconds on the same map.
	 */
	private boolean checkToken() {
		final HashMap mutex = new HashMap();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Request.newMeRequest(Session.getActiveSession(), null).executeAndWait();
					synchronized (mutex) {
						mutex.put("result", true);
						mutex.notify();
					}
				} catch (Exception e) {
					e.printStackTrace();
					synchronized (mutex) {
						mutex.put("result", false);
						mutex.notify();
					}
				}
			}
		}).start();
		boolean result;
		synchronized(mutex) {
			try {
				mutex.wait(10000);
				result = (Boolean) mutex.get("result");
			} catch (InterruptedException e) {
				return false;
			}
		}
		return result;
	}

	/**
	 * True when the active session, opened from cache, holds publish_stream or publish_actions.
	 */
	private boolean checkPermissions() {
		Session.openActiveSessionFromCache(context);
		return (Session.getActiveSession() != null &&
				Session.getActiveSession().getPermissions() != null &&
				(Session.getActiveSession().getPermissions().contains("publish_stream") || 
						Session.getActiveSession().getPermissions().contains("publish_actions")
						));
	}

	/**
	 * Target for the receiver's reports; cleared after each report, so set it before each
	 * authorization broadcast.
	 */
	public void setListener(SocialProvider.IAuthorizationListener listener) {
		this.listener = listener;
	}
}
