/*
 * Hosts the folder picker for an item being added. It reads the user login and item id from its
 * starting intent, wires the toolbar cancel button to back navigation, and hands the overlay view
 * and both values to the list fragment declared in its layout. Back presses are ignored while that
 * fragment's overlay is showing.
 */
package com.torvavo.flashcards.screens.collection_select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;
import com.torvavo.flashcards.gui.views.OverlayView;
import com.torvavo.flashcards.model.utils.Assert;

/**
 * Select folder for added cardset
 */
public class CollectionSelectActivity extends AppCompatActivity {

    private static final String EXTRA_ADDED_ITEM_ID = "extra:added_item_id";
    private static final String EXTRA_USER_LOGIN = "extra:user_login";

    private CollectionSelectFragment listFragment;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_select);

        NavigationToolbar navigationToolbar = findViewById(R.id.t_navigation);
        setSupportActionBar(navigationToolbar);

        navigationToolbar.findViewById(R.id.nav_cancel).setOnClickListener(view -> onBackPressed());

        // Long.MIN_VALUE marks a missing item id, so the assertion catches an intent that lacks
        // either extra.
        long itemId = getIntent().getLongExtra(EXTRA_ADDED_ITEM_ID, Long.MIN_VALUE);
        String userLogin = getIntent().getStringExtra(EXTRA_USER_LOGIN);
        Assert.always(itemId != Long.MIN_VALUE && userLogin != null, "Unexpected item (%d) or user (%s)", itemId, userLogin);
        listFragment = (CollectionSelectFragment) getSupportFragmentManager().findFragmentById(R.id.f_contents);
        Assert.always(listFragment != null, "No list fragment found");

        listFragment.setOverlayOuterView((OverlayView) findViewById(R.id.overlay));
        listFragment.setup(userLogin, itemId);
    }

    @Override
    public void onBackPressed() {
        // While a request's overlay is visible, back does nothing, so the screen stays open until
        // the request ends.
        if (listFragment.isOverlayHidden()) {
            super.onBackPressed();
        }
    }

    /**
     * Builds the intent with the two extras that onCreate requires.
     */
    public static void start(@NonNull final Context context, @NonNull final String userLogin, final long addedItemId) {
        Intent intent = new Intent(context, CollectionSelectActivity.class);
        intent.putExtra(EXTRA_ADDED_ITEM_ID, addedItemId);
        intent.putExtra(EXTRA_USER_LOGIN, userLogin);
        context.startActivity(intent);
    }
}
