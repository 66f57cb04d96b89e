/*
 * Shifts an EditText from the spot its parent lays it out at by a fixed pixel offset. The offset
 * comes from the MyTranslatedView styleable attributes when the view is built from XML, or from
 * the setters. setFrame adds it to every frame the parent assigns, so the size stays the same but
 * the bounds move.
 */
package com.torvavo.flashcards.gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.torvavo.flashcards.R;

public class TranslatedEditText extends EditText
{
	//---------------- constructors---------------------------
	public TranslatedEditText(Context context)
    {
        super(context);
        // With no XML attributes there is no offset.
        myTranslationX = myTranslationY = 0;
    }

    public TranslatedEditText(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        this.readAttributes(context, attrs);
    }
    
    public TranslatedEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.readAttributes(context, attrs);
    }
    
    //-----------------utils---------------------------
    protected void readAttributes(Context context, AttributeSet attributeSet)
    {
        // Values are resolved through the theme, so dimensions in dp or sp arrive already
        // converted to whole pixels.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.MyTranslatedView, 0, 0);
        try 
        {
        	// indices of the X and Y translation within MyTranslatedView
        	myTranslationX = attributes.getDimensionPixelSize(0, 0);
        	// A missing attribute yields 0, so an unset axis is not shifted.
        	myTranslationY = attributes.getDimensionPixelSize(1, 0);
        } 
        finally 
        {
        	// The TypedArray is returned to the pool even when reading fails.
        	attributes.recycle();
        }
    }
	
	//-----------------------------OVERRIDE-------------------------------------------
    @Override
    protected boolean setFrame(int l, int t, int r, int b) 
    {
    	// Every edge moves by the same amount, e.g. frame 10,20,110,70 with offset 5,-3 becomes
    	// 15,17,115,67, keeping width 100 and height 50.
    	return super.setFrame(l + myTranslationX, t + myTranslationY, r + myTranslationX, b + myTranslationY);
    }

    public void setMyTranslationX(int myTranslationX) 
	{
		// The setters do not request layout, so a new offset applies only the next time the parent
		// calls setFrame.
		this.myTranslationX = myTranslationX;
	}

	public void setMyTranslationY(int myTranslationY) 
	{
		this.myTranslationY = myTranslationY;
	}

	//---------------------------------VARIABLES--------------------
	protected int myTranslationX;
	/**
	 * Offsets are in pixels and may be negative to shift left or up.
	 */
	protected int myTranslationY; 
}
