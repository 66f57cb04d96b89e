/*
 * Runs caller-supplied database code as a DBTask and reports the result back on the UI thread.
 * Each static execute overload builds a task, starts it at once and returns it. Void business
 * logic is adapted into the generic form by returning null, and one-argument completions are
 * wrapped into the two-argument CompletionHandlerTask. performBusinessLogic forwards the database
 * to the stored handler on the worker thread, and onPostExecute passes the task and its result to
 * the completion handler when one is set.
 */
package com.torvavo.flashcards.model.storage.task;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.torvavo.flashcards.model.storage.AppDB;

@WorkerThread
public class DBTaskRunnable<Result> extends DBTask<Result> {
    private final BusinessLogicHandlerGeneral<Result> businessLogicHandler;
    /**
     * Null only when the overload without a completion handler is used; onPostExecute checks for
     * that.
     */
    private final CompletionHandlerTask<Result> completionHandler;

    @UiThread
    private DBTaskRunnable(boolean runInTransaction,
                           @NonNull BusinessLogicHandlerGeneral<Result> businessLogicHandler,
                           @Nullable CompletionHandlerTask<Result> completionHandler) {
        super(runInTransaction);
        this.businessLogicHandler = businessLogicHandler;
        this.completionHandler = completionHandler;
    }

    @UiThread
    @NonNull
    public static <Result> DBTaskRunnable<Result> execute(boolean runInTransaction,
                                                         @NonNull BusinessLogicHandlerGeneral<Result> businessLogicHandler,
                                                         @NonNull CompletionHandlerTask<Result> completionHandler) {
        DBTaskRunnable<Result> task = new DBTaskRunnable<>(runInTransaction,
                businessLogicHandler, completionHandler);
        // Starts the AsyncTask with no parameters; an AsyncTask runs only once, so the returned
        // task cannot be started again.
        task.execute();
        return task;
    }

    @UiThread
    @NonNull
    public static <Result> DBTaskRunnable<Result> execute(boolean runInTransaction,
                                                         @NonNull BusinessLogicHandlerGeneral<Result> businessLogicHandler,
                                                         @NonNull CompletionHandlerGeneral<Result> completionHandler) {
        // Drops the task argument, so callers that need only the result can pass a one-argument
        // lambda.
        return execute(runInTransaction, businessLogicHandler, ((task, result) -> completionHandler.onCompletion(result)));
    }

    @UiThread
    @NonNull
    public static DBTaskRunnable<Void> execute(boolean runInTransaction,
                                               @NonNull BusinessLogicHandlerVoid businessLogicHandler,
                                               @NonNull CompletionHandlerVoid completionHandler) {
        // The casts make the lambdas target the generic handler types, which selects the
        // CompletionHandlerTask overload; the void business logic is turned into one that returns
        // null.
        return execute(runInTransaction, (BusinessLogicHandlerGeneral<Void>) db -> {
            businessLogicHandler.onPerform(db);
            return null;
        }, (DBTaskRunnable.CompletionHandlerTask<Void>) (task, result) -> completionHandler.onCompletion());
    }

    @UiThread
    @NonNull
    public static DBTaskRunnable<Void> execute(boolean runInTransaction,
                                               @NonNull BusinessLogicHandlerVoid businessLogicHandler) {
        // Built directly rather than through another overload because there is no completion
        // handler to adapt; the null is tolerated in onPostExecute.
        DBTaskRunnable<Void> task = new DBTaskRunnable<>(runInTransaction,
                (BusinessLogicHandlerGeneral<Void>) db -> {
                    businessLogicHandler.onPerform(db);
                    return null;
                }, null);
        task.execute();
        return task;
    }

    // DBTask

    @Override
    @WorkerThread
    protected Result performBusinessLogic(AppDB db) {
        return businessLogicHandler.onPerform(db);
    }

    // AsyncTask

    @UiThread
    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (completionHandler != null) {
            completionHandler.onCompletion(this, result);
        }
    }

    // Abstraction to implement

    public interface CompletionHandlerTask<Result> {
        @UiThread
        @MainThread
        void onCompletion(@NonNull DBTaskRunnable<Result> task, Result result);
    }

    public interface CompletionHandlerGeneral<Result> {
        @UiThread
        @MainThread
        void onCompletion(Result result);
    }

    public interface BusinessLogicHandlerVoid {
        @WorkerThread
        void onPerform(@NonNull AppDB db);
    }

    public interface BusinessLogicHandlerGeneral<Result> {
        @WorkerThread
        Result onPerform(@NonNull AppDB db);
    }

}
