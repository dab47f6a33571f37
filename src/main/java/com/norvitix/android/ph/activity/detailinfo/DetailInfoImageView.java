/*
 * Builds a tappable media tile from an inflated layout. It shows a sampled image and, when a video
 * is set, a play icon. All three constructors go through initViews, so the child views exist
 * before setImagePath or setVideoPath is called. A tap opens the video in YouTube if a video path
 * was set, and otherwise opens DetailInfoImageActivity with the image address. extractYoutubeId
 * turns a YouTube URL into its 11-character video id.
 */
package com.norvitix.android.ph.activity.detailinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.CustomImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ImageCacheManager;
import unnamed.StringUtils;
import unnamed.YouTubeHelper;

public class DetailInfoImageView extends RelativeLayout {
	
	private String imagePath;
	private String videoPath;
	
	private CustomImageView customImageView;
	private ImageView playIcon;
	private RelativeLayout rootLayout;

	public DetailInfoImageView(Context context) {
		super(context);
		initViews();
	}
	
	public DetailInfoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public DetailInfoImageView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		
		initViews();
	}
	
	private void initViews() {
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.overview_detailinfo_imageview, this);
		
		rootLayout = (RelativeLayout) findViewById(R.id.overview_detailinfo_root);
		customImageView = (CustomImageView) findViewById(R.id.overview_detailinfo_img);
		playIcon = (ImageView) findViewById(R.id.overview_detailinfo_playicon);
		
		// The loaded callback only logs bitmap and container sizes; it changes no layout.
		customImageView.setCallback(new CustomImageView.ImageLoadCallback() {			
			@Override
			public void onLoadStart(String imageUrl) {
			}

			@Override
			public void onImageLoaded(Bitmap bitmap,String key) {
				if (bitmap != null) {
					int bHeight = bitmap.getHeight();
					int bWidth = bitmap.getWidth();

					Log.v("", "CustomImageView bHeight " + bHeight);
					Log.v("", "CustomImageView bWidth " + bWidth);
					Log.v("", "CustomImageView imageGroupView " + rootLayout.getWidth() );
					
					float ta = rootLayout.getWidth() / bWidth;
					Log.v("", "CustomImageView ta " + ta);

					float ch = customImageView.getHeight();

					float h = bHeight * ta;
					
					Log.v("", "CustomImageView bHeight " + h);
				}
			}

			@Override
			public void onImageFailed(String errMsg) {
			}
		});
		
		customImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A video takes priority over the image; the YouTube intent is started for request
				// code 500.
				if (! StringUtils.isBlank(videoPath)) {
					Intent i = YouTubeHelper.createVideoIntent((Activity) getContext(), "YOUR_YOUTUBE_API_KEY",
							videoPath, 0, true, false);
					((Activity) getContext()).startActivityForResult(i, 500);
				}
				else {
					Intent intent = new Intent((Activity) getContext(), DetailInfoImageActivity.class);
					intent.putExtra("IMAGE_URL", imagePath);
					((Activity) getContext()).startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * Stores the path for the tap handler before starting the sampled load.
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
		customImageView.loadImageWithSample(imagePath, true,ImageCacheManager.defaultCount);
	}
	
	public void setVideoPath(String videoUrl) {
		// Callers must pass a non-null value. An http URL is reduced to its id, which is empty if
		// no id is found, and any other text is kept as the id. The play icon is shown in both
		// cases.
		videoPath = videoUrl.startsWith("http") ? extractYoutubeId(videoUrl) : videoUrl;
		playIcon.setVisibility(View.VISIBLE);
	}
	
	public static String extractYoutubeId(String url){
		String youtubeId = "";
		
		if (url!= null && url.trim().length() > 0 && url.startsWith("http")) {
			String expression = "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
			Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(url);
			
			if (matcher.matches()) {
				String groupId = matcher.group(7);
				
				// Only an 11-character match is accepted; anything else returns "", as does null,
				// blank or non-http input.
				if (groupId != null && groupId.length() == 11) {
					youtubeId = groupId;
				}
			}
		}
		
		return youtubeId;
	}
}
