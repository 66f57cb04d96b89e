/*
 * Three visibility choices shown in the editor, mapped to and from storage ReadAccess values.
 */
package com.torvavo.flashcards.screens.item_editor;

import com.torvavo.flashcards.model.storage.raw.ReadAccess;
import com.torvavo.flashcards.model.utils.Assert;

public enum Visibility
{
	PUBLIC, LINK, JUST_ME;

	public static Visibility fromReadAccess(final ReadAccess value)
	{
		// Approval variants fold into their plain choice. For example, PUBLIC_APPROVE reads as
		// PUBLIC, which toReadAccess turns back into ReadAccess.PUBLIC.
		switch(value)
		{
			case PUBLIC:
			case PUBLIC_APPROVE:
				return Visibility.PUBLIC;
			case LINK:
			case LINK_APPROVE:
				return Visibility.LINK;
			case AUTHOR:
				return Visibility.JUST_ME;
			default:
				Assert.debug(false, "Unexpected read access: %s", value);
				return Visibility.JUST_ME;
		}
	}

	public ReadAccess toReadAccess(final boolean forClass)
	{
		switch(this)
		{
			case PUBLIC:
				return ReadAccess.PUBLIC;
			case LINK:
				return ReadAccess.LINK;
			case JUST_ME:
				return ReadAccess.AUTHOR;
		}
		Assert.debug(false, "Unexpected visibility: %s", this);
		return ReadAccess.AUTHOR;
	}
}
