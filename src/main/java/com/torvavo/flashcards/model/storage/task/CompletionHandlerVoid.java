/*
 * No-argument callback that the update tasks call from onPostExecute, on the UI thread, once their
 * database work has finished.
 */
package com.torvavo.flashcards.model.storage.task;

public interface CompletionHandlerVoid {
    void onCompletion();
}
