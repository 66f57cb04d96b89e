/*
 * Lets an outside listener see key events before the input method does, e.g. the back key while
 * the soft keyboard is open. A listener that returns true consumes the key. Otherwise the key goes
 * on to the usual EditText handling.
 */
package com.torvavo.flashcards.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class SearchEditText extends EditText   
{
	    public SearchEditText(Context context) 
		{   
	    	// Passing null attributes matches the two-argument constructor with no XML.
	    	super(context, null);  
		} 
	  
	    public SearchEditText(Context context, AttributeSet attrs)
		{   
			super(context, attrs);  
		}  

	    public SearchEditText(Context context, AttributeSet attrs, int defStyle)
		{   
			super(context, attrs, defStyle);  
		} 
	  
	    @Override  
	    public boolean onKeyPreIme(int keyCode, KeyEvent event)   
	    {  
	        // The getter is read twice, so a listener set between the calls is the one invoked.
	        if (getOnKeyPreImeListener() != null && getOnKeyPreImeListener().onKeyPreIme(this, keyCode, event))
	        {
	        	return true;
	        }
	        return super.onKeyPreIme(keyCode, event);  
	    }  	  
	    //----------------properties------------------
	    public KeyPreImeListener getOnKeyPreImeListener() 
	    {
			return mKeyPreImeListener;
		}

		public void setOnKeyPreImeListener(KeyPreImeListener keyPreImeListener) 
		{
			this.mKeyPreImeListener = keyPreImeListener;
		}

		/**
		 * While null, every key goes straight to the EditText.
		 */
		private KeyPreImeListener mKeyPreImeListener = null;
	    public interface KeyPreImeListener  
	    {  
	        boolean onKeyPreIme(SearchEditText editText, int keyCode, KeyEvent event);  
	    }	
}
