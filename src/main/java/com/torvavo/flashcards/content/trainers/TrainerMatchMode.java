/*
 * Names the match trainer variants; TrainerMode.getMatchMode maps each to its MATCH_ mode.
 */
package com.torvavo.flashcards.content.trainers;

public enum TrainerMatchMode {
    IMAGE_SINGLE, IMAGE_DOUBLE, TEXT, QUIZ;
}
