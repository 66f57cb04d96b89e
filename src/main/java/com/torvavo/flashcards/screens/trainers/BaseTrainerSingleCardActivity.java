/*
 * Keeps a single-card trainer's queue: an ordered list of usable cards and the index of the card
 * on screen. Each restart rebuilds the list from the cardset, filters it through the trainer
 * manager, shuffles it or sorts it by order index, and resets the index. A wrong answer appends
 * the current card so it comes back later, and an index past the end ends the run with the results
 * screen. The toolbar shows position, total and how many cards were added back.
 */
package com.torvavo.flashcards.screens.trainers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.trainers.TrainerHolder;
import com.torvavo.flashcards.model.trainers.TrainerManagerBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public abstract class BaseTrainerSingleCardActivity extends BaseTrainerActivity {
	/**
	 * Replaced, not cleared, on each restart; it grows when wrong answers re-queue cards.
	 */
	private List<DBCardFull> usedCards = new ArrayList<>();
	private int displayIndex = 0;
	/**
	 * List size right after the restart; the difference from the current size is the number of
	 * re-queued cards.
	 */
	private int usedCardsInitialCount = 0;
	private boolean isShuffled = true;

	public Integer answeredWrong() {
		final Integer soundDuration = super.answeredWrong();
		if (getCurrentCard() != null) {
			// The card is appended unless it is already the last entry, which means it was already
			// re-queued. When it is last because it is the final card on screen, it is appended
			// anyway so it comes around once more.
			if (!(getLastCard() == getCurrentCard()) || (getDisplayIndex()+1 == getUsedCards().size())) {
				getUsedCards().add(getCurrentCard());
				updateNavigation();
			}
		}

		return soundDuration;
	}

	public DBCardFull getCurrentCard() {
		DBCardFull card = null;
		if (getDisplayIndex() < getUsedCards().size()) {
			card = getUsedCards().get(getDisplayIndex());
		}
		return card;
	}

	public int getDisplayIndex() {
		return displayIndex;
	}

	protected void setDisplayIndex(final DBUserItemCardset uiExt, final int displayIndex) {
		this.displayIndex = Math.max(displayIndex, 0);
		// An index past the end ends the run. With an empty list even index 0 is past the end, so
		// the run goes straight to results.
		if (getUsedCards().size() < 0 || getDisplayIndex() < getUsedCards().size()) {
			updateNavigation();
		} else {
			navigateTrainerResults(uiExt.getItemId());
		}
	}

	protected DBCardFull getLastCard() {
		DBCardFull card = null;
		if (getUsedCards().size() > 0) {
			card = getUsedCards().get(getUsedCards().size() - 1);
		}
		return card;
	}

	@NonNull
	public List<DBCardFull> getUsedCards() {
		return usedCards;
	}

	public boolean isShuffled() {
		return isShuffled;
	}

	/** setting shuffle order
	 * @return true if the order setting was changed */
	protected boolean setShuffled(final boolean shuffle) {
		if (this.isShuffled() == shuffle) {
			return false;
		}

		this.isShuffled = shuffle;

		DBUserItemCardset uiExt = getTrainerStartedUIExt();
		// Before the first run only the flag is stored, and it takes effect when the first restart
		// builds the list.
		if (getTrainerStartedAt() != null && uiExt != null) {
			trainerRestart(uiExt);
		}

		return true;
	}

	protected List<DBCardFull> prepareUsedCards(final DBUserItemCardset uiExt, @Nullable final DBCardFull currentCard) {
		TrainerManagerBase trainerManager = TrainerHolder.getInstance().getManager(
			getTrainerType(), uiExt.getUser().getNativeLanguage()
		);

		List<DBCardFull> result = new ArrayList<>(uiExt.getCardsExt().length);
		for (DBCardFull cardFull : uiExt.getCardsExt()) {
			if (!trainerManager.canUseCard(uiExt, cardFull, true)) {
				continue;
			}
			result.add(cardFull);
		}

		if (result.size() > 1) {
			if (isShuffled()) {
				Random random = new Random(System.nanoTime());
				Collections.shuffle(result, random);

				//don't let the current card come first again
				if (result.size() > 1 && currentCard != null && currentCard == result.get(0)) {
					DBCardFull first = result.remove(0);
					result.add(random.nextInt(result.size()) + 1, first);
				}
			} else {
				Collections.sort(result, (c1, c2) -> (int)(c1.getRaw().getOrderIndex() - c2.getRaw().getOrderIndex()));
			}
		}
		return result;
	}

	@Override
	protected void trainerRestart(final DBUserItemCardset uiExt) {
		// Read before super.trainerRestart sets the start time, so getResetDisplayIndex can tell
		// the first start from a later restart.
		boolean isFirstStart = getTrainerStartedAt() == null;
		int prevDisplayIndex = getDisplayIndex();

		// The card on screen before the restart is passed in so the shuffle does not show it first
		// again.
		usedCards = prepareUsedCards(uiExt, getCurrentCard());
		usedCardsInitialCount = getUsedCards().size();

		setDisplayIndex(uiExt, getResetDisplayIndex(uiExt, isFirstStart, prevDisplayIndex));
		super.trainerRestart(uiExt);
		updateNavigation();
	}

	protected void updateNavigation() {
		// Example: ten cards at restart and two wrong answers give size 12, so the toolbar gets 12
		// as the total and 2 added; with none added it gets null.
		int addedCount = getUsedCards().size() - usedCardsInitialCount;
		requireNavigation().setProgressTitle(
			getDisplayIndex() + 1,
			getUsedCards().size(),
			addedCount > 0 ? addedCount : null
		);
	}

	/**
	 * Subclasses may override this to keep their place; the base always starts from the first
	 * card.
	 */
	protected int getResetDisplayIndex(final DBUserItemCardset uiExt, final boolean isFirstStart, final int prevDisplayIndex) {
		return 0; //reset to 0 by default
	}
}
