/*
 * Lets the user build a sentence by dragging word chips, which are child views, from centered rows
 * in the lower half up into rows that start at containerTopY. The order of mWordsPlaced is the
 * sentence. layoutWords picks one text size for all words by a binary search with
 * TrainerComposeHeightCalculator, and derives margins and paddings from that size. It then
 * positions the unplaced words and their placeholders. layoutPlacedWords flows the placed words
 * left to right, leaves a gap where a dragged word would land, and records that slot in
 * mWordPlacementIndex. onTouchEvent hit-tests on ACTION_DOWN, moves the word on ACTION_MOVE and
 * calls placedWordAdd or placedWordDrop on ACTION_UP or ACTION_CANCEL, each of which relays the
 * placed words and notifies the listener.
 */
package com.torvavo.flashcards.screens.trainers.compose;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.realization.utils.TextViewHelper;
import com.torvavo.flashcards.model.GeometrySize;
import com.torvavo.flashcards.model.utils.Convert;

import java.util.ArrayList;
import java.util.List;

public class WordsViewGroup extends ViewGroup {
  /**
   * Dragging starts once the pointer moves more than this in x or in y since ACTION_DOWN; the
   * constructor converts it to px.
   */
  private static final int DRAG_THRESHOLD_DP = 2;
  private static final int ANSWER_TEXT_SIZE_MAX_SP = 38;
  private static final int ANSWER_TEXT_SIZE_MIN_SP = 4;
  private OnSentenceChangedListener mOnSentenceChangedListener;
  /**
   * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; while set, layoutPlacedWords
   * leaves this word out of the flow and reserves a gap for it instead.
   */
  private WordView mWordTouched;
  /**
   * Pointer position at ACTION_DOWN in this view's coordinates; null means no gesture is in
   * progress.
   */
  private Point mGestureStartPoint;
  /**
   * Finger offset inside the touched word, so the word keeps that offset under the finger while
   * dragged.
   */
  private Point mGrabPoint = new Point();
  private TrainerComposeHeightCalculator mHeightCalculator = new TrainerComposeHeightCalculator();
  private Paint mPaintBrush;
  /**
   * Reset on ACTION_DOWN; once true it stays true until the gesture ends.
   */
  private boolean mIsDragging = false;
  private ArrayList<WordView> mWordsPlaced = new ArrayList<>();
  /**
   * Insertion slot for the touched word, counted as if the touched word were removed from
   * mWordsPlaced; -1 means no slot, and layoutPlacedWords resets it on every call.
   */
  private int mWordPlacementIndex = -1;
  private int mDragThreshold;
  private ArrayList<WordView> mWords = new ArrayList<>();
  private WordsSettings mWordsSettings = new WordsSettings();

  public WordsViewGroup(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    mDragThreshold = Convert.dpToPx_i(DRAG_THRESHOLD_DP, context);
    mWordsSettings.textSizeMaximum = Convert.spToPx_i(ANSWER_TEXT_SIZE_MAX_SP, getContext());
    mWordsSettings.textSizeMinimum = Convert.spToPx_i(ANSWER_TEXT_SIZE_MIN_SP, getContext());

    // Dragged and animated words may be drawn outside their own bounds. setWillNotDraw(false) is
    // needed because a ViewGroup skips onDraw by default, and onDraw draws the row lines.
    setClipChildren(false);
    setClipToPadding(false);

    setWillNotDraw(false);
  }

  /**
   * Width of "_" in the default typeface at this size; it is the unit for margins and paddings, so
   * spacing scales with the text. The cast truncates.
   */
  private int calculateBaseMetric(final int textSize) {
    TextPaint tp = new TextPaint();
    tp.density = getResources().getDisplayMetrics().density;
    tp.setTypeface(Typeface.DEFAULT);
    tp.setTextSize(textSize);

    return (int) tp.measureText("_");
  }

  @NonNull
  private static Point calculateWordMargin(final int baseMetric) {
    Point margin = new Point();
    margin.x = Math.round(baseMetric * 7 / 12.0f);
    margin.y = Math.round(baseMetric * 2 / 3.0f);
    return margin;
  }

  @NonNull
  private static Point calculateWordPadding(final int baseMetric) {
    Point padding = new Point();
    padding.x = Math.round(baseMetric * 3 / 4.0f);
    padding.y = Math.round(baseMetric / 3.0f);
    return padding;
  }

  /**
   * Subtracts this view's location in the window; for example, window point (300, 500) with the
   * view at (0, 200) becomes (300, 300).
   */
  public Point convertWindowPosition(final int windowX, final int windowY) {
    int[] pos = new int[] {0, 0};
    getLocationInWindow(pos);
    return new Point(windowX - pos[0], windowY - pos[1]);
  }

  /**
   * Walks back from the end past the touched word; returns null when the list is empty or holds
   * only the touched word.
   */
  public WordView getPlacedWordLastNonTouched() {
    int i = mWordsPlaced.size() - 1;
    while (i >= 0 && mWordsPlaced.get(i) == mWordTouched) {
      i--;
    }
    if (i >= 0) {
      return mWordsPlaced.get(i);
    }
    return null;
  }

  public String getPlacedSentence() {
    StringBuilder sb = new StringBuilder();
    for (WordView wordView : getWordsPlaced()) {
      if (sb.length() > 0) {
        sb.append(" ");
      }
      sb.append(wordView.getText());
    }
    return sb.toString();
  }

  /**
   * Returns the internal list itself, so changes made by a caller change the placement state.
   */
  public List<WordView> getWordsPlaced() {
    return mWordsPlaced;
  }

  /**
   * A word is kept only if its exact text is in correctWords. Every other word is dropped silently
   * back to its placeholder and hidden, and ACTION_DOWN skips hidden words, so they can't be
   * picked again.
   */
  public void hideWordsExcept(List<String> correctWords) {
    for (WordView wordView : mWords) {
      if (!correctWords.contains(wordView.getText().toString())) {
        placedWordDrop(wordView, true);
        wordView.setVisibility(View.INVISIBLE);
      } else {
        wordView.setVisibility(View.VISIBLE);
      }
    }
    layoutPlacedWords(false);
  }

  public boolean isTouchedWordLastPlaced() {
    // With a non-empty list, indexOf returns -1 for an unplaced touched word, which never equals
    // size - 1.
    return (mWordsPlaced.size() > 0 && mWordsPlaced.indexOf(mWordTouched) == mWordsPlaced.size()
        - 1);
  }

  /**
   * Inserts at the slot found during the drag, or appends when there is none, as after a tap.
   * Example: [A, B, C] with C dragged to slot 0 becomes [A, B] after the removal, then [C, A, B].
   * A word already at its slot leaves the list unchanged, but the layout and the notification
   * still run.
   */
  public void placedWordAdd(final WordView wordView) {
    int index = mWordsPlaced.indexOf(wordView);

    if (-1 == index || index != mWordPlacementIndex) {
      if (-1 != index) {
        mWordsPlaced.remove(index);
      }

      if (mWordPlacementIndex >= 0 && mWordPlacementIndex <= mWordsPlaced.size()) {
        mWordsPlaced.add(mWordPlacementIndex, wordView);
      } else {
        mWordsPlaced.add(wordView);
      }
    }
    layoutPlacedWords(false);
    postSentenceChanged();
  }

  /**
   * Does nothing if the word isn't placed. isSilent snaps the word to its placeholder at once;
   * otherwise a WordAnimation runs for it.
   */
  public void placedWordDrop(final WordView wordView, final boolean isSilent) {
    int index = mWordsPlaced.indexOf(wordView);
    if (index < 0) {
      return;
    }

    if (index <= mWordPlacementIndex) {
      mWordPlacementIndex--;
    }
    mWordsPlaced.remove(wordView);
    if (isSilent) {
      wordView.setPosition(wordView.getPlaceholderPosition());
    } else {
      wordView.startAnimation(new WordAnimation(wordView));
    }

    layoutPlacedWords(false);
    postSentenceChanged();
  }

  public void postSentenceChanged() {
    if (mOnSentenceChangedListener != null) {
      mOnSentenceChangedListener.onSentenceChanged();
    }
  }

  public void setOnSentenceChangedListener(final OnSentenceChangedListener onSentenceChangedListener) {
    this.mOnSentenceChangedListener = onSentenceChangedListener;
  }

  /**
   * Clears all state and children. The new WordViews become children only in the next layoutWords
   * pass, which runs because textSizeRendering is set to null and a layout is requested. The
   * listener sees the now empty sentence.
   */
  public void setWords(final List<String> wordPromtedList) {
    mWords.clear();
    mWordsPlaced.clear();
    mWordTouched = null;
    removeAllViews();

    for (String wordPromted : wordPromtedList) {
      WordView wv = new WordView(getContext());
      wv.setText(wordPromted);
      mWords.add(wv);
    }

    postSentenceChanged();
    mWordsSettings.textSizeRendering = null;
    requestLayout();
  }

  public void setWordsContainersTopY(final int containerTopY) {
    // Only a change forces the text size to be recomputed.
    if (mWordsSettings.containerTopY != containerTopY) {
      mWordsSettings.containerTopY = containerTopY;
      mWordsSettings.textSizeRendering = null;
      requestLayout();
    }
  }

  public void setWordsMarkColor(final Integer color) {
    // null restores the default color; ACTION_DOWN calls this with null to clear any marking.
    int colorReady =
        (color != null) ? color : ContextCompat.getColor(getContext(), R.color.TrainerComposeWordsDefault);
    for (WordView wordView : mWords) {
      wordView.setTextColor(colorReady);
    }
  }

  /**
   * Positions the placed words in rows relative to containerTopY, skipping the touched word and
   * reserving a gap for it where its vertical center and left edge fall. Unless isSilent, moves
   * are animated.
   */
  public void layoutPlacedWords(final boolean isSilent) {
    mWordPlacementIndex = -1;

    // Nothing to lay out without a root view.
    if (getRootView() == null) {
      return;
    }

    // Nothing to lay out without words.
    if (mWords.size() == 0) {
      return;
    }

    Point containerPosition = new Point(0, mWordsSettings.containerTopY);

    Rect touchedWordRect = null;
    if (mWordTouched != null) {
      int x = mWordTouched.getPositionX() - containerPosition.x;
      int y = mWordTouched.getPositionY() - containerPosition.y;
      GeometrySize touchedWordSize = mWordTouched.getSize();
      // The touched word's rectangle, relative to the container like the row coordinates below.
      touchedWordRect = new Rect(x, y, x + touchedWordSize.getWidth(), y + touchedWordSize.getHeight());
    }

    // Bottom of the previous row (0 for the first row) and bottom of the current row.
    int rowTopY = 0;
    // Rows are mWordsSettings.height tall and separated by margin.y.
    int rowBottomY = mWordsSettings.height;
    // Calculate the position of each visual component.
    int x = 0;
    for (WordView wordView : mWordsPlaced) {

      // We must ignore the word we touched. We will take care of separate placement.
      if (wordView == mWordTouched) {
        continue;
      }

      // If this is not the first word in the row, add the margin before it.
      if (x > 0) {
        x += mWordsSettings.margin.x;
      }

      GeometrySize wordSize = wordView.getSize();

      // If the next word does not fit by width - transfer it to the next row.
      if (x + wordSize.getWidth() > getWidth()) {
        // The touched word may go at the end of the current row.
        if (touchedWordRect != null
            && touchedWordRect.top + touchedWordRect.height() / 2 >= rowTopY
            && touchedWordRect.top + touchedWordRect.height() / 2 < rowBottomY
            && touchedWordRect.left >= x) {
          mWordPlacementIndex = placementIndexOf(wordView);
        }

        x = 0;
        rowTopY = rowBottomY;
        rowBottomY = rowBottomY + mWordsSettings.margin.y + mWordsSettings.height;
      }

      int currentX = wordView.getPositionX();
      int currentY = wordView.getPositionY();
      // Compares against an animation's target, so a word already heading to the right place is
      // not restarted.
      if (wordView.getWordAnimation() != null) {
        currentX = wordView.getWordAnimation().getTargetPosition().x;
        currentY = wordView.getWordAnimation().getTargetPosition().y;
      }

      // The touched word may go before this word: leave room for it.
      if (touchedWordRect != null
          && mWordPlacementIndex < 0
          && touchedWordRect.top + touchedWordRect.height() / 2 >= rowTopY
          && touchedWordRect.top + touchedWordRect.height() / 2 < rowBottomY
          && touchedWordRect.left > x - mWordsSettings.margin.x
          && touchedWordRect.left <= x + wordSize.getWidth()) {
        mWordPlacementIndex = placementIndexOf(wordView);
        x += touchedWordRect.width() + mWordsSettings.margin.x;
        if (x + wordSize.getWidth() > getWidth()) {
          x = 0;
          rowTopY = rowBottomY;
          rowBottomY = rowBottomY + mWordsSettings.margin.y + mWordsSettings.height;
        }
      }

      int newX = containerPosition.x + x;
      // Row tops after the first add margin.y to the previous row bottom. Example: height 50,
      // margin 16 puts row 2 at 66 and row 3 at 132.
      int newY = containerPosition.y + (rowTopY > 0 ? rowTopY + mWordsSettings.margin.y : 0);
      // isSilent places every word even when it hasn't moved.
      if (newX != currentX || newY != currentY || isSilent) {
        if (isSilent) {
          wordView.setPosition(newX, newY);
        } else {
          WordAnimation wordAnimation = new WordAnimation(new Point(newX, newY), wordView);
          wordView.startAnimation(wordAnimation);
        }
      }

      // Set up a point for the next word.
      x += wordSize.getWidth();
    }

    // No slot found inside the rows: the touched word may go at the end, on a new row if it
    // doesn't fit after the last word.
    if (touchedWordRect != null && mWordPlacementIndex < 0) {
      // If the touched word does not fit after the last word, it goes to the next row.
      if (x + mWordsSettings.margin.x + touchedWordRect.width() > getWidth()) {
        x = 0;
        rowBottomY += mWordsSettings.margin.y + mWordsSettings.height;
      }

      // The touched word is placed after the last word.
      if (touchedWordRect.top + touchedWordRect.height() / 2 < rowBottomY
          && touchedWordRect.left > x - mWordsSettings.margin.x) {
        // The touched word is not counted when it is already placed, because placedWordAdd removes
        // it before inserting.
        int touchedCount = (-1 != mWordsPlaced.indexOf(mWordTouched) ? 1 : 0);
        mWordPlacementIndex = mWordsPlaced.size() - touchedCount;
      }
    }
  }

  /**
   * Example: for [A, T, B, C] with T touched, C (index 3) gives 2; after T is removed C is at 2,
   * so inserting there puts T before C.
   */
  private int placementIndexOf(final WordView wordView) {
    int index = mWordsPlaced.indexOf(wordView);
    int touchedIndex = mWordsPlaced.indexOf(mWordTouched);
    // placedWordAdd removes the touched word before inserting it, so it is not counted before this
    // word.
    return (touchedIndex != -1 && touchedIndex < index) ? index - 1 : index;
  }

  /**
   * Sizing uses the lower field, half the view height minus containerTopY. The text size,
   * children, paddings and row height are recomputed only when the size is unset or the field
   * changed. Each unplaced word is then set in centered rows.
   */
  private void layoutWords(final Integer viewWidth, final Integer viewHeight) {
    // Nothing to lay out without a root view.
    if (getRootView() == null) {
      return;
    }

    // Nothing to lay out without words.
    if (mWords.size() == 0) {
      return;
    }

    int width = (viewWidth == null ? getWidth() : viewWidth);
    int height = (viewHeight == null ? getHeight() : viewHeight);
    // Example: a height of 800 with containerTopY 40 gives a field of 360; the unplaced rows start
    // at y = 360 + 80 = 440, that is 400 + 40.
    height = height / 2 - mWordsSettings.containerTopY;

    // Do not do anything at zero for one of the dimensions.
    if (width <= 0 || height <= 0) {
      return;
    }

    // Pick the text size so that the words fit.
    if (mWordsSettings.textSizeRendering == null
        || !mHeightCalculator.hasFieldSize(width, height)) {
      mHeightCalculator.setFieldSize(width, height);

      updateTextSizeAndRowsToFit();

      // Margins and paddings depend on the text size.
      int wordPaddingValue = calculateBaseMetric(mWordsSettings.textSizeRendering);
      mWordsSettings.margin = calculateWordMargin(wordPaddingValue);
      mWordsSettings.padding = calculateWordPadding(wordPaddingValue);

      // Apply the new text size to the words.
      int wordHeightMax = 0;
      for (WordView wordView : mWords) {
        wordView.setPadding(
            mWordsSettings.padding.x,
            mWordsSettings.padding.y,
            mWordsSettings.padding.x,
            mWordsSettings.padding.y);
        wordView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mWordsSettings.textSizeRendering);

        // The placeholder is added before its word, so the word is drawn above it.
        if (wordView.getPlaceholderView().getParent() == null) {
          addView(wordView.getPlaceholderView());
        }

        if (wordView.getParent() == null) {
          addView(wordView);
        }

        wordView.updateSize();
        wordHeightMax = Math.max(wordView.getSize().getHeight(), wordHeightMax);
      }

      // The row height is the tallest word; layoutPlacedWords and onDraw use it.
      mWordsSettings.height = wordHeightMax;
      layoutPlacedWords(false);
    }

    int startX;
    int currentRow_width = 0;
    int startRow_i = 0;
    int y = height + mWordsSettings.containerTopY * 2;

    // Runs one step past the last word, with isInRange false, to flush the last row.
    for (int i = 0; ; i++) {
      boolean isInRange = (i < mWords.size());

      int wordWidth = 0;
      if (isInRange) {
        wordWidth = mWords.get(i).getSize().getWidth();
        if (i > startRow_i) {
          wordWidth += mWordsSettings.margin.x;
        }
      }

      if (!isInRange
          || (currentRow_width + wordWidth > width
              && i > startRow_i)) // A word does not fit in a row.
      {
        // End of the row: center its words.
        startX = (width - currentRow_width) / 2;
        for (int i2 = startRow_i; i2 < i; i2++) {
          WordView wordView = mWords.get(i2);
          // Placeholders are always set; the word itself moves only when it is neither placed nor
          // being dragged.
          if (-1 == mWordsPlaced.indexOf(wordView) && mWordTouched != wordView) {
            wordView.setPosition(startX, y);
          }
          wordView.setPlaceholderPosition(startX, y);
          startX += mWordsSettings.margin.x + wordView.getSize().getWidth();
        }

        // Move to the next row.
        y += mWordsSettings.height + mWordsSettings.margin.y;

        startRow_i = i;
        currentRow_width = 0;

        // The word opens the new row, so no margin goes before it.
        if (isInRange) {
          // Removes the margin added earlier, since this word now opens a row.
          wordWidth -= mWordsSettings.margin.x;
        }
      }

      // All words are laid out.
      if (!isInRange) {
        break;
      }

      currentRow_width += wordWidth;
    }

    invalidate();
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    super.onDraw(canvas);

    // Nothing to draw without rows.
    if (mWordsSettings.rowsCount <= 0) {
      return;
    }

    // Prepare the brush.
    if (mPaintBrush == null) {
      mPaintBrush = new Paint();
      mPaintBrush.setColor(ContextCompat.getColor(getContext(), R.color.TrainerComposeLine));
    }

    // Draw a line under each row.
    int y = mWordsSettings.containerTopY + mWordsSettings.height;
    for (int i = 0; i < mWordsSettings.rowsCount; i++) {
      canvas.drawLine(0, y, getWidth(), y, mPaintBrush);
      y += mWordsSettings.height + mWordsSettings.margin.y;
    }
  }

  @Override
  protected void onLayout(
      final boolean isChanged, final int left, final int top, final int right, final int bottom) {
    layoutWords((right - left), (bottom - top));
  }

  @Override
  protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    layoutWords(w, h);
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {

    if (!isEnabled()) {
      // When disabled, the default handling applies and no word can be picked.
      return super.onTouchEvent(event);
    }

    final int action = event.getActionMasked();
    // Raw coordinates are used so the position stays stable while the touched word moves under the
    // finger.
    Point pointRoot =
        convertWindowPosition(
            Math.round(event.getRawX()), Math.round(event.getRawY()));

    // Finger raised or gesture cancelled: place or drop the touched word.
    if ((MotionEvent.ACTION_CANCEL == action || MotionEvent.ACTION_UP == action)
        && mGestureStartPoint != null
        && mWordTouched != null) {
      boolean isDrop;

      // If the dragged word stands on the board.
      if (-1 != mWordsPlaced.indexOf(mWordTouched)) {
        // Drop unless it was dragged to a valid place.
        isDrop = (mWordPlacementIndex < 0 || mWordPlacementIndex >= mWordsPlaced.size() || !mIsDragging);

        // The last placed word is dropped when dragged below the other placed words.
        if (!isDrop && isTouchedWordLastPlaced()) {
          // The edge of the last word that was not dragged.
          int y;
          WordView lastWord = getPlacedWordLastNonTouched();

          // If there is another one, then we take it.
          if (lastWord != null) {
            y = lastWord.getPositionY() + lastWord.getSize().getHeight();
          } else {
            y =
                mWordsSettings.containerTopY
                    + mWordTouched.getSize().getHeight();
          }
          isDrop = (mWordTouched.getPositionY() + mWordTouched.getSize().getHeight() / 2 > y);
        }
      } else {
        // Word from the outside - always add.
        isDrop = false;
      }

      // Cleared before adding or dropping, so the layout they run treats the word as an ordinary
      // placed word and not as a gap.
      final WordView wordView = mWordTouched;
      mGestureStartPoint = null;
      mWordTouched = null;

      if (isDrop) {
        placedWordDrop(wordView, false);
      } else {
        placedWordAdd(wordView);
      }

      return true;
    }

    if (MotionEvent.ACTION_MOVE == action && mGestureStartPoint != null && mWordTouched != null) {
      if (!mIsDragging) {
        mIsDragging =
            Math.max(
                    Math.abs(pointRoot.x - mGestureStartPoint.x),
                    Math.abs(pointRoot.y - mGestureStartPoint.y))
                > mDragThreshold;
      }

      if (mIsDragging) {
        // Keeps the grab offset. Only the top-left corner is clamped, to the view below
        // containerTopY, so part of the word may extend past the edges.
        Point position = new Point(
            pointRoot.x - mGrabPoint.x, pointRoot.y - mGrabPoint.y);
        Point positionLeftTop = new Point(0, mWordsSettings.containerTopY);
        Point positionRightBottom = new Point(getWidth(), getHeight());

        position.x = Math.max(Math.min(position.x, positionRightBottom.x), positionLeftTop.x);
        position.y = Math.max(Math.min(position.y, positionRightBottom.y), positionLeftTop.y);
        mWordTouched.setPosition(position);

        // Slots are recomputed only while the word's top is in the upper half, the placed area.
        if (position.y <= getHeight() / 2) {
          layoutPlacedWords(false);
        }
      }
      return true;
    }

    if (action == MotionEvent.ACTION_DOWN) {
      mGestureStartPoint = null;
      mIsDragging = false;
      setWordsMarkColor(null);

      // Words are tested in mWords order and the first hit wins; bringToFront makes it draw above
      // the others.
      for (WordView wordView : mWords) {
        if (wordView.getVisibility() != View.VISIBLE) {
          continue;
        }

        int[] location = new int[] {0, 0};
        wordView.getLocationInWindow(location);
        Point wordViewPosition = convertWindowPosition(location[0], location[1]);
        Point wordLocal = new Point(pointRoot.x - wordViewPosition.x, pointRoot.y - wordViewPosition.y);
        GeometrySize wordSize = wordView.getSize();

        if (wordLocal.x >= 0
            && wordLocal.x <= wordSize.getWidth()
            && wordLocal.y >= 0
            && wordLocal.y <= wordSize.getHeight()) {
          mWordTouched = wordView;
          wordView.bringToFront();
          mGestureStartPoint = pointRoot;
          mGrabPoint = wordLocal;
          return true;
        }
      }
      // Returning false when no word is hit declines the gesture, so no further events for it
      // arrive.
      return false;
    }

    return super.onTouchEvent(event);
  }

  /**
   * Measures every word at textSizePx, replacing its current padding with the padding derived for
   * that size. It passes the widths, margin and row height to the calculator, and returns its row
   * count, or null when the words don't fit. No words gives 0.
   */
  private Integer measureMaxRowsIfWordsFitsPlaced(final int textSizePx) {
    int wordsCount = mWords.size();
    int rowsCount = 0;
    if (wordsCount == 0) {
      return rowsCount;
    }

    int wordPaddingSize = calculateBaseMetric(textSizePx);
    Point padding = calculateWordPadding(wordPaddingSize);

    int[] wordWidth = new int[mWords.size()];
    int wordHeightMax = 0;

    int wordIndex = 0;
    for (WordView wordView : mWords) {
      GeometrySize size = TextViewHelper.measureSize(wordView, null, (float) textSizePx, null);

      wordWidth[wordIndex] =
          size.getWidth()
              - wordView.getPaddingLeft()
              - wordView.getPaddingRight()
              + padding.x * 2;

      wordHeightMax =
          Math.max(
              wordHeightMax,
              size.getHeight()
                  - wordView.getPaddingTop()
                  - wordView.getPaddingBottom()
                  + padding.y * 2);
      wordIndex++;
    }

    mHeightCalculator.setMargin(calculateWordMargin(wordPaddingSize));
    mHeightCalculator.setWordHeight(wordHeightMax);
    return mHeightCalculator.getMaxRowsIfFits(wordWidth);
  }

  /**
   * Finds the largest size in [minimum, maximum] at which the words fit and stores it with its row
   * count. When even the minimum doesn't fit, the minimum is used with the field's maximum number
   * of rows.
   */
  private void updateTextSizeAndRowsToFit() {
    int textSizeMaximum = mWordsSettings.textSizeMaximum;
    int textSizeMinimum = mWordsSettings.textSizeMinimum;

    // Empty size range: use the minimum size.
    if (textSizeMaximum <= textSizeMinimum) {
      mWordsSettings.textSizeRendering = textSizeMinimum;
      Integer rowsAllowed = measureMaxRowsIfWordsFitsPlaced(mWordsSettings.textSizeRendering);
      if (rowsAllowed == null) {
        mWordsSettings.rowsCount = mHeightCalculator.getFieldMaxRows();
      } else {
        mWordsSettings.rowsCount = rowsAllowed;
      }
      return;
    }

    Integer rowsAllowed;

    // Use the maximum size if the words fit with it.
    rowsAllowed = measureMaxRowsIfWordsFitsPlaced(textSizeMaximum);
    if (rowsAllowed != null) {
      mWordsSettings.rowsCount = rowsAllowed;
      mWordsSettings.textSizeRendering = textSizeMaximum;
      return;
    }

    // Use the minimum size if the words do not fit even with it.
    rowsAllowed = measureMaxRowsIfWordsFitsPlaced(textSizeMinimum);
    if (rowsAllowed == null) {
      mWordsSettings.rowsCount = mHeightCalculator.getFieldMaxRows();
      mWordsSettings.textSizeRendering = textSizeMinimum;
      return;
    }

    // Binary search for the largest size at which the words fit.
    while (textSizeMaximum - textSizeMinimum > 1) {
      // Middle of the range.
      int textSizeCheck = Math.round((textSizeMaximum + textSizeMinimum) / 2.0f);

      // Do the words fit?
      Integer rowsAllowedCheck = measureMaxRowsIfWordsFitsPlaced(textSizeCheck);

      if (rowsAllowedCheck != null) { // ok? Then try a little more.
        textSizeMinimum = textSizeCheck;
        rowsAllowed = rowsAllowedCheck;
      } else { // Doesn't fit? Then try a little less.
        textSizeMaximum = textSizeCheck;
      }
    }

    mWordsSettings.rowsCount = rowsAllowed;
    mWordsSettings.textSizeRendering = textSizeMinimum;
  }

  interface OnSentenceChangedListener {
    void onSentenceChanged();
  }

  private class WordsSettings {
    // Top of the rows area.
    int containerTopY = 0;

    int textSizeMaximum;
    int textSizeMinimum;

    // The text size in use; null until it is calculated.
    Integer textSizeRendering;

    /**
     * margin and padding are derived from the text size; height is the row height and rowsCount
     * the number of row lines drawn.
     */
    Point margin = new Point();
    public Point padding = new Point();
    public int height = 0;
    int rowsCount = 0;
  }
}
