/*
 * Passes every touch the layout is asked to intercept to an optional listener, so outside code
 * sees gestures headed for child views.
 */
package com.torvavo.flashcards.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptableRelativeLayout extends RelativeLayout
{
	//------------------------CONSTRUCTORS-------------------------------
	public InterceptableRelativeLayout(Context context)
    {
        super(context);
    }
    
    public InterceptableRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public InterceptableRelativeLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
	//-----------------------EVENTS------------------------------------
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) 
	{
		// With no interceptor set, the layout behaves like a plain RelativeLayout.
		if (interceptor != null)
		{
			interceptor.onInterceptTouchEvent(ev);
		}
		// Whether the layout steals the gesture is decided by the superclass, whatever the
		// interceptor returned.
		return super.onInterceptTouchEvent(ev);
	}
	//------------------------INNER-CLASSES----------------------------
	public interface TouchInterceptor
	{
		boolean onInterceptTouchEvent(MotionEvent ev);
	}
	//------------------------SET---GET---------------------------------
	public void setInterceptor(TouchInterceptor interceptor)
	{
		// Passing null removes the current interceptor.
		this.interceptor = interceptor;
	}
	//------------------------VARIABLES---------------------------------
	private TouchInterceptor interceptor;
	
}
