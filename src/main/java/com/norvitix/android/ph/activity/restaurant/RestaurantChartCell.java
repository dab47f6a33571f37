/*
 * A list cell that shows a place's photo, its name and a rank badge. Every constructor inflates
 * the same layout into this view and caches the child views, so bind can be called on any
 * instance. bind fills the cell from a BilingualPlace and its rank. Rank 1 gets a dedicated image
 * with a set size, and every other rank gets a background image with the number as text.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.CustomImageView;

import unnamed.BilingualPlace;
import unnamed.ItemRecord;

public class RestaurantChartCell extends RelativeLayout {
    protected final String logTag = "RestaurantChartCell";

    protected CustomImageView photoView;
    protected ItemRecord restaurant;
    protected TextView nameText;
    protected ImageView batchImage;
    protected TextView batchText;
    protected String imageUrl = null;

    public RestaurantChartCell(Context context) {
        super(context);
        initViews();
    }

    public RestaurantChartCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RestaurantChartCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The layout is inflated with this view as the parent, and the children are then looked up
     * from it.
     */
    protected void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.restaurant_chart_restaurant, this);
        this.photoView = (CustomImageView) this.findViewById(R.id.restaurant_chart_img);
        this.batchImage = (ImageView) this.findViewById(R.id.restaurant_chart_batch_img);
        this.batchText = (TextView) this.findViewById(R.id.restaurant_chart_batch_text);
        this.nameText = (TextView) this.findViewById(R.id.restaurant_chart_text);
        // The placeholder shown when there is no image is centred horizontally and pushed down by
        // the dip_20 dimension.
        this.photoView.getNoImgContainer().setGravity(Gravity.CENTER_HORIZONTAL);
        this.photoView.getNoImgParent().setPadding(0, Math.round(this.getResources().getDimension(R.dimen.dip_20)), 0, 0);
    }

    public void bind(BilingualPlace restaurant, int index) {
        try {
            // The tag holds the bound place, or null, so click handlers can read it back from the
            // view.
            setTag(restaurant);

            // With no place, the image is cleared and the badge still shows the rank, while the
            // name keeps whatever text it had before.
            if (restaurant == null) {
                if (photoView != null) {
                    photoView.loadImageUrl(null);
                }
                setRankBadge(index);
                return;
            }

            if (this.nameText != null) {
                this.nameText.setText(restaurant.getDisplayName());
            }

            setRankBadge(index);

            Log.d(logTag, "loadImageFromUrl:" + restaurant.code + "|index:" + index);
            if (this.photoView != null) {
                // The place's code is passed as the image address to load.
                this.photoView.loadImageUrl(restaurant.code);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The badge follows the index as given, with rank 1 treated as the first place.
     */
    protected void setRankBadge(int index) {
        if (index == 1) {
            if (this.batchImage != null) {
                this.batchImage.setImageResource(R.drawable.icon_number_1);
                ViewGroup.LayoutParams params = this.batchImage.getLayoutParams();
                // The first-place icon is sized from the dip_34 and dip_42 dimensions by changing
                // the existing layout params in place.
                params.width =(int) this.getResources().getDimension(R.dimen.dip_34);
                params.height = (int) this.getResources().getDimension(R.dimen.dip_42);
            }
            if (this.batchText != null) {
                // The text is blanked because the first-place image already shows the rank.
                this.batchText.setText("");
            }
        } else {
            if (this.batchImage != null) {
                this.batchImage.setImageResource(R.drawable.icon_number_bg);
            }
            if (this.batchText != null) {
                // The number is drawn over the plain background. For example, index 5 shows "5".
                this.batchText.setText("" + index);
            }
        }
    }
}
