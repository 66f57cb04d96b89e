/*
 * Base for server commands. execute builds a Request from the subclass's HTTP method and the
 * command's path, sends it through OkHttp with one cookie jar shared by all commands, and returns
 * an immutable Response. doRequest retries once when a 503 body names a new base API URL that
 * AppData accepts. parseResponse then copies poll_interval and token cookies from the shared
 * cookie store into AppData, and execute marks the app version outdated on HTTP 412. Cancellation
 * is a per-command flag checked before sending, so setCancelled must run before or inside
 * doRequest to skip the network call.
 */
package com.torvavo.flashcards.model.api.command.base;

import android.util.Log;

import com.torvavo.flashcards.model.BrbkTaskLogger;
import com.torvavo.flashcards.model.Config;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

abstract public class ApiCommand<PAYLOAD>
{
	// components
	private static final String LOG_TAG                             = "CmdAPI";
	// locale
	private static final String LOCALE_LANGUAGE_DEFAULT             = "en";

	/**
	 * Shared by every command and by every OkHttpClient built in performRequest, so cookies set by
	 * one response are sent with later requests and are what parseResponse reads back.
	 */
	private static final CookieManager sCookieMgr = new CookieManager();
	private static final JavaNetCookieJar sCookieJar = new JavaNetCookieJar(sCookieMgr);
	private final String urlPath;
	/**
	 * Only setCancelled sets this, for example from ApiCommandUserBased.buildRequest, and nothing
	 * clears it. Once set, every later doRequest of this command returns a cancelled response
	 * without touching the network.
	 */
	private boolean cancelled                                       = false;

	protected ApiCommand(final String urlPath) {
		super();
		this.urlPath = urlPath;
	}

	abstract protected HTTPMethod getHTTPMethod();

	/**
	 * Subclasses override this to add a body, login or token on top of the protocol version and
	 * user agent headers and the timeout from getTimeout.
	 */
	protected Request.Builder buildRequest() {
		final Request.Builder result = new Request.Builder(generateUrl(urlPath));
		result.setHttpMethod(getHTTPMethod());
		result.setTimeout(getTimeout());
		result.getHeaders().put("Brbk-Protocol-Version", Config.PROTOCOL_VERSION);
		result.getHeaders().put("User-Agent", AppData.getInstance().getUserAgent());
		return result;
	}

	protected int getTimeout() {
		return RequestBase.TIMEOUT_NORMAL;
	}

	/**
	 * The request is built before cancelled is checked because a subclass's buildRequest may
	 * cancel the command itself. The recursive call passes false, so at most one base URL update
	 * and reattempt happen per call.
	 */
	protected Response.Builder<PAYLOAD> doRequest(final boolean tryUpdateBaseUrlAndReattempt) {
		final Request request = new Request(buildRequest());

		// Avoid doing request if we're cancelled
		if (cancelled) {
			final Response.Builder<PAYLOAD> result = new Response.Builder<>(request);
			result.setCancelled(true);
			return result;
		}

		final Response.Builder<PAYLOAD> result = performRequest(request);

		// We should try again after updating base API URL
		if (tryUpdateBaseUrlAndReattempt) {
			// This is null unless the response is a 503 whose body holds the SERV marker. The
			// request is repeated only if AppData.setBaseUrl reports that the new URL was set.
			final String newServApi = result.findUpdateAPIBaseURL();
			// Server API URL found and was set
			if (newServApi != null && AppData.getInstance().setBaseUrl(newServApi)) {
				// Repeating request with new URL
				return doRequest(false);
			}
		}
		return result;
	}

	/**
	 * Ignores the argument and always uses the command's own path
	 */
	protected String generateUrl(final String relativeUrl) {
		return AppData.getInstance().getApiUrl(urlPath);
	}

	public final Response<PAYLOAD> execute() {
		// parseResponse runs on the builder before it is frozen into a Response, so token and poll
		// interval cookies are applied even when the request failed.
		final Response.Builder<PAYLOAD> response = doRequest(true);
		parseResponse(response);
		Log.v(LOG_TAG, "Finished '" + response.getRequest().getUrl() + "': "
				+ (response.isSuccessful() ? "SUCCESS" : "FAILURE")
				+ (response.getException() != null ? " - " + response.getException() : ""));

		// Checking for outdated API
		if (response.isUnsupported()) {
			AppData.getInstance().setVersionOutdated();
		}
		return new Response<>(response);
	}

	/**
	 * Returns the default locale's language code, such as "de", or "en" when the locale reports an
	 * empty language.
	 */
	protected static String getLocaleLanguage() {
		String language = Locale.getDefault().getLanguage();
		if (Compare.stringIsEmpty(language)) {
			// Fallback for empty language
			language = LOCALE_LANGUAGE_DEFAULT;
		}
		return language;
	}

	protected void setCancelled() {
		cancelled = true;
	}

	/**
	 * Only cookies whose domain contains the request host are read. A poll_interval value is in
	 * seconds and is stored in milliseconds, so "15" becomes 15000; a non-numeric value is logged
	 * and skipped. A token cookie is recorded on the response and offered to AppData for the
	 * request's login.
	 */
	protected void parseResponse(final Response.Builder<PAYLOAD> response) {
		final List<HttpCookie> cookies = sCookieMgr.getCookieStore().getCookies();
		if (cookies != null) {
			for (HttpCookie cookie : cookies) {
				if (cookie.getDomain() != null && cookie.getDomain().contains(response.getRequest().getUrlDomain())) {
					if (Compare.objectsEqual("poll_interval", cookie.getName())) {
						try {
							final int pollInterval = Integer.parseInt(cookie.getValue());
							AppData.getInstance().setPollIntervalMs(pollInterval * 1000);
						} catch (NumberFormatException e) {
							Log.w(LOG_TAG, "Can't parse poll interval from " + cookie);
						}
					} else if (Compare.objectsEqual("token", cookie.getName())) {
						response.setReceivedToken(cookie.getValue());
						AppData.getInstance().userTrySetToken(response.getRequest().getLogin(), response.getReceivedToken());
					}
				}
			}
		}
	}

	/**
	 * A fresh OkHttpClient is built per call, with connect, read and write timeouts all equal to
	 * the request timeout in milliseconds and redirects followed. Network failures do not throw:
	 * the IOException is stored on the response, and cancelled is set if the OkHttp call itself
	 * was cancelled, so getResultCode becomes -1.
	 */
	private static <PAYLOAD> Response.Builder<PAYLOAD> performRequest(final Request request) {
		Log.v(LOG_TAG, "Performing '" + request.getUrl() + "' (body: " + request.getBody() + ")");

		final OkHttpClient httpClient = new OkHttpClient.Builder().cookieJar(sCookieJar)
				.connectTimeout(request.getTimeout(), TimeUnit.MILLISECONDS)
				.followRedirects(true)
				.followSslRedirects(true)
				.readTimeout(request.getTimeout(), TimeUnit.MILLISECONDS)
				.writeTimeout(request.getTimeout(), TimeUnit.MILLISECONDS)
				.build();
		RequestBody body = null;
		// A body is attached when one is set or when the method requires one; in the second case
		// an empty string is sent. The content type always ends in charset utf-8 because no
		// charset is passed.
		if (request.getBody() != null || HttpMethod.requiresRequestBody(request.getHttpMethod().value)) {
			final MediaType mediaType = MediaType.parse(request.getMimeType().getContentType(null));
			Assert.debug(mediaType != null, "No media type parsed for: %s", request);
			body = RequestBody.create(mediaType, request.getBody() != null ? request.getBody() : "");
		}

		Response.Builder<PAYLOAD> response;
		final okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder().method(request.getHttpMethod().value, body)
				.url(request.getUrl());
		// Headers come from the immutable Request, including the Cookie header carrying the token
		// that Request.setupHeaders built.
		for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
			requestBuilder.addHeader(entry.getKey(), entry.getValue());
		}
		response = new Response.Builder<>(request);

		BrbkTaskLogger.T3272.log("Prepared request for '%s'", request.getUrl());

		final Call call = httpClient.newCall(requestBuilder.build());

		// try-with-resources closes the OkHttp response, and the whole body is read into memory as
		// bytes before it closes.
		try (final okhttp3.Response httpResponse = call.execute()) {
			BrbkTaskLogger.T3272.log("Finished request for '%s' with %d code", request.getUrl(), httpResponse.code());
			response.setHttpCode(httpResponse.code());
			response.setHttpMessage(httpResponse.message());
			if (httpResponse.headers() != null) {
				response.getHeaders().putAll(httpResponse.headers().toMultimap());
			}
			final ResponseBody httpResponseBody = httpResponse.body();
			if (httpResponseBody != null) {
				response.setRawBody(httpResponseBody.bytes());
			}
		} catch (IOException e) {
			BrbkTaskLogger.T3272.log("IOException in request for '%s': %s", request.getUrl(), e);
			Log.w(LOG_TAG, "Can't perform request: " + e + BrbkTaskLogger.getStackTraceBr(e));
			response.setCancelled(call.isCanceled());
			response.setException(e);
		}

		return response;
	}
}
