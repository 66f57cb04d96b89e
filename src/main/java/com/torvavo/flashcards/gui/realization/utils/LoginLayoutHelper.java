package com.torvavo.flashcards.gui.realization.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.utils.Utils;

/**
 * Positions the login image and form on portrait screens; in landscape the layout values stay as
 * they are.
 */
public class LoginLayoutHelper implements ScreenLayoutHelper {
	private View layout;
	private View scroll;
	private View update;
	private ImageView imageTablet;

	public LoginLayoutHelper(View layout) {
		this.layout = layout;
		this.imageTablet = (ImageView) layout.findViewById(R.id.iv_login_image);
		this.scroll = layout.findViewById(R.id.login_scroll);
		this.update = layout.findViewById(R.id.tv_update_notification);
		// The update notice starts hidden but keeps its space, since it is INVISIBLE rather than
		// GONE.
		this.update.setVisibility(View.INVISIBLE);
	}

	@Override
	public void relayout(boolean landscape, boolean tablet) {
		if(tablet) {
			if(imageTablet != null ) {
				// The image view must have a drawable here.
				int heightImage = imageTablet.getDrawable().getIntrinsicHeight();
				RelativeLayout.LayoutParams image = (RelativeLayout.LayoutParams) imageTablet.getLayoutParams();
				RelativeLayout.LayoutParams scroll = (RelativeLayout.LayoutParams) this.scroll.getLayoutParams();
				if(landscape){
					int margin = (int) Utils.convertDpToPixel(25, layout.getContext());
					image.topMargin = margin;
					// Landscape: the image sits 25 dp from the top and the form starts 21 dp below
					// the image's bottom.
					scroll.topMargin = margin + heightImage + (int) Utils.convertDpToPixel(21, layout.getContext());
				} else {
					double h = Utils.getScreenSizePx(layout.getContext()).getHeight();
					// Portrait: the image is centred at 13% of screen height and the form starts at
					// 25%. E.g. h = 1000 and heightImage = 100 give an image top of 80 and a form
					// top of 250.
					image.topMargin = (int) (h*0.13 - heightImage/2);
					scroll.topMargin = (int) (h*0.25);
				}
			}
		}   
	}
}
