// Stands in for New Relic's AsyncTaskInstrumentation: a pass-through to AsyncTask.
package com.newrelic.agent.android.instrumentation;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class AsyncTaskInstrumentation {

	@SafeVarargs
	public static <P, Q, R> AsyncTask<P, Q, R> execute(AsyncTask<P, Q, R> task, P... params) {
		// New Relic's version also traces the task's run; this stub only starts it and records
		// nothing.
		return task.execute(params);
	}

	@SafeVarargs
	public static <P, Q, R> AsyncTask<P, Q, R> executeOnExecutor(AsyncTask<P, Q, R> task, Executor executor, P... params) {
		return task.executeOnExecutor(executor, params);
	}
}
