/*
 * Holder for the default cell layout. It inflates the layout, lets the base class manage the title
 * and summary, and adds two indicator images that start hidden and appear only when a caller
 * unhides them. Two more methods strip the text container's vertical padding and align both texts
 * to the side given by the default locale's writing direction.
 */
package com.torvavo.flashcards.gui.cells;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavo.flashcards.R;

import java.util.Locale;

public class RecyclerDefaultHolder extends RecyclerBaseTextHolder {
    private final ImageView accessoryIndicator;
    private final View textContainer;
    private final ImageView checkmarkIndicator;

    /**
     * The layout is inflated with attachToRoot false so the RecyclerView adds the row itself. The
     * indicator lookups come after super, so they are not yet set while the base constructor runs.
     */
    public RecyclerDefaultHolder(final ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_default, parent, false));

        this.accessoryIndicator = (ImageView) itemView.findViewById(R.id.accessory_indicator);
        this.textContainer = itemView.findViewById(R.id.text_container);
        this.checkmarkIndicator = (ImageView) itemView.findViewById(R.id.checkmark_indicator);

        this.setAccessoryIndicatorHidden(true);
        this.setCheckmarkIndicatorHidden(true);
    }

    /**
     * Keeps the left and right padding and zeroes only the top and bottom. The old values are not
     * stored, so this holder cannot restore them.
     */
    public void dropVerticalPaddings() {
        this.textContainer.setPadding(
                this.textContainer.getPaddingLeft(),
                0,
                this.textContainer.getPaddingRight(),
                0
        );
    }

    @Override
    protected View loadContentView() {
        return itemView.findViewById(R.id.content_view);
    }

    @Override
    protected TextView loadSummaryView() {
        return (TextView) itemView.findViewById(R.id.summary);
    }

    @Override
    protected TextView loadTitleView() {
        return (TextView) itemView.findViewById(R.id.title);
    }

    public void setAccessoryIndicatorHidden(final boolean isHidden) {
        final int visibility = isHidden ? View.GONE : View.VISIBLE;
        this.accessoryIndicator.setVisibility(visibility);
    }

    public void setCheckmarkIndicatorHidden(final boolean isHidden) {
        final int visibility = isHidden ? View.GONE : View.VISIBLE;
        this.checkmarkIndicator.setVisibility(visibility);
    }

    /**
     * Uses absolute gravity rather than start or end. For a right-to-left default locale both
     * texts get Gravity.RIGHT, and for any other locale Gravity.LEFT, whatever the view's own
     * layout direction is. The locale is read when the method is called.
     */
    public void forceTextDirectionFromLocale() {
        int layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        int gravity = layoutDirection == View.LAYOUT_DIRECTION_RTL ? Gravity.RIGHT : Gravity.LEFT;
        this.mSummaryView.setGravity(gravity);
        this.mTitleView.setGravity(gravity);
    }
}
