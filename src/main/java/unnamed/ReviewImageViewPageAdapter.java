/*
 * Pages through a list of photos, giving each page an ImageView whose bitmap is loaded at half the
 * screen width and height. It keeps up to four decoded bitmaps in two parallel lists keyed by each
 * photo's local path, oldest first. When a view is reused, the bitmap its tag points to is
 * recycled and dropped from the cache. getItemPosition always returns POSITION_NONE, so
 * notifyDataSetChanged after removeItem rebuilds every page.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gt.snssharinglibrary.util.LogController;

import java.util.ArrayList;
import java.util.List;

/**
 *  图片浏览器
 */
public class ReviewImageViewPageAdapter extends PagerAdapter {

    private Context context;
    private List<Photo> items;
    int width;
    int height;
    /**
     * Sets both the number of view slots and the maximum number of cached bitmaps.
     */
    private final int cacheSize = 4;
    private ImageView[] views = new ImageView[cacheSize];
    /**
     * cachedKeys[i] is the local path for cachedBitmaps[i]; index 0 is the oldest entry.
     */
    private List<String> cachedKeys = new ArrayList<String>();
    private List<Bitmap> cachedBitmaps = new ArrayList<Bitmap>();
    
    public ReviewImageViewPageAdapter(Context context, List<Photo> items) {
		super();
		this.items = items;
		this.context = context;
		width = ScreenUtils.getScreenWidth(this.context);
		height = ScreenUtils.getScreenHeight(this.context);
	}
	
    private void log(String str){
		LogController.log("ReviewImageViewPageAdapter >>> "+str);
    }
    
    @Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

    /**
     * 移去view
     */
	@Override
	public void destroyItem(ViewGroup container, int position, Object obj) {
    	container.removeView((View) obj);
	}
	
	public Photo removeItem(int pos){
		Photo p = items.remove(pos);
		notifyDataSetChanged();
		return p;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
    public Object instantiateItem(ViewGroup arg0, int arg1) {
       // Picks a slot by position modulo 4, so position 6 uses slot 2.
       int type = (int) (arg1%cacheSize);
       
       ImageView v = views[type];
		if (v == null) {
			v = new ImageView(context);
		}else{
			arg0.removeView(v);
		}
		v.setImageBitmap(null);
		
		// The tag holds the path this view last showed; that bitmap is recycled and removed from
		// the cache before the view takes a new one.
		if (v.getTag() != null&&v.getTag() instanceof String) {
			String key = (String)v.getTag();
			if ( cachedKeys.contains(key))
			{
				int index = cachedKeys.indexOf(key);
				cachedBitmaps.get(index).recycle();
				cachedBitmaps.remove(index);
				cachedKeys.remove(index);
			}
		}
		
		Photo p = items.get(arg1);
		Bitmap b = null;
		if (cachedKeys.contains(p.localPath)) {
			int i = cachedKeys.indexOf(p.localPath);
			b = cachedBitmaps.get(i);
			if (b != null) {
				log("position "+arg1+" Bitmap cached: "+b.getWidth()+"X"+b.getHeight());
			}
		}else{
			// When four bitmaps are held, the oldest one is removed from the cache before the new
			// one is added.
			if (cachedBitmaps.size()>= cacheSize) {
				cachedBitmaps.remove(0);
				cachedKeys.remove(0);
			}
			b = ReviewPhotoUtils.loadPhotoBitmapScaled(context, p, width/2, height/2);
			cachedBitmaps.add(b);
			cachedKeys.add(p.localPath);
			if (b!=null) {
				log("position "+arg1+" new Bitmap: "+b.getWidth()+"X"+b.getHeight());
			}
		}
		v.setImageBitmap(b);
		// Records the path so a later reuse of this view can find and free its bitmap.
		v.setTag(p.localPath);
        arg0.addView(v);
		return v;
    }

	@Override
	public void finishUpdate(View arg0) {
		
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
		
	}

	@Override
	public Parcelable saveState() {
		
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
		
	}
	
	@Override
	public int getItemPosition(Object object) {
		
		// Makes the pager treat every page as changed, so removed photos disappear after
		// notifyDataSetChanged.
		return POSITION_NONE;
	}
}
