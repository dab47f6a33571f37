/*
 * Inflates a row layout into this RelativeLayout and keeps references to its title, description,
 * extra description, image and indicator views, which the public setters fill. setRMSListitemImage
 * starts loading the image, and the image view's callback shows the bitmap once it arrives, sized
 * against this view's current height. A theme id picks the background drawables and the text
 * style. Click listeners given to this view are passed on to the inner item layout, so the inner
 * layout is what receives taps.
 */
package com.norvitix.android.ph.activity.overview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.CustomImageView;

import unnamed.ImageCacheManager;
import unnamed.StringUtils;

public class OverviewRMSListitem extends RelativeLayout
{

    private TextView titleView = null;
    private TextView descView = null;
    private TextView extraDescView = null;
    private CustomImageView image = null;
    private Bitmap bitmap = null;
    private RelativeLayout itemLayout = null;
    private ImageView indicatorView = null;

    public OverviewRMSListitem(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    public OverviewRMSListitem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public OverviewRMSListitem(Context context)
    {
        super(context);
        initViews();
    }

    /**
     * All three constructors call this after super, so the inflated children become children of
     * this view and the lookups below depend on the ids in that layout.
     */
    private void initViews()
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.overview_info_rms_listitem, this);
        itemLayout = (RelativeLayout) findViewById(R.id.overview_info_rms_item);
        image = (CustomImageView) findViewById(R.id.overview_info_rms_item_img);
        titleView = (TextView) findViewById(R.id.overview_info_rms_item_title);
        descView = (TextView) findViewById(R.id.overview_info_rms_item_desc);
        indicatorView = (ImageView) findViewById(R.id.overview_info_rms_item_indicator_click);
        extraDescView = (TextView) findViewById(R.id.overview_info_rms_item_description);
        image.setCallback(new CustomImageView.ImageLoadCallback()
        {

            @Override
            public void onImageLoaded(Bitmap bitmapInput, String url)
            {
                if (bitmapInput != null)
                {
                    // The bitmap is scaled to this view's height to test for a non-empty size. For
                    // example, a view height of 120 and a 300x200 bitmap give a ratio of 0.6 and a
                    // width of 180. Before layout getHeight() is 0, so the width rounds to 0 and
                    // the bitmap is not shown.
                    float height = getHeight();
                    float ratio = height / bitmapInput.getHeight();
                    int width = Math.round(ratio * bitmapInput.getWidth());
                    // only show the image when the scaled size is not empty
                    if (width != 0 && Math.round(height) != 0)
                    {
                        // CENTER_CROP fills the image view and trims the overflow instead of
                        // letting the bitmap's own aspect ratio decide the shown size.
                        image.getRealImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
                        image.getRealImage().setImageBitmap(bitmapInput);
                    }
                }
            }

            @Override
            public void onImageFailed(String url)
            {

            }

            @Override
            public void onLoadStart(String url)
            {

            }

        });
        // Setting a listener, even an empty one, makes the layout clickable. The
        // setOnClickListener override below replaces it with a caller's listener.
        itemLayout.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
            }
        });
    }

    public void setRootBackgroundByThemeID(int themeID)
    {
        // Ids 201 to 204 select four drawable sets, with 202 and 204 sharing the grey text style.
        // Any other id falls back to the same look as 201.
        switch (themeID)
        {
            case 201:
                itemLayout.setBackgroundResource(R.drawable.bg_about_rms4);
                indicatorView.setBackgroundResource(R.drawable.ar_section_rms4);
                extraDescView.setTextAppearance(getContext(), R.style.styleOrange14_rmsitem);
                break;
            case 202:
                itemLayout.setBackgroundResource(R.drawable.bg_about_rms2);
                indicatorView.setBackgroundResource(R.drawable.ar_section_rms2);
                extraDescView.setTextAppearance(getContext(), R.style.styleGrey27_rmsitem);
                break;
            case 203:
                itemLayout.setBackgroundResource(R.drawable.bg_about_rms1);
                indicatorView.setBackgroundResource(R.drawable.ar_section_rms1);
                extraDescView.setTextAppearance(getContext(), R.style.styleBlue1_rmsitem);
                break;
            case 204:
                itemLayout.setBackgroundResource(R.drawable.bg_about_rms3);
                indicatorView.setBackgroundResource(R.drawable.ar_section_rms3);
                extraDescView.setTextAppearance(getContext(), R.style.styleGrey27_rmsitem);
                break;
            default:
                itemLayout.setBackgroundResource(R.drawable.bg_about_rms4);
                indicatorView.setBackgroundResource(R.drawable.ar_section_rms4);
                extraDescView.setTextAppearance(getContext(), R.style.styleOrange14_rmsitem);
                break;
        }
    }

    public void setRMSListitemTitle(String rms_item_txt)
    {
        // A null title leaves the previous text in place, which matters when a row is reused.
        if (titleView != null && rms_item_txt != null)
        {
            titleView.setText(rms_item_txt);
        }
    }

    public void setRMSListitemDesc(String rms_item_desc)
    {
        if (descView != null && rms_item_desc != null)
        {
            descView.setText(rms_item_desc);
        }
    }

    public void setRMSListitemImage(String rms_item_img_url)
    {
        // A blank URL starts no load, so any previously shown image stays.
        if (!StringUtils.isBlank(rms_item_img_url))
        {
            image.loadImageWithSample(rms_item_img_url, true, ImageCacheManager.defaultCount);
        }
    }

    /**
     * itemLayout is null until initViews runs, so a call made before then is ignored instead of
     * reaching the inner layout.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener)
    {
        if (itemLayout != null)
        {
            itemLayout.setOnClickListener(clickListener);
        }

    }

}
