/*
 * Builds a tuning screen of seek bars and check boxes that edit card physics, gesture, perspective
 * and lighting parameters, and broadcasts each edit by its setting name. onInitScreen first
 * creates a name-keyed map of SettingValue holders and seeds it from the constant fields and
 * PhysicConstants, then binds every control: each seek bar gets a starting progress, and its
 * handler maps progress onto a value range, stores the boxed result in the holder, refreshes a
 * label and notifies the shared listener. That listener field points at a fan-out object, so every
 * callback added through setOnSettingsChangedListener receives each change in registration order.
 * The three attenuation handlers also refresh a two-distance light preview, and both back paths
 * switch the parent to the screen named viewer.
 */
package com.torvavo.flashcards.gui.realization;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.graphics.PhysicConstants;
import com.torvavo.flashcards.gui.Screen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CardSettings extends Screen {
    /**
     * Mutable holder pairing a fixed setting name with its current value; the value is typed
     * Object so one map can carry the Float, Integer and Boolean values the handlers write, and
     * whoever reads it must cast according to the name.
     */
    private static class SettingValue {
        private final String name;
        /**
         * Stays null until setValue is called, so a getValue cast on an entry that was never given
         * a value yields null rather than a default.
         */
        private Object value;

        public SettingValue(String name) {
            this.name = name;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The settingName passed here is one of the map keys registered in createSettings, and value
     * is the boxed object just stored under that key, so an implementation switches on the name
     * and casts per setting, for example Float for radius, Integer for duration and Boolean for
     * postRotation.
     */
    public interface OnSettingsChangedListener {
        void onSettingsChanged(String settingName, Object value);
    }

    /**
     * Fans one notification out to any number of callbacks; the constructor installs an instance
     * as onSettingsChangedListener, so handlers keep calling a single object while external code
     * registers many.
     */
    private class ArrayOfSettingsChangedListener implements OnSettingsChangedListener {
        /**
         * An ArrayList keeps insertion order and accepts duplicates, so a callback added twice is
         * invoked twice per change.
         */
        private ArrayList<OnSettingsChangedListener> listeners = new ArrayList<>();

        @Override
        public void onSettingsChanged(String setting, Object value) {
            // Callbacks run one after another on the calling thread, in the order they were added;
            // a null entry throws NullPointerException here, and adding a listener from inside a
            // callback would make this for-each throw ConcurrentModificationException.
            for (OnSettingsChangedListener listener : listeners) {
                listener.onSettingsChanged(setting, value);
            }
        }

        /**
         * Appends without checking for duplicates or nulls, and there is no way to remove a
         * callback again.
         */
        public void addListener(OnSettingsChangedListener listener) {
            listeners.add(listener);
        }
    }

    /**
     * Bounds of the perspective slider; the handler's step of 0.009 equals (1.0 - 0.1) / 100, so
     * progress 0 gives 0.1 and progress 100 gives exactly the maximum of 1.0.
     */
    public static final float Z_COEFF_MAX = 1.0f;
    public static final float Z_COEFF_MIN = 0.1f;

    private View layout;
    private CheckBox postRotation;

    /**
     * Slider defaults: each one supplies the initial map value, the initial label text and,
     * through the inverse of its handler's mapping, the starting bar position; because that
     * inverse truncates to int, the first value a drag produces can differ slightly from the
     * default shown.
     */
    private final float RADIUS = 0.08f;
    private final float SPEED = 10.0f;
    private final float MAGNET = 21.0f;
    private final float FRICTION = 0.286f;
    private final float ROTATION = 100.0f;
    private final float ROTATION_MAX_SPEED = 15.0f;
    private final int CORNER_C = 0;
    private final float RENDERING = 0.1f;
    private final float BASE = 10.0f;
    private final float VMAX = 14.9f;
    private final float VMIN1 = 1.0f;
    private final int   VERTICAL_A  = 17;
    private final int   VERTICAL_B  = 64;
    private final int   VERTICAL_C  = 2000;
    private final float SCALE_FACTOR = 2.5f;
    private final float LIGHT = 0.86f;
    private final int TAP_SPEED = 18;
    private final int GESTURE_LIMIT = 10;
    private final int HORIZONTAL_CHANGE = 50;
    private final float MIN_HORIZONTAL_SPEED = 0.15f;
    /**
     * Range of the minimum horizontal speed bar, 0 to 5 over 100 steps, so each step is 0.05.
     */
    private final float MIN_HORIZONTAL_SPEED_MIN = 0.00f;
    private final float MIN_HORIZONTAL_SPEED_MAX = 5;
    /**
     * Default and bounds of the duration bar; the handler maps progress 0..100 onto 50..1000, a
     * step of 9.5 that is truncated to an int.
     */
    private final int DURATION = 200;
    private final int DURATION_MIN = 50;
    private final int DURATION_MAX = 1000;
    /**
     * These eight are not final because createSettings reloads them from
     * PhysicConstants.ViewerSettings every time the screen initialises, so the values assigned
     * here only matter before that call.
     */
    private float Z_COEFF = PhysicConstants.ViewerSettings.Z_PERSPECTIVE;
    private float CARD_SCREEN_PERCENT = PhysicConstants.ViewerSettings.CARD_SCREEN_PERCENT;
    private float TEXTURE_PERCENT = PhysicConstants.ViewerSettings.TEXTURE_PERCENT;
    private float MIN_CARD_SCREEN_PERCENT = PhysicConstants.ViewerSettings.MIN_CARD_SCREEN_PERCENT;
    private float MAX_CARD_SCREEN_PERCENT = PhysicConstants.ViewerSettings.MAX_CARD_SCREEN_PERCENT;
    private float CONST_ATT = PhysicConstants.ViewerSettings.LIGHT_CONSTANT_COEFF;
    private float LINEAR_ATT = PhysicConstants.ViewerSettings.LIGHT_LINEAR_COEFF;
    private float QUADRATIC_ATT = PhysicConstants.ViewerSettings.LIGHT_QUADRATIC_COEFF;
    /**
     * Working copies of the three attenuation terms read by updateLightFactor; only the
     * attenuation handlers write them, and createSettings does not reload them.
     */
    private float linear = PhysicConstants.ViewerSettings.LIGHT_LINEAR_COEFF;
    private float constant = PhysicConstants.ViewerSettings.LIGHT_CONSTANT_COEFF;
    private float quadratic = PhysicConstants.ViewerSettings.LIGHT_QUADRATIC_COEFF;
    /**
     * Label that shows the two attenuation values computed by updateLightFactor; it is only
     * written from the three attenuation handlers.
     */
    private TextView lightFactor;

    /**
     * Keys are the SettingValue names, put via getName so key and name cannot disagree; every key
     * a handler looks up is registered in createSettings, so a new control needs an entry there as
     * well as its handler.
     */
    private Map<String, SettingValue> settingsViews;
    private ArrayOfSettingsChangedListener listeners;
	/**
	 * Assigned in the constructor to the fan-out object and never reassigned, so the null checks
	 * in the handlers always pass.
	 */
	private OnSettingsChangedListener onSettingsChangedListener;

	/**
	 * The layout id goes to the Screen constructor; the fan-out object is created here, before
	 * onInitScreen, so callbacks can be registered as soon as the screen exists.
	 */
	public CardSettings(Context context) {
		super(context, R.layout.screen_card_settings);
		listeners = new ArrayOfSettingsChangedListener();
		onSettingsChangedListener = listeners;
	}

	/**
	 * Incoming data is ignored; every value this screen shows comes from its own defaults and the
	 * user's edits.
	 */
	@Override
	public void onUpdate(Object data) {
	}

    @Override
    public void onInitScreen() {
        // The map is rebuilt on each initialisation, which resets every stored value to its
        // default; it must exist before createSettings fills it.
        settingsViews = new HashMap<String, CardSettings.SettingValue>();
        // layout is simply another reference to the inherited view used for all control lookups
        // below.
        layout = view;

        lightFactor = (TextView) view.findViewById(R.id.tv_settings_light_factor);
        // Must run after the map is created and before any handler can fire, because every handler
        // dereferences settingsViews.get without a null check.
        createSettings();

        //IF YOU CHANGE SOMETHING ON ADD SOME NEW SETTING
        //IT WILL BE BETTER TO MOVE THIS SHIT TO ANOTHER CLASS

        SeekBar sb_radius = (SeekBar) layout.findViewById(R.id.sb_radius);
        // Radius spans 0 to 0.7 over 100 steps; the default 0.08 becomes 0.08 / 0.7 * 100 = 11.43,
        // truncated to 11, and dragging back to 11 yields about 0.077.
        sb_radius.setMax(100);
        sb_radius.setProgress((int) (RADIUS / 0.7f * 100));
        final TextView radius_tv = (TextView) layout.findViewById(R.id.tv_radius);
        radius_tv.setText("" + RADIUS);
        // The listener is attached only after setProgress, so positioning the bar does not produce
        // a notification; the same order is used for every bar below.
        sb_radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fetches the shared holder so the stored value, the notification and the label
                // all use the same boxed Float.
                SettingValue val = settingsViews.get("radius");
                val.setValue(0.7f * (float) progress / 100f);
                // Listeners are told before the label changes here, whereas most other handlers
                // update their label first.
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
                radius_tv.setText("" + val.getValue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar wide = (SeekBar) layout.findViewById(R.id.sb_wide);
        // Wide uses the raw progress: the bar runs 0 to 200 and the stored value is that integer
        // as a Float, so the starting position is PhysicConstants.WIDE cast to int.
        wide.setMax(200);
        wide.setProgress((int) (PhysicConstants.WIDE));
        final TextView wide_tv = (TextView) layout.findViewById(R.id.tv_wide);
        wide_tv.setText("" + PhysicConstants.WIDE);
        wide.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("wide");
                val.setValue((float) progress);
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
                wide_tv.setText("" + val.getValue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar maxRotationSpeed = (SeekBar) layout.findViewById(R.id.sb_max_rotation_speed);
        maxRotationSpeed.setMax(100);
        // Range 1 to 20; the default 15 gives (15 - 1) / 19 * 100 = 73.68, truncated to 73, and
        // progress 73 maps back to 1 + 19 * 0.73 = 14.87.
        maxRotationSpeed.setProgress((int) ((ROTATION_MAX_SPEED - 1.0f) / 19.0f * 100));
        final TextView maxRotationSpeed_tv = (TextView) layout.findViewById(R.id.tv_max_rotation_speed);
        maxRotationSpeed_tv.setText("" + ROTATION_MAX_SPEED);
        maxRotationSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("maxRotationSpeed");
                val.setValue(1.0f + 19.0f * (float) progress / 100.0f);
                maxRotationSpeed_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar speed = (SeekBar) layout.findViewById(R.id.sb_speed);
        speed.setMax(100);
        // The starting progress is the literal 1, not derived from SPEED.
        speed.setProgress((int) (1.0f));
        final TextView speed_tv = (TextView) layout.findViewById(R.id.tv_speed);
        speed_tv.setText("" + SPEED);
        speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("speed");
                // Speed spans 5 at progress 0 to 500 at progress 100, a step of 4.95.
                val.setValue(5.0f + 495.0f * (float) progress / 100.0f);
                speed_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar force = (SeekBar) layout.findViewById(R.id.sb_force);
        force.setMax(100);
        // The starting progress is the literal 20, not derived from MAGNET.
        force.setProgress(20);
        final TextView force_tv = (TextView) layout.findViewById(R.id.tv_force);
        force_tv.setText("" + MAGNET);
        force.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("magnet");
                // Magnet force spans 1 to 100 in steps of 0.99; progress 20 maps to 20.8.
                val.setValue(1.0f + 99.0f * (float) progress / 100.0f);
                force_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar friction = (SeekBar) layout.findViewById(R.id.sb_friction);
        friction.setMax(100);
        // Range 0.01 to 0.99; the default 0.286 gives 27.6 / 0.98 = 28.16, truncated to 28, and
        // progress 28 maps back to 0.01 + 0.98 * 0.28 = 0.2844.
        friction.setProgress((int) ((FRICTION - 0.01f) / 0.98f * 100));
        final TextView friction_tv = (TextView) layout.findViewById(R.id.tv_friction);
        friction_tv.setText("" + FRICTION);
        friction.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("friction");
                val.setValue(0.01f + 0.98f * (float) progress / 100.0f);
                friction_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar rotation = (SeekBar) layout.findViewById(R.id.sb_rotation);
        rotation.setMax(100);
        // Inverse of a mapping that uses the progress unscaled: (100 - 25) / 4.75 = 15.79,
        // truncated by the int cast.
        rotation.setProgress((int) ((ROTATION - 25.0f) / 4.75f));              // 15
        final TextView rotation_tv = (TextView) layout.findViewById(R.id.tv_rotation);
        rotation_tv.setText(ROTATION + "%");
        rotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("rotation");
                // No division by 100 here, so the value runs from 25 at progress 0 to 25 + 475 =
                // 500 at progress 100.
                val.setValue(25.0f + 4.75f * (float) progress);
                rotation_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar smooth = (SeekBar) layout.findViewById(R.id.sb_smooth);
        // Only 17 positions, 0 to 16, because the handler snaps the result to multiples of 5.
        smooth.setMax(16);
        // Inverse of the snapped mapping; for a vertex count of 45 it gives 16 * 40 / 85 = 7.53,
        // truncated to 7.
        smooth.setProgress((int) (16.0f * (float) (PhysicConstants.ViewerSettings.CARD_CORNER_VERTICES - 5.0f) / 85.0f));
        final TextView smooth_tv = (TextView) layout.findViewById(R.id.tv_smooth);
        smooth_tv.setText("" + PhysicConstants.ViewerSettings.CARD_CORNER_VERTICES);
        smooth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("smooth");
                // The int cast applies to the sum, then integer /5*5 rounds down to a multiple of
                // 5: progress 7 gives 5 + 37.19 = 42.19, cast to 42, then 40; progress 16 gives 90
                // and progress 0 gives 5, stored as an Integer.
                val.setValue((int) (5.0f + ((float)progress/16.0f)*85.0f)/5*5);
                smooth_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar rendering = (SeekBar) layout.findViewById(R.id.sb_rendering);
        rendering.setMax(100);
        // The starting progress is the literal 4, not derived from RENDERING.
        rendering.setProgress(4);
        final TextView rendering_tv = (TextView) layout.findViewById(R.id.tv_rendering);
        rendering_tv.setText("" + RENDERING);
        rendering.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("rendering");
                // Spans 0.01 at progress 0 to 2.0 at progress 100, a step of 0.0199; progress 4
                // maps to about 0.0896.
                val.setValue(0.01f + ((float) progress / 100.0f * 1.99f));
                rendering_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar base = (SeekBar) layout.findViewById(R.id.sb_base);
        base.setMax(100);
        // Range 1 to 20; the default 10 gives 9 / 19 * 100 = 47.37, truncated to 47, which maps
        // back to 1 + 0.47 * 19 = 9.93.
        base.setProgress((int) ((BASE - 1.0f) / 19.0f * 100));
        final TextView base_tv = (TextView) layout.findViewById(R.id.tv_base);
        base_tv.setText("" + BASE);
        base.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("base");
                val.setValue(1.0f + (float) progress / 100.0f * 19.0f);
                base_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar corner = (SeekBar) layout.findViewById(R.id.sb_corner);
        corner.setMax(100);
        // With CORNER_C at 0 this always starts the bar at progress 0.
        corner.setProgress((int) ((CORNER_C) / 32.5f * 100));
        final TextView corner_tv = (TextView) layout.findViewById(R.id.tv_corner);
        corner_tv.setText("" + CORNER_C);
        corner.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("cornerC");
                float min = PhysicConstants.MIN_CORNER_C;
                float max = PhysicConstants.MAX_CORNER_C;
                // The sum is truncated to an int, so the label and listeners receive an Integer
                // rather than a Float.
                val.setValue((int) (min + (progress / 100.0f * max)));
                corner_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar vmax = (SeekBar) layout.findViewById(R.id.sb_vmax);
        vmax.setMax(100);
        // Inverse of a span from 10 to 500, while the handler takes its bounds from
        // PhysicConstants.MIN_VMAX and MAX_VMAX.
        vmax.setProgress((int) ((VMAX-10.0f) * 100 / 490.0f));
        final TextView vmax_tv = (TextView) layout.findViewById(R.id.tv_vmax);
        vmax_tv.setText("" + VMAX);
        vmax.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("vmax");
                float min = PhysicConstants.MIN_VMAX;
                float max = PhysicConstants.MAX_VMAX;
                // Linear interpolation: progress 0 gives min, progress 100 gives max, and each
                // step adds one hundredth of the span.
                val.setValue((min + (progress * (max-min) / 100.0f)));
                vmax_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar vmin = (SeekBar) layout.findViewById(R.id.sb_vmin);
        vmin.setMax(100);
        // Inverse of a span from 0 to 2: the default 1.0 lands exactly at progress 50.
        vmin.setProgress((int) (((VMIN1 - 0.0f) / 2.0f) * 100));
        final TextView vmin_tv = (TextView) layout.findViewById(R.id.tv_vmin);
        vmin_tv.setText("" + VMIN1);
        vmin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("vmin1");
                float min = PhysicConstants.MIN_VMIN;
                float max = PhysicConstants.MAX_VMIN;
                // Same interpolation as vmax, with the bounds PhysicConstants.MIN_VMIN and
                // MAX_VMIN.
                val.setValue((min + (progress * (max-min) / 100.0f)));
                vmin_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar vmin2 = (SeekBar) layout.findViewById(R.id.sb_vmin2);
        vmin2.setMax(100);
        // Position and label are fixed literals rather than being computed from a field.
        vmin2.setProgress(15);
        final TextView vmin_tv2 = (TextView) layout.findViewById(R.id.tv_vmin2);
        vmin_tv2.setText("0.15");
        vmin2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("vmin2");
                float min = PhysicConstants.MIN_VMIN2;
                float max = PhysicConstants.MAX_VMIN2;
                // Interpolates between PhysicConstants.MIN_VMIN2 and MAX_VMIN2 in hundredths of
                // the span.
                val.setValue(min + (((progress / 100.0f) * (max-min))));
                vmin_tv2.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar gestureA = (SeekBar) layout.findViewById(R.id.sb_gesture_a);
        gestureA.setMax(100);
        // The default 17 gives 16 / 99 * 100 = 16.16, truncated to 16; the handler then maps 16 to
        // (int)(1 + 15.84) = 16, so the first drag event can show 16 instead of 17.
        gestureA.setProgress((int) (((VERTICAL_A - 1.0f) / 99.0f) * 100));
        final TextView verticalA_tv = (TextView) layout.findViewById(R.id.tv_gesture_a);
        verticalA_tv.setText("" + VERTICAL_A);
        gestureA.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("verticalA");
                float min = 1;
                float max = 100;
                // Truncation means progress 100 reaches exactly 100 but intermediate steps of 0.99
                // round down, so some integers in 1..100 are skipped.
                val.setValue((int)(min + (progress * (max-min) / 100.0f)));
                verticalA_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar gestureB = (SeekBar) layout.findViewById(R.id.sb_gesture_b);
        gestureB.setMax(100);
        // The default 64 gives 63 / 99 * 100 = 63.64, truncated to 63, and the handler maps 63
        // back to exactly 64.
        gestureB.setProgress((int) (((VERTICAL_B - 1.0f) / 99.0f) * 100));
        final TextView verticalB_tv = (TextView) layout.findViewById(R.id.tv_gesture_b);
        verticalB_tv.setText("" + VERTICAL_B);
        gestureB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("verticalB");
                float min = 1;
                // With max 101 the span is exactly 100, so the value is simply progress + 1,
                // covering 1 to 101 with no truncation loss.
                float max = 101;
                val.setValue((int)(min + (progress * (max-min) / 100.0f)));
                verticalB_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar gestureC = (SeekBar) layout.findViewById(R.id.sb_gesture_c);
        gestureC.setMax(100);
        // The default 2000 gives 1000 / 7000 * 100 = 14.29, truncated to 14, which the handler
        // maps to 1000 + 14 * 70 = 1980.
        gestureC.setProgress((int) (((VERTICAL_C - 1000.0f) / 7000.0f) * 100));
        final TextView verticalC_tv = (TextView) layout.findViewById(R.id.tv_gesture_c);
        verticalC_tv.setText("" + VERTICAL_C);
        gestureC.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("verticalC");
                float min = 1000;
                float max = 8000;
                // Steps of 70 from 1000 to 8000, stored as an Integer.
                val.setValue((int)(min + (progress * (max-min) / 100.0f)));
                verticalC_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar scaleFactor = (SeekBar) layout.findViewById(R.id.sb_scale_factor);
        scaleFactor.setMax(100);
        // Range 0.1 to 3.0; the default 2.5 gives 2.4 / 2.9 * 100 = 82.76, truncated to 82,
        // mapping back to 0.1 + 2.9 * 0.82 = 2.478.
        scaleFactor.setProgress((int) ((SCALE_FACTOR - 0.1f) / 2.9f * 100));
        final TextView scaleFactor_tv = (TextView) layout.findViewById(R.id.tv_scale_factor);
        scaleFactor_tv.setText("" + SCALE_FACTOR);
        scaleFactor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("scaleFactor");
                val.setValue(0.1f + 2.9f * (float) progress / 100.0f);
                scaleFactor_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar light = (SeekBar) layout.findViewById(R.id.sb_light);
        light.setMax(100);
        // Range 0.01 to 1.0; the default 0.86 gives 0.85 / 0.99 * 100 = 85.86, truncated to 85,
        // mapping back to 0.01 + 0.99 * 0.85 = 0.8515.
        light.setProgress((int) ((LIGHT - 0.01f) / 0.99f * 100));
        final TextView light_tv = (TextView) layout.findViewById(R.id.tv_light);
        light_tv.setText("" + LIGHT);
        light.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("light");
                val.setValue(0.01f + 0.99f * (float) progress / 100.0f);
                light_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });
        
        SeekBar tapSpeed = (SeekBar) layout.findViewById(R.id.sb_tap_speed);
        tapSpeed.setMax(100);
        // Range 1 to 50; the default 18 gives 17 / 49 * 100 = 34.69, truncated to 34, and the
        // handler turns 34 into (int)(1 + 16.66) = 17.
        tapSpeed.setProgress((int) (((TAP_SPEED - 1.0f) / 49.0f) * 100.0f));
        final TextView tapSpeed_tv = (TextView) layout.findViewById(R.id.tv_tap_speed);
        tapSpeed_tv.setText("" + TAP_SPEED);
        tapSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("tapSpeed");
                // Truncated to an Integer, so both ends are exact (1 at progress 0, 50 at 100) but
                // steps of 0.49 repeat some integers.
                val.setValue((int)(1.0f + 49.0f * (float) progress / 100.0f));
                tapSpeed_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar gestureLimit = (SeekBar) layout.findViewById(R.id.sb_gesture_limit);
        gestureLimit.setMax(100);
        // Range 5 to 50; the default 10 gives 5 / 45 * 100 = 11.11, truncated to 11, which the
        // handler turns into (int)(5 + 4.95) = 9.
        gestureLimit.setProgress((int) (((GESTURE_LIMIT - 5.0f) / 45.0f) * 100.0f));
        final TextView gestureLimit_tv = (TextView) layout.findViewById(R.id.tv_gesture_limit);
        gestureLimit_tv.setText("" + GESTURE_LIMIT);
        gestureLimit.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("gestureLimit");
                val.setValue((int)(5.0f + 45.0f * (float) progress / 100.0f));
                gestureLimit_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar horizontalChange = (SeekBar) layout.findViewById(R.id.sb_horizontal_change_limit);
        horizontalChange.setMax(100);
        // Progress and value are the same number here, so the default 50 is used directly as the
        // starting position.
        horizontalChange.setProgress(HORIZONTAL_CHANGE);
        final TextView horizontalChange_tv = (TextView) layout.findViewById(R.id.tv_horizontal_change_limit);
        horizontalChange_tv.setText("" + HORIZONTAL_CHANGE);
        horizontalChange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("horizontalChange");
                // The raw int progress is boxed as an Integer, unlike the Float used by most other
                // bars.
                val.setValue(progress);
                horizontalChange_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar minGestureSpeed = (SeekBar) layout.findViewById(R.id.sb_min_horizontal_speed);
        minGestureSpeed.setMax(100);
        // The default 0.15 over the span 0 to 5 gives 0.03 * 100 = 3, and the handler maps 3 back
        // to exactly 0.15.
        minGestureSpeed.setProgress((int) (((MIN_HORIZONTAL_SPEED - MIN_HORIZONTAL_SPEED_MIN) / (MIN_HORIZONTAL_SPEED_MAX - MIN_HORIZONTAL_SPEED_MIN)) * 100));
        final TextView minGestureSpeed_tv = (TextView) layout.findViewById(R.id.tv_min_horizontal_speed);
        minGestureSpeed_tv.setText("" + MIN_HORIZONTAL_SPEED);
        minGestureSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("minGestureSpeed");
                // Each step adds 0.05; the result stays a Float.
                val.setValue(MIN_HORIZONTAL_SPEED_MIN + (MIN_HORIZONTAL_SPEED_MAX - MIN_HORIZONTAL_SPEED_MIN) * (float) progress / 100.0f);
                minGestureSpeed_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        SeekBar durationTime = (SeekBar)layout.findViewById(R.id.sb_duration);
        durationTime.setMax(100);
        // The float cast matters: without it (200 - 50) / (1000 - 50) would be integer division
        // giving 0; with it the result is 15.79, truncated to 15.
        durationTime.setProgress((int) (((float) (DURATION - DURATION_MIN) / (DURATION_MAX - DURATION_MIN)) * 100));
        final TextView duration_tv = (TextView) layout.findViewById(R.id.tv_duration);
        duration_tv.setText("" + DURATION);
        durationTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SettingValue val = settingsViews.get("duration");
                // Progress 15 gives (int)(50 + 142.5) = 192, so the first drag event near the
                // default reports 192 rather than 200.
                val.setValue((int) (DURATION_MIN + (DURATION_MAX - DURATION_MIN) * (float) progress / 100.0f));
                duration_tv.setText("" + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });


        //CHECKBOX
        CheckBox cb_post_rotate = (CheckBox) layout.findViewById(R.id.cb_post_rotate);
        // The box's initial checked state is not set here, so a notification happens only when the
        // user toggles it; the value is stored as a Boolean.
        cb_post_rotate.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg, boolean check) {
                SettingValue val = settingsViews.get("postRotation");
                val.setValue(check);
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }
        });

        // Same pattern as the post-rotation box, writing a Boolean under smoothTexture.
        CheckBox cb_smooth = (CheckBox) layout.findViewById(R.id.cb_smooth);
        cb_smooth.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg, boolean check) {
                SettingValue val = settingsViews.get("smoothTexture");
                val.setValue(check);
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }
        });

        SeekBar sb_card_z_coeff = (SeekBar) layout.findViewById(R.id.sb_card_z_coeff);
        sb_card_z_coeff.setMax(100);
        // Inverse of the handler's mapping: a Z_COEFF of 0.55 would give 0.45 / 0.9 * 100 = 50.
        int p = (int)((Z_COEFF-Z_COEFF_MIN)/(Z_COEFF_MAX-Z_COEFF_MIN)*100);
        sb_card_z_coeff.setProgress(p);
        final TextView z_coeff_tv = (TextView) layout.findViewById(R.id.tv_card_z_coeff);
        z_coeff_tv.setText("Z Coeff: " + Z_COEFF);
        sb_card_z_coeff.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This bar and the ones below ignore programmatic progress changes, so only user
                // drags update the map and reach listeners.
                if(!fromUser)return;
                SettingValue val = settingsViews.get("zCoeff");
                // 0.009 per step keeps the value inside Z_COEFF_MIN..Z_COEFF_MAX: progress 50
                // gives 0.1 + 0.45 = 0.55.
                val.setValue(Z_COEFF_MIN+(float)progress*0.009f);
                z_coeff_tv.setText("Z Coefft: " + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {}

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {}
        });

        final SeekBar sb_card_percent = (SeekBar) layout.findViewById(R.id.sb_card_percent);
        sb_card_percent.setMax(100);
        sb_card_percent.setProgress((int) (100f * CARD_SCREEN_PERCENT));
        final TextView card_percent_tv = (TextView) layout.findViewById(R.id.tv_card_percent);
        card_percent_tv.setText("Card Percent: " + CARD_SCREEN_PERCENT);
        sb_card_percent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(!fromUser)return;
                // Both card percent holders must contain Float values for the casts below; the
                // default seeding and the min and max handlers store floats, which autobox to
                // Float. As an example, with min 0.3 and max 0.6 the ratio is 0.5, so a drag to 40
                // stores 0.5 while a drag to 70 keeps 0.7. The float division does not throw when
                // max is 0; the ratio becomes infinite and p takes that value.
                SettingValue val = settingsViews.get("cardPercent");
                // the card percent is never allowed below the min/max ratio
                float p = ((float)progress/(float)100)>(((Float)(settingsViews.get("minCardPercent")).value)
                    /((Float)(settingsViews.get("maxCardPercent")).value))?
                    (float)progress/(float)100:((Float)(settingsViews.get("minCardPercent")).value)
                    /((Float)(settingsViews.get("maxCardPercent")).value);
                val.setValue(p);
                // Moves the thumb to the clamped value; the resulting onProgressChanged call
                // arrives with fromUser false and returns at the guard, so this does not recurse.
                seekBar.setProgress((int)(100f*(Float)val.getValue()));
                card_percent_tv.setText("Card Percent: " + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {}

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {}
        });

        SeekBar sb_texture_percent = (SeekBar) layout.findViewById(R.id.sb_texture_percent);
        sb_texture_percent.setMax(100);
        sb_texture_percent.setProgress((int) (100f * TEXTURE_PERCENT));
        final TextView texture_percent_tv = (TextView) layout.findViewById(R.id.tv_texture_percent);
        texture_percent_tv.setText("Texture Percent: " + TEXTURE_PERCENT);
        sb_texture_percent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(!fromUser)return;
                SettingValue val = settingsViews.get("texturePercent");
                // Progress 0..100 becomes a fraction 0.0..1.0, with no lower clamp.
                val.setValue((float) progress/100f);
                texture_percent_tv.setText("Texture Percent: " + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {}

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {}
        });

        SeekBar sb_min_card_percent = (SeekBar) layout.findViewById(R.id.sb_min_card_percent);
        sb_min_card_percent.setMax(100);
        sb_min_card_percent.setProgress((int)(100f*MIN_CARD_SCREEN_PERCENT));
        final TextView min_card_percent_tv = (TextView) layout.findViewById(R.id.tv_min_card_percent);
        min_card_percent_tv.setText("Min Card Percent: " + MIN_CARD_SCREEN_PERCENT);
        sb_min_card_percent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(!fromUser)return;
                SettingValue val = settingsViews.get("minCardPercent");
                // Only the stored value changes; an existing card percent is not re-clamped until
                // the card percent bar is dragged again.
                val.setValue((float) progress/100f);
                min_card_percent_tv.setText("Min Card Percent: " + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {}

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {}
        });

        SeekBar sb_max_card_percent = (SeekBar) layout.findViewById(R.id.sb_max_card_percent);
        sb_max_card_percent.setMax(100);
        sb_max_card_percent.setProgress((int)(100f*MAX_CARD_SCREEN_PERCENT));
        final TextView max_card_percent_tv = (TextView) layout.findViewById(R.id.tv_max_card_percent);
        max_card_percent_tv.setText("Max Card Percent: " + MAX_CARD_SCREEN_PERCENT);
        sb_max_card_percent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(!fromUser)return;
                SettingValue val = settingsViews.get("maxCardPercent");
                // As with the minimum, raising or lowering the maximum changes the ratio the card
                // percent handler uses next, but does not move that bar.
                val.setValue((float) progress/100f);
                max_card_percent_tv.setText("Max Card Percent: " + val.getValue());
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {}

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {}
        });

        SeekBar sb_const_att = (SeekBar) layout.findViewById(R.id.sb_const_att);
        sb_const_att.setMax(100);
        // Inverse of the handler's mapping from 0..100 onto -1..1: an attenuation of 0.2 gives 100
        // * 1.2 / 2 = 60.
        sb_const_att.setProgress((int)(100f*(CONST_ATT+1f)/2f));
        final TextView const_att_tv = (TextView) layout.findViewById(R.id.tv_const_att);
        const_att_tv.setText("Constant Att: " + CONST_ATT);
        sb_const_att.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(!fromUser)return;
                SettingValue val = settingsViews.get("constAtt");
                // Progress 60 maps back to 2 * 0.6 - 1 = 0.2; progress 0 gives -1 and progress 100
                // gives 1.
                val.setValue(2f*(float) progress/100f - 1f);
                const_att_tv.setText("Constant Att: " + val.getValue());
                // The working copy must be updated before updateLightFactor runs, otherwise the
                // preview would show the previous term.
                constant = (Float) val.getValue();
                updateLightFactor();
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {}

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {}
        });

        SeekBar sb_linear_att = (SeekBar) layout.findViewById(R.id.sb_linear_att);
        sb_linear_att.setMax(100);
        // Same -1..1 mapping as the constant term; the inverse of 0 is progress 50.
        sb_linear_att.setProgress((int)(100f*(LINEAR_ATT+1f)/2f));
        final TextView linear_att_tv = (TextView) layout.findViewById(R.id.tv_linear_att);
        linear_att_tv.setText("Linear Att: " + LINEAR_ATT);
        sb_linear_att.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(!fromUser)return;
                SettingValue val = settingsViews.get("linearAtt");
                val.setValue(2f*(float) progress/100f - 1f);
                linear_att_tv.setText("Linear Att: " + val.getValue());
                // Updated ahead of the preview refresh for the same reason as the constant term.
                linear = (Float) val.getValue();
                updateLightFactor();
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {}

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {}
        });

        SeekBar sb_quad_att = (SeekBar) layout.findViewById(R.id.sb_quad_att);
        sb_quad_att.setMax(100);
        // Same -1..1 mapping as the other two attenuation bars.
        sb_quad_att.setProgress((int)(100f*(QUADRATIC_ATT+1f)/2f));
        final TextView quad_att_tv = (TextView) layout.findViewById(R.id.tv_quad_att);
        quad_att_tv.setText("Quadratic Att: " + QUADRATIC_ATT);
        sb_quad_att.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(!fromUser)return;
                SettingValue val = settingsViews.get("quadraticAtt");
                val.setValue(2f*(float) progress/100f - 1f);
                quad_att_tv.setText("Quadratic Att: " + val.getValue());
                // Stored before the preview refresh so all three terms are current when it
                // computes.
                quadratic = (Float) val.getValue();
                updateLightFactor();
                if(onSettingsChangedListener!=null){
                    onSettingsChangedListener.onSettingsChanged(val.getName(), val.getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {}

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {}
        });
    }

    /**
     * Adds to the fan-out list instead of replacing, so each call registers one more receiver and
     * earlier ones keep being notified.
     */
    public void setOnSettingsChangedListener(OnSettingsChangedListener listener) {
        listeners.addListener(listener);
    }

    /**
     * Fills the map with one holder per setting name, taking defaults from the constant fields and
     * PhysicConstants; any existing map entry with the same name would be replaced by put.
     */
    private void createSettings() {
        // Refreshes the non-final copies first so the entries and bar positions below use the
        // current PhysicConstants.ViewerSettings values.
        CONST_ATT = PhysicConstants.ViewerSettings.LIGHT_CONSTANT_COEFF;
        LINEAR_ATT = PhysicConstants.ViewerSettings.LIGHT_LINEAR_COEFF;
        QUADRATIC_ATT = PhysicConstants.ViewerSettings.LIGHT_QUADRATIC_COEFF;
        Z_COEFF = PhysicConstants.ViewerSettings.Z_PERSPECTIVE;
        CARD_SCREEN_PERCENT = PhysicConstants.ViewerSettings.CARD_SCREEN_PERCENT;
        TEXTURE_PERCENT = PhysicConstants.ViewerSettings.TEXTURE_PERCENT;
        MIN_CARD_SCREEN_PERCENT = PhysicConstants.ViewerSettings.MIN_CARD_SCREEN_PERCENT;
        MAX_CARD_SCREEN_PERCENT = PhysicConstants.ViewerSettings.MAX_CARD_SCREEN_PERCENT;

        // Kept in its own variable, radiusVal, so that holder stays reachable after val moves on
        // to the next entries.
        SettingValue radiusVal = new SettingValue("radius");
        radiusVal.setValue(RADIUS);
        settingsViews.put(radiusVal.getName(), radiusVal);

        // From here one variable is reused: each holder is created, given its default, then put
        // under its own name before val is reassigned.
        SettingValue val = new SettingValue("wide");
        val.setValue(PhysicConstants.WIDE);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("speed");
        val.setValue(SPEED);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("maxRotationSpeed");
        val.setValue(ROTATION_MAX_SPEED);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("friction");
        val.setValue(FRICTION);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("magnet");
        val.setValue(MAGNET);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("vmax");
        val.setValue(VMAX);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("vmin1");
        val.setValue(VMIN1);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("vmin2");
        val.setValue(VMIN1);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("verticalA");
        val.setValue(VERTICAL_A);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("verticalB");
        val.setValue(VERTICAL_B);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("verticalC");
        val.setValue(VERTICAL_C);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("scaleFactor");
        val.setValue(SCALE_FACTOR);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("rotation");
        radiusVal.setValue(ROTATION);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("smooth");
        radiusVal.setValue(PhysicConstants.ViewerSettings.CARD_CORNER_VERTICES);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("rendering");
        radiusVal.setValue(RENDERING);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("base");
        radiusVal.setValue(BASE);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("cornerC");
        radiusVal.setValue(CORNER_C);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("light");
        radiusVal.setValue(LIGHT);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("postRotation");
        radiusVal.setValue(postRotation);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("smoothTexture");
        radiusVal.setValue(postRotation);
        settingsViews.put(val.getName(), val);

        // Integer defaults autobox to Integer, matching what the tap speed, gesture limit,
        // horizontal change and duration handlers later store.
        val = new SettingValue("tapSpeed");
        val.setValue(TAP_SPEED);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("gestureLimit");
        val.setValue(GESTURE_LIMIT);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("horizontalChange");
        val.setValue(HORIZONTAL_CHANGE);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("minGestureSpeed");
        val.setValue(MIN_HORIZONTAL_SPEED);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("duration");
        val.setValue(DURATION);
        settingsViews.put(val.getName(), val);

        // These five seed from the fields just refreshed at the top of the method, so they reflect
        // the current PhysicConstants.ViewerSettings values.
        val = new SettingValue("zCoeff");
        val.setValue(Z_COEFF);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("cardPercent");
        val.setValue(CARD_SCREEN_PERCENT);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("texturePercent");
        val.setValue(TEXTURE_PERCENT);
        settingsViews.put(val.getName(), val);

        // The card percent handler casts these two entries to Float, so they must keep float
        // values.
        val = new SettingValue("minCardPercent");
        val.setValue(MIN_CARD_SCREEN_PERCENT);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("maxCardPercent");
        val.setValue(MAX_CARD_SCREEN_PERCENT);
        settingsViews.put(val.getName(), val);

        // The attenuation entries use the same reloaded fields that position their bars.
        val = new SettingValue("constAtt");
        val.setValue(CONST_ATT);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("linearAtt");
        val.setValue(LINEAR_ATT);
        settingsViews.put(val.getName(), val);

        val = new SettingValue("quadraticAtt");
        val.setValue(QUADRATIC_ATT);
        settingsViews.put(val.getName(), val);
    }

    @Override
    public void onInitNavigationBar() {
        // The back icon and the default button stop reacting to clicks; navigation goes only
        // through the default view's listener set below.
        navigationBar.getBackIcon().setClickable(false);
        navigationBar.getDefaultButton().setClickable(false);
        navigationBar.getDefaultView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the screen registered under the name viewer; the name must match
                // that screen's registration in the parent.
                parent.setScreen("viewer");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Hardware back goes to the same viewer screen as the navigation bar instead of any
        // default back handling.
        parent.setScreen("viewer");
    }

    // shows the light attenuation at distances 1750 and 2250
    private void updateLightFactor() {
        // Reads the working copies, which start from PhysicConstants and change only through the
        // attenuation handlers.
        float l = linear, q = quadratic, c = constant;
        // The scaling reduces to 1 / (c + l * d / 1750 + q * (d / 1750)^2), since 3062500 is 1750
        // squared: at 1750 this is 1 / (c + l + q), and at 2250 the factors are 1.2857 and 1.6531,
        // so c 1, l 0, q 1 gives 0.500 and 0.377. A zero denominator gives Infinity rather than an
        // exception, and %.3f uses the default locale's decimal separator.
        String factor = String.format("%.3f", 1f / (c + l / 1750f * 1750f + q / 3062500f * 1750f * 1750f))
                + "   :   " + String.format("%.3f", 1f / (c + l / 1750f * 2250f + q / 3062500f * 2250f * 2250f));
        lightFactor.setText(factor);
    }
}
