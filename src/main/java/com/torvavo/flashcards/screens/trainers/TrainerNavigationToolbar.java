/*
 * Builds the toolbar shown on trainer screens on top of the shared navigation toolbar. It inflates
 * its own layout, sets a text back button and sends clicks on the back, task, hint and menu
 * buttons to a registered Delegate; with no delegate set, a click only logs a warning. Callers
 * drive the rest through mutators: visibility of the hint and task buttons, the progress title, a
 * shuffle indicator and two sound-mode icons, at most one of which is visible after any
 * setSoundState call. Construction ends with the shuffle indicator and both sound icons hidden.
 */
package com.torvavo.flashcards.screens.trainers;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.navigation.NavigationBackButtonType;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;

public class TrainerNavigationToolbar extends NavigationToolbar {

    // region Types (E, S)

    /** Delegate interface registered to receive notifications for interesting events. */
    public interface Delegate {
        // region Methods (v)

        void navBack();
        void navUseExerciseTask();
        void navUseHint();

        /**
         * Receives the menu button view that was clicked.
         */
        void navShowPopupMenu(final View view);

        // endregion
    }

    /**
     * Selects which sound icon setSoundState shows: DISABLED hides both icons, and each other
     * value shows only its own icon.
     */
    public enum SoundState {
        DISABLED,
        LISTEN_ONLY,
        WATCH_ONLY
    }

    // endregion
    // region Constants (s)

    private static final String LOG_TAG = "TrainerNav";

    // endregion
    // region Variables (m, s)

    private Delegate delegate;

    private final Button taskButton;
    private final ImageButton hintButton;
    private final ImageView shuffleIndicator;
    private final ImageView soundListenOnly;
    private final ImageView soundWatchOnly;

    // endregion
    // region Constructors

    public TrainerNavigationToolbar(Context context) {
        // The one- and two-argument constructors both end in the three-argument one, which builds
        // the whole view.
        this(context, null);
    }

    public TrainerNavigationToolbar(Context context, AttributeSet attrs) {
        // Passes R.style.BrbkNavigationToolbar_AppCompat as the third constructor argument.
        this(context, attrs, R.style.BrbkNavigationToolbar_AppCompat);
    }

    public TrainerNavigationToolbar(Context context, AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come before the findViewById calls below, because the child views exist
        // only once the layout is attached to this toolbar.
        inflate(getContext(), R.layout.toolbar_trainer_navigation, this);

        getNavigationView().setBackButtonType(NavigationBackButtonType.TEXT);
        getNavigationView().setBackButtonText(getContext().getString(R.string.trainer_back_button));
        // Each listener reads the delegate when the click happens rather than capturing it here,
        // so setDelegate may be called after construction or swapped later.
        getNavigationView().setBackButtonOnClickListener(v -> {
            if (getDelegate() != null) {
                getDelegate().navBack();
            } else {
                Log.w(LOG_TAG, "No back: delegate is null");
            }
        });

        // Only the subtitle is restyled, to 14sp; the title view is left unchanged.
        getNavigationView().setupHeaderView((titleTextView, subtitleTextView) -> {
            subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        });

        taskButton = (Button) findViewById(R.id.b_task);
        taskButton.setOnClickListener(v -> {
            if (getDelegate() != null) {
                getDelegate().navUseExerciseTask();
            } else {
                Log.w(LOG_TAG, "No exercise task: delegate is null");
            }
        });

        hintButton = (ImageButton) findViewById(R.id.ib_hint);
        hintButton.setOnClickListener(v -> {
            if (getDelegate() != null) {
                getDelegate().navUseHint();
            } else {
                Log.w(LOG_TAG, "No hint: delegate is null");
            }
        });

        ImageButton menuButton = (ImageButton) findViewById(R.id.ib_menu);
        menuButton.setOnClickListener(v -> {
            if (getDelegate() != null) {
                getDelegate().navShowPopupMenu(v);
            } else {
                Log.w(LOG_TAG, "No menu: delegate is null");
            }
        });

        shuffleIndicator = (ImageView) findViewById(R.id.shuffle_indicator);
        soundListenOnly = (ImageView) findViewById(R.id.iv_sound_listen);
        soundWatchOnly = (ImageView) findViewById(R.id.iv_sound_watch);

        // These calls rely on the view fields assigned above, since both mutators dereference
        // them.
        setSoundState(SoundState.DISABLED);
        setShuffled(false);
    }

    // endregion
    // region Accessors (v)

    public TrainerNavigationToolbar.Delegate getDelegate() {
        return delegate;
    }

    public void setDelegate(final TrainerNavigationToolbar.Delegate delegate) {
        this.delegate = delegate;
    }

    // endregion
    // region Mutators

    public void setHintButtonVisibility(final int visibility) {
        // Takes an Android visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
        hintButton.setVisibility(visibility);
    }

    public void setExerciseTaskButtonVisibility(final int visibility) {
        taskButton.setVisibility(visibility);
    }

    public void setProgressTitle(final int progressPosition, final int progressCount, final Integer lastPenalty) {
        // Clamps the shown position so it never exceeds the count; for example, position 11 with a
        // count of 10 is shown as 10 of 10.
        int position = Math.min(progressPosition, progressCount);
        String title;

        // A null penalty selects the two-argument title format; otherwise the penalty is passed to
        // the penalty format as its third argument.
        if (null == lastPenalty) {
            title = String.format(getContext().getString(R.string.trainer_nav_title_format), position, progressCount);
        } else {
            title = String.format(getContext().getString(R.string.trainer_nav_title_penalty_format), position, progressCount, lastPenalty);
        }

        getNavigationView().setHeaderTitle(title);
    }

    public void setShuffled(final boolean isShuffled) {
        shuffleIndicator.setVisibility(isShuffled ? View.VISIBLE : View.GONE);
    }

    public void setSoundState(final TrainerNavigationToolbar.SoundState soundState) {
        // Each case sets both icons, so no earlier state carries over; a null soundState throws
        // NullPointerException, because Java switches on enums reject null.
        switch (soundState) {
            case LISTEN_ONLY:
                soundListenOnly.setVisibility(View.VISIBLE);
                soundWatchOnly.setVisibility(View.GONE);
                break;

            case WATCH_ONLY:
                soundWatchOnly.setVisibility(View.VISIBLE);
                soundListenOnly.setVisibility(View.GONE);
                break;

            case DISABLED:
            default:
                soundListenOnly.setVisibility(View.GONE);
                soundWatchOnly.setVisibility(View.GONE);
                break;
        }
    }

    // endregion
}
