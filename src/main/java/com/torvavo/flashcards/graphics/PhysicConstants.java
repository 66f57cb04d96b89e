/*
 * Holds tuning numbers for card physics, gestures and rendering, plus two groups of screen-size
 * profiles that are copied into mutable static fields. CylinderSettings and ViewerSettings each
 * keep static values that their init overwrites from a profile object. The nested LargeDevice and
 * XLargeDevice classes start from the default profile and replace some values in their
 * constructors. Callers build a profile and pass it to init, and later readers such as the card
 * renderer see the copied statics, so init has to run before those reads.
 */
package com.torvavo.flashcards.graphics;

import com.torvavo.flashcards.TorvavoFlashcards;

public class PhysicConstants {
    public static final float BASE = 10f;
    public static final float SPEED = 10f;
    public static final float MAGNET = 21f;
    public static final float LIGHT = 0.86f;
    public static final float CONSTANT_ATT = 0.8f;
    public static final float LINEAR_ATT = 0.2f;
    public static final float QUADRATIC_ATT = 0.25f;
    public static final float RADIUS = 0.08f;
    public static final float FRICTION = 0.286f;
    public static final float ROTATION = 100f;
    public static final float MIN_VMAX = 10f;
    public static final float MAX_VMAX = 500f;
    public static final float VMAX = 14.9f;
    /**
     * Evaluates to 0.15, inside the MIN_VMIN2 to MAX_VMIN2 range of 0 to 1.
     */
    public static final float VMIN2 = 6.0f / 40.0f;
    public static final float VMIN1 = 1f;
    public static final float MIN_VMIN = 0f;
    public static final float MIN_VMIN2 = 0f;
    public static final float MAX_VMIN = 2f;
    public static final float MAX_VMIN2 = 1f;
    public static final float MIN_ROTATION_MAX_SPEED = 1f;
    public static final float ROTATION_MAX_SPEED = 15f;
    public static final float MAX_ROTATION_MAX_SPEED = 20f;
    public static final float MIN_MAGNET = 1f;
    public static final float MAX_MAGNET = 100f;
    public static final float MAX_POST_ROTATE_BASE = 20f;
    public static final float MIN_POST_ROTATE_BASE = 1f;
    public static final float MIN_FRICTION = 0.01f;
    public static final float MAX_FRICTION = 0.99f;
    public static final float MIN_LIGHT = 0.01f;
    public static final float MAX_LIGHT = 1f;
    public static final float MIN_ROTATION_COEFFICIENT = 25f;
    public static final float MAX_ROTATION_COEFFICIENT = 500f;
    public static final float MIN_COEFFICIENT = 5f;
    public static final float MAX_COEFFICIENT = 500f;
    public static final float MIN_CHANGE_COEFFICIENT = 0.01f;
    public static final float MAX_CHANGE_COEFFICIENT = 2.0f;
    /**
     * Evaluates to 10.
     */
    public static final int SMOOTH = 1 + 9;
    public static final int MAX_CORNER_C = 60;
    public static final int MAX_CORNER_SMOOTH = 90;
    public static final int MIN_CORNER_C = 0;
    public static final int MIN_CORNER_SMOOTH = 5;
    public static final float RENDERING = 0.1f;
    /**
     * Evaluates to 2.5.
     */
    public static final float ZOOM_FACTOR = 10.0f / 4.0f;
    /**
     * Starts at 80 and is not final: ViewerSettings.init overwrites it with the profile's WIDE,
     * for example 100 for LargeDevice or 120 for XLargeDevice.
     */
    public static float WIDE = 320.0f / 4.0f;
    /**
     * Equals MIN_CORNER_C, which is 0, the bottom of the 0 to 60 range.
     */
    public static final int CORNER_C = MIN_CORNER_C;
    /**
     * Evaluates to 50; TAP_SPEED below evaluates to 18.
     */
    public static final int MAX_TAP_SPEED = 5 * 10;
    public static final int TAP_SPEED = 180 / 10;
    public static final int MIN_TAP_SPEED = 1;
    public static final int MAX_GESTURE_LIMIT = 50;
    public static final int MIN_GESTURE_LIMIT = 5;
    /**
     * Integer division truncates: 170 / 10 gives 17, and GESTURE_B's 640 / 10 gives 64.
     */
    public static final int GESTURE_A = 170 / 10;
    public static final int GESTURE_B = 640 / 10;
    public static final int GESTURE_C = 2000;

    /**
     * The initial static values match CylinderSettingsDefault, so calling init with a plain
     * default profile leaves them unchanged.
     */
    public static class CylinderSettings {
        static public float ROLLER_MINOR = 3.9f;
        static public float ROLLER_SCREEN_PERCENT = 0.73f;

        static public float ROLLER_CARD_PERCENT = 0.1886f;
        static public float ROLLER_Z_COEF = 0.11f;
        static public float ROLLER_Z_POS = -0.2f;
        static public float LIGHT_CONSTANT_COEFF = 0.66f;
        static public float LIGHT_LINEAR_COEFF = -0.08f;
        static public float LIGHT_QUADRATIC_COEFF = 0.24f;
        static public float Z_PERSPECTIVE = 0.1f;

        /**
         * Copies all nine fields from the profile into the statics; a null profile throws
         * NullPointerException. CardRenderer copies ROLLER_Z_COEF only in its constructor, so a
         * renderer built before init keeps the old coefficient, while ROLLER_SCREEN_PERCENT and
         * ROLLER_CARD_PERCENT are read again on each surface change.
         */
        public static void init(CylinderSettingsDefault defValues) {
            Z_PERSPECTIVE = defValues.Z_PERSPECTIVE;
            ROLLER_SCREEN_PERCENT = defValues.ROLLER_SCREEN_PERCENT;
            LIGHT_CONSTANT_COEFF = defValues.LIGHT_CONSTANT_COEFF;
            LIGHT_LINEAR_COEFF = defValues.LIGHT_LINEAR_COEFF;
            LIGHT_QUADRATIC_COEFF = defValues.LIGHT_QUADRATIC_COEFF;
            ROLLER_CARD_PERCENT = defValues.ROLLER_CARD_PERCENT;
            ROLLER_Z_COEF = defValues.ROLLER_Z_COEF;
            ROLLER_Z_POS = defValues.ROLLER_Z_POS;
            ROLLER_MINOR = defValues.ROLLER_MINOR;
        }

        /**
         * Carries one profile as instance fields; subclass constructors run after these field
         * initializers, so their assignments win.
         */
        static public class CylinderSettingsDefault {
            public float ROLLER_MINOR = 3.9f;
            public float ROLLER_SCREEN_PERCENT = 0.73f;

            public float ROLLER_CARD_PERCENT = 0.1886f;
            public float ROLLER_Z_COEF = 0.11f;
            public float ROLLER_Z_POS = -0.2f;
            public float LIGHT_CONSTANT_COEFF = 0.66f;
            public float LIGHT_LINEAR_COEFF = -0.08f;
            public float LIGHT_QUADRATIC_COEFF = 0.24f;
            public float Z_PERSPECTIVE = 0.1f;
        }

        /**
         * Changes five fields from the defaults; the lighting coefficients and Z_PERSPECTIVE keep
         * the default values.
         */
        static public class LargeDevice extends CylinderSettingsDefault {
            public LargeDevice() {
                ROLLER_SCREEN_PERCENT = 0.85f;
                ROLLER_CARD_PERCENT = 0.22f;
                ROLLER_Z_COEF = 0.11f;
                ROLLER_Z_POS = -0.6f;
                ROLLER_MINOR = 2.52f;
            }
        }

        static public class XLargeDevice extends CylinderSettingsDefault {
            public XLargeDevice() {
                // Evaluates to 0.75; apart from this, the profile sets the same values as
                // LargeDevice.
                ROLLER_SCREEN_PERCENT = 1.0f - 0.25f;
                ROLLER_CARD_PERCENT = 0.22f;
                ROLLER_Z_COEF = 0.11f;
                ROLLER_Z_POS = -0.6f;
                ROLLER_MINOR = 2.52f;
            }
        }

    }

    /**
     * The four fields without initializers hold 0 until init copies a profile in.
     */
    public static class ViewerSettings {
        static public float CARD_SCREEN_PERCENT;
        static public float MIN_CARD_SCREEN_PERCENT;
        static public float MAX_CARD_SCREEN_PERCENT;
        static public float TEXTURE_PERCENT;

        static public float Z_PERSPECTIVE = 0.5f;
        static public float LIGHT_CONSTANT_COEFF = -0.52f;
        static public float LIGHT_LINEAR_COEFF = 0.26f;
        static public float LIGHT_QUADRATIC_COEFF = 0.25f;
        static public int CARD_CORNER_VERTICES = 5 + 2;


        /**
         * Copies the profile into these statics and also replaces the outer WIDE.
         * ViewerSettingsDefault never sets the four screen and texture percentages, so passing a
         * plain default sets them to 0.
         */
        public static void init(ViewerSettingsDefault defValues) {
            CARD_SCREEN_PERCENT = defValues.CARD_SCREEN_PERCENT;
            LIGHT_CONSTANT_COEFF = defValues.LIGHT_CONSTANT_COEFF;
            LIGHT_LINEAR_COEFF = defValues.LIGHT_LINEAR_COEFF;
            LIGHT_QUADRATIC_COEFF = defValues.LIGHT_QUADRATIC_COEFF;
            MAX_CARD_SCREEN_PERCENT = defValues.MAX_CARD_SCREEN_PERCENT;
            MIN_CARD_SCREEN_PERCENT = defValues.MIN_CARD_SCREEN_PERCENT;
            TEXTURE_PERCENT = defValues.TEXTURE_PERCENT;
            Z_PERSPECTIVE = defValues.Z_PERSPECTIVE;
            CARD_CORNER_VERTICES = defValues.CARD_CORNER_VERTICES;
            WIDE = defValues.WIDE;

        }

        static public class ViewerSettingsDefault {
            public float CARD_SCREEN_PERCENT;
            public float MAX_CARD_SCREEN_PERCENT, MIN_CARD_SCREEN_PERCENT, TEXTURE_PERCENT;

            public float Z_PERSPECTIVE = 0.5f;
            public float LIGHT_CONSTANT_COEFF = -0.52f;
            public float LIGHT_LINEAR_COEFF = 0.26f;
            public float LIGHT_QUADRATIC_COEFF = 0.25f;
            public int CARD_CORNER_VERTICES = 5 + 2;
            public float WIDE = 320.0f / 4.0f;


        }

        static public class LargeDevice extends ViewerSettingsDefault {

            public LargeDevice() {
                CARD_SCREEN_PERCENT = 1.0f - 0.0f;
                TEXTURE_PERCENT = 1.0f - 0.0f;
                MIN_CARD_SCREEN_PERCENT = 0.90f;
                MAX_CARD_SCREEN_PERCENT = 0.90f;
                WIDE = 100.0f;
                // SCREEN_DPI is read when the profile is constructed, so it must be set before
                // that; at 240 dpi or less CARD_CORNER_VERTICES becomes 7, above that 10.
                if (TorvavoFlashcards.SCREEN_DPI <= 240)
                    CARD_CORNER_VERTICES = 5 + 2;
                else
                    CARD_CORNER_VERTICES = 5 + 5;
            }
        }

        static public class XLargeDevice extends ViewerSettingsDefault {

            public XLargeDevice() {
                CARD_SCREEN_PERCENT = 0.8f;
                TEXTURE_PERCENT = 0.8f;
                // Here the range from 0.45 to 0.90 is wider than LargeDevice's fixed 0.90.
                MIN_CARD_SCREEN_PERCENT = 0.45f;
                MAX_CARD_SCREEN_PERCENT = 0.90f;
                WIDE = 120.0f;
                if (TorvavoFlashcards.SCREEN_DPI <= 240)
                    CARD_CORNER_VERTICES = 5 + 2;
                else
                    CARD_CORNER_VERTICES = 5 + 5;
            }
        }
    }


}
