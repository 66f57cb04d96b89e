package com.torvavo.flashcards.content.trainers;

import android.util.Log;

import com.torvavo.flashcards.model.trainers.TrainerTestsMode;
import com.torvavo.flashcards.model.trainers.TrainerType;

/**
 * Various ways for trainers to display session.
 */
public enum TrainerMode {
    CARDS_DEFAULT, COMPOSE_DEFAULT, CONTEXT_DEFAULT, FIND_DEFAULT, LEARN_DEFAULT,
    MATCH_IMG_DOUBLE, MATCH_IMG_SINGLE, MATCH_QUIZ, MATCH_TEXT,
    TESTS_TERM_TO_DEF, TESTS_DEF_TO_TERM, TESTS_TERM_TO_DEF_SOUND;

    /**
     * Gets valid modes for specific type of trainer.
     * @param type of trainer modes to return data for.
     * @return array of values for specified type.
     */
    public static TrainerMode[] getTypeModes(TrainerType type) {
        // An unhandled type logs and returns this empty array, not null. A null type throws at the
        // switch.
        TrainerMode[] result = new TrainerMode[0];
        switch (type) {
            case CARDS:
                result = new TrainerMode[]{CARDS_DEFAULT};
                break;
            case COMPOSE:
                result = new TrainerMode[]{COMPOSE_DEFAULT};
                break;
            case CONTEXT:
                result = new TrainerMode[]{CONTEXT_DEFAULT};
                break;
            case FIND:
                result = new TrainerMode[]{FIND_DEFAULT};
                break;
            case LEARN:
                result = new TrainerMode[]{LEARN_DEFAULT};
                break;
            case MATCH:
                result = new TrainerMode[]{MATCH_IMG_DOUBLE, MATCH_IMG_SINGLE, MATCH_QUIZ, MATCH_TEXT};
                break;
            case TESTS:
                // Tests modes are listed with DEF_TO_TERM first, unlike their declaration order.
                result = new TrainerMode[]{TESTS_DEF_TO_TERM, TESTS_TERM_TO_DEF, TESTS_TERM_TO_DEF_SOUND};
                break;
            default:
                Log.e("TRAINER_MODE", "Unexpected type: " + type.toString());
        }
        return result;
    }

    /**
     * Gets the mode (TESTS_TERM_TO_DEF, TESTS_DEF_TO_TERM, TESTS_TERM_TO_DEF_SOUND)
     * for tests with specified direction.
     * @param direction of the trainer, see TrainerTestsMode for options
     * @return TrainerMode for specified trainer direction
     */
    public static TrainerMode getTestsMode(TrainerTestsMode direction) {
        // This is also the result when an unlisted direction reaches the default branch.
        TrainerMode result = TESTS_DEF_TO_TERM;
        switch (direction) {
            case DEF_TO_TERM:
                result = TESTS_DEF_TO_TERM;
                break;
            case TERM_TO_DEF:
                result = TESTS_TERM_TO_DEF;
                break;
            case TERM_TO_DEF_SOUND:
                result = TESTS_TERM_TO_DEF_SOUND;
                break;
            default:
                Log.e("TRAINER_MODE", "Unexpected tests mode: " + direction.toString());
        }
        return result;
    }

    /**
     * Gets the mode (MATCH_IMG_SINGLE, MATCH_IMG_DOUBLE, MATCH_TEXT, MATCH_QUIZ)
     * for the specified match trainer mode.
     * @param mode of match trainer to get from standard modes.
     * @return TrainerMode of corresponding group.
     */
    public static TrainerMode getMatchMode(TrainerMatchMode mode) {
        // This is also the result when an unlisted match mode reaches the default branch.
        TrainerMode result = MATCH_IMG_SINGLE;
        switch (mode) {
            case IMAGE_SINGLE:
                result = MATCH_IMG_SINGLE;
                break;
            case IMAGE_DOUBLE:
                result = MATCH_IMG_DOUBLE;
                break;
            case QUIZ:
                result = MATCH_QUIZ;
                break;
            case TEXT:
                result = MATCH_TEXT;
                break;
            default:
                Log.e("TRAINER_MODE", "Unexpected match mode: " + mode.toString());
        }
        return result;
    }
}
