/*
 * onCreate looks up the four preferences, wires the slider text and the auto-play toggle, and then
 * updateUser fills them from the shared viewer settings. saveUser runs from both onBackPressed and
 * onDestroy, so leaving with back writes twice. It copies the widget values into
 * TorvavoCardSetManager and TorvavoAppData at once and queues the same values as a database update
 * for the login from the intent.
 */
package com.torvavo.flashcards;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.view.MenuItem;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager;
import com.torvavo.flashcards.gui.realization.utils.SeekBarPreference;
import com.torvavo.flashcards.model.storage.task.DBTaskUpdateUser;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.Locale;

/**
 * Card viewer settings for one user. The login must arrive in the intent extra; values are loaded
 * from what the older viewer reads (the user's TorvavoCardSetManager and TorvavoAppData) and
 * written back there, and to the database for a user it holds, when the screen is left.
 */
public class TorvavoViewerPreferencesActivity extends PreferenceActivity {

    /**
     * Key shared by createStartIntent and onCreate; a start intent without it fails the assertion
     * in onCreate.
     */
    private static final String EXTRA_USER_LOGIN = "extra:user_login";

    private CheckBoxPreference autoPlay;
    /**
     * The slider position is in tenths of a second: position n stands for n * 100 ms of delay
     * between cards.
     */
    private SeekBarPreference autoPlayDelay2;
    private CheckBoxPreference autoSound;
    private CheckBoxPreference soundEnabled;

    /**
     * Read only by saveUser, to pick the database row to update.
     */
    private String userLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.centered_title);
            // The custom title's back button takes the same path as system back, so the settings
            // are saved.
            actionBar.getCustomView().findViewById(R.id.btn_settings_back).setOnClickListener((v) -> onBackPressed());
        }

        addPreferencesFromResource(R.xml.screen_torvavo_viewer_preferences);

        autoPlayDelay2 = (SeekBarPreference) findPreference("playbackDelay2");
        autoPlayDelay2.setOnSeekBarChanged(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only touches need this; updateUser sets the text itself after setProgress.
                if (fromUser) {
                    autoPlayDelay2.setValueText(getIntervalBetweenCardsText(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        autoPlayDelay2.setOnSeekBarText(() -> getIntervalBetweenCardsText(autoPlayDelay2.getProgress()));
        autoPlay = (CheckBoxPreference) findPreference("autoPlay");
        // Enables the delay slider only while auto play is on; returning true lets the checkbox
        // keep the new value.
        autoPlay.setOnPreferenceChangeListener((preference, newValue) -> {
            if (preference instanceof CheckBoxPreference && newValue instanceof Boolean) {
                autoPlayDelay2.setEnabled((Boolean) newValue);
            }
            return true;
        });
        autoSound = (CheckBoxPreference) findPreference("autoSound");

        soundEnabled = (CheckBoxPreference) findPreference("sound_enabled");
        soundEnabled.setSummary(R.string.sound_summary);

        // updateUser does not use the login; the values come from the viewer settings that
        // TorvavoAppData currently holds.
        final String userLogin = getIntent().getStringExtra(EXTRA_USER_LOGIN);
        this.userLogin = userLogin;
        Assert.always(userLogin != null, "User can't be null");
        updateUser();
    }

    @Override
    public void onBackPressed() {
        saveUser();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        saveUser();
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The action bar home item goes through onBackPressed. True is returned for every item and
        // super is never called.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Formats tenths of a second with one decimal in the default locale; for example, 23 gives
     * "2.3" followed by the localised seconds label.
     */
    private String getIntervalBetweenCardsText(int value) {
        return String.format(Locale.getDefault(), "%.1f %s",
                value * 0.1F,
                getString(R.string.sec)
        );
    }

    private void updateUser() {
        final TorvavoCardSetManager viewer = TorvavoAppData.getInstance().getUserSetManager();
        autoPlay.setChecked(viewer.isAutoPlayback());
        autoPlayDelay2.setEnabled(viewer.isAutoPlayback());

        // Integer division drops any part below 100 ms: a stored 2350 ms becomes position 23,
        // shows 2.3 and is saved back as 2300 ms.
        final int progress = viewer.getPlaybackDelay() / 100;
        autoPlayDelay2.setProgress(progress);
        autoPlayDelay2.setValueText(getIntervalBetweenCardsText(progress));

        autoSound.setChecked(viewer.isAutoSound());
        soundEnabled.setChecked(TorvavoAppData.getInstance().getSoundStatus());
    }

    /**
     * Widget values are read here, before the database task is queued, so the lambda captures
     * plain values rather than the widgets.
     */
    private void saveUser() {
        final String userLogin = this.userLogin;
        Assert.always(userLogin != null, "User can't be null");

        final boolean newAutoPlay = autoPlay.isChecked();
        final boolean newAutoSound = autoSound.isChecked();
        final boolean newSoundEnabled = soundEnabled.isChecked();
        final int newAutoPlayInterval = autoPlayDelay2.getProgress() * 100;

        final TorvavoCardSetManager viewer = TorvavoAppData.getInstance().getUserSetManager();
        viewer.setAutoPlayback(newAutoPlay);
        viewer.setPlaybackDelay(newAutoPlayInterval);
        viewer.setAutoSound(newAutoSound);
        viewer.postSave();
        TorvavoAppData.getInstance().setSoundStatus(newSoundEnabled);

        DBTaskUpdateUser.execute(userLogin, dbUser -> {
            dbUser.setAutoBrowsingEnabled(newAutoPlay);
            dbUser.setAutoBrowsingTimeIntervalMs(newAutoPlayInterval);
            dbUser.setAutoPlaySoundEnabled(newAutoSound);
            dbUser.setSoundStatus(newSoundEnabled);
            return true;
        });
    }

    public static Intent createStartIntent(final @NonNull Context context,
                                           final String userLogin) {
        Intent intent = new Intent(context, TorvavoViewerPreferencesActivity.class);
        intent.putExtra(EXTRA_USER_LOGIN, userLogin);
        return intent;
    }
}
