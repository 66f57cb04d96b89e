/*
 * Request fields shared by Request and its Builder. The fields are package-private so that both
 * can set them, while headers is final and supplied by the subclass constructor.
 */
package com.torvavo.flashcards.model.api.command.base;

import java.util.Map;

public abstract class RequestBase
{
	/**
	 * Timeouts in milliseconds: 60 s, 30 s and 10 s. ApiCommand uses TIMEOUT_NORMAL unless
	 * getTimeout is overridden.
	 */
	public static final int  TIMEOUT_LONG                           = 60 * 1_000;
	public static final int  TIMEOUT_NORMAL                         = 30 * 1_000;
	public static final int  TIMEOUT_SHORT                          = 10 * 1_000;
	/**
	 * Request data
	 */
	String body;
	/**
	 * When a builder sets nothing, the request is a GET with a plain text body type.
	 */
	HTTPMethod               httpMethod                             =  HTTPMethod.GET;
	private final Map<String, String> headers;
	String               login;
	MIMEType                 mimeType                               =  MIMEType.PLAIN_TEXT;
	String               token;
	/**
	 * In milliseconds
	 */
	int                      timeout                                = TIMEOUT_NORMAL;
	String url;

	RequestBase(final String url, final Map<String, String> headers) {
		super();

		this.headers = headers;
		this.url = url;
	}

	public String getBody() {
		return body;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public HTTPMethod getHttpMethod() {
		return httpMethod;
	}

	public String getLogin() {
		return login;
	}

	public MIMEType getMimeType() {
		return mimeType;
	}

	public int getTimeout() {
		return timeout;
	}

	public String getToken() {
		return token;
	}

	public String getUrl() {
		return url;
	}
}
