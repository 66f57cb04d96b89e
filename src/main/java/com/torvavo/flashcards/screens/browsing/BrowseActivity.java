/*
 * Shows a card set's contents in a CardsFragment, or sends exercises straight to a trainer
 * instead. The static start method picks between the two cases. For the browse case it packs item
 * id, user login and title into extras, which onCreate reads back and asserts. The fragment gets
 * updateAfterChange as its change callback, which refreshes the header title and edit button from
 * the loaded item. It also reports loading progress through the Delegate interface to the toolbar.
 * onResume and onPause register the item as currently viewed in AppData and drop it again.
 */
package com.torvavo.flashcards.screens.browsing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.components.cards_list.CardsFragment;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.trainers.TrainerHolder;
import com.torvavo.flashcards.model.trainers.TrainerState;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.screens.trainers.BaseTrainerActivity;

import java.util.Map;

public class BrowseActivity extends AppCompatActivity implements CardsFragment.Delegate {

    /**
     * These extra keys are shared by start, which writes them, and onCreate, which reads them.
     */
    private static final String EXTRA_ITEM_ID = "extra:item_id";
    private static final String EXTRA_USER_LOGIN = "extra:user_login";
    private static final String EXTRA_TITLE = "extra:title";

    private NavigationToolbar navToolbar;
    private NavHelper navHelper;
    private CardsFragment cardsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);

        navToolbar = findViewById(R.id.t_navigation);
        setSupportActionBar(navToolbar);
        navToolbar.getNavigationView().setBackButtonOnClickListener(v -> onBackPressed());
        navHelper = new NavHelper(navToolbar);

        // Long.MIN_VALUE marks a missing id; the assertion rejects it and a missing login, while
        // the title may be null.
        long itemId = getIntent().getLongExtra(EXTRA_ITEM_ID, Long.MIN_VALUE);
        String userLogin = getIntent().getStringExtra(EXTRA_USER_LOGIN);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        Assert.always(itemId != Long.MIN_VALUE && userLogin != null,
                "Unexpected item (%d) or user (%s)", itemId, userLogin);

        // The title from the intent is shown at once and is replaced by the item's own title when
        // updateAfterChange runs with loaded data.
        navToolbar.getNavigationView().setHeaderTitle(title);

        cardsFragment = (CardsFragment) getSupportFragmentManager().findFragmentById(R.id.f_browse);
        Assert.always(cardsFragment != null, "No browse fragment found");
        cardsFragment.setDelegate(this);
        // setDelegate comes first so progress reports during setup already reach this activity.
        cardsFragment.setup(userLogin, itemId, this::updateAfterChange);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause passes the same fragment id to the drop call, so the pair brackets the time this
        // screen is in front.
        AppData.getInstance().setCurrentlyViewedItemId(cardsFragment.getItemId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppData.getInstance().dropCurrentlyViewedItemIdIfEqual(cardsFragment.getItemId());
    }

    /**
     * Returns early while the fragment has no data yet. Otherwise the header shows the item title
     * and the edit button is shown only to the item's author.
     */
    void updateAfterChange() {
        DBUserItemCardset uiExt = cardsFragment.getUiExt();
        if (uiExt == null) {
            return;
        }
        navToolbar.getNavigationView().setHeaderTitle(uiExt.getItem().getTitle());
        navHelper.setEditAllowed(uiExt.isAuthor());
        navHelper.update();
    }

    protected void editingStart() {
        cardsFragment.getUiExt();
    }

    @Override
    public void onBrowseProgressUpdated(CardsFragment fragment, int percent) {
        // The fragment's percent value is passed straight to the toolbar progress display.
        navToolbar.getNavigationView().setProgress(percent);
    }

    /**
     * Holds the edit permission separately from the button. A change made through setEditAllowed
     * becomes visible only after update is called.
     */
    private static class NavHelper {

        final NavigationToolbar toolbar;
        final Button editButton;
        private boolean editAllowed;

        NavHelper(final NavigationToolbar toolbar) {
            this.toolbar = toolbar;
            this.editButton = (Button) toolbar.findViewById(R.id.nav_edit);
        }

        private void setEditAllowed(final boolean value) {
            editAllowed = value;
        }

        private void update() {
            editButton.setVisibility(editAllowed ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns true only when a screen was started. An exercise needs a full download: at 99
     * percent it returns false and starts nothing. Otherwise the first trainer type in
     * TrainerType.ORDERED whose state is AVAILABLE is started, and false is returned if none is.
     * Every other item type always opens BrowseActivity.
     */
    public static boolean start(final Context context, final DBUserItemCardset uiExt) {
        if (BrbkItemType.EXERCISE == uiExt.getItem().getType()) {
            if (uiExt.getDownloadPercent() < 100) {
                return false;
            }
            final Map<TrainerType, TrainerState> availability = TrainerHolder.getInstance().getAvailability(uiExt);
            for (TrainerType type : TrainerType.ORDERED) {
                // A type missing from the map gives null, which never equals AVAILABLE, so that
                // type is skipped.
                if (availability.get(type) == TrainerState.AVAILABLE) {
                    BaseTrainerActivity.startTrainer(context, type, uiExt.getItemId(), uiExt.getUserLogin());
                    return true;
                }
            }
            return false;
        } else {
            final Intent intent = new Intent(context, BrowseActivity.class);
            intent.putExtra(EXTRA_ITEM_ID, uiExt.getItemId());
            intent.putExtra(EXTRA_USER_LOGIN, uiExt.getUserLogin());
            intent.putExtra(EXTRA_TITLE, uiExt.getItem().getTitle());
            context.startActivity(intent);
            return true;
        }
    }
}
