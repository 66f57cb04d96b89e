/*
 * Supplies a user's inherited account stream and a live count of that user's purchases from the
 * general DAO. Both are queried once, when the Factory builds the view model.
 */
package com.torvavo.flashcards.model.view_model;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.AppDB;

public class SettingsViewModel extends UserLiveViewModel
{
	private LiveData<Integer> purchasesCount;


	private SettingsViewModel(final @NonNull String userLogin, final AppDB db)
	{
		super(userLogin, db);
		// getUserLogin() returns the login just passed to super, so the count belongs to the same
		// user as the account stream.
		purchasesCount = db.getDaoGeneral().livePurchasesCount(getUserLogin());
	}


	public LiveData<Integer> getPurchasesCount()
	{
		return purchasesCount;
	}


	public static class Factory extends UserLiveViewModel.Factory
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
			if(modelClass == SettingsViewModel.class)
				return (T)new SettingsViewModel(userLogin, AppData.getInstance().getDB());
			else return super.create(modelClass);
		}
	}
}
