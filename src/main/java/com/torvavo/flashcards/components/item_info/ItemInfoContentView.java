/*
 * Shows one item's details inside a full-size frame: a header with title, author and avatar, an
 * HTML description with clickable links, a continue/OK button, a show-video button and a tappable
 * overlay. The owner fills it through showItemExceptAvatar and sets the avatar separately through
 * setAvatarDrawable or getAvatarImageView. The hasDescr flag is written by showDescr and read by
 * updateHeaderVisibility. The header is recomputed both when an item is shown and on every
 * configuration change.
 */
package com.torvavo.flashcards.components.item_info;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.utils.Compare;

public class ItemInfoContentView extends FrameLayout {

    private final TextView authorTextView;
    private final ImageView avatarImageView;
    private final Button continueButton;
    private final TextView descrTextView;
    private final View headerContainer;
    /**
     * Starts true and is overwritten on every showItemExceptAvatar call; updateHeaderVisibility
     * reads it to decide whether the header may be hidden.
     */
    private boolean hasDescr = true;
    private final View overlayView;
    private final Button showVideoButton;
    private final TextView titleTextView;

    public ItemInfoContentView(Context context) {
        this(context, null);
    }

    public ItemInfoContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ItemInfoContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_info_content_view, this);
        authorTextView = findViewById(R.id.tv_author);
        avatarImageView = findViewById(R.id.iv_avatar);
        continueButton = findViewById(R.id.btn_continue);
        descrTextView = findViewById(R.id.tv_descr);
        headerContainer = findViewById(R.id.ll_header);
        overlayView = findViewById(R.id.ll_overlay);
        showVideoButton = findViewById(R.id.btn_show_video);
        titleTextView = findViewById(R.id.tv_title);
        // Without this movement method, links produced by Html.fromHtml in the description would
        // render but not respond to taps.
        descrTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onConfigurationChanged (Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Passes the new orientation explicitly so the header decision uses the configuration
        // being applied rather than reading it back from resources.
        updateHeaderVisibility(newConfig.orientation);
    }

    public ImageView getAvatarImageView() {
        return avatarImageView;
    }

    public boolean hasDescr() {
        return hasDescr;
    }

    /**
     * A null drawable hides the avatar with INVISIBLE rather than GONE, so the header keeps its
     * layout space while an image loads.
     */
    public void setAvatarDrawable(final Drawable image)
    {
        if (image != null)
        {
            getAvatarImageView().setImageDrawable(image);
            getAvatarImageView().setVisibility(View.VISIBLE);
        }
        else
        {
            getAvatarImageView().setVisibility(View.INVISIBLE);
        }
    }

    public void setContinueOnClickListener(final View.OnClickListener l)
    {
        continueButton.setOnClickListener(l);
    }

    public void setOverlayViewOnClickListener(final View.OnClickListener l)
    {
        overlayView.setOnClickListener(l);
    }

    public void setShowVideoOnClickListener(final View.OnClickListener l)
    {
        showVideoButton.setOnClickListener(l);
    }

    private void showAuthor(final String author)
    {
        // An empty author hides the line with GONE so no blank "author" label is left; otherwise
        // the name is inserted into the localized format string.
        if (!Compare.stringIsEmpty(author))
        {
            authorTextView.setText(getResources().getString(R.string.item_info_author_format, author));
            authorTextView.setVisibility(VISIBLE);
        }
        else
        {
            authorTextView.setVisibility(GONE);
        }
    }

    private void showDescr(final String descr)
    {
        // This must run before updateHeaderVisibility, which depends on the flag; an empty
        // description shows a fixed placeholder text and counts as having no description.
        hasDescr = !Compare.stringIsEmpty(descr);

        if (hasDescr())
        {
            descrTextView.setText(Html.fromHtml(descr, Html.FROM_HTML_MODE_COMPACT));
        }
        else
        {
            descrTextView.setText(R.string.empty_description);
        }
    }

    public void showItemExceptAvatar(final DBItem item, final boolean useContinue)
    {
        showAuthor(item.getAuthor());
        showDescr(item.getDescription());
        titleTextView.setText(item.getTitle());

        if (useContinue)
        {
            continueButton.setText(R.string.item_info_continue);
        }
        else
        {
            continueButton.setText(R.string.item_info_ok);
        }

        // The video button appears only when the item has a non-empty video URL.
        if (Compare.stringIsEmpty(item.getVideoURL()))
        {
            showVideoButton.setVisibility(GONE);
        }
        else
        {
            showVideoButton.setVisibility(VISIBLE);
        }

        // Called last so the header decision sees the hasDescr value just set by showDescr; null
        // makes it use the current resource configuration.
        updateHeaderVisibility(null);
    }

    private void updateHeaderVisibility(final @Nullable Integer orientation)
    {
        final int effectiveOrientation = orientation != null ? orientation : getResources().getConfiguration().orientation;
        final int visibility;

        // The header is hidden only when all three hold: a description exists, the device is not a
        // tablet and the orientation is landscape. For example, a phone in landscape with a
        // description gives GONE, while the same phone in portrait, or without a description,
        // gives VISIBLE.
        if (hasDescr() && !getResources().getBoolean(R.bool.isTablet) && Configuration.ORIENTATION_LANDSCAPE == effectiveOrientation)
        {
            visibility = GONE;
        }
        else
        {
            visibility = VISIBLE;
        }

        headerContainer.setVisibility(visibility);
    }
}
