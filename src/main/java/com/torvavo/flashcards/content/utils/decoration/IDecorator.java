/*
 * Contract for drawing onto a canvas from a width, two orientations and an angle.
 */
package com.torvavo.flashcards.content.utils.decoration;

import android.graphics.Canvas;

public interface IDecorator {
	public void decoreMe(Canvas canvas,int width,int parentorientation, int orientation, int angle);
}
