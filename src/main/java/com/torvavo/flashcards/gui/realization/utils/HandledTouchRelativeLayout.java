/*
 * A RelativeLayout that passes every touch event reaching its intercept step to registered
 * handlers before the normal handling. Handlers only observe the events: the intercept result is
 * still the RelativeLayout default, so a handler cannot claim the gesture.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class HandledTouchRelativeLayout extends RelativeLayout {

	public interface TouchHandler
	{
		void handleTouch( MotionEvent ev );
	}

	private ArrayList<TouchHandler> handlers = new ArrayList<TouchHandler>();
	public HandledTouchRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public HandledTouchRelativeLayout(Context context) {
		super(context);
	}
	public HandledTouchRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Handlers are called in the order they were added.
		for ( TouchHandler handler : handlers )
			handler.handleTouch( ev );
		return super.onInterceptTouchEvent(ev);
	}
	public void addTouchHandler( TouchHandler handler ) {
		handlers.add( handler );
	}
	public void removeTouchHandler( TouchHandler handler ) {
		handlers.remove( handler );
	}
}
