/*
 * Wraps an inflated navigation bar layout, looking up its header text, default text button, back
 * and menu icons, and a container for extra views. The back icon forwards its clicks to the
 * default button, so the listener callers set on the default button handles both. Views passed to
 * addView go into the container, and text views are restyled first.
 */
package com.torvavo.flashcards.gui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvavo.flashcards.R;

public class NavigationBar {

	private LinearLayout container;
	private TextView defaultButton;
	private TextView header;
    private ImageView info;
    private ImageView back;
	private View view;
    private View backContainer;
	
	public NavigationBar(View container) {
		this.view = container;
		this.container = (LinearLayout) container.findViewById(R.id.ll_navigation_container);
		defaultButton = (TextView) container.findViewById(R.id.btn_navigation_back);
		defaultButton.setSoundEffectsEnabled(false);

        header = (TextView) container.findViewById(R.id.tv_navigation_header);
		
		info = (ImageView) container.findViewById(R.id.iv_navigation_menu);
		info.setSoundEffectsEnabled(false);

        back = (ImageView) container.findViewById(R.id.iv_navigation_back);

        back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				defaultButton.performClick();
			}
		});
        backContainer = container.findViewById(R.id.ll_navigation_back);
	}
	
	public void addView(View v) {
		// Text views get the navigation button style and have their background and padding
		// cleared; other views are added unchanged.
		if (v instanceof TextView){
			((TextView)v).setTextAppearance(v.getContext(), R.style.TorvavoNavigationButton);
			v.setBackgroundColor(0);
			v.setPadding(0, 0, 0, 0);
		}
		container.addView(v);
	}

	public void clear() {
		container.removeAllViews();
	}

	public TextView getDefaultButton() {
		return defaultButton;
	}

    /**
     * Returns the back container view, not the default button itself.
     */
    public View getDefaultView() {
        return backContainer;
    }

	public View getView() {
		return view;
	}

    public void setHeader(String s) {
        header.setText(s);
    }

    public TextView getHeaderView() {
        return header;
    }

	public ImageView getInfoIcon() {
		return info;
	}

    public ImageView getBackIcon() {
        return back;
    }
}
