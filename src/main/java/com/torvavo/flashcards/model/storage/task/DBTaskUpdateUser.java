/*
 * Applies an UpdateHandler to a user's record in the background, without a wrapping transaction,
 * and then runs an optional completion callback on the UI thread. The static execute methods build
 * and start the task. performBusinessLogic hands the login and the handler to the general DAO's
 * updateUser, and onPostExecute fires the callback if one was given.
 */
package com.torvavo.flashcards.model.storage.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.dao.UpdateHandler;
import com.torvavo.flashcards.model.storage.entity.DBUser;

@WorkerThread
public class DBTaskUpdateUser extends DBTask<Void> {
    private final CompletionHandlerVoid completionHandler;
    private final UpdateHandler<DBUser> updateHandler;
    private final String userLogin;

    // Constructor

    @UiThread
    private DBTaskUpdateUser(@NonNull String userLogin,
                             @NonNull UpdateHandler<DBUser> updateHandler,
                             @Nullable CompletionHandlerVoid completionHandler) {
        // false makes DBTask call performBusinessLogic directly, with no transaction and without
        // DBTask catching exceptions from the DAO.
        super(false);
        this.completionHandler = completionHandler;
        this.updateHandler = updateHandler;
        this.userLogin = userLogin;
    }

    // Public

    @UiThread
    @NonNull
    public static DBTaskUpdateUser execute(@NonNull String userLogin,
                                           @NonNull UpdateHandler<DBUser> updateHandler,
                                           @Nullable CompletionHandlerVoid completionHandler) {
        DBTaskUpdateUser task = new DBTaskUpdateUser(userLogin, updateHandler, completionHandler);
        task.execute();
        return task;
    }

    @UiThread
    @NonNull
    public static DBTaskUpdateUser execute(@NonNull String userLogin,
                                           @NonNull UpdateHandler<DBUser> updateHandler) {
        // The null completion handler is skipped in onPostExecute.
        return execute(userLogin, updateHandler, null);
    }

    // DBTask

    @Override
    @WorkerThread
    protected Void performBusinessLogic(AppDB db) {
        //noinspection ConstantConditions
        db.getDaoGeneral().updateUser(userLogin, updateHandler);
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
