/*
 * Lists the four match trainer variants; getMatchMode maps each one to a TrainerMode.
 */
package com.torvavo.flashcards.model.trainers;

public enum TrainerMatchMode {
    IMAGE_SINGLE,
    IMAGE_DOUBLE,
    TEXT,
    QUIZ,
}
