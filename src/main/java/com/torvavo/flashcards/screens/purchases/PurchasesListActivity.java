/*
 * Hosts the purchases list for one user login passed in the start intent. onCreate wires the
 * toolbar, finds the fragment declared in the layout, hands it the overlay view and only then
 * calls setup with the login. Back presses reach the default handling only when the fragment
 * reports its overlay hidden. While resumed, the activity marks PURCHASE as the current screen in
 * AppData.
 */
package com.torvavo.flashcards.screens.purchases;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.utils.Assert;

public class PurchasesListActivity extends AppCompatActivity {
    /**
     * Key under which createStartIntent stores the login and onCreate reads it back.
     */
    private static final String EXTRA_USER_LOGIN = "extra:user_login";

    private PurchasesListFragment listFragment;


    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_purchases_list);

        NavigationToolbar navToolbar = findViewById(R.id.t_navigation);
        setSupportActionBar(navToolbar);
        navToolbar.getNavigationView().setBackButtonOnClickListener(v -> onBackPressed());

        String login = getIntent().getStringExtra(EXTRA_USER_LOGIN);
        // Starting the activity without createStartIntent leaves this extra null and fails the
        // check.
        Assert.always(login!=null, "No user found");

        listFragment = (PurchasesListFragment) getSupportFragmentManager().findFragmentById(R.id.f_purchases_list);
        Assert.always(listFragment!=null, "No fragment found");
        // The overlay view is handed over before setup so the fragment has it from its first load.
        listFragment.setOverlayOuterView(findViewById(R.id.overlay));

        listFragment.setup(login);
    }

    @Override
    public void onBackPressed() {
        // While an overlay is showing, Back is ignored here instead of closing the screen.
        if (listFragment.isOverlayHidden())
            super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        AppData.getInstance().setCurrentScreen(AppData.CurrentScreen.PURCHASE);
    }

    @Override
    protected void onPause() {
        // Runs before super.onPause and passes the same PURCHASE value set in onResume.
        AppData.getInstance().dropCurrentScreenIfEquals(AppData.CurrentScreen.PURCHASE);
        super.onPause();
    }

    public static Intent createStartIntent(final Context context, final String login) {
        Intent intent = new Intent(context, PurchasesListActivity.class);
        intent.putExtra(EXTRA_USER_LOGIN, login);
        return intent;
    }
}
