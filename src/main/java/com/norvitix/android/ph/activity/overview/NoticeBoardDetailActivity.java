/*
 * Shows one notice on its own screen. onCreate sets the layout through the framework base class,
 * finds the child views, reads a StringBundle from the intent extras under the key
 * "notice_board_detail" and then fills the views. bindViews must run before populateViews, and
 * notice must be set before it. When the extras are missing or hold another type, notice stays
 * null and the views keep their layout defaults.
 */
package com.norvitix.android.ph.activity.overview;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.restaurant.RestaurantDetailGallery;

import unnamed.StringBundle;

public class NoticeBoardDetailActivity
        extends AndroidProjectFrameworkActivity
{
    protected final String logTag = "NoticeBoardDetailActivity";
    private TextView titleView;
    private TextView dateView;
    private RestaurantDetailGallery galleryView;
    private TextView articleView;
    private TextView remarkView;
    private StringBundle notice;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState, R.layout.notice_board_detail, null);
        bindViews();
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            Parcelable p = extras.getParcelable("notice_board_detail");
            // The instanceof test also fails for a null result, so a missing key leaves notice
            // null.
            if (p instanceof StringBundle)
            {
                Log.d("NoticeBoardDetailActivity", "get it");
                this.notice = ((StringBundle) p);
            }
        }
        populateViews();
    }

    private void bindViews()
    {
        this.titleView = ((TextView) findViewById(R.id.notice_detail_title));
        this.dateView = ((TextView) findViewById(R.id.notice_detail_date));
        this.galleryView = ((RestaurantDetailGallery) findViewById(R.id.notice_detail_gallery));
        this.galleryView.setisEnlargeable(true);
        this.articleView = ((TextView) findViewById(R.id.notice_detail_article));
        this.remarkView = ((TextView) findViewById(R.id.notice_detail_remark));
    }

    private void populateViews()
    {
        if (this.notice != null)
        {
            // Title, date and article are taken from the bundle's city, country and state fields,
            // in that order.
            this.titleView.setText(this.notice.city);
            this.dateView.setText(this.notice.country);
            this.articleView.setText(this.notice.state);
            this.remarkView.setText(getResources().getString(R.string.restaurant_info_notice_board_remark));
            // The gallery is made visible only when noteList has at least one entry; otherwise it
            // keeps the visibility set in the layout.
            if ((this.notice.noteList != null) && (this.notice.noteList.size() != 0))
            {
                this.galleryView.showPhotos(this, this.notice.noteList);
                this.galleryView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void reload() {}
}
