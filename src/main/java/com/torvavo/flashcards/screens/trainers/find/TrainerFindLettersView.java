/*
 * Shows a 5 by 5 grid of single letters in which a word is hidden along a chain of horizontally or
 * vertically adjacent cells, and lets the user trace letters by touch. showWord clears the grid,
 * places the word by recursive backtracking from a random start cell, then fills the remaining
 * cells with random characters from a given set. Touches are mapped to cell coordinates and passed
 * to trySelectLetter, which asks the delegate for permission, extends or resets the ordered chain
 * of selected cells and its text, and notifies the delegate. onDraw picks a font size through
 * FontSizeCalculator, which calls back calculateContentSize, whenever the view size differs from
 * the cached one, then draws cells, grid lines, selection, arrows and letters.
 */
package com.torvavo.flashcards.screens.trainers.find;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.realization.utils.TextViewHelper;
import com.torvavo.flashcards.model.FontSizeCalculator;
import com.torvavo.flashcards.model.GeometrySize;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Convert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class TrainerFindLettersView extends View implements FontSizeCalculator.MeasureHandler {

    /**
     * Callbacks to the owner: the first is asked before every selection and can block it, the
     * second is called after a selection made with fireEvent set, which includes every
     * touch-driven one but not deselectAll or showHint.
     */
    interface Delegate {
        boolean lettersViewCanAddLetters(TrainerFindLettersView lettersView);
        void lettersViewSelectedTextChanged(TrainerFindLettersView lettersView);
    }

    private static final int TEXT_SIZE_MAX_DP = 100;
    private static final int LETTERS_IN_ROW = 5;
    private static final int LETTERS_IN_COLUMN = 5;
    private static final int LETTERS_COUNT = LETTERS_IN_ROW * LETTERS_IN_COLUMN;
    /**
     * View size for which the current text size was computed; null forces onDraw to recompute it,
     * which onSizeChanged and showWord rely on.
     */
    private GeometrySize mTextContentSize;

    private Paint mBackgroundPaint;
    private Paint mLinePaint;
    private TextPaint mTextPaint;
    private FontSizeCalculator mCalc;
    private Drawable mArrawRignt;
    private Drawable mArrawLeft;
    private Drawable mArrawUp;
    private Drawable mArrawDown;

    private Delegate mDelegate;
    private Rect mDrawBounds = new Rect();
    /**
     * Indexed as [x][y], column first, so the outer loops over LETTERS_IN_ROW walk x; a null cell
     * is free during word placement.
     */
    private String mLetters[][] = new String[LETTERS_IN_ROW][LETTERS_IN_COLUMN];
    /**
     * All 25 letters joined column by column, rebuilt in showWord; used for text bounds in onDraw
     * and returned by getLetters.
     */
    private StringBuilder mLettersStr = new StringBuilder();
    /**
     * Ordered chain of selected cells; each entry after the first is an orthogonal neighbour of
     * the one before it, and the order drives the arrows in onDraw.
     */
    private ArrayList<Point> mSelectedLettersPositions = new ArrayList<>(LETTERS_COUNT);
    private StringBuilder mSelectedTextBuilder = new StringBuilder();
    /**
     * Cell of the word's first letter, set by placeWord when it tries the start cell; showHint
     * selects it.
     */
    private Point mWordStart;


    public TrainerFindLettersView(final Context context) {
        this(context, null);
    }

    public TrainerFindLettersView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainerFindLettersView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextContentSize = null;
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mLinePaint = new Paint();
        mLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.TrainerFindCellLine));
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.black));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCalc = new FontSizeCalculator(Convert.dpToPx(TEXT_SIZE_MAX_DP, getContext()), this);
        mArrawDown = ContextCompat.getDrawable(getContext(), R.drawable.arrow_down);
        mArrawLeft = ContextCompat.getDrawable(getContext(), R.drawable.arrow_left);
        mArrawRignt = ContextCompat.getDrawable(getContext(), R.drawable.arrow_right);
        mArrawUp = ContextCompat.getDrawable(getContext(), R.drawable.arrow_up);
        // Being clickable makes View.onTouchEvent return true for ACTION_DOWN, so the view keeps
        // receiving the ACTION_MOVE events that extend a selection.
        setClickable(true);
    }

    @Override
    public GeometrySize calculateContentSize(FontSizeCalculator handler, float textSize, GeometrySize viewSize) {
        // A candidate text size is accepted only if every letter fits inside a square cell; one
        // oversized glyph returns SIZE_FAILED so the calculator tries another size.
        GeometrySize letterSize = getLetterSize(viewSize.getWidth(), viewSize.getHeight());
        int maxDrawLetterWidth = 0;
        int maxDrawLetterHeight = 0;
        for (int i = 0; i < LETTERS_IN_ROW; ++i) {
            for (int n = 0; n < LETTERS_IN_COLUMN; ++n) {
                GeometrySize letterDrawSize = TextViewHelper.measureSize(
                        mLetters[i][n], mTextPaint, textSize, 0f, 1f, null);
                if (letterSize.getWidth() < letterDrawSize.getWidth()
                        || letterSize.getHeight() < letterDrawSize.getHeight()) {
                    return FontSizeCalculator.SIZE_FAILED;
                } else {
                    maxDrawLetterWidth = Math.max(maxDrawLetterWidth, letterDrawSize.getWidth());
                    maxDrawLetterHeight = Math.max(maxDrawLetterHeight, letterDrawSize.getHeight());
                }
            }
        }
        // On success the largest measured glyph width and height are returned, not the cell size.
        return new GeometrySize(maxDrawLetterWidth, maxDrawLetterHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_DOWN == event.getActionMasked()) {
            Point clickPos = getLetterPosition((int)event.getX(), (int)event.getY());
            // Returns false when the point is outside the grid or the delegate refuses; in that
            // case the selection is cleared and the cell is tried once more as a fresh start.
            if (clickPos != null && !trySelectLetter(clickPos, true)) {
                deselectAll();
                trySelectLetter(clickPos, true);
            }
        } else if (MotionEvent.ACTION_MOVE == event.getActionMasked()
                && mSelectedLettersPositions.size() > 0) {
            Point pos = getLetterPosition((int)event.getX(), (int)event.getY());
            if (pos != null
                    && !mSelectedLettersPositions.contains(pos)
                    && isPointNeighbour(pos, mSelectedLettersPositions.get(mSelectedLettersPositions.size() - 1),
                    false)) {
                trySelectLetter(pos, true);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Font size is computed lazily here rather than in onSizeChanged, and only when the size
        // changed or the cache was reset.
        if (mTextContentSize == null || mTextContentSize.getWidth() != getWidth()
                || mTextContentSize.getHeight() != getHeight()) {
            mTextContentSize = new GeometrySize(getWidth(), getHeight());
            mTextPaint.setTextSize(mCalc.calculateFontSize(mTextContentSize));
        }
        canvas.save();

        Rect lettersFrame = getLettersFrame();
        mBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.TrainerFindCellBackgroundNormal));
        canvas.drawRect(lettersFrame.left, lettersFrame.top,
                lettersFrame.right, lettersFrame.bottom, mBackgroundPaint);
        GeometrySize letterSize = getLetterSize();
        // Рисуем вертикальные линии
        int horzCellWidth = letterSize.getWidth();
        // Five cells need six lines, hence the inclusive bound.
        for (int i = 0; i <= LETTERS_IN_ROW; ++i) {
            int xPos = lettersFrame.left + horzCellWidth * i;
            // Что бы линия была видна, нужно сдвинуть самую правую линию влево на 1
            if (LETTERS_IN_ROW == i) {
                --xPos;
            }
            canvas.drawLine(xPos, lettersFrame.top, xPos, lettersFrame.bottom, mLinePaint);
        }
        // Рисуем горизонтальные линии
        int vertCellHeight = letterSize.getHeight();
        for (int i = 0; i <= LETTERS_IN_COLUMN; ++i) {
            int yPos = lettersFrame.top + vertCellHeight * i;
            // Что бы линия была видна, нужно сдвинуть нижнюю линию внутрь на 1
            if (LETTERS_IN_COLUMN == i) {
                --yPos;
            }
            canvas.drawLine(lettersFrame.left, yPos, lettersFrame.right, yPos, mLinePaint);
        }

        // Рисуем выделение
        int prevDrawPosX = -1;
        int prevDrawPosY = -1;
        // The first selected cell gets its own colour; every later cell gets the normal selected
        // colour plus an arrow from the previous cell.
        for (Point selPos : mSelectedLettersPositions) {
            boolean hasPrevDrawPos = prevDrawPosX >= 0 && prevDrawPosY >= 0;
            if (hasPrevDrawPos) {
                mBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.TrainerFindCellBackgroundSelected));
            } else {
                mBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.TrainerFindCellBackgroundSelectedFirst));
            }

            int cellLeft = lettersFrame.left + selPos.x * letterSize.getWidth();
            int cellTop = lettersFrame.top + selPos.y * letterSize.getHeight();
            canvas.drawRect(cellLeft, cellTop, cellLeft + letterSize.getWidth(),
                    cellTop + letterSize.getHeight(), mBackgroundPaint);
            int centerX = cellLeft + letterSize.getWidth() / 2;
            int centerY = cellTop + letterSize.getHeight() / 2;

            // Стрелка - нужно показать, что ячейка выделена не первой
            if (hasPrevDrawPos) {
                Drawable arrow;
                // Adjacent cells differ in exactly one coordinate, so comparing center offsets
                // picks the direction; anything that is not right, left or down is drawn as up.
                if (centerX - prevDrawPosX > 0.5f) {
                    arrow = mArrawRignt;
                } else if (centerX - prevDrawPosX < -0.5f) {
                    arrow = mArrawLeft;
                } else if (centerY - prevDrawPosY > 0.5f) {
                    arrow = mArrawDown;
                } else {
                    arrow = mArrawUp;
                }
                // The arrow is a square one third of a cell wide, centered on the midpoint between
                // the two centers; with 60 px cells and centers at x 30 and 90 the left edge is
                // (30 + 90 - 20) / 2 = 50, spanning 50 to 70 around the shared border at 60.
                int arrowLeft = (prevDrawPosX + centerX - letterSize.getWidth() / 3) / 2;
                int arrowTop = (prevDrawPosY + centerY - letterSize.getHeight() / 3) / 2;
                arrow.setBounds(arrowLeft, arrowTop,
                        arrowLeft + letterSize.getWidth() / 3, arrowTop + letterSize.getHeight() / 3);
                arrow.draw(canvas);
            }

            prevDrawPosX = centerX;
            prevDrawPosY = centerY;
        }

        // Рисуем буквы
        mTextPaint.getTextBounds(mLettersStr.toString(), 0, mLettersStr.length(), mDrawBounds);
        for (int i = 0; i < LETTERS_IN_ROW; ++i) {
            for (int n = 0; n < LETTERS_IN_COLUMN; ++n) {
                String letter = mLetters[i][n];
                if (letter != null) {
                    canvas.drawText(letter,
                            Math.round(lettersFrame.left + ((float)i + 0.5f) * letterSize.getWidth()),
                            Math.round(lettersFrame.top + ((float)n + 0.5f) * letterSize.getHeight()
                            - mDrawBounds.top / 2.0f),
                            mTextPaint);
                }

            }
        }

        canvas.restore();
    }

    /**
     * При изменении размера сбрасываем рассчитанный размер текста.
     * @param w текущая ширина
     * @param h текущая высота
     * @param oldw ширина до изменения
     * @param oldh высота до изменения
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Если изменился размер - размер шрифта пересчитается при отрисовке.
        if (w != oldw || h != oldh) {
            mTextContentSize = null;
            invalidate();
        }

    }

    public void deselectAll() {
        mSelectedLettersPositions.clear();
        mSelectedTextBuilder.setLength(0);
        invalidate();
    }

    /**
     * Returns null outside the grid; Rect.contains excludes the right and bottom edges, so the
     * integer division always yields indices 0 to 4.
     */
    public Point getLetterPosition(final int x, final int y) {
        Rect lettersFrame = getLettersFrame();
        if (lettersFrame.contains(x, y)) {
            GeometrySize letterSize = getLetterSize();
            return new Point((x - lettersFrame.left) / letterSize.getWidth(),
                    (y - lettersFrame.top) / letterSize.getHeight());
        }
        return null;
    }


    public String getLetters() {
        return mLettersStr.toString();
    }

    /**
     * The grid is a square of whole cells, centered horizontally and pinned to the top; with a 400
     * by 300 view cells are min(80, 60) = 60, so the frame is 300 by 300 starting at left 50.
     */
    public Rect getLettersFrame() {
        GeometrySize letterSize = getLetterSize();
        int rectWidth = letterSize.getWidth() * LETTERS_IN_ROW;
        int rectHeight = letterSize.getHeight() * LETTERS_IN_COLUMN;
        int rectLeft = (getWidth() - rectWidth) / 2;
        return new Rect(rectLeft, 0, rectWidth + rectLeft, rectHeight);
    }

    public GeometrySize getLetterSize() {
        return getLetterSize(getWidth(), getHeight());
    }

    /**
     * Cells are square and take the smaller of the per-column width and per-row height, so the
     * grid fits both dimensions.
     */
    public GeometrySize getLetterSize(final int width, final int height) {
        int size = Math.min(width / LETTERS_IN_ROW, height / LETTERS_IN_COLUMN);
        return new GeometrySize(size, size);
    }

    public String getSelectedText() {
        return mSelectedTextBuilder.toString();
    }

    /**
     * True only for a different cell at most one step away on each axis; with canDiagonal false,
     * (2,2) and (3,3) are near but rejected because both offsets are non-zero.
     */
    private static boolean isPointNeighbour(final Point pos1, final Point pos2, boolean canDiagonal) {
        int diffX = pos1.x - pos2.x;
        int diffY = pos1.y - pos2.y;
        if (0 == diffX && 0 == diffY) {
            return false;
        }
        boolean near = diffX >= -1 && diffX <= 1 && diffY >= -1 && diffY <= 1;
        return near && (canDiagonal || (0 == diffX || 0 == diffY));
    }

    /**
     * Places the word one letter per cell by depth-first backtracking: with insertAtTarget only
     * lastPosition is tried, otherwise the in-bounds orthogonal neighbours of lastPosition are
     * tried in random order. An occupied cell is skipped, and a letter whose remainder cannot be
     * placed is removed again, so a false return leaves the grid as it was. An empty word counts
     * as placed.
     */
    private boolean placeWord(final String word, final boolean insertAtTarget, final Point lastPosition) {
        if (Compare.stringIsEmpty(word)) {
            return true;
        }
        ArrayList<Point> positions = new ArrayList<>(4);
        if (insertAtTarget) {
            positions.add(lastPosition);
        } else {
            if (lastPosition.x + 1 < LETTERS_IN_ROW) {
                positions.add(new Point(lastPosition.x + 1, lastPosition.y));
            }
            if (lastPosition.x > 0) {
                positions.add(new Point(lastPosition.x - 1, lastPosition.y));
            }
            if (lastPosition.y + 1 < LETTERS_IN_COLUMN) {
                positions.add(new Point(lastPosition.x, lastPosition.y + 1));
            }
            if (lastPosition.y > 0) {
                positions.add(new Point(lastPosition.x, lastPosition.y - 1));
            }
            Collections.shuffle(positions);
        }
        for (Point tempPos : positions) {
            if (mLetters[tempPos.x][tempPos.y] != null) {
                continue;
            }
            if (insertAtTarget) {
                mWordStart = tempPos;
            }
            mLetters[tempPos.x][tempPos.y] = String.valueOf(word.charAt(0));
            if (word.length() > 1) {
                if (placeWord(word.substring(1), false, tempPos)) {
                    return true;
                } else {
                    // Если не получилось разместить - убираем
                    mLetters[tempPos.x][tempPos.y] = null;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Устанавливает слово, которое нужно показать.
     * @param word - слово
     * @param possibleChars - набор возможных символов
     */
    public void showWord(final String word, final String possibleChars) {
        mTextContentSize = null;
        mSelectedTextBuilder.setLength(0);
        mSelectedLettersPositions.clear();
        for (int i = 0; i < LETTERS_IN_ROW; ++i) {
            for (int n = 0; n < LETTERS_IN_COLUMN; ++n) {
                mLetters[i][n] = null;
            }
        }
        if (Compare.stringIsEmpty(word)) {
            invalidate();
            return;
        }

        // Вычисляем стартовую позицию
        Random rnd = new Random();
        Point startPos = new Point(rnd.nextInt(LETTERS_IN_ROW), rnd.nextInt(LETTERS_IN_COLUMN));
        // Пробуем разместить слово с этой позиции.
        // Слово на всё поле можно начать только с клетки с чётной суммой координат - нечётные пропускаем.
        Point tempStartPos = new Point(startPos);
        // A path through all 25 cells alternates between cells with even and odd coordinate sum,
        // and the grid has 13 even cells and 12 odd, so such a path must start on an even cell.
        while ((LETTERS_COUNT == word.length() && 1 == (tempStartPos.x + tempStartPos.y) % 2)
                || !placeWord(word, true, tempStartPos)) {
            // Если не получилось - рассматриваем другую позицию
            if (tempStartPos.x > 0) {
                // Рассматриваем следующую позицию слева
                --tempStartPos.x;
            } else {
                // Если достигли левого края - переходим вверх
                tempStartPos.x = LETTERS_IN_ROW - 1;
                if (tempStartPos.y > 0) {
                    // Если не достигли верха - переключаемя на верхнюю строку
                    --tempStartPos.y;
                } else {
                    // Если достигли верхнего края - перепрыгиваем к нижней строке
                    tempStartPos.y = LETTERS_IN_COLUMN - 1;
                }
            }
            // Reaching the start again ends the search; if no placement succeeded the grid holds
            // no letters of the word and is filled entirely at random.
            if (startPos.equals(tempStartPos)) {
                // Все варианты перепробовали - не получилось
                break;
            }
        }

        mLettersStr.setLength(0);
        for (int i = 0; i < LETTERS_IN_ROW; ++i) {
            for (int n = 0; n < LETTERS_IN_COLUMN; ++n) {
                if (mLetters[i][n] == null) {
                    // possibleChars must be non-empty here, since Random.nextInt throws
                    // IllegalArgumentException for a bound of zero.
                    int rndTextPos = rnd.nextInt(possibleChars.length());
                    mLetters[i][n] = String.valueOf(possibleChars.charAt(rndTextPos));
                }
                mLettersStr.append(mLetters[i][n]);
            }
        }
        invalidate();
    }

    public boolean trySelectLetter(final Point pos, final boolean fireEvent) {
        // Only the upper bounds are checked; a missing delegate or its refusal rejects the
        // selection without changing anything.
        if (pos.x >= LETTERS_IN_ROW || pos.y >= LETTERS_IN_COLUMN
                || null == mDelegate || !mDelegate.lettersViewCanAddLetters(this)) {
            return false;
        }
        // Если данная позиция повторяется - сносим все
        if (mSelectedLettersPositions.contains(pos)) {
            deselectAll();
        }
        // Если не соседняя - тоже сносим все
        if (mSelectedLettersPositions.size() > 0
                && !isPointNeighbour(pos, mSelectedLettersPositions.get(mSelectedLettersPositions.size() - 1), false)) {
            mSelectedLettersPositions.clear();
            mSelectedTextBuilder.setLength(0);
        }
        mSelectedLettersPositions.add(pos);
        mSelectedTextBuilder.append(mLetters[pos.x][pos.y]);
        if (fireEvent) {
            mDelegate.lettersViewSelectedTextChanged(this);
        }
        invalidate();
        return true;
    }

    /**
     * Starts a new selection at the word's first cell without notifying the delegate, though
     * lettersViewCanAddLetters still has to allow it.
     */
    public void showHint() {
        deselectAll();
        trySelectLetter(mWordStart, false);
    }

}
