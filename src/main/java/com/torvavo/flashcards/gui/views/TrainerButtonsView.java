/*
 * Inflates a fixed layout of trainer buttons, keeps each button keyed by its trainer type, and
 * lets the owner route clicks and show or hide buttons by per-trainer state. The constructor fills
 * the map once, and the listener setter and the availability update both walk that same map, so a
 * button that is not put into it is ignored by both.
 */
package com.torvavo.flashcards.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.trainers.TrainerState;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.EnumMap;
import java.util.Map;

/**
 * View that contains buttons for trainers.
 */
public class TrainerButtonsView extends FrameLayout {

    public interface OnTrainerClickListener {
        void onTrainerClick(TrainerButtonsView view, View caller, TrainerType trainer);
    }

    /**
     * Filled only in the constructor; an EnumMap iterates in the enum's declaration order, so
     * listeners and states are applied to the buttons in that order.
     */
    private final EnumMap<TrainerType, View> mTrainerButtons = new EnumMap<>(TrainerType.class);

    public TrainerButtonsView(Context context) {
        this(context, null);
    }

    public TrainerButtonsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainerButtonsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_trainer_buttons, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The map is still empty at this point. Of the seven entries, LEARN is bound to the
        // btn_grammar view and MATCH to btn_pairs, so not every layout id matches its trainer
        // name.
        mTrainerButtons.clear();
        mTrainerButtons.put(TrainerType.CARDS, findViewById(R.id.btn_cards));
        mTrainerButtons.put(TrainerType.COMPOSE, findViewById(R.id.btn_compose));
        mTrainerButtons.put(TrainerType.CONTEXT, findViewById(R.id.btn_context));
        mTrainerButtons.put(TrainerType.FIND, findViewById(R.id.btn_find));
        mTrainerButtons.put(TrainerType.LEARN, findViewById(R.id.btn_grammar));
        mTrainerButtons.put(TrainerType.MATCH, findViewById(R.id.btn_pairs));
        mTrainerButtons.put(TrainerType.TESTS, findViewById(R.id.btn_tests));
    }

    /**
     * @param listener the listener to call when the trainer selected
     */
    public void setOnTrainerClickListener(OnTrainerClickListener listener) {
        for (Map.Entry<TrainerType, View> button : mTrainerButtons.entrySet()) {
            // A null listener clears the click handler on every button instead of leaving the
            // previous one attached.
            if (null == listener) {
                button.getValue().setOnClickListener(null);
            } else {
                // Captured in each iteration so that each lambda reports its own button's type
                // along with the clicked view.
                final TrainerType type = button.getKey();
                button.getValue().setOnClickListener(v -> listener.onTrainerClick(TrainerButtonsView.this, v, type));
            }
        }
    }

    /**
     * Updates view for all trainers according to passed availability states.
     *
     * @param trainersAvailability the map of trainer availability states
     */
    public void updateTrainersAvailability(Map<TrainerType, TrainerState> trainersAvailability) {
        for (Map.Entry<TrainerType, View> button : mTrainerButtons.entrySet()) {
            // A null map, or a trainer missing from the map, falls back to DISABLED, so that
            // button is hidden.
            TrainerState state = null;
            if (trainersAvailability != null) {
                state = trainersAvailability.get(button.getKey());
            }
            if (state == null) {
                state = TrainerState.DISABLED;
            }
            switch (state) {
                case AVAILABLE:
                    button.getValue().setEnabled(true);
                    button.getValue().setVisibility(View.VISIBLE);
                    break;
                // PREPARING keeps the button on screen but not clickable; DISABLED only sets GONE
                // and leaves the enabled flag as it was.
                case PREPARING:
                    button.getValue().setEnabled(false);
                    button.getValue().setVisibility(View.VISIBLE);
                    break;
                case DISABLED:
                    button.getValue().setVisibility(View.GONE);
                    break;
                // Any other state is hidden in the same way as DISABLED, after a debug assertion
                // on the state.
                default:
                    Assert.debug(TrainerState.DISABLED == state, "Unexpected trainer state: %s", state);
                    button.getValue().setVisibility(View.GONE);
            }
        }
    }
}
