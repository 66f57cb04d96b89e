/*
 * Settings screen for one user, whose login comes from the start intent. Without a login it only
 * hosts SettingsFragment and skips all other setup. With a login it fills a RecyclerView from
 * SettingsViewModel: the user observer updates the native language and sound rows, and the
 * purchases count observer rebuilds the row list. Row clicks come back through onItemClick, which
 * opens other screens, toggles sound in storage or confirms logout.
 */
package com.torvavo.flashcards.screens.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.dialog.DialogFragment;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;
import com.torvavo.flashcards.model.api.command.LogoutCommand;
import com.torvavo.flashcards.model.api.command.task.ApiCommandTask;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.task.DBTaskUpdateUser;
import com.torvavo.flashcards.model.view_model.SettingsViewModel;
import com.torvavo.flashcards.screens.about.AboutActivity;
import com.torvavo.flashcards.screens.native_language.NativeLanguageActivity;
import com.torvavo.flashcards.screens.purchases.PurchasesListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the user whose login arrives in the start intent (see start). Started without a
 * login, as the older screens do, it shows SettingsFragment, which answers with a "button" result.
 */
public class SettingsActivity extends AppCompatActivity implements SettingsAdapter.Delegate {
    private static final String EXTRA_USER_LOGIN = "extra:user_login";

    /**
     * A single adapter instance lives as long as the activity, so both observers update the same
     * list.
     */
    private final SettingsAdapter adapter = new SettingsAdapter();
    private String login;

    public static void start(final Context context, final String login) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(EXTRA_USER_LOGIN, login);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The login stays in a field, since every click branch in onItemClick needs it.
        login = getIntent().getStringExtra(EXTRA_USER_LOGIN);
        if (login == null) {
            // After recreation the fragment manager restores the fragment itself, so adding it
            // again would put two on screen.
            if (savedInstanceState == null) {
                getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
            }
            // Returning here leaves the adapter with no delegate and no items, and the view model
            // is never created.
            return;
        }

        setContentView(R.layout.activity_settings);
        NavigationToolbar navToolbar = findViewById(R.id.t_navigation);
        setSupportActionBar(navToolbar);
        // The back button follows the same path as the system back key.
        navToolbar.getNavigationView().setBackButtonOnClickListener(v -> onBackPressed());

        RecyclerView listView = findViewById(R.id.rv_settings);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        adapter.setDelegate(this);

        // The factory gets the login, so the ViewModel belongs to this user and lasts across
        // configuration changes.
        SettingsViewModel viewModel = new ViewModelProvider(this, new SettingsViewModel.Factory(login)).get(SettingsViewModel.class);
        // A null user shows a null locale and sound off.
        viewModel.getUser().observe(this, user -> adapter.updateUser(login,
                user != null ? user.getNativeLocale() : null, user != null && user.getSoundStatus()));
        // The whole list is rebuilt on every count change: a count of 0 or null gives 7 rows, and
        // a positive count adds PURCHASES for 8.
        viewModel.getPurchasesCount().observe(this, count -> {
            List<SettingsAdapter.SettingItem> items = new ArrayList<>();
            items.add(SettingsAdapter.SettingItem.NATIVE_LANGUAGE);
            items.add(SettingsAdapter.SettingItem.SOUND);
            items.add(SettingsAdapter.SettingItem.SEPARATOR);
            if (count != null && count > 0) {
                items.add(SettingsAdapter.SettingItem.PURCHASES);
            }
            items.add(SettingsAdapter.SettingItem.ABOUT);
            items.add(SettingsAdapter.SettingItem.FEEDBACK);
            items.add(SettingsAdapter.SettingItem.SEPARATOR);
            items.add(SettingsAdapter.SettingItem.LOGOUT);
            adapter.setItems(items);
        });
    }

    @Override
    public void onItemClick(@NonNull SettingsAdapter adapter, @NonNull SettingsAdapter.SettingItem item, int position) {
        switch (item) {
            case ABOUT:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case PURCHASES:
                startActivity(PurchasesListActivity.createStartIntent(this, login));
                break;
            case NATIVE_LANGUAGE:
                startActivity(NativeLanguageActivity.createStartIntent(this, login, false));
                break;
            case SOUND:
                // The row is not changed here; it changes only when the user observer sends a new
                // value after storage is updated.
                DBTaskUpdateUser.execute(login, user -> {
                    user.setSoundStatus(!user.getSoundStatus());
                    return true;
                });
                break;
            case FEEDBACK:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_update))));
                break;
            case LOGOUT:
                // Logging out needs confirmation; on confirm, LogoutCommand runs and the login is
                // deauthorized inside the command's callback.
                DialogFragment.builderLogout(login, (dialog, which) ->
                        ApiCommandTask.execute(new LogoutCommand(), (task, response) ->
                                AppData.getInstance().userDeauthorize(login))).create().show(getSupportFragmentManager(), null);
                break;
            // SEPARATOR rows and any other item do nothing when clicked.
            default:
                break;
        }
    }
}
