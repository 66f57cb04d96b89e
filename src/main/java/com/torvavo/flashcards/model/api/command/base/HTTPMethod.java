/*
 * HTTP methods commands can use; value is the method name passed to OkHttp.
 */
package com.torvavo.flashcards.model.api.command.base;

public enum HTTPMethod
{
	DELETE("DELETE"),
	GET("GET"),
	POST("POST");

	public final String value;

	HTTPMethod(final String value) {
		this.value = value;
	}
}
