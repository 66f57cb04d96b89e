package com.torvavo.flashcards.screens.trainers.learn;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.gui.KeyboardHeightProvider;
import com.torvavo.flashcards.gui.KeyboardHelper;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.trainers.TrainerComponent;
import com.torvavo.flashcards.model.trainers.TrainerHolder;
import com.torvavo.flashcards.model.trainers.TrainerManagerLearn;
import com.torvavo.flashcards.model.trainers.TrainerStringOperation;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Convert;
import com.torvavo.flashcards.screens.trainers.BaseTrainerActivity;
import com.torvavo.flashcards.screens.trainers.BaseTrainerSingleCardQuestionActivity;
import com.torvavo.flashcards.screens.trainers.TrainerNavigationToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Trainer where the user types the answer to a single-card question; the answer is accepted if it
 * matches the current card or another used card that shows the same question.
 */
public class TrainerLearnActivity extends BaseTrainerSingleCardQuestionActivity {
    private static final String LOG_TAG = "TrainerLearn";

    private static final float TEXT_COMPARISON_THRESHOLD = 0.6f;    // What is equal limit, taking into account that user can do mistakes
    private static final int TEXT_BOTTOM_MARGIN_DP = 5;    // The space between text input window and keyboard top boundary
    private static final int TEXT_BOTTOM_MARGIN_PHONE_PORTRAIT_DP = 10 + 48;    // More space for bottom button panel
    private static final int DELAY_WRONG_ANSWER = 500;  // Pause after wrong answer
    private static final int DELAY_NEXT_SLIDE = 700;    // Pause before go to the next slide, at least success sound should complete

    private static final String DIGITS_REGEXP = "[0-9]+";   // regexp of numbers

    protected TextView info;

    private TrainerLearnAnswerFragment fragmentAnswer;
    private KeyboardHeightProvider kbdHeightProvider;
    /**
     * Set at the start of performCheck and cleared only by its delayed callback, so taps and Enter
     * presses during the pause are ignored.
     */
    private boolean checking = false;   // Is checking now active


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The question and answer heights depend on the keyboard height, so both height and
        // visibility changes recompute the layout.
        kbdHeightProvider = new KeyboardHeightProvider(this, new KeyboardHeightProvider.Observer() {
            @Override
            public void onKeyboardHeightChanged(KeyboardHeightProvider provider) {
                updateLayout();
            }

            @Override
            public void onKeyboardVisibilityChanged(KeyboardHeightProvider provider) {
                updateLayout();
            }
        });

        info = findViewById(R.id.tv_info);

        // Find answer fragment
        fragmentAnswer = (TrainerLearnAnswerFragment) getSupportFragmentManager().findFragmentById(R.id.f_answer);
        // Every later method uses fragmentAnswer without a null check.
        Assert.always(fragmentAnswer != null, "No answer fragment found");

        // Next button
        fragmentAnswer.setNextButtonOnClickListener(buttonNext -> performCheck());

        // When "Enter" pressed
        fragmentAnswer.setTextOnEditorActionListener((textView, actionId, keyEvent) -> {
            performCheck();
            // Returning true marks the editor action as handled, so the keyboard's default action
            // does not also run.
            return true;
        });

        fragmentAnswer.setTextWatcher(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit of the answer removes the "almost correct" message.
                hideInfo(); // Remove any informational message
            }
        });

        // Handle keyboard show/hide events
        getRootView().addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // On rotation width and height changes are swapped
            if ((bottom - top) != (oldBottom - oldTop) ||
                    (right - left) != (oldRight - oldLeft))
                updateLayout();
        });
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.activity_trainer_learn);
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy; it is started again in each onResume.
        kbdHeightProvider.close();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Just to be sure that keyboard is shown after rotation
        showAnswerInputKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Layout is recomputed on every resume because the keyboard state may have changed while
        // paused.
        kbdHeightProvider.start(this);
        updateLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Hide info message on any touch
            hideInfo();
        }

        // This may hide the keyboard, but the event is still passed on below.
        KeyboardHelper.hideOnTouchOutsideEditText(this, event);

        return super.dispatchTouchEvent(event);
    }


    @Override
    protected TrainerNavigationToolbar findNavigation() {
        return findViewById(R.id.t_navigation);
    }


    private int getTextMarginBottom() {
        // Tablets and landscape get 5dp; phone portrait gets 58dp because the bottom button panel
        // takes extra room.
        boolean hasDedicatedNavigationBar = getResources().getBoolean(R.bool.isTablet) ||
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return Convert.dpToPx_i(hasDedicatedNavigationBar ? TEXT_BOTTOM_MARGIN_DP : TEXT_BOTTOM_MARGIN_PHONE_PORTRAIT_DP, this);
    }


    @Override
    public TrainerType getTrainerType() {
        return TrainerType.LEARN;
    }

    @Override
    protected void setDisplayIndex(DBUserItemCardset uiExt, int index) {
        super.setDisplayIndex(uiExt, index);

        if (getCurrentCard() == null)
            return;

        TrainerManagerLearn learnManager = TrainerHolder.getInstance().getLearn(uiExt.getUser().getNativeLanguage());

        // Figure out which variant will be use for this exercise.
        Integer displayVariant = learnManager.getDisplayVariantFirst(getCurrentCard(), true);
        // The card cannot be used in this trainer, so the next index is tried through recursion
        // until a usable card is found or getCurrentCard() returns null.
        if (displayVariant == null) {
            Log.e(LOG_TAG, "Can't use card in trainer learn: " + getCurrentCard());

            setDisplayIndex(uiExt, getDisplayIndex() + 1); // Go to the next
            return;
        }

        // Create question part
        getQuestion().setTrainerComponentHidingExerciseSound(learnManager.createComponent(getCurrentCard(), true, displayVariant), uiExt.getItem());

        // Create answer part
        fragmentAnswer.setAnswerComponent(learnManager.createComponent(getCurrentCard(), false, displayVariant));

        // Use numeric keyboard on phones when the answer is a number
        String displayAnswer = fragmentAnswer.getAnswerComponent().getTextDisplay();
        // matches() needs the whole string to be digits, so "12a" or an empty answer keeps the
        // text keyboard; tablets always get the text keyboard.
        if (displayAnswer != null && !getResources().getBoolean(R.bool.isTablet) && displayAnswer.matches(DIGITS_REGEXP))
            fragmentAnswer.getInputView().setInputType(InputType.TYPE_CLASS_NUMBER);
        else
            fragmentAnswer.getInputView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // Make sure that keyboard is shown. Just to be sure.
        showAnswerInputKeyboard();
    }

    @Override
    protected void onUseHint() {
        super.onUseHint();

        getQuestion().showHint();
        fragmentAnswer.showHint();
    }

    /**
     * Show keyboard for input so that user can just type his answer
     */
    public void showAnswerInputKeyboard() {
        KeyboardHelper.show(fragmentAnswer.getInputView());
    }

    /**
     * Hide info message
     */
    public void hideInfo() {
        info.setVisibility(View.GONE);
    }

    /**
     * Show some informational message
     *
     * @param msg The text
     */
    public void showInfo(final CharSequence msg) {
        info.setText(msg);
        info.setVisibility(View.VISIBLE);
    }

    /**
     * Check user's input answer is correct or not.<br>
     * On success next exercise is used.<br>
     * On error the answer is marked for some delay.
     */
    public void performCheck() {
        //
        // first verify if all conditions are ok, or should we skip the check
        //
        DBUserItemCardset uiext = getTrainerStartedUIExt();
        // A null UIExt or missing question component means the activity is leaving.
        if (checking || uiext == null || getQuestion().getTrainerComponent() == null)
            return; // We are on the way out of this activity, or still checking

        // Set before any work so that a second trigger returns at the guard above.
        checking = true;

        //
        // perform the check
        //
        String userAnswer = fragmentAnswer.getInputView().getText().toString();

        // Default this card should be used for checking.
        // But user can input answer for similar card from the same single run.
        List<DBCardFull> usedCards = new ArrayList<>(getUsedCards());

        // Move current card to the start of the list so it is checked first.
        usedCards.remove(getDisplayIndex());
        usedCards.add(0, getCurrentCard());

        // For similarity calculation language comparison
        boolean isNativeAndLearningLanguagesSame = Compare.objectsEqual(
                uiext.getVariantInfoLanguage(0),
                uiext.getVariantInfoLanguage(1)
        );

        // Check similarity with current card first, then all other cards
        TrainerComponent closestAnswer = null;
        // Only scores that were not accepted end up here; they decide whether a rejected answer
        // gets the "almost correct" warning.
        float maxSimilarity = 0.0f;

        TrainerManagerLearn learnManager = TrainerHolder.getInstance().getLearn(uiext.getUser().getNativeLanguage());
        int usedDisplayVariant = getQuestion().getTrainerComponent().getDisplayVariant();
        // The current card comes first, so it wins when several cards would accept the answer.
        for (DBCardFull card : usedCards) {
            // Check question is same. To use only the same questions, skipping similar and cards from other slides
            TrainerComponent compareQ = learnManager.createComponent(card, true, usedDisplayVariant);
            // Only cards that show the same question under the same display variant may accept the
            // answer.
            if (!getQuestion().getTrainerComponent().equals(compareQ))
                continue;

            // Now question variants is the same, let's use similarity to check answer.
            TrainerComponent compareA = learnManager.createComponent(card, false, usedDisplayVariant);

            // Compare answer with card
            TrainerLearnSimilarity similarity = new TrainerLearnSimilarity();
            // The user's text is filtered with the candidate answer's language and filter before
            // it is compared with that answer's check text.
            similarity.setAnswerTextFiltered(TrainerStringOperation.formatString(
                    userAnswer,
                    compareA.getLanguage(),
                    compareA.getTextFilterCheck()
            ));
            similarity.setQuestionTextFiltered(compareA.getTextCheck());
            similarity.setSameLanguage(isNativeAndLearningLanguagesSame);
            similarity.setWordsLanguage(compareA.getLanguage());
            float sim = similarity.similarity();

            // Check how good it was
            if (TrainerLearnSimilarity.isSimilar(sim)) {
                maxSimilarity = sim;
                closestAnswer = compareA;
                break;
            }

            if (Compare.Result.LESSER == Compare.floats(maxSimilarity, sim)) {
                maxSimilarity = sim;
            }
        }

        //
        // proceed with the results
        //
        hideInfo(); // Clear existing message

        boolean success = closestAnswer != null;  // Was a similar enough answer found

        // How much time to wait after user answers
        long nextDelay;

        // The wait is the success sound's length but at least 700 ms, e.g. a 1200 ms sound waits
        // 1200 ms and no sound waits 700 ms.
        if (success) {
            // The typed text is replaced with the matched card's display form.
            fragmentAnswer.getInputView().setText(closestAnswer.getTextDisplay());
            fragmentAnswer.setTextMarkWithColor(BaseTrainerActivity.AnswerMark.getAnswerMarkColor(this, BaseTrainerActivity.AnswerMark.CORRECT));

            // Manage cursor
            fragmentAnswer.getInputView().setSelection(fragmentAnswer.getInputView().getText().length()); // Set cursor at the end

            // Play success sound, and wait for it, before going to the next
            Integer sndDuration = playSoundIfNotMuted(
                    getQuestion().getTrainerComponent().getSoundPath(),
                    BaseTrainerActivity.ActionSound.SUCCESS, null, true
            );

            // Extra small pause is also good
            nextDelay = Math.max(sndDuration != null ? sndDuration : 0, DELAY_NEXT_SLIDE);
        }
        else {
            answeredWrong();
            showAnswerInputKeyboard();  // Input text can be not focused, force focus again

            // Not accepted, but the best score was above 0.6, so the user gets a warning and a
            // message instead of the incorrect mark.
            if (Compare.Result.GREATER == Compare.floats(maxSimilarity, TEXT_COMPARISON_THRESHOLD)) {
                // Small mistake was made by user, like capital letter, or extra space.
                setTextMarkWithColor(BaseTrainerActivity.AnswerMark.WARNING);

                // Tell user that the answer was almost correct
                showInfo(getResources().getString(R.string.trainer_learn_almost_same));
            } else {
                setTextMarkWithColor(BaseTrainerActivity.AnswerMark.INCORRECT);
            }

            // Still wait some time
            nextDelay = DELAY_WRONG_ANSWER;
        }

        final boolean finalSuccess = success;
        // Runs after the pause; it moves to the next card on success or clears the wrong-answer
        // color, then allows the next check.
        getRootView().postDelayed(() -> {
            // Next slide if success, otherwise reset the text color
            if (finalSuccess)
                setDisplayIndex(uiext, getDisplayIndex() + 1);
            else
                setTextMarkWithColor(BaseTrainerActivity.AnswerMark.NEUTRAL);

            checking = false; // Ready for the next check
        }, nextDelay);
    }

    private void setTextMarkWithColor(BaseTrainerActivity.AnswerMark mark) {
        fragmentAnswer.setTextMarkWithColor(BaseTrainerActivity.AnswerMark.getAnswerMarkColor(this, mark));
    }

    /**
     * The question gets 83% of the height left above the keyboard; the answer frame gets the rest.
     * E.g. 2000px usable, 58px margin and an 800px keyboard give the question round(1142 × 0.83) =
     * 948px.
     */
    public void updateLayout() {
        // Possible to do NPE without this check
        if (getQuestion().getView() == null || fragmentAnswer.getView() == null)
            return;

        int bottomMargin = getTextMarginBottom();

        // Full height of screen (also "under" status bar and navigation bar, for example)
        int screenHeight = Utils.getDisplayMetrics(this).heightPixels;
        // The height left for controls, after minus status bar and navigation bar
        int primaryViewsHeight = screenHeight - Utils.getStatusBarHeight(getWindow()) - requireNavigation().getHeight();
        int keyboardHeight = kbdHeightProvider.getKeyboardHeight();

        // Height of the question part above the answer
        int primaryHeight = Math.round((primaryViewsHeight - bottomMargin - keyboardHeight) * 0.83f);
        setQuestionHeight(primaryHeight);

        // When the keyboard is hidden, a spacer of the keyboard's height is placed below the text.
        // The text then has the same height as when the keyboard is shown (2000-948=1052 minus the
        // 800 spacer, versus 2000-948-800).
        if (kbdHeightProvider.isKeyboardVisible())
            fragmentAnswer.updateTextViewFrame(primaryViewsHeight - primaryHeight - keyboardHeight, bottomMargin, null);
        else
            // Keyboard is not visible, reserve its space below the text
            fragmentAnswer.updateTextViewFrame(primaryViewsHeight - primaryHeight, bottomMargin, keyboardHeight);


        getRootView().requestLayout();
    }
}
