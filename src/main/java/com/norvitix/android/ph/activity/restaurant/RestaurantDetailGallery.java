/*
 * Horizontal photo pager with a row of page dots, sized across the screen width. Each showPhotos
 * call rebuilds the pager inside photoArea, creates one slide item and one dot per URL, highlights
 * the first dot and installs a page listener that moves the orange highlight as pages change.
 * currentPage is shared between setupViewPager, which resets it to 0, and that listener, which
 * tracks the selected page.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.DirectionalViewPager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.IndexManager;
import unnamed.PhotoPagerAdapter;
import unnamed.ScreenUtils;

public class RestaurantDetailGallery
  extends RelativeLayout
{
  private static final String TAG = "RestaurantDetailGallery";
  /**
   * Reference aspect ratio for the photo area; setupViewPager applies the same 640 and 396 as
   * literals.
   */
  private static final int BASE_WIDTH = 640;
  private static final int BASE_HEIGHT = 396;
  private RelativeLayout photoArea;
  private DirectionalViewPager viewPager;
  private LinearLayout dotArea;
  private PhotoPagerAdapter adapter;
  private int currentPage = 0;
  /**
   * Passed to each slide item when it is created.
   */
  private boolean enlargeable = false;
  
  public RestaurantDetailGallery(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initViews();
  }
  
  public RestaurantDetailGallery(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViews();
  }
  
  public RestaurantDetailGallery(Context context)
  {
    super(context);
    
    initViews();
  }
  
  private void initViews()
  {
    LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    inflater.inflate(R.layout.restaurant_detail_gallery, this);
    this.photoArea = ((RelativeLayout)findViewById(R.id.restaurant_detail_photo_area));
    this.dotArea = ((LinearLayout)findViewById(R.id.restaurant_detail_dot_area));
  }
  
  /**
   * Only slides built by a later showPhotos call see the new value, so it must be set before
   * showPhotos.
   */
  public void setisEnlargeable(boolean enlargeable)
  {
    this.enlargeable = enlargeable;
  }
  
  /**
   * Slides and dots are built only when dotArea exists, and the adapter goes to the pager that
   * setupViewPager just created.
   */
  public void showPhotos(Activity activity, List<String> photoUrls)
  {
    if (this.photoArea != null) {
      setupViewPager(activity);
    }
    List<Object> pageList = new ArrayList();
    IndexManager.getInstance().getSlideList(getContext());
    if (this.dotArea != null)
    {
      this.dotArea.removeAllViews();
      LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      for (String url : photoUrls)
      {
        RestaurantDetailSlidePhotoItem item = new RestaurantDetailSlidePhotoItem(getContext(), this.enlargeable);
        
        item.setPhotoUrl(url);
        pageList.add(item);
        addDot(activity, this.dotArea);
      }
      // The first page starts out selected, so its dot is set orange; the other dots keep the
      // image from the dot layout.
      if (this.dotArea.getChildCount() > 0) {
        ((ImageView)this.dotArea.getChildAt(0)).setImageResource(R.drawable.dot_small_orange);
      }
      this.adapter = new PhotoPagerAdapter(activity, pageList);
      this.viewPager.setAdapter(this.adapter);
      this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
      {
        public void onPageScrollStateChanged(int state) {}
        
        public void onPageScrolled(int arg0, float arg1, int arg2) {}
        
        // Example: moving from page 0 to page 2 greys dot 0, stores 2 and colours dot 2 orange;
        // the child-count checks skip any dot that does not exist.
        public void onPageSelected(int page)
        {
          Log.d("RestaurantDetailGallery", "onPageSelected:" + page + ":" + RestaurantDetailGallery.this.currentPage + ":" + RestaurantDetailGallery.this.dotArea.getChildCount());
          if (RestaurantDetailGallery.this.dotArea.getChildCount() > RestaurantDetailGallery.this.currentPage)
          {
            ImageView img = (ImageView)RestaurantDetailGallery.this.dotArea.getChildAt(RestaurantDetailGallery.this.currentPage);
            img.setImageResource(R.drawable.dot_small_grey);
            img.invalidate();
            Log.d("RestaurantDetailGallery", "invalidate");
          }
          RestaurantDetailGallery.this.currentPage = page;
          if (RestaurantDetailGallery.this.dotArea.getChildCount() > RestaurantDetailGallery.this.currentPage)
          {
            ImageView img = (ImageView)RestaurantDetailGallery.this.dotArea.getChildAt(RestaurantDetailGallery.this.currentPage);
            img.setImageResource(R.drawable.dot_small_orange);
            img.invalidate();
            Log.d("RestaurantDetailGallery", "invalidate");
          }
        }
      });
    }
  }
  
  /**
   * Replacing the old pager and resetting currentPage to 0 keeps the dot highlight aligned with
   * the new page list.
   */
  private void setupViewPager(Activity activity)
  {
    if (this.photoArea != null)
    {
      this.photoArea.removeAllViews();
      
      int screenWidth = ScreenUtils.getScreenWidth(getContext());
      
      // Keep the photo area at a 640:396 aspect ratio across the screen width.
      RelativeLayout.LayoutParams viewPagerLp = (RelativeLayout.LayoutParams)this.photoArea.getLayoutParams();
      viewPagerLp.width = screenWidth;
      // Example: a 1080-pixel-wide screen gives 1080 / 640 * 396 = 668.25, which the cast
      // truncates to 668.
      viewPagerLp.height = ((int)(1.0D * screenWidth / 640.0D * 396.0D));
      this.photoArea.setLayoutParams(viewPagerLp);
      
      this.viewPager = new DirectionalViewPager(activity);
      this.viewPager.setOrientation(DirectionalViewPager.HORIZONTAL);
      this.photoArea.addView(this.viewPager);
      this.currentPage = 0;
    }
  }
  
  /**
   * Each dot is inflated without a parent and given 5dip of padding on both sides, which spaces
   * the dots apart.
   */
  private void addDot(Activity activity, LinearLayout dotArea)
  {
    ImageView dotImg = (ImageView)activity.getLayoutInflater().inflate(R.layout.index_banner_dot, null);
    
    dotImg.setPadding((int)getContext().getResources().getDimension(R.dimen.dip_5), 0, (int)getContext().getResources().getDimension(R.dimen.dip_5), 0);
    dotArea.addView(dotImg);
  }
}
