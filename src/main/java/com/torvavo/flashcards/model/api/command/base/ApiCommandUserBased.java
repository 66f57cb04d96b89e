/*
 * Adds one token refresh to ApiCommand. On HTTP 401 it calls tryUpdateToken and, if that succeeds,
 * repeats the request once; if the repeat is still 401 and not cancelled, the user is
 * deauthorized.
 */
package com.torvavo.flashcards.model.api.command.base;

import com.torvavo.flashcards.model.api.command.LoginCommand;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.data.AppUserData;
import com.torvavo.flashcards.model.utils.Compare;

/**
 * Command performed on behalf of a user: the request carries the user's token
 * and is cancelled if the current user differs from the command's user.
 *
 * @param <PAYLOAD>
 */
abstract public class ApiCommandUserBased<PAYLOAD> extends ApiCommand<PAYLOAD>
{
	protected final String userLogin;

	/**
	 * Binds the command to whichever user is current when it is constructed, so a user switch
	 * before execution cancels it in buildRequest.
	 */
	protected ApiCommandUserBased(final String urlPath) {
		this(urlPath, AppData.getInstance().getUserData().getLogin());
	}

	protected ApiCommandUserBased(final String urlPath, final String usedUserLogin) {
		super(urlPath);
		this.userLogin = usedUserLogin;
	}

	@Override
	protected Request.Builder buildRequest() {
		final Request.Builder baseRequest = super.buildRequest();
		baseRequest.setLogin(userLogin);

		// Add token or cancel command if needed
		final AppUserData userData = AppData.getInstance().getUserData();
		if (Compare.objectsEqual(userLogin, userData.getLogin())) {
			baseRequest.setToken(userData.getToken());
		}
		else {
			baseRequest.setToken(null);
			setCancelled();
		}
		return baseRequest;
	}

	@Override
	protected Response.Builder<PAYLOAD> doRequest(final boolean tryUpdateBaseUrlAndReattempt) {
		Response.Builder<PAYLOAD> response = super.doRequest(tryUpdateBaseUrlAndReattempt);

		// Does response say that the token has expired?
		if (response.isHttpCode(401) && tryUpdateToken(response.getRequest())) {
			// Optimistic and simple logic with one-time token update
			response = super.doRequest(true);

			// Still unauthorized after token update
			if (!response.isCancelled() && response.isHttpCode(401)) {
				AppData.getInstance().userDeauthorize(userLogin);
			}
		}

		return response;
	}

	private boolean tryUpdateToken(final Request initialRequest) {
		// The lock is this command instance, so it serializes token updates only within a single
		// command.
		synchronized (this) {
			return tryUpdateToken(initialRequest.getLogin(), initialRequest.getToken());
		}
	}

	/**
	 * Returns true when a retry is worth making: either the stored token already differs from the
	 * one the request used, or a LoginCommand with the saved password succeeds. If the current
	 * user is not the request's user, it returns false and changes nothing. If the login fails,
	 * the user is deauthorized.
	 */
	public static boolean tryUpdateToken(final String initialRequestLogin, final String initialRequestToken) {
		final AppUserData userData = AppData.getInstance().getUserData();
		if ((userData.getLogin() != null)
				&& (userData.getLogin().equals(initialRequestLogin))) {
			// First case: already been updated & logged in, just leave without performing request
			if (!Compare.objectsEqual(userData.getToken(), initialRequestToken)) {
				return true;
			}

			// Second case: no token, try to re-get it with login-saved password
			if (new LoginCommand(userData.getLogin(), userData.getPassword()).execute().isSuccessful()) {
				return true;
			}

			// Third case: can't login now --> deauthorize the user
			AppData.getInstance().userDeauthorize(initialRequestLogin);
		}

		return false;
	}
}
