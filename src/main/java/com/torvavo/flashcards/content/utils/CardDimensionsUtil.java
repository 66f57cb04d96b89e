/*
 * Fits a card of a given width-to-height ratio inside the screen and returns its pixel size. On
 * tablets, both sides are then scaled by TEXTURE_PERCENT.
 */
package com.torvavo.flashcards.content.utils;

import android.graphics.Point;

import com.torvavo.flashcards.graphics.PhysicConstants;
import com.torvavo.flashcards.gui.ScreenSwitcher;

public class CardDimensionsUtil {

	/**
	 * The constructor assigns this static again from the same constant, so creating an instance
	 * changes nothing unless the constant differs.
	 */
	public static float TEXTURE_PERCENT = PhysicConstants.ViewerSettings.TEXTURE_PERCENT;
	
	public CardDimensionsUtil() {
		TEXTURE_PERCENT = PhysicConstants.ViewerSettings.TEXTURE_PERCENT;
	}
	
	public static Point getCardDimensions(final int screenWidth, final int screenHeight,
			final float cardRatio) {

		float dimensionX = screenWidth;
		float dimensionY = screenHeight;

		float forceSmallDimension = cardRatio;

		// Example: a 1080x1920 screen has ratio 0.5625, and a card ratio of 0.7 is wider, so width
		// limits: Y = 1080 / 0.7 ≈ 1542, X = 1080.
		if (forceSmallDimension > screenWidth / (float) screenHeight) {
			// width limits the card
			dimensionY = screenWidth / forceSmallDimension;
		} else {
			// height limits the card
			dimensionX = screenHeight * forceSmallDimension;
		}
		
		if (ScreenSwitcher.isTablet()) {
			dimensionX *= TEXTURE_PERCENT;
			dimensionY *= TEXTURE_PERCENT;
		}
		

		// Both sides are truncated toward zero, not rounded.
		return new Point((int) dimensionX, (int) dimensionY);

	}

}
