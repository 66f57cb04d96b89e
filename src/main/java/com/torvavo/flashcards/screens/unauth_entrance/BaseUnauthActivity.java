/*
 * Shared base for the entrance screens shown before sign-in. It holds error, image, notification
 * and progress views that subclasses must assign, and toggles the error text against the progress
 * bar. On resume it shows a pending-item notice when the app data holds a pending identifier.
 * Input wraps an edit view with a map from server error codes to localized messages and sets its
 * icon level. Only one AsyncTask is tracked: setTask cancels the previous one, and
 * removeTaskIfSame lets a completion callback check that it is still current.
 */
package com.torvavo.flashcards.screens.unauth_entrance;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.gui.views.ExtendedEditView;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Convert;

import java.util.HashMap;
import java.util.Map;

abstract class BaseUnauthActivity extends AppCompatActivity {
	/**
	 * Portrait image margins in pixels, converted once from dp in onCreate and reused on every
	 * orientation update.
	 */
	private int imagePortraitBottomMargin;
	private int imagePortraitTopMargin;
	/**
	 * The single current background task, read and replaced only inside the synchronized setTask
	 * and removeTaskIfSame.
	 */
	private AsyncTask task = null;
	
    /**
     * Subclasses assign these four views in their onCreate, and onResume asserts that each one is
     * set before using them.
     */
    TextView errorMessage;
    ImageView imageView;
    TextView notification;
    ProgressBar progress;

	/**
	 * The numeric value is passed straight to the edit view's setIconLevel.
	 */
	enum IconLevel {
		DEFAULT(0),
		CORRECT(1),
		ERROR(2);
		
		final int value;
		
		IconLevel(final int value) {
			this.value = value;
		}
	}
	
	static class Input {
		public final ExtendedEditView view;
		
		enum Type {
			EMAIL,
			PASSWORD,
			USERNAME
		}
		
		/**
		 * Snapshot of the field text, taken at construction and on each updateLastValue call,
		 * which isLastValueUnchanged compares against the current text.
		 */
		private String lastValue;
		/**
		 * Keys are the code strings lowercased and trimmed, so getError matches codes regardless
		 * of case or surrounding spaces; a code equal to an earlier one replaces its message id.
		 */
		private final Map<String, Integer> errors = new HashMap<>();
		
		Input(
				final ExtendedEditView view,
				final Type errorsForType) {
			this.view = view;
			
			setIconLevel(IconLevel.DEFAULT);
			updateLastValue();
			
			// Each input type registers its own codes. An unexpected type only raises a debug
			// assertion and leaves the map empty, so every lookup then returns the raw key.
			switch (errorsForType) {
    		case EMAIL:
        		addError(R.string.c_error_email_blank, R.string.error_email_blank);
        		addError(R.string.c_error_email_exists, R.string.error_email_exists);
        		addError(R.string.c_error_email_not_valid, R.string.error_email_not_valid);
    			break;
    		case PASSWORD:
        		addError(R.string.c_error_password_short, R.string.error_password_short);
    			break;
    		case USERNAME:
        		addError(R.string.c_error_login_blank, R.string.error_login_blank);
        		addError(R.string.c_error_login_pattern, R.string.error_login_pattern);
        		addError(R.string.c_error_login_used, R.string.error_login_used);
    			break;
    		default:
    			Assert.debug(false, "Unexpected type: %s", errorsForType);
    			break;
    		}
		}

		private void addError(final int codeId, final int textId) {
			errors.put(
				view.getContext().getString(codeId).toLowerCase().trim(),
				textId
			);
		}
		
		String getError(final String key) {
			Integer result = errors.get(key.toLowerCase().trim());
			if (result != null) {
				return view.getContext().getString(result);
			}
			// Unknown codes come back unchanged, so callers can chain lookups across several
			// inputs and still show the raw server text when no map knows it.
			return key;
		}

		boolean isLastValueUnchanged() {
			return Compare.objectsEqual(lastValue, view.getText());
		}
		
		void setIconLevel(final IconLevel level) {
			view.setIconLevel(level.value);
		}
		
		/**
		 * An empty code marks the field as correct. Otherwise the translated message is appended
		 * on its own line, unless blank is set or no builder is given. A blank request on an empty
		 * field resets the icon to default instead of showing an error.
		 */
		void updateIconLevel(final String code, final boolean blank, final StringBuilder stringBuilder) {
			if (Compare.stringIsEmpty(code)) {
				setIconLevel(IconLevel.CORRECT);
				return;
			}
			
    		if (!blank && stringBuilder != null) {
				if (stringBuilder.length() > 0) {
					stringBuilder.append("\n");
				}
				stringBuilder.append(getError(code));
    		}

    		if (blank && Compare.stringIsEmpty(view.getText())) {
    			setIconLevel(IconLevel.DEFAULT);
			} else {
				setIconLevel(IconLevel.ERROR);
			}
		}
		
		String updateLastValue() {
			lastValue = view.getText();
			return lastValue;
		}
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Converting from dp here keeps the spacing the same across screen densities.
		imagePortraitBottomMargin = Convert.dpToPx_i(21f, this);
		imagePortraitTopMargin = Convert.dpToPx_i(25f, this);
	}

	@Override
	protected void onDestroy() {
		// Clearing the task cancels any running request; its callback then fails removeTaskIfSame
		// and returns without touching the closing screen.
		setTask(null);
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		setTask(null);
		super.onBackPressed();
	}

    @Override
    protected void onResume() {
        super.onResume();

        Assert.debug(errorMessage != null, "No error message view found");
        Assert.debug(imageView != null, "No image view found");
        Assert.debug(notification != null, "No notification view found");
        Assert.debug(progress != null, "No progress view found");
        
        // The notice appears only while something is waiting to be added after sign-in, and it is
        // hidden otherwise.
        if (AppData.getInstance().getPendingIdentifier() == null) {
	        notification.setVisibility(View.GONE);
        } else {
        	// Both folder kinds share one message; any other pending type falls back to a generic
        	// notice.
        	switch(AppData.getInstance().getPendingType()) {
        	case CLASS:
        		notification.setText(R.string.initial_waiting_class);
        		break;
        	case FOLDER_FEATURED:
        	case FOLDER_NORMAL:
        		notification.setText(R.string.initial_waiting_folder);
        		break;
        	default:
        		notification.setText(R.string.will_be_added);
        		break;
        	}
	        notification.setVisibility(View.VISIBLE);
        }
        
        updateImageMargins(getResources().getConfiguration());
    }
    
    @Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateImageMargins(newConfig);
	}

	void hideErrorAndProgress() {
		errorMessage.setVisibility(View.GONE);
		progress.setVisibility(View.GONE);
	}

	void showErrorMessage(final String str) {
		errorMessage.setText(str);
		errorMessage.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
	}
	
	void showErrorMessage(final int id) {
		showErrorMessage(getString(id));
	}

	void showProgress() {
		errorMessage.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
	}
	
	private void updateImageMargins(final Configuration newConfig) {
        // A hidden image keeps its layout params untouched.
        if (imageView.getVisibility() != View.GONE) {
        	// Portrait margins
        	// Landscape margins are calculated
    		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
    		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
    			layoutParams.topMargin = imagePortraitTopMargin;
    			layoutParams.bottomMargin = imagePortraitBottomMargin;
    		} else {
    			// Landscape margins make the image plus its margins span a quarter of the screen
    			// height. For a 1000 px screen and a 100 px image, the top is 130 - 50 = 80 and
    			// the bottom is 250 - 100 - 80 = 70.
    			int imageHeight = imageView.getDrawable().getIntrinsicHeight();
    			double screenHeight = Utils.getDisplayMetrics(this).heightPixels;
    			final double screenQuarter = 0.25;
    			final double topMarginOffset = 0.13;
    			// 0.25 screen height - image size => that difference is divided into 2 margins
    			layoutParams.topMargin = (int) (topMarginOffset * screenHeight - imageHeight / 2f);
    			layoutParams.bottomMargin = (int) (screenHeight * screenQuarter) - imageHeight - layoutParams.topMargin;
    		}
            imageView.setLayoutParams(layoutParams);
        }
	}
	
	/**
	 * Clears the slot and returns true only when other is still the current task. A task that was
	 * replaced or cleared gets false, and its callback should then stop.
	 */
	synchronized boolean removeTaskIfSame(final AsyncTask other) {
		if (task != other) {
			return false;
		}
		
		task = null;
		return true;
	}
	
	/**
	 * Passing the current task does nothing. Otherwise the old task is cancelled with interruption
	 * before the new one is stored, and passing null just cancels.
	 */
	synchronized void setTask(final AsyncTask asyncTask) {
		if (task == asyncTask) {
			return;
		}
		if (task != null) {
			task.cancel(true);
			task = null;
		}
		task = asyncTask;
	}
}
