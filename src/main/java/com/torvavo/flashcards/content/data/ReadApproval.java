/*
 * Approval states with lowercase string codes; only INVITED and OK make content accessible.
 */
package com.torvavo.flashcards.content.data;

import android.util.Log;

public enum ReadApproval
{
	NONE("none", false),
	REQUESTED("requested", false),
	INVITED("invited", true),
	OK("ok", true);

	private String mValue;
	private boolean mAccessible;

	private ReadApproval(String value, boolean accessible)
	{
		mAccessible = accessible;
		mValue = value;
	}

	public boolean isAccessible()
	{
		return mAccessible;
	}

	public String getValue()
	{
		return mValue;
	}

	@Override
	public String toString()
	{
		return getValue();
	}

	/**
	 * Matching ignores letter case, so "OK" lowers to "ok" and yields OK; null or an unknown
	 * string is logged and mapped to NONE.
	 */
	public static ReadApproval fromValue(String value)
	{
		String lowered = (null == value) ? null : value.toLowerCase();
		for (ReadApproval type : values())
		{
			if (type.getValue().equals(lowered))
			{
				return type;
			}
		}

		Log.e("ReadApproval", "Unexpected value: " + value);
		return NONE;
	}
}
