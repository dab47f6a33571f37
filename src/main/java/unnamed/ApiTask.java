/*
 * Wraps one request in an AsyncTask run on the shared thread pool. sendPost stores the ApiRequest
 * and starts the task with the request's URL. doInBackground hands that URL to a fresh ApiGetTask
 * and copies back its timeout flag and timing. onPostExecute, on the UI thread, first logs the
 * timing to NetworkLogger and then calls the listener. If reset or releaseTaskData runs before
 * completion, the result is dropped but the timing is still logged.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.norvitix.android.ph.NorvitixApp;

/**
 * Runs one API request in the background and hands the outcome to its listener: a response body
 * (String) goes to onError(String), anything else (null, an exception) to onSuccess2(Object).
 * Kept raw so that the executors pass the URLs as a real String[].
 */
public class ApiTask extends AsyncTask {
	private static final String LOG_TAG = "ORAPITask";

	private ResultListener listener;

	ApiRequest apiRequest;
	boolean signatureDisabled = false;
	boolean noNetwork = false;
	boolean networkUnavailable = false;
	boolean timedOut = false;

	// Timing of the last request, as ApiGetTask and MultipartUploadTask name it
	String finishTime, loadedUrl, loadDuration;
	String requestUrl, responseTime, responseUrl, responseDuration;

	public ApiTask(ResultListener pListener) {
		listener = pListener;
	}

	// The flag and the context are accepted for the callers; the task does not need them
	public ApiTask(ResultListener pListener, boolean flag, Context cxt) {
		this(pListener);
	}

	public void sendPost(ApiRequest request) {
		sendPost("POST", request);
	}

	/**
	 * Whatever the method, the URL from buildUrl is the only parameter handed to the task.
	 */
	public void sendPost(String method, ApiRequest request) {
		apiRequest = request;
		executeAsync(request.buildUrl());
	}

	public void send(String method, ApiRequest request) {
		sendPost(method, request);
	}

	public void setParams(ApiRequest request) {
		sendPost("POST", request);
	}

	public void setQuery(String query) {
		setParams(query);
	}

	/**
	 * Only logs the text. Unlike setParams(ApiRequest), it starts no request.
	 */
	public void setParams(String param) {
		LogUtils.logDebug(LOG_TAG + " >>> params=" + param);
	}

	public void reset() {
		listener = null;
	}

	public void releaseTaskData() {
		listener = null;
	}

	public void executeAsync(String pRequestUrl) {
		// An AsyncTask can be executed only once, so each request needs a new ApiTask. Tasks on
		// this executor may run side by side.
		AsyncTaskInstrumentation.executeOnExecutor(this, AsyncTask.THREAD_POOL_EXECUTOR, pRequestUrl);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return runRequest((String[]) params);
	}

	/**
	 * Signs the request and POSTs its query as ApiGetTask does.
	 */
	protected Object runRequest(String... params) {
		// The worker gets no listener and is called directly, so it runs on this background
		// thread. Only its return value and fields are used.
		ApiGetTask worker = new ApiGetTask(null);
		worker.apiRequest = apiRequest;
		worker.signatureDisabled = signatureDisabled;
		Object result = worker.runPostRequest(params);
		// Copied back here so onPostExecute, which runs on the UI thread after this returns, can
		// log them.
		timedOut = worker.timedOut;
		finishTime = worker.finishTime;
		loadedUrl = worker.loadedUrl;
		loadDuration = worker.loadDuration;
		return result;
	}

	protected Object doUpload(String... params) {
		return runRequest(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Timing is logged only when the worker recorded a finish time.
		if (finishTime != null) {
			NetworkLogger.getInstance(NorvitixApp.getAppContext()).logRequest(finishTime, loadedUrl, loadDuration);
		}
		if (responseTime != null) {
			NetworkLogger.getInstance(NorvitixApp.getAppContext()).logRequest(responseTime, responseUrl, responseDuration);
		}
		if (listener == null) {
			return;
		}
		// The body arrives in onError; a failure (null or an exception) in onSuccess2
		if (result instanceof String) {
			listener.onError((String) result);
		} else {
			listener.onSuccess2(result);
		}
	}
}
