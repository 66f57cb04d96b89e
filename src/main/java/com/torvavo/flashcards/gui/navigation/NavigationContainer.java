package com.torvavo.flashcards.gui.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.utils.Assert;

/**
 * Used for positioning the content in the navigation bar.
 *
 */
public enum NavigationContainer {
    /** Left side container. */
    LEFT(0),
    /** Added directly onto the parent ViewGroup. */
    PARENT(1),
    /** Contains other contents, attached to right side. */
    RIGHT(2),
    /** Header container, centered between the side containers. */
    TITLE(3),
    ;

    public final int value;

    NavigationContainer(int value) {
        this.value = value;
    }

    /**
     * Get the value from a nav_container attribute.
     * May return a null if the input does not contain a valid enum value.
     *
     * @param context The context.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @return The container of interest (by type) or null if could not be found.
     */
    public static NavigationContainer fromNavControllerAttribute(final Context context, final AttributeSet attrs) {
        if (attrs == null) return null;
        // Only nav_container is requested, so index 0 of the result always refers to it.
        final TypedArray array = context.obtainStyledAttributes(attrs, new int[] {
            R.attr.nav_container
        });
        try {
            NavigationContainer type = null;
            // The index count is 1 only when the tag actually sets nav_container. Otherwise the
            // result stays null and no assertion is raised.
            if (1 == array.getIndexCount() && array.hasValue(0)) {
                // The fallback -1 matches no container, so fromValue returns null.
                final int value = array.getInteger(0, -1);
                type = NavigationContainer.fromValue(value);
                Assert.debug(type != null, "Unexpected navigation container value: " + value);
            }
            return type;
        } finally {
            // Recycling in finally returns the TypedArray even when reading or the debug assertion
            // fails.
            array.recycle();
        }
    }

    /**
     * Get the value from a nav_container attribute.
     * Uses the default value, if no valid container could be read.
     *
     * @param context The context.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defaultNavType The default value in case the container attribute was not found.
     * @return The container of interest (by type) or the default value.
     */
    public static NavigationContainer fromNavControllerAttribute(final Context context, final AttributeSet attrs, final NavigationContainer defaultNavType) {
        // This never returns null unless defaultNavType is null.
        final NavigationContainer navType = fromNavControllerAttribute(context, attrs);
        return navType == null ? defaultNavType : navType;
    }

    /**
     * Get the navigation container from a numerical value.
     *
     * @param value The value of that container.
     * @return The container type or null if the value is not in the correct range.
     */
    public static NavigationContainer fromValue(int value) {
        // This is a linear scan over the four constants. The first match wins, so values must stay
        // unique.
        for (NavigationContainer type : NavigationContainer.values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
