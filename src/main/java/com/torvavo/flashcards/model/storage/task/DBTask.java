/*
 * Base for one-shot database jobs built on AsyncTask. doInBackground fetches the app database from
 * the AppData singleton and hands it to the subclass's performBusinessLogic, inside a transaction
 * when one was requested. The result then goes to onPostExecute on the UI thread.
 */
package com.torvavo.flashcards.model.storage.task;

import android.os.AsyncTask;

import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.utils.Assert;

@WorkerThread
public abstract class DBTask<RESULT> extends AsyncTask<Void, Void, RESULT> {
    private final boolean runInTransaction;

    /**
     * Package-private, so only task classes in this package can extend it; AsyncTask instances are
     * meant to be created on the UI thread.
     */
    @UiThread
    DBTask(boolean runInTransaction) {
        this.runInTransaction = runInTransaction;
    }

    // AsyncTask

    @Override
    @WorkerThread
    protected RESULT doInBackground(Void... voids) {
        RESULT result;
        final AppDB db = AppData.getInstance().getDB();
        if (runInTransaction) {
            try {
                // An exception inside the transaction is reported through Assert.debug and turns
                // the result into null, so completion code can receive null; the branch without a
                // transaction catches nothing here.
                result = db.runInTransaction(() -> performBusinessLogic(db));
            } catch (Exception e) {
                result = null;
                Assert.debug(false, "Background exception: %s", e);
            }
        } else {
            result = performBusinessLogic(db);
        }
        return result;
    }

    // Abstraction to implement

    @WorkerThread
    protected abstract RESULT performBusinessLogic(AppDB db);
}
