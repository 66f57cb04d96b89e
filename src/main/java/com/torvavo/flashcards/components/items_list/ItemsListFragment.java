/*
 * A base list screen for user items: a RecyclerView whose adapter each subclass supplies acts as
 * the delegate for that adapter's row events. Taps, long taps, status taps, deletes and drags
 * become item menus, info popups, purchase flows and server commands. The adapter's selected
 * position is the shared state. It is set when a row is tapped and dropped after a delay, when a
 * dialog closes or when a request finishes. The order of setup matters: the adapter is built in
 * the constructor, views and receivers in onViewCreated, the view model through setViewModel, and
 * the drag helper only between editingStart and editingStop.
 */
package com.torvavo.flashcards.components.items_list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.NavManager;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.components.item_info.ItemInfoController;
import com.torvavo.flashcards.components.logger.Logger;
import com.torvavo.flashcards.gui.EditableFragment;
import com.torvavo.flashcards.gui.cells.RecyclerItemHolder;
import com.torvavo.flashcards.gui.cells.content.ItemDisplayElement;
import com.torvavo.flashcards.gui.dialog.DialogFragment;
import com.torvavo.flashcards.gui.views.BgInfoView;
import com.torvavo.flashcards.gui.views.OverlayView;
import com.torvavo.flashcards.model.BrbkTaskLogger;
import com.torvavo.flashcards.model.IAPData;
import com.torvavo.flashcards.model.api.command.LearnListInteractionCommand;
import com.torvavo.flashcards.model.api.command.MarkLearntCommand;
import com.torvavo.flashcards.model.api.command.PurchasedCommand;
import com.torvavo.flashcards.model.api.command.task.ApiCommandTask;
import com.torvavo.flashcards.model.broadcasts.BroadcastLifecycleEvent;
import com.torvavo.flashcards.model.broadcasts.BroadcastReceiversCollection;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.raw.PurchaseState;
import com.torvavo.flashcards.model.storage.raw.ReadAccess;
import com.torvavo.flashcards.model.storage.raw.ReadApproval;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBCollectionItemRelative;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.storage.task.DBTaskRunnable;
import com.torvavo.flashcards.model.storage.task.DBTaskUpdateItem;
import com.torvavo.flashcards.model.storage.task.DBTaskUpdateUserItem;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.ViewHelper;
import com.torvavo.flashcards.model.view_model.UserItemsViewModel;
import com.torvavo.flashcards.screens.browsing.BrowseActivity;
import com.torvavo.flashcards.screens.collection_contents.CollectionContentsListActivity;
import com.torvavo.flashcards.screens.collection_select.CollectionSelectActivity;
import com.torvavo.flashcards.screens.collection_select.CollectionSelectAdapter;
import com.torvavo.flashcards.screens.learn.LearnListActivity;
import com.torvavo.flashcards.screens.search.SearchListAdapter;

/**
 * A is the adapter that createAdapter returns and VM is the view model that setViewModel
 * registers. The fragment passes itself to the adapter as its Delegate, so each row event arrives
 * in one of the adapter* methods below.
 */
public abstract class ItemsListFragment<A extends ItemsListAdapter, VM extends UserItemsViewModel>
	extends EditableFragment
	implements ItemsListAdapter.Delegate
{
	//---------------------------------------------------------------------------------------------

	public static class ManagedData {
		/**
		 * The row's display element. The item relation that the menus and commands use is read
		 * from it through getUiExt.
		 */
		private final ItemDisplayElement displayElement;
		/**
		 * The adapter position selected when this object was made, or RecyclerView.NO_POSITION
		 * when it was made without selecting. Callbacks hand it to dropSelectedPosition to clear
		 * the highlight.
		 */
		private final int selectedPosition;

		/**
		 * Package-private; in this class only createManagedItem builds these objects.
		 */
		ManagedData(final ItemDisplayElement displayElement, final int selectedPosition) {
			this.displayElement = displayElement;
			this.selectedPosition = selectedPosition;
		}

		int getSelectedPosition() {
			return selectedPosition;
		}

		public ItemDisplayElement getDisplayElement() {
			return displayElement;
		}

		/**
		 * A shortcut to the display element's item relation, which carries the item, the user
		 * item, the login and the purchase state.
		 */
		public DBUserItemRelative getUiExt() {
			return getDisplayElement().getUiExt();
		}
	}

	/**
	 * Runs once, right after setViewModel obtains the model, so a subclass can attach observers or
	 * inputs.
	 */
	public interface ViewModelSetup<VM extends ViewModel> {
		void setup(VM model);
	}

	/**
	 * Receives the view model's current list. LiveData.getValue returns null until a value has
	 * been set, so an implementation may be handed null.
	 */
	public interface UIExtListHandler {
		void handleUiExtList(final DBUserItemRelative[] uiExtList);
	}

	//---------------------------------------------------------------------------------------------

	protected final A adapter;     // createAdapter() is called from constructor: populate earlier

	/**
	 * Pause before the highlight is cleared, so the user can see which row was chosen or
	 * highlighted.
	 */
	private static final long DESELECT_DELAY_MS = 500;
	/**
	 * Listeners are registered in onViewCreated and released in onDestroy through unregisterAll.
	 */
	private final BroadcastReceiversCollection receivers = new BroadcastReceiversCollection();

	private BgInfoView bgView;
	/**
	 * Set in onViewCreated; onResume calls resume on it, so it relies on the view having been
	 * created first.
	 */
	private IAPData iap;

	private RecyclerView list;
	protected TextView notification;
	/**
	 * When set by setCustomBackgroundView, this view takes the place of bgView and
	 * updateBgViewVisibility toggles it instead.
	 */
	private View bgViewCustom;
	private ItemsLayoutManager layoutManager;
	private VM viewModel;
	/**
	 * Non-null only while editing; editingStop detaches it and sets it back to null.
	 */
	private ItemTouchHelper itemTouchHelper;
	/**
	 * At most one deselect callback is pending; setDeselectRunnable cancels the previous one
	 * before it posts a new one.
	 */
	private Runnable deselectRunnable;
	/**
	 * Supplied by the owner and possibly null; the progress overlays in the request methods are
	 * shown inside it.
	 */
	private OverlayView overlayOuterView;
	/**
	 * Created on the first info popup and then reused; onDestroy stops its avatar loading.
	 */
	private ItemInfoController itemInfoController;

	//---------------------------------------------------------------------------------------------

	public ItemsListFragment() {
		// Because this runs in the base constructor, a subclass's createAdapter runs before the
		// subclass's own field initializers, as the field comment warns. The single adapter
		// instance is attached to every list view that onViewCreated builds.
		adapter = createAdapter();
	}

	//---------------------------------------------------------------------------------------------

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_items_list, container, false);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A new layout manager is created for each view, since a layout manager can serve only one
		// RecyclerView.
		layoutManager = new ItemsLayoutManager(view.getContext());
		list = view.findViewById(R.id.rv_list);
		list.setLayoutManager(layoutManager);
		list.setAdapter(adapter);

		final DefaultItemAnimator itemAnimator;
		// The existing animator is reused if it is a DefaultItemAnimator; otherwise one is
		// installed. Either way, change animations are turned off, so notifyItemChanged redraws a
		// row in place without a cross-fade.
		if (list.getItemAnimator() instanceof DefaultItemAnimator) {
			itemAnimator = (DefaultItemAnimator) list.getItemAnimator();
		}
		else {
			itemAnimator = new DefaultItemAnimator();
			list.setItemAnimator(itemAnimator);
		}
		itemAnimator.setSupportsChangeAnimations(false);

		bgView = view.findViewById(R.id.bg_view);
		notification = view.findViewById(R.id.notification_balloon);
		iap = IAPData.getInstance(view.getContext());

		// When prices change, every row is rebound so that the price labels read the fresh IAP
		// data.
		receivers.registerLifecycleEvent(BroadcastLifecycleEvent.EventType.PRICES_UPDATED,
			(event, context, intent) -> adapter.notifyDataSetChanged()
		);

		// The list may start empty, so the empty-state background is shown or hidden at once from
		// the adapter count.
		updateBgViewVisibility();
	}

	@Override
	public void onDestroy() {
		// Passing null cancels any pending deselect callback and schedules nothing new.
		setDeselectRunnable(null);
		receivers.unregisterAll();
		// The controller exists only if an info popup was ever shown.
		if (itemInfoController != null) {
			itemInfoController.stopAvatarLoading();
		}
		if (iap != null) {
			getContext();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// null means use the adapter's current selection. A row left highlighted after returning
		// from another screen is cleared after the delay; if nothing is selected, nothing is
		// posted.
		dropSelectionAfterDelay(null);
		iap.resume();
	}

	//---------------------------------------------------------------------------------------------

	@Override
	public IAPData adapterIAPData() {
		// The adapter reads prices and purchase data through this.
		return iap;
	}

	@Override
	public void adapterOnItemDelete(final RecyclerItemHolder holder) {
		// resubmitListRemoved reports whether the list actually changed, and the updateAfterChange
		// hook runs only in that case.
		if (adapter.resubmitListRemoved(holder.getAdapterPosition()))
			updateAfterChange();
	}

	@Override
	public void adapterOnDragTouch(final RecyclerItemHolder holder) {
		// The assert flags this in debug builds; the null check keeps release builds from crashing
		// when a drag handle is touched outside editing.
		Assert.debug(itemTouchHelper != null, "Drag handler invoked without active touch helper");
		if (itemTouchHelper == null)
			return;
		itemTouchHelper.startDrag(holder);
	}

	@Override
	public void adapterOnItemClick(final RecyclerItemHolder holder) {
		// A tap selects the row, so it stays highlighted while a menu or popup is open, until a
		// dismiss listener or a delayed deselect clears it.
		final ManagedData managedData = createManagedItem(holder, true);
		if (managedData != null)
			onItemClick(managedData);
	}

	@Override
	public void adapterOnItemLongClick(final RecyclerItemHolder holder) {
		final ManagedData managedData = createManagedItem(holder, true);
		if (managedData != null)
			onItemLongClick(managedData);
	}

	@Override
	public void adapterOnItemStatusClick(final RecyclerItemHolder holder) {
		// A status tap does not select. The ManagedData carries NO_POSITION, and that is what the
		// later dropSelectedPosition calls receive.
		final ManagedData managedData = createManagedItem(holder, false);
		if (managedData != null)
			onItemStatusClick(managedData);
	}

	//---------------------------------------------------------------------------------------------

	protected DialogFragment.Builder buildDialogItemMenu(final ManagedData managedData) {
		// Entries are added in a fixed order: info, then one purchase, learning or approve/add
		// entry, then add-to-folder, the learnt toggle, share, a debug entry and Cancel. The title
		// is the item's title.
		final DialogFragment.Builder builder = DialogFragment.createBuilder(false).setTitle(
			managedData.getUiExt().getItem().getTitle()
		);

		builder.addItem(getString(R.string.set_info), (di, i) -> showPopupInfo(managedData, false));

		// Enable "buy" / "open" / "approve" entries

		if (managedData.getUiExt().getPurchaseState() == PurchaseState.NOT_PURCHASED) {
			// An unpurchased item offers only the purchase entry here; it starts purchaseSet with
			// the folder check turned on.
			builder.addItem(getString(R.string.purchase), (di, i) -> purchaseSet(managedData, null, true));
		}
		else if (canInteractLearn() && managedData.getUiExt().getUserItem().getOrderLearn() != null) {
			// The user item already has a learn order, so the entry opens the learn list instead
			// of adding the item again.
			builder.addItem(
				getString(R.string.learning),
				(di, i) -> showItem(managedData.getUiExt().getUserItem(), null)
			);
		}
		else {
			// Items restricted by approval whose approval is NONE get an approve entry worded by
			// type; for example, FOLDER_NORMAL maps to item_list_menu_approve_folder. Both this
			// entry and add-to-learn-list call makeLearntRequest with add set to true.
			final Integer titleRes;
			if (managedData.getUiExt().isReadAccessRestrictedByApproval() &&
				managedData.getUiExt().getUserItem().getReadApproval() == ReadApproval.NONE)
			{
				switch (managedData.getUiExt().getItem().getType()) {
					case CLASS:
						titleRes = R.string.item_list_menu_approve_class;
						break;
					case FOLDER_FEATURED:
					case FOLDER_NORMAL:
						titleRes = R.string.item_list_menu_approve_folder;
						break;
					default:
						titleRes = R.string.item_list_menu_approve_cardset;
						break;
				}
			}
			else if (canInteractLearn()) {
				titleRes = R.string.add_to_learn_list;
			}
			else {
				titleRes = null;
			}
			// titleRes is null only when no approval is needed and canInteractLearn is false; then
			// no entry is added.
			if (titleRes != null) {
				builder.addItem(getString(titleRes), (di, i) -> makeLearntRequest(managedData.getUiExt(), true, null));
			}
		}

		// getActivity is checked when the entry is tapped, not when the menu is built, because the
		// fragment may have been detached in between.
		builder.addItem(getString(R.string.add_to_folder), (di, i) -> {
			final FragmentActivity activity = getActivity();
			if (activity != null) {
				CollectionSelectActivity.start(
					activity,
					managedData.getUiExt().getUserLogin(),
					managedData.getUiExt().getItemId()
				);
			}
		});

		// Any learntPercent other than 0 offers "mark as unlearnt"; toggleLearntMark then sends
		// the opposite of the current state.
		if (managedData.getUiExt().canBeMarkedAsLearn()) {
			builder.addItem(
				getString((managedData.getUiExt().getUserItem().getLearntPercent() != 0) ?
					R.string.mark_as_unlearnt : R.string.mark_as_learnt
				),
				(di, i) -> toggleLearntMark(managedData.getUiExt())
			);
		}

		// Cancel and the share submenu share this listener, so closing either one clears the row's
		// highlight.
		final DialogInterface.OnClickListener listener = (di, i) ->
			adapter.dropSelectedPosition(managedData.getSelectedPosition());

		builder.addItem(getString(R.string.share), (di, i) -> {
			final FragmentActivity activity = getActivity();
			if (activity != null) {
				DialogFragment.builderShareMenu(activity, managedData.getUiExt().getItem(), listener).create()
					.show(activity.getSupportFragmentManager(), null);
			}
		});

		// Shown only to debug logins; it throws on purpose to test crash reporting.
		if (Logger.isDebugUser(managedData.getUiExt().getUserLogin())) {
			builder.addItem("Test crash", (di, i) -> {
				throw new RuntimeException("Test Crash");
			});
		}

		return builder.setButtonNeutral(R.string.cancel, listener);
	}

	/**
	 * Handles three kinds of adapter item: a bare display element, a search result or a
	 * collection-select entry. Any other type, or null, yields null.
	 */
	private ItemDisplayElement getDisplayElementFromAdapterItem(final Object item) {
		if (item == null)
			return null;
		if (item instanceof ItemDisplayElement)
			return (ItemDisplayElement) item;
		if (item instanceof SearchListAdapter.DataItem)
			return ((SearchListAdapter.DataItem) item).getDisplayElement();
		if (item instanceof CollectionSelectAdapter.Item)
			return ((CollectionSelectAdapter.Item) item).getDisplayElement();
		return null;
	}

	/**
	 * getAdapterPosition returns NO_POSITION for a holder that is detached or being removed. In
	 * that case adapterItem is null, the debug assert fires, and null is returned so that the
	 * caller does nothing.
	 */
	private ManagedData createManagedItem(final RecyclerItemHolder holder, final boolean select) {
		final int adapterPosition = holder.getAdapterPosition();
		final Object adapterItem = (adapterPosition != RecyclerView.NO_POSITION) ?
			adapter.getItem(holder.getAdapterPosition()) : null;
		final ItemDisplayElement displayElement = getDisplayElementFromAdapterItem(adapterItem);
		if (displayElement != null) {
			if (select) {
				// The view is marked selected right away for instant feedback, and the adapter
				// records the position so the highlight survives a rebind.
				holder.getItemView().setSelected(true);
				adapter.setSelectedPosition(adapterPosition);
				return new ManagedData(displayElement, adapterPosition);
			}
			else {
				return new ManagedData(displayElement, RecyclerView.NO_POSITION);
			}
		}
		else {
			Assert.debug(false, "Can't create managed item for %s", holder);
			return null;
		}
	}

	//---------------------------------------------------------------------------------------------
	//  VIEWS
	//---------------------------------------------------------------------------------------------

	protected void setCustomBackgroundView(final View bgView) {
		// Precondition: onViewCreated has run and the default background view has a ViewGroup
		// parent. A custom view added earlier is first removed from its parent, so repeated calls
		// never stack views.
		this.bgView.setVisibility(View.GONE);
		if ((bgViewCustom != null) && (bgViewCustom.getParent() instanceof ViewGroup)) {
			((ViewGroup) bgViewCustom.getParent()).removeView(bgViewCustom);
		}
		final ViewGroup parent = (ViewGroup) this.bgView.getParent();
		final int indexOfChild = parent.indexOfChild(this.bgView);
		Assert.debug(indexOfChild >= 0, "Unexpected background view index %d, check hierarchy", indexOfChild);
		// The new view is inserted at the default view's index, which pushes the default view one
		// slot later in the same parent. If the default view is not found, the index is clamped
		// from -1 to 0.
		parent.addView(bgView, Math.max(indexOfChild, 0));
		bgViewCustom = bgView;
	}

	//---------------------------------------------------------------------------------------------
	//  ACTIONS
	//---------------------------------------------------------------------------------------------

	private void dropSelectionAfterDelay(final Integer position) {
		final int i = (position != null) ? position : adapter.getSelectedPosition();     // capture: may change in-flight
		if (i == RecyclerView.NO_POSITION)     // there is no selected position to remove selection from
			return;
		// The runnable first clears the field that points to itself, so a later
		// setDeselectRunnable does not try to cancel a callback that has already run.
		setDeselectRunnable(() -> {
			setDeselectRunnable(null);
			adapter.dropSelectedPosition(i);
		});
	}

	/**
	 * synchronized guards the swap of the pending callback. Without a view, nothing is cancelled
	 * or posted and the field keeps its old value.
	 */
	private synchronized void setDeselectRunnable(final Runnable runnable) {
		if (getView() == null)
			return;
		if (deselectRunnable != null)
			getView().removeCallbacks(deselectRunnable);
		deselectRunnable = runnable;
		if (deselectRunnable != null)
			ViewHelper.postOnAnimationDelayed(getView(), deselectRunnable, DESELECT_DELAY_MS);
	}

	//---------------------------------------------------------------------------------------------
	//  GETTERS/SETTERS
	//---------------------------------------------------------------------------------------------

	public BgInfoView getBackgroundView() {
		return bgView;
	}

	protected ItemsLayoutManager getLayoutManager() {
		return layoutManager;
	}

	protected RecyclerView getListView() {
		return list;
	}

	protected OverlayView getOverlayOuterView() {
		return overlayOuterView;
	}

	public void setOverlayOuterView(final OverlayView overlayOuterView) {
		this.overlayOuterView = overlayOuterView;
	}

	/**
	 * Scans collection rows in adapter order and returns the id of the first one whose children
	 * include childId. Returns null when there is no match; rows with a null relation are skipped.
	 */
	public Long getUiExtIdentifierContaining(final long childId) {
		for (int i = 0; i < adapter.getItemCount(); i++) {
			final DBUserItemRelative uiExt = adapter.getUiExt(i);
			if (uiExt == null || !uiExt.getItem().getType().isCollection())
				continue;
			for (final DBCollectionItemRelative childRelative : uiExt.getChildren()) {
				if (childId == childRelative.getItem().getId()) {
					return uiExt.getItemId();
				}
			}
		}
		return null;
	}

	/**
	 * Linear search over adapter rows; returns the first row whose item id matches, else
	 * NO_POSITION.
	 */
	public int getUiExtPosition(final long itemId) {
		for (int i = 0; i < adapter.getItemCount(); i++) {
			final DBUserItemRelative uiExt = adapter.getUiExt(i);
			if (uiExt != null && uiExt.getItemId() == itemId) {
				return i;
			}
		}
		return RecyclerView.NO_POSITION;
	}

	/**
	 * Called from the base constructor; see the note on the adapter field.
	 */
	protected abstract A createAdapter();

	protected VM getViewModel() {
		return viewModel;
	}

	/**
	 * ViewModelProviders.of(this, ...) scopes the model to this fragment, so the same instance
	 * comes back across configuration changes while setup runs again on every call.
	 */
	protected void setViewModel(final ViewModelProvider.Factory factory, final Class<VM> modelclass,
								final ViewModelSetup<VM> setup)
	{
		viewModel = ViewModelProviders.of(this, factory).get(modelclass);
		if (setup != null)
			setup.setup(viewModel);
	}

	/**
	 * Returns false for an out-of-range position, for example 5 in a list of 5 rows. Otherwise it
	 * returns true at once, and the scroll and highlight happen on a later animation frame.
	 */
	public boolean highlightItem(final int pos, final Runnable onCompletion) {
		if (pos < 0 || pos >= adapter.getItemCount())
			return false;

		// Postpone till layout passes

		ViewHelper.postOnAnimation(getListView(), () -> {
			// Scrolls, selects and then schedules the usual delayed deselect for this exact
			// position.
			getListView().scrollToPosition(pos);
			adapter.setSelectedPosition(pos);
			dropSelectionAfterDelay(pos);
			if (onCompletion != null) {
				ViewHelper.postOnAnimation(getListView(), onCompletion);     // wait for scroll directive to process
			}
		});

		return true;
	}

	//---------------------------------------------------------------------------------------------

	public void showNotification(final String message) {
		// Requires the view to exist, because the notification view is bound in onViewCreated.
		notification.setText(message);
		notification.setVisibility(View.VISIBLE);
	}

	public void hideNotification() {
		notification.setVisibility(View.GONE);
	}

	//---------------------------------------------------------------------------------------------
	//  EDITABLE
	//---------------------------------------------------------------------------------------------

	@Override
	public boolean hasContentsToEdit() {
		// An empty list has nothing to reorder or remove.
		return adapter.getItemCount() > 0;
	}

	@Override
	public boolean isEditingAndChanged() {
		// adapter.isResubmitted reports whether a move or removal changed the list during this
		// editing session.
		return isEditing() && adapter.isResubmitted();
	}

	@Override
	public void editingStart() {
		// Built once per editing session, because editingStop discards it; it is attached before
		// the base class switches the editing state.
		if (itemTouchHelper == null) {
			itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
				@Override
				public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
					// Allow move to up/down directions (disable swipe)

					final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
					// Only vertical drags are allowed; swipe flags are 0, so onSwiped is never
					// reached through a gesture.
					return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
				}

				@Override
				public boolean onMove(final RecyclerView recyclerView,
									  final RecyclerView.ViewHolder source, final RecyclerView.ViewHolder target) {
					// A move counts only when the adapter accepts it; returning false tells
					// ItemTouchHelper that nothing moved.
					if (adapter.resubmitListMoved(source.getAdapterPosition(), target.getAdapterPosition())) {
						updateAfterChange();
						return true;
					}
					return false;
				}

				@Override
				public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
					// No swipe to remove is allowed
				}
			});
			itemTouchHelper.attachToRecyclerView(list);
		}
		super.editingStart();
	}

	@Override
	public void editingStop(final boolean cancel) {
		if (itemTouchHelper != null) {
			// Detaching removes the drag gesture from the list before the reference is dropped.
			itemTouchHelper.attachToRecyclerView(null);
		}
		itemTouchHelper = null;
		super.editingStop(cancel);
	}

	//---------------------------------------------------------------------------------------------

	public boolean isOverlayHidden() {
		// No overlay counts as hidden.
		return (getOverlayOuterView() == null) || (getOverlayOuterView().getVisibility() != View.VISIBLE);
	}

	/**
	 * With add set to true, an item already in the learn list is just opened, with no server call.
	 * Otherwise a blocking overlay is shown and LearnListInteractionCommand runs; the overlay is
	 * hidden in the callback before anything else.
	 */
	public void makeLearntRequest(final DBUserItemRelative itemRel, final boolean add, final Runnable completionRunnable) {
		if (add && itemRel.getUserItem().getOrderLearn() != null) {     // if already added -> just open from list
			if (completionRunnable != null) {
				completionRunnable.run();
			}
			showItem(itemRel.getUserItem(), null);
			return;
		}

		final OverlayView overlayView = OverlayView.show(getOverlayOuterView(), R.string.please_wait);
		ApiCommandTask.execute(
			new LearnListInteractionCommand(itemRel.getItemId(), add),
			(task, response) -> {
				OverlayView.hide(overlayView);
				if (getActivity() == null)
					return;     // fragment is being destroyed

				final DialogFragment.Builder dialogBuilder;
				// A successful removal shows nothing, while a successful add runs
				// completionRunnable and then opens the learn list at this item.
				if (response.isSuccessful()) {
					if (add) {
						if (completionRunnable != null)
							completionRunnable.run();
						showItem(itemRel.getUserItem(), null);
					}
					dialogBuilder = null;
				}
				else if (response.isMaintenance()) {
					dialogBuilder = DialogFragment.builderMaintenance(null);
				}
				else {
					// 102 shows no dialog; 400 and 503 show a server error; 403 shows the
					// access-restricted hint; 404 shows the deleted-by-author hint. Any other code
					// shows a network error whose retry repeats this call with the same arguments.
					switch (response.getResultCode()) {
						case 102:
							dialogBuilder = null;
							break;
						case 400:
						case 503:
							dialogBuilder = DialogFragment.builderServerError();
							break;
						case 403:
							dialogBuilder = DialogFragment.builderHintItemAccessRestricted();
							break;
						case 404:
							dialogBuilder = DialogFragment.builderHintItemDeletedByAuthor();
							break;
						default:
							dialogBuilder = DialogFragment.builderNetworkError(
								(di, i) -> makeLearntRequest(itemRel, add, completionRunnable)
							);
					}
				}
				if (dialogBuilder != null) {
					final FragmentActivity activity = getActivity();     // can be destroyed while waiting
					if (activity != null) {
						dialogBuilder.create().show(activity.getSupportFragmentManager(), null);
					}
				}
			}
		);
	}

	//---------------------------------------------------------------------------------------------
	//  ACTIONS: ITEM CLICK
	//---------------------------------------------------------------------------------------------

	protected void onItemClick(final ManagedData managedData) {
		// Order of checks: an auto-info item whose info was never shown opens the popup first, and
		// the popup's continue button calls back into this method.
		if (managedData.getUiExt().getItem().isAutoShowInfo() &&
			!managedData.getUiExt().getUserItem().isInfoDisplayedOnce())
		{
			showPopupInfo(managedData, true);
			return;
		}

		// Some display elements expect a tap to act like a status tap, for example to explain an
		// error state.
		if (managedData.getDisplayElement().isExpectedStatusOnItemClick()) {
			onItemStatusClick(managedData);
			return;
		}

		// An openable collection opens its contents screen. Any other openable item is looked up
		// as a cardset in the database and opened for browsing; a null result does nothing. An
		// item that cannot be opened falls back to the long-tap menu.
		if (managedData.getUiExt().canBeOpened(true))
		{
			final FragmentActivity activity = getActivity();
			if (activity == null) {
				return;
			}

			if (managedData.getUiExt().getItem().getType().isCollection()) {
				CollectionContentsListActivity.start(
					activity,
					managedData.getUiExt().getItemId(),
					null,     // no identifier to highlight after opened
					managedData.getUiExt().getUserLogin(),
					managedData.getUiExt().getItem().getTitle(),
					false
				);
			}
			else {
				// The lookup runs as a database task, and its result callback receives the cardset
				// or null.
				DBTaskRunnable.execute(
					false,
					db -> db.getDaoCardset()
						.findUserItemCardset(
							managedData.getUiExt().getUserLogin(),
							managedData.getUiExt().getItemId()
						),
					(item) -> {
						if (item != null) {
							BrowseActivity.start(activity, item);
							BrbkTaskLogger.TRNTable.log("Exercise with incorrect trainer couldn't be started");
						}
					}
				);
			}
		}
		else {
			onItemLongClick(managedData);
		}
	}

	/**
	 * Does nothing if the fragment is detached; otherwise shows the menu from buildDialogItemMenu.
	 */
	protected void onItemLongClick(final ManagedData managedData) {
		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}

		buildDialogItemMenu(managedData).create().show(activity.getSupportFragmentManager(), null);
	}

	protected void onItemStatusClick(final ManagedData managedData) {
		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}

		DialogFragment.Builder dialogBuilder;

		// Each status maps to a hint dialog. UNAPPROVED_DEFAULT offers signup only for anonymous
		// logins, and any other login gets no dialog, as do statuses not listed here.
		switch (managedData.getDisplayElement().getStatus()) {
			case ERROR:
				dialogBuilder = DialogFragment.builderErrorItem(activity, managedData.getUiExt());
				break;
			case UNAVAILABLE:
				dialogBuilder = DialogFragment.builderHintItemAccessRestricted();
				break;
			case DELETED:
				dialogBuilder = DialogFragment.builderHintItemDeletedByAuthor();
				break;
			case LOCKED:
				dialogBuilder = DialogFragment.builderLockedAlert(activity, managedData.getUiExt().getItem());
				break;
			case UNAPPROVED_DEFAULT:
				if (DBUser.isAnonymousLogin(managedData.getUiExt().getUserLogin())) {
					dialogBuilder = DialogFragment.builderItemUnapproved(
						(di, i) -> NavManager.startInitialActivitySignup(activity)
					);
					break;
				}
				else {
					dialogBuilder = null;
					break;
				}
			case UNAPPROVED_WAITING:
				dialogBuilder = DialogFragment.builderHintItemUnapprovedWaiting();
				break;
			case PROCESSING_PAYMENT:
				dialogBuilder = DialogFragment.builderHintItemProcessingPayment();
				break;
			default:
				dialogBuilder = null;
				break;
		}

		if (dialogBuilder != null) {
			// Dismissing the dialog clears the highlight. For status taps the stored position is
			// NO_POSITION.
			dialogBuilder.setOnDismissListener((di) -> adapter.dropSelectedPosition(managedData.getSelectedPosition()))
				.create()
				.show(activity.getSupportFragmentManager(), null);
		}
	}

	/**
	 * Runs in stages through calls to itself. From the menu, (md, null, true) looks up a
	 * containing folder; with none, (md, null, false) starts billing; on success, (md, token,
	 * false) reports the purchase to the server.
	 */
	private void purchaseSet(final ManagedData managedData, final String code, final boolean openbFolderBeforeBuy) {
		// Without IAP data, or for an item already purchased or in progress, the only step is the
		// delayed deselect.
		if (iap == null || managedData.getUiExt().getPurchaseState() != PurchaseState.NOT_PURCHASED) {
			dropSelectionAfterDelay(managedData.getSelectedPosition());
			return;
		}

		if (code != null) {     // net. mark purchased
			// The command's last argument is true when the item already has a learn order.
			final OverlayView overlayView  = OverlayView.show(getOverlayOuterView(), R.string.adding_cardset);
			ApiCommandTask.execute(
				new PurchasedCommand(
					managedData.getUiExt().getItemId(), code,
					managedData.getUiExt().getUserItem().getOrderLearn() != null
				),
				(task, response) -> {
					// The selection is cleared as soon as the server answers, whatever the result.
					adapter.dropSelectedPosition(managedData.getSelectedPosition());
					OverlayView.hide(overlayView);
					if (response.isSuccessful()) {
						// On success, the learn list opens at the item and a broadcast asks for
						// the learn list to be refreshed.
						showItem(managedData.getUiExt().getUserItem(), null);
						BroadcastLifecycleEvent.sendBroadcast(
							BroadcastLifecycleEvent.EventType.LEARN_LIST_UPDATE_REQUESTED);
					}
					else {
						// On failure, the purchase error flag is stored on the user item. The
						// retry dialog keeps the same token, so a retry repeats only the server
						// step and not the billing.
						DBTaskUpdateUserItem.execute(managedData.getUiExt(), item -> {
							item.setPurchaseError(true);
							return true;
						});
						showPurchaseRetryDialog(managedData, code);
					}
				});
			return;
		}

		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}

		// Purchase from parent if suggested or make new purchase if there are no containing folders to purchase

		if (openbFolderBeforeBuy) {
			// Looks for the cheapest unpurchased folder that contains the item, so the user can
			// buy the folder instead.
			DBTaskRunnable.execute(
				false,
				(db) -> db.getDaoGeneral().findUserItemCheapestNotPurchasedContaining(
					managedData.getUiExt().getUserLogin(),
					managedData.getUiExt().getItemId()
				),
				(folder) -> {
					// No such folder means the item is bought directly, with the folder check
					// turned off to avoid looping.
					if (folder == null) {
						purchaseSet(managedData, null, false);
						return;
					}

					DialogFragment.createBuilder(false)
						.setTitleHint()
						.setMessage(R.string.folder_buy_dialog_text)
						.setButtonPositive(R.string.folder_buy_dialog_button_go_folder, (di, i) -> {
							// Going to the folder clears the selection and opens the folder in the
							// learn list.
							adapter.setSelectedPosition(RecyclerView.NO_POSITION);
							showItem(folder, null);
						})
						.setButtonNegative(R.string.folder_buy_dialog_button_buy, (di, i) ->
							purchaseSet(managedData, null, false)
						)
						.setButtonNeutral(R.string.cancel, (di, i) ->
							adapter.dropSelectedPosition(managedData.getSelectedPosition())
						)
						.create()
						.show(activity.getSupportFragmentManager(), null);
				}
			);
			return;
		}

		// Billing starts here. Success feeds the purchase token back into purchaseSet, and failure
		// is sorted by its response code.
		iap.purchase(
			activity,
			managedData.getUiExt().getItemId(), managedData.getUiExt().getUserLogin(),
			new IAPData.OnPurchaseListener() {
				@Override
				public void onPurchaseSuccess(final String purchaseToken, final boolean alreadyPurchased) {
					// Clears any earlier purchase error flag before the server is told about the
					// new token.
					DBTaskUpdateUserItem.execute(managedData.getUiExt(), item -> {
						item.setPurchaseError(false);
						return true;
					});

					// Mark server-side

					purchaseSet(managedData, purchaseToken, false);
				}

				@Override
				public void onPurchaseFailure(final int responseCode) {
					final boolean isFailure;
					// For the codes listed, a retry dialog restarts billing, because the code
					// passed is null. Any other code shows no dialog and sets the stored position
					// as selected again.
					switch (responseCode) {
						// billing codes worth a retry
						case -1:
						case 2:
						case 3:
						case 6:
							isFailure = true;
							break;
						default:
							isFailure = false;
							break;
					}
					if (isFailure) {
						showPurchaseRetryDialog(managedData, null);
					}
					else {
						adapter.setSelectedPosition(managedData.getSelectedPosition());
					}
				}
			}
		);
	}

	/**
	 * Opens the learn list screen with the item highlighted and, if given, scrolled to
	 * scrollToUiExtId. It is marked so that back navigation returns here. Without a context,
	 * nothing happens.
	 */
	protected void showItem(final String userLogin, final long itemId, final Long scrollToUiExtId) {
		final Context context = getContext();
		if (context == null) {
			return;
		}

		final Intent intent = LearnListActivity.createStartIntentHighlighting(
			context,
			userLogin, itemId, scrollToUiExtId
		);
		NavManager.setupIntentGoBack(intent, true);

		context.startActivity(intent);
	}

	/**
	 * Unpacks the login and item id from the user item.
	 */
	private void showItem(final DBUserItem userItem, final Long scrollToUiExtId) {
		showItem(userItem.getUserLogin(), userItem.getItemId(), scrollToUiExtId);
	}

	/**
	 * For auto-info items, this stores the info-displayed-once flag that onItemClick checks, so
	 * the popup is not forced again.
	 */
	protected void showPopupInfo(final ManagedData managedData, final boolean continueOnClick) {
		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}

		if (managedData.getUiExt().getItem().isAutoShowInfo() &&
			!managedData.getUiExt().getUserItem().isInfoDisplayedOnce())
		{
			DBTaskUpdateUserItem.execute(managedData.getUiExt(), userItem -> {
				userItem.setInfoDisplayedOnce(true);
				return true;
			});
		}

		// The controller is reused, but its listeners are reset on every call so that they point
		// to the current item.
		if (itemInfoController == null) {
			itemInfoController = new ItemInfoController(activity);
		}

		itemInfoController.setCustomContinueOnClick((v) -> onItemClick(managedData));
		itemInfoController.setCustomShowVideoOnClick((v) -> {
			// An empty or missing video URL makes the button do nothing; otherwise the URL goes to
			// a viewer through ACTION_VIEW.
			final String videoURL = managedData.getUiExt().getItem().getVideoURL();
			if (!Compare.stringIsEmpty(videoURL)) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoURL)));
			}
		});
		// Closing the popup clears the row's highlight.
		itemInfoController.getPopupWindow().setOnDismissListener(
			() -> adapter.dropSelectedPosition(managedData.getSelectedPosition())
		);
		// Anchored to the activity's content view.
		itemInfoController.showItem(
			activity.getWindow().getDecorView().findViewById(android.R.id.content),
			managedData.getUiExt().getItem(), continueOnClick
		);
	}

	/**
	 * Retry calls purchaseSet with the same code. A null code restarts billing, and a non-null
	 * code repeats only the server report; dismissal clears the highlight.
	 */
	private void showPurchaseRetryDialog(final ManagedData managedData, final String code) {
		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}

		DialogFragment.builderItemPurchaseFailed(managedData.getUiExt(), (di, i) ->
			purchaseSet(managedData, code, false)
		).setOnDismissListener((di) -> adapter.dropSelectedPosition(managedData.getSelectedPosition()))
			.create()
			.show(activity.getSupportFragmentManager(), null);
	}

	//---------------------------------------------------------------------------------------------
	//  ACTIONS: MENU
	//---------------------------------------------------------------------------------------------

	public void toggleLearntMark(final DBUserItemRelative itemRel) {
		// Items that cannot be marked are ignored. MarkLearntCommand gets true when learntPercent
		// is 0, so it marks learnt, and false otherwise, so it marks unlearnt.
		if (!itemRel.canBeMarkedAsLearn())
			return;

		final OverlayView overlayView = OverlayView.show(getOverlayOuterView(), R.string.please_wait);
		ApiCommandTask.execute(
			new MarkLearntCommand(itemRel.getItemId(), itemRel.getUserItem().getLearntPercent() == 0),
			(task, response) -> {
				final DialogFragment.Builder dialogBuilder;
				if (response.isSuccessful()) {
					Logger.getInstance().write("Set learned for " + itemRel.getItemId() + ": OK");
					dialogBuilder = null;
				}
				else if (response.isMaintenance()) {
					dialogBuilder = DialogFragment.builderMaintenance(null);
				}
				else {
					Logger.getInstance().write("Set learned for " + itemRel.getItemId() + ": FAIL error = " + response.getResultCode());
					// 102 shows nothing; 400, 401 and 503 show a server error. 404 marks the item
					// deleted locally and 403 sets local read access to AUTHOR before showing
					// their hints; any other code offers a retry of this same toggle.
					switch (response.getResultCode()) {
						case 102:
							dialogBuilder = null;
							break;
						case 503:
						case 400:
						case 401:
							dialogBuilder = DialogFragment.builderServerError();
							break;
						case 404:
							DBTaskUpdateItem.execute(itemRel.getUserLogin(), itemRel.getItemId(), item -> {
								item.setDeleted(true);
								return true;
							});
							dialogBuilder = DialogFragment.builderHintItemDeletedByAuthor();
							break;
						case 403:
							DBTaskUpdateItem.execute(itemRel.getUserLogin(), itemRel.getItemId(), item -> {
								item.setReadAccess(ReadAccess.AUTHOR);
								return true;
							});
							dialogBuilder = DialogFragment.builderHintItemAccessRestricted();
							break;
						default:
							dialogBuilder = DialogFragment.builderNetworkError(
								(di, i) -> toggleLearntMark(itemRel)
							);
							break;
					}
				}
				// When a dialog is shown, the overlay stays until the dialog is dismissed.
				// Otherwise the selection is cleared and the overlay hidden at once.
				if (dialogBuilder != null && getActivity() != null) {
					dialogBuilder.setOnDismissListener((di) -> {
							adapter.setSelectedPosition(RecyclerView.NO_POSITION);
							OverlayView.hide(overlayView);     // restore after dismissed
						})
						.create().show(getActivity().getSupportFragmentManager(), null);
				}
				else {
					adapter.setSelectedPosition(RecyclerView.NO_POSITION);
					OverlayView.hide(overlayView);
				}
			}
		);
	}

	//---------------------------------------------------------------------------------------------
	//  HELPERS
	//---------------------------------------------------------------------------------------------

	@Override
	protected void updateAfterChange() {     // override this to set custom data update completion callback
	}

	/**
	 * The background is visible only when the adapter is empty; the custom view, when present, is
	 * toggled instead of the default one.
	 */
	protected void updateBgViewVisibility() {
		final int visibility = adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE;
		if (bgViewCustom != null) {
			bgViewCustom.setVisibility(visibility);
		}
		else {
			getBackgroundView().setVisibility(visibility);
		}
	}

	/**
	 * Without a view model, the handler is never called. Otherwise it runs synchronously with the
	 * current list, which may be null.
	 */
	protected void requestUiExtList(final UIExtListHandler uiExtListHandler) {
		final VM viewModel = getViewModel();
		if (viewModel == null) {
			return;
		}
		uiExtListHandler.handleUiExtList(viewModel.getList().getValue());
	}

	//---------------------------------------------------------------------------------------------

	protected boolean canInteractLearn() {
		// Returning false in a subclass removes the learning and add-to-learn-list entries from
		// the item menu, while approve entries stay.
		return true;
	}

	//---------------------------------------------------------------------------------------------
}
