/*
 * Copies the strings passed to execute into a new list off the main thread, keeping their order,
 * and hands that list to the callback in onPostExecute. No strings give an empty list, and a null
 * callback drops the result.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Sample task of ExampleActivity: collects the strings it is given in the background and returns
 * them as one list to the callback on the main thread.
 */
public class ExampleAsyncTask extends AsyncTask<String, Void, List<String>> {
	private ListCallback callback;

	public ExampleAsyncTask(ListCallback callback) {
		this.callback = callback;
	}

	@Override
	protected List<String> doInBackground(String... params) {
		List<String> list = new ArrayList<String>();
		for (String param : params) {
			list.add(param);
		}
		return list;
	}

	@Override
	protected void onPostExecute(List<String> list) {
		if (callback != null) {
			callback.onResults(list);
		}
	}
}
