/*
 * An embedded share screen that only passes its context and view to the base class; its init and
 * update hooks do nothing.
 */
package com.torvavo.flashcards.gui.realization;

import android.content.Context;
import android.view.View;

public class ShareClass extends TorvavoShare.EmbeddedScreen {

	public ShareClass(Context context, View view) {
		super(context, view);
		
	}

	@Override
	public void onInit() {
		
	}

	@Override
	public void onUpdate() {
		
	}

}
