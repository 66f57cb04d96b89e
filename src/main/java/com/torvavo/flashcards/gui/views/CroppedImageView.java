/*
 * Draws an ImageView clipped to a rectangle given as fractions of the view's width and height. The
 * four bounds start at 0,0,1,1, which shows the whole view, and can be set one at a time or
 * together with setCanvasCrop. onDraw turns them into pixels from the current size on each draw,
 * so a bound keeps its proportion when the view is resized.
 */
package com.torvavo.flashcards.gui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

//класс изображения с "обрезанными" краями. Границы задаются долями ширины и высоты (от 0.0 до 1.0)
public class CroppedImageView extends ImageView
{
	//------------------------CONSTRUCTORS-----------------------------------
	public CroppedImageView(Context context)
    {
        super(context);
    }
    
    public CroppedImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public CroppedImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    //-----------------------ACCESSORS---------------------------------------

    public double getCanvasLeftUpperX() {
		return canvasLeftUpperX;
	}

	public void setCanvasLeftUpperX(double canvasLeftUpperX) {
		this.canvasLeftUpperX = canvasLeftUpperX;
	}

	public double getCanvasLeftUpperY() {
		return canvasLeftUpperY;
	}

	public void setCanvasLeftUpperY(double canvasLeftUpperY) {
		this.canvasLeftUpperY = canvasLeftUpperY;
	}

	public double getCanvasRightBottomX() {
		return canvasRightBottomX;
	}

	public void setCanvasRightBottomX(double canvasRightBottomX) {
		this.canvasRightBottomX = canvasRightBottomX;
	}

	public double getCanvasRightBottomY() {
		return canvasRightBottomY;
	}

	public void setCanvasRightBottomY(double canvasRightBottomY) {
		this.canvasRightBottomY = canvasRightBottomY;
	}

	/**
	 * None of the setters invalidate the view, so new bounds take effect on the next draw.
	 */
	public void setCanvasCrop(double canvasLeftUpperX, double canvasLeftUpperY, double canvasRightBottomX, double canvasRightBottomY) { 		this.canvasLeftUpperX = canvasLeftUpperX;
		this.canvasLeftUpperY = canvasLeftUpperY;
		this.canvasRightBottomX = canvasRightBottomX;
		this.canvasRightBottomY = canvasRightBottomY;
	}


	//-----------------------------FUNCTIONS-----------------------------------
	@Override
	protected void onDraw(Canvas canvas)
	{
		// Fractions become pixels by truncating casts, e.g. width 200, height 100 and bounds
		// 0.25,0.1,0.75,0.9 clip to left 50, top 10, right 150, bottom 90.
		canvas.clipRect((int)(this.getWidth()*canvasLeftUpperX), (int)(this.getHeight()*canvasLeftUpperY), 
				(int)(this.getWidth()*canvasRightBottomX), 
				(int)(this.getHeight()*canvasRightBottomY));
		try //drawing errors are ignored
		{
			// Whatever the ImageView draws lands only inside the clip set above.
			super.onDraw(canvas);
		}
		catch (Exception e) {}
	}
	
    //----------------------------VARIABLES-------------------------------------
	protected double canvasLeftUpperX = 0;
	/**
	 * The defaults 0,0 and 1,1 clip to the full view, so an untouched instance draws like a plain
	 * ImageView.
	 */
	protected double canvasLeftUpperY = 0;
	protected double canvasRightBottomX = 1;
	protected double canvasRightBottomY = 1;
}
