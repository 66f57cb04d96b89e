/*
 * Runs the matching trainer, where cards of a cardset are shown on a grid page by page and two
 * selected components must form a card's front and back. trainerRestart finds which match modes
 * the cards support and keeps the cards that have a display variant for the current mode. It then
 * shuffles them and cuts them into pages sized by the grid. Each selected pair arrives in
 * onTrainerMatchGridCheck, which checks it against the current page, plays or queues sounds and
 * updates progress. After a delay it clears the selection and advances to the next page or the
 * results screen. Every popup menu choice ends in a restart.
 */
package com.torvavo.flashcards.screens.trainers.match;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.MediaManager;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.task.DBTaskUpdateUser;
import com.torvavo.flashcards.model.trainers.TrainerComponent;
import com.torvavo.flashcards.model.trainers.TrainerHolder;
import com.torvavo.flashcards.model.trainers.TrainerManagerMatch;
import com.torvavo.flashcards.model.trainers.TrainerMatchMode;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.screens.trainers.BaseTrainerActivity;
import com.torvavo.flashcards.screens.trainers.TrainerNavigationToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public class TrainerMatchActivity extends BaseTrainerActivity implements TrainerMatchGrid.OnMatchListener {
    private TrainerMatchGrid grid;
    /**
     * Correct pairs across all pages since the last restart, shown against totalCardsCount in the
     * progress title.
     */
    private int correctAnswersCount = 0;
    /**
     * Minimum pause in milliseconds before the selection is reset, even when no sound plays.
     */
    private static final int MIN_ANSWER_DELAY = 700;
    private TrainerMatchMode modeCurrent = TrainerMatchMode.IMAGE_SINGLE;
    /**
     * Filled by trainerRestart; decides which mode items the popup menu offers.
     */
    private EnumSet<TrainerMatchMode> modesAvailable = EnumSet.noneOf(TrainerMatchMode.class);
    /**
     * Shuffled cards cut into pages. pageIndex is the page on the grid and equals pageCards.size()
     * once the last page is finished.
     */
    private List<List<DBCardFull>> pageCards = new ArrayList<>();
    private int pageIndex = 0;
    private int totalCardsCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireNavigation().setHintButtonVisibility(View.GONE);
        this.grid = (TrainerMatchGrid) findViewById(R.id.v_match_grid);
        this.grid.setOnMatchListener(this);
    }

    @Override
    protected void onLoaded() {
        super.onLoaded();
        DBUser trainerStartedUser = getTrainerStartedUser();
        if (trainerStartedUser == null) {
            return;
        }
        // Counts one more use of this trainer for the user who started it.
        DBTaskUpdateUser.execute(trainerStartedUser.getLogin(), userToUpdate -> {
            userToUpdate.incTimesMatchUsed();
            return true;
        });
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.activity_trainer_match);
    }

    @NonNull
    @Override
    protected TrainerNavigationToolbar findNavigation() {
        return (TrainerNavigationToolbar) findViewById(R.id.t_navigation);
    }

    @Override
    public TrainerType getTrainerType() {
        return TrainerType.MATCH;
    }

    @Override
    public boolean onTrainerMatchGridCheck(TrainerMatchGrid grid, TrainerComponent component1, TrainerComponent component2) {
        final DBUserItemCardset ui = getTrainerStartedUIExt();
        if (ui == null) {
            Assert.debug(false, "No user item found");
            return false;
        }

        List<String> list = new ArrayList<>();
        boolean result = false;
        TrainerManagerMatch trainerGame = TrainerHolder.getInstance().getMatch(ui.getUser().getNativeLanguage());
        // Only the current page is searched. The pair is correct when component1 equals the front
        // and component2 the back built for a card with its first display variant in the current
        // mode, so swapped components do not match.
        for (DBCardFull card : pageCards.get(pageIndex)) {
            Integer variant = trainerGame.getDisplayVariantFirst(card, modeCurrent, true);
            if (null != variant) {
                TrainerComponent gridComponentFront = trainerGame.createComponent(true, modeCurrent, card, variant);
                TrainerComponent gridComponentBack = trainerGame.createComponent(false, modeCurrent, card, variant);
                if (Compare.objectsEqual(component1, gridComponentFront) && Compare.objectsEqual(component2, gridComponentBack)) {
                    // answered correctly
                    if (ui.getItem().isTrainerMatchPlayBoth()) {
                        if (trainerGame.isSoundPathExists(card, true, true)
                                && trainerGame.isSoundPathExists(card, false, true)) {
                            list.add(trainerGame.getSoundPathWithCard(card, true));
                            list.add(trainerGame.getSoundPathWithCard(card, false));
                        }
                    }
                    result = true;
                    break;
                }
            }
        }

        // Read before anything new is queued, so the delay covers sounds already pending plus
        // those added now.
        int queueDurationOld = MediaManager.getInstance().getQueueDuration();
        Integer duration = null;
        if (result) {
            for (String soundPath : list) {
                MediaPlayer player = MediaManager.playerCreate(soundPath);
                if (player != null) {
                    MediaManager.getInstance().playAddingToQueue(player, null);
                    // duration sums the queued players and stays null when nothing was queued,
                    // which selects the success sound.
                    if (duration == null) {
                        duration = player.getDuration();
                    } else {
                        duration += player.getDuration();
                    }
                }
            }
            if (duration == null) {
                duration = playSoundIfNotMuted(component2.getSoundPath(), ActionSound.SUCCESS, null, true);
            }
            correctAnswersCount++;
            requireNavigation().setProgressTitle(correctAnswersCount, totalCardsCount, null);
        } else {
            duration = answeredWrong();
        }

        // Example: 500 ms already queued and clips of 400 and 300 ms give 500 + max(700, 700) =
        // 1200 ms; with a null duration it is 500 + 700.
        final int delay = queueDurationOld + Math.max((duration == null) ? 0 : duration, MIN_ANSWER_DELAY);
        boolean finalResult = result;
        // After a wrong answer, clicks are blocked until the delay ends.
        if (!finalResult) {
            this.grid.setClickable(false);
        }
        // Captured now so the delayed reset affects the items of this check even if the selection
        // changes meanwhile.
        TrainerMatchGridItemView item1 = this.grid.getSelectedItem1();
        TrainerMatchGridItemView item2 = this.grid.getSelectedItem2();
        new Handler().postDelayed(() -> {
            if (!finalResult) {
                this.grid.setClickable(true);
            }
            if (item1 != null) {
                this.grid.dropItemState(item1);
            }
            if (item2 != null) {
                this.grid.dropItemState(item2);
            }
            // The page ends only when every item is answered and none remain visible.
            if (this.grid.areAllAnswered() && !this.grid.hasVisibleItems()) {
                moveToNextPage(ui);
            }
        }, delay);

        return result;
    }

    public void moveToNextPage(DBUserItemCardset ui) {
        // Past the last page the trainer ends by opening the results for this item.
        pageIndex++;
        if (pageIndex < pageCards.size()) {
            showPage();
        } else {
            navigateTrainerResults(ui.getItemId());
        }
    }

    @Override
    protected void onShowPopupMenu(View view, final DBUserItemCardset uiDefault) {
        PopupMenu menu = new PopupMenu(this, view);
        menu.inflate(R.menu.menu_trainer_match);
        // Every choice, including the plain restart item, rebuilds the pages through
        // trainerRestart, which replaces the chosen mode with the default if it is unavailable.
        menu.setOnMenuItemClickListener((item) -> {
            switch (item.getItemId()) {
                case R.id.menu_match_image:
                    this.modeCurrent = TrainerMatchMode.IMAGE_SINGLE;
                    break;
                case R.id.menu_match_image_double:
                    this.modeCurrent = TrainerMatchMode.IMAGE_DOUBLE;
                    break;
                case R.id.menu_match_quiz:
                    this.modeCurrent = TrainerMatchMode.QUIZ;
                    break;
                case R.id.menu_match_text:
                    this.modeCurrent = TrainerMatchMode.TEXT;
                    break;
                case R.id.menu_match_restart:
                    break;
                default:
                    Assert.debug(false, "Unexpected menu button: %s", item);
                    break;
            }

            trainerRestart(uiDefault);
            return false;
        });

        // Hides the active mode and the modes trainerRestart found unavailable, so only real
        // switches remain.
        for (TrainerMatchMode mode : TrainerMatchMode.values()) {
            if (mode.equals(modeCurrent) || !modesAvailable.contains(mode)) {
                switch (mode) {
                    case IMAGE_SINGLE:
                        menu.getMenu().removeItem(R.id.menu_match_image);
                        break;
                    case IMAGE_DOUBLE:
                        menu.getMenu().removeItem(R.id.menu_match_image_double);
                        break;
                    case QUIZ:
                        menu.getMenu().removeItem(R.id.menu_match_quiz);
                        break;
                    case TEXT:
                        menu.getMenu().removeItem(R.id.menu_match_text);
                        break;
                    default:
                        Assert.debug(false, "Unexpected match mode: %s", mode);
                        break;
                }
            }
        }

        menu.show();
    }

    @Override
    public void playSoundNoCheckWith(MediaPlayer player, MediaManager.OnCompletion onCompletion) {
        // Queues these sounds behind pending ones, so getQueueDuration in onTrainerMatchGridCheck
        // counts them.
        MediaManager.getInstance().playAddingToQueue(player, onCompletion);
    }

    private void showPage() {
        // An index outside the pages, as after the last page, shows nothing.
        if (pageIndex < 0 || pageIndex >= pageCards.size()) {
            return;
        }
        DBUserItemCardset ui = getTrainerStartedUIExt();
        if (ui == null) {
            Assert.debug(false, "No item found (maybe, not initialized yet)");
            return;
        }
        grid.displayCards(pageCards.get(pageIndex), modeCurrent, ui.getUser().getNativeLanguage());
    }

    @Override
    protected void trainerRestart(@NonNull final DBUserItemCardset uiDefault) {
        modesAvailable.clear();
        TrainerManagerMatch trainerGame = TrainerHolder.getInstance().getMatch(uiDefault.getUser().getNativeLanguage());
        TrainerMatchMode defaultMode = null;
        // The first available mode in enum order becomes the default; the current mode survives a
        // restart only while it stays available.
        for (TrainerMatchMode mode : TrainerMatchMode.values()) {
            if (trainerGame.isModeAvailable(mode, uiDefault, true)) {
                if (defaultMode == null) {
                    defaultMode = mode;
                }
                modesAvailable.add(mode);
            }
        }

        if (defaultMode == null) {
            Assert.debug(false, "No modes available");
            // With no mode available, the previous pages and counters are left as they were.
            return;
        }
        if (!modesAvailable.contains(modeCurrent)) {
            modeCurrent = defaultMode;
        }

        this.pageCards.clear();
        totalCardsCount = 0;
        pageIndex = 0;
        correctAnswersCount = 0;

        // count only presizes the list; cards without a display variant for the mode are left out
        // of both the game and the total.
        final int count = uiDefault.getItem().getCardsCount();
        ArrayList<DBCardFull> cardsShu = new ArrayList<>(count);
        for (DBCardFull card : uiDefault.getCardsExt()) {
            Integer variant = trainerGame.getDisplayVariantFirst(card, modeCurrent, true);
            if (null != variant) {
                cardsShu.add(card);
            }
        }
        Collections.shuffle(cardsShu);
        for (DBCardFull card : cardsShu) {
            // A new page opens when none exists or the last one holds the grid maximum; with a
            // maximum of 6, 14 cards give pages of 6, 6 and 2.
            if (pageCards.size() == 0 ||
                    pageCards.get(pageCards.size() - 1).size() >= TrainerMatchGrid.getMaxPageCardsCount(this)) {
                pageCards.add(new ArrayList<>(TrainerMatchGrid.getMaxPageCardsCount(this)));
            }
            this.totalCardsCount++;
            this.pageCards.get(pageCards.size() - 1).add(card);
        }
        // Progress starts at zero of the filtered card count, and the first page is shown only
        // after super.trainerRestart.
        requireNavigation().setProgressTitle(0, totalCardsCount, null);
        super.trainerRestart(uiDefault);

        showPage();
    }
}
