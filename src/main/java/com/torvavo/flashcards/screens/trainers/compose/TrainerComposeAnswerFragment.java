/*
 * Handles the answer half of the compose trainer: it shows words in a WordsViewGroup and checks
 * the placed sentence against the component's check text when Done is pressed. A correct answer
 * swaps Done for Next and locks the words; a wrong one flashes the incorrect colour for 700 ms.
 * setAnswerComponent must be called for each card after onCreateView, because it uses the buttons
 * and the words group. Whether the card is answered is read from Next's visibility, not from a
 * separate flag, and the Next click resets the state before passing on to the listener the
 * activity set.
 */
package com.torvavo.flashcards.screens.trainers.compose;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.trainers.TrainerComponent;
import com.torvavo.flashcards.model.trainers.TrainerStringWordsSplitSpecials;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.screens.trainers.BaseTrainerActivity;

import java.util.List;

public class TrainerComposeAnswerFragment extends Fragment implements WordsViewGroup.OnSentenceChangedListener, View.OnClickListener {
    private TrainerComponent answerComponent;
    private Button doneButton;
    private Button nextButton;
    private WordsViewGroup wordsContainerViewGroup;
    private View.OnClickListener nextButtonOnClickListener;
    private List<String> validWords;

    // --------------------------------------------
    // Initialisation
    // --------------------------------------------

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trainer_compose_answer, container, false);
        doneButton = v.findViewById(R.id.b_done);
        doneButton.setOnClickListener(this);
        nextButton = v.findViewById(R.id.b_next);
        nextButton.setOnClickListener(this);

        wordsContainerViewGroup = v.findViewById(R.id.drag_layer);
        wordsContainerViewGroup.setOnSentenceChangedListener(this);
        return v;
    }

    // --------------------------------------------
    // Public methods
    // --------------------------------------------

    @Override
    public void onClick(final View view) {
        // Both buttons share this handler; the cast relies on the host being
        // TrainerComposeActivity, and clicks are ignored once the fragment is detached or has no
        // view.
        TrainerComposeActivity activity = (TrainerComposeActivity)getActivity();
        if (getView() == null || activity == null)
            return;

        if (doneButton == view) {
            // Done is disabled while the answer is checked so repeated presses do nothing; it is
            // enabled again at once but hidden on success, or after 700 ms on failure.
            doneButton.setEnabled(false);
            String lang = getAnswerComponent().getLanguage();
            // Both sentences go through the same word split and single-space join, so they match
            // when they yield the same word sequence.
            String userSentence = getCheckedString(wordsContainerViewGroup.getPlacedSentence(), lang);
            String correctSentence = getCheckedString(getAnswerComponent().getTextCheck(), lang);
            boolean answeredCorrecly = Compare.objectsEqual(correctSentence, userSentence);
            if (answeredCorrecly) {
                activity.playSoundIfNotMuted(getAnswerComponent().getSoundPath(), BaseTrainerActivity.ActionSound.SUCCESS, null, true);
                doneButton.setEnabled(true);
                doneButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                wordsContainerViewGroup.setWordsMarkColor(BaseTrainerActivity.AnswerMark.getAnswerMarkColor(activity, BaseTrainerActivity.AnswerMark.CORRECT));
                // Disabling the group keeps the correct sentence from being changed until Next is
                // pressed.
                wordsContainerViewGroup.setEnabled(false);
            } else {
                // The activity records the wrong answer; the words stay marked incorrect for 700
                // ms, then return to neutral and Done accepts a new try.
                activity.answeredWrong();
                wordsContainerViewGroup.setWordsMarkColor(BaseTrainerActivity.AnswerMark.getAnswerMarkColor(activity, BaseTrainerActivity.AnswerMark.INCORRECT));

                getView().postDelayed(() -> {
                    wordsContainerViewGroup.setWordsMarkColor(BaseTrainerActivity.AnswerMark.getAnswerMarkColor(activity, BaseTrainerActivity.AnswerMark.NEUTRAL));
                    doneButton.setEnabled(true);
                }, 700);
            }
        } else if (nextButton == view) {
            // Colours, the words group and Done are reset before the activity's listener runs,
            // which loads the next card through setAnswerComponent.
            wordsContainerViewGroup.setWordsMarkColor(BaseTrainerActivity.AnswerMark.getAnswerMarkColor(activity, BaseTrainerActivity.AnswerMark.NEUTRAL));
            wordsContainerViewGroup.setEnabled(true);
            doneButton.setEnabled(true);

            if (nextButtonOnClickListener != null)
                nextButtonOnClickListener.onClick(view);
        }
    }

    @Override
    public void onSentenceChanged() {
        // Done is enabled only while at least one word is placed.
        doneButton.setEnabled(wordsContainerViewGroup.getWordsPlaced().size() > 0);
    }

    /**
     * A null sentence stays null; otherwise it is split with the SeparateAsWords rule and joined
     * with single spaces.
     */
    private static String getCheckedString(final String sentence, final String lang) {
        if (sentence != null)
            return TextUtils.join(" ", TrainerStringWordsSplitSpecials.splitStringIntoWords(sentence, lang, TrainerStringWordsSplitSpecials.SeparateAsWords));
        else
            return null;
    }

    // --------------------------------------------
    // Friend methods
    // --------------------------------------------

    TrainerComponent getAnswerComponent() {
        return answerComponent;
    }

    /**
     * Puts the fragment back into the unanswered state for a new card and keeps validWords for a
     * later showHint call.
     */
    void setAnswerComponent(final TrainerComponent component, final List<String> validWords, final List<String> wordsToPlace) {
        answerComponent = component;

        doneButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.GONE);
        doneButton.setEnabled(true);

        wordsContainerViewGroup.setEnabled(true);
        this.validWords = validWords;
        wordsContainerViewGroup.setWords(wordsToPlace);
    }

    boolean isAnswered() {
        // Next becomes visible only after a correct answer and is hidden again by
        // setAnswerComponent.
        return nextButton.getVisibility() == View.VISIBLE;
    }

    void setWordsContainersMarginY(final int y) {
        // The activity's layout listener can call this before onCreateView has created the words
        // group.
        if (wordsContainerViewGroup != null)
            wordsContainerViewGroup.setWordsContainersTopY(y);
    }

    void setNextButtonOnClickListener(final View.OnClickListener onClickListener) {
        nextButtonOnClickListener = onClickListener;
    }

    void showHint() {
        // Hides every offered word not in the validWords list given by the last setAnswerComponent
        // call.
        wordsContainerViewGroup.hideWordsExcept(validWords);
    }
}
