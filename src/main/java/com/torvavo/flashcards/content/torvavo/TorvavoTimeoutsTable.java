/*
 * Maps command names to timeouts in milliseconds, filled once in a static initializer. getTimeout
 * returns the mapped value or 30000 for any other name; for example, c_download gives 10000, the
 * retry sleep TorvavoService uses after a transient failure.
 */
package com.torvavo.flashcards.content.torvavo;

import java.util.HashMap;

public class TorvavoTimeoutsTable {

	public static final String c_signup = "signup";
	public static final String c_login = "login";
	public static final String c_logout = "logout";
	public static final String c_checkNewFavorites = "checkNewFavorites";
	public static final String c_addToFavorites = "addToFavorites";
	public static final String c_removeFromFavorites = "removeFromFavorites";
	public static final String c_setLearned = "setLearned";
	public static final String c_search = "search";
	public static final String c_addFromUrl = "addFromUrl";

	public static final String c_shareFacebook = "shareFacebook";
	public static final String c_shareVk = "shareVk";

	public static final String c_readText = "readText";
	public static final String c_download = "download";

	public static final String c_monitor = "monitor";

	private static HashMap<String, Integer> timeouts;

	private TorvavoTimeoutsTable(){}

	static {
			timeouts = new HashMap<String, Integer>();
		timeouts.put(c_signup, 10*1000);
		timeouts.put(c_login, 10*1000);
		timeouts.put(c_logout, 10*1000);
		timeouts.put(c_checkNewFavorites, 30*1000);
		timeouts.put(c_addToFavorites, 30*1000);
		timeouts.put(c_removeFromFavorites, 30*1000);
		timeouts.put(c_setLearned, 30*1000);
		timeouts.put(c_search, 30*1000);
		timeouts.put(c_addFromUrl, 30*1000);
		timeouts.put(c_shareFacebook, 3*60*1000);
		timeouts.put(c_shareVk, 1*60*1000);

		timeouts.put(c_readText, 20*1000);
		timeouts.put(c_download, 10*1000);

		timeouts.put(c_monitor, 10*1000);

	}

	/**
	 * A null or unknown command is not in the map, so it gets the 30-second default.
	 */
	public static int getTimeout(String command) {

		if( timeouts.containsKey(command)) { return timeouts.get(command); }
		else { return 30*1000; }

	}

}
