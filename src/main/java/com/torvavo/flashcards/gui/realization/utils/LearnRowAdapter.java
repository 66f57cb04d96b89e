/*
 * Shows card set definitions as SetRow rows, with one highlighted selected row that fades back
 * after its selection ends. It keeps an id-to-position map so callers can find or replace a set by
 * id: addAll seeds the map, getView refreshes each drawn set's entry, and remove deletes the entry
 * and shifts later ones up. setSelected triggers a rebind, during which createRow draws or fades
 * the highlight and finally notifies the ScreenSwitcher.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import androidx.core.content.ContextCompat;
import androidx.collection.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;
import com.torvavo.flashcards.gui.ScreenSwitcher;
import com.torvavo.flashcards.gui.realization.SetRow;

import java.util.Collection;

public class LearnRowAdapter extends ArrayAdapter<CardSetDefinition> {

	private TorvavoCardSetManager manager;
	private Helper afterCreate;
	private ScreenSwitcher parent;

	/**
	 * selected is the highlighted set id, or -1. selectedIndex is where that set was last drawn,
	 * so the next bind at that position starts the fade once the id has changed.
	 */
	private long selected = -1, selectedIndex = -1;
	/**
	 * Maps a set id to a list position; addAll fills it, getView refreshes it and remove shifts
	 * the later positions.
	 */
	private final LongSparseArray<Integer> indexes;

	public LearnRowAdapter(Context context, TorvavoCardSetManager manager, ScreenSwitcher parent) {
		super(context, R.layout.screen_torvavo_learn_row);
		this.manager = manager;
		this.parent = parent;
		indexes = new LongSparseArray<Integer>();
	}

	public void setManager(TorvavoCardSetManager manager) {
		this.manager = manager;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SetRow row;
		CardSetDefinition set = getItem(position);
		if (convertView != null) {
			// A recycled view carries the SetRow stored in its tag when the view was created in
			// the branch below.
			row = (SetRow) convertView.getTag();
		} else {
			
			row = new SetRow(getContext());
			convertView = row.getView();
			convertView.setTag(row);
			
		}
		row.createRow(set, manager, this.parent.getSetsDB(), "");
		createRow(row, set, position);
		if(set != null ) {
			indexes.remove(set.getId());
			indexes.put(set.getId(), position);
		}
		return convertView;
	}
	

	private void createRow(final SetRow row, final CardSetDefinition set, final int position) {
		if(afterCreate!=null){
			afterCreate.afterCreateRow(row);
		}
		
		row.setSet(set);
		// A folder below 100% learnt, or a plain set whose getLearnt() is 0, gets the pressed
		// gradient; all others get the learned variant. The texts switch to the inverse colour.
		if (selected == set.getId()) {
			selectedIndex = position;
			if (row.getSet() instanceof CardSetFolderDefinition) {
				if (((CardSetFolderDefinition) row.getSet()).getLearntPercent() < 100) {
					row.getView().setBackgroundResource(R.drawable.learn_row_pressed_gradient_transient);
					row.setLearntPercent(((CardSetFolderDefinition) row.getSet()).getLearntPercent());
				} else {
					row.getView().setBackgroundResource(R.drawable.learn_row_learned_pressed_gradient_transient);
				}
				
			} else {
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
					ContextCompat.getColor(getContext(), R.color.TorvavoMainTextColorInverse));
			row.getAuthor().setTextColor(
					ContextCompat.getColor(getContext(), R.color.TorvavoMainTextColorInverse));
			row.getPriceText().setTextColor(
					ContextCompat.getColor(getContext(), R.color.TorvavoMainTextColorInverse));
		} else if (selectedIndex == position) {
			if (row.getSet() instanceof CardSetFolderDefinition) {
				if (((CardSetFolderDefinition) row.getSet()).getLearntPercent() < 100) {
					row.getView().setBackgroundResource(R.drawable.learn_row_pressed_gradient_transient);
					row.setLearntPercent(((CardSetFolderDefinition) row.getSet()).getLearntPercent());
				} else {
					row.getView().setBackgroundResource(R.drawable.learn_row_learned_pressed_gradient_transient);
				}
				
			} else {
				if(row.getSet().getLearnt() == 0)
				{
					row.getView().setBackgroundResource(R.drawable.learn_row_pressed_gradient_transient);
				}	
				else
				{
					row.getView().setBackgroundResource(R.drawable.learn_row_learned_pressed_gradient_transient);
				}
			}
			
			row.getView().postDelayed(new Runnable() {
				@Override
				public void run() {
					selectedIndex = -1;
					Drawable drawable = row.getView().getBackground();
					// With a TransitionDrawable, the 500 ms fade runs and the ScreenSwitcher is
					// told 1000 ms later; with any other background it is told at once.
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
    

	public static interface Helper {
		
		/**
		 * Called after a row has been created
		 * @param row
		 */
		public void afterCreateRow(SetRow row);
	}

	public void setAfterCreate(Helper helper) {
		this.afterCreate = helper;
	}

	public void updateSet(CardSetDefinition set) {
		int index = indexOf(set);
		if(-1 != index) {
			// super.remove is used so the index map keeps its entries, which stay correct because
			// the new set goes back into the same position. For example, a refreshed copy of the
			// set at index 2 replaces it at index 2. Unknown ids change nothing.
			super.remove(getItem(index));
			insert(set, index);
			notifyDataSetChanged();
		}
	}

	public int indexOf(CardSetDefinition set) {
		if(set != null) 
			return indexOf(set.getId());
		return -1;
	}
	
	public int indexOf(long id) {
		if(indexes.get(id) == null) {
			return -1;
		}
		return indexes.get(id);
	}

	@Override
	public void remove(CardSetDefinition object) {
		// The position is read before removal so later entries can be shifted; it is -1 for an
		// object not in the list, and then nothing is shifted.
		int position = getPosition(object);
		super.remove(object);
		if(object != null) {
			// Removing the selected set drops the selection at once, with no fade.
			if(getSelected() == object.getId()){
				selected = -1;
				selectedIndex = -1;
				notifyDataSetChanged();
			}
			indexes.delete(object.getId());
			// The sets behind the removed one move up a place.
			for(int i = 0; position != -1 && i < indexes.size(); i++) {
				// For example, entries A:0, B:1 and C:2 with B removed leave A:0 and C:1.
				if(indexes.valueAt(i) > position)
					indexes.setValueAt(i, indexes.valueAt(i) - 1);
			}
		}
	}
	
	public void removeById(CardSetDefinition object) {
		// The set is found by id, so the adapter's own object is removed even when the caller
		// passes a different instance with the same id.
		int index = indexOf(object);
		if(index != -1 && index < getCount())
			remove(getItem(index));
	}

	private long getSelected() {
		return selected;
	}

	public void setSelected(long id) {
		selected = id;
		notifyDataSetChanged();
	}
	
	public void reset() {
		// Only the map is cleared; the items stay, and indexOf returns -1 until getView draws them
		// again.
		indexes.clear();
		notifyDataSetChanged();
	}

	@Override
	public void addAll(Collection<? extends CardSetDefinition> collection) {
		indexes.clear();
		for(CardSetDefinition d: collection) {
			// Positions count from 0 in collection order, so ids 5 and 9 map to 0 and 1, which are
			// the list positions they get when the adapter starts empty.
			indexes.put(d.getId(), indexes.size());
		}
		super.addAll(collection);
	}

}
