/*
 * Outcomes of a download step. isFailed is true for RESET and every FAILED_ value, and false for
 * LATER, UNNECESSARY and SUCCESSFUL.
 */
package com.torvavo.flashcards.model.download;

public enum OperationResultType {
    RESET(true),
    LATER(false),
    UNNECESSARY(false),
    SUCCESSFUL(false),
    FAILED_404(true),
    FAILED_CANCELLED(true),
    FAILED_NO_ACCESS(true),
    FAILED_REPEAT(true),
    FAILED_UNKNOWN(true);

    public final boolean isFailed;

    OperationResultType(boolean isFailed) {
        this.isFailed = isFailed;
    }
}
