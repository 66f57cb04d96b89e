/*
 * Groups the plain data types that provider calls exchange: search results, a signup outcome with
 * per-field error details, a download result carrying a state, the download and sound state enums,
 * and two checked exceptions. It has no fields or methods of its own, only nested types.
 */
package com.torvavo.flashcards.content.torvavo;

import com.torvavo.flashcards.content.data.CardSet;
import com.torvavo.flashcards.content.data.CardSetDefinition;

import java.util.List;

public class TorvavoProvider {

	public static class SearchResults
	{
		public List<CardSetDefinition> sets;
		public int totalResults;
		public int limit;
		public int offset;
		public String term;
		public String content;
	}
	
	public static class SignupResult
	{
		/**
		 * status and statusCode start at false and 0, and each field flag starts true with a null
		 * error text; bdate has a flag but no error string.
		 */
		public boolean status = false;
		public int statusCode = 0;
		public String content;
		
		// error information
		public boolean login = true;
		public String loginError = null;
		public boolean email = true;
		public String emailError = null;
		public boolean bdate = true;
		public boolean password = true;
		public String passwordError = null;
	}	
		
	public static class UnsupportedTorvavoClient extends Exception
	{
		private static final long serialVersionUID = 6944247692610607648L;		
	}
	
	public static enum DownloadState
	{
		DOWNLOADED,
		REPEAT,
		ERROR_IN_CARDSET,
		CARDSET_DOES_NOT_EXIST,
		ACCESS_DENIED,
		FREE_SPACE
	}
	
	public static enum SoundState
	{
		DOWNLOADED,
		REPEAT,
		GO_NEXT
	}
	
	public static class DownloadResult {
		
		public CardSet cardSet;
		public String content;
		/**
		 * The state is set by the constructor and can be replaced through setState, while cardSet
		 * and content stay null until assigned.
		 */
		private DownloadState mState;
		
		public DownloadResult(DownloadState state) {
			mState = state;
		}
		
		public DownloadState getState() {
			return mState;
		}
		
		public void setState(DownloadState state) {
			mState = state;
		}
	}
	
	public static class TorvavoException extends Exception
	{
		private static final long serialVersionUID = -6885912880695148844L;
		
		/**
		 * A negative code that cannot clash with HTTP status codes, which are positive.
		 */
		public static final int TORVAVO_TIMEOUT_EXCEPTION = -1;
		
		int statusCode = 0;
		/**
		 * No constructor sets content; being package-private, it can only be filled from within
		 * this package, so toString may print, for example, "TorvavoException 404: null".
		 */
		String content = null;
		
		public TorvavoException(int statusCode)
		{
			this.statusCode = statusCode;
		}
		
		public int getStatusCode()
		{
			return statusCode;
		}
		
		public String getContent()
		{
			return content;
		}		
		
		@Override
		public String toString()
		{
			return "TorvavoException " + statusCode + ": " + content;
		}
	}
	
}
