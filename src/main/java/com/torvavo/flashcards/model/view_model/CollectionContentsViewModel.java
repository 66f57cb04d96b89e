/*
 * Exposes one collection for a user. The inherited list holds the items the relative DAO returns
 * for the collection id, and a separate stream holds the collection's own record. Both queries are
 * built once in the private constructor, so an instance stays bound to one collection; another id
 * needs another Factory.
 */
package com.torvavo.flashcards.model.view_model;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;

public class CollectionContentsViewModel extends UserItemsViewModel
{
    private final LiveData<DBUserItemRelative> collection;


    private CollectionContentsViewModel(final @NonNull String userLogin, final long collectionId, final AppDB db)
    {
        super(userLogin, db.getDaoRelative().liveCollectionUserItemsRelative(userLogin, collectionId), db);
        collection = db.getDaoRelative().liveUserItemRelative(userLogin, collectionId);
    }


    public LiveData<DBUserItemRelative> getCollection()
    {
        return collection;
    }


    public static class Factory extends UserViewModel.Factory
    {
        private final long collectionId;

        public Factory(final @NonNull String userLogin, final long collectionId)
        {
            super(userLogin);
            this.collectionId = collectionId;
        }

        @SuppressWarnings("unchecked")
        @Override
        public @NonNull <T extends ViewModel> T create(final @NonNull Class<T> modelClass)
        {
            // Any other class falls through to the base factory, which has no collection id.
            if (modelClass == CollectionContentsViewModel.class)
                return (T)new CollectionContentsViewModel(userLogin, collectionId, AppData.getInstance().getDB());
            else return super.create(modelClass);
        }
    }
}
