/*
 * A full-width advertorial banner, inflated from the adv_top layout, with a title, a body of up to
 * three lines and a wide picture. The constructor sets the picture to the screen width minus a
 * margin on each side, keeping a 303:154 shape. It also moves the image's no-image placeholder to
 * the top and pads its parent by dip_15. setData, from DataReceiver, fills the views from an
 * AdvertorialInfo.
 */
package com.norvitix.android.ph.ui.advertorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.CustomImageView;

import unnamed.AdvertorialInfo;
import unnamed.DataReceiver;
import unnamed.ScreenUtils;

public class AdvTopView extends RelativeLayout implements DataReceiver {
	private TextView titleText, contentText;
	private CustomImageView image;
	private AdvertorialInfo data;
	
	/**
	 * Reference shape of the banner image; the height is derived from the width by this ratio.
	 */
	private float referenceWidth = 303;
	private float referenceHeight = 154;
	
	public AdvTopView(Context context) {
		super(context);
		initViews();
	}
	
	public AdvTopView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }
	
	private void initViews(){
		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(this.getContext().LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.adv_top, this);
		
		titleText = (TextView)findViewById(R.id.adv_top_title);
		contentText = (TextView)findViewById(R.id.adv_top_content);
		image = (CustomImageView)findViewById(R.id.adv_top_img);
		
		// Aligns the no-image placeholder to the top of its container, with dip_15 of padding
		// above it.
		image.getNoImgContainer().setGravity(Gravity.TOP);
		image.getNoImgParent().setPadding(0, Math.round(this.getResources().getDimension(R.dimen.dip_15)), 0, 0);
		
		// With a 1080 px screen and dip_5 at 15 px, the image becomes 1050 px wide and 1050 * 154
		// / 303 = 533 px high after truncation.
		int width = Math.round(ScreenUtils.getScreenWidth(this.getContext()));
		int imageOffset = Math.round(this.getResources().getDimension(R.dimen.dip_5));
		if(image != null){
			ViewGroup.LayoutParams params = image.getLayoutParams();
			params.width = width - (imageOffset*2);
			params.height = (int) (((width - (imageOffset*2)) * referenceHeight) / referenceWidth);
		}
	}
	
	@Override
	public void setData(AdvertorialInfo data) {
		this.data = data;
		
		// Null data is stored, but the views keep their previous content.
		if(this.data != null){
			if(titleText != null)
				titleText.setText(this.data.title);
			if(contentText != null){
				contentText.setMaxLines(3);
				contentText.setText(this.data.body);
			}
			if(image != null)
				image.loadImageUrl(this.data.doorPhoto);
		}
	}
}
