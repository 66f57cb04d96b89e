/*
 * ImageView that draws its image normally and then, on a canvas that is not hardware accelerated,
 * draws it a second time clipped to a triangle.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RoundedCorners extends ImageView
{
	private RectF rect = null;
	private Path clipPath = null;

	public RoundedCorners(Context context)
	{
		super(context);
	}

	public RoundedCorners(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public RoundedCorners(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// A software layer makes later onDraw calls receive a canvas that is not hardware
		// accelerated, so the clipped pass below runs.
		if (Build.VERSION.SDK_INT > 10)
		{
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		if (Build.VERSION.SDK_INT > 10 && canvas.isHardwareAccelerated() == false || Build.VERSION.SDK_INT <= 10)
		{
			// The triangle runs from the centre to the middle of the right edge and then to the
			// bottom-right corner. It is rebuilt on each draw so it follows the current size.
			clipPath = new Path();
			rect = new RectF(0, 0, getWidth(), getHeight());
			clipPath.moveTo(rect.centerX(), rect.centerY());
			clipPath.lineTo(rect.right, rect.centerY());
			clipPath.lineTo(rect.right, rect.bottom);
			clipPath.close();

			canvas.clipPath(clipPath);
			super.onDraw(canvas);
		}
	}
}
