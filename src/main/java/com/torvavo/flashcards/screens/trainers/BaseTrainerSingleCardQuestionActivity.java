package com.torvavo.flashcards.screens.trainers;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.utils.Assert;

/**
 * Single-card trainer whose layout holds a TrainerQuestionFragment under f_question.
 */
public abstract class BaseTrainerSingleCardQuestionActivity extends BaseTrainerSingleCardActivity {
	private TrainerQuestionFragment question;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Looked up after super.onCreate, whose onSetContentView inflates the fragment.
		question = findQuestion();
	}

	@NonNull
	protected TrainerQuestionFragment findQuestion() {
		TrainerQuestionFragment volatileQuestion = (TrainerQuestionFragment) getSupportFragmentManager().findFragmentById(R.id.f_question);
		Assert.always(volatileQuestion != null, "No question fragment found");
		return volatileQuestion;
	}

	@NonNull
	public TrainerQuestionFragment getQuestion() {
		Assert.debug(question != null, "Question wasn't set");
		return question;
	}

	public void setQuestionHeight(final int height) {
		// The fragment has no view until its view is created, and until then the height is
		// ignored.
		// An unchanged height is not set again: setting it asks for a new layout, whose layout
		// listener would set it again without end.
		if (getQuestion().getView() != null && getQuestion().getView().getLayoutParams().height != height) {
			ViewGroup.LayoutParams params = getQuestion().getView().getLayoutParams();
			params.height = height;
			getQuestion().getView().setLayoutParams(params);
		}
	}
}
