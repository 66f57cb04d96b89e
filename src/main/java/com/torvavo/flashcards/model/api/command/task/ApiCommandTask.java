/*
 * Runs an ApiCommand on a background thread through AsyncTask and passes its Response to a
 * Delegate in onPostExecute, which AsyncTask runs on the main thread. Both static execute
 * overloads build a task and start it at once. The first wraps an already-built command. The
 * second defers building the command to CommandCreation.onCreate inside doInBackground. The
 * delegate is skipped when it is null or the task was cancelled.
 */
package com.torvavo.flashcards.model.api.command.task;

import android.os.AsyncTask;

import com.torvavo.flashcards.model.api.command.base.ApiCommand;
import com.torvavo.flashcards.model.api.command.base.Response;

public class ApiCommandTask<PAYLOAD> extends AsyncTask<Void, Void, Response<PAYLOAD>> {

	/**
	 * Captures the given command in a lambda, so it was built on the caller's thread and only its
	 * execute call runs in the background.
	 */
	public static <PAYLOAD> ApiCommandTask<PAYLOAD> execute(final ApiCommand<PAYLOAD> command, final Delegate<PAYLOAD> delegate)
	{
		final ApiCommandTask<PAYLOAD> apiCommandTask = new ApiCommandTask<>(() -> command, delegate);
		apiCommandTask.execute();
		return apiCommandTask;
	}

	public static <PAYLOAD> ApiCommandTask<PAYLOAD> execute(CommandCreation<PAYLOAD> creation, Delegate<PAYLOAD> delegate)
	{
		final ApiCommandTask<PAYLOAD> apiCommandTask = new ApiCommandTask<>(creation, delegate);
		apiCommandTask.execute();
		return apiCommandTask;
	}

	public interface CommandCreation<PAYLOAD> {
		ApiCommand<PAYLOAD> onCreate();
	}

	public interface Delegate<PAYLOAD> {
		void onFinished(ApiCommandTask<PAYLOAD> task, Response<PAYLOAD> aResponse);
	}

	private final CommandCreation<PAYLOAD> creation;
	private final Delegate<PAYLOAD> delegate;

	private ApiCommandTask(final CommandCreation<PAYLOAD> creation,
			final Delegate<PAYLOAD> delegate) {
		this.creation = creation;
		this.delegate = delegate;
	}

	@Override
	protected Response<PAYLOAD> doInBackground(Void... params) {
		// Both building and executing the command happen off the main thread here. The resulting
		// Response, including a null one, goes unchanged to onPostExecute.
		ApiCommand<PAYLOAD> command = creation.onCreate();
		return command.execute();
	}

	@Override
	protected void onPostExecute(Response<PAYLOAD> payloadResponse) {
		super.onPostExecute(payloadResponse);

		// A null delegate is allowed and simply means nobody is told the result.
		if(delegate != null && !isCancelled())
			delegate.onFinished(this, payloadResponse);
	}
}
