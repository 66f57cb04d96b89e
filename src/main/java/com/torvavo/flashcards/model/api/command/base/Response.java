/*
 * Immutable result returned by ApiCommand.execute. It is built from a mutable Response.Builder
 * that performRequest fills with the HTTP code, headers and body, and that commands then parse
 * into a payload. The constructor copies every field and exposes the builder's header map only
 * through an unmodifiable view.
 */
package com.torvavo.flashcards.model.api.command.base;

import com.torvavo.flashcards.model.parser.Parser;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Response<PAYLOAD> extends ResponseBase<PAYLOAD>
{
	public Response(final Builder<PAYLOAD> builder) {
		super(builder.getRequest(), Collections.unmodifiableMap(builder.getHeaders()));
		// setRawBody also clears the cached text, so getRawContents decodes the bytes again on
		// first use.
		setRawBody(builder.getRawBody());
		cancelled = builder.isCancelled();
		exception = builder.getException();
		httpCode = builder.getHttpCode();
		httpMessage = builder.getHttpMessage();
		parsedPayload = builder.getParsedPayload();
		receivedToken = builder.getReceivedToken();
	}

	public Map<String, List<String>> getHeaders() {
		return headers;
	}

	public static class Builder<PAYLOAD> extends ResponseBase<PAYLOAD>
	{
		public Builder(final Request request) {
			super(request, new HashMap<>());
		}

		/**
		 * Returns null for an unsuccessful response. For a successful one without a login it
		 * records a RuntimeException, which makes getResultCode -1 and isSuccessful false from
		 * then on.
		 */
		public Parser createParser(final AppDB storage) {
			if (!isSuccessful()) {
				return null;
			}

			final String responseUserLogin = getRequest().getLogin();
			if (Compare.stringIsEmpty(responseUserLogin)) {
				setExceptionRuntime("User wasn't set");
				return null;
			}

			return new Parser(storage, responseUserLogin);
		}

		public Map<String, List<String>> getHeaders() {
			return headers;
		}

		public void setCancelled(final boolean isCancelled) {
			cancelled = isCancelled;
		}

		public void setException(final Exception exception) {
			this.exception = exception;
		}

		public void setExceptionRuntime(final String message) {
			setException(new RuntimeException(message));
		}

		public void setHttpCode(final Integer httpCode) {
			this.httpCode = httpCode;
		}

		public void setHttpMessage(final String httpMessage) {
			this.httpMessage = httpMessage;
		}

		public void setParsedPayload(final PAYLOAD parsedPayload) {
			this.parsedPayload = parsedPayload;
		}

		/**
		 * Overridden only to make the package-private setter public for callers outside this
		 * package.
		 */
		@Override
		public void setRawBody(final byte[] arr) {
			super.setRawBody(arr);
		}

		public void setReceivedToken(final String token) {
			receivedToken = token;
		}

		/**
		 * A null body is skipped without error. Any exception from JSON parsing or from the parser
		 * callback is stored on the response instead of thrown, which makes getResultCode -1.
		 */
		public void parseRawContentsJSONObject(final ParserJSONObject<PAYLOAD> parser) {
			try {
				if (getRawContents() != null) {
					parser.parseAsJSONObject(this, new JSONObject(getRawContents()));
				}
			} catch (JSONException e) {
				setException(e);
			} catch (Exception e) {
				setException(e);
			}
		}

		public interface ParserJSONObject<PAYLOAD>
		{
			void parseAsJSONObject(final Builder<PAYLOAD> response, final JSONObject json) throws JSONException;
		}
	}
}
