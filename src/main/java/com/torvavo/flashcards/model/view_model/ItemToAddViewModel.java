/*
 * Backs placing one item. The inherited list is the user's items of list type
 * LEARN_FILTER_COLLECTIONS, and a second stream tracks the record of the item being added. The id
 * is also kept as a plain long, so callers can read it without waiting for the LiveData to
 * deliver. Instances come from the nested Factory, which takes the database from the shared
 * AppData instance.
 */
package com.torvavo.flashcards.model.view_model;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.raw.ListType;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;

public class ItemToAddViewModel extends UserItemsViewModel
{
    private final long itemToAddId;
    private final LiveData<DBUserItemRelative>  uiExtToAdd;


    private ItemToAddViewModel(final @NonNull String userLogin, final long itemToAddId, final AppDB db)
    {
        // The list query does not depend on itemToAddId; only uiExtToAdd does.
        super(userLogin, db.getDaoRelative().liveUserItemsListRelative(userLogin, ListType.LEARN_FILTER_COLLECTIONS), db);
        this.itemToAddId = itemToAddId;

        uiExtToAdd = db.getDaoRelative().liveUserItemRelative(userLogin, itemToAddId);
    }


    public long getItemToAddId()
    {
        return itemToAddId;
    }

    public LiveData<DBUserItemRelative> getUiExtToAdd()
    {
        return uiExtToAdd;
    }


    public static class Factory extends UserViewModel.Factory
    {
        private final long itemToAddId;

        public Factory(final @NonNull String userLogin, final long itemToAddId)
        {
            super(userLogin);
            this.itemToAddId = itemToAddId;
        }

        @SuppressWarnings("unchecked")
        @Override
        public @NonNull <T extends ViewModel> T create(final @NonNull Class<T> modelClass)
        {
            if (modelClass == ItemToAddViewModel.class)
                return (T)new ItemToAddViewModel(userLogin, itemToAddId, AppData.getInstance().getDB());
            else return super.create(modelClass);
        }
    }
}
