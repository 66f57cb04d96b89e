/*
 * An ImageView that shows progress as one of sixteen image levels of its drawable. setProgress
 * turns a 0..100 percent into the level and redraws, and setResourceImage swaps the drawable
 * itself.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PieDiagram extends ImageView
{
	private PieBitmap pie;

	private int progress = 5;

	public PieDiagram(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public PieDiagram(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public PieDiagram(Context context)
	{
		super(context);
	}
	
	public int getProgress()
	{
		return progress;
	}

	public void setProgress(int prog)	
	{
		// -1 is drawn as an empty pie, the same as 0.
		if (prog == -1)
		{
			prog = 0;
		}
		
		// Maps 0..100 to image levels 0..15. For example, 50 gives 8 and 93 gives 14. 94 to 99
		// would give 15 but are held at 14, so only 100 reaches 15.
		int level = prog * 16 / 100;
		if (prog == 100)
		{
			level = 15;
		}
		else
		{
			if (level == 15 && prog != 100)
			{
				level = 14;
			}
		}
		setImageLevel(level);
		invalidate();
	}

	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
	}

	public void setResourceImage(int background)
	{
		setImageResource(background);
		invalidate();
	}
	
	public void setBgSource(int background)
	{
		
	}
}
