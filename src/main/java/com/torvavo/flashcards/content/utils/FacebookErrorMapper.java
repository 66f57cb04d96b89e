/*
 * Maps an error code and optional subcode to a string resource for the user. Codes 200 to 299 all
 * map to the permission message. Unknown codes fall back to the device error message.
 */
package com.torvavo.flashcards.content.utils;

import com.torvavo.flashcards.R;

import java.util.HashMap;

public class FacebookErrorMapper {

	private static HashMap<String, Integer> errors = new HashMap<String, Integer>();
	
	static {
		errors.put("102_458", R.string.fbe_app_not_installed);
		errors.put("102_459", R.string.fbe_web_login);
		errors.put("102_460", R.string.fbe_password_changed);
		errors.put("102_463", R.string.fbe_reconnect_application);
		errors.put("102_464", R.string.fbe_unconfirmed);
		errors.put("102_467", R.string.fbe_reconnect_application);
		
		errors.put("190_458", R.string.fbe_app_not_installed);
		errors.put("190_459", R.string.fbe_web_login);
		errors.put("190_460", R.string.fbe_password_changed);
		errors.put("190_463", R.string.fbe_reconnect_application);
		errors.put("190_464", R.string.fbe_unconfirmed);
		errors.put("190_467", R.string.fbe_reconnect_application);
		
		errors.put("1", R.string.fbe_reconnect_application);
		errors.put("2", R.string.fbe_reconnect_application);
		errors.put("4", R.string.fbe_reconnect_application);
		errors.put("17", R.string.fbe_device_error);
		errors.put("10", R.string.fbe_grant_permission);
		errors.put("341", R.string.fbe_reconnect_application);
		errors.put("506", R.string.fbe_device_error);
		errors.put("-1", R.string.network_error);
		
		for(int i = 200; i < 300; i++) {
			errors.put(i + "", R.string.fbe_grant_permission);
		}				
	}
	
	/**
	 * The bare code is looked up first, then "code_subcode". Examples: (10, 5) finds "10" and
	 * gives grant permission; (190, 460) has no "190" entry, so "190_460" gives the
	 * password-changed message; (999, 0) gives the device error.
	 */
	public static final int mapError(int errorCode, int subCode) {
		if (errors.containsKey(errorCode + "")) {
			return errors.get(errorCode + "");
		} else if (errors.containsKey(errorCode + "_" + subCode)) {
			return errors.get(errorCode + "_" + subCode);
		} else {
			return R.string.fbe_device_error;
		}
	}
	
}
