/*
 * A composite view that shows a user's picture, loaded from a URL through CustomImageView, beside
 * a level badge taken from the app's drawables by name. setLevel hides the badge for level "0" and
 * when no drawable matches.
 */
package com.norvitix.android.ph.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;

import unnamed.LanguageUtils;

public class ORUserAvatar   extends RelativeLayout{
	private static final String TAG = "ORUserAvatar";
	private CustomImageView avatarImage;
	private ImageView levelImage;
	
	public ORUserAvatar(Context context) {
		super(context);
		initViews(null);
	}
	
	public ORUserAvatar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(attrs);
    }

    public ORUserAvatar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(attrs);
    }
    
	private void initViews(AttributeSet attrs){
		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(this.getContext().LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.or_user_avatar, this);
		
		avatarImage = (CustomImageView)findViewById(R.id.or_avatar_img_grid);
		levelImage = (ImageView)findViewById(R.id.or_avatar_img_lvl);
	}
	
	public void setImageUrl(String url){
		Log.d(TAG, "setImageUrl:" + url);
		
		avatarImage.loadImageUrl(url);
	}
	
	/**
	 * lvl must not be null, since equals is called on it. For "3", the names "icon_level3_2" and
	 * "icon_level3" both go to LanguageUtils.getRegionText, and its result is the name looked up.
	 */
	public void setLevel(String lvl){
		if(!lvl.equals("0")){
			Log.d(TAG, "setLevel:" + lvl);
			
			String img_name = "icon_level" + lvl;
			img_name = LanguageUtils.getRegionText(img_name + "_2", img_name);
			
			// getIdentifier returns 0 when the app's package has no drawable of that name, and
			// then the badge is hidden.
			int imgId = this.getContext().getResources().getIdentifier(img_name, "drawable", "com.norvitix.android.ph");
			
			if(imgId != 0){
				levelImage.setImageResource(imgId);
				levelImage.setVisibility(View.VISIBLE);
			}else{
				// INVISIBLE rather than GONE keeps the badge's space in the layout.
				levelImage.setVisibility(View.INVISIBLE);
			}
		}else{
			Log.d(TAG, "non-member user");
			levelImage.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Only forwards to RelativeLayout; the avatar adds nothing on focus changes.
	 */
	@Override
	public void dispatchWindowFocusChanged(boolean hasFocus) {
		super.dispatchWindowFocusChanged(hasFocus);
	}
}
