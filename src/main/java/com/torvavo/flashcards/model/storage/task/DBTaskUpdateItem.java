/*
 * Applies an UpdateHandler to one item of a user in the background, without a wrapping
 * transaction, and then runs an optional completion callback on the UI thread. Each static execute
 * method constructs the task and starts it. performBusinessLogic passes the login, the item id and
 * the handler to the general DAO's updateItem, and onPostExecute fires the callback.
 */
package com.torvavo.flashcards.model.storage.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.dao.UpdateHandler;
import com.torvavo.flashcards.model.storage.entity.DBItem;

@WorkerThread
public class DBTaskUpdateItem extends DBTask<Void> {
    private final CompletionHandlerVoid completionHandler;
    private final long itemId;
    private final UpdateHandler<DBItem> updateHandler;
    private final String userLogin;

    @UiThread
    private DBTaskUpdateItem(@NonNull String userLogin, long itemId,
                             @NonNull UpdateHandler<DBItem> updateHandler,
                             @Nullable CompletionHandlerVoid completionHandler) {
        // false makes DBTask call performBusinessLogic directly, so an exception from the DAO call
        // is not caught by DBTask.
        super(false);
        this.completionHandler = completionHandler;
        this.itemId = itemId;
        this.updateHandler = updateHandler;
        this.userLogin = userLogin;
    }

    @UiThread
    @NonNull
    public static DBTaskUpdateItem execute(@NonNull String userLogin, long itemId,
                                           @NonNull UpdateHandler<DBItem> updateHandler,
                                           @Nullable CompletionHandlerVoid completionHandler) {
        DBTaskUpdateItem task = new DBTaskUpdateItem(userLogin, itemId, updateHandler, completionHandler);
        task.execute();
        return task;
    }

    @UiThread
    @NonNull
    public static DBTaskUpdateItem execute(@NonNull String userLogin, long itemId,
                                           @NonNull UpdateHandler<DBItem> updateHandler) {
        // Passing null means no callback runs, which onPostExecute checks for.
        return execute(userLogin, itemId, updateHandler, null);
    }

    // DBTask

    @Override
    @WorkerThread
    protected Void performBusinessLogic(AppDB db) {
        //noinspection ConstantConditions
        db.getDaoGeneral().updateItem(userLogin, itemId, updateHandler);
        // Void tasks return null, which is what onPostExecute receives.
        return null;
    }

    // AsyncTask

    @UiThread
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (completionHandler != null) {
            completionHandler.onCompletion();
        }
    }

}
