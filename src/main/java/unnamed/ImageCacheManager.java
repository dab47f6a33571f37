/*
 * Keeps decoded images in two memory-bounded LRU caches keyed by URI: one of
 * CountingBitmapDrawable holders and one of plain Bitmaps, each limited to one eighth of the
 * maximum heap, measured in kilobytes. A shared instance comes from getInstance. Evicting a holder
 * clears its cached flag, so code holding it can tell it has left the cache.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class ImageCacheManager {

    private static ImageCacheManager instance;
    public static int defaultCount = 3;

    private LruCache<String, CountingBitmapDrawable> holderCache;
    private LruCache<String, Bitmap> bitmapCache;

    private static final String TAG = "ImageCacheManager";

    /**
     * Creates the shared instance lazily on the first call, with no locking; the constructor stays
     * public, so other instances can exist beside it.
     */
    public static ImageCacheManager getInstance() {
        if (instance == null)
            instance = new ImageCacheManager();

        return instance;
    }

    public ImageCacheManager() {

        // One eighth of the maximum heap size, in kilobytes.
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / 8;

        holderCache = new LruCache<String, CountingBitmapDrawable>(cacheSize) {
            @Override
            protected void entryRemoved(boolean evicted, String key, CountingBitmapDrawable oldValue, CountingBitmapDrawable newValue) {
                onEntryRemoved(evicted, key, oldValue, newValue);
            }

            @Override
            protected int sizeOf(String key, CountingBitmapDrawable value) {
                return sizeOfHolder(key, value);
            }

            protected int sizeOfHolder(String key, CountingBitmapDrawable holder) {
                // The entry size is measured in kilobytes rather than number
                // of items.

                return holder.getBitmap() == null ? 0 : holder.getBitmap().getRowBytes() * holder.getBitmap().getHeight() / 1024;
            }

            protected void onEntryRemoved(boolean evicted, String key, CountingBitmapDrawable oldValue, CountingBitmapDrawable newValue) {

                // Marks an evicted holder as no longer cached.

                LogUtils.logDebug("LruCache evicted " + evicted + " key " + key +
                        " oldValue " + oldValue + " newValue " + newValue);

                // Only real evictions reset the flag; a removal or replacement through put arrives
                // with evicted false and leaves the holder marked as cached.
                if (evicted && (null != oldValue)) {
                    oldValue.setCached(false);

                    if (null != key) {
                        holderCache.remove(key);
                    }
                }
            }
        };

        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return sizeOfBitmap(key, value);
            }

            protected int sizeOfBitmap(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    public CountingBitmapDrawable getHolder(String uri) {

        // LruCache rejects null keys, so a null URI is answered as a miss instead.
        if (null == uri) {
            return null;
        }

        return holderCache.get(uri);
    }

    public void putHolder(String uri, CountingBitmapDrawable holder) {
        // A null URI or holder is silently ignored, since LruCache refuses null keys and values.
        if ((null != uri) && (holder != null))
            holderCache.put(uri, holder);
    }

    public void clear() {
        // evictAll reports each entry as evicted, so every holder is marked uncached; the bitmap
        // cache is left untouched.
        holderCache.evictAll();
    }

    public Bitmap getBitmap(String uri) {
        if (null == uri)
            return null;

        return bitmapCache.get(uri);
    }

    public void putBitmap(String uri, Bitmap bitmap) {
        if ((null != uri) && (bitmap != null))
            bitmapCache.put(uri, bitmap);
    }
}
