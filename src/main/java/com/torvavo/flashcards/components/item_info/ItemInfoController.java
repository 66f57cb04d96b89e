/*
 * Owns a full-screen PopupWindow that shows an ItemInfoContentView for one item. showItem stores
 * whether the custom continue action applies, fills the view's text, starts the avatar load and
 * then shows the popup. The avatar is found by running a StatusCommand for the item's author and
 * loading the returned payload through Glide, with a locally chosen placeholder used on failure.
 * The button and overlay listeners are installed once in the constructor; they read the custom
 * callbacks and the useCustomContinue flag at click time, so the setters can be called before or
 * after showItem.
 */
package com.torvavo.flashcards.components.item_info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.api.command.StatusCommand;
import com.torvavo.flashcards.model.api.command.task.ApiCommandTask;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ItemInfoController {

    private View.OnClickListener customContinueOnClick;
    private View.OnClickListener customShowVideoOnClick;
    private final RequestManager glideRequestManager;
    private final ItemInfoContentView popupContent;
    private final PopupWindow popupWindow;
    /**
     * Set on each showItem call; the continue listener runs customContinueOnClick only while this
     * is true.
     */
    private boolean useCustomContinue;

    public ItemInfoController(final Context context) {

        glideRequestManager = Glide.with(context);

        popupContent = new ItemInfoContentView(context);
        // The custom continue action runs only when one is set and the current showItem asked for
        // it; either way the popup is dismissed after the tap.
        popupContent.setContinueOnClickListener(v -> {
            if (customContinueOnClick != null && useCustomContinue)
            {
                customContinueOnClick.onClick(v);
            }
            getPopupWindow().dismiss();
        });
        // Tapping the overlay area closes the popup without running any custom action.
        popupContent.setOverlayViewOnClickListener(v -> getPopupWindow().dismiss());
        // The custom video action, if set, runs before the popup is dismissed.
        popupContent.setShowVideoOnClickListener(v -> {
            if (customShowVideoOnClick != null)
            {
                customShowVideoOnClick.onClick(v);
            }
            getPopupWindow().dismiss();
        });

        popupWindow = new PopupWindow(
                popupContent,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        popupWindow.setElevation(5.0f);
    }

    private RequestOptions createGlideOptions()
    {
        // Each call builds a new ModifiedSignatureKey stamped with the current time, so Glide's
        // cache key for the avatar depends on when the request was made; dontAnimate makes the
        // image appear without a transition.
        return new RequestOptions().signature(new ModifiedSignatureKey()).dontAnimate();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setCustomContinueOnClick(final View.OnClickListener l)
    {
        customContinueOnClick = l;
    }

    public void setCustomShowVideoOnClick(final View.OnClickListener l)
    {
        customShowVideoOnClick = l;
    }

    private void showAvatar(final DBItem item)
    {
        Drawable placeholder = null;

        // The item's local thumbnail file is tried first; Drawable.createFromPath returns null if
        // the file cannot be decoded, which falls through to the type-based icon.
        if (item.getThumbnailFile() != null)
        {
            placeholder = Drawable.createFromPath(item.getThumbnailFile().getAbsolutePath());
        }

        if (placeholder == null)
        {
            final int resId;
            // CLASS items get the class icon, both folder types get the folder icon, and every
            // other type gets the card-set icon.
            switch (item.getType())
            {
                case CLASS:
                    resId = R.drawable.classitemnormal;
                    break;

                case FOLDER_FEATURED:
                case FOLDER_NORMAL:
                    resId = R.drawable.folderitemnormal;
                    break;

                default:
                    resId = R.drawable.cardsetitemnormal;
                    break;
            }
            placeholder = ContextCompat.getDrawable(popupContent.getContext(), resId);
        }

        // hide the avatar while loading
        popupContent.setAvatarDrawable(null);

        final Drawable placeholder_ = placeholder;

        // The avatar URL is not stored on the item; it comes from the parsed payload of a
        // StatusCommand for the author, and only after that response arrives does Glide start
        // loading into the avatar view.
        ApiCommandTask.execute(
                new StatusCommand(item.getAuthor()),
                (task, response) -> glideRequestManager
                        .load(response.getParsedPayload())
                        .apply(createGlideOptions())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On failure the placeholder is shown instead, and returning true
                                // tells Glide the failure is handled, so it does not update the
                                // target itself.
                                popupContent.setAvatarDrawable(placeholder_);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Visibility must be restored here because showAvatar set the view
                                // INVISIBLE; returning false lets Glide put the loaded drawable
                                // into the view.
                                popupContent.getAvatarImageView().setVisibility(View.VISIBLE);
                                return false;
                            }
                        })
                        .into(popupContent.getAvatarImageView())
        );
    }

    public void showItem(final View view, final DBItem item, final boolean useCustomContinue)
    {
        this.useCustomContinue = useCustomContinue;
        popupContent.showItemExceptAvatar(item, useCustomContinue);

        showAvatar(item);
        // Gravity.FILL with zero offsets places the MATCH_PARENT popup over the whole window of
        // the anchor view.
        getPopupWindow().showAtLocation(
                view,
                Gravity.FILL,
                0,
                0
        );
    }

    public void stopAvatarLoading()
    {
        // Cancels any pending Glide request for the avatar view, so a load finishing later does
        // not write into it.
        glideRequestManager.clear(popupContent.getAvatarImageView());
    }
}
