/*
 * A grid cell that inflates the index_icon layout into itself and shows one IndexIcon.
 * setIndexIcon stores the icon, starts loading its picture through ImageUtil, and fills in the
 * name. refresh can be called again later, for example after a language change, to redraw only the
 * name from the stored icon.
 */
package com.norvitix.android.ph.ui.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.ImageUtil;
import unnamed.IndexIcon;
import unnamed.StringUtils;

/**
 * One icon of the home page's icon grid: the icon's picture and its name.
 */
public class IndexIconView extends RelativeLayout {
    private ImageView iconImage;
    private TextView nameText;
    private IndexIcon indexIcon;

    public IndexIconView(Context context) {
        super(context);
        // The layout must contain indexicon_img and indexicon_text, or the two fields stay null.
        LayoutInflater.from(context).inflate(R.layout.index_icon, this);
        iconImage = (ImageView) findViewById(R.id.indexicon_img);
        nameText = (TextView) findViewById(R.id.indexicon_text);
    }

    /**
     * An icon without a picture URL (the blank icon that fills an odd column) loads nothing.
     */
    public void setIndexIcon(IndexIcon icon) {
        indexIcon = icon;
        // With no URL, the image view keeps whatever it already showed.
        if (icon != null && !StringUtils.isEmpty(icon.iconUrl)) {
            ImageUtil.loadImageInto(getContext(), iconImage, icon.iconUrl);
        }
        refresh();
    }

    /**
     * Shows the name in the current language.
     */
    public void refresh() {
        // A null icon leaves the name text as it was.
        if (indexIcon != null) {
            nameText.setText(indexIcon.getName());
        }
    }
}
