/*
 * Callback that receives a bitmap for a request id, with an error id.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onImageReady(int requestId, int errorId, Bitmap mImageBitmap);

}
