/*
 * Keeps a drawable rendered into its own bitmap, clipped to a pie slice whose size is a
 * percentage. setImageResource loads the drawable and creates the bitmap, then setProgress
 * rebuilds the clip path and repaints that same bitmap in place. After free recycles the bitmap,
 * setProgress draws nothing until setImageResource runs again.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class PieBitmap
{
	private Bitmap src;
	private Drawable drawable;
	private int progress = 5;
	private RectF rect;
	private Path clipPath;

	public PieBitmap(Context context, int resId)
	{
		setImageResource(context, resId);
	}
	
	public Bitmap getBitmap()
	{
		return src;
	}

	public void setProgress(int prog)
	{
		if (prog == progress)
		{
			return;
		}
		
		if (src == null || src.isRecycled())
		{
			return;
		}

		// Values below 5 are raised to 5, so the slice never vanishes; values over 100 are ignored
		// below.
		if (prog < 5)
		{
			prog = 5;
		}

		if (prog < 0 || prog > 100)
		{
			return;
		}

		progress = prog;
		if (progress == 100)
		{
			rect = new RectF(0, 0, src.getWidth(), src.getHeight());
			clipPath = new Path();
			clipPath.addCircle(rect.centerX(), rect.centerY(), rect.width() / 2, Path.Direction.CCW);
			clipPath.close();
		}
		else
		{
			// For example, progress 25 gives 360 * 25 / 100 = 90 degrees: the arc starts at 270
			// (twelve o'clock) and sweeps clockwise to three o'clock.
			int angle = 360 * progress / 100;
			rect = new RectF(0, 0, src.getWidth(), src.getHeight());
			clipPath = new Path();
			clipPath.moveTo(rect.centerX(), rect.centerY());
			clipPath.lineTo(rect.centerX(), 0);
			clipPath.arcTo(rect, 270, angle);
			clipPath.close();
		}

		// Clearing first removes the previous slice, which a smaller new slice would otherwise
		// leave visible.
		src.eraseColor(Color.TRANSPARENT);
		Canvas canvas = new Canvas(src);

		canvas.clipPath(clipPath);

		drawable.draw(canvas);
	}

	public void setImageResource(Context context, int resId)
	{
		if (src != null)
		{
			src.recycle();
		}

		drawable = context.getResources().getDrawable(resId);
		src = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, src.getWidth(), src.getHeight());
		drawable.setDither(true);
		drawable.setFilterBitmap(true);

		// reset the stored value so the current progress is drawn onto the new bitmap
		int prog = progress;

		progress = 0;

		setProgress(prog);
	}

	public void free()
	{
		if (src != null)
		{
			src.recycle();
		}
		src = null;
	}
}
