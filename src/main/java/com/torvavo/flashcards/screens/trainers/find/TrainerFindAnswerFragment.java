/*
 * Hosts the answer side of the find trainer: a text view that shows the word being built and a
 * letters view the user taps to pick letters. As the letters view's delegate, it mirrors every
 * selection into the text view. Once the selection is as long as the expected word, it judges the
 * answer and reports to its own delegate. setComponent loads a new word and uses the views found
 * in onViewCreated, so it must be called after that.
 */
package com.torvavo.flashcards.screens.trainers.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.trainers.TrainerComponent;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Convert;
import com.torvavo.flashcards.screens.trainers.BaseTrainerActivity;

public class TrainerFindAnswerFragment extends Fragment implements TrainerFindLettersView.Delegate {
    private static final int ANSWER_TEXT_VIEW_PADDING_Y_DP = 6;

    /**
     * Called once each time the selection reaches the full word length, with the result of the
     * comparison.
     */
    interface Delegate {
        void userAnswered(TrainerFindAnswerFragment sender, boolean isCorrect);
    }

    private TrainerFindAnswerTextView answerTextView;
    private TrainerFindLettersView lettersView;

    private TrainerComponent component;
    private Delegate delegate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trainer_find_answer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        answerTextView = view.findViewById(R.id.tv_answer);

        lettersView = view.findViewById(R.id.lv_letters);
        lettersView.setDelegate(this);
    }

    @Override
    public boolean lettersViewCanAddLetters(final TrainerFindLettersView sender) {
        // Further letters are refused once the selection is as long as the expected word.
        return sender.getSelectedText().length() < answerTextView.getLength();
    }

    @Override
    public void lettersViewSelectedTextChanged(final TrainerFindLettersView sender) {
        answerTextView.setText(sender.getSelectedText());

        // Judging happens only when the lengths match. An exact match is tried first, then a
        // lower-cased one, so 'Paris' matches 'paris'; toLowerCase uses the default locale.
        if (sender.getSelectedText().length() == answerTextView.getLength()) {
            final String selectedText = answerTextView.getText();
            final String correctText = answerTextView.getExpectedText();

            final boolean isCorrect = Compare.objectsEqual(selectedText, correctText)
                    || Compare.objectsEqual(
                    selectedText.toLowerCase(),
                    correctText.toLowerCase());

            if (delegate != null) {
                delegate.userAnswered(this, isCorrect);
            }
        }
    }

    TrainerComponent getComponent() {
        return component;
    }

    /**
     * The letters view must show the word first, because the text view takes its letter pool from
     * it when sizing its cells. Typed text is cleared and the hint hidden, so a new word starts
     * with empty, underlined cells.
     */
    void setComponent(final TrainerComponent component, final String possibleLetters) {
        this.component = component;

        lettersView.showWord(component.getTextDisplay(), possibleLetters);

        answerTextView.setExpectedText(component.getTextDisplay());
        answerTextView.setExpectedTextLang(component.getLanguage());
        answerTextView.setPossibleLetters(lettersView.getLetters());
        answerTextView.setShowExpectedText(false);
        answerTextView.setText(null);

        setMark(BaseTrainerActivity.AnswerMark.NEUTRAL);
        setLettersViewClickable(true);
    }

    /**
     * Used after a wrong answer and before a hint: clears the typed text and the selection and
     * restores the neutral colour.
     */
    void resetUserActivity() {
        answerTextView.setShowExpectedText(false);
        answerTextView.setText(null);
        lettersView.deselectAll();
        setMark(BaseTrainerActivity.AnswerMark.NEUTRAL);
    }

    public void setDelegate(final Delegate delegate) {
        this.delegate = delegate;
    }

    void setMark(final BaseTrainerActivity.AnswerMark answerMark) {
        // NEUTRAL, SELECTED and WARNING share the neutral colour; only CORRECT and INCORRECT
        // differ.
        switch (answerMark) {
            case NEUTRAL:
            case SELECTED:
            case WARNING:
                answerTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.TrainerFindAnswerNeutral)); break;
            case CORRECT:
                answerTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.TrainerFindAnswerCorrect)); break;
            case INCORRECT:
                answerTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.TrainerFindAnswerIncorrect)); break;
            default:
                Assert.debug(false, "Unexpected mark: %s", answerMark); break;
        }
    }

    /**
     * Heights come from the activity's split. paddingX is applied to both sides of both views,
     * while the text view's vertical padding stays at ANSWER_TEXT_VIEW_PADDING_Y_DP.
     */
    void setLayout(final int answerTextHeight, final int answerLettersHeight, final int paddingX) {
        final int answerPaddingY = Convert.dpToPx_i(ANSWER_TEXT_VIEW_PADDING_Y_DP, requireContext());
        answerTextView.setPadding(paddingX, answerPaddingY, paddingX, answerPaddingY);
        final ViewGroup.LayoutParams answerLayoutParams = answerTextView.getLayoutParams();
        answerLayoutParams.height = answerTextHeight;
        answerTextView.setLayoutParams(answerLayoutParams);

        lettersView.setPadding(paddingX, 0, paddingX, 0);
        final ViewGroup.LayoutParams lettersLayoutParams = lettersView.getLayoutParams();
        lettersLayoutParams.height = answerLettersHeight;
        lettersView.setLayoutParams(lettersLayoutParams);
    }

    /**
     * The activity turns this off for the wait after an answer and back on afterwards.
     */
    void setLettersViewClickable(final boolean isClickable) {
        lettersView.setClickable(isClickable);
    }

    void showHint() {
        // The reset comes first because the text view draws typed text in preference to the
        // expected word; with the text cleared, the expected word shows as the hint.
        resetUserActivity();
        answerTextView.setShowExpectedText(true);
        lettersView.showHint();
    }
}
