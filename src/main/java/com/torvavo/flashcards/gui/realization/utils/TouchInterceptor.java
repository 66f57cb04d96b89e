/*
 * RelativeLayout that passes the touch events it checks for interception to a listener, without
 * changing which view handles them.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class TouchInterceptor extends RelativeLayout
{
	private View.OnTouchListener listener;

	public void setListener(View.OnTouchListener listener)
	{
		this.listener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if (listener != null)
		{
			// The listener's return value is ignored, so it can only observe events; interception
			// still follows the default RelativeLayout behaviour.
			listener.onTouch(this, ev);
		}
		return super.onInterceptTouchEvent(ev);
	}

	public TouchInterceptor(Context context)
	{
		super(context);
	}

	public TouchInterceptor(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public TouchInterceptor(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
}
