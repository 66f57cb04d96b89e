/*
 * Lists the three visibility choices and tracks the single checked one. A click sets the checked
 * item, which refreshes only the old and new rows. Binding shows the checkmark on the row whose
 * item equals the checked value.
 */
package com.torvavo.flashcards.screens.item_editor;

import android.view.ViewGroup;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.cells.RecyclerDefaultHolder;
import com.torvavo.flashcards.model.ArrayAdapter;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.ArrayList;

public class VisibilityAdapter extends ArrayAdapter<Visibility, RecyclerDefaultHolder>
{
	private Visibility checkedItem;

	// Construct

	VisibilityAdapter(final Visibility checkedItem)
	{
		// Rows are listed explicitly in display order; the capacity just matches the enum size.
		final ArrayList<Visibility> items = new ArrayList<Visibility>(Visibility.values().length);
		items.add(Visibility.PUBLIC);
		items.add(Visibility.LINK);
		items.add(Visibility.JUST_ME);
		setItems(items);

		setCheckedItem(checkedItem);
	}

	// Properties

	Visibility getCheckedItem()
	{
		return checkedItem;
	}

	private void setCheckedItem(final Visibility value)
	{
		// Re-checking the same option returns early, so no rows are refreshed.
		if (value == checkedItem) return;

		// The old position is looked up before the change. A result of -1, as when nothing was
		// checked yet, skips refreshing an old row.
		final int oldPosition = getItemPosition(checkedItem);
		checkedItem = value;
		if (-1 != oldPosition) notifyItemChanged(oldPosition);
		// Refreshes the newly checked row, found by its item, so that its checkmark appears.
		notifyItemChanged(checkedItem);
	}

	// RecyclerView

	@Override
	public RecyclerDefaultHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
	{
		final RecyclerDefaultHolder holder = new RecyclerDefaultHolder(parent);
		holder.setPreferredHeightDimension(R.dimen.cell_settings_preferred_height);
		holder.itemView.setOnClickListener(v ->
		{
			final int position = holder.getAdapterPosition();
			// -1 is RecyclerView.NO_POSITION, meaning the holder is not tied to a row at the
			// moment.
			if (-1 != position)
			{
				setCheckedItem(getItem(position));
			}
			else Assert.debug(false, "Unexpected view holder clicked: %s", holder);
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerDefaultHolder holder, final int position)
	{
		final Visibility item = getItem(position);

		// Hides the checkmark on every row except the checked one; with no checked item, every
		// checkmark is hidden.
		holder.setCheckmarkIndicatorHidden(item != getCheckedItem());

		switch (item)
		{
			case PUBLIC:
				holder.setTitle(R.string.access_public);
				break;
			case LINK:
				holder.setTitle(R.string.access_link);
				break;
			case JUST_ME:
				holder.setTitle(R.string.access_just_me);
				break;
			default:
				Assert.debug(false, "Unexpected item: %s", item);
		}
	}
}
