/*
 * Runs the find-the-word trainer: each card's question is shown above an answer fragment, where
 * the user spells the card's word from a pool of letters. When the used cards are prepared, the
 * display texts of all usable cards are joined into possibleLetters. setDisplayIndex then hands
 * that pool to the fragment with every card. The fragment reports each completed answer back
 * through userAnswered, which marks it, waits, and then advances or resets. A root-view layout
 * listener re-splits the screen height between question and answer whenever that height changes.
 */
package com.torvavo.flashcards.screens.trainers.find;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.trainers.TrainerComponent;
import com.torvavo.flashcards.model.trainers.TrainerHolder;
import com.torvavo.flashcards.model.trainers.TrainerManagerFind;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Convert;
import com.torvavo.flashcards.screens.trainers.BaseTrainerActivity;
import com.torvavo.flashcards.screens.trainers.BaseTrainerSingleCardQuestionActivity;
import com.torvavo.flashcards.screens.trainers.TrainerNavigationToolbar;

import java.util.List;

public class TrainerFindActivity extends BaseTrainerSingleCardQuestionActivity implements TrainerFindAnswerFragment.Delegate {
    private static final int ANSWER_DELAY_MIN_MS = 700;
    private static final String LOG_TAG = "TrainerFind";
    /**
     * Threshold in dp for the letters area: if 57% of the answer height in pixels falls below this
     * converted value, the question is minimized.
     */
    private static final int MINIMIZED_LETTERS_HEIGHT_MAX_DP = 306;

    private TrainerFindAnswerFragment fragmentAnswer;
    private int minimizedLettersHeight;
    /**
     * Letter pool built by prepareUsedCards and passed to the fragment for every card of the
     * session.
     */
    private final StringBuilder possibleLetters = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up after super.onCreate; the assertion requires the fragment to be present in the
        // inflated layout.
        fragmentAnswer = (TrainerFindAnswerFragment)getSupportFragmentManager().findFragmentById(R.id.f_answer);
        Assert.always(fragmentAnswer != null, "No answer fragment found");

        fragmentAnswer.setDelegate(this);

        minimizedLettersHeight = Convert.dpToPx_i(MINIMIZED_LETTERS_HEIGHT_MAX_DP, this);

        final View view = getRootView();
        // Relayout happens only when the height actually changes, so width-only changes and
        // repeated layouts with the same height leave the split untouched.
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            final int height = bottom - top;
            final int oldHeight = oldBottom - oldTop;
            if (height != oldHeight) {
                updateLayoutHeight(height);
            }
        });
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.activity_trainer_find);
    }

    @Override
    protected TrainerNavigationToolbar findNavigation() {
        return findViewById(R.id.t_navigation);
    }

    @Override
    public TrainerType getTrainerType() {
        return TrainerType.FIND;
    }

    @Override
    protected List<DBCardFull> prepareUsedCards(DBUserItemCardset trainerStartedUIExt, DBCardFull startCard) {
        final List<DBCardFull> cards = super.prepareUsedCards(trainerStartedUIExt, startCard);

        // Cleared first because the builder is a field; without this, letters from an earlier
        // preparation would stay in the pool.
        possibleLetters.setLength(0);
        final TrainerManagerFind manager = TrainerHolder.getInstance().getFind(trainerStartedUIExt.getUser().getNativeLanguage());

        for (DBCardFull c : cards) {
            // Cards with no usable display variant add no letters; setDisplayIndex skips them as
            // well.
            final Integer variantInd = manager.getDisplayVariantFirst(c, true);
            if (variantInd == null) {
                continue;
            }
            // The non-question component (false) is the word the fragment asks the user to spell,
            // so its display text is what feeds the pool.
            final TrainerComponent cc = manager.createComponent(c, false, variantInd);
            if (!Compare.stringIsEmpty(cc.getTextDisplay())) {
                possibleLetters.append(cc.getTextDisplay());
            }
        }

        return cards;
    }

    @Override
    protected void setDisplayIndex(DBUserItemCardset trainerStartedUIExt, int displayIndex) {
        super.setDisplayIndex(trainerStartedUIExt, displayIndex);

        if (getCurrentCard() == null) {
            return;
        }

        final TrainerManagerFind manager = TrainerHolder.getInstance().getFind(trainerStartedUIExt.getUser().getNativeLanguage());

        final Integer variantInd = manager.getDisplayVariantFirst(getCurrentCard(), true);
        if (variantInd == null) {
            Log.e(LOG_TAG, "Can't use card in trainer find: " + getCurrentCard());

            // An unusable card is skipped by recursing with the next index, once per consecutive
            // unusable card, until a usable card or no current card is reached.
            setDisplayIndex(trainerStartedUIExt, getDisplayIndex() + 1);

            return;
        }

        // Both components use the same variant index: the question side (true) goes to the
        // question view, and the answer side (false) goes to the fragment together with the pool.
        getQuestion().setTrainerComponentHidingExerciseSound(
                manager.createComponent(getCurrentCard(), true, variantInd), trainerStartedUIExt.getItem());
        fragmentAnswer.setComponent(
                manager.createComponent(getCurrentCard(), false, variantInd),
                possibleLetters.toString());
    }

    @Override
    protected void onUseHint() {
        // The fragment is reset and shows the expected word before the base class handles the
        // hint.
        fragmentAnswer.showHint();
        super.onUseHint();
    }

    /**
     * Splits the root height minus the navigation toolbar. Example with answerHeight 900: letters
     * would get 513. If 513 is below minimizedLettersHeight, question 117, text 117 and letters
     * 639; otherwise text 90, question 270 and letters 513. Either way 27 px remain, and they go
     * to the fragment as horizontal padding. A null height falls back to the root view's height.
     */
    private void updateLayoutHeight(final Integer inHeight) {
        final int height = inHeight != null ? inHeight : getRootView().getHeight();
        final int answerHeight = height - requireNavigation().getHeight();

        final float answerLettersHeightMulFactor = 0.57f;
        final int answerLettersHeight = Math.round(answerHeight * answerLettersHeightMulFactor);

        getQuestion().setMinimized(answerLettersHeight < minimizedLettersHeight);

        final int questionHeight;
        final int answerTextHeight;
        final int answerLettersHeightNew;
        if (getQuestion().isMinimized()) {
            questionHeight = Math.round(answerHeight * 0.13f);
            answerLettersHeightNew = Math.round(answerHeight * 0.71f);
            answerTextHeight = questionHeight;
        } else {
            answerTextHeight = Math.round(answerHeight * 0.1f);
            questionHeight = Math.round(answerHeight * 0.3f);
            answerLettersHeightNew = answerLettersHeight;
        }

        setQuestionHeight(questionHeight);
        fragmentAnswer.setLayout(answerTextHeight, answerLettersHeightNew, answerHeight - questionHeight - answerTextHeight - answerLettersHeightNew);
    }

    @Override
    public void userAnswered(final TrainerFindAnswerFragment sender, final boolean isCorrect) {
        final DBUserItemCardset trainerStartedUIExt = getTrainerStartedUIExt();
        if (trainerStartedUIExt == null) {
            return;
        }

        if (fragmentAnswer.getComponent() == null) {
            return;
        }

        // The wait is at least ANSWER_DELAY_MIN_MS, or longer if the sound reports a longer delay:
        // 1200 gives 1200, while 300 or null gives 700.
        final Integer delayMs;
        if (isCorrect) {
            fragmentAnswer.setMark(BaseTrainerActivity.AnswerMark.CORRECT);
            final Integer soundDelay = playSoundIfNotMuted(fragmentAnswer.getComponent().getSoundPath(),
                    BaseTrainerActivity.ActionSound.SUCCESS, null, true);
            delayMs = soundDelay != null ? Math.max(soundDelay, ANSWER_DELAY_MIN_MS) : ANSWER_DELAY_MIN_MS;
        } else {
            fragmentAnswer.setMark(BaseTrainerActivity.AnswerMark.INCORRECT);
            final Integer soundDelay = answeredWrong();
            delayMs = soundDelay != null ? Math.max(soundDelay, ANSWER_DELAY_MIN_MS) : ANSWER_DELAY_MIN_MS;
        }

        // Input is blocked during the wait so a marked answer can't be changed; the posted task
        // turns it back on.
        fragmentAnswer.setLettersViewClickable(false);

        // A correct answer advances to the next card; a wrong one clears the selection so the same
        // word can be tried again.
        new Handler().postDelayed(() -> {
            if (isCorrect) {
                setDisplayIndex(trainerStartedUIExt, getDisplayIndex() + 1);
            } else {
                fragmentAnswer.resetUserActivity();
            }
            fragmentAnswer.setLettersViewClickable(true);
        }, delayMs);
    }
}
