/*
 * Reports every overscroll of a ListView to an optional listener. Each constructor turns
 * overscroll on unconditionally, so the callback can fire even when the list content fits on
 * screen. onOverScrolled lets the ListView run its own handling first and only then calls the
 * listener with the same values.
 */
package com.torvavo.flashcards.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class TorvavoListView extends ListView 
{
	//--------------------------------CONSTRUCTORS----------------------------------------
	public TorvavoListView(Context context)
	{
	    super(context);
	    
	    // OVER_SCROLL_ALWAYS allows overscroll even when the content is too short to scroll.
	    setOverScrollMode(OVER_SCROLL_ALWAYS); 
	}

	public TorvavoListView(Context context, AttributeSet attrs) 
	{
	    super(context, attrs);
	    
	    setOverScrollMode(OVER_SCROLL_ALWAYS); 
	}

	public TorvavoListView(Context context, AttributeSet attrs, int defStyle)
	{
	    super(context, attrs, defStyle);
	    
	    setOverScrollMode(OVER_SCROLL_ALWAYS); 
	}

	//------------------------------------EVENTS---------------------------------------
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY)
	{
		// The ListView handles the overscroll before the listener is told, so the listener sees
		// the list after its own update.
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		if (getOnOverScrollListener() != null)
		{
			// clampedX and clampedY are true when the scroll was held at a content edge.
			getOnOverScrollListener().onOverScrolled(this, scrollX, scrollY, clampedX, clampedY);
		}

	}	
	
	//--------------------interfaces-------------------------
	
	public interface OnOverScrollListener
	{
		/**
		 * Receives the list itself, so one listener can serve several lists.
		 */
		void onOverScrolled(TorvavoListView listView, 
				int scrollX, int scrollY, boolean clampedX, boolean clampedY);
	}	
	
	//-----------------Getters-and-setters-------------------
	private OnOverScrollListener onOverScrollListener = null;
	public OnOverScrollListener getOnOverScrollListener() {
		return onOverScrollListener;
	}
	/**
	 * Passing null stops the notifications.
	 */
	public void setOnOverScrollListener(OnOverScrollListener onOverScrollListener) {
		this.onOverScrollListener = onOverScrollListener;
	}
	
	
}
