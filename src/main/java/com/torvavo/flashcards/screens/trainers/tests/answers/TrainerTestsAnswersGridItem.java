/*
 * Extends the answer item with an image area. A container's height is set by the grid fragment, an
 * image view is fitted inside it with its aspect ratio kept, and an overlay of the same size draws
 * a colored frame when the answer is marked. setImageContainerHeight sets the container height,
 * then fits the image into the item's inner width and that height, storing the result in
 * measureImageSize. The fragment reads that value to compute row heights. showTrainerComponent
 * also loads the image from a file path, in addition to the text handled by the base class.
 */
package com.torvavo.flashcards.screens.trainers.tests.answers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvavo.flashcards.model.GeometrySize;
import com.torvavo.flashcards.model.trainers.TrainerComponent;

import java.util.Locale;

public class TrainerTestsAnswersGridItem extends TrainerTestsAnswersBaseItem {
    private FrameLayout imageContainer;
    private View imageOverlay;
    private ImageView imageView;
    private LinearLayout layout;

    private GeometrySize measureImageSize;
    private int measureImageContainerHeight;


    TrainerTestsAnswersGridItem(
            final LinearLayout layout,
            final FrameLayout imageContainer,
            final View imageOverlay,
            final ImageView imageView,
            final TextView textView) {

        super(layout, textView);

        this.imageContainer = imageContainer;
        this.imageOverlay = imageOverlay;
        this.imageView = imageView;
        this.layout = layout;

        // The starting values are the views' current sizes, which are 0 before layout.
        measureImageContainerHeight = getImageContainer().getHeight();
        measureImageSize = new GeometrySize(getImageView().getWidth(), getImageView().getHeight());
    }

    private FrameLayout getImageContainer() {
        return imageContainer;
    }

    private View getImageOverlay() {
        return imageOverlay;
    }

    private ImageView getImageView() {
        return imageView;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    @Override
    protected ViewGroup getLayoutAsViewGroup() {
        return getLayout();
    }

    GeometrySize getMeasureImageSize() {
        return measureImageSize;
    }

    private int getMeasureImageContainerHeight() {
        return measureImageContainerHeight;
    }

    @SuppressWarnings("SameParameterValue")
    private void setImageViewSizeToFit(final GeometrySize maxSize) {
        final Drawable image = (getImageView() != null) ? getImageView().getDrawable() : null;
        if ((null != image) && (null != getImageContainer())) {
            // setup image view size, keeping aspect ratio within maxSize
            final double ratioY = image.getIntrinsicHeight() / (double)maxSize.getHeight();
            final double ratioX = image.getIntrinsicWidth() / (double)maxSize.getWidth();
            final double ratio = Math.max(ratioX, ratioY);

            measureImageSize = new GeometrySize(
                    (int)Math.floor(image.getIntrinsicWidth() / ratio),
                    (int)Math.floor(image.getIntrinsicHeight() / ratio)
            );
        } else {
            // With no drawable or no container the size is zero, so this image adds no height to
            // its row in the fragment.
            measureImageSize = new GeometrySize(0, 0);
        }

        if (null != getImageView()) {
            final ViewGroup.LayoutParams imageLP = getImageView().getLayoutParams();
            imageLP.height = getMeasureImageSize().getHeight();
            imageLP.width = getMeasureImageSize().getWidth();

            // The overlay is sized like the image so that the mark frame surrounds exactly the
            // picture.
            final ViewGroup.LayoutParams imageOverlayLP = getImageOverlay().getLayoutParams();
            imageOverlayLP.height = getMeasureImageSize().getHeight();
            imageOverlayLP.width = getMeasureImageSize().getWidth();
        }
    }

    /**
     * Set image container's actual height to adjust it to set of other answers' images
     * @param newHeight new image container's height to set. If null drawable's height will be taken
     */
    void setImageContainerHeight(final @Nullable Integer newHeight) {

        if (null == newHeight) {
            measureImageContainerHeight = (null != getImageView() && null != getImageView().getDrawable())
                    ? getImageView().getDrawable().getIntrinsicHeight()
                    : 0;
        } else {
            measureImageContainerHeight = newHeight;
        }

        // The container height is set before the fit below, which uses it as the height limit.
        getImageContainer().getLayoutParams().height = getMeasureImageContainerHeight();

        setImageViewSizeToFit(new GeometrySize(
                (getSize(false).getWidth()
                        - getLayout().getPaddingLeft() - getImageContainer().getPaddingLeft()
                        - getImageContainer().getPaddingRight() - getLayout().getPaddingRight()),
                getMeasureImageContainerHeight()
        ));
    }

    @Override
    public void mark(Integer markColor) {
        super.mark(markColor);

        // An unmarked answer hides its overlay; the base class has already set the text color.
        if (null == markColor) {
            getImageOverlay().setVisibility(View.GONE);
        } else {
            getImageOverlay().setVisibility(View.VISIBLE);

            if (getImageOverlay().getBackground() instanceof GradientDrawable) {
                // mutate gives this view its own drawable state, so changing the stroke color does
                // not change other views that share the same background.
                final GradientDrawable bgDrawable  = (GradientDrawable)getImageOverlay().getBackground().mutate();
                final Rect bgPadding = new Rect();
                bgDrawable.getPadding(bgPadding);
                bgDrawable.setStroke(bgPadding.left, markColor); //bgPadding.left == stroke width
            } else {
                Log.e("TESTS",
                        String.format(Locale.getDefault(), "GradientDrawable expected as background, got %s", getImageOverlay().getBackground())
                );
            }
        }
    }

    @Override
    public void showTrainerComponent(final TrainerComponent component) {
        super.showTrainerComponent(component);

        if (component != null) {
            // decodeFile returns null for a missing or unreadable file, which clears any previous
            // image.
            final Bitmap bitmap = BitmapFactory.decodeFile(component.getImagePath());
            if (null == bitmap) {
                getImageView().setImageDrawable(null);
            } else {
                getImageView().setImageBitmap(bitmap);
            }

            // The image view is hidden when nothing was loaded, so it takes no space. A null
            // component leaves the image untouched while the base class hides the whole layout.
            if (null == getImageView().getDrawable()) {
                getImageView().setVisibility(View.GONE);
            } else {
                getImageView().setVisibility(View.VISIBLE);
            }
        }
    }
}
