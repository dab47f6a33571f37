/*
 * Shows the title strip of an overview screen: the item name, three count labels and a themed
 * background. onRestaurantDetailChanged and updateDetail both fill the counts from an ItemDetail
 * and choose the theme from detail.photo.getScore(). Without a photo, onRestaurantDetailChanged
 * falls back to the default background and colors the title by the status in modelLang1.
 * setTmpTitle can show a name before any detail arrives, and setPoiId does nothing here.
 */
package com.norvitix.android.ph.activity.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.ItemDetail;
import unnamed.StringUtils;

public class OverviewFaceNameView extends OverviewRelativeBaseView {
    private static final String TAG4 = "OverviewFaceNameView";
    private TextView titleText;
    private TextView smileCountText;
    private TextView okCountText;
    private TextView cryCountText;
    private RelativeLayout rootLayout;
    private ImageView awardIcon;

    /**
     * Each constructor inflates the layout through parseAttributes right after the superclass
     * constructor.
     */
    public OverviewFaceNameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
    }

    public OverviewFaceNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public OverviewFaceNameView(Context context) {
        super(context);
        parseAttributes(null);
    }

    /**
     * Inflates overview_face_name into this view and caches its children; the award icon starts
     * invisible.
     */
    @Override
    protected void parseAttributes(AttributeSet attrs) {
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.overview_face_name, this);
        rootLayout = (RelativeLayout) findViewById(R.id.overview_face_name_root);
        titleText = (TextView) findViewById(R.id.overview_face_name_title);
        smileCountText = (TextView) findViewById(R.id.overview_face_name_smilecount);
        okCountText = (TextView) findViewById(R.id.overview_face_name_okcount);
        cryCountText = (TextView) findViewById(R.id.overview_face_name_crycount);
        awardIcon = (ImageView) findViewById(R.id.overview_face_name_award);
        awardIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * A null detail is ignored. The name comes from the inherited restaurantDetail, while the
     * counts come from the argument: dimensionLang2 goes to the smile count, weightLang1 to the ok
     * count and weightLang2 to the cry count.
     */
    @Override
    protected void onRestaurantDetailChanged(ItemDetail detail) {
        if (detail != null) {
            setName(restaurantDetail.getDisplayName());
            setNumber(detail.dimensionLang2, detail.weightLang1, detail.weightLang2);
            if (detail.photo != null) {
                Log.d("rMSDetail", "rMSDetail theme " + detail.photo.getScore());
                setTheme(detail.photo.getScore());
            } else {
                rootLayout.setBackgroundResource(R.drawable.bg_restaurant_name);
                titleText.setTextAppearance(getContext(), R.style.styleBrown16);
            }

            // Set the title color from the restaurant status
            if (detail.modelLang1 != null && detail.photo == null) {
                setTitleColor(detail.modelLang1);
            }
        }
    }

    /**
     * Statuses "1" and "4" use the closed title color, any other status the normal one.
     */
    private void setTitleColor(String status) {
        if (!"1".equals(status) && !"4".equals(status)) {
            titleText.setTextColor(getResources().getColor(R.color.brown22));
        } else {
            titleText.setTextColor(getResources().getColor(R.color.closed_grey_title));
        }
    }

    public void setNumber(String smile, String ok, String cry) {
        if (smileCountText != null) {
            smileCountText.setText(smile);
        }
        if (okCountText != null) {
            okCountText.setText(ok);
        }
        if (cryCountText != null) {
            cryCountText.setText(cry);
        }
    }

    public void setName(String name) {
        if (titleText != null) {
            titleText.setText(name);
        }
    }

    @Override
    public void setPoiId(String _poiID) {}

    /**
     * An empty title is ignored, so it never replaces a name already shown.
     */
    public void setTmpTitle(String restaurantTitle) {
        if (!StringUtils.isEmpty(restaurantTitle)) {
            setName(restaurantTitle);
        }
    }
    /**
     * A score of 0 leaves the background and style untouched. Scores 201 to 204 pick one of four
     * backgrounds, and any other non-zero score uses the same background as 201; every non-zero
     * case uses the white title style. For example, 202 selects the rms2 background.
     */
    public void setTheme(int theme) {
        if (theme != 0) {
            switch (theme) {
                case 201:
                    rootLayout.setBackgroundResource(R.drawable.bg_restaurant_name_rms4);
                    titleText.setTextAppearance(getContext(), R.style.styleWhite27);
                    break;
                case 202:
                    rootLayout.setBackgroundResource(R.drawable.bg_restaurant_name_rms2);
                    titleText.setTextAppearance(getContext(), R.style.styleWhite27);
                    break;
                case 203:
                    rootLayout.setBackgroundResource(R.drawable.bg_restaurant_name_rms1);
                    titleText.setTextAppearance(getContext(), R.style.styleWhite27);
                    break;
                case 204:
                    rootLayout.setBackgroundResource(R.drawable.bg_restaurant_name_rms3);
                    titleText.setTextAppearance(getContext(), R.style.styleWhite27);
                    break;
                default:
                    rootLayout.setBackgroundResource(R.drawable.bg_restaurant_name_rms4);
                    titleText.setTextAppearance(getContext(), R.style.styleWhite27);
                    break;
            }
        }
    }

    /**
     * Unlike onRestaurantDetailChanged, this takes the name from the argument, and it leaves the
     * background and title color alone when photo is null.
     */
    public void updateDetail(ItemDetail detail) {
        if (detail != null) {
            setName(detail.getDisplayName());
            setNumber(detail.dimensionLang2, detail.weightLang1, detail.weightLang2);
            if (detail.photo != null) {
                Log.d("rMSDetail", "rMSDetail theme " + detail.photo.getScore());
                setTheme(detail.photo.getScore());
            }
        }
    }

}
