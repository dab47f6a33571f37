/*
 * Pages through a list of image URLs, creating one image view per page that loads its own URL, and
 * rebuilds every page when the list is replaced.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.norvitix.android.ph.activity.foodcard.FoodCardImageView;

import java.util.List;

public class FoodCardPagerAdapter extends PagerAdapter {

	private Context context = null;
	private List<String> imageUrls = null;

	public FoodCardPagerAdapter(Context context, List<String> imageUrls) {
		super();
		this.context = context;
		this.imageUrls = imageUrls;
	}

	public void setImageUrls(List<String> imageUrls) {
		this.imageUrls = imageUrls;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list must be non-null, here as in setImageUrls and the constructor, or getCount
		// throws.
		return imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is its own key object, because instantiateItem returns the view that it adds.
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		FoodCardImageView view = new FoodCardImageView(context);
		view.loadImage(imageUrls.get(position));
		((ViewPager) container).addView(view, 0);
		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes notifyDataSetChanged recreate pages that already exist, so
		// they show the current list.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

}
