/*
 * Contract for a progress display: set a value, optionally forced, switch between blue and green,
 * and pair a value with a ProgressState.
 */
package com.torvavo.flashcards.gui.realization;

public interface IProgressView {
    
    enum ProgressState {
        NOTHING,
        DOWNLOADING,
        SPEECH,
        WAITING
    }
    
    void setProgress(int i);
    void updateProgressState(int i, ProgressState state);
    void setProgressBlue();
    void setProgressGreen();
    void setProgress(int i, boolean forced);
}
