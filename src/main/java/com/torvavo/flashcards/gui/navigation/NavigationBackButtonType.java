/*
 * Maps three back-button styles to integer raw values and converts an integer back to its style.
 */
package com.torvavo.flashcards.gui.navigation;

public enum NavigationBackButtonType {
    TEXT(0),
    TEXT_ARROW(1),
    TEXT_ARROW_MINIMIZABLE(2),
    ;

    public final int rawValue;

    NavigationBackButtonType(int rawValue) {
        this.rawValue = rawValue;
    }

    public static NavigationBackButtonType fromRawValue(final int rawValue) {
        for (NavigationBackButtonType value : values()) {
            if (value.rawValue == rawValue) {
                return value;
            }
        }
        // Unmatched values return null rather than throwing.
        return null;
    }
}
