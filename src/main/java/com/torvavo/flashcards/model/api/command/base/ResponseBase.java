/*
 * State and queries shared by Response and its Builder: the request, HTTP code and message,
 * headers, raw body and its decoded text, payload, received token, cancellation and exception.
 * getResultCode folds cancellation and exceptions into -1, and isSuccessful builds on it.
 * isMaintenance, isUnsupported and findUpdateAPIBaseURL check the raw HTTP code directly.
 */
package com.torvavo.flashcards.model.api.command.base;

import com.torvavo.flashcards.model.utils.Compare;

import java.util.List;
import java.util.Locale;
import java.util.Map;

abstract class ResponseBase<PAYLOAD>
{
	/**
	 * Used to find the real API path in an HTTP 503 response.
	 * The body may contain a string like "<!--SERV:[base API URL]-->".
	 */
	private static final String API_DELIMITER_START                 = "<!--SERV:";
	private static final String API_DELIMITER_END                   = "-->";
	private static final String MAINTENANCE_URL                     = "https://status.example/html/Maintenance.htm";
	private final Request request;
	String receivedToken;
	Integer    httpCode;
	String     httpMessage;
	PAYLOAD    parsedPayload;
	private String rawContents;
	boolean    cancelled                                            = false;
	Exception exception;
	final Map<String, List<String>> headers;
	/**
	 * Raw body bytes
	 */
	private byte[] rawBody;

	ResponseBase(final Request request, final Map<String, List<String>> headers) {
		super();
		this.headers = headers;
		this.request = request;
	}

	String findUpdateAPIBaseURL() {
		// The contents look like: <!--SERV:[base API URL]-->
		if (isHttpCode(503) && getRawContents() != null) {
			final int startApi = getRawContents().indexOf(API_DELIMITER_START);

			if (-1 == startApi) {
				return null;
			}

			// Try to find ending API indicator
			final int endApi = getRawContents().indexOf(API_DELIMITER_END, startApi + API_DELIMITER_START.length());
			if (-1 == endApi) {
				return null;
			}

			// Return subresult
			return getRawContents().substring(startApi + API_DELIMITER_START.length(), endApi);
		}

		return null;
	}

	public Exception getException() {
		return exception;
	}

	public Integer getHttpCode() {
		return httpCode;
	}

	public String getHttpMessage() {
		return httpMessage;
	}

	public PAYLOAD getParsedPayload() {
		return parsedPayload;
	}

	public byte[] getRawBody() {
		return rawBody;
	}

	void setRawBody(final byte[] rawBodyArray) {
		this.rawBody = rawBodyArray;
		rawContents = null;
	}

	public String getRawContents() {
		// Decodes with the platform default charset on the first call and caches the text until
		// setRawBody replaces the bytes; a null body stays null.
		if (rawContents == null) {
			if (getRawBody() != null) {
				rawContents = new String(getRawBody());
			}
		}
		return rawContents;
	}

	public String getReceivedToken() {
		return receivedToken;
	}

	public Request getRequest() {
		return request;
	}

	/**
	 * Cancelled, failed or never-answered requests give -1, so isSuccessful is false for them even
	 * when httpCode was set.
	 */
	public int getResultCode() {
		if (isCancelled() || getException() != null || getHttpCode() == null) {
			return -1;
		}
		return getHttpCode();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	boolean isHttpCode(final int code) {
		// The null check is needed because httpCode stays null when no HTTP response arrived, and
		// the comparison unboxes the Integer.
		return getHttpCode() != null && getHttpCode() == code;
	}

	/**
	 * HTTP 503 whose {@link #getRawContents()} is the maintenance page URL
	 */
	public boolean isMaintenance() {
		// The whole body text must equal the maintenance URL constant, not just contain it.
		return isHttpCode(503)
				&& Compare.stringsEqual(getRawContents(), MAINTENANCE_URL, true);
	}

	public boolean isSuccessful() {
		return getResultCode() >= 200 && getResultCode() < 300;
	}

	/**
	 * HTTP 412 is the status that execute treats as an outdated app version.
	 */
	boolean isUnsupported() {
		return isHttpCode(412);
	}

	@Override
	public String toString() {
		return String.format(Locale.getDefault(),
				"{ %s } %s %s",
				getRequest(),
				getHttpCode() != null ? getHttpCode() : getException(),
				getHttpMessage()
		);
	}
}
