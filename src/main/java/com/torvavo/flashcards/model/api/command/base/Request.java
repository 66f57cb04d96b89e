/*
 * Immutable snapshot of a Request.Builder. The constructor copies every field, and setupHeaders
 * copies the builder's headers, appends the token cookie when a login is set and wraps the result
 * unmodifiable. Commands fill a Builder in buildRequest and freeze it here before sending. The
 * URL's host and path are derived from the stored URL when first requested.
 */
package com.torvavo.flashcards.model.api.command.base;

import android.util.Log;

import com.torvavo.flashcards.model.LazyLoadObject;
import com.torvavo.flashcards.model.utils.Assert;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The point of immutability
 */
public final class Request extends RequestBase
{
	private static final String LOG_TAG                             = "Request";
	private static final String HEADER_KEY_COOKIES                  = "Cookie";

	private final LazyLoadObject<String> urlDomain;
	private final LazyLoadObject<String> urlPath;

	/**
	 * The constructor can assign these fields directly because they are package-private in
	 * RequestBase; super has already stored the URL and the prepared headers.
	 */
	public Request(final Builder builder) {
		super(builder.getUrl(), setupHeaders(builder));

		body = builder.getBody();
		httpMethod = builder.getHttpMethod();
		login = builder.getLogin();
		mimeType = builder.getMimeType();
		timeout = builder.getTimeout();
		token = builder.getToken();
		url = builder.getUrl();

		// Domain loading
		urlDomain = new LazyLoadObject<>(() -> {
			final String urlRaw = getUrl();
			try {
				final URL url = new URL(urlRaw);
				return url.getHost();
			} catch (MalformedURLException e) {
				// On a malformed URL the whole raw string serves as the domain, which also makes
				// urlPath fall back to the full URL.
				Assert.debug(false, "Can't get URL domain from '%s': %s", urlRaw, e);
				return urlRaw;
			}
		});

		// Path loading
		urlPath = new LazyLoadObject<>(() -> {
			String result = getUrl();
			final String domain = getUrlDomain();
			int domainIndex = result.indexOf(domain);
			if (domainIndex >= 0) {
				domainIndex += domain.length();
				if (domainIndex < result.length()) {
					result = result.substring(domainIndex);
				}
			}
			return result;
		});
	}

	private static Map<String, String> setupHeaders(final Builder builder) {
		// Adding cookies
		final Map<String, String> headers = new HashMap<>(builder.getHeaders());
		// Only requests with a login get a token cookie. An existing Cookie header is kept and
		// joined with "; ", so "a=1" becomes "a=1; token=abc".
		if (builder.getLogin() != null) {
			String cookiesValue = headers.get(HEADER_KEY_COOKIES);
			if (cookiesValue == null) {
				// Empty contents, create valid cookie section
				cookiesValue = "";
			} else {
				// Already has cookies, continue
				cookiesValue += "; ";
			}
			cookiesValue += "token=" + builder.getToken();
			headers.put(HEADER_KEY_COOKIES, cookiesValue);
		}
		return Collections.unmodifiableMap(headers);
	}

	public String getUrlDomain() {
		return urlDomain.getValue();
	}

	public String getUrlPath() {
		return urlPath.getValue();
	}

	/**
	 * Mutable side of the same fields. Its header map is a plain HashMap that
	 * ApiCommand.buildRequest writes into directly.
	 */
	public static final class Builder extends RequestBase
	{
		public Builder(final String url) {
			super(url, new HashMap<>());
		}

		private void setBody(final MIMEType mimeType, final String body) {
			this.mimeType = mimeType;
			this.body = body;
		}

		/**
		 * Formats bodyPattern with String.format under the default locale and marks the body as
		 * form-url-encoded.
		 */
		public void setBodyForm(final String bodyPattern, final Object ... params) {
			setBody(MIMEType.FORM_URL_ENCODED, String.format(
					Locale.getDefault(),
					bodyPattern,
					params
			));
		}

		/**
		 * If the creator throws JSONException, the body and MIME type are left unchanged and the
		 * error is only logged.
		 */
		public void setBodyJSON(final BodyCreatorJSONObject bodyCreator) {
			try {
				final JSONObject bodyJSON = bodyCreator.createJSONBody(this);
				setBody(MIMEType.JSON, bodyJSON.toString());
			} catch (JSONException e) {
				Assert.debug(false, "Can't create request body: %s", e);
				Log.w(LOG_TAG, "Can't create request body: " + e);
			}
		}

		public void setHttpMethod(final HTTPMethod method) {
			httpMethod = method;
		}

		public void setLogin(final String login) {
			this.login = login;
		}

		public void setTimeout(final int timeoutInMs) {
			this.timeout = timeoutInMs;
		}

		public void setToken(final String token) {
			this.token = token;
		}

		public interface BodyCreatorJSONObject
		{
			JSONObject createJSONBody(final Builder request) throws JSONException;
		}
	}
}
