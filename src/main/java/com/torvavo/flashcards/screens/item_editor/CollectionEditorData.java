/*
 * Holds the editable state of one collection: its id, title, visibility and class flag. It travels
 * between screens as a Parcelable. It is built from a DBItem, edited in place by the adapter and
 * returned to the caller. The caller turns it back into storage values with getItemType and
 * getReadAccess. isChanged reports whether it differs from a given DBItem.
 */
package com.torvavo.flashcards.screens.item_editor;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.raw.ReadAccess;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

public class CollectionEditorData implements Parcelable
{
	public static final Parcelable.Creator<CollectionEditorData> CREATOR = new Parcelable.Creator<CollectionEditorData>()
	{
		@Override
		public CollectionEditorData createFromParcel(final Parcel source)
		{
			return new CollectionEditorData(source);
		}

		@Override
		public CollectionEditorData[] newArray(final int size)
		{
			return new CollectionEditorData[size];
		}
	};

	// POD
	private final long itemId;
	/**
	 * Defaults for a fresh object; the DBItem constructor overwrites all three.
	 */
	private boolean isClass = false;
	private String title; // raw title, may be null or empty; see #getTitle for the displayed one
	private Visibility visibility = Visibility.JUST_ME;

	// Construct
	private CollectionEditorData(final long itemId)
	{
		this.itemId = itemId;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags)
	{
		// The field order here must match the Parcel constructor, which reads an int, a long, a
		// string and a serializable, in that order.
		dest.writeInt(isClass() ? 1 : 0);
		dest.writeLong(getItemId());
		dest.writeString(getTitleRaw()); // raw title
		dest.writeSerializable(getVisibility());
	}

	private CollectionEditorData(final Parcel source)
	{
		isClass = source.readInt() != 0;
		itemId = source.readLong();
		title = source.readString(); // raw title
		final Visibility visibility = (Visibility)source.readSerializable();
		// A missing visibility falls back to JUST_ME, the same default that a fresh object has.
		this.visibility = (null != visibility) ? visibility : Visibility.JUST_ME;
	}

	public CollectionEditorData(final DBItem item)
	{
		this(item.getId());
		Assert.debug(item.getType().isCollection(), "Collection expected, got %s", item);

		// Only the CLASS type counts as a class; both folder types read as false.
		setClass(BrbkItemType.CLASS == item.getType());
		setTitle(item.getTitle());
		setVisibility(Visibility.fromReadAccess(item.getReadAccess()));
	}

	// Properties
	public long getItemId()
	{
		return itemId;
	}

	public BrbkItemType getItemType(final BrbkItemType type)
	{
		// A class always yields CLASS. For a non-class, a FOLDER_FEATURED argument stays
		// FOLDER_FEATURED, and any other argument becomes FOLDER_NORMAL.
		return isClass() ? BrbkItemType.CLASS : (BrbkItemType.FOLDER_FEATURED == type ? BrbkItemType.FOLDER_FEATURED : BrbkItemType.FOLDER_NORMAL);
	}

	public ReadAccess getReadAccess()
	{
		return getVisibility().toReadAccess(isClass());
	}

	public String getTitle(final Context context)
	{
		// A null or empty stored title is shown as the default title.
		return Compare.stringIsEmpty(getTitleRaw()) ? getTitleDefault(context) : getTitleRaw();
	}

	private String getTitleRaw()
	{
		return title;
	}

	static String getTitleDefault(final Context context)
	{
		return context.getString(R.string.newFolder);
	}

	public void setTitle(final CharSequence title)
	{
		// Stores a String as it is and converts other text, such as an Editable, to a String, so
		// later edits to that text don't alter the stored value.
		if (title instanceof String)
		{
			this.title = (String)title;
		}
		else
		{
			this.title = (null != title) ? title.toString() : null;
		}
	}

	public Visibility getVisibility()
	{
		return visibility;
	}

	public void setVisibility(final Visibility visibility)
	{
		this.visibility = visibility;
	}

	// State, flow

	public boolean isChanged(final Context context, final DBItem item)
	{
		// Compares the displayed title, so an empty stored title matches an item whose title is
		// the default text. Example: if the id, title and visibility all match on a FOLDER_NORMAL
		// item, the result is isClass(), which is true only when the switch was turned on.
		if (getItemId() == item.getId() && Compare.objectsEqual(getTitle(context), item.getTitle()) && getVisibility() == Visibility.fromReadAccess(item.getReadAccess()))
		{
			switch (item.getType())
			{
				case CLASS:
					return !isClass();
				case FOLDER_FEATURED:
				case FOLDER_NORMAL:
					return isClass();
				default:
					Assert.debug(false, "Collection expected, got %s", item);
					return true;
			}
		}
		return true;
	}

	public boolean isClass()
	{
		return isClass;
	}

	public void setClass(final boolean isClass)
	{
		this.isClass = isClass;
	}
}
