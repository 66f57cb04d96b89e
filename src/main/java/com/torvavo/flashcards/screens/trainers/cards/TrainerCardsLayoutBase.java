package com.torvavo.flashcards.screens.trainers.cards;

import android.content.Context;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.Direction;
import com.torvavo.flashcards.model.MediaManager;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;
import com.torvavo.flashcards.model.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Базовый класс лэйаута карточки для тренировки на карточках.
 * Показывает карточку, через жесты перелистывает варианты, слушает клики.
 */
public abstract class TrainerCardsLayoutBase extends ViewGroup implements TrainerCardsGestureListener.Delegate,
        TrainerCardsVariantView.Delegate {

    /** Стрелки-подсказки для вертикального скроллинга. */
    protected final View mArrowBottom;
    protected final View mArrowTop;

    public TrainerCardsLayoutBase(final Context context) {
        this(context, null);
    }

    public TrainerCardsLayoutBase(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainerCardsLayoutBase(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating before the findViewById calls below is required. The arrows come from this
        // layout, and showCard at the end of the constructor sets their visibility, so they must
        // already exist.
        inflate(getContext(), R.layout.view_trainer_cards_card, this);
        // Инициализация view через этот inflate.
        mArrowBottom = findViewById(R.id.arrow_bottom);
        mArrowTop = findViewById(R.id.arrow_top);

        mGestureListener = new TrainerCardsGestureListener(this);
        mGestureDetector = new GestureDetectorCompat(context, mGestureListener);
        // Показываем пустой кард.
        showCard(null, 0);
    }

    /**
     * The card is set first so that the index is clamped against the new card's variant count. A
     * null card leaves no variant views and index 0.
     */
    public void showCard(final DBCardFull cardExt, final int displayVariantIndex) {
        setCardExt(cardExt);
        setDisplayVariantIndex(displayVariantIndex, false);
    }

    // region Properties

    // region Touches

    private boolean areTouchesEnabled() {
        return mTouchesEnabled;
    }

    /**
     * Disabling stops the gesture listener so a drag in progress ends. Enabling restarts it from a
     * fresh state. While disabled, both touch handlers return false.
     */
    public void setTouchesEnabled(final boolean touchesEnabled) {
        mTouchesEnabled = touchesEnabled;
        if (areTouchesEnabled()) {
            mGestureListener.restart();
        } else {
            mGestureListener.stop();
        }
    }

    // endregion Touches

    // region CardExt

    private DBCardFull cardExt;

    /** Возвращает карточку Extended. */
    public DBCardFull getCardExt() {
        return cardExt;
    }

    /**
     * Обновляет контент карточки. Переиспользует или создает дочерние view вариантов.
     */
    protected void setCardExt(final DBCardFull cardExt) {
        // Variant views are reused by position. After this method, mVariantViews.size() equals the
        // variant count, which both layouts rely on.
        this.cardExt = cardExt;

        // Дочерние view.
        final int variantsCount = getCardVariantsCount();
        TrainerCardsVariantView variantView;
        for (int i = 0; i < variantsCount; i++) {
            if (i < mVariantViews.size()) {
                variantView = mVariantViews.get(i);
            } else {
                variantView = new TrainerCardsVariantView(getContext());
                variantView.setDelegate(this);
                mVariantViews.add(i, variantView);
                addView(variantView);
            }
            variantView.setVariantCardExt(getCardVariantExt(i));
        }
        // Удалить лишние прошлые.
        while (mVariantViews.size() > variantsCount) {
            // Always removes the view at index variantsCount, so the tail shrinks one view at a
            // time. For example, 5 views and 2 variants removes index 2 three times.
            removeView(mVariantViews.get(variantsCount));
            mVariantViews.remove(variantsCount);
        }
        requestLayout();
    }

    /** Возвращает Extended версию карточки варианта. */
    public DBVariantCardFull getCardVariantExt(final int variantIndex) {
        DBVariantCardFull result = null;
        // Returns null for a null card or an index outside [0, count).
        if (getCardExt() != null && variantIndex >= 0 && variantIndex < getCardVariantsCount()) {
            result = getCardExt().getVariantCardsExt()[variantIndex];
        }
        return result;
    }

    /** Возвращает количество вариантов. */
    protected int getCardVariantsCount() {
        int count = 0;
        if (getCardExt() != null) {
            count = getCardExt().getVariantCardsExt().length;
        }
        return count;
    }

    // endregion CardExt

    // region Delegate

    private Delegate mDelegate;

    /** @return The delegate, which receives events. Maybe null. */
    public Delegate getDelegate() {
        return mDelegate;
    }

    /**
     * Set the delegate, which receives events.
     *
     * @param delegate Delegate or null.
     */
    public void setDelegate(final Delegate delegate) {
        mDelegate = delegate;
    }

    // endregion Delegate

    // region CurrentVariant

    /** Индекс текущего отображаемого варианта. */
    private int mDisplayVariantIndex;

    /** Возвращает индекс текущего отображаемого варианта. */
    public int getDisplayVariantIndex() {
        return mDisplayVariantIndex;
    }

    /**
     * Меняет текущий отображаемый вариант: сразу или с анимацией.
     * При смене варианта уведомляет делегата.
     */
    public void setDisplayVariantIndex(final int variantIndex, final boolean animated) {
        // The requested index is clamped to [0, count - 1]; with 0 or 1 variants it is always 0.
        // With 3 variants, 5 becomes 2 and -1 becomes 0. The player is stopped and the delegate
        // called only when the index actually changes, but the arrows are refreshed every time.
        if (!animated) {
            int index = 0;
            if (getCardVariantsCount() > 1 && variantIndex > 0) {
                index = Math.min(variantIndex, getCardVariantsCount() - 1);
            }
            if (getDisplayVariantIndex() != index) {
                mDisplayVariantIndex = index;
                // При смене варианта останавливаем медиаплеер.
                MediaManager.getInstance().stop();
                requestLayout();
                // Сообщаем делегату.
                if (getDelegate() != null) {
                    getDelegate().onDisplayVariantChanged(this);
                }
            }
            // Стрелка вниз не нужна, если текущий вариант последний.
            mArrowBottom.setVisibility(getDisplayVariantIndex() + 1 >= getCardVariantsCount() ? INVISIBLE : VISIBLE);
            // Стрелка вверх не нужна никогда.
            mArrowTop.setVisibility(INVISIBLE);
            return;
        }
        // При анимированной смене вариантов, стрелки пока убираем.
        mArrowBottom.setVisibility(INVISIBLE);
        mArrowTop.setVisibility(INVISIBLE);
        final int millisInFuture = MOTION_FINISH_ANIMATION_DURATION_MS;
        final int tick = MOTION_FINISH_ANIMATION_TICK_MS;
        // The delta is taken against the index at start and is not clamped here; the non-animated
        // call in onFinish clamps it.
        final int variantDelta = variantIndex - getDisplayVariantIndex();
        // Replacing the timer cancels any animation still running, so only one timer moves mShiftY
        // at a time.
        setMotionFinishTimer(new CountDownTimer(millisInFuture, tick) {

            @Override
            public void onTick(final long millisUntilFinished) {
                // Over the animation mShiftY goes from 0 to beginShiftY, so the total getShiftY()
                // ends at -variantDelta * getHeight(), one full view height per variant. With
                // height 1000, delta 1 and drag shift -300, beginShiftY is -700 and the total
                // moves from -300 to -1000.
                final int beginShiftY = -variantDelta * getHeight() - mGestureListener.getShiftY();
                // Elapsed fraction in [0, 1]. The last tick may fall short of 1; onFinish covers
                // this by zeroing the shift and switching the index.
                final float fractionElapsed = Math.max(millisInFuture - millisUntilFinished, 0) / (float) millisInFuture;
                // Смещение обнуляется в onFinish.
                mShiftY = Math.round(beginShiftY * fractionElapsed);
                requestLayout();
            }

            @Override
            public void onFinish() {
                // Аналог окончания жеста: сбрасываем смещение и выставляем вариант без анимации.
                mGestureListener.restart();
                mShiftY = 0;
                setDisplayVariantIndex(variantIndex, false);
                requestLayout();
            }
        }.start());
    }

    // endregion CurrentVariant

    // region MotionFinishAnimation
    /** Частота обновления анимации завершения жеста. */
    private static final int MOTION_FINISH_ANIMATION_TICK_MS = 10;
    /** Время анимации завершения жеста, мс. */
    private static final int MOTION_FINISH_ANIMATION_DURATION_MS = 200;

    private CountDownTimer mMotionFinishTimer;

    /**
     * Passing null only cancels the current timer. Passing the timer already held is ignored, so a
     * timer never cancels itself.
     */
    private synchronized void setMotionFinishTimer(final CountDownTimer timer) {
        if (mMotionFinishTimer == timer) {
            return;
        }
        if (mMotionFinishTimer != null) {
            mMotionFinishTimer.cancel();
        }
        mMotionFinishTimer = timer;
    }

    // endregion MotionFinishAnimation

    // region Drawing

    /** Суммарное смещение. */
    protected int getShiftY() {
        return mShiftY + mGestureListener.getShiftY();
    }

    protected boolean isInVerticalShift() {
        // True only during a vertical drag with a non-zero offset; the stacked layout uses it to
        // show the current variant's separator.
        return (mGestureListener.getGesture() == TrainerCardsGestureListener.Gesture.SHIFT_VERTICAL
                && mGestureListener.getShiftY() != 0);
    }

    /** Смещение мимо gestureListener, из таймера анимации. */
    private int mShiftY;

    // endregion Drawing

    // region Variants

    protected boolean hasDisplayVariantNext() {
        return getDisplayVariantIndex() + 1 < getCardVariantsCount();
    }

    protected boolean hasDisplayVariantPrev() {
        return getDisplayVariantIndex() > 0;
    }

    /** Список View вариантов. */
    protected final List<TrainerCardsVariantView> mVariantViews = new ArrayList<>();

    // endregion Variants

    // endregion Properties

    /** Разрешены ли нажатия. */
    private boolean mTouchesEnabled = true;

    // region Gestures

    /** Детектор жестов. */
    private final GestureDetectorCompat mGestureDetector;

    /** Слушатель жестов. */
    private final TrainerCardsGestureListener mGestureListener;

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a running animation so its ticks and onFinish do not change the index or request
        // layout after the view leaves the window.
        setMotionFinishTimer(null);
        super.onDetachedFromWindow();
    }

    // region Touch

    // Пользователь нажал на экран: это может быть начало жеста или тач.
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        if (!areTouchesEnabled()) {
            // Нажатия запрещены.
            return false;
        }
        // The detector sees every event even while children handle them, so a drag is recognised
        // over child views too.
        mGestureDetector.onTouchEvent(motionEvent);

        // Проверяем сразу конкретный жест, чтобы взять контроль в свои руки.
        switch (mGestureListener.getGesture()) {
            case SHIFT_VERTICAL:
                // Returning true takes the rest of the event stream away from the children; from
                // then on events arrive in onTouchEvent.
                requestLayout();
                // Контроль потока событий.
                return true;
            case TAP:
                // Тап распознан сразу при нажатии: сбрасываем состояние жеста.
                mGestureListener.restart();
                break;
            default:
                // Жесты пока не распознаны.
                break;
        }

        // Не забираем поток событий.
        return false;
    }

    // Пользователь нажал на экран и взял в руки контроль потока событий.
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        if (!areTouchesEnabled()) {
            return false;
        }
        final boolean touchResult = mGestureDetector.onTouchEvent(motionEvent);

        // Завершение всех операций для всех типов жестов.
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                // A non-null delta starts an animated switch by that many variants and skips tap
                // handling. With null, control reaches the gesture-specific handling below.
                final Integer variantDelta = mGestureListener.stop();
                if (variantDelta != null) {
                    setDisplayVariantIndex(getDisplayVariantIndex() + variantDelta, true);
                    return true;
                }
            default:
                break;
        }

        // Завершение конкретных операций для конкретных жестов.
        switch (mGestureListener.getGesture()) {
            case SHIFT_VERTICAL:
                requestLayout();
                break;
            case TAP:
                // Направление тапа определяется по диагоналям зоны нажатия.
                final Rect tapZone = getTapZone();
                // Raw coordinates are used because the tap zone is in screen coordinates.
                final float x = motionEvent.getRawX() - tapZone.left;
                final float y = motionEvent.getRawY() - tapZone.top;
                // The two diagonals split the zone into four triangles, and points on a diagonal
                // count as the upper side. In a 100x200 zone, point (10, 100) gives 100 <= 180 but
                // not 100 <= 20, so LEFT.
                final boolean above = y <= tapZone.height() * (1 - x / tapZone.width());
                final boolean below = y <= tapZone.height() * x / tapZone.width();
                final Direction tapDirection = above
                        ? (below ? Direction.TOP : Direction.LEFT)
                        : (below ? Direction.RIGHT : Direction.BOTTOM);
                if (getDelegate() != null) {
                    getDelegate().onTap(this, tapDirection, motionEvent);
                }
                break;
            default:
                // Жесты пока не распознаны.
                break;
        }

        return touchResult;
    }

    // endregion Touch

    // region Measure & Layout


    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // Coordinates are relative to this view, so b - t is its height. The arrows sit at the
        // top-left and bottom-left inside the padding.
        final int bottom = b - t - getPaddingBottom();
        mArrowBottom.layout(
                getPaddingLeft(),
                bottom - mArrowBottom.getMeasuredHeight(),
                getPaddingLeft() + mArrowBottom.getMeasuredWidth(),
                bottom
        );

        mArrowTop.layout(
                getPaddingLeft(),
                getPaddingTop(),
                getPaddingLeft() + mArrowTop.getMeasuredWidth(),
                getPaddingTop() + mArrowTop.getMeasuredHeight()
        );
    }

    /** Измеряем стрелки; варианты измеряют наследники. */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Sets this view's own size first; subclasses read it and the arrows' heights after this
        // call to size the variants.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureChild(mArrowTop, widthMeasureSpec, heightMeasureSpec);
        measureChild(mArrowBottom, widthMeasureSpec, heightMeasureSpec);
    }

    // endregion Measure & Layout

    // region Geometry

    /** Область нажатия на экране. */
    @Override
    public Rect getTapZone() {
        // Screen coordinates, compared in onTouchEvent with getRawX and getRawY.
        return ViewHelper.getFrameOnScreen(this, true);
    }

    // endregion Geometry

    // region Callbacks

    /** Делегат, слушающий жесты пользователя. */
    public interface Delegate {
        /** Обновился отображаемый вариант. */
        void onDisplayVariantChanged(final TrainerCardsLayoutBase trainerLayout);

        /** Возникло событие onTap. */
        void onTap(final TrainerCardsLayoutBase trainerLayout, final Direction tapDirection, MotionEvent event);

        /** Была нажата клетка с текстом из карточки. */
        void onTextWithSoundClick(final TrainerCardsLayoutBase trainer, final View anchorView, final DBVariantCardFull variantCardExt);
    }

    // region TrainerCardsGestureListener.Delegate

    @Override
    public boolean hasAbove() {
        // Tells the gesture listener whether a drag toward the previous or next variant has a
        // target.
        return hasDisplayVariantPrev();
    }

    @Override
    public boolean hasBelow() {
        return hasDisplayVariantNext();
    }

    // endregion TrainerCardsGestureListener.Delegate

    // region TrainerCardsVariantView.Delegate

    @Override
    public void onTextWithSoundClick(
            final View anchorView, final DBVariantCardFull variantCardExt) {
        if (getDelegate() != null) {
            getDelegate().onTextWithSoundClick(this, anchorView, variantCardExt);
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Children show their pressed state at once instead of after the tap timeout.
        return false;
    }

    // endregion TrainerCardsVariantView.Delegate

    // endregion Callbacks
}
