/*
 * Three trainer states: available, disabled and preparing.
 */
package com.torvavo.flashcards.model.trainers;

public enum TrainerState {
    AVAILABLE,
    DISABLED,
    PREPARING,
}
