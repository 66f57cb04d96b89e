/*
 * Builds the settings screen from an XML preference resource and wires each entry by its key. The
 * purchases, about and logout entries do no work here: each sets RESULT_OK with a "button" extra
 * naming the choice and finishes the host activity, so that activity acts on the choice. The
 * native-language, sound and feedback entries act in place by opening a screen, storing the sound
 * flag and opening a link. updateNativeLanguage fills the language summary and needs
 * mNativeLanguagePref, which is set in onCreate.
 */
package com.torvavo.flashcards.screens.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.gui.realization.LogoutDialog;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.screens.native_language.NativeLanguageActivity;

public class SettingsFragment extends PreferenceFragment {

    private Preference mNativeLanguagePref;
    private CheckBoxPreference mSoundPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_preferences_fragment);

        Preference purchasesPref = findPreference("purchases");
        Intent intent = getActivity().getIntent();
        // A missing extra counts as false, so the purchases entry is shown only when the launching
        // intent asks for it.
        boolean showPurchases = intent.getBooleanExtra("showPurchases", false);
        if(showPurchases) {
            purchasesPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent = new Intent();
                    intent.putExtra("button", "purchases");
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    return true;
                }
            });
        } else {
            // In the other case the entry is taken out of its parent category. The keys used here
            // and below must match those in settings_preferences_fragment, or the lookups return
            // null and the calls on them throw.
            PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference("category_purchases_parent");
            preferenceCategory.removePreference(purchasesPref);
        }

        mNativeLanguagePref = findPreference("native");
        mNativeLanguagePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Not the initial run, so the language screen shows its back button.
                startActivity(NativeLanguageActivity.createStartIntent(getActivity(), AppData.getInstance().getUserData().getLogin(), false));
                return true;
            }
        });

        mSoundPref = (CheckBoxPreference) findPreference("sound_enabled");
        // The checkbox is set from the stored status on each creation, so it shows the saved value
        // and not what the preference framework holds.
        mSoundPref.setChecked(TorvavoAppData.getInstance().getSoundStatus());
        mSoundPref.setSummary(R.string.sound_summary);
        mSoundPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                CheckBoxPreference prefs = (CheckBoxPreference) preference;
                // The click listener runs after the checkbox has already toggled, so isChecked()
                // is the new state that gets stored.
                TorvavoAppData.getInstance().setSoundStatus(prefs.isChecked());
                return true;
            }
        });

        Preference aboutPref = findPreference("about");
        aboutPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent();
                intent.putExtra("button", "about");
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                return true;
            }
        });

        Preference feedbackPref = findPreference("feedback");
        feedbackPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The link comes from TorvavoAppData's environment string and is opened with
                // ACTION_VIEW by whatever app handles that URI.
                Uri uri = Uri.parse(TorvavoAppData.getInstance().getEnvironmentString(R.string.link_update));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivityForResult(intent, 333);
                return true;
            }
        });

        Preference logoutPref = findPreference("logout");
        // The title is built once, when the screen is created, from two strings and the user's
        // display name, joined with spaces.
        String logoutTitle = getString(R.string.logout) + " " + getString(R.string.logout_from) + " " + TorvavoAppData.getInstance().getUserDisplay();
        logoutPref.setTitle(logoutTitle);
        logoutPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The activity is finished only if LogoutDialog calls the listener passed here; if
                // the dialog closes without calling it, the settings screen stays open.
                LogoutDialog logoutDialog = new LogoutDialog(getActivity(), TorvavoAppData.getInstance().getUserDisplay(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("button", "logout");
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });
                logoutDialog.show();
                return true;
            }
        });

        // This call comes last, after mNativeLanguagePref has been assigned; if
        // updateNativeLanguage ran before onCreate, that field would still be null.
        updateNativeLanguage();
    }

    public void updateNativeLanguage() {
        // getDisplayName() with no argument names the stored locale in the device's current
        // language.
        mNativeLanguagePref.setSummary(TorvavoAppData.getInstance().getUserNativeLocale().getDisplayName());
    }
}
