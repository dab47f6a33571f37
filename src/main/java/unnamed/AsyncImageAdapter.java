/*
 * Adapter base class that holds a key-to-ImageView map and a Handler for subclasses to fill.
 * setImageIfTagMatches pauses the calling thread for 50 ms and then posts a task that looks up the
 * view and checks its tag. getItem forwards to getKey, so a subclass overriding getKey controls
 * both.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base adapter that posts loaded bitmaps to the image view registered for a
 * key, as long as that view's tag still matches the key.
 */
public class AsyncImageAdapter extends ArrayAdapter implements BitmapLoadCallback
{
	/**
	 * This class only reads this map, inside posted tasks, and never adds entries itself.
	 */
	protected Map<Integer, ImageView> imageViews = new HashMap<Integer, ImageView>();
	/**
	 * Must be non-null before setImageIfTagMatches runs, because post is called on it directly;
	 * this class never assigns it.
	 */
	protected Handler handler;

	@Override
    public Object getItem(int position) {
	    return getKey(position);
    }

	public AsyncImageAdapter(Context context, int textViewResourceId,
			List objects)
	{
		super(context, textViewResourceId, objects);

	}

	public AsyncImageAdapter(Context context, int textViewResourceId)
	{
		super(context, textViewResourceId);

	}

	public String getKey(int position)
	{
		return null;
	}

	/**
	 * The 50 ms sleep blocks whichever thread calls this. An interrupt is only printed, and the
	 * post still happens.
	 */
	protected void setImageIfTagMatches(final Integer key, final Bitmap bitmap)
	{
		try
		{
			Thread.sleep(50);
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		handler.post(new Runnable()
		{

			@Override
			public void run()
			{
				ImageView view = imageViews.get(key);
				if (view != null)
				{
					Object rawTag = view.getTag();

					// A recycled view that was rebound to another key before the task ran has a
					// different tag, so its bitmap is dropped; a null or non-Integer tag is
					// skipped too.
					if (rawTag instanceof Integer
							&& ((Integer) rawTag).intValue() == key)
					{
						view.setImageBitmap(bitmap);
					}
				}
			}
		});

	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
	    return null;
    }

	@Override
    public void onBitmapLoaded(Bitmap bitmap, int id, String tag)
    {
		
    }
}
