package com.torvavo.flashcards.gui.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

/**
 * This ViewGroup inflates view_navigation into itself and routes each added child into the left,
 * right or header container according to its navContainer.
 */
public class NavigationView extends ViewGroup {

    /** The back button. */
    private final Button mBackButton;
    /** The progress bar. */
    private final View mBottomProgressView;
    private final ViewGroup mContainerLeft;
    /** The container for the right side of this navbar. */
    private final ViewGroup mContainerRight;
    private final ViewGroup mContainerHeader;
    private final View mDebugWarning;
    private final TextView mHeaderView;

    /**
     * The drawables are captured once after inflation, so the TEXT type can clear them and the
     * other types can put them back.
     */
    private final Drawable[] mBackButtonDrawables;

    private NavigationBackButtonType
            mBackButtonType = NavigationBackButtonType.TEXT_ARROW_MINIMIZABLE;
    private String mBackButtonText;
    private int mProgress;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout's top-level views pass through the addView override before the container
        // fields are assigned, so they must resolve to PARENT.
        inflate(getContext(), R.layout.view_navigation, this);
        mBackButton = findViewById(R.id.b_back);
        mBottomProgressView = findViewById(R.id.bottom_progress);
        mContainerLeft = findViewById(R.id.container_left);
        mContainerRight = findViewById(R.id.container_right);
        mContainerHeader = findViewById(R.id.container_header);
        mDebugWarning = findViewById(R.id.debug_warning);
        mHeaderView = findViewById(R.id.header);

        // The array holds the drawables in the order left, top, right, bottom.
        mBackButtonDrawables = mBackButton.getCompoundDrawables();

        // This must run after mBottomProgressView is assigned. Progress 0 hides the bar.
        setProgress(0);

        final TypedArray array = context.obtainStyledAttributes(
                attrs,
                R.styleable.NavigationView,
                defStyle,
                0
        );
        try {
            // The indices follow the order of R.styleable.NavigationView and match the attribute
            // order used by NavigationToolbar.
            setBackButtonHidden(array.getBoolean(0, isBackButtonHidden()));
            setBackButtonText(array.getString(1));
            setBackButtonType(array.getInt(2, getBackButtonType().rawValue));
            setHeaderTitle(array.getString(3));
        } finally {
            array.recycle();
        }

        mDebugWarning.setVisibility(View.GONE);
    }

    private void addContainerView(final ViewGroup container, final View child,
                                  final int index, final ViewGroup.LayoutParams params) {
        // The index refers to the container's own children. Any out-of-range value becomes -1,
        // which appends the child.
        container.addView(child, index < 0 || index >= container.getChildCount() ? -1 : index, params);
    }

    @Override
    public void addView(final View child, int index, final ViewGroup.LayoutParams params) {
        if (child == null) {
            throw new IllegalArgumentException("Cannot add a null child view to a ViewGroup");
        }

        // The converted params only decide the target container. The original params are what the
        // container receives.
        final LayoutParams lp = checkLayoutParams(params) ? (LayoutParams) params : generateLayoutParams(params);
        switch (lp.navContainer) {
            case LEFT:
                addContainerView(mContainerLeft, child, index, params);
                break;
            case PARENT:
                super.addView(child, index, params);
                break;
            case RIGHT:
                addContainerView(mContainerRight, child, index, params);
                break;
            case TITLE:
                addContainerView(mContainerHeader, child, index, params);
                break;
            default:
                Assert.debug(false, "Unexpected navigation container: %d", lp.navContainer);
                super.addView(child, index, params);
        }

        invalidate();
        requestLayout();
    }

    public NavigationBackButtonType getBackButtonType() {
        return mBackButtonType;
    }

    /**
     * Change the back button type and tell the navbar to update itself, if needed.
     *
     * @param backButtonType The new type for the back button.
     */
    public void setBackButtonType(final NavigationBackButtonType backButtonType) {
        this.mBackButtonType = backButtonType;
        // TEXT, or the absence of captured drawables, clears the compound drawables. Every other
        // type restores the four captured drawables by position.
        if (NavigationBackButtonType.TEXT != getBackButtonType() && null != this.mBackButtonDrawables) {
            mBackButton.setCompoundDrawables(
                    this.mBackButtonDrawables.length > 0 ? this.mBackButtonDrawables[0] : null,
                    this.mBackButtonDrawables.length > 1 ? this.mBackButtonDrawables[1] : null,
                    this.mBackButtonDrawables.length > 2 ? this.mBackButtonDrawables[2] : null,
                    this.mBackButtonDrawables.length > 3 ? this.mBackButtonDrawables[3] : null
            );
        } else {
            mBackButton.setCompoundDrawables(null, null, null, null);
        }
        invalidate();
        requestLayout();
    }

    /**
     * Calls {@link #setBackButtonType(NavigationBackButtonType)} after translating the type from int.
     *
     * @param backButtonTypeRawValue The new type for the back button, represented as an int.
     */
    public void setBackButtonType(final int backButtonTypeRawValue) {
        // An unknown raw value leaves the current type unchanged.
        final NavigationBackButtonType typeAbs = NavigationBackButtonType.fromRawValue(backButtonTypeRawValue);
        if (typeAbs != null) {
            setBackButtonType(typeAbs);
        }
    }

    /**
     * @return The inverse of {@code mBackButton.getVisibility() == View.VISIBLE}
     */
    public boolean isBackButtonHidden() {
        return mBackButton.getVisibility() != View.VISIBLE;
    }

    /**
     * Allows hiding back button.
     *
     * @param hidden If set to true, the back button is hidden.
     */
    public void setBackButtonHidden(final boolean hidden) {
        mBackButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
        invalidate();
        requestLayout();
    }

    /**
     * Set the back button's onClickListener.
     *
     * @param onClickListener The click listener callback itself.
     */
    public void setBackButtonOnClickListener(final OnClickListener onClickListener) {
        mBackButton.setOnClickListener(onClickListener);
    }

    /**
     * Set the new back button text.
     *
     * @param newBackButtonText The desired back button text.
     */
    public void setBackButtonText(final String newBackButtonText) {
        // Null restores the default R.string.back text. The text reaches the button only in
        // onMeasure.
        if (newBackButtonText != null) {
            mBackButtonText = newBackButtonText;
        } else {
            mBackButtonText = getContext().getString(R.string.back);
        }
        invalidate();
        requestLayout();
    }

    /**
     * Sets the header title of the navigation bar.
     *
     * @param title The text to be set as title.
     *              If title is empty, the header text view will be hidden.
     *              If title is not empty, the target title is displayed.
     */
    public void setHeaderTitle(final CharSequence title) {
        // An empty title hides the header but leaves its old text in place.
        if (Compare.stringIsEmpty(title)) {
            mHeaderView.setVisibility(View.GONE);
        } else {
            mHeaderView.setText(title);
            mHeaderView.setVisibility(View.VISIBLE);
        }

        invalidate();
        requestLayout();
    }

    /**
     * Gets the progress of this navigation bar, out of a total of 100.
     *
     * @return The current progress value.
     */
    public int getProgress() {
        return mProgress;
    }

    /**
     * Changes the progress of the navigation bar.
     * The value supplied will be automatically assured to be between 0 and 100.
     *
     * @param value The new progress.
     */
    public void setProgress(final int value) {
        // The value is clamped, for example 150 becomes 100 and -5 becomes 0. At 0 the bar is
        // gone.
        mProgress = Math.min(Math.max(value, 0), 100);
        mBottomProgressView.setVisibility(getProgress() <= 0 ? View.GONE : View.VISIBLE);
        invalidate();
        requestLayout();
    }

    public interface HeaderViewSetup {
        void setupHeaderView(final NavigationView navBar, final TextView header);
    }

    /**
     * Get instance to header view.
     * Allows manipulating it directly.
     *
     * @param setupHandler The handler receiving this navigation view and the header view.
     *                     This value cannot be null, or we will throw NPE.
     */
    public void setupHeaderView(final HeaderViewSetup setupHandler) {
        // The handler may edit the header text directly. The old text is put back and the new text
        // goes through setHeaderTitle, so visibility always follows the final text. If the text is
        // unchanged, it is reapplied so the visibility rule still holds.
        final CharSequence oldTitle = this.mHeaderView.getText();
        setupHandler.setupHeaderView(this, this.mHeaderView);
        if (Compare.objectsEqual(oldTitle, this.mHeaderView.getText())) {
            setHeaderTitle(oldTitle);
        } else {
            final CharSequence newTitle = this.mHeaderView.getText();
            this.mHeaderView.setText(oldTitle);
            setHeaderTitle(newTitle);
        }
    }

    /**
     * Utility method to layout one of the navigation views' children.
     *
     * @param child When the child view is valid (not {@link View#GONE}),
     *              the layout process is executed on the spot.
     * @param offset Determines the horizontal offset position where it will be layouted.
     * @return When the child view is valid, the result will be the child's measured width.
     *         Otherwise, we consider it is {@link View#GONE}, so its width is 0px.
     */
    private int layoutChildMeasured( final View child, final int offset ) {
        // Every child is placed at the top padding with its measured size. A GONE child takes no
        // layout and counts as width 0.
        if ( View.GONE != child.getVisibility() ) {
            child.layout( offset, getPaddingTop(), offset + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight() );
            return child.getMeasuredWidth();
        }
        return 0;
    }

    @Override
    protected void onLayout( boolean changed, int l, int t, int r, int b ) {
        layoutChildMeasured( mDebugWarning, getPaddingLeft() );
        final int pW = r - l;
        final int sWL = layoutChildMeasured( mContainerLeft, getPaddingLeft() );
        // The right container sits flush against the right padding.
        final int sWR = layoutChildMeasured( mContainerRight, pW - getPaddingRight() - mContainerRight.getMeasuredWidth() );
        // The header is first centered in the full width. It is then shifted away from any side
        // container it overlaps, and whatever overlap remains is split evenly. For example, with
        // width 200, left 100, right 40 and header 100, the start position goes from 50 to 60,
        // then to 80, leaving 20px of overlap on each side.
        if ( View.GONE != mContainerHeader.getVisibility() && mContainerHeader.getMeasuredWidth() > 0 ) {
            final int sML = getPaddingLeft() + sWL;
            final int sMR = getPaddingRight() + sWR;
            final float hX0 = (pW - mContainerHeader.getMeasuredWidth()) / 2f;
            final float hDiffL = hX0 - sML;
            final float hDiffR = pW - sMR - mContainerHeader.getMeasuredWidth() - hX0;
            float adjust = 0;
            // The shift only happens when exactly one side overlaps, and it is limited to the free
            // space on the other side.
            if ( hDiffL > 0 && hDiffR < 0 ) {
                adjust = -Math.min( hDiffL, -hDiffR );
            } else if ( hDiffL < 0 && hDiffR > 0 ) {
                adjust = Math.min( -hDiffL, hDiffR );
            }
            final float hDiffLafterAdjust = hDiffL + adjust;
            final float hDiffRafterAdjust = hDiffR - adjust;
            float hX0after = hX0 + adjust;
            // If overlap remains, the header is moved so that the left and right overlaps become
            // equal.
            if ( hDiffLafterAdjust < 0 || hDiffRafterAdjust < 0 ) {
                hX0after += ((hDiffLafterAdjust + hDiffRafterAdjust) / 2f) - hDiffLafterAdjust;
            }
            layoutChildMeasured( mContainerHeader, Math.round( hX0after ) );
        }
        layoutChildMeasured( mBottomProgressView, getPaddingLeft() );
    }

    /**
     * Helper method making measurement easier. Will measure the header container view
     * and tell how wide it should be.
     *
     * @param widthMeasureSpec Parent width measure spec.
     * @param heightMeasureSpec Parent height measure spec.
     * @param leftWidth The width of the left container.
     * @param rightWidth The width of the right container.
     * @return The measured width of the header container, or 0 if it is gone.
     */
    private int measureContainerHeader(
            final int widthMeasureSpec,
            final int heightMeasureSpec,
            final int leftWidth,
            final int rightWidth
    ) {
        if (View.GONE == mContainerHeader.getVisibility()) {
            return 0;
        }

        final ViewGroup.LayoutParams lp = mContainerHeader.getLayoutParams();
        // The side widths and paddings are subtracted from the width the header may use. The first
        // pass passes 0, so the header is measured against the full width.
        final int childWidthMeasureSpec = getChildMeasureSpec(
            widthMeasureSpec,
            getPaddingLeft() + leftWidth + rightWidth + getPaddingRight(),
            lp.width
        );
        final int childHeightMeasureSpec = getChildMeasureSpec(
            heightMeasureSpec,
            getPaddingTop() + getPaddingBottom(),
            lp.height
        );
        mContainerHeader.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        return mContainerHeader.getMeasuredWidth();
    }

    /**
     * Helper method making measurement easier. Will measure one of the container views
     * (left or right) and tell how wide it should be.
     *
     * @param indicatesLeftContainer When true, measurement will be executed on the left
     *                               container. If false, will measure the right container.
     * @param widthMeasureSpec Parent width spec.
     * @param heightMeasureSpec Parent height spec.
     * @return The measured width of the container view, or 0 if it is gone.
     */
    private int measureContainerSide(final boolean indicatesLeftContainer, int widthMeasureSpec, int heightMeasureSpec) {
        View viewToMeasure;
        if (indicatesLeftContainer) {
            viewToMeasure = mContainerLeft;
        } else {
            viewToMeasure = mContainerRight;
        }

        if (View.GONE == viewToMeasure.getVisibility()) {
            return 0;
        }
        // Each side is measured against the full parent spec, independent of the other side.
        measureChild(viewToMeasure, widthMeasureSpec, heightMeasureSpec);
        return viewToMeasure.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured width is set here first, because the free-width checks below read
        // getMeasuredWidth.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChild(mDebugWarning, widthMeasureSpec, heightMeasureSpec);

        // The full text is restored on every pass, which undoes an earlier minimization once there
        // is room again.
        if (!Compare.objectsEqual(mBackButtonText, mBackButton.getText())) {
            mBackButton.setText(mBackButtonText);
        }

        int leftSideWidth = measureContainerSide(true, widthMeasureSpec, heightMeasureSpec);
        int rightSideWidth = measureContainerSide(false, widthMeasureSpec, heightMeasureSpec);
        int headerWidth = measureContainerHeader(widthMeasureSpec, heightMeasureSpec, 0, 0);
        int freeWidthAfter = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // The bar's width is the content width times the progress divided by 100, for example
        // 300 * 40 / 100 = 120px.
        measureChild(mBottomProgressView, MeasureSpec.makeMeasureSpec((getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) * getProgress() / 100, MeasureSpec.EXACTLY), heightMeasureSpec);
        // This block runs only when the sides and the header together overflow the content width.
        if (leftSideWidth + headerWidth + rightSideWidth > freeWidthAfter) {
            /* Relocate blame to the left side's text labels, trying to shrink them. */
            if (
                NavigationBackButtonType.TEXT_ARROW_MINIMIZABLE == getBackButtonType()
                && !Compare.stringIsEmpty(mBackButton.getText())
            ) {
                // The text is dropped and only the arrow drawable is kept. The left side is then
                // remeasured with the narrower button.
                mBackButton.setText(null);
                leftSideWidth = measureContainerSide(true, widthMeasureSpec, heightMeasureSpec);
                if (headerWidth + leftSideWidth + rightSideWidth <= freeWidthAfter) {
                    /* Everything fits now. */
                    return;
                }
            }
            // The header is remeasured to fit the width left between the two side containers.
            measureContainerHeader(widthMeasureSpec, heightMeasureSpec, leftSideWidth, rightSideWidth);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // The params must be this class's LayoutParams so that navContainer can be read directly.
        return super.checkLayoutParams(params) && params instanceof NavigationView.LayoutParams;
    }

    @Override
    protected NavigationView.LayoutParams generateDefaultLayoutParams() {
        return new NavigationView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public NavigationView.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new NavigationView.LayoutParams(getContext(), attrs);
    }

    @Override
    protected NavigationView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new NavigationView.LayoutParams(params);
    }

    public class LayoutParams extends LinearLayout.LayoutParams {

        public NavigationContainer navContainer = NavigationContainer.PARENT;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            navContainer = NavigationContainer.fromNavControllerAttribute(context, attrs, navContainer);
        }
        /**
         * navContainer is copied from either LayoutParams class, so the target container survives
         * conversion in both directions.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof NavigationView.LayoutParams) {
                navContainer = ((NavigationView.LayoutParams) source).navContainer;
            }
            if (source instanceof NavigationToolbar.LayoutParams) {
                navContainer = ((NavigationToolbar.LayoutParams) source).navContainer;
            }
        }
    }
}
