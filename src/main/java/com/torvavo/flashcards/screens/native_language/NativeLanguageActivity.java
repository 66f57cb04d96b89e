/*
 * Lets the user pick a native language from NativeLanguageAdapter and saves it for the login
 * passed in the start intent. The user from UserLiveViewModel preselects the stored language, and
 * updateNavButtons enables apply only when the selection differs from that stored value. Apply
 * writes the language with DBTaskUpdateUser, then either opens the learn list in the initial flow
 * or finishes. In the initial flow cancel is hidden and back is ignored, so applying is the only
 * way forward. createStartIntent writes both extras that onCreate reads.
 */
package com.torvavo.flashcards.screens.native_language;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.NavManager;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.task.DBTaskUpdateUser;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.view_model.UserLiveViewModel;
import com.torvavo.flashcards.screens.learn.LearnListActivity;

public class NativeLanguageActivity
        extends AppCompatActivity
        implements NativeLanguageAdapter.Delegate {
    /**
     * Extra key for the initial-flow flag that onCreate reads into initial.
     */
    private static final String EXTRA_KEY_IS_INITIAL = "extra:show_back_button";
    private static final String EXTRA_KEY_LOGIN = "extra:user_login";


    private final NativeLanguageAdapter adapter = new NativeLanguageAdapter();
    private Button applyButton;
    private Button cancelButton;
    private UserLiveViewModel viewModel;
    /**
     * True in the initial flow: cancel is hidden and back presses are ignored.
     */
    private boolean initial = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_language);

        initial = getIntent().getBooleanExtra(EXTRA_KEY_IS_INITIAL, false);

        NavigationToolbar toolbar = findViewById(R.id.t_navigation);
        setSupportActionBar(toolbar);
        applyButton = (Button) toolbar.findViewById(R.id.nav_apply);
        applyButton.setOnClickListener(button -> actionContinue());
        cancelButton = (Button) toolbar.findViewById(R.id.nav_cancel);
        cancelButton.setOnClickListener((button) -> onBackPressed());
        cancelButton.setVisibility(initial ? View.GONE : View.VISIBLE);
        RecyclerView listView = (RecyclerView) findViewById(R.id.rv_native_language);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setDelegate(this);
        listView.setAdapter(adapter);
        // This first call runs before the view model exists, so the user is null and both buttons
        // start disabled.
        updateNavButtons();
        String login = getIntent().getStringExtra(EXTRA_KEY_LOGIN);
        // The login keys the view model, so a missing extra stops here.
        Assert.always(login != null, "User login not passed");
        viewModel = ViewModelProviders.of(this, new UserLiveViewModel.Factory(login)).get(UserLiveViewModel.class);
        // Each user update reselects the stored language, replacing any unsaved pick, and then
        // refreshes the buttons.
        viewModel.getUser().observe(this, (user) -> {
            adapter.setSelectedLanguage(user.getNativeLanguage());
            updateNavButtons();
        });
    }

    @Override
    public void onBackPressed() {
        if (!initial) {
            super.onBackPressed();
        }
    }

    /**
     * Returns without saving if the user is not loaded or no language is selected.
     */
    private void actionContinue() {
        DBUser user = viewModel.getUser().getValue();
        if (user == null) {
            return;
        }
        final String selectedLanguage = adapter.getSelectedLanguage();
        if (selectedLanguage == null) {
            return;
        }
        DBTaskUpdateUser.execute(user.getLogin(), (data) -> {
            data.setNativeLanguage(selectedLanguage);
            return true;
        });
        // The initial flow continues to the learn list for the same login; otherwise the activity
        // just closes.
        if (initial) {
            Intent intent = LearnListActivity.createStartIntent(this, user.getLogin());
            NavManager.setupIntentGoBack(intent, true);
            startActivity(intent);
        } else {
            finish();
        }
    }


    public static Intent createStartIntent(
            final @NonNull Context context,
            final @NonNull String userLogin,
            boolean isInitial
    ) {
        Intent intent = new Intent(context, NativeLanguageActivity.class);
        intent.putExtra(EXTRA_KEY_IS_INITIAL, isInitial);
        intent.putExtra(EXTRA_KEY_LOGIN, userLogin);
        return intent;
    }

    /**
     * Example: stored language A with A selected gives hasSelection true and changed false, so
     * apply is off and cancel is on; selecting B turns on apply. Without a user, both buttons are
     * off.
     */
    private void updateNavButtons() {
        DBUser user = viewModel != null ? viewModel.getUser().getValue() : null;
        final String selectedLanguage = adapter.getSelectedLanguage();
        final boolean hasSelection = user != null && selectedLanguage != null;
        final boolean changed = user != null && !Compare.objectsEqual(selectedLanguage, user.getNativeLanguage());
        applyButton.setEnabled(hasSelection && changed);
        cancelButton.setEnabled(hasSelection);
    }

    @Override
    public void onItemClick(
            final NativeLanguageAdapter adapter,
            final NativeLanguageAdapter.Item item,
            final int pos
    ) {
        // Only locale rows get click listeners, and the adapter has already moved the selection
        // before this callback.
        if (item.getType() == NativeLanguageAdapter.Item.Type.LOCALE) {
            updateNavButtons();
        }
    }
}
