/*
 * Turns four answer items into a clickable answer panel for a test trainer. Subclasses supply the
 * items through getAnswerBase. onViewCreated attaches one click handler to each item's layout, and
 * each click is turned back into an answer index and passed to the listener set with
 * setOnAnswerClickListener. Marking and enabling run the same loop over every index from 0 to
 * ANSWERS_COUNT - 1.
 */
package com.torvavo.flashcards.screens.trainers.tests.answers;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvavo.flashcards.model.GeometrySize;

public abstract class TrainerTestsAnswersBaseFragment extends Fragment {
    public static final int ANSWERS_COUNT = 4;
    private OnAnswerClickListener answerClickListener = null;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The items must already exist at this point, so a subclass builds them before calling
        // this method.
        for (int i=0; i<ANSWERS_COUNT; i++) {
            getAnswerBase(i).getLayoutAsViewGroup().setOnClickListener(this::postOnClick);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     *
     * @param answerIndex index of answer to mark with "markColor", other answers will be marked with "dropColor"
     */
    public void markAnswerDropOthers(
           final int answerIndex,
            final Integer markColor,
            @SuppressWarnings("SameParameterValue") final Integer dropColor) {

        // For example, answerIndex 2 gives the third item markColor and the other three dropColor;
        // an index outside 0..3 gives dropColor to all four.
        for (int i=0; i<ANSWERS_COUNT; i++) {
            if (i == answerIndex) {
                getAnswerBase(i).mark(markColor);
            } else {
                getAnswerBase(i).mark(dropColor);
            }
        }
    }

    /**
     * Finds the clicked answer by comparing the view's identity with each item's layout; a click
     * that arrives while no listener is set is dropped.
     */
    private void postOnClick(final View v) {
        if (null == answerClickListener) {
            return;
        }

        for (int i=0; i<ANSWERS_COUNT; i++) {
            if (v == getAnswerBase(i).getLayoutAsViewGroup()) {
                answerClickListener.onAnswerClick(i);
                break;
            }
        }
    }

    public void setAnswersEnabled(final boolean areEnabled) {
        for (int i=0; i<ANSWERS_COUNT; i++) {
            getAnswerBase(i).setEnabled(areEnabled);
        }
    }

    public void setOnAnswerClickListener(final OnAnswerClickListener listener) {
        answerClickListener = listener;
    }

    protected abstract TrainerTestsAnswersBaseItem getAnswerBase(final int index);

    public abstract void prepareMeasurements(final GeometrySize rootSize);

    public interface OnAnswerClickListener {
        void onAnswerClick(final int answerIndex);
    }
}
