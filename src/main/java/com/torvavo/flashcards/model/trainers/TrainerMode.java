/*
 * Names every trainer mode together with the fixed string it is stored under, and converts between
 * that string, the trainer type, and the match and tests sub-modes. fromStorageString parses the
 * stored form back into a constant. getMatchMode and getTestsMode translate the sub-mode enums
 * into modes, and getTypeModes lists the modes that belong to one trainer type.
 */
package com.torvavo.flashcards.model.trainers;

import android.util.Log;

import org.json.JSONException;

public enum TrainerMode {
    CARDS_DEFAULT("tm:cards_default"),
    COMPOSE_DEFAULT("tm:compose_default"),
    CONTEXT_DEFAULT("tm:context_default"),
    FIND_DEFAULT("tm:find_default"),
    LEARN_DEFAULT("tm:learn_default"),

    MATCH_IMG_DOUBLE("tm:match_img_double"),
    MATCH_IMG_SINGLE("tm:match_img_single"),
    MATCH_TEXT("tm:match_text"),
    MATCH_QUIZ("tm:match_quiz"),

    TESTS_DEF_TO_TERM("tm:tests_def_to_term"),
    TESTS_TERM_TO_DEF("tm:tests_term_to_def"),
    TESTS_TERM_TO_DEF_SOUND("tm:tests_term_to_def_sound")
    ;

    /**
     * fromStorageString lowercases its input before comparing with this string, so these values
     * must stay lowercase or they can never be found.
     */
    public final String storageString;

    TrainerMode(final String string) {
        this.storageString = string;
    }

    /**
     * The lookup ignores case: "TM:Cards_Default" becomes "tm:cards_default" and yields
     * CARDS_DEFAULT. An unknown string throws JSONException carrying the original text, and a null
     * argument fails at toLowerCase with NullPointerException.
     */
    public static TrainerMode fromStorageString(final String string) throws JSONException {
        String searchString = string.toLowerCase();
        for (TrainerMode mode : values()) {
            if (mode.storageString.equals(searchString)) return mode;
        }
        throw new JSONException("Unexpected type: " + string);
    }

    public static TrainerMode getMatchMode(TrainerMatchMode matchMode) {
        switch (matchMode) {
            case IMAGE_SINGLE:
                return MATCH_IMG_SINGLE;
            case IMAGE_DOUBLE:
                return MATCH_IMG_DOUBLE;
            case TEXT:
                return MATCH_TEXT;
            case QUIZ:
                return MATCH_QUIZ;
            // Every current TrainerMatchMode constant has a case above, so this branch runs only
            // if a constant is added without one. It logs and falls back to MATCH_IMG_SINGLE
            // rather than failing.
            default:
                Log.e("TRAINER_MODE", "Unexpected match mode: " + matchMode.toString());
                return MATCH_IMG_SINGLE;
        }
    }

    public static TrainerMode getTestsMode(TrainerTestsMode testsMode) {
        switch (testsMode) {
            case TERM_TO_DEF:
                return TESTS_TERM_TO_DEF;
            case TERM_TO_DEF_SOUND:
                return TESTS_TERM_TO_DEF_SOUND;
            case DEF_TO_TERM:
                return TESTS_DEF_TO_TERM;
            // Uses the same fallback pattern as getMatchMode, defaulting to TESTS_DEF_TO_TERM.
            default:
                Log.e("TRAINER_MODE", "Unexpected tests mode: " + testsMode.toString());
                return TESTS_DEF_TO_TERM;
        }
    }

    /**
     * Returns a new array on each call. MATCH lists its modes in an order different from the
     * declarations above, and a type without a case is logged and gets an empty array.
     */
    public static TrainerMode[] getTypeModes(TrainerType type) {
        switch (type) {
            case FIND:
                return new TrainerMode[]{
                        FIND_DEFAULT
                };
            case CONTEXT:
                return new TrainerMode[]{
                        CONTEXT_DEFAULT
                };
            case COMPOSE:
                return new TrainerMode[]{
                        COMPOSE_DEFAULT
                };
            case CARDS:
                return new TrainerMode[]{
                        CARDS_DEFAULT
                };
            case LEARN:
                return new TrainerMode[]{
                        LEARN_DEFAULT
                };
            case MATCH:
                return new TrainerMode[]{
                        MATCH_IMG_DOUBLE,
                        MATCH_IMG_SINGLE,
                        MATCH_QUIZ,
                        MATCH_TEXT
                };
            case TESTS:
                return new TrainerMode[]{
                        TESTS_DEF_TO_TERM,
                        TESTS_TERM_TO_DEF,
                        TESTS_TERM_TO_DEF_SOUND
                };
            default:
                Log.e("TRAINER_MODE", "Unexpected type: " + type.toString());
                return new TrainerMode[]{ };
        }
    }
}
