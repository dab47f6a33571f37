/*
 * Wraps a bitmap in a drawable that counts how many displays and caches hold it, and recycles the
 * bitmap once none do. Each setInUse or setCached call changes its counter under the object lock,
 * then runs recycleIfUnused. That check acts only after the drawable has been displayed at least
 * once. Counts may drop below zero, so the check uses <= 0.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;

public class CountingBitmapDrawable extends BitmapDrawable
{
    static final String LOG_TAG = "CountingBitmapDrawable";

    private int cacheCount = 0;
    private int displayCount = 0;
    /**
     * Set on the first display and never cleared, so a bitmap that was cached and evicted without
     * being shown is not recycled.
     */
    private boolean everInUse;
    private String key;

    public CountingBitmapDrawable(Resources res, Bitmap bitmap, String key)
    {
        super(res, bitmap);
        this.key = key;
    }

    public void setInUse(boolean inUse)
    {
        synchronized(this){
            if (inUse) {
                displayCount++;
                everInUse = true;
            } else {
                displayCount--;
            }
        }

        recycleIfUnused();
    }

    public void setCached(boolean cache)
    {
        synchronized(this){
            if (cache) {
                cacheCount++;
            } else {
                cacheCount--;
            }
        }

        recycleIfUnused();
    }

    private synchronized void recycleIfUnused()
    {
        if (cacheCount <= 0 && displayCount <= 0 && everInUse && hasBitmap()) {
            Log.d(LOG_TAG, "No longer being used or cached so recycling. " + toString());
            // The bitmap is recycled only on API level 10 or lower; on newer levels this branch
            // only logs.
            if(android.os.Build.VERSION.SDK_INT <= 10)
            {
            	getBitmap().recycle();
            }            
        }
    }

    private synchronized boolean hasBitmap() {
        Bitmap b = getBitmap();
        return b != null && !b.isRecycled();
    }

    public int getCacheCount()
    {
        return cacheCount;
    }

    public int getDisplayCount()
    {
        return displayCount;
    }

    public boolean isEverInUse()
    {
        return everInUse;
    }

    public String getKey()
    {
        return key;
    }

}
