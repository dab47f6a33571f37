/*
 * Runnable that fetches the image for a URL into a cache directory and hands the decoded Bitmap to
 * a callback. run() decodes an existing cached file when useCache is set. Otherwise it downloads
 * through ImageUtil.downloadToFile and decodes the written file. Null or empty URLs and failed
 * downloads report a null bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;

public class BitmapLoaderTask implements Runnable {

  protected String url;
  protected String cacheDir;
  protected Context context;
  protected BitmapLoadCallback callback;
  protected int requestCode;
  protected boolean useCache;

  public BitmapLoaderTask(Context context, String url, String cacheDir, BitmapLoadCallback callback, int requestCode, boolean useCache) {
    this.context = context;
    this.url = url;
    this.cacheDir = cacheDir;
    this.callback = callback;
    this.requestCode = requestCode;
    this.useCache = useCache;
  }

  @Override
  public void run() {
    Bitmap result = null;
    try {
      if (url == null) {
        notifyCallback(result, requestCode, url);
      } else if (url.equals("")) {
        notifyCallback(result, requestCode, url);
      } else {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String fileFullPath = cacheDir + fileName;
        
        LogUtils.logDebug("fileFullPath >>> " + fileFullPath);
        
        File file = new File(fileFullPath);
        
        LogUtils.logDebug("file.exists() >>> " + file.exists());
        
        // With useCache false, the download path is taken even when the file already exists.
        if (file.exists() && useCache) {
          result = BitmapFactoryInstrumentation.decodeFile(fileFullPath);
          notifyCallback(result, requestCode, url);
        } else {
          // else if it does not exist, download the file, store it, pass it
          // back
          if (!ImageUtil.downloadToFile(context, url, cacheDir, fileName)) {
            notifyCallback(result, requestCode, url);
          } else {
            result = BitmapFactoryInstrumentation.decodeFile(fileFullPath);
            notifyCallback(result, requestCode, url);
          }
        }
      }
    } catch (Exception e) {
      // If an exception is thrown before notifyCallback runs, the callback is never called.
      e.printStackTrace();
    }
  }

  private void notifyCallback(final Bitmap result, final int requestCode, final String url) {
    if (callback != null) callback.onBitmapLoaded(result, requestCode, url);
  }
}
