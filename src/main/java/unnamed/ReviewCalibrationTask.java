/*
 * Calibrates one photo's rotation off the main thread, then reports its path on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * Writes the rotated upload copy of one review photo in the background
 * (ReviewPhotoUtils.calibrateImageRotation), then hands the photo's localPath to the callback.
 */
public class ReviewCalibrationTask extends AsyncTask<Void, Void, String> {

	private Photo photo;
	private StringCallback callback;

	public ReviewCalibrationTask(Photo photo, StringCallback callback) {
		this.photo = photo;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Void... params) {
		// Read before calibrating, so the callback gets the path the photo had when the task
		// started, whatever the call changes on the photo.
		String localPath = photo.localPath;
		ReviewPhotoUtils.calibrateImageRotation(photo);
		return localPath;
	}

	@Override
	protected void onPostExecute(String localPath) {
		if (callback != null) {
			callback.onResult(localPath);
		}
	}
}
