/*
 * Renders one Review as a list cell: an avatar with level, a status icon, a title that may start
 * with a face icon, content limited to three lines, and a name line. bindReview is the entry
 * point. It calls setIcon before setTitle because setIcon only builds the pending span in
 * iconSpan, and setTitle consumes it by putting it before the title and then clearing it. Any
 * exception during binding is printed and swallowed, which can leave the cell partly filled.
 */
package com.norvitix.android.ph.activity.overview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.EllipsizingTextView;
import com.norvitix.android.ph.ui.ORUserAvatar;

import unnamed.AppConfig;
import unnamed.LanguageUtils;
import unnamed.PreferenceParser;
import unnamed.Review;
import unnamed.ReviewManager;
import unnamed.SettingsStore;
import unnamed.StringUtils;

public class OverviewReviewCell extends RelativeLayout
{
	protected ORUserAvatar avatar = null;
	protected EllipsizingTextView contentView = null;
	protected TextView nameView = null;
	protected TextView titleView = null;
	protected ImageView statusIcon = null;
	protected Review review = null;
	public boolean ellipsized = false;
	public boolean anonymous = false;
	/**
	 * Pending face icon. It is consumed only by a setTitle call with a non-empty title, so after
	 * an empty title it carries over to the next call.
	 */
	private SpannableString iconSpan =null;
	
	public OverviewReviewCell(Context context) {
		super(context);
		initViews();
	}

	public OverviewReviewCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public OverviewReviewCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}
	
	protected void initViews() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.overview_review_cell, this);
		avatar = (ORUserAvatar)findViewById(R.id.overview_review_cell_avatar);
		statusIcon = (ImageView)findViewById(R.id.overview_review_status);
		titleView = (TextView)findViewById(R.id.overview_review_title);
		contentView = (EllipsizingTextView)findViewById(R.id.overview_review_content);
		contentView.setMaxLines(3);
		nameView = (TextView)findViewById(R.id.overview_review_name);
		
		contentView.addListener(new EllipsizingTextView.EllipsizeListener() {

			@Override
			public void onEllipsizeChanged(boolean isEllipsized)
			{
				// When the text is ellipsized, the last five characters are replaced with "...".
				// For example, "abcdefghij" (10 characters) becomes "abcde...".
				if (isEllipsized) {
					// replace the last five characters with an ellipsis
					String currentString = contentView.getText().toString();
					int endOffset = currentString.length();
					String currentContent = currentString.substring(0, endOffset-5);
					String appendString = "...";
					currentContent += appendString;
					contentView.setText(currentContent);
				}
			}
		});
	}
	
	/**
	 * A null review leaves the cell untouched.
	 */
	public void bindReview(Review review, boolean useAlt) {
		try
		{
			if (review != null) {
				setUser(review.photoIcon, review.userGrade);
				// The face icon is built only when noScore is exactly "0".
				if (review.noScore.equals("0"))
				{
					setIcon(review.scoreSmile);
				}
				
				String nameLang1 = review.userName;
				String nameLang2 = review.userNameLang2;
				// Each name field fills in for the other when it is empty, so the language chosen
				// below still gets a name if either field is set.
				if (!StringUtils.isEmpty(nameLang1) && StringUtils.isEmpty(nameLang2)) {
					nameLang2 = nameLang1;
				}
				if (StringUtils.isEmpty(nameLang1) && !StringUtils.isEmpty(nameLang2)) {
					nameLang1 = nameLang2;
				}
				
				// useAlt selects the name line without the place name. The language setting picks
				// which name variant to show.
				if (useAlt) {
					if (!SettingsStore.isEnglish()) {
						setName(nameLang2, review.userGrade, review.submitTime);
					}else {
						setName(nameLang1, review.userGrade, review.submitTime);
					}
				}else {
					if (!SettingsStore.isEnglish()) {
						setName(nameLang2, review.userGrade, review.poiName,review.submitTime);
					}else {
						setName(nameLang1, review.userGrade, review.poiName,review.submitTime);
					}
				}
					
				boolean recommended = PreferenceParser.parseBooleanOrDefault(review.editorChoice, false);
				
				// A missing tasting flag becomes an empty status code, which setTitle treats as
				// having no status.
				String statusCode = review.isTastingEvent != null? ReviewManager.stripMarkup(review.isTastingEvent) : "";
				setTitle(ReviewManager.stripMarkup(review.title), recommended, statusCode);
				setContent(ReviewManager.stripMarkup(review.content));
				
				
				
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void setUser(String avatarUrl, String level){
		if(avatar != null)
		{
			avatar.setImageUrl(avatarUrl);
			avatar.setLevel(level);
		}
	}
	
	public void setTitle(String title, boolean recommended, String statusCode) {
		if (titleView != null) {
			// Cleared first because the icon and the title are appended below.
			titleView.setText("");
			// An empty code that is not this same literal still goes on to parseInt. The parse
			// fails and status stays -1, which leads to the same recommended-or-invisible choice
			// as the else branch.
			if(statusCode!=null&&statusCode!="")
			{
				int status=-1;
				try{
				  status=Integer.parseInt(statusCode);
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				// Status 1 takes precedence over the recommended flag. Outside the "hk" region the
				// icon stays visible but has no image.
				if(status==1)
				{
					statusIcon.setVisibility(VISIBLE);
					if("hk".equals(AppConfig.currentRegion))
					statusIcon.setImageResource(R.drawable.icon_free_try);
					else
						statusIcon.setImageBitmap(null);	
				}else if(recommended)
				{
					statusIcon.setVisibility(VISIBLE);
					statusIcon.setImageResource(R.drawable.icon_good2);
				}else
					statusIcon.setVisibility(INVISIBLE);	
			}
			else if(recommended)
			{

				statusIcon.setVisibility(VISIBLE);
				statusIcon.setImageResource(R.drawable.icon_good2);
			}
			else
				statusIcon.setVisibility(INVISIBLE);
			// With an empty title the view stays blank and iconSpan is kept.
			if (!StringUtils.isEmpty(title)) {
				if (iconSpan != null)
				{	titleView.append(iconSpan);
				}
				
				titleView.append(title.trim());
				iconSpan=null;
			}
		}
	}

	public void setContent(String content) {
		if (contentView != null) {

			if (!StringUtils.isEmpty(content)) {
				contentView.setText(content.trim());
			}
			else		
			{
				contentView.setText("");	
			}
		}
	}
	/**
	 * Builds the line as name, optional "(alias)", " @ " and place, then " | " and date. For
	 * example, "Name", "5", "Shop", "D" give "Name(5) @ Shop | D". With an empty alias the result
	 * is "Name @ Shop | D".
	 */
	public void setName(String operatorName, String alias, String poiName,String date) {
		String userAlias = "";
		userAlias += operatorName; 
		if (!StringUtils.isEmpty(alias)) {
			userAlias += "(" + alias + ")";
		}
		userAlias += " @ " + poiName;
		userAlias += " | " + date;
		if (nameView != null) {
			nameView.setText(userAlias);
		}
	}

	/**
	 * Same format without the " @ place" part: "Name(5) | D".
	 */
	public void setName(String operatorName, String alias,String date) {
		String userAlias = "";
		userAlias += operatorName; 
		if (!StringUtils.isEmpty(alias)) {
			userAlias += "(" + alias + ")";
		}
		userAlias += " | " + date;
		if (nameView != null) {
			nameView.setText(userAlias);
		}
	}
	
	/**
	 * The codes "1", "0" and "-1" pick the smile, ok and cry drawables, placed on a one-space
	 * string through an ImageSpan. Any other value leaves iconSpan as it was. Bounds are set to
	 * the intrinsic size because an ImageSpan draws its drawable within those bounds.
	 */
	public void setIcon(String iconValue)
	{	
		if (!StringUtils.isEmpty(iconValue))
		{
			if (iconValue.equals("1")){
				iconSpan=new SpannableString(" ") ;
				Drawable d = null;
				d=getResources().getDrawable(LanguageUtils.pickByLanguage(R.drawable.icon_smile,R.drawable.icon_smile));
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				ImageSpan iconImage = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
				iconSpan.setSpan(iconImage, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else if(iconValue.equals("0")){
				iconSpan=new SpannableString(" ") ;
				 Drawable d = null;
				d=getResources().getDrawable(LanguageUtils.pickByLanguage(R.drawable.icon_ok,R.drawable.icon_ok));
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				ImageSpan iconImage = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
				iconSpan.setSpan(iconImage, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else if (iconValue.equals("-1")){
				iconSpan=new SpannableString(" ") ;	
				Drawable d = null;
				d=getResources().getDrawable(LanguageUtils.pickByLanguage(R.drawable.icon_cry,R.drawable.icon_cry));
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				ImageSpan iconImage = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
				iconSpan.setSpan(iconImage, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}		
	}		
}
