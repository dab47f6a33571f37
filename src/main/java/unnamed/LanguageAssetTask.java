/*
 * Runs SettingsStore.getRegions off the main thread and passes its list to the callback in
 * onPostExecute. A null callback means the regions are read but delivered nowhere.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

/**
 * Reads the regions of the bundled database (copied from the app's assets, table Region) in the
 * background and hands them to the callback on the main thread.
 */
public class LanguageAssetTask extends AsyncTask<Void, Void, List<ArrowCellListener>> {
	private ItemsLoadedCallback callback;

	public LanguageAssetTask(Context context, ItemsLoadedCallback callback) {
		this.callback = callback;
	}

	@Override
	protected List<ArrowCellListener> doInBackground(Void... params) {
		return SettingsStore.getRegions();
	}

	@Override
	protected void onPostExecute(List<ArrowCellListener> regions) {
		if (callback != null) {
			callback.onItemsLoaded(regions);
		}
	}
}
