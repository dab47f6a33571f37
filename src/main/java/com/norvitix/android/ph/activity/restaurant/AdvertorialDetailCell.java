/*
 * Renders one AdvertorialItem as a block inflated from advertorial_detail_item: initViews looks up
 * the child views and registers an image-load callback, then setAdvertorialItem fills and reveals
 * only the sections whose source fields are non-empty. Article texts are turned from simple HTML
 * into plain text, the photo container is resized when the loaded image is wider in aspect than
 * the view, and the coupon and restaurant buttons launch other activities using the stored item.
 * The context must be an Activity, because the image callback and the button handlers cast it to
 * one.
 */
package com.norvitix.android.ph.activity.restaurant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.coupon.CouponDetailActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.ui.CustomImageView;

import java.util.HashMap;

import unnamed.AdvertorialItem;
import unnamed.GaManager;
import unnamed.Coupon;
import unnamed.LogUtils;
import unnamed.StringUtils;

public class AdvertorialDetailCell extends LinearLayout {

    private TextView header;
    private RelativeLayout photoContainer;
    private CustomImageView photo;
    private ImageView photoBackground;
    private ImageView photoShadow;
    private TextView article;
    private DetailCouponListCell couponList;
    private TextView restaurantDetailsButton;
    private TextView couponDetailsButton;
    private TextView mainTitle;
    private TextView mainBody;

    /**
     * Kept so the click handlers read ids from the item at click time; replaced on each non-null
     * setAdvertorialItem call.
     */
    private AdvertorialItem advertorialItem;

    public AdvertorialDetailCell(Context context) {
        super(context);
        initViews();
    }

    public AdvertorialDetailCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's views as children, which is what
        // lets the findViewById calls below find them.
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.advertorial_detail_item, this);

        header = (TextView) findViewById(R.id.advertorial_detail_item_header);
        photoContainer = (RelativeLayout) findViewById(R.id.advertorial_detail_item_photo_view);
        photoBackground = (ImageView) findViewById(R.id.advertorial_detail_item_photo_view_bg);
        photo = (CustomImageView) findViewById(R.id.advertorial_detail_item_photo);
        photoShadow = (ImageView) findViewById(R.id.advertorial_detail_item_photo_shadow);
        article = (TextView) findViewById(R.id.advertorial_detail_item_article);
        couponList = (DetailCouponListCell) findViewById(R.id.advertorial_detail_item_coupon);
        restaurantDetailsButton = (TextView) findViewById(R.id.advertorial_detail_item_btn_restaurant_details);
        couponDetailsButton = (TextView) findViewById(R.id.advertorial_detail_item_btn_coupons_details);
        mainTitle = (TextView) findViewById(R.id.advertorial_detail_item_main_title_b1);
        mainBody = (TextView) findViewById(R.id.advertorial_detail_item_main_body_b1);

        // The placeholder stays hidden until a load fails or yields a null bitmap.
        photo.getNoImgContainer().setVisibility(View.GONE);

        photo.setCallback(new CustomImageView.ImageLoadCallback() {

            @Override
            public void onLoadStart(String url) {
            }

            @Override
            public void onImageLoaded(Bitmap bmp, String url) {
                if (bmp != null) {
                    // Cross-multiplied form of bmpHeight/bmpWidth >= photoHeight/photoWidth, which
                    // avoids integer division; for example, a 400-wide, 800-high bitmap in a
                    // 1000-wide, 500-high view gives 800*1000 >= 500*400, so the container keeps
                    // its size and the image is fitted inside it.
                    if (bmp.getHeight() * photo.getWidth() >= photo.getHeight() * bmp.getWidth()) {
                        // container wider than image
                        Log.d("!!!!!!!", "img over large in vertical");
                        photo.getRealImage().setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        Log.d("!!!!!!!", "img over large in horizontal");
                        photo.getRealImage().setScaleType(ImageView.ScaleType.FIT_CENTER);
                        ViewGroup.LayoutParams params = photoContainer.getLayoutParams();
                        // Scales the container height to the display width at the bitmap's aspect
                        // ratio; for example, a 1080-pixel-wide display and an 800x400 bitmap give
                        // 1080*400/800 = 540.
                        int fitHeight = (int) ((double) (((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth() * bmp.getHeight()) / bmp.getWidth());
                        params.height = fitHeight;
                        // The background is hidden only in this branch; the taller-image branch
                        // leaves it as it was.
                        photoBackground.setVisibility(View.GONE);
                    }

                    photo.getNoImgContainer().setVisibility(View.GONE);
                } else {
                    // A null bitmap is handled like a failed load, showing the no-image
                    // placeholder.
                    photo.getNoImgContainer().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onImageFailed(String url) {
                photo.getNoImgContainer().setVisibility(View.VISIBLE);
            }
        });
    }

    public void setAdvertorialItem(AdvertorialItem item) {
        if (item != null) {
            LogUtils.logDebug("setAdvertorialItem >>> " + item);
            advertorialItem = item;
            // Each section is only ever revealed here, never hidden, so reusing a cell for an item
            // that lacks a field leaves the earlier item's section visible.
            if (!StringUtils.isEmpty(item.header)) {
                header.setText(item.header);
                header.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(item.logoImage)) {
                photo.loadImageUrl(item.logoImage);
                photoContainer.setVisibility(View.VISIBLE);
                photoShadow.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(item.mainBodyB1)) {
                // Both exact <br/> spellings become newlines before the regex strips every
                // remaining tag, non-greedily and across line breaks; for example,
                // "Hi<br/><b>there</b>" becomes "Hi\nthere". Other break forms, such as <br />,
                // are removed without leaving a newline.
                String output = item.mainBodyB1.replace("<br/>", "\n")
                        .replace("<BR/>", "\n")
                        .replaceAll("<(.|\n)*?>", "");

                article.setText(output);
                article.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(item.mainTitleB1)) {
                mainTitle.setText(item.mainTitleB1);
                mainTitle.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(item.mainBody)) {
                // Same conversion as for mainBodyB1, which goes to the article view; this text
                // goes to the mainBody view.
                String output = item.mainBody.replace("<br/>", "\n")
                        .replace("<BR/>", "\n")
                        .replaceAll("<(.|\n)*?>", "");

                mainBody.setText(output);
                mainBody.setVisibility(View.VISIBLE);
            }

            if (!StringUtils.isEmpty(item.couponId)) {
                couponDetailsButton.setVisibility(View.VISIBLE);
                couponDetailsButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (advertorialItem != null) {
                            // Only the coupon and chain ids are set on the new Coupon;
                            // CouponDetailActivity receives it under "coupon_detail", with
                            // is_my_coupon set to false and this class name as the navigation
                            // source.
                            Coupon coupon = new Coupon();
                            coupon.couponId = (advertorialItem.couponId);
                            coupon.chainId = (advertorialItem.chainId);

                            Intent intent = new Intent(getContext(), CouponDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("coupon_detail", coupon);
                            bundle.putBoolean("is_my_coupon", false);
                            bundle.putString("navigate_from", AdvertorialDetailCell.class.getName());
                            intent.putExtras(bundle);
                            ((Activity) getContext()).startActivity(intent);
                        }
                    }
                });
            }

            // A restaurant id takes precedence: the button opens that restaurant's overview, and
            // the chain branch below runs only when the restaurant id is empty.
            if (!StringUtils.isEmpty(item.restaurantId)) {
                restaurantDetailsButton.setVisibility(View.VISIBLE);
                restaurantDetailsButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (advertorialItem != null) {
                            // Both button branches send the same analytics event, with the
                            // restaurant id used for both POIID and ArtID.
                            HashMap<String, String> customMap = new HashMap<String, String>();
                            customMap.put("POIID", advertorialItem.restaurantId);
                            customMap.put("ChnID", advertorialItem.chainId);
                            customMap.put("ArtID", advertorialItem.restaurantId);
                            GaManager.getInstance().sendEvent(getContext(), "Special Listing Related", "or.hotnews.get-poi", customMap);

                            Intent intent = new Intent(getContext(), OverviewViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("poiId", advertorialItem.restaurantId);
                            intent.putExtras(bundle);
                            ((Activity) getContext()).startActivity(intent);
                        }
                    }
                });
            } else if (!StringUtils.isEmpty(item.chainId)) {
                restaurantDetailsButton.setVisibility(View.VISIBLE);
                restaurantDetailsButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (advertorialItem != null) {
                            HashMap<String, String> customMap = new HashMap<String, String>();
                            customMap.put("POIID", advertorialItem.restaurantId);
                            customMap.put("ChnID", advertorialItem.chainId);
                            customMap.put("ArtID", advertorialItem.restaurantId);
                            GaManager.getInstance().sendEvent(getContext(), "Special Listing Related", "or.hotnews.get-poi", customMap);

                            // With only a chain id, the button opens a search list filtered by a
                            // query fragment; for example, chainId "12" gives "&chain_id=12".
                            Intent intent = new Intent(getContext(), SearchResultListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("condition", "&chain_id=" + advertorialItem.chainId);
                            intent.putExtras(bundle);
                            ((Activity) getContext()).startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Called by the activity for the first cell, whose title is shown in the screen's subheader
     * instead.
     */
    public void hideHeader() {
        header.setVisibility(View.GONE);
    }
}
