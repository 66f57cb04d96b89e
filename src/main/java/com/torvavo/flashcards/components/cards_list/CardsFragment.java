/*
 * Shows one cardset's cards in a RecyclerView backed by CardsAdapter, fed from a CardsetViewModel
 * whose LiveData is observed once setup is called after the view exists. In edit mode an
 * ItemTouchHelper lets card rows be dragged, and ending an edit with user changes writes the new
 * card order through a DBTaskRunnable before the list is resubmitted. Tapping a card starts the
 * cards trainer for a result; on resume the returned or stored card index is scrolled to and
 * selected, and the selection is dropped after a delay. Adapter positions are one greater than
 * card indices, and rows without a display element are never treated as cards.
 */
package com.torvavo.flashcards.components.cards_list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.EditableFragment;
import com.torvavo.flashcards.gui.cells.RecyclerCardHolder;
import com.torvavo.flashcards.gui.dialog.DialogFragment;
import com.torvavo.flashcards.gui.views.BgInfoView;
import com.torvavo.flashcards.model.MediaManager;
import com.torvavo.flashcards.model.storage.raw.ListType;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.task.DBTaskRunnable;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.view_model.CardsetViewModel;
import com.torvavo.flashcards.screens.trainers.BaseTrainerActivity;
import com.torvavo.flashcards.screens.trainers.cards.TrainerCardsActivity;

import java.util.ArrayList;
import java.util.List;

public class CardsFragment extends EditableFragment implements CardsAdapter.Delegate {
	/**
	 * Delay in milliseconds before a posted deselect runnable clears the adapter selection.
	 */
	private static final long DESELECT_DELAY_MS = 500;

	private CardsetViewModel viewModel;
	/**
	 * Set by setup; getItemId falls back to the view model's item when this is null.
	 */
	private Long itemId;

	private LinearLayoutManager layoutManager;
	private RecyclerView list;
	private BgInfoView bgView;
	private boolean bgFirstTime = true;
	private ProgressBar progressBar;
	/**
	 * True only when hosted by the learn-list activity; it gates the empty background view and is
	 * passed on to the cards trainer.
	 */
	private boolean repeatCardset;
	private View scrollToTopButton;
	/**
	 * The one pending deselect callback, if any, owned by setDeselectRunnable.
	 */
	private Runnable deselectRunnable;
	/**
	 * Set when the cards trainer is started, so that onResume reselects the card the user came
	 * back from.
	 */
	private boolean reselectOnResume = false;
	private ActivityResultLauncher<Intent> cardsTrainerLauncher;

	private final CardsAdapter adapter = new CardsAdapter();
	private ItemTouchHelper itemTouchHelper;
	private CharSequence textToCopy;
	/**
	 * Card index returned by the cards trainer; -1 means no result is waiting, and onResume resets
	 * it to -1 after use.
	 */
	private int trainerCardsIndex = -1;

	/**
	 * The background is visible only when the list is empty and this is the repeat screen.
	 */
	protected void updateBgViewVisibility() {
		getBackgroundView().setVisibility(adapter.getItemCount() <= 0 && repeatCardset ? View.VISIBLE : View.GONE);
	}

	public BgInfoView getBackgroundView() {
		return bgView;
	}

	/**
	 * Stores the flag and asks the background view for its cardset learnt-content state; the
	 * argument does not change which state is shown.
	 */
	private void setBgFirstTime(boolean bgFirstTime) {
		this.bgFirstTime = bgFirstTime;
		getBackgroundView().showContentLearntNonFirstTime(ListType.CARDSET);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Compares the host activity's full component name with a fixed string, so the flag is set
		// only inside that learn-list activity.
		this.repeatCardset = Compare.stringsEqual(getActivity().getComponentName().toString(), "ComponentInfo{com.torvavo.flashcards/com.torvavo.flashcards.screens.learn.LearnListActivity}", true);
		// Registered in onCreate because result launchers must be registered before the fragment
		// is started.
		this.cardsTrainerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> {
			var data = activityResult.getData();
			int index;
			try {
				// A missing extra gives -1, so onResume falls back to the stored current card
				// index.
				index = data.getIntExtra("extra:card-index", -1);
			} catch (NullPointerException e) {
				// With no result intent getData returns null and the call throws; index 0 then
				// selects the first card.
				index = 0;
			}
			trainerCardsIndex = index;
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_browse, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		scrollToTopButton = view.findViewById(R.id.btn_scroll_top);
		scrollToTopButton.setOnClickListener(v -> list.scrollToPosition(0));

		layoutManager = new LinearLayoutManager(getActivity());
		list = view.findViewById(R.id.rv_list);
		list.setAdapter(adapter);
		list.setLayoutManager(layoutManager);
		bgView = view.findViewById(R.id.bg_view);
		if (repeatCardset) {
			setBgFirstTime(true);
		}
		updateBgViewVisibility();
		// The card position is saved only once scrolling settles, while the scroll-to-top button
		// is refreshed on every scroll event.
		list.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					saveFirstVisiblePosition();
				}

				updateScrollToTopVisibility();
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				updateScrollToTopVisibility();
			}
		});
		DefaultItemAnimator defItemAnim;
		if (list.getItemAnimator() instanceof DefaultItemAnimator) {
			defItemAnim = (DefaultItemAnimator) list.getItemAnimator();
		} else {
			defItemAnim = new DefaultItemAnimator();
			list.setItemAnimator(defItemAnim);
		}
		// Change animations are turned off so rows rebound with new content are not cross-faded on
		// each resubmission.
		defItemAnim.setSupportsChangeAnimations(false);
		adapter.setDelegate(this);

		progressBar = view.findViewById(R.id.pb_loading);
	}

	@Override
	public void onDestroy() {
		// Cancels any pending deselect before the fragment goes away.
		setDeselectRunnable(null);
		MediaManager.getInstance().stop();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		if (getUserItemExt() != null && reselectOnResume) {
			// Example: the trainer returns index 4, so the row to select is adapter position 5.
			int selPosDB = (trainerCardsIndex == -1) ? getUserItemExt().getUserItem().getCurrentCardIndex() : trainerCardsIndex;
			int selPosUI = selPosDB + 1;
			trainerCardsIndex = -1;

			int firstUI = layoutManager.findFirstCompletelyVisibleItemPosition();
			int lastUI = layoutManager.findLastCompletelyVisibleItemPosition();
			// Scrolls only when the row is not fully visible; positions 0 and 1 scroll to the very
			// top so the first row is shown too.
			if (selPosUI < firstUI || selPosUI > lastUI) {
				list.scrollToPosition(selPosUI <= 1 ? 0 : selPosUI);
			}
			adapter.setSelectedPosition(selPosUI);
		}
		setBgFirstTime(false);

		// Passing null uses the adapter's current selection, so whatever was just selected fades
		// out after the delay.
		dropSelectionAfterDelay(null);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Copies only text captured by onCardCellTextCreateContextMenu; otherwise the base
		// handling runs alone.
		if (getActivity() == null || Compare.stringIsEmpty(textToCopy))
			return super.onContextItemSelected(item);

		ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard != null) {
			// The copied text serves as both the clip label and its content.
			ClipData clip = ClipData.newPlainText(textToCopy, textToCopy);
			clipboard.setPrimaryClip(clip);
			Toast.makeText(getActivity(), R.string.copied, Toast.LENGTH_SHORT).show();
		}

		return super.onContextItemSelected(item);
	}

	public DBUserItemCardset getUiExt() {
		return viewModel == null ? null : viewModel.getUIExt().getValue();
	}

	private void dropSelectionAfterDelay(final Integer posUI) {
		// -1 means nothing is selected, so nothing is scheduled.
		int pos = posUI == null ? adapter.getSelectedPosition() : posUI;
		if (pos == -1) return;
		// Replaces any pending deselect; the runnable clears itself first so a later call does not
		// try to remove it from the view.
		setDeselectRunnable(() -> {
			setDeselectRunnable(null);
			adapter.dropSelectedPosition(pos);
		});
	}

	public interface Delegate {
		void onBrowseProgressUpdated(final CardsFragment me, final int progress);
	}

	private Delegate delegate;

	public Delegate getDelegate() {
		return delegate;
	}

	public void setDelegate(final Delegate delegate) {
		this.delegate = delegate;
	}

	public Long getItemId() {
		return itemId != null ? itemId : ((getUserItemExt() == null) ? null : getUserItemExt().getItemId());
	}

	private DBUserItemCardset getUserItemExt() {
		return viewModel != null ? viewModel.getUIExt().getValue() : null;
	}

	/**
	 * Must be called after onViewCreated, since the observer uses getViewLifecycleOwner and
	 * submitAdapter uses the progress bar and layout manager; any edit in progress is cancelled
	 * first.
	 */
	public void setup(final String userLogin, final Long itemId, final AfterChangeHandler afterChangeHandler) {
		this.itemId = itemId;
		editingStop(true);

		viewModel = ViewModelProviders.of(this, new CardsetViewModel.Factory(userLogin, itemId)).get(CardsetViewModel.class);
		viewModel.getUIExt().observe(getViewLifecycleOwner(), itemUI -> {
			// While editing, database updates are not pushed into the adapter so the user's
			// reordering is not overwritten, but the change handler still runs.
			if (!isEditing()) {
				submitAdapter(itemUI);
			}
			if (afterChangeHandler != null) {
				afterChangeHandler.onAfterChange();
			}
		});
		// Shows the current value at once instead of waiting for the first observer call.
		submitAdapter(viewModel.getUIExt().getValue());
	}

	@Override
	public boolean hasContentsToEdit() {
		return (adapter.getItemCount() > 0);
	}

	@Override
	public boolean isEditingAndChanged() {
		return isEditing() && adapter.isResubmitted();
	}

	public interface AfterChangeHandler {
		void onAfterChange();
	}

	@Override
	public void editingStart() {
		// Created once per edit session; editingStop detaches it and clears the field, so the next
		// edit builds a new helper.
		if (itemTouchHelper == null) {
			itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
				@Override
				public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
					final int pos = viewHolder.getAdapterPosition();
					// Only card rows can be dragged, and only up or down; title and footer rows,
					// which have no display element, get no movement flags.
					return (pos < adapter.getItemCount() && adapter.getItem(pos).getDisplayElement() != null) ?
							makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.DOWN | ItemTouchHelper.UP) : 0;
				}

				@Override
				public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
					return adapter.resubmitListMoved(source.getAdapterPosition(), target.getAdapterPosition());
				}

				@Override
				public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
					//not used
				}

				// Clamps the drawn offset so a card cannot be drawn past a neighbouring non-card
				// row. Example: a card at position 1 above the title at 0 has a negative dY raised
				// to 0; after pos-- and pos += 2 the check looks at position 2, and a footer there
				// caps a positive dY at 0.
				private float getChildDrawFixedDY(@NonNull RecyclerView.ViewHolder viewHolder, float dY) {
					int pos = viewHolder.getAdapterPosition();
					float fixedDY = dY;
					pos--;
					if (pos >= 0 && pos < adapter.getItemCount() && adapter.getItem(pos).getDisplayElement() == null) {
						//reached the title
						fixedDY = Math.max(dY, 0);
					}
					pos += 2;
					if (pos < adapter.getItemCount() && adapter.getItem(pos).getDisplayElement() == null) {
						//reached the footer
						fixedDY = Math.min(dY, 0);
					}
					return fixedDY;
				}

				@Override
				public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
					// Both draw callbacks use the same clamp so the dragged row and its overlay
					// stay aligned.
					super.onChildDraw(c, recyclerView, viewHolder, dX, getChildDrawFixedDY(viewHolder, dY), actionState, isCurrentlyActive);
				}

				@Override
				public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
					super.onChildDrawOver(c, recyclerView, viewHolder, dX, getChildDrawFixedDY(viewHolder, dY), actionState, isCurrentlyActive);
				}
			});
			itemTouchHelper.attachToRecyclerView(list);
		}
		super.editingStart();
	}

	@Override
	public void editingStop(boolean cancel) {
		if (itemTouchHelper != null) {
			itemTouchHelper.attachToRecyclerView(null);
		}
		itemTouchHelper = null;
		super.editingStop(cancel);
	}

	@Override
	protected void updateAfterChange() {

	}

	/**
	 * With no view nothing is removed or stored, so a callback is only ever posted on a live view.
	 */
	private synchronized void setDeselectRunnable(final Runnable deselectRunnable) {
		if (getView() == null) return;
		if (this.deselectRunnable != null) {
			getView().removeCallbacks(this.deselectRunnable);
		}
		this.deselectRunnable = deselectRunnable;
		if (this.deselectRunnable != null) {
			getView().postDelayed(this.deselectRunnable, DESELECT_DELAY_MS);
		}
	}

	public void removeAllItemsIfEditing() {
		if (isEditing()) {
			DialogFragment.createBuilder(false)
					.setTitle(R.string.repeat_delete_all_alert_title)
					.setMessage(R.string.repeat_delete_all_alert_msg)
					.setButtonPositive(R.string.yes, (dialog, which) -> adapter.resubmitListFiltered(item -> false))
					.setButtonNeutral(R.string.no, null)
					.create()
					.show(requireActivity().getSupportFragmentManager(), null);
		}
	}

	@Override
	protected void resetItemsOnEditingStart() {
		submitAdapter(viewModel != null ? viewModel.getUIExt().getValue() : null);
	}

	@Override
	protected void resetItemsOnEditingStop(final boolean isChangedByUser, final boolean restoreOnly) {
		// Collects the raw cards in their current adapter order, skipping non-card rows, and saves
		// them on a database task; its completion calls back here with isChangedByUser false,
		// which takes the resubmit branch. With no user item loaded nothing is saved or
		// resubmitted.
		if (!restoreOnly && isChangedByUser) {
			final DBUserItemCardset userItemExt = getUserItemExt();
			if (userItemExt != null) {
				final List cards = new ArrayList<>(adapter.getItemCount());
				for (int i = 0; i < adapter.getItemCount(); ++i) {
					final CardsAdapter.Item adapterItem = adapter.getItem(i);
					if (adapterItem.getDisplayElement() != null) {
						cards.add(adapterItem.getDisplayElement().getCardExt().getRaw());
					}
				}
				DBTaskRunnable.execute(false, db -> {
					db.getDaoGeneral().resetCards(
							userItemExt.getUserLogin(), userItemExt.getItemId(), cards);
				}, () -> {
					resetItemsOnEditingStop(false, false);
				});
			}
		} else {
			submitAdapter(viewModel != null ? viewModel.getUIExt().getValue() : null);
		}
	}

	private void saveFirstVisiblePosition() {
		if (getUserItemExt() != null) {
			// No visible row returns -1; positions 0 and -1 store card index 0, and position 5
			// stores index 4.
			int posUI = layoutManager.findFirstVisibleItemPosition();
			getUserItemExt().getUserItem().setCurrentCardIndex(posUI > 0 ? posUI - 1 : 0);
		}
	}

	private void submitAdapter(final DBUserItemCardset itemUI) {
		// The spinner stays visible until the loaded item has a cardset or is a repeat item.
		progressBar.setVisibility(
				((itemUI != null && (itemUI.getItem().getCardset() != null || itemUI.isRepeatItem()))) ?
						View.GONE : View.VISIBLE);
		adapter.submitList(itemUI, null, isEditing());
		updateScrollToTopVisibility();

		if (getDelegate() != null) {
			// Reports 0 percent when nothing is loaded yet.
			getDelegate().onBrowseProgressUpdated(this,
					itemUI != null ? itemUI.getDownloadPercent() : 0);
		}
	}

	private void updateScrollToTopVisibility() {
		// Also hidden when no row is visible, as findFirstVisibleItemPosition then returns -1.
		scrollToTopButton.setVisibility(layoutManager.findFirstVisibleItemPosition() <= 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public Runnable afterSubmitList() {
		return new Runnable() {
			@Override
			public void run() {
				updateBgViewVisibility();
			}
		};
	}

	@Override
	public boolean onCardCellClick(CardsAdapter sender, DBCardFull cardExt, int position) {
		Long itemId = getItemId();
		// Returns true without starting anything when no item is loaded yet.
		if (itemId == null || viewModel == null) {
			Assert.debug(false, "Unexpected card cell click - no item yet");
			return true;
		}

		reselectOnResume = true;
		// The adapter position is turned back into a card index, with position 0 mapping to the
		// first card.
		var cardsTrainerIntent = TrainerCardsActivity.startTrainerIntent(requireActivity(), itemId, viewModel.getUserLogin(), position > 0 ? position - 1 : 0, repeatCardset);
		cardsTrainerLauncher.launch(cardsTrainerIntent);
		return false;
	}

	@Override
	public void onCardCellDelete(CardsAdapter sender, DBCardFull cardExt, int position) {
		if (isEditing()) {
			// Keeps every non-card row and every card whose raw entry does not have the same
			// parents and order as the deleted one.
			adapter.resubmitListFiltered(item -> item.getDisplayElement() == null ||
					!item.getDisplayElement().getCardExt().getRaw().hasSameParentsAndOrder(cardExt.getRaw()));
		}
	}

	@Override
	public void onCardCellTextWithSoundClick(CardsAdapter sender, DBCardFull cardExt, int position, CharSequence text, String soundPath) {
		// A null player, when the sound cannot be prepared, plays nothing.
		final MediaPlayer player = MediaManager.playerCreate(soundPath);
		if (player != null) {
			MediaManager.getInstance().playReplacingQueue(player, null);
		}
	}

	@Override
	public void onCardCellTextCreateContextMenu(CardsAdapter sender, DBCardFull cardExt, int position, ContextMenu menu, TextView tv, ContextMenu.ContextMenuInfo itemInfo) {
		// The copy entry's item id is not checked later; the stored text is copied whichever item
		// is chosen.
		menu.add(0, 0, 0, R.string.context_copy);
		textToCopy = tv.getText();
	}

	@Override
	public void onTrainerClick(CardsAdapter sender, TrainerType trainer) {
		Long itemId = getItemId();
		if (itemId == null || viewModel == null) {
			Assert.debug(false, "Unexpected trainer click - no item yet");
			return;
		}

		// Only the cards trainer leads to reselection on return; other trainers clear the flag.
		reselectOnResume = (TrainerType.CARDS == trainer);
		BaseTrainerActivity.startTrainer(requireActivity(), trainer, itemId, viewModel.getUserLogin());
	}

	@Override
	public void onTouchDrag(CardsAdapter sender, RecyclerCardHolder holder) {
		Assert.debug(itemTouchHelper != null, "Drag handler invoked without active touch helper");
		// Read once into a local so the null check and startDrag use the same helper; drags only
		// start while editing.
		final ItemTouchHelper ith = itemTouchHelper;
		if (ith == null) return;
		ith.startDrag(holder);
	}
}
