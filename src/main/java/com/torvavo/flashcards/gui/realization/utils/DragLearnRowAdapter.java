/*
 * Shows card set definitions as SetRow rows in a drag-and-drop list, with reordering, deletion
 * from a row's delete control, and one highlighted selected row that fades back. Each position
 * passes through the mPosition table, which addAll fills in identity order, before it reaches
 * ArrayAdapter. getView_ builds rows through createRow and records each set id's position for
 * indexOf. Drops and deletions raise the changed flag, which callers read and reset. The Helper
 * hears of row creation, deletion and reordering.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;
import com.torvavo.flashcards.gui.ScreenSwitcher;
import com.torvavo.flashcards.gui.realization.SetRow;
import com.terlici.dragndroplist.DragNDropAdapter;
import com.terlici.dragndroplist.DragNDropListView;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class DragLearnRowAdapter extends ArrayAdapter<CardSetDefinition> implements DragNDropAdapter {

	private TorvavoCardSetManager manager;
	private Helper afterCreate;
	private ScreenSwitcher parent;

	/**
	 * selected is the id of the highlighted set, or -1 for none. selectedIndex is the position
	 * where that set was last drawn, so once the id no longer matches there, the row gets its
	 * fade-out.
	 */
	private long selected = -1, selectedIndex = -1;
	private boolean dragEnabled = false;
	private boolean changed = false;
	/**
	 * This is the position being dragged, or -1; getView_ makes the row at this position invisible
	 * while the drag lasts.
	 */
	private int dragedPosition = -1;
	
	/**
	 * Maps a set id to the position at which getView_ last drew it. addAll clears it, so indexOf
	 * returns -1 for sets not drawn since then.
	 */
	private HashMap<Long, Integer> indexes = null;
	private List<CardSetDefinition> list;
	
	public DragLearnRowAdapter(Context context, TorvavoCardSetManager manager, ScreenSwitcher parent) {
		super(context, R.layout.screen_torvavo_learn_row);
		this.manager = manager;
		this.parent = parent;
		indexes = new HashMap<Long, Integer>();
	}

	public void setManager(TorvavoCardSetManager manager) {
		this.manager = manager;
	}
	
	/**
	 * Creating rows
	 */
	public View getView_(int position, View convertView, ViewGroup parent) {
		SetRow row;
		if (convertView != null) {
			row = (SetRow) convertView.getTag();
		} else {
			row = new SetRow(getContext());
			convertView = row.getView();
			convertView.setTag(row);
		}
		// Create new row
		CardSetDefinition set = getItem(position);
		row.createRow(set, manager, this.parent.getSetsDB(), "");
		createRow(row, set, position);
		if(position == dragedPosition) {
			convertView.setVisibility(View.INVISIBLE);
		} else {
			convertView.setVisibility(View.VISIBLE);
		}
		indexes.remove(set.getId());
		indexes.put(set.getId(), position);
		return convertView;
	}
	
	/**
	 * Main rows creation
	 * @param set - set for row
	 * @param position - position of row in list
	 */
	public void createRow(final SetRow row, final CardSetDefinition set, final int position) {
		Context context = getContext();
		row.createRow(set, manager, parent.getSetsDB(), "");
		
		if(afterCreate!=null){
			afterCreate.afterCreateRow(row);
		}
		row.setDeleteListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The set is looked up by the position captured when the row was bound. The Helper
				// is given the set bound at that time, and changed is raised for isChanged.
				CardSetDefinition deletedSet = getItem(position);
				remove(deletedSet);
				notifyDataSetChanged();
				if(afterCreate != null)
					afterCreate.onSetDeleted(set, position);
				changed = true;
			}
			
		});
		// For the selected row, a folder below 100% learnt, or a plain set whose getLearnt() is 0,
		// gets the pressed gradient; all others get the learned variant. The texts also switch to
		// the inverse colour.
		if (selected == set.getId()) {
			selectedIndex = position;
			if (row.getSet() instanceof CardSetFolderDefinition) 
			{
				if (((CardSetFolderDefinition) row.getSet()).getLearntPercent() != 100)
				{
					row.getView().setBackgroundResource(R.drawable.learn_row_pressed_gradient_transient);
					row.setLearntPercent(((CardSetFolderDefinition) row.getSet()).getLearntPercent());
				}
				else
				{
					row.getView().setBackgroundResource(R.drawable.learn_row_learned_pressed_gradient_transient);
				}
			} 
			else 
			{
				if(row.getSet().getLearnt() == 0)
				{
					row.getView().setBackgroundResource(R.drawable.learn_row_pressed_gradient_transient);
				}
				else
				{
					row.getView().setBackgroundResource(R.drawable.learn_row_learned_pressed_gradient_transient);
				}
				
			}
			row.setImageLevel(3);
			row.getTitle().setTextColor(
					context.getResources().getColor(R.color.TorvavoMainTextColorInverse));
			row.getAuthor().setTextColor(
					context.getResources().getColor(R.color.TorvavoMainTextColorInverse));
			row.getPriceText().setTextColor(
					context.getResources().getColor(R.color.TorvavoMainTextColorInverse));
		} 
		else 
		{
			// The set at the previously selected position is no longer selected. Its pressed
			// background is redrawn, and a fade starts 500 ms later.
			if (selectedIndex == position) 
			{
				selectedIndex = -1;
				if (row.getSet() instanceof CardSetFolderDefinition) 
				{
					if (((CardSetFolderDefinition) row.getSet()).getLearntPercent() != 100)
					{
						row.getView().setBackgroundResource(R.drawable.learn_row_pressed_gradient_transient);
						row.setLearntPercent(((CardSetFolderDefinition) row.getSet()).getLearntPercent());
					}
					else
					{
						row.getView().setBackgroundResource(R.drawable.learn_row_learned_pressed_gradient_transient);
					} 	
				} 
				else 
				{
					if(row.getSet().getLearnt() == 0)
					{
						row.getView().setBackgroundResource(R.drawable.learn_row_pressed_gradient_transient);
					}
					else
					{
						row.getView().setBackgroundResource(R.drawable.learn_row_learned_pressed_gradient_transient);
					}
				}
				// If the background is a TransitionDrawable, it runs a 500 ms transition, the
				// selection is cleared, and the ScreenSwitcher is told of the row 1000 ms later.
				// Otherwise the ScreenSwitcher is told as soon as this task runs.
				row.getView().postDelayed(new Runnable() {
					@Override
					public void run() {

						Drawable drawable = row.getView().getBackground();
						if(drawable instanceof TransitionDrawable){
							((TransitionDrawable)drawable).startTransition(500);
							selected = -1;
							parent.getView().postDelayed(new Runnable() {

								@Override
								public void run() {
									parent.rowChanged(set.getId());
								}
							}, 1000);
							return;
						}
						parent.rowChanged(set.getId());
					}
				}, 500);
			}
		}
		row.setDragEnabled(dragEnabled);
	}

	@Override
	public void addAll(Collection<? extends CardSetDefinition> collection) {
		super.addAll(collection);
		// The cast requires the collection to be a List; any other collection throws
		// ClassCastException here, after its items have already been added.
		list = (List<CardSetDefinition>) collection;
		indexes.clear();
		setup(getCount() + collection.size());
	}

	/**
	 * Fills mPosition with the identity order, so the overrides below pass positions through
	 * unchanged; for example, a count of 3 gives [0,1,2].
	 */
	private void setup(int count) {
		mPosition = new int[count];
		for (int i = 0; i < mPosition.length; ++i) {
			mPosition[i] = i;
		}
	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return super.getDropDownView(mPosition[position], convertView, parent);
	}

	@Override
	public CardSetDefinition getItem(int position) {
		// Every position override reads mPosition, which stays null until addAll has run setup.
		return super.getItem(mPosition[position]);
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(mPosition[position]);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(mPosition[position]);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getView_(mPosition[position], convertView, parent);
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(mPosition[position]);
	}

	/**
	 * Maps list positions to adapter positions; only setup writes it.
	 */
	private int[] mPosition;

	

	@Override
	public void onItemDrag(DragNDropListView parent, View view, int position,
			long id) {
		dragedPosition = position;
	}

	@Override
	public void onItemDrop(DragNDropListView parent, View view,
			int startPosition, int endPosition, long id) {
		dragedPosition = -1;
		// A drop outside the item range changes nothing, apart from the drag marker already
		// cleared above.
		if(startPosition < 0 || startPosition >= getCount() || endPosition < 0 || endPosition >= getCount())
			return;
		CardSetDefinition item1 = getItem(startPosition);
		remove(item1);
		insert(item1, endPosition);
		notifyDataSetChanged();
		// The Helper hears of a reorder only when the item actually moved, but changed is raised
		// for any in-range drop.
		if(startPosition != endPosition) {
			if(afterCreate != null)
				afterCreate.onOrderChanged();
		}
		changed = true;
	}

	@Override
	public void onOverItem(DragNDropListView parent, View view,
			View currentItemView, boolean upper) {
		// The highlight is cleared on view and shown on currentItemView, at its top edge when
		// upper is true and with showDragHighlight otherwise.
		if(view != null) {
			if(view.getTag() instanceof SetRow) {
				SetRow row = (SetRow) view.getTag();
				row.hideDragHighlight();
			}
		}
		if(currentItemView != null) {
			if(currentItemView.getTag() instanceof SetRow) {
				SetRow row = (SetRow) currentItemView.getTag();
				if(upper)
					row.showDragHighlightTop();
				else
					row.showDragHighlight();
			}
		}
	}

	@Override
	public int getDragHandler() {
		return R.id.ll_icons;
	}

	
	
	/**
	 * Manually sets which item is selected
	 * @param selectedId
	 */
	public void setSelected(long selectedId)
	{
		this.selected = selectedId;
		// Invalidating makes the list rebind its rows, so createRow applies the new selection to
		// each one.
		notifyDataSetInvalidated();
	}

	
	/**
	 * Callbacks from the adapter: afterCreateRow after each row is built, onSetDeleted from a
	 * row's delete control, and onOrderChanged after a drop that moves an item.
	 */
	public static interface Helper {

		/**
		 * Called after a row has been created
		 * @param row
		 */
		public void afterCreateRow(SetRow row);
		public void onSetDeleted(CardSetDefinition set, int position);
		public void onOrderChanged();
	}


	public void setAfterCreate(Helper helper) {
		this.afterCreate = helper;
	}



	public void enableDrag() {
		// This takes effect as rows are next bound, because createRow applies the flag to each
		// row.
		dragEnabled = true;
	}

	public void disableDrag() {
		dragEnabled = false;
	}

	public boolean isChanged() {
		return changed;
	}
	
	public void clearChanged() {
		changed = false;
	}

	public int indexOf(long id) {
		Integer i = indexes.get(id);
		if(i == null)
			return -1;
		return i;
	}

}
