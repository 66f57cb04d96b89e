/*
 * Abstract base that pairs the user account stream with a list of item records. Each subclass
 * picks the DAO query that supplies the list and passes it to the package-private constructor.
 */
package com.torvavo.flashcards.model.view_model;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;

public abstract class UserItemsViewModel extends UserLiveViewModel
{
	private final LiveData<DBUserItemRelative[]> list;


	UserItemsViewModel(final @NonNull String userLogin, final LiveData<DBUserItemRelative[]> list, final AppDB db)
	{
		super(userLogin, db);
		this.list = list;
	}


	public LiveData<DBUserItemRelative[]> getList()
	{
		return list;
	}
}
