/*
 * Fetches a micro-size thumbnail for one image id from the media store on whatever thread runs it,
 * then passes the position, the id and the bitmap to the listener. The listener is called even
 * when the fetch is skipped, and it then receives whatever the thumbnail field holds, which starts
 * as null.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Loads an album thumbnail and hands it to the listener.
 */
public class AlbumThumbnailRunnable implements Runnable {

    private static final String TAG = "AlbumImageReceiveRunnable";

    protected ContentResolver resolver;
    /**
     * -1 marks an unset position or id, and run skips the fetch while either one is still -1.
     */
    protected int position = -1;
    protected int imageId = -1;

    protected android.graphics.Bitmap thumbnail;
    protected BitmapCallback listener;

    public AlbumThumbnailRunnable(int position, ContentResolver contentResolver, int imageId, BitmapCallback listener) {
        resolver = contentResolver;
        this.position = position;
        this.imageId = imageId;
        this.listener = listener;
    }

    @Override
    public void run() {

        if (resolver != null && position != -1 && imageId != -1) {
            // Extract the thumbnail from the image's data
            thumbnail = MediaStore.Images.Thumbnails.getThumbnail(resolver, imageId,
                    MediaStore.Images.Thumbnails.MICRO_KIND, null);
        }
        
        if(listener != null) {
            listener.onImageReady(position, imageId, thumbnail);
        }
    }

}
