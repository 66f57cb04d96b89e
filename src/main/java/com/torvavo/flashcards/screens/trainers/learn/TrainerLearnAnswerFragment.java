/*
 * Holds the answer input, a next button and a keyboard spacer view below the input. Listeners
 * passed to the setters are kept in fields and applied at once if the views exist, or in
 * onViewCreated otherwise, so callers may set them before inflation. Setting the answer component
 * clears the input and sets its locale, and showHint later shows that component's display text as
 * a hint. updateTextViewFrame splits heights passed in by the hosting activity between margin,
 * spacer and input.
 */
package com.torvavo.flashcards.screens.trainers.learn;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.views.autoresize.AutoResizeEditText;
import com.torvavo.flashcards.model.trainers.TrainerComponent;

public class TrainerLearnAnswerFragment extends Fragment {
    /**
     * Kept so they can be attached in onViewCreated when set earlier; the watcher is also kept so
     * setTextWatcher can remove it before adding a new one.
     */
    private TextWatcher mInputWatcher;
    private TextView.OnEditorActionListener mInputEditorListener;

    /**
     * Null until setAnswerComponent is called; showHint does nothing while it is null.
     */
    private TrainerComponent mComponent;

    private View mInputContainerView;
    private AutoResizeEditText mInputView;
    private View mKeyboardSpacer;

    private View.OnClickListener mNextButtonOnClickListener;
    private Button mNextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trainer_learn_answer, container, false);
    }

    @Override
    public void onViewCreated(View fragmentView, Bundle savedInstanceState) {
        super.onViewCreated(fragmentView, savedInstanceState);

        mKeyboardSpacer = fragmentView.findViewById(R.id.rl_keyboard_spacer);

        mNextButton = fragmentView.findViewById(R.id.b_answer_next);
        // Reapplied here because the listener may have been set before the button was found.
        if (mNextButtonOnClickListener != null)
            mNextButton.setOnClickListener(mNextButtonOnClickListener);  // Set it again

        mInputContainerView = fragmentView.findViewById(R.id.rl_answer_text_container);

        mInputView = fragmentView.findViewById(R.id.aret_answer);
        if (mInputEditorListener != null)
            mInputView.setOnEditorActionListener(mInputEditorListener);
        if (mInputWatcher != null)
            mInputView.addTextChangedListener(mInputWatcher);
    }


    TrainerComponent getAnswerComponent() {
        return mComponent;
    }


    /**
     * mInputView must already exist, so this is only valid after onViewCreated; clearing hint and
     * text drops the previous card's answer and hint.
     */
    void setAnswerComponent(TrainerComponent component) {
        mComponent = component;

        mInputView.setHint("");
        mInputView.setText("");
        mInputView.setLocaleLanguage(mComponent.getLanguage());
        setTextMarkWithColor(null);
    }

    EditText getInputView() {
        return mInputView;
    }

    /**
     * Set listener for some button that user can click, like "Next", "OK", etc
     */
    void setNextButtonOnClickListener(View.OnClickListener listener) {
        mNextButtonOnClickListener = listener;

        if (mNextButton != null)
            mNextButton.setOnClickListener(listener);
    }

    /**
     * Set color for input and other elements to mark result
     */
    void setTextMarkWithColor(final Integer color) {
        if (color != null)
            mInputView.setTextColor(color);
        else
            mInputView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black));
    }

    /**
     * Set action different from just key click.
     * Like special keyboard button to finish input.
     */
    void setTextOnEditorActionListener(TextView.OnEditorActionListener listener) {
        mInputEditorListener = listener;

        if (mInputView != null)
            mInputView.setOnEditorActionListener(listener);
    }

    /**
     * Removing the previous watcher first keeps a single watcher attached, so repeated calls don't
     * stack callbacks.
     */
    void setTextWatcher(TextWatcher watcher) {
        // Remove older one
        if (mInputView != null && mInputWatcher != null)
            mInputView.removeTextChangedListener(mInputWatcher);

        mInputWatcher = watcher;

        if (mInputView != null)
            mInputView.addTextChangedListener(mInputWatcher);
    }

    /**
     * Show the answer as a hint
     */
    void showHint() {
        // The text is cleared so the hint becomes visible, since an EditText shows its hint only
        // when empty.
        if (getAnswerComponent() == null)
            return;

        // Show displayed answer as a hint
        getInputView().setText("");
        getInputView().setHint(getAnswerComponent().getTextDisplay());
        setTextMarkWithColor(null);
    }

    /**
     * Without a spacer height the spacer is hidden and the input gets heightMax minus both
     * container margins; with one, the spacer height is subtracted too. Example: heightMax 600,
     * top margin 10, bottom margin 20 gives 570, and a spacer of 300 leaves 270.
     */
    void updateTextViewFrame(final int heightMax, final int bottomMargin, final Integer keyboardSpacerHeight) {
        // Update layout for answer
        // It can be NPE without this check, if the answer is not yet created
        if (getView() == null || mInputView == null)
            return;

        // Set text container bottom margin
        ViewGroup.MarginLayoutParams inputContainerLp = (ViewGroup.MarginLayoutParams) mInputContainerView.getLayoutParams();
        // Written before textHeight is computed, so the new margin is the one subtracted.
        inputContainerLp.bottomMargin = bottomMargin;
        mInputContainerView.setLayoutParams(inputContainerLp);

        // Try to make maximum height except reserve places for margins and keyboard spacer
        int textHeight = heightMax - inputContainerLp.topMargin - inputContainerLp.bottomMargin;

        // Show/hide and size keyboard keeper
        if (keyboardSpacerHeight == null)
            mKeyboardSpacer.setVisibility(View.GONE);
        else {
            mKeyboardSpacer.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams lp = mKeyboardSpacer.getLayoutParams();
            lp.height = keyboardSpacerHeight;
            mKeyboardSpacer.setLayoutParams(lp);

            textHeight -= keyboardSpacerHeight;
        }

        ViewGroup.LayoutParams lp = mInputView.getLayoutParams();
        lp.height = textHeight;
        mInputView.setLayoutParams(lp);
    }
}
