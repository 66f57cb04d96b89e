/*
 * Drives a start screen that holds two copies of its menus and image, one for large screens and
 * one for phones, all looked up once from the given layout. relayout shows one copy and makes the
 * other INVISIBLE, so the hidden views still take up their layout space. Each click setter binds
 * the same listener to the matching button in both copies, so the result does not depend on which
 * copy is visible or on whether relayout ran first. Signup and login live in the side menus;
 * feedback and about live in the bottom menus.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.view.View;
import android.view.View.OnClickListener;

import com.torvavo.flashcards.R;

/**
 * Provides control for the buttons and treats their relayout mode
 *
 */
public class BeginLayoutHelper implements ScreenLayoutHelper {
	/**
	 * The tablet and phone copies are separate views inside one layout; each is looked up once in
	 * the constructor.
	 */
	private View menuBottomTablet, menuBottomPhone, menuSideTablet, menuSidePhone, imagePhone, imageTablet, layout, menuTop;

	public BeginLayoutHelper(View layout) {
		this.layout = layout;
		menuBottomTablet = layout.findViewById(R.id.menu_bottom);
		menuBottomPhone = layout.findViewById(R.id.menu_bottom2);
		menuSideTablet = layout.findViewById(R.id.menu_side);
		menuSidePhone = layout.findViewById(R.id.menu_side2);
		imageTablet = layout.findViewById(R.id.iv_image2);
		imagePhone = layout.findViewById(R.id.iv_image);
	}

	@Override
	public void relayout(boolean isChinese, boolean isLargeScreen) {
		// Large screens show the tablet copies; any other screen shows the phone copies.
		if (isLargeScreen) {
			menuBottomTablet.setVisibility(View.VISIBLE);
			menuSideTablet.setVisibility(View.VISIBLE);
			menuBottomPhone.setVisibility(View.INVISIBLE);
			menuSidePhone.setVisibility(View.INVISIBLE);
			imageTablet.setVisibility(View.VISIBLE);
			imagePhone.setVisibility(View.INVISIBLE);
		}
		else {
			menuBottomTablet.setVisibility(View.INVISIBLE);
			menuSideTablet.setVisibility(View.INVISIBLE);
			menuBottomPhone.setVisibility(View.VISIBLE);
			menuSidePhone.setVisibility(View.VISIBLE);
			imageTablet.setVisibility(View.INVISIBLE);
			imagePhone.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets both copies, so the button works whichever layout relayout chose.
	 */
	public void setSignupClick(OnClickListener onClickListener) {
		menuSideTablet.findViewById(R.id.btn_begin_signup).setOnClickListener(onClickListener);
		menuSidePhone.findViewById(R.id.btn_begin_signup).setOnClickListener(onClickListener);
	}

	public void setLoginClick(OnClickListener onClickListener) {
		menuSideTablet.findViewById(R.id.btn_begin_login).setOnClickListener(onClickListener);
		menuSidePhone.findViewById(R.id.btn_begin_login).setOnClickListener(onClickListener);
	}

	public void setFeedbackClick(OnClickListener onClickListener) {
		menuBottomTablet.findViewById(R.id.btn_begin_feedback).setOnClickListener(onClickListener);
		menuBottomPhone.findViewById(R.id.btn_begin_feedback).setOnClickListener(onClickListener);
	}

	public void setAboutClick(OnClickListener onClickListener) {
		menuBottomTablet.findViewById(R.id.btn_begin_about).setOnClickListener(onClickListener);
		menuBottomPhone.findViewById(R.id.btn_begin_about).setOnClickListener(onClickListener);	
	}
}
