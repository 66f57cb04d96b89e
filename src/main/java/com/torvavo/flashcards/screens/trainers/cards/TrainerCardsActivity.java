/*
 * Shows a cardset's cards as pages of a ViewPager and lets the user move between cards and between
 * the variants of one card by swipe, tap, headset or media keys. The base class's display index
 * and the pager position are kept in step both ways: page changes update the display index, and
 * display index changes move the pager without re-entering the page listener. Navigation that must
 * finish before follow-up work, such as restarting after a card leaves the repeat list, stores a
 * handler that runs once the pager settles. The popup menu, the repeat-list toggle and the stored
 * current card index and last-viewed time all go through database tasks on the current cardset.
 */
package com.torvavo.flashcards.screens.trainers.cards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.Direction;
import com.torvavo.flashcards.model.MediaManager;
import com.torvavo.flashcards.model.broadcasts.BroadcastLifecycleEvent;
import com.torvavo.flashcards.model.broadcasts.BroadcastReceiversCollection;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;
import com.torvavo.flashcards.model.storage.task.CompletionHandlerVoid;
import com.torvavo.flashcards.model.storage.task.DBTaskRunnable;
import com.torvavo.flashcards.model.storage.task.DBTaskUpdateUser;
import com.torvavo.flashcards.model.storage.task.DBTaskUpdateUserItem;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Convert;
import com.torvavo.flashcards.model.utils.ViewHelper;
import com.torvavo.flashcards.screens.trainers.BaseTrainerSingleCardActivity;
import com.torvavo.flashcards.screens.trainers.TrainerNavigationToolbar;

import java.io.File;
import java.util.List;

public class TrainerCardsActivity extends BaseTrainerSingleCardActivity implements TrainerCardsPagerAdapter.Delegate {

    /**
     * Gap between neighbouring pages, in dp, converted to pixels for setPageMargin.
     */
    private static final int PAGE_MARGIN_DP = 16;
    /**
     * How long the pager stays pressed after a tap, so the ripple stays visible before it is
     * cleared.
     */
    private static final long TAP_RIPPLE_DURATION_MS = 500;

    /**
     * Serves as both input and result: the starting card's index in the cardset, and on navBack
     * the index of the card last shown.
     */
    public static final String EXTRA_CARD_INDEX = "extra:card-index";

    private ViewPager pager;
    private Button repeatBtn;
    /**
     * Index within the cardset's own card order, not within the used-card list;
     * getResetDisplayIndex maps it to a used-card position.
     */
    private int initialCardIndex = 0;

    private final TrainerCardsPagerAdapter pagerAdapter = new TrainerCardsPagerAdapter();
    private final BroadcastReceiversCollection receivers = new BroadcastReceiversCollection();

    /**
     * Set only by left/right navigate, after the page change has been started;
     * onPageScrollStateChanged runs it once on the next idle state and then clears it.
     */
    private AfterNavigateHandler afterNavigateHandler;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requireNavigation().setHintButtonVisibility(View.GONE);
        navigation.setDelegate(new TrainerNavigationToolbar.Delegate() {
            @Override
            public void navBack() {
                Log.v("navBack() in", "TrainerCardsActivity");
                // Asks the learn list to refresh before leaving, then stops any playing sound so
                // it does not outlive the screen.
                BroadcastLifecycleEvent.sendBroadcast(BroadcastLifecycleEvent.EventType.LEARN_LIST_UPDATE_REQUESTED);
                MediaManager.getInstance().stop();
                final Intent intent = new Intent();
                intent.putExtra(EXTRA_CARD_INDEX, getCurrentCardIndex());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void navShowPopupMenu(final View v) {
                // The menu needs the started cardset, so nothing is shown until the trainer has
                // one.
                final DBUserItemCardset cardset = getTrainerStartedUIExt();
                if (cardset != null) {
                    onShowPopupMenu(v, cardset);
                }
            }

            @Override
            public void navUseHint() {
                onUseHint();
            }

            @Override
            public void navUseExerciseTask() {
                exerciseShowAlert();
            }

        });

        repeatBtn = findViewById(R.id.b_repeat_toggle);
        repeatBtn.setOnClickListener(view -> toggleCardRepeat());
        repeatBtn.setVisibility(View.GONE);

        pager = findViewById(R.id.vp_pager);
        pager.setPageMargin(Convert.dpToPx_i(PAGE_MARGIN_DP, this));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Syncs the display index from a swipe; updatePager is false because the pager is
            // already on this page, and the inequality check skips redundant updates.
            @Override
            public void onPageSelected(int position) {
                final DBUserItemCardset cardset = getTrainerStartedUIExt();
                final Integer cardIndex = pagerAdapter.getCardIndexAtPosition(position);

                if (cardIndex != null && cardset != null && getDisplayIndex() != cardIndex) {
                    setDisplayIndex(cardset, cardIndex, false);
                }
            }

            // Pager touches stay disabled while the pager is dragged or settling and are enabled
            // again once it is idle.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    Integer cardIndex = pagerAdapter.getCardIndexAtPosition(pager.getCurrentItem());

                    if (afterNavigateHandler != null) {
                        // The card id is read before the handler runs because the handler may
                        // rebuild the card list; the card is then looked up again by id so its new
                        // index is used instead of a stale one.
                        final Long displayCardId = pagerAdapter.getCardIdAtPosition(pager.getCurrentItem());
                        afterNavigateHandler.onAfterNavigate();
                        afterNavigateHandler = null;

                        final Integer changedIndex = pagerAdapter.getCardIndexById(displayCardId);
                        if (changedIndex != null) {
                            cardIndex = changedIndex;
                        }
                    }

                    final DBUserItemCardset cardset = getTrainerStartedUIExt();
                    if (cardIndex != null && cardset != null) {
                        setDisplayIndex(cardset, cardIndex);
                    }
                    pagerAdapter.setTouchesEnabled(true);
                } else {
                    pagerAdapter.setTouchesEnabled(false);
                }
            }
        });

        pagerAdapter.setDelegate(this);
        pagerAdapter.setTouchesEnabled(true);
        pager.setAdapter(pagerAdapter);

        initialCardIndex = getIntent().getIntExtra(EXTRA_CARD_INDEX, 0);
        setShuffled(false);
        updateLastViewedAt();

        // Repeat-list changes refresh the repeat button, since its selected state depends on
        // whether the current card is in that list.
        getViewModel().getRepeatUIExt().observe(this, cardset -> updateDisplay());
        // Media key receivers live for the whole activity and are removed in onDestroy.
        receivers.registerMediaKeyDown((event, context, intent) -> onMediaKeyDown(event.getKeyEvent().getKeyCode()));
    }

    @Override
    protected void onDestroy() {
        receivers.unregisterAll();
        super.onDestroy();
    }

    /**
     * As the older viewer: the headset button and next go to the next card, play plays the card's
     * sound.
     */
    private void onMediaKeyDown(final int keyCode) {
        // Next and the headset button only move when a card exists to the right; play uses the
        // variant currently shown on the page.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                if (pagerAdapter.hasNeighbour(Direction.RIGHT)) {
                    navigate(Direction.RIGHT, null);
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                final DBVariantCardFull variant = getCurrentVariant();
                if (variant != null) {
                    onTextWithSoundClick(pagerAdapter, pager, variant);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stores where the user stopped and when the cardset was last viewed.
        updateCurrentCardIndex();
        updateLastViewedAt();
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.activity_trainer_cards);
    }

    @Override
    public void onBackPressed() {
        onBackPressedForCards();
    }

    @Override
    protected TrainerNavigationToolbar findNavigation() {
        return findViewById(R.id.t_navigation);
    }

    public DBVariantCardFull getCurrentVariant() {
        final DBCardFull card = getCurrentCard();
        // The variant index comes from the adapter, so it is range-checked against this card; null
        // means no card or no such variant, which also hides the repeat button.
        final int index = pagerAdapter.getCurrentPageVariantIndex();
        if (card != null && index < card.getVariantCardsExt().length) {
            return card.getVariantCardsExt()[index];
        }
        return null;
    }

    /**
     * Calls from the base class come from outside the pager, so the pager is moved to match.
     */
    @Override
    protected void setDisplayIndex(DBUserItemCardset uiExt, int index) {
        setDisplayIndex(uiExt, index, true);
    }

    /**
     * With updatePager, sound stops and the pager jumps without animation to the display index's
     * page; the position check avoids a redundant setCurrentItem. The display refreshes in both
     * cases.
     */
    private void setDisplayIndex(DBUserItemCardset uiExt, int index, boolean updatePager) {
        super.setDisplayIndex(uiExt, index);
        if (updatePager) {
            MediaManager.getInstance().stop();
            final int position = pagerAdapter.getPositionByCardIndex(getDisplayIndex());
            if (pager.getCurrentItem() != position) {
                pager.setCurrentItem(position, false);
            }
        }
        updateDisplay();
    }

    /**
     * Returns 0 unless more than one card is used and the start was postponed; then it finds the
     * used card whose cardset index equals initialCardIndex. Example: initialCardIndex 5 and the
     * third used card has cardset index 5 gives 2; no match gives 0.
     */
    @Override
    protected int getResetDisplayIndex(DBUserItemCardset uiExt, boolean isTrainerStartPostponed, int current) {
        int displayIndex = 0;
        if (getUsedCards().size() > 1 && isTrainerStartPostponed) {
            for (int i = 0; i < getUsedCards().size(); i++) {
                if (initialCardIndex == uiExt.getCardExtIndex(getUsedCards().get(i), false)) {
                    displayIndex = i;
                    break;
                }
            }
        }
        return displayIndex;
    }

    @Override
    public TrainerType getTrainerType() {
        return TrainerType.CARDS;
    }

    @Override
    protected List<DBCardFull> prepareUsedCards(DBUserItemCardset cardset, DBCardFull displayCard) {
        final String userNative = cardset.getUser().requireNativeLanguage();

        // The base class's list is changed in place below and the same list is handed to the
        // adapter.
        List<DBCardFull> result = super.prepareUsedCards(cardset, displayCard);

        for (final DBCardFull one : result) {
            // Only two-variant cards are reordered. The swap runs unless variant 0 is native and
            // variant 1 is not, so with exactly one native variant it ends at index 0; when both
            // or neither are native, the two simply trade places.
            if (one.getVariantCardsExt().length == 2) {
                if (!one.isVariantLanguageNative(0, userNative) || one.isVariantLanguageNative(1, userNative)) {
                    final DBVariantCardFull tempVariant = one.getVariantCardsExt()[0];
                    one.getVariantCardsExt()[0] = one.getVariantCardsExt()[1];
                    one.getVariantCardsExt()[1] = tempVariant;
                }

                // Images are read before any change; if both are equal and set, only the second is
                // cleared; if only the second has one, it moves to the first. Either way at most
                // the first variant keeps an image.
                final File foreignImage = one.getVariantCardsExt()[0].getRaw().getFgImageFile();
                final File nativeImage = one.getVariantCardsExt()[1].getRaw().getFgImageFile();

                if (Compare.objectsEqual(foreignImage, nativeImage) && foreignImage != null) {
                    // Clear the second variant's image only if it equals the first one's
                    one.getVariantCardsExt()[1].getRaw().setFgImageURLRaw(null);
                }

                if (foreignImage == null && nativeImage != null) {
                    one.getVariantCardsExt()[0].getRaw().setFgImageURLRaw(String.valueOf(nativeImage));
                    one.getVariantCardsExt()[1].getRaw().setFgImageURLRaw(null);
                }

            }
        }
        pagerAdapter.setCards(result);
        return result;
    }

    /**
     * Restart and shuffle appear only with more than one used card; both layout items are always
     * removed; of the prompt-first and term-first items only the one switching away from the
     * adapter's current order remains, and only when the first used card has two variants, which
     * requires at least one used card.
     */
    @Override
    protected void onShowPopupMenu(View v, DBUserItemCardset cardset) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.inflate(R.menu.trainer_cards);
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_cards_restart:
                    // When setShuffled returns false, the cardset is restarted here directly.
                    if (!setShuffled(false)) {
                        trainerRestart(cardset);
                    }
                    break;
                case R.id.menu_cards_shuffle:
                    if (!setShuffled(true)) {
                        trainerRestart(cardset);
                    }
                    break;
                case R.id.menu_cards_layout_simple:
                    setSimpleLayoutUsed(true);
                    break;
                case R.id.menu_cards_layout_stacked:
                    setSimpleLayoutUsed(false);
                    break;
                case R.id.menu_cards_prompt_first:
                case R.id.menu_cards_term_first:
                    // Both order items toggle, since only the item for the other order stays in
                    // the menu.
                    pagerAdapter.toggleSide();
                    break;
                default:
                    Assert.debug(false, "Unexpected menu button: %s", item);
                    return false;
            }
            return true;
        });
        if (getUsedCards().size() <= 1) {
            popup.getMenu().removeItem(R.id.menu_cards_restart);
            popup.getMenu().removeItem(R.id.menu_cards_shuffle);
        }
        popup.getMenu().removeItem(R.id.menu_cards_layout_simple);
        popup.getMenu().removeItem(R.id.menu_cards_layout_stacked);
        if (getUsedCards().get(0).getVariantCardsExt().length != 2 || pagerAdapter.isPromptFirst()) {
            popup.getMenu().removeItem(R.id.menu_cards_prompt_first);
        }
        if (getUsedCards().get(0).getVariantCardsExt().length != 2 || !pagerAdapter.isPromptFirst()) {
            popup.getMenu().removeItem(R.id.menu_cards_term_first);
        }
        popup.show();
    }

    /**
     * Up and down change the variant within the current page and run the handler at once. Left and
     * right pick the target page on the next animation frame and leave the handler for the
     * scroll-idle callback.
     */
    private void navigate(final Direction moveDirection, final AfterNavigateHandler afterNavigateHandler) {
        switch (moveDirection) {
            case BOTTOM:
            case TOP:
                // Example: current variant 1 with BOTTOM asks the adapter for variant 2, with TOP
                // for variant 0.
                final int direction = moveDirection == Direction.BOTTOM ? 1 : -1;
                pagerAdapter.setCurrentPageVariantIndex(pagerAdapter.getCurrentPageVariantIndex() + direction, true);

                if (afterNavigateHandler != null) {
                    afterNavigateHandler.onAfterNavigate();
                }
                break;
            case LEFT:
            case RIGHT:
                final boolean isToRight = moveDirection == Direction.RIGHT;

                ViewHelper.postOnAnimation(pager, () -> {
                    int index = pagerAdapter.getCardShiftPosition(getDisplayIndex(), isToRight);
                    // Position 0 means there is no further card to shift to
                    if (index == 0) {
                        finish();
                    }
                    pager.setCurrentItem(index, true);

                    if (afterNavigateHandler != null) {
                        this.afterNavigateHandler = afterNavigateHandler;
                    }
                });
                break;
            default:
                Assert.debug(false, "Unexpected direction: %s", moveDirection);
        }
    }

    /**
     * Applies the layout to the adapter at once and stores it in the user's settings, which
     * trainerRestart reads back.
     */
    private void setSimpleLayoutUsed(boolean layoutUsed) {
        pagerAdapter.setSimpleLayoutUsed(layoutUsed);
        if (getViewModel() != null) {
            DBTaskUpdateUser.execute(getViewModel().getUserLogin(), user -> {
                user.setTrainerCardsSimpleLayout(layoutUsed);
                return true;
            });
        }
    }

    /**
     * Builds the base trainer intent for the cards trainer and adds the starting card index.
     */
    public static Intent startTrainerIntent(final Context context, final long cardsetId, final String userLogin, final int cardIndex, final boolean isRepeat) {
        Intent intent = BaseTrainerSingleCardActivity.startTrainerIntent(context, TrainerType.CARDS, cardsetId, userLogin, isRepeat);
        intent.putExtra(EXTRA_CARD_INDEX, cardIndex);
        return intent;
    }

    public static void startTrainer(final Context context, final long cardsetId, final String userLogin, final int cardIndex) {
        // Resolves to the base class builder, so this starts the same intent as startTrainerIntent
        // with isRepeat false.
        Intent intent = startTrainerIntent(context, TrainerType.CARDS, cardsetId, userLogin, false);
        intent.putExtra(EXTRA_CARD_INDEX, cardIndex);
        context.startActivity(intent);
    }

    @Override
    protected void trainerRestart(DBUserItemCardset uiext) {
        super.trainerRestart(uiext);
        pagerAdapter.setSimpleLayoutUsed(uiext.getUser().isTrainerCardsSimpleLayout());
    }

    /**
     * Adds or removes the current card from the user's repeat list in a database task, then
     * refreshes the display.
     */
    private void toggleCardRepeat() {
        final DBCardFull card = getCurrentCard();
        final DBUserItemCardset parentSetExt = getTrainerStartedUIExt();
        if (card != null && parentSetExt != null) {
            boolean changeCardsExt = parentSetExt.isRepeatItem();
            DBTaskRunnable.execute(true, db -> {
                // Inside the repeat list itself, the card is removed from it; the screen first
                // moves right and, once the pager settles, restarts with the reduced card array.
                if (changeCardsExt) {
                    DBCardFull[] changedCards = db.getDaoGeneral().removeCard(parentSetExt, card);
                    runOnUiThread(() -> navigate(Direction.RIGHT, () -> trainerRestart(getTrainerStartedUIExt().copyChangeCardsExt(changedCards))));
                } else {
                    DBUserItemCardset repeatListExt = db.getDaoCardset().findUserItemCardsetRepeat(parentSetExt.getUserLogin());
                    Assert.debug(repeatListExt != null, "Repeat list not found for %s", parentSetExt.getUserLogin());
                    if (repeatListExt != null) {
                        // Otherwise the card's membership in the user's repeat list is toggled,
                        // with insertCardFullCopy supplied for putting a copy of the card in.
                        db.getDaoGeneral().toggleCard(repeatListExt, card, db.getDaoParser()::insertCardFullCopy);
                    }
                }
            }, (CompletionHandlerVoid) this::updateDisplay);
        }
    }

    /**
     * Sets the repeat button's label and selected state and hides it when no variant is shown.
     */
    private void updateDisplay() {
        final DBUserItemCardset parentCardsetExt = getTrainerStartedUIExt();
        if (parentCardsetExt != null && parentCardsetExt.isRepeatItem()) {
            repeatBtn.setSelected(false);
            repeatBtn.setText(R.string.viewer_btn_repeat_remove);
            // An emptied repeat list closes the screen through the normal back path.
            if (getUsedCards().size() <= 0) {
                onBackPressed();
            }
        } else {
            DBUserItemCardset repeatListExt;
            if (getViewModel() != null) {
                repeatListExt = getViewModel().getRepeatUIExt().getValue();
            } else {
                repeatListExt = null;
            }
            // Membership is tested with getCardExtIndex(card, true), where -1 means absent; no
            // current card or no repeat list counts as absent.
            final boolean isInRepeat = getCurrentCard() != null && repeatListExt != null && repeatListExt.getCardExtIndex(getCurrentCard(), true) != -1;
            repeatBtn.setSelected(isInRepeat);
            repeatBtn.setText(R.string.viewer_btn_repeat);
        }
        repeatBtn.setVisibility(getCurrentVariant() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void updateNavigation() {
        super.updateNavigation();
        // Adds the shuffle state to the base navigation update.
        requireNavigation().setShuffled(isShuffled());
    }

    /**
     * Returns the current card's index in the started cardset, or -1 if either is missing or the
     * card is not in it; a found index that differs from the stored one is also written to the
     * user item.
     */
    private int getCurrentCardIndex() {
        final DBCardFull card = getCurrentCard();
        final DBUserItemCardset cardset = getTrainerStartedUIExt();
        if (cardset != null && card != null) {
            int index = cardset.getCardExtIndex(card, false);
            if (index != -1 && index != cardset.getUserItem().getCurrentCardIndex()) {
                DBTaskUpdateUserItem.execute(cardset, userItem -> {
                    userItem.setCurrentCardIndex(index);
                    return true;
                });
                return index;
            }
            Assert.debug(index != -1, "No card found: %s in %s", card, cardset);
            return index;
        }
        return -1;
    }

    /**
     * A return of -1 from getCurrentCardIndex skips this write.
     */
    private void updateCurrentCardIndex() {
        // Runs getCurrentCardIndex first, so the index is resolved against the cardset before it
        // is stored.
        final int index = getCurrentCardIndex();
        if (index == -1) {
            return;
        }

        DBUserItemCardset cardset = getTrainerStartedUIExt();
        if (cardset == null) {
            return;
        }

        DBTaskUpdateUserItem.execute(cardset, userItem -> {
            userItem.setCurrentCardIndex(index);
            return true;
        });
    }

    private void updateLastViewedAt() {
        DBUserItemCardset cardset = getTrainerStartedUIExt();
        if (cardset == null) {
            return;
        }
        // Stamps the cardset as viewed now; it runs on create and again on pause.
        DBTaskUpdateUserItem.execute(cardset, userItem -> {
            userItem.setLastViewedJustNow();
            return true;
        });
    }

    /* TrainerCardsPagerAdapter.Delegate */

    @Override
    public void onDisplayVariantChanged(final TrainerCardsPagerAdapter adapter) {
        // A variant change alters which variant is current, so the repeat button's visibility and
        // state are refreshed.
        updateDisplay();
    }

    @Override
    public void onTap(final TrainerCardsPagerAdapter adapter, final Direction moveDirection, final MotionEvent event) {
        // The pressed state is toggled after moving the hotspot so the ripple restarts at the tap
        // point; it is cleared after the ripple duration.
        pager.setPressed(true);
        ViewHelper.drawableHotspotChanged(pager, event.getX(), event.getY());
        pager.setPressed(false);
        pager.setPressed(true);
        ViewHelper.postOnAnimationDelayed(pager, () -> pager.setPressed(false), TAP_RIPPLE_DURATION_MS);

        // Taps toward an edge with no neighbour in that direction only show the ripple.
        if (adapter.hasNeighbour(moveDirection)) {
            navigate(moveDirection, null);
        }
    }

    @Override
    public void onTextWithSoundClick(final TrainerCardsPagerAdapter adapter, final View view, final DBVariantCardFull variant) {
        // Sound plays only when the variant has a sound file that exists on disk.
        File file = variant.getRaw().getSoundFile();
        if (file != null && file.exists()) {
            playSoundIfNotMuted(file.getAbsolutePath(), null, false);
        }
    }

    /**
     * Follow-up run once after a navigation finishes: at once for variant moves, on pager idle for
     * card moves.
     */
    interface AfterNavigateHandler {
        void onAfterNavigate();
    }
}
