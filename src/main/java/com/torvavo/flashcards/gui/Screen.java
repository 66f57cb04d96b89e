/*
 * Base fragment for app screens: the constructor inflates the screen's own layout into a shared
 * frame that holds a navigation bar, places it below that bar, and wraps the bar in a
 * NavigationBar. Subclasses fill in navigation setup, screen setup and updates through the
 * abstract hooks. setParent registers the screen as an observer of its ScreenSwitcher and
 * onDestroyScreen removes it again, and the default back handling asks that switcher for its
 * previous screen.
 */
package com.torvavo.flashcards.gui;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.realization.utils.ScreenLayoutHelper;

import java.util.Observable;
import java.util.Observer;

public abstract class Screen extends Fragment implements Observer {

    public enum ScreenOrientation {
		ALL,
		ONLY_PORTRAIT,
		ONLY_LANDSCAPE
	}

    protected View screenView;
	protected ScreenSwitcher parent;
	protected boolean initialized = false;
	
	protected int layoutId;
	protected View view;
	protected Context context;
    protected AlertDialog mDialog;
    protected NavigationBar navigationBar;
	protected ScreenLayoutHelper layoutHelper;

	public Screen(Context context, int layoutId) {
        initialized = false;
        this.context = context;
		this.layoutId = layoutId;

		// Both layouts are inflated without a parent; screenView is then replaced by the container
		// it was added to, so later code works with the frame's container rather than the subclass
		// layout root.
		screenView = View.inflate(context, layoutId, null);
		view = View.inflate(context, R.layout.screen, null);

        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        screenView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        ViewGroup container = (ViewGroup) view.findViewById(R.id.ll_screen_container);
        container.addView(screenView);
        screenView = container;

        // The cast requires the container's parent in R.layout.screen to be a RelativeLayout; the
        // new params keep its width and height and add the rule to sit below the navigation bar.
        final RelativeLayout.LayoutParams updateParams = (RelativeLayout.LayoutParams) screenView.getLayoutParams();
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(updateParams.width,
                updateParams.height);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.navigation_bar);
        screenView.setLayoutParams(layoutParams);

        navigationBar = new NavigationBar(view.findViewById(R.id.navigation_bar));

		initialized = true;
	}
	
	protected String getName() {
		return this.getClass().getSimpleName();
	}
	
	protected final void setView(View view) {
		this.view = view;
	}

	/**
	 * Returns the frame built in the constructor, or the one given to setView, and onCreateView
	 * hands back the same object.
	 */
	@Override
	public View getView() {
		return view;
	}

    public abstract void onInitNavigationBar();
    public abstract void onInitScreen();

	public abstract void onUpdate(Object source);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return view;
	}

    @Override
    public void update(Observable o, Object arg) {
    }

    public void setParent(ScreenSwitcher parent) {
		this.parent = parent;
		parent.addObserver(this);
	}

    public ScreenOrientation getPrefferedOrientation() {
		return ScreenOrientation.ALL;
	}

    protected void onPauseGL() {
        onPauseScreen();
	}

    public void onSetCurrentScreen() {

    }

    /**
     * Default reaction hides the soft keyboard through the parent; it needs setParent to have been
     * called.
     */
    protected void onKeyboardShown() {
        parent.hideSoftInput();
    }

	/**
	 * Both fragment pause and onPauseGL lead to onPauseScreen, which does nothing unless
	 * overridden.
	 */
	@Override
	public void onPause() {
		super.onPause();
		onPauseScreen();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	protected void onPauseScreen() {

	}

    /**
     * Cancels the tracked dialog only if it is showing, and forgets it in either case.
     */
    protected void cancelDialogs() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.cancel();
            }
            mDialog = null;
        }
    }

    public void onDestroyScreen() {
        parent.deleteObserver(this);
    }

	public ScreenSwitcher getParent() {
		return parent;
	}

    /**
     * Needs setParent to have been called, since it navigates through the parent switcher.
     */
    public void onBackPressed() {
        parent.setScreen(parent.getPrevScreen());
    }

	protected void relayout(boolean landscape) {
		if(layoutHelper != null) {
            layoutHelper.relayout(landscape, ScreenSwitcher.isTablet());
		}
	}

    protected boolean isTouchedEdit(float x, float y) {
        return false;
    }
}
