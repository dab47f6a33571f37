/*
 * A card for one advertorial item, inflated from the adv_small_img_bottom layout, with a title of
 * up to two lines, a body of up to three lines and a picture. The constructor sizes the picture to
 * half the screen width minus a margin on each side, keeping a 143:91 shape. setData, from
 * DataReceiver, then fills the texts and starts the image load.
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

public class AdvImgBottomView extends RelativeLayout implements DataReceiver {
	private TextView titleText, contentText;
	private CustomImageView image;
	private AdvertorialInfo data;
	
	/**
	 * Width and height of the reference shape; only their ratio is used.
	 */
	private float referenceWidth = 143;
	private float referenceHeight = 91;
	
	public AdvImgBottomView(Context context) {
		super(context);
		initViews();
	}
	public AdvImgBottomView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public AdvImgBottomView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }
	
	private void initViews(){
		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(this.getContext().LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.adv_small_img_bottom, this);
		
		titleText = (TextView)findViewById(R.id.adv_small_img_bottom_title);
		titleText.setMaxLines(2);
		contentText = (TextView)findViewById(R.id.adv_small_img_bottom_content);
		image = (CustomImageView)findViewById(R.id.adv_small_img_bottom_img);
		
		// Example: on a 1080 px screen with dip_5 at 15 px, the image is 540 - 30 = 510 px wide
		// and 510 * 91 / 143 = 324 px high after truncation.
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
		
		// A null item is stored, but the views keep whatever they showed before.
		if(this.data != null){
			if(titleText != null)
				titleText.setText(this.data.title);
			if(contentText != null){
				// The body is limited to three lines on every call, before the text is set.
				contentText.setMaxLines(3);
				contentText.setText(this.data.body);
			}
			if(image != null)
				image.loadImageUrl(this.data.doorPhoto);
		}
	}
}
