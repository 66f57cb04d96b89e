/*
 * Tracks one-time hints for each user: the private constructor loads the flags and each mark call
 * writes all seven back. getWizard keeps one instance per user string in a static map, so every
 * caller shares the same flags and the Context captured on the first call. Five show methods open
 * an OkDialog before setting their flag and saving. showTimerHint and
 * setSearchFeaturedGreetingShown only set the flag and save. No method clears a flag once set.
 */
package com.torvavo.flashcards.content.torvavo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.utils.OkDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-user record of which one-time hints have been shown. It is stored as one JSON string in the
 * default shared preferences, under the lowercased user followed by "_TorvavoWizard".
 */
public class TorvavoWizardHelper {
	/**
	 * Keyed by the user string as given while the stored key is lowercased, so two spellings that
	 * differ only in case get separate instances over one stored record.
	 */
	private static HashMap<String, TorvavoWizardHelper> instances = new HashMap<String, TorvavoWizardHelper>();

	private static String TORVAVO_WIZARD = "TorvavoWizard";
	private static String KEY_ADD_SHOWED = "addShowed";
	private static String KEY_DELETE_SHOWED = "deleteShowed";
	private static String KEY_LEARN_SHOWED = "learnShowed";
	private static String KEY_LONGCLICK_SHOWED = "LongclickShowed";
	private static String KEY_TIMER_SHOWED = "timerShowed";
	private static String KEY_SHARE_SHOWED = "shareShowed";
	private static String KEY_SEARCH_FEATURED_GREETING = "searchFeaturedGreeting";
	
	/**
	 * The context passed on later calls for the same user is ignored; the first one is kept.
	 */
	public static TorvavoWizardHelper getWizard(Context context, String user) {
		if (instances.get(user) == null) {
			instances.put(user, new TorvavoWizardHelper(context, user));
		}
		return instances.get(user);
	}
	
	
	private Context context;


	private String user;
	
	private TorvavoWizardHelper(Context context, String user) {
		this.context = context;
		this.user = user;
		// Same key as used by save()
		String history = PreferenceManager.getDefaultSharedPreferences(context).getString(String.valueOf(user).toLowerCase() + "_" + TORVAVO_WIZARD, null);
		// With no saved record every flag keeps its false default.
		if (history == null) { return; }
		try {
			JSONObject savedSettings = new JSONObject(history);
			// optBoolean keeps the current false value for any key missing from the record.
			addShowed = savedSettings.optBoolean(KEY_ADD_SHOWED, addShowed);
			deleteShowed = savedSettings.optBoolean(KEY_DELETE_SHOWED, deleteShowed);
			learnShowed = savedSettings.optBoolean(KEY_LEARN_SHOWED, learnShowed);
			longMenuShowed = savedSettings.optBoolean(KEY_LONGCLICK_SHOWED, longMenuShowed);
			timerShowed = savedSettings.optBoolean(KEY_TIMER_SHOWED, timerShowed);
			shareShowed = savedSettings.optBoolean(KEY_SHARE_SHOWED, shareShowed);
			searchFeaturedGreetingShown = savedSettings.optBoolean(KEY_SEARCH_FEATURED_GREETING, searchFeaturedGreetingShown);
		} catch (JSONException e) {
			// Malformed JSON fails in the JSONObject constructor, before any flag is read, so all
			// flags stay false.
			Log.e("Wizard", "Can't load defaults: " + e);
		}
	}
	/**
	 * Rewrites the whole record with all seven flags on every call; commit writes synchronously.
	 * Any exception is swallowed, leaving the flag set in memory only.
	 */
	private void save() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String history;
		try {
			JSONObject savedSettings = new JSONObject();
			savedSettings.put(KEY_ADD_SHOWED, addShowed);
			savedSettings.put(KEY_DELETE_SHOWED, deleteShowed);
			savedSettings.put(KEY_LEARN_SHOWED, learnShowed);
			savedSettings.put(KEY_LONGCLICK_SHOWED, longMenuShowed);
			savedSettings.put(KEY_TIMER_SHOWED, timerShowed);
			savedSettings.put(KEY_SHARE_SHOWED, shareShowed);
			savedSettings.put(KEY_SEARCH_FEATURED_GREETING, searchFeaturedGreetingShown);
			history = savedSettings.toString();
			preferences.edit().putString(user.toLowerCase() + "_" + TORVAVO_WIZARD, history).commit();
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Field initializers run before the constructor body, so these defaults do not overwrite the
	 * loaded values despite being declared later.
	 */
	private boolean addShowed = false;
	private boolean learnShowed = false;
	private boolean deleteShowed = false;
	private boolean longMenuShowed = false;
	private boolean timerShowed = false;
	private boolean shareShowed = false;
	private boolean searchFeaturedGreetingShown = false;
	
	
	public void showAddHint() {
		OkDialog.show(context, R.string.hint,
				R.string.hint_longclick_to_menu, R.string.ok);
		addShowed = true;
		save();
	}

	public void showLearnHint() {
		OkDialog.show(context, R.string.hint, R.string.hint_learned_gray,
				R.string.ok);
		learnShowed = true;
		save();
	}

	public void showLongclickHint() {
		OkDialog.show(context, R.string.hint, R.string.hint_try_longclick,
				R.string.ok);
		longMenuShowed = true;
		save();
	}

	/**
	 * onAccept is handed to the dialog's OK button; the flag is set and saved right after show
	 * returns.
	 */
	public void showDeleteHint(DialogInterface.OnClickListener onAccept) {
		OkDialog.show(context, R.string.hint, R.string.hint_delete,
				R.string.ok, onAccept);
		deleteShowed = true;
		save();
	}
	
	public void showShareHint(DialogInterface.OnClickListener onAccept) {
		OkDialog.show(context, R.string.hint, R.string.hint_share_private,
				R.string.ok, onAccept);
		shareShowed = true;
		save();
	}


	/**
	 * Sets and saves the flag without showing any dialog.
	 */
	public void showTimerHint() {
		timerShowed = true;
		save();
	}

	public boolean isSearchFeaturedGreetingShown() {
		return searchFeaturedGreetingShown;
	}
	/**
	 * One-way: the flag is set and saved at once, with nothing to reset it.
	 */
	public void setSearchFeaturedGreetingShown() {
		this.searchFeaturedGreetingShown = true; save();
	}	
	
	public boolean isAddShowed() {
		return addShowed;
	}	

	public boolean isLearnShowed(){
		return learnShowed;
	}

	public boolean isDeleteShowed(){
		return deleteShowed;
	}
	
	public boolean isLongMenuShowed(){
		return longMenuShowed;
	}
	
	public boolean isTimerShowed() {
		return timerShowed;
	}

  public boolean isShareShowed() {
    return shareShowed;
  }
}
