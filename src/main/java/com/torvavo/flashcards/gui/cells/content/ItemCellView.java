/*
 * Provides a list row view that inflates the cell_item layout and shows an ItemDisplayElement in
 * it. The constructor looks up each child view once after inflation. showDisplayElement then sets
 * the visibility and content of badges, progress pie, price, status icon, learned background,
 * texts, typeface, thumbnail and edit controls on every call, so a recycled row keeps nothing from
 * its previous item. The listener setters attach callbacks to the delete button, the status icon
 * and the drag handle.
 */
package com.torvavo.flashcards.gui.cells.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.realization.utils.PieDiagram;
import com.torvavo.flashcards.gui.views.ProgressBackgroundView;
import com.torvavo.flashcards.model.utils.Compare;

import java.io.File;

public class ItemCellView extends FrameLayout {
    private final ImageView accessoryIndicator;
    private final TextView badgeAddedView;
    private final ImageView badgeImagesView;
    private final ImageView badgePaidView;
    private final TextView badgeNewView;
    private final ImageView badgeSoundsView;
    private final ProgressBackgroundView bgProgressView;
    private final View contentView;
    private final ImageButton deleteBtn;
    private final ImageView dragView;
    private final ImageView learnMark;
    private final PieDiagram pieView;
    private final TextView priceView;
    private final ImageView statusView;
    private final TextView subtitleView;
    private final ImageView thumbnailView;
    private final TextView titleView;

    public ItemCellView(final Context context) {
        this(context, null);
    }

    public ItemCellView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this frame, then sets full width and wrap-content height; the
     * findViewById lookups below depend on the inflation happening first.
     */
    public ItemCellView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(getContext(), R.layout.cell_item, this);
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        accessoryIndicator = findViewById(R.id.accessory_indicator);
        badgeAddedView = findViewById(R.id.badge_added);
        badgeImagesView = findViewById(R.id.badge_images);
        badgePaidView = findViewById(R.id.badge_paid);
        badgeNewView = findViewById(R.id.badge_new);
        badgeSoundsView = findViewById(R.id.badge_sounds);
        bgProgressView = findViewById(R.id.learned_background);
        contentView = findViewById(R.id.content_view);
        deleteBtn = findViewById(R.id.btn_delete);
        dragView = findViewById(R.id.icon_drag);
        learnMark = findViewById(R.id.icon_learn_mark);
        pieView = findViewById(R.id.pie_diagram);
        priceView = findViewById(R.id.price);
        statusView = findViewById(R.id.icon_status);
        subtitleView = findViewById(R.id.subtitle);
        thumbnailView = findViewById(R.id.icon_thumbnail);
        titleView = findViewById(R.id.title);
    }

    public View getContentView() {
        return contentView;
    }

    public void setOnDeleteClickListener(final OnClickListener onDeleteClick) {
        deleteBtn.setOnClickListener(onDeleteClick);
    }

    public void setOnStatusClickListener(final OnClickListener onStatusClick) {
        statusView.setOnClickListener(onStatusClick);
    }

    /**
     * The handler runs on every touch event on the drag handle (down, move, up), and a null
     * handler is ignored; returning false leaves the event to the view's normal handling.
     */
    public void setOnTouchDragListener(final TouchDragHandler onTouchDrag) {
        dragView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent event) {
                if (onTouchDrag != null) {
                    onTouchDrag.onTouchDrag();
                }
                return false;
            }
        });
    }

    /**
     * Each child is set in both directions (shown or hidden, text or none), which keeps a reused
     * row consistent with the new element.
     */
    public void showDisplayElement(final ItemDisplayElement displayElement) {
        badgeAddedView.setVisibility(displayElement.isBadgeAddedVisible() ? VISIBLE : GONE);
        badgeImagesView.setVisibility(displayElement.isBadgeImagesVisible() ? VISIBLE : GONE);
        badgeNewView.setVisibility(displayElement.isBadgeNewVisible() ? VISIBLE : GONE);
        badgePaidView.setVisibility(displayElement.isBadgePaidVisible() ? VISIBLE : GONE);
        badgeSoundsView.setVisibility(displayElement.isBadgeSoundsVisible() ? VISIBLE : GONE);
        learnMark.setVisibility(displayElement.isLearnMarkVisible() ? VISIBLE : GONE);
        // The pie's progress is updated only when it is shown; a hidden pie keeps its last value
        // until it is shown again.
        if (displayElement.isProgressVisible()) {
            pieView.setProgress(displayElement.getDownloadPercent());
            pieView.setVisibility(VISIBLE);
        } else
            pieView.setVisibility(GONE);

        // A null or empty price hides the price view completely instead of showing a blank label.
        if (Compare.stringIsEmpty(displayElement.getPriceValue()))
            priceView.setVisibility(GONE);
        else {
            priceView.setText(displayElement.getPriceValue());
            priceView.setVisibility(VISIBLE);
        }
        // A null image level hides the status icon; otherwise the level is passed to the icon's
        // drawable.
        if (displayElement.getStatus().getImageLevel() != null) {
            statusView.setImageLevel(displayElement.getStatus().getImageLevel());
            statusView.setVisibility(VISIBLE);
        } else
            statusView.setVisibility(GONE);

        bgProgressView.setFillPercent(displayElement.getLearnPercent());

        getContentView().setEnabled(displayElement.isDisplayEnabled());
        subtitleView.setText(displayElement.getSubtitle());
        titleView.setText(displayElement.getTitle());

        // Editing replaces the accessory arrow with the delete and drag controls; outside editing
        // the arrow is INVISIBLE rather than GONE when there is no child navigation, so it keeps
        // its space.
        if (displayElement.isEditing()) {
            accessoryIndicator.setVisibility(GONE);
            deleteBtn.setVisibility(VISIBLE);
            dragView.setVisibility(VISIBLE);
        } else {
            accessoryIndicator.setVisibility(
                    displayElement.isChildNavigation() ? VISIBLE : INVISIBLE);
            deleteBtn.setVisibility(GONE);
            dragView.setVisibility(GONE);
        }

        // The style is applied on every bind in both directions, so a row that was bold for an
        // earlier item goes back to normal.
        final int style = displayElement.isTextBold() ? Typeface.BOLD : Typeface.NORMAL;
        priceView.setTypeface(Typeface.create(priceView.getTypeface(), style), style);
        subtitleView.setTypeface(Typeface.create(subtitleView.getTypeface(), style), style);
        titleView.setTypeface(Typeface.create(titleView.getTypeface(), style), style);

        // The thumbnail is decoded synchronously on the calling thread; a missing file or a failed
        // decode (null bitmap) falls back to the element's default resource.
        File thumbFile = displayElement.getThumbFile();
        Bitmap thumbnail = null;
        if (thumbFile != null && thumbFile.exists()) {
            thumbnail = BitmapFactory.decodeFile(thumbFile.getAbsolutePath());
        }
        if (thumbnail != null) {
            thumbnailView.setImageBitmap(thumbnail);
        } else {
            thumbnailView.setImageResource(displayElement.getThumbResDefault());
        }

        // Click and long-click flags follow the element, so rows can turn off row-level clicks.
        setClickable(displayElement.isCellClickable());
        setLongClickable(displayElement.isCellLongClickable());
    }

    /**
     * Callback that the drag handle calls when it is touched; the listener setter above wires it
     * in.
     */
    public interface TouchDragHandler {
        void onTouchDrag();
    }
}
