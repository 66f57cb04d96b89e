/*
 * Drives the collection editor list. Each row is an Item, and each Item's ViewType decides which
 * cell holder is built. onCreateViewHolder creates the holder and attaches listeners: some write
 * edits into the shared CollectionEditorData (the title text and the class switch), and others
 * report row clicks to the Delegate. onBindViewHolder picks a bind method by holder class, and
 * that method fills the cell from the same data or from AppData notes. The data object is fixed at
 * construction, and it is what the activity hands back as its result.
 */
package com.torvavo.flashcards.screens.item_editor;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.cells.RecyclerBaseTextHolder;
import com.torvavo.flashcards.gui.cells.RecyclerDefaultHolder;
import com.torvavo.flashcards.gui.cells.RecyclerEditHolder;
import com.torvavo.flashcards.gui.cells.RecyclerSwitchHolder;
import com.torvavo.flashcards.gui.cells.headers.RecyclerHeaderHolder;
import com.torvavo.flashcards.model.ArrayAdapter;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.utils.Assert;

public class CollectionEditorAdapter extends ArrayAdapter<CollectionEditorAdapter.Item, RecyclerView.ViewHolder>
{
	/**
	 * Receives clicks on default cells; the activity implements it to open the visibility picker.
	 */
	interface Delegate
	{
		void onItemClick(CollectionEditorAdapter adapter, Item item, int position);
	}

	/**
	 * Cell layouts. getItemViewType returns the ordinal and onCreateViewHolder maps it back
	 * through values(), so both sides stay in step whatever the declaration order.
	 */
	public enum ViewType
	{
		DEFAULT,
		EDIT_TEXT,
		SEPARATOR,
		SWITCH
	}

	/**
	 * Rows the editor can show, each tied to the cell layout that draws it. Several rows can share
	 * a layout: both notes use SEPARATOR.
	 */
	public enum Item
	{
		ROW_VISIBILITY(ViewType.DEFAULT),
		STATIC_EDITOR_NOTE(ViewType.SEPARATOR),
		STATIC_CLASS_DESCR(ViewType.SEPARATOR),
		SWITCH_IS_CLASS(ViewType.SWITCH),
		TEXT_TITLE(ViewType.EDIT_TEXT);

		public final ViewType viewType;

		Item(final ViewType viewType)
		{
			this.viewType = viewType;
		}
	}

	private final CollectionEditorData data;

	private Delegate delegate;

	CollectionEditorAdapter(final CollectionEditorData data)
	{
		this.data = data;
	}

	// Properties
	public CollectionEditorData getData()
	{
		return data;
	}

	public Delegate getDelegate()
	{
		return delegate;
	}

	public void setDelegate(final Delegate delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Example: TEXT_TITLE has EDIT_TEXT, whose ordinal is 1, so RecyclerView asks for a holder
		// of type 1.
		return getItem(position).viewType.ordinal();
	}

	// RecyclerView

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
	{
		RecyclerBaseTextHolder baseHolder;
		switch (CollectionEditorAdapter.ViewType.values()[viewType])
		{
			case DEFAULT:
			{
				final RecyclerDefaultHolder holder = new RecyclerDefaultHolder(parent);
				baseHolder = holder;
				holder.setAccessoryIndicatorHidden(false);
				// Reads the position at click time because the holder may since have been rebound
				// to another row. NO_POSITION means the holder is not currently tied to an adapter
				// row.
				holder.itemView.setOnClickListener(v ->
				{
					final Delegate delegate = getDelegate();
					if (null != delegate)
					{
						final int position = holder.getAdapterPosition();
						if (RecyclerView.NO_POSITION != position)
						{
							delegate.onItemClick(this, getItem(position), position);
						}
						else Assert.debug(false, "Unexpected view holder clicked: %s", holder);
					}
				});
				break;
			}
			case SWITCH:
			{
				final RecyclerSwitchHolder holder = new RecyclerSwitchHolder(parent);
				baseHolder = holder;
				// Setting the checked state during binding also fires this listener. It then
				// writes back the value just read from the data, leaving the data unchanged.
				holder.getSwitch().setOnCheckedChangeListener((buttonView, isChecked) ->
				{
					final int position = holder.getAdapterPosition();
					Assert.debug(position != RecyclerView.NO_POSITION, "Unexpected view holder clicked: %s", holder);
					Assert.debug(getItem(position) == Item.SWITCH_IS_CLASS, "Unexpected item: %s", getItem(position));
					getData().setClass(isChecked);
				});
				break;
			}
			case EDIT_TEXT:
			{
				final RecyclerEditHolder holder = new RecyclerEditHolder(parent);
				baseHolder = holder;
				// Each text change updates the title. The setText call during binding also fires
				// this watcher, so the shown text is stored as the title; when the stored title
				// was empty, that shown text is the default title.
				holder.getEditText().addTextChangedListener(new TextWatcher()
				{
					@Override
					public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
					{
					}

					@Override
					public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
					{
						final int position = holder.getAdapterPosition();
						Assert.debug(RecyclerView.NO_POSITION != position, "Unexpected view holder clicked: %s", holder);
						Assert.debug(Item.TEXT_TITLE == getItem(position), "Unexpected item: %s", getItem(position));
						getData().setTitle(s);
					}

					@Override
					public void afterTextChanged(final Editable s)
					{
					}
				});
				holder.getEditText().setOnEditorActionListener((v, actionId, event) ->
				{
					// Pressing Done on the keyboard drops focus from the field. Returning false
					// keeps the editor's default handling of the action.
					if (EditorInfo.IME_ACTION_DONE == actionId)
						v.clearFocus();
					return false;
				});
				break;
			}
			case SEPARATOR:
			{
				final RecyclerHeaderHolder holder = new RecyclerHeaderHolder(parent);
				// Notes can span several lines, so the single-line limit is lifted.
				holder.getTextView().setSingleLine(false);
				return holder;
			} // return directly to prevent preferred height set
			default:
				throw Assert.assertionError("Unexpected view type: %d", viewType);
		}
		// Only the three interactive cell types reach this point, and each gets the settings row
		// height.
		baseHolder.setPreferredHeightDimension(R.dimen.cell_settings_preferred_height);
		return baseHolder;
	}

	private void bindViewHolder(final RecyclerDefaultHolder holder, final int position)
	{
		final Item item = getItem(position);
		switch (item)
		{
			case ROW_VISIBILITY:
				holder.setTitle(R.string.visible_to);
				// Maps the stored visibility to its summary text. For example, PUBLIC shows the
				// access_public string.
				switch (getData().getVisibility())
				{
					case PUBLIC:
						holder.setSummary(R.string.access_public);
						break;
					case LINK:
						holder.setSummary(R.string.access_link);
						break;
					case JUST_ME:
						holder.setSummary(R.string.access_just_me);
						break;
					default:
						Assert.debug(false, "Unexpected visibility: %s", getData().getVisibility());
				}
				// Replaces the click listener set in onCreateViewHolder. It passes the Item
				// captured at bind time together with the current position.
				holder.itemView.setOnClickListener((view) ->
				{
					final Delegate delegate = getDelegate();
					if (null != delegate)
					{
						final int pos = holder.getAdapterPosition();
						if (RecyclerView.NO_POSITION != pos) delegate.onItemClick(this, item, pos);
						else Assert.debug(false, "Unexpected view holder clicked: %s", holder);
					}
				});
				break;
			default:
				Assert.debug(false, "Unexpected item: %s", item);
		}
	}

	private void bindViewHolder(final RecyclerEditHolder holder, final int position)
	{
		final Item item = getItem(position);
		switch (item)
		{
			case TEXT_TITLE:
				final Context context = holder.itemView.getContext();
				// Shows the displayed title, which falls back to the default when the stored title
				// is empty, and keeps the default as the hint.
				holder.getEditText().setText(getData().getTitle(context));
				holder.getEditText().setHint(CollectionEditorData.getTitleDefault(context));
				break;
			default:
				Assert.debug(false, "Unexpected item: %s", item);
		}
	}

	private void bindViewHolder(final RecyclerHeaderHolder holder, final int position)
	{
		final Item item = getItem(position);
		switch (item)
		{
			case STATIC_EDITOR_NOTE:
				// Note texts come from the global AppData, not from the edited collection.
				holder.getTextView().setText(AppData.getInstance().getNoteContainerEdit());
				break;
			case STATIC_CLASS_DESCR:
				holder.getTextView().setText(AppData.getInstance().getNoteClassAvailability());
				break;
			default:
				Assert.debug(false, "Unexpected item: %s", item);
		}
	}

	private void bindViewHolder(final RecyclerSwitchHolder holder, final int position)
	{
		final Item item = getItem(position);
		switch (item)
		{
			case SWITCH_IS_CLASS:
				holder.setTitle(R.string.this_is_a_class);
				// Clears any summary left over from an earlier binding of this reused holder.
				holder.setSummary(null);
				holder.getSwitch().setChecked(getData().isClass());
				break;
			default:
				Assert.debug(false, "Unexpected item: %s", item);
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
	{
		// Dispatches on holder class to the matching overload. Each overload then checks the row
		// Item again to choose its content.
		if (holder instanceof RecyclerDefaultHolder)
		{
			bindViewHolder((RecyclerDefaultHolder)holder, position);
		}
		else if (holder instanceof RecyclerEditHolder)
		{
			bindViewHolder((RecyclerEditHolder)holder, position);
		}
		else if (holder instanceof RecyclerHeaderHolder)
		{
			bindViewHolder((RecyclerHeaderHolder)holder, position);
		}
		else if (holder instanceof RecyclerSwitchHolder)
		{
			bindViewHolder((RecyclerSwitchHolder)holder, position);
		}
		else Assert.debug(false, "Unexpected view holder: %s", holder);
	}
}
