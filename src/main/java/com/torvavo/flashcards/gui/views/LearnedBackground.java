/*
 * Paints a filled bar across the left part of a text view, its width set as a percentage of the
 * view's width. Each constructor builds the paint and resets the percent to 0, and setPercent
 * schedules a redraw.
 */
package com.torvavo.flashcards.gui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torvavo.flashcards.R;

public class LearnedBackground extends TextView
{
	//----------------------- constructors --------------------------------
    public LearnedBackground(Context context)
    {
        super(context);
        createPaint();
    }

    public LearnedBackground(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        createPaint();
    }

    public LearnedBackground(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        createPaint();
    }
    
    //accessors
    
    public int getPercent() 
    {
		return percent;
	}

	public void setPercent(int percent) 
	{
		this.percent = percent;
		// postInvalidate schedules the redraw, so this can also be called off the UI thread.
		this.postInvalidate();
	}
	
	//private
	
	private void createPaint() 
	{
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(getContext().getResources().getColor(R.color.TorvavoRowLearned));
		// Runs after the field initializers, so every instance starts at 0 rather than 30.
		setPercent(0);
	}
	
	//------------------------ override-----------------------------------
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		// super.onDraw is not called, so only the bar is painted, and only while the view is
		// neither pressed nor activated.
		if (!this.isPressed() && !this.isActivated()) 
		{
			// Multiplying before dividing keeps precision, e.g. percent 40 and width 300 give
			// 40*300/100 = 120 px.
			canvas.drawRect(0, 0, percent * getWidth() / 100, getHeight(), paint);
		}
	}

	//--------------------------properties------------------------------------
	
	private Bitmap bitmap;
	private View view;
	private Paint paint;
	private int percent = 30;
}
