/*
 * A tile in the match trainer's grid that shows a component's text, its image, or both, and colors
 * itself by answer mark. showComponent loads text and bitmap, picks full or cropped image display,
 * resets the mark and requests layout. onLayout then stretches the background and selection
 * overlay over the tile, centers the text, fits the image inside the padding and rebuilds the
 * image matrix. isTextFits and measureHeightByTextThatFits let a caller test candidate text sizes
 * against a width before applying one through setTextSize. updateMarkAndVisibility hides tiles
 * flagged as answered.
 */
package com.torvavo.flashcards.screens.trainers.match;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.gui.realization.utils.TextViewHelper;
import com.torvavo.flashcards.model.GeometrySize;
import com.torvavo.flashcards.model.trainers.TrainerComponent;
import com.torvavo.flashcards.model.trainers.TrainerMatchMode;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Convert;
import com.torvavo.flashcards.screens.trainers.BaseTrainerActivity;

import java.text.BreakIterator;
import java.util.Locale;
import java.util.Random;

public class TrainerMatchGridItemView extends ViewGroup
{

   public TrainerMatchGridItemView(final Context context)
   {
      this(context, null);
   }

   public TrainerMatchGridItemView(final Context context,final AttributeSet attrs)
   {
      this(context, attrs, 0);
   }

   public TrainerMatchGridItemView(final Context context,final AttributeSet attrs, final int defStyleAttr)
   {
      super(context, attrs, defStyleAttr);
      // Inflating attaches the layout's children to this group, so the findViewById calls below
      // depend on it running first.
      inflate(getContext(), R.layout.trainer_match_item, this);

      mBackgroundView = findViewById(R.id.v_background);
      mImageView = (ImageView) findViewById(R.id.iv_image);
      mSelectionView = findViewById(R.id.v_selection);

      mTextView = (TextView) findViewById(R.id.tv_text);

      // Both sizes are converted to pixels once; each text edge keeps their sum, e.g. 1 dp + 6 dp
      // = 7 dp.
      mContentPadding = Convert.dpToPx_i((float) CONTENT_PADDING_DP, getContext());
      mTextInnerMargin = Convert.dpToPx_i((float) TEXT_MARGIN_DP, getContext());

      setBackground(ContextCompat.getDrawable(getContext(), R.drawable.trainer_match_item_bg));

      setClickable(true);
   }

   /**
    * Takes the spec sizes whatever their mode, so the parent alone decides the tile size; only the
    * text view gets measured, in recalculateTextFrame.
    */
   @Override
   protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
   {
      setMeasuredDimension(
          MeasureSpec.getSize(widthMeasureSpec),
          MeasureSpec.getSize(heightMeasureSpec));
   }

   @Override
   protected void onLayout(
       final boolean changed,
       final int _left, final int _top, final int _right, final int _bottom)
   {
      // Empty or inverted bounds skip all child layout.
      if ((_left >= _right) || (_top >= _bottom))
         return;

      final int WIDTH = _right - _left;
      final int HEIGHT = _bottom - _top;

      mBackgroundView.layout(0, 0, WIDTH, HEIGHT);
      mSelectionView.layout(0, 0, WIDTH, HEIGHT);

      recalculateTextFrame(WIDTH, HEIGHT);

      final int IMG_LEFT = mContentPadding;
      final int IMG_RIGHT = WIDTH - mContentPadding;
      final int IMG_TOP = mContentPadding;
      final int IMG_BOTTOM = HEIGHT - mContentPadding;
      final int IMG_W = IMG_RIGHT - IMG_LEFT;
      final int IMG_H = IMG_BOTTOM - IMG_TOP;

      // When padding leaves no room, the image keeps its old bounds and matrix.
      if ((IMG_LEFT >= IMG_RIGHT) || (IMG_TOP >= IMG_BOTTOM))
         return;

      mImageView.layout(IMG_LEFT, IMG_TOP, IMG_RIGHT, IMG_BOTTOM);

      recalculateImageMatrix(IMG_W, IMG_H);
   }

   private void recalculateTextFrame()
   {
      recalculateTextFrame(getWidth(), getHeight());
   }

   /**
    * Centers the text at its natural size within the width left after margins. With W=200, H=100,
    * a 14 px margin and text measuring 120x40, the frame is 40,30 to 160,70. The explicit EXACTLY
    * measure is needed because onMeasure never measures children; the height is not clamped, so
    * text taller than H gets a negative top.
    */
   private void recalculateTextFrame(final int W, final int H)
   {
      if ((W <= 0) || (H <= 0))
         return;

      if (0 < mTextView.getText().length())
      {
         final GeometrySize SIZE = TextViewHelper
             .measureSize(mTextView, null, null, W - (2 * getTextMarginX()));

         final int TEXT_L = (W - SIZE.getWidth()) / 2;
         final int TEXT_T = (H - SIZE.getHeight()) / 2;
         final int TEXT_R = TEXT_L + SIZE.getWidth();
         final int TEXT_B = TEXT_T + SIZE.getHeight();

         mTextView.measure(
             MeasureSpec.makeMeasureSpec(TEXT_R - TEXT_L, MeasureSpec.EXACTLY),
             MeasureSpec.makeMeasureSpec(TEXT_B - TEXT_T, MeasureSpec.EXACTLY));

         mTextView.layout(TEXT_L, TEXT_T, TEXT_R, TEXT_B);
      }
      else
      {
         // Empty text simply covers the whole tile.
         mTextView.layout(0, 0, W, H);
      }
   }

   public TrainerComponent getComponent()
   {
      return mComponent;
   }

   /**
    * Horizontal and vertical margins are the same sum, used per side.
    */
   private int getTextMarginX()
   {
      return mContentPadding + mTextInnerMargin;
   }

   private int getTextMarginY()
   {
      return mContentPadding + mTextInnerMargin;
   }

   public boolean isAnswered()
   {
      return mAnswered;
   }

   public void setAnswered(final boolean answered)
   {
      mAnswered = answered;
   }

   /**
    * Empty text always fits. Without an iterator from showComponent, one is built for the default
    * locale and mLanguage is set to match, so the next showComponent compares against it.
    */
   public boolean isTextFits(final int W, final float textSizeToTest)
   {
      if (0 >= mTextView.getText().length())
         return true;

      if (null == mWordBreakIterator)
      {
         final Locale LOCALE = Locale.getDefault();
         mLanguage = LOCALE.getLanguage();
         mWordBreakIterator = BreakIterator.getWordInstance(LOCALE);
      }

      return TextViewHelper.isTextFitsWidth(
          mTextView,
          mWordBreakIterator,
          W - (2 * getTextMarginX()),
          textSizeToTest);
   }

   /**
    * Returns the text height at the tested size plus both vertical margins; empty text yields just
    * the two margins.
    */
   public int measureHeightByTextThatFits(final int W, final float textSizeToTest)
   {
      int H = 0;

      if (0 < mTextView.getText().length())
      {
         H = TextViewHelper.measureSize(
             mTextView,
             null,
             textSizeToTest,
             W - (2 * getTextMarginX()))
             .getHeight();
      }

      return H + (2 * getTextMarginY());
   }

   /**
    * Any non-neutral mark selects the tile and dims the image to round(0.6 * 255) = 153 alpha.
    * CORRECT shows the overlay unselected with the mark color, falling back to the default when
    * that is null; INCORRECT shows it selected with default text; the other marks hide it.
    */
   public void setMark(final BaseTrainerActivity.AnswerMark answerMark)
   {
      float imageAlpha;

      if (answerMark == BaseTrainerActivity.AnswerMark.NEUTRAL)
      {
         setSelected(false);
         imageAlpha = 1.0f;
      }
      else
      {
         setSelected(true);
         imageAlpha = 0.6f;
      }

      mImageView.setImageAlpha(Math.round(imageAlpha * 255.0f));

      Integer answerMarkColor;
      final int DEFAULT_COLOR = ContextCompat.getColor(getContext(), R.color.TrainerTextDefault);

      switch (answerMark)
      {
         case CORRECT:
            mSelectionView.setVisibility(VISIBLE);
            mSelectionView.setSelected(false);

            answerMarkColor = BaseTrainerActivity.AnswerMark.getAnswerMarkColor(getContext(), answerMark);
            mTextView.setTextColor(answerMarkColor != null ? answerMarkColor : DEFAULT_COLOR);
            break;

         case NEUTRAL:
         case SELECTED:
         case WARNING:
            mSelectionView.setVisibility(GONE);
            mTextView.setTextColor(DEFAULT_COLOR);
            break;

         case INCORRECT:
            mSelectionView.setVisibility(VISIBLE);
            mSelectionView.setSelected(true);
            mTextView.setTextColor(DEFAULT_COLOR);
            break;

         default:
            // An unknown mark is reported in debug and then drawn as if neutral.
            Assert.debug(false, "Unexpected mark: %s", answerMark);
            mSelectionView.setVisibility(GONE);
            mTextView.setTextColor(DEFAULT_COLOR);
            break;
      }
   }

   /**
    * Returns early on an unchanged value, so a new random cell is chosen only when switching into
    * cropped mode; a new component shown in the same cropped mode keeps the earlier cell.
    */
   public void setShowFullImage(final boolean showFullImage)
   {
      if (mShowFullImage == showFullImage)
         return;

      mShowFullImage = showFullImage;

      if (showFullImage)
      {
         mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      }
      else
      {
         // Pick one random cell of a 2 x 3 grid over the image
         final Random RANDOM = new Random();
         // X offset is 0 or 0.5 and Y offset 0, 1/3 or 2/3 of the image, the top-left corner of
         // the chosen cell.
         mImagePartX = (float) RANDOM.nextInt(2) / 2.0f;
         mImagePartY = (float) RANDOM.nextInt(3) / 3.0f;
         mImageView.setScaleType(ImageView.ScaleType.MATRIX);
      }

      // Null sizes make the matrix use the image view's current width and height.
      recalculateImageMatrix(null, null);
   }

   /**
    * The size is in pixels; the text frame is rebuilt at once against the current tile size.
    */
   public void setTextSize(final float textSize)
   {
      mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      recalculateTextFrame();
   }

   /**
    * The bitmap is decoded on the calling thread. It is set before setShowFullImage because the
    * matrix step returns early without a drawable. QUIZ mode crops, all others show the full
    * image.
    */
   public void showComponent(final TrainerComponent component, final TrainerMatchMode mode)
   {
      setAnswered(false);

      mComponent = component;

      mTextView.setText(component.getTextDisplay());
      mTextView.setVisibility(Compare.stringIsEmpty(mTextView.getText().toString()) ? GONE : VISIBLE);

      // A file that is missing or can't be decoded counts as no image.
      final Bitmap bitmap = null == component.getImagePath() ? null : BitmapFactory.decodeFile(component.getImagePath());
      if (null != bitmap)
      {
         mImageView.setImageBitmap(bitmap);
         mImageView.setVisibility(VISIBLE);
      }
      else
      {
         mImageView.setImageDrawable(null);
         mImageView.setVisibility(GONE);
      }

      setShowFullImage(TrainerMatchMode.QUIZ != mode);
      setMark(BaseTrainerActivity.AnswerMark.NEUTRAL);

      // The word iterator is rebuilt only when the component's language differs from the cached
      // one.
      if ((mWordBreakIterator == null) || !Compare.objectsEqual(mLanguage, component.getLanguage()))
      {
         mLanguage = component.getLanguage();
         mWordBreakIterator = BreakIterator.getWordInstance(Utils.localeWithLanguage(component.getLanguage()));
      }

      setVisibility(VISIBLE);
      // Triggers onLayout so the new text is re-centered and the image matrix refit.
      requestLayout();
   }

   /**
    * In full mode an identity matrix is set. In cropped mode the scale makes the image at least 2
    * frame widths and 3 frame heights: a 400x600 image in a 100x100 frame gives SCALE 0.5 and a
    * 200x300 image; with offsets 0.5 and 2/3 it shifts by -100,-200, showing the bottom-right
    * cell.
    */
   private void recalculateImageMatrix(final Integer frameW, final Integer frameH)
   {
      if (null == mImageView.getDrawable())
         return;

      final Matrix imageMatrix = new Matrix();

      if (!mShowFullImage)
      {
         final int IMG_W = mImageView.getDrawable().getIntrinsicWidth();
         final int IMG_H = mImageView.getDrawable().getIntrinsicHeight();
         final int FRAME_W = null != frameW ? frameW : mImageView.getWidth();
         final int FRAME_H = null != frameH ? frameH : mImageView.getHeight();

         // Scale so that one cell of the 2 x 3 grid covers the frame
         final float SCALE = Math.max(2.0f * FRAME_W / (float) IMG_W,
             3.0f * FRAME_H / (float) IMG_H);

         imageMatrix.postScale(SCALE, SCALE);
         imageMatrix.postTranslate(
             -mImagePartX * (float) IMG_W * SCALE,
             -mImagePartY * (float) IMG_H * SCALE);
      }

      mImageView.setImageMatrix(imageMatrix);
   }

   /**
    * INVISIBLE keeps the tile's grid slot; only showComponent makes it visible again.
    */
   public void updateMarkAndVisibility()
   {
      // Hide answered items before resetting the mark
      if ((getVisibility() == VISIBLE) && isAnswered())
      {
         setVisibility(INVISIBLE);
      }

      setMark(BaseTrainerActivity.AnswerMark.NEUTRAL);
   }

   /**
    * Pressed state shows immediately instead of waiting for a possible scroll.
    */
   @Override
   public boolean shouldDelayChildPressedState()
   {
      return false;
   }

   private View   mBackgroundView;
   private View   mSelectionView;
   private TextView mTextView;
   private ImageView mImageView;
   /**
    * Cached together with mLanguage, the language it was built for.
    */
   private BreakIterator mWordBreakIterator;

   private TrainerComponent mComponent;

   private String mLanguage;

   private boolean mAnswered;
   /**
    * Starts true so the first switch to cropped mode picks a random cell.
    */
   private       boolean   mShowFullImage = true;
   private       int       mTextInnerMargin;
   private       int       mContentPadding;
   private       float     mImagePartX;
   private       float     mImagePartY;

   private static final int CONTENT_PADDING_DP    = 1;
   private static final int TEXT_MARGIN_DP        = 6;

}
