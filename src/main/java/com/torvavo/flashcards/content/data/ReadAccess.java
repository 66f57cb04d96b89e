/*
 * Read-access levels with integer codes 1 to 5; only the two CLASS_ levels expect approval.
 */
package com.torvavo.flashcards.content.data;

import android.util.Log;

public enum ReadAccess
{
	AUTHOR(1, false),
	LINK(2, false),
	PUBLIC(3, false),
	CLASS_LINK(4, true),
	CLASS_PUBLIC(5, true);

	private int mValue;
	private boolean mApprovalExpected;

	private ReadAccess(int value, boolean approval)
	{
		mApprovalExpected = approval;
		mValue = value;
	}

	public boolean isApprovalExpected()
	{
		return mApprovalExpected;
	}

	public int getValue()
	{
		return mValue;
	}

	@Override
	public String toString()
	{
		// Gives the numeric code as text, so PUBLIC prints "3".
		return Integer.toString(getValue());
	}


	/**
	 * Scans every constant for a matching code; an unknown value such as 0 or 6 is logged and
	 * mapped to PUBLIC.
	 */
	public static ReadAccess fromValue(int value)
	{
		for (ReadAccess type : values())
		{
			if (type.getValue() == value)
			{
				return type;
			}
		}

		Log.e("ReadAccess", "Unexpected value: " + value);
		return PUBLIC;
	}
}
