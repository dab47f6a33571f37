/*
 * Renders one restaurant slide as a clickable banner. Each constructor inflates the layout and
 * finds the description text, photo and optional ranking-label views. bindRestaurant then fills
 * them from a SlidePage and SlideItem. A styled attribute read at inflation picks the photo's
 * no-image style. For slide type "2", the item's position picks a ranking icon.
 */
package com.norvitix.android.ph.ui.index;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gt.snssharinglibrary.util.LogController;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.CustomImageView;

import unnamed.AppConfig;
import unnamed.AppResources;
import unnamed.ImageCacheManager;
import unnamed.PageViewManager;
import unnamed.SlideItem;
import unnamed.SlidePage;

public class IndexTopRestaurantBanner extends IndexRestaurantBannerBase {
    private static final String logTag = "IndexTopRestaurantBanner";
    private TextView descText;
    private CustomImageView photoImage;
    private View topLabelSpace;
    private ImageView topLabelImage;

    public IndexTopRestaurantBanner(Context context) {
        super(context);
        initView(null);
    }

    public IndexTopRestaurantBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public IndexTopRestaurantBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    /**
     * Runs after super in every constructor. When attrs is null, as with the code-only
     * constructor, no styled attributes are read and the photo keeps its default no-image setup.
     */
    private void initView(AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.index_banner_top_restaurant, this);
        descText = (TextView) this.findViewById(R.id.index_banner_desc);
        topLabelSpace = this.findViewById(R.id.banner_top_label_space);
        View labelView = this.findViewById(R.id.banner_top_label);
        // If the label view is missing or is not an ImageView, topLabelImage stays null and
        // bindRestaurant skips the ranking icon.
        if (labelView instanceof ImageView) {
            topLabelImage = (ImageView) labelView;
        }

        Log.d(logTag, "init - text:" + descText.getText().toString());

        photoImage = (CustomImageView) this.findViewById(R.id.index_banner_photo);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.AttrIds.CustomImage);
            // Index 0 is read from the CustomImage attribute set. The value -1 means the attribute
            // was absent, so the no-image style is left alone.
            final int imgType = a.getInt(0, -1);
            if (imgType != -1) {
                final AppConfig.NoImageType noImageType = AppConfig.NoImageType.fromCode(imgType);
                // The style is applied through post, so it runs later from the view's message
                // queue rather than inside the constructor.
                post(new Runnable() {
                    public void run() {
                        photoImage.setNoImageStyle(noImageType);
                    }
                });
                if (this.isInEditMode()) {
                    post(new Runnable() {
                        @Override public void run() {
                            photoImage.setNoImageStyle(noImageType);
                        }
                    });
                }
            }
            photoImage.setupNoImageTextByXML(a);
            // The array is recycled only after setupNoImageTextByXML has read from it, because a
            // recycled TypedArray must not be used again.
            a.recycle();
        }
    }

    @Override
    public void bindRestaurant(SlidePage slidePage, final SlideItem slideItem) {

        // Each bind replaces the listener, so a click opens the most recently bound slideItem. The
        // context must be an Activity, or the cast throws on click.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PageViewManager.openPageFromSlideItem((Activity) getContext(), slideItem);
            }
        });
        LogController.log("Update Rest >>> " + slideItem.getName() + " " + slidePage.slideType);
        descText.setText(slideItem.getName());
        Log.d(logTag, "text:" + descText.getText().toString());
        photoImage.loadImageWithSample(slideItem.itemPhoto, false, ImageCacheManager.defaultCount);

        // A null slideType throws here and is caught, leaving the label views as they were.
        try {
            // slide type "2" shows the ranking label
            if (slidePage.slideType.equals("2")) {
                if (topLabelSpace != null)
                    topLabelSpace.setVisibility(VISIBLE);
                if (topLabelImage != null) {
                    // If itemPosition is null or not an integer, parseInt throws and position
                    // becomes -1, which matches no case.
                    int position = -1;
                    try {
                        position = Integer.parseInt(slideItem.itemPosition);
                    } catch (Exception ex) {
                        position = -1;
                    }
                    // The label is shown before its image is chosen. For "1" to "3" the matching
                    // indicator is set, for example "2" selects icon_top_restaurant_indicator_2.
                    // Any other value keeps whatever drawable the view already held.
                    topLabelImage.setVisibility(VISIBLE);
                    switch (position) {
                        case 1:
                            topLabelImage.setImageResource(R.drawable.icon_top_restaurant_indicator_1);
                            break;
                        case 2:
                            topLabelImage.setImageResource(R.drawable.icon_top_restaurant_indicator_2);
                            break;
                        case 3:
                            topLabelImage.setImageResource(R.drawable.icon_top_restaurant_indicator_3);
                            break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
