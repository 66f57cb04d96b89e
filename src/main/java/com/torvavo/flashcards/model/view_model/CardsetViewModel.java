/*
 * Holds a user's cardset data as two LiveData streams from the cardset DAO, both created once in
 * the private constructor. The nested Factory passes the login and an optional item id to that
 * constructor. With no id, the general stream is the same object as the repeat stream, so
 * observers of either see the same updates.
 */
package com.torvavo.flashcards.model.view_model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;

public class CardsetViewModel extends UserViewModel
{
	private final LiveData<DBUserItemCardset> repeatUIExt, uiExt;


	private CardsetViewModel(final @NonNull String userLogin, final @Nullable Long itemId, final AppDB db)
	{
		super(userLogin);
		repeatUIExt = db.getDaoCardset().liveUserItemCardsetRepeat(userLogin);
		// A null itemId selects no particular cardset, so uiExt reuses repeatUIExt instead of
		// starting a second query.
		if(itemId != null)
			uiExt = db.getDaoCardset().liveUserItemCardset(userLogin, itemId);
		else uiExt = repeatUIExt;
	}


	@NonNull
	public LiveData<DBUserItemCardset> getRepeatUIExt()
	{
		return repeatUIExt;
	}

	@NonNull
	public LiveData<DBUserItemCardset> getUIExt()
	{
		return uiExt;
	}


	public static class Factory extends UserViewModel.Factory
	{
		private final Long itemId;

		public Factory(final @NonNull String userLogin, final @Nullable Long itemId)
		{
			super(userLogin);
			this.itemId = itemId;
		}

		@SuppressWarnings("unchecked")
		@Override
		@NonNull
		public <T extends ViewModel> T create(final @NonNull Class<T> modelClass)
		{
			if(modelClass == CardsetViewModel.class)
				return (T)new CardsetViewModel(userLogin, itemId, AppData.getInstance().getDB());
			else return super.create(modelClass);
		}
	}
}
