/*
 * Combines several decorators into one: each decoreMe call is passed, with the same canvas and
 * arguments, to every added decorator in the order they were added.
 */
package com.torvavo.flashcards.content.utils.decoration;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class GroupDecorator implements IDecorator
{
	private List<IDecorator> decorators=new ArrayList<IDecorator>();
	@Override
	public void decoreMe(Canvas canvas, int width, int parentorientation,
			int orientation, int angle) {
		for(IDecorator decorator:decorators)
			decorator.decoreMe(canvas, width, parentorientation, orientation, angle);
	}
	/**
	 * Duplicates are kept, so a decorator added twice draws twice.
	 */
	public boolean add(IDecorator decoration)	{
		return decorators.add(decoration);
	}
	public void clear()	{
		decorators.clear();
	}
}
