/*
 * A Preference that puts a seek bar layout beside its summary and keeps an int value in its shared
 * preferences. onCreateView inflates the bar and applies a position or text set before the view
 * existed; onBindView then calls updateView, which writes the current value into the bar, the
 * status text and the unit labels. Moves of the bar go through onProgressChanged, which clamps,
 * rounds to the interval, asks the change listener, persists, and finally forwards to an optional
 * external listener. onSetInitialValue must run before the first bind, so that currentValue holds
 * the stored value.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvavo.flashcards.R;

/**
 * Preference with a seek bar inflated beside the summary. The stored value is in
 * minValue..maxValue, and the seek bar position is the value minus minValue.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

	private static final String ANDROIDNS = "http://schemas.android.com/apk/res/android";
    private static final String ROBOBUNNYNS = "http://robobunny.com";
    private static final int DEFAULT_VALUE = 50;
	
	private int maxValue      = 100;
    private int minValue      = 0;
    private int interval      = 1;
    /**
     * The stored value, always the one passed to persistInt; the seek bar shows it shifted by
     * minValue.
     */
    private int currentValue;
    private String unitsLeft  = "";
    private String unitsRight = "";
    /**
     * Receives the bar's events after this class has handled them.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBar;
    
    private SeekBar seekBar;
    private TextView statusText, unitsRightView, unitsLeftView;
    /**
     * A bar position given by setProgress before the view existed; -100 means none is pending.
     */
    private int initValue;
	private String initText; 

    /**
     * When set, supplies the status text in place of the number.
     */
    private ISeekBarText onSeekBarText;

    public interface ISeekBarText{
        public String onNeedText();
    }
    
    public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context,attrs); 
		setValuesFromXml(attrs);
	}
	public SeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		setValuesFromXml(attrs);
	}

	private void setValuesFromXml(AttributeSet attrs) {
		// max is read from the android namespace. min, the units and interval are read from the
		// custom one.
		maxValue = attrs.getAttributeIntValue(ANDROIDNS, "max", 100);
		minValue = attrs.getAttributeIntValue(ROBOBUNNYNS, "min", 0);
		unitsLeft = getAttributeStringValue(attrs, ROBOBUNNYNS, "unitsLeft", "");
		String units = getAttributeStringValue(attrs, ROBOBUNNYNS, "units", "");
		// units is the fallback for both sides. The unitsLeft read below replaces the one above.
		unitsRight = getAttributeStringValue(attrs, ROBOBUNNYNS, "unitsRight", units);
		unitsLeft = getAttributeStringValue(attrs, ROBOBUNNYNS, "unitsLeft", units);
		// A missing or non-numeric interval leaves the step at 1.
		try {
			String newInterval = attrs.getAttributeValue(ROBOBUNNYNS, "interval");
			if(newInterval != null)
				interval = Integer.parseInt(newInterval);
		}
		catch(NumberFormatException e) {}
	}

	@Override 
	protected View onCreateView(ViewGroup parent){
        View view=super.onCreateView(parent);
        // Without a summary view, or when its parent is not a ViewGroup, no seek bar is inflated,
        // and seekBar, statusText and the unit views stay null.
        View prefView=view.findViewById(android.R.id.summary);

        if (prefView!=null)
        {
            ViewParent super_parent = prefView.getParent();

            // the seek bar is inflated next to the standard summary view
            if ((super_parent instanceof ViewGroup))
            {
                LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ViewGroup new_parent=(ViewGroup)super_parent;
                // Inflating into the summary's parent attaches the bar there, so the IDs are then
                // looked up in that parent.
                mInflater.inflate(R.layout.seekbar_preference2,new_parent);
                seekBar = (SeekBar)new_parent.findViewById(R.id.seekBar);
                // For example, min 10 and max 60 give a seek bar range of 0..50.
                seekBar.setMax(maxValue - minValue);
        		seekBar.setOnSeekBarChangeListener(this);
        		// -100 marks that no pending position is stored. initValue starts at 0, so the
        		// first creation sets position 0 unless setProgress stored another. updateView in
        		// onBindView then sets the current value.
        		if(initValue!=-100){
        			seekBar.setProgress(initValue);
        			initValue = -100;
        		}
        		
        		statusText = (TextView)new_parent.findViewById(R.id.seekBarPrefValue);
        		if(initText != null){
        			statusText.setText(initText);
        			initText = null;
        		}
                unitsRightView = (TextView)new_parent.findViewById(R.id.seekBarPrefUnitsRight);
                unitsLeftView = (TextView)new_parent.findViewById(R.id.seekBarPrefUnitsLeft);
            }
        }

        return view;
	}
	
	@Override
	public void onBindView(View view) {
		super.onBindView(view);
		updateView();
	}

	protected void updateView() {
		// Each view is touched only if onCreateView created it.
		if(statusText != null){
            if(onSeekBarText != null){
                statusText.setText(onSeekBarText.onNeedText());
            }
            else{
                statusText.setText(String.valueOf(currentValue));
            }
			// The minimum width is given in pixels.
			statusText.setMinimumWidth(30);
		}
		
		if(seekBar != null){
			// For example, min 10 and value 35 put the bar at 25. A change of position makes
			// SeekBar call onProgressChanged with fromTouch false, which runs the change listener
			// and persists the value again.
			seekBar.setProgress(currentValue - minValue);
		}
		
		if(unitsRightView != null) unitsRightView.setText(unitsRight);
		if(unitsLeftView != null) unitsLeftView.setText(unitsLeft);
	}
	
	public void onProgressChanged(SeekBar seek, int newValue, boolean fromTouch) {
	    // Converts the position to a value. With min 0 and interval 5, position 23 gives 23/5 =
	    // 4.6, which rounds to 5, so the value is 25.
	    int newTmp = newValue + minValue;
		
		// Out-of-range values are clamped, and rounding happens only for values inside the range;
		// interval 1 never rounds.
		if(newTmp > maxValue)
			newTmp = maxValue;
		else
		if(newTmp < minValue)
			newTmp = minValue;
		else
		if(interval != 1 && newTmp % interval != 0)
			newTmp = Math.round(((float)newTmp)/interval)*interval;
		
		// change rejected, revert to the previous value
		if(!callChangeListener(newTmp)){ 
			// Moves the bar back to the position of the stored value.
			seek.setProgress(currentValue - minValue); 
			return; 
		}
		
		// change accepted, store it
		currentValue = newTmp;
		
		if(statusText != null){
            if(onSeekBarText != null){
                statusText.setText(onSeekBarText.onNeedText());
            }
            else{
                // Shows the stored value; newValue is only the bar position.
                statusText.setText(String.valueOf(newTmp));
            }
        }
		
		// The value is persisted before the external listener hears of it.
		persistInt(newTmp);

        if(onSeekBar != null){
            // The external listener gets the raw seek bar position, not the clamped or rounded
            // value.
            onSeekBar.onProgressChanged(seek, newValue, fromTouch);
        }
	}
	
	public void onStartTrackingTouch(SeekBar seek) {
        if(onSeekBar != null){
            onSeekBar.onStartTrackingTouch(seek);
        }
	}
	
	public void onStopTrackingTouch(SeekBar seek) {
        if(onSeekBar != null){
            onSeekBar.onStopTrackingTouch(seek);
        }
		// Rebinds the preference views once dragging ends.
		notifyChanged();
	}

	/**
	 * The unit texts appear at the next updateView, not at once.
	 */
	public void setLeftUnitText(String units) { unitsLeft = units; }
	public void setRightUnitText(String units) { unitsRight = units; }
	public void setProgress(int progress) { 
		if(seekBar!=null){
			// Takes a seek bar position, not a value offset by min. While there is no view, it is
			// kept until onCreateView.
			seekBar.setProgress(progress);
		}
		else{
			initValue = progress;
		}
	}

	public int getProgress() { 
		// Only valid after the view was created, because seekBar is null before that. Returns the
		// position, not the value.
		return seekBar.getProgress(); 
	}

    public void setOnSeekBarChanged(SeekBar.OnSeekBarChangeListener l) {
        onSeekBar = l;
    }

	/**
	 * Before the view exists, the text is kept in initText for onCreateView.
	 */
	public void setValueText(String text) { 
		if(statusText!=null){
			statusText.setText(text);
		}
		else{
			initText=text;
		}
	}	

    public void setOnSeekBarText(ISeekBarText l){
        onSeekBarText = l;
    }

	@Override
	protected Object onGetDefaultValue(TypedArray ta, int index) {
		// 50 is used when the default attribute is missing.
		int defaultValue = ta.getInt(index, DEFAULT_VALUE);
		return defaultValue;
	}	
	

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// restoreValue is true when a value was persisted before.
		if(restoreValue) {
			// If nothing is persisted, the current value stays, which is 0 when the preference is
			// first set up.
			currentValue = getPersistedInt(currentValue);
		}
		else {
			// A null or non-Integer default is caught, and 0 is persisted instead.
			int temp = 0;
			try {
				temp = (Integer)defaultValue;
			}
			catch(Exception ex) {
			}
			// Persisting the default means the next start finds a stored value and takes the
			// restore branch.
			persistInt(temp);
			currentValue = temp;
		}
			
	}
	/**
	 * Only a missing attribute falls back to defaultValue; a present one is returned as its raw
	 * string.
	 */
	private static String getAttributeStringValue(AttributeSet attrs, String namespace, String name, String defaultValue) {
		String value = attrs.getAttributeValue(namespace, name);
		if(value == null)
			value = defaultValue;
		
		return value;
	}
}
