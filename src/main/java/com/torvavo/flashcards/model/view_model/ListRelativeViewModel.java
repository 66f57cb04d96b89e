/*
 * Provides one user's item list for a given ListType, plus the account stream inherited from
 * UserLiveViewModel. It keeps no state of its own; the list type only selects the DAO query in the
 * constructor.
 */
package com.torvavo.flashcards.model.view_model;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.raw.ListType;

public class ListRelativeViewModel extends UserItemsViewModel
{
	private ListRelativeViewModel(final @NonNull String userLogin, final ListType listType, final AppDB db)
	{
		super(userLogin, db.getDaoRelative().liveUserItemsListRelative(userLogin, listType), db);
	}


	/**
	 * Extends UserLiveViewModel.Factory, so a request for any other class goes to that factory
	 * first.
	 */
	public static class Factory extends UserLiveViewModel.Factory
	{
		private final ListType listType;

		public Factory(final @NonNull String userLogin, final ListType listType)
		{
			super(userLogin);
			this.listType = listType;
		}

		@SuppressWarnings("unchecked")
		@Override
		@NonNull
		public <T extends ViewModel> T create(final @NonNull Class<T> modelClass)
		{
			if(modelClass == ListRelativeViewModel.class)
				return (T)new ListRelativeViewModel(userLogin, listType, AppData.getInstance().getDB());
			else return super.create(modelClass);
		}
	}
}
