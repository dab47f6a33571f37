/*
 * A card for one advertorial item, inflated from the adv_small_img_top layout, holding a title of
 * up to two lines, a body of up to three lines and a picture. The picture is sized in the
 * constructor to half the screen width less a margin on each side, with a 143:91 shape. setData,
 * from DataReceiver, fills the texts and hands the photo URL to CustomImageView.
 */
package com.norvitix.android.ph.ui.advertorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.CustomImageView;

import unnamed.AdvertorialInfo;
import unnamed.DataReceiver;
import unnamed.ScreenUtils;

public class AdvImgTopView extends RelativeLayout implements DataReceiver {
	private TextView titleText, contentText;
	private CustomImageView image;
	private AdvertorialInfo data;
	
	/**
	 * Only the ratio of these two values matters, since they size the height from the width.
	 */
	private float referenceWidth = 143;
	private float referenceHeight = 91;
	
	public AdvImgTopView(Context context) {
		super(context);
		initViews();
	}
	public AdvImgTopView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public AdvImgTopView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }
	
	private void initViews(){
		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(this.getContext().LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.adv_small_img_top, this);
		
		titleText = (TextView)findViewById(R.id.adv_small_img_top_title);
		titleText.setMaxLines(2);
		contentText = (TextView)findViewById(R.id.adv_small_img_top_content);
		image = (CustomImageView)findViewById(R.id.adv_small_img_top_img);
		
		// On a 720 px screen with dip_5 at 10 px, for example, the width is 360 - 20 = 340 px and
		// the height is 340 * 91 / 143 = 216 px after truncation.
		int width = Math.round(ScreenUtils.getScreenWidth(this.getContext()))/2;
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
		
		// With null data the reference is still replaced, but the views are left unchanged.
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
