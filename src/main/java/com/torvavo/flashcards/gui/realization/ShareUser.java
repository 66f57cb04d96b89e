/*
 * An embedded share screen whose onInit finds the user container layout and whose onUpdate removes
 * every child view from it each time it runs.
 */
package com.torvavo.flashcards.gui.realization;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.torvavo.flashcards.R;

public class ShareUser extends TorvavoShare.EmbeddedScreen {
	private LinearLayout container;

	public ShareUser(Context context, View view) {
		super(context, view);
		
	}

	@Override
	public void onInit() {
		container = (LinearLayout) view.findViewById(R.id.ll_share_user_container);
	}

	@Override
	public void onUpdate() {
		container.removeAllViews();
	}

}
