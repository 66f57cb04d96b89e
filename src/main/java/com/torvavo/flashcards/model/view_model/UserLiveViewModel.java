/*
 * Adds a live DBUser stream, queried through the cardset DAO by login, to the login stored by
 * UserViewModel. Its Factory builds this class directly and serves as the base factory for
 * subclasses that need the account stream.
 */
package com.torvavo.flashcards.model.view_model;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.entity.DBUser;

//Observing changes of the user's account
public class UserLiveViewModel extends UserViewModel
{
	private final LiveData<DBUser> user;


	protected UserLiveViewModel(final @NonNull String userLogin, final AppDB db)
	{
		super(userLogin);
		user = db.getDaoCardset().liveUser(userLogin);
	}


	public LiveData<DBUser> getUser()
	{
		return user;
	}


	public static class Factory extends UserViewModel.Factory
	{
		public Factory(final @NonNull String userLogin)
		{
			super(userLogin);
		}

		@SuppressWarnings("unchecked")
		@Override
		@NonNull
		public <T extends ViewModel> T create(final @NonNull Class<T> modelClass)
		{
			// Only an exact class match is built here; subclasses fail this check.
			if(modelClass == UserLiveViewModel.class)
				return (T)new UserLiveViewModel(userLogin, AppData.getInstance().getDB());
			else return super.create(modelClass);
		}
	}
}
