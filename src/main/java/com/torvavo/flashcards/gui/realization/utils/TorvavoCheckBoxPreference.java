/*
 * A CheckBoxPreference subclass that adds no behaviour; its three constructors pass context,
 * attributes and default style straight to the base class.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

public class TorvavoCheckBoxPreference extends CheckBoxPreference {

	public TorvavoCheckBoxPreference(Context context) {
		super(context);
	}
	
	public TorvavoCheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TorvavoCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
