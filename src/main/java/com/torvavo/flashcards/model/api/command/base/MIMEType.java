/*
 * Request body content types. getContentType appends a charset, so JSON with null gives
 * "application/json; charset=utf-8".
 */
package com.torvavo.flashcards.model.api.command.base;

public enum MIMEType
{
	FORM_URL_ENCODED("application/x-www-form-urlencoded"),
	JSON("application/json"),
	PLAIN_TEXT("text/plain");

	private final String value;

	MIMEType(final String aValue) {
		value = aValue;
	}

	public String getContentType(final String charset) {
		return value + "; charset=" + (charset != null ? charset : "utf-8");
	}
}
