/*
 * Wraps a NavigationView inside an AppCompat Toolbar and routes each added child either to the
 * toolbar itself or into that inner view. The constructor creates the inner view, adds it
 * full-size, then applies styled attributes to it. A child's layout params decide the route:
 * navContainer PARENT keeps it on the toolbar, any other container hands it to the inner view.
 * Params inflated from XML read the nav_container attribute, and converted params copy it from
 * either this class's or the inner view's params.
 */
package com.torvavo.flashcards.gui.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.torvavo.flashcards.R;

/**
 * The custom navigation bar component, a {@link androidx.appcompat.widget.Toolbar}
 * hosting a {@link NavigationView}.
 */
public class NavigationToolbar extends Toolbar {

    private final NavigationView navigationView;

    public NavigationToolbar(Context context) {
        this(context, null);
    }

    public NavigationToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.BrbkNavigationToolbar_AppCompat);
    }

    public NavigationToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        navigationView = new NavigationView(context);
        navigationView.setLayoutParams(new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // Its params default to PARENT, so this call goes through the overridden addView to the
        // toolbar itself rather than into the inner view.
        addView(navigationView);

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigationToolbar, defStyle,
            R.style.BrbkNavigationToolbar_AppCompat);
        try {
            // Each fallback is the inner view's current state, so an absent attribute leaves that
            // setting unchanged.
            navigationView.setBackButtonHidden(array.getBoolean(0, navigationView.isBackButtonHidden()));
            // A null string makes the inner view fall back to its own default back text.
            navigationView.setBackButtonText(array.getString(1));
            // An integer with no matching type is ignored by the inner view's int overload.
            navigationView.setBackButtonType(array.getInt(2, navigationView.getBackButtonType().rawValue));
            navigationView.setHeaderTitle(array.getString(3));
        } finally {
            array.recycle();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == null) {
            throw new IllegalArgumentException("Cannot add a null child view to a ViewGroup");
        }

        // Params of another class are converted; the converted copy keeps navContainer only when
        // the source was one of the two navigation LayoutParams classes, else it is PARENT.
        final LayoutParams lp = checkLayoutParams(params) ? (LayoutParams) params : generateLayoutParams(params);
        if (NavigationContainer.PARENT == lp.navContainer) {
            super.addView(child, index, params);
        } else {
            // The original params are passed on, so the inner view does its own conversion and
            // container routing.
            navigationView.addView(child, index, params);
        }
    }

    /**
     * @return The navigation controller behind this view.
     */
    public NavigationView getNavigationView() {
        return navigationView;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Plain Toolbar params lack navContainer, so they fail here and get converted.
        return super.checkLayoutParams(layoutParams) && layoutParams instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new LayoutParams(layoutParams);
    }

    public class LayoutParams extends Toolbar.LayoutParams {

        public NavigationContainer navContainer = NavigationContainer.PARENT;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // A missing or invalid attribute keeps the PARENT default.
            navContainer = NavigationContainer.fromNavControllerAttribute(context, attrs, navContainer);
        }
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                navContainer = ((LayoutParams) source).navContainer;
            }
            if (source instanceof NavigationView.LayoutParams) {
                navContainer = ((NavigationView.LayoutParams) source).navContainer;
            }
        }
    }
}
