/*
 * Runs the whole load in doInBackground from the fields set in the constructor; the execute
 * parameters are not read. The cache file name is the part of url after its last slash, joined to
 * cacheDir with no separator added, so cacheDir must end with one. Any exception is caught and
 * printed, and the callback then gets null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;

/**
 * AsyncTask form of BitmapLoaderTask: the image of url is read from cacheDir, downloaded there
 * first when it is missing or useCache is off, and decoded (at 1/sampleSize when scaled). The
 * callback gets the bitmap, or null on any failure, on the UI thread; a cancelled task calls
 * nothing.
 */
public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

	protected Context context;
	protected String url;
	protected String cacheDir;
	protected BitmapLoadCallback callback;
	protected int requestCode;
	protected boolean useCache;
	protected boolean scaled;
	protected int sampleSize;

	public ImageLoadTask(Context context, String url, String cacheDir, BitmapLoadCallback callback, int requestCode, boolean useCache) {
		// The short form turns scaling off and uses sample size 1, so the image is decoded at full
		// size.
		this(context, url, cacheDir, callback, requestCode, useCache, false, 1);
	}

	public ImageLoadTask(Context context, String url, String cacheDir, BitmapLoadCallback callback, int requestCode, boolean useCache, boolean scaled, int sampleSize) {
		this.context = context;
		this.url = url;
		this.cacheDir = cacheDir;
		this.callback = callback;
		this.requestCode = requestCode;
		this.useCache = useCache;
		this.scaled = scaled;
		this.sampleSize = sampleSize;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		try {
			if (StringUtils.isEmpty(url)) {
				return null;
			}
			String fileName = url.substring(url.lastIndexOf("/") + 1);
			String fileFullPath = cacheDir + fileName;
			// With useCache true and the file present, no download happens. With useCache false,
			// it downloads every time, whether or not the file exists. A failed download returns
			// null before any decoding.
			if (!(useCache && new File(fileFullPath).exists()) && !ImageUtil.downloadToFile(context, url, cacheDir, fileName)) {
				return null;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize is set only for scaled loads above 1. For example, 2 gives half the
			// width and height, a quarter of the pixels.
			if (scaled && sampleSize > 1) {
				options.inSampleSize = sampleSize;
			}
			return BitmapFactoryInstrumentation.decodeFile(fileFullPath, options);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		if (callback != null) {
			callback.onBitmapLoaded(result, requestCode, url);
		}
	}
}
