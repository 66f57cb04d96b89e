/*
 * Applies an UpdateHandler to one user-item record in the background, without a wrapping
 * transaction, and then runs an optional completion callback on the UI thread. Each execute
 * overload constructs and starts the task, either from an explicit login and item id or from an
 * already loaded DBUserItemExtendedBase. performBusinessLogic passes these to the general DAO's
 * updateUserItem, and onPostExecute fires the callback if one was given.
 */
package com.torvavo.flashcards.model.storage.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.dao.UpdateHandler;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.relative.DBUserItemExtendedBase;

@WorkerThread
public class DBTaskUpdateUserItem extends DBTask<Void> {
    private final CompletionHandlerVoid completionHandler;
    private final long itemId;
    private final UpdateHandler<DBUserItem> updateHandler;
    private final String userLogin;

    @UiThread
    private DBTaskUpdateUserItem(@NonNull String userLogin, long itemId,
                                 @NonNull UpdateHandler<DBUserItem> updateHandler,
                                 @Nullable CompletionHandlerVoid completionHandler) {
        // false makes DBTask call performBusinessLogic directly, so there is no transaction and
        // DBTask does not catch exceptions from the DAO.
        super(false);
        this.completionHandler = completionHandler;
        this.itemId = itemId;
        this.updateHandler = updateHandler;
        this.userLogin = userLogin;
    }

    @UiThread
    @NonNull
    public static DBTaskUpdateUserItem execute(@NonNull String userLogin, long itemId,
                                               @NonNull UpdateHandler<DBUserItem> updateHandler,
                                               @Nullable CompletionHandlerVoid completionHandler) {
        DBTaskUpdateUserItem task = new DBTaskUpdateUserItem(userLogin, itemId, updateHandler, completionHandler);
        task.execute();
        return task;
    }

    @UiThread
    @NonNull
    public static DBTaskUpdateUserItem execute(@NonNull DBUserItemExtendedBase uiExt,
                                               @NonNull UpdateHandler<DBUserItem> updateHandler,
                                               @Nullable CompletionHandlerVoid completionHandler) {
        // Takes the login and item id from the given object when execute is called on the UI
        // thread, so later changes to that object do not affect the task.
        return execute(uiExt.getUserLogin(), uiExt.getItemId(), updateHandler, completionHandler);
    }

    @UiThread
    @NonNull
    public static DBTaskUpdateUserItem execute(@NonNull String userLogin, long itemId,
                                               @NonNull UpdateHandler<DBUserItem> updateHandler) {
        // The null completion handler is skipped in onPostExecute.
        return execute(userLogin, itemId, updateHandler, null);
    }

    @UiThread
    @NonNull
    public static DBTaskUpdateUserItem execute(@NonNull DBUserItemExtendedBase uiExt,
                                               @NonNull UpdateHandler<DBUserItem> updateHandler) {
        // Delegates to the overload above with no callback.
        return execute(uiExt, updateHandler, null);
    }

    // DBTask

    @Override
    @WorkerThread
    protected Void performBusinessLogic(AppDB db) {
        //noinspection ConstantConditions
        db.getDaoGeneral().updateUserItem(userLogin, itemId, updateHandler);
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
