/*
 * Shows a read-only preview of a Review received as the "review" intent extra and, on
 * confirmation, uploads it as a chain of requests, one per photo. onCreate binds the views, starts
 * a user-info request and calls refreshViews, which fills the title, status icon, score cells and
 * detail cells. It also builds a WebView page from the review text, with emoticons and photo
 * blocks inlined as base64 images. The submit button leads through onSubmitClicked, sometimes
 * after a Facebook publish-permission request, to submitReview. Each server reply lands in
 * onError, which either sends the next photo or, after the last one, shows a success alert whose
 * result closes the activity; failures go to onSuccess2.
 */
package com.norvitix.android.ph.activity.review;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gt.snssharinglibrary.Config;
import com.gt.snssharinglibrary.service.SNSService;
import com.gt.snssharinglibrary.service.SNSServiceCallback;
import com.gt.snssharinglibrary.service.impl.FacebookService30Impl;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.ui.EllipsizingTextView;
import com.norvitix.android.ph.ui.ORUserAvatar;

import java.util.HashMap;

import unnamed.PopupLauncher;
import unnamed.StringUtils;
import unnamed.ScreenUtils;
import unnamed.LanguageUtils;
import unnamed.AppConfig;
import unnamed.PoiResponse;
import unnamed.ApiTask;
import unnamed.ResponseListener;
import unnamed.ReviewPhotoUtils;
import unnamed.ReviewManager;
import unnamed.SettingsStore;
import unnamed.Photo;
import unnamed.UserInfoResponse;
import unnamed.DataManager;
import unnamed.GaManager;
import unnamed.LoadingDialog2;
import unnamed.Review;

/**
 * Registers itself as the ResponseListener of every submit request, so each ReviewManager reply
 * for the upload chain comes back to this class's onError or onSuccess2.
 */
public class ReviewPreviewActivity extends AndroidProjectFrameworkActivity implements ResponseListener {

	private static final String TAG = "ReviewPreviewActivity";
	
	RelativeLayout mainLayout;
	/**
	 * Score rows; onCreate gives some of their labels two lines depending on region.
	 */
	ReviewPreviewScoreCell tasteCell;
	ReviewPreviewScoreCell envirCell;
	ReviewPreviewScoreCell serviceCell;
	ReviewPreviewScoreCell hygieneCell;
	ReviewPreviewScoreCell valueCell;
	/**
	 * Text rows that setCellContent hides whenever their content is empty.
	 */
	ReviewPreviewTextCell dateVisitCell;
	ReviewPreviewTextCell diningMethodCell;
	ReviewPreviewTextCell spendingCell;
	ReviewPreviewTextCell recommendDishCell;
	ReviewPreviewTextCell diningOfferCell;
	ReviewPreviewTextCell celebratingCell;
	ORUserAvatar avatar;
	TextView titleText;
	TextView titleDescText;
	ImageView statusIcon;
	WebView webView;
	TextView submitButton;
	TextView submitMessageText;
	LinearLayout scoresLayout;
	
	ImageButton overviewDetailButton;
	/**
	 * Collapsed title limited to two lines; titleText holds the full title and is shown instead
	 * while overviewExpanded is true.
	 */
	EllipsizingTextView titleEllipsis;
	
	/**
	 * Created anew by showUploadProgress each time progress is 0, then reused for the text of
	 * later photos.
	 */
	protected LoadingDialog2 loadingDialog;

	/**
	 * Null when the intent has no extras; the display methods check for that, but the submit path
	 * reads it directly.
	 */
	Review review;
	/**
	 * Set by submitCallback; while null, the byline falls back to review.userName and Facebook
	 * publishing is off.
	 */
	UserInfoResponse userProfile;
	
	// sns object
	private SNSService snsService;
	
	/**
	 * Request code passed to requestPublishPermission.
	 */
	private final int initialRequestCode = 1;

	/**
	 * False means the collapsed two-line title is on screen.
	 */
	boolean overviewExpanded = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState, R.layout.review_preview, null);
		mainLayout = (RelativeLayout)findViewById(R.id.review_preview_main_layout);
		avatar = (ORUserAvatar)findViewById(R.id.review_preview_avatar);
		titleText = (TextView)findViewById(R.id.review_preview_title);
		titleDescText = (TextView)findViewById(R.id.review_preview_title_desc);
		statusIcon = (ImageView)findViewById(R.id.review_preview_status_icon);
		webView = (WebView)findViewById(R.id.review_preview_webview);
		// JavaScript is needed by the inline script in each photo block that stretches the caption
		// background to the height of its text.
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setJavaScriptEnabled(true);		

		scoresLayout = (LinearLayout)findViewById(R.id.review_preview_scores);
		tasteCell = (ReviewPreviewScoreCell)findViewById(R.id.review_preview_score_taste);
		envirCell = (ReviewPreviewScoreCell)findViewById(R.id.review_preview_score_envir);
		serviceCell = (ReviewPreviewScoreCell)findViewById(R.id.review_preview_score_service);
		hygieneCell = (ReviewPreviewScoreCell)findViewById(R.id.review_preview_score_hygiene);
		valueCell = (ReviewPreviewScoreCell)findViewById(R.id.review_preview_score_value_for_money);

		// The value-for-money label gets two lines in every listed region, in hk only under the
		// Hong Kong language; th also widens the environment, service and hygiene labels. Unlisted
		// regions keep the layout default.
		if (AppConfig.currentRegion.equals("hk")) {
			if (LanguageUtils.isHongKongLanguage()) {
				valueCell.setNumberOfLine(2);
			}
		}
		else if (AppConfig.currentRegion.equals("sg")) {
			valueCell.setNumberOfLine(2);
		} 
		else if (AppConfig.currentRegion.equals("th")) {
			valueCell.setNumberOfLine(2);
			envirCell.setNumberOfLine(2);
			serviceCell.setNumberOfLine(2);
			hygieneCell.setNumberOfLine(2);
		} 
		else if (AppConfig.currentRegion.equals("id")) {
			valueCell.setNumberOfLine(2);
		}
		else if (AppConfig.currentRegion.equals("my")) {
			valueCell.setNumberOfLine(2);
		}
		else if (AppConfig.currentRegion.equals("in")) {
			valueCell.setNumberOfLine(2);
		} else if (AppConfig.currentRegion.equals("ph")) {
			valueCell.setNumberOfLine(2);
		} else if (AppConfig.currentRegion.equals("in")) {
			valueCell.setNumberOfLine(2);
		}

		dateVisitCell = (ReviewPreviewTextCell)findViewById(R.id.review_preview_date_visit);
		diningMethodCell = (ReviewPreviewTextCell)findViewById(R.id.review_preview_dining_method);
		spendingCell = (ReviewPreviewTextCell)findViewById(R.id.review_preview_spending);
		recommendDishCell = (ReviewPreviewTextCell)findViewById(R.id.review_preview_recommend_dish);
		diningOfferCell = (ReviewPreviewTextCell)findViewById(R.id.review_preview_dining_offer);
		celebratingCell = (ReviewPreviewTextCell)findViewById(R.id.review_preview_celebrating);

		submitButton = (TextView)findViewById(R.id.review_submit);
		submitMessageText = (TextView)findViewById(R.id.review_submit_message);
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onSubmitClicked();
			}
		});
		
		submitMessageText.setText(getResources().getString(R.string.write_review_confirmation_message));

		overviewDetailButton = (ImageButton)findViewById(R.id.overview_detail_button);
		// Switches between the ellipsized title and the full titleText, showing the down arrow
		// while collapsed. titleEllipsis is looked up a few lines below, which is before any click
		// can arrive.
		overviewDetailButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(overviewExpanded)
				{
					overviewDetailButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_overview_detail_down));
					titleText.setVisibility(View.GONE);
					titleEllipsis.setVisibility(View.VISIBLE);
				}
				else
				{
					overviewDetailButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_overview_detail_up));
					titleText.setVisibility(View.VISIBLE);
					titleEllipsis.setVisibility(View.GONE);

				}				
				overviewExpanded = !overviewExpanded;		
			}
		});		

		titleEllipsis = (EllipsizingTextView)findViewById(R.id.review_preview_title_ellipsis);
		// Keeps the expand button visible only while the collapsed title is actually cut off.
		final EllipsizingTextView.EllipsizeListener listener = new EllipsizingTextView.EllipsizeListener() {

			@Override
			public void onEllipsizeChanged(boolean isEllipsized) {
				if (isEllipsized) {
					overviewDetailButton.setVisibility(View.VISIBLE);
				}
				else{
					overviewDetailButton.setVisibility(View.GONE);
				}
			}
		};

		titleEllipsis.addListener(listener);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Without extras, review stays null and the page shows empty views.
		if(extras != null)
		{
			review = (Review)extras.getParcelable("review");
		}

		// The user-info reply goes to submitCallback rather than to this activity, so it is never
		// read as a submit reply. The task is kept in uploadTask so onDestroy can stop it.
		if(DataManager.isLoggedIn()){
			uploadTask = DataManager.requestUserInfo(this, false, submitCallback);
		}

		refreshViews();		
		// init sns
		{
		    // Sets library-wide static options before taking the shared Facebook service instance.
		    // The lifecycle overrides below then forward to that same instance.
		    Config.SHOW_LOADING_DIALOG = true;
		     
		    Config.facebook30SharingType = Config.SHARING_TYPE.PLAIN_TEXT;
		    
		    snsService = FacebookService30Impl.getInstance();
		    snsService.onCreate(this, savedInstanceState);
		}
	}
	
	/**
	 * Each lifecycle override forwards to snsService after the framework call, skipping it while
	 * the service is unset.
	 */
	@Override
    protected void onStart() {
        super.onStart();
        if (null != snsService) {
            snsService.onStart();
        }
    }
    
	@Override
    protected void onStop() {
        super.onStop();
        if (null != snsService) {
            snsService.onStop();
        }
    }
	
	@Override
    protected void onSaveInstanceState(Bundle bundle) {
    	super.onSaveInstanceState(bundle);
    	if (null != snsService) {
            snsService.onSaveInstanceState(bundle);
        }
    }
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
		// Releases the WebView and resets and cancels the pending user-info request held in
		// uploadTask.
		if(webView != null){
			webView.destroy();
		}
		if(uploadTask != null){
			if(uploadTask instanceof ApiTask){
				((ApiTask) uploadTask).reset();	
				uploadTask.cancel(true);
				uploadTask = null;
			 	Log.i(TAG, "ReviewPreviewActivity"+"onDestroy---releaseTaskData");			   
			}
		}
	}


	/**
	 * Tracks the screen under review.trackingPath, then fills every section; each helper copes
	 * with a null review.
	 */
	private void refreshViews() {
		if(review != null)
		{	
			trackScreen(review.trackingPath);
		}
		
		showTitleAndStatus();
		loadContentHtml();
		showScores();
		showDetails();
	}

	/**
	 * Runs once user info arrives; redrawing the title block switches the byline to the profile
	 * username.
	 */
	private void showUserAvatar()
	{
		avatar.setImageUrl(userProfile.userPhoto);
		avatar.setLevel(userProfile.userGrade);
		showTitleAndStatus();
	}
	
	private void showTitleAndStatus()
	{
		if(review != null)
		{
			titleText.setText(review.title);

			// Scores "1", "2" and "3" select the smile, ok and cry icons. Any other value hides
			// both the icon and the whole scores layout, so detailed scores appear only with an
			// overall rating.
			int statusResource = 0;
			if (review.score.equals("1")) {
				statusResource = R.drawable.icon_smile;
			}
			if (review.score.equals("2")) {
				statusResource = R.drawable.icon_ok;
			}
			if (review.score.equals("3")) {
				statusResource = R.drawable.icon_cry;
			}
			if (statusResource != 0) {
				statusIcon.setImageResource(statusResource);
			} else {
				statusIcon.setVisibility(View.GONE);
				scoresLayout.setVisibility(View.GONE);
			}
			// Builds a byline such as "by name (remark) | time". The remark and the time are each
			// left out when empty, and the remark part keeps a trailing space before the bar.
			String desc;
			if(userProfile != null)
			{
				desc = "by "+userProfile.username;
			}
			else
			{
				desc = "by "+review.userName;
			}
			if (!StringUtils.isEmpty(review.userRemark)) {
				desc += " ("+review.userRemark+") ";
			}
			if (!StringUtils.isEmpty(review.submitTime)) {
				desc += "| "+review.submitTime;
			}
			titleDescText.setText(desc);

		}
		updateTitleEllipsis();
	}

	private void showScores()
	{
		if(review != null)
		{
			tasteCell.setScore(review.taste);
			String envir = review.environment;
			// Dining method "3" drops the environment score, and a blank environment is shown as
			// "--".
			if(review.diningMethodCode.equals("3")) 
			{
				envir = "";
			}				
			envir = StringUtils.isBlank(envir)? "--": envir;
			envirCell.setScore(envir);
			serviceCell.setScore(review.service);
			hygieneCell.setScore(review.hygiene);
			valueCell.setScore(review.valueForMoney);
		}
	}
	
	private void showDetails()
	{
		if(review != null)
		{
			setCellContent(dateVisitCell, review.date);
			diningMethodCell.setTitle(review.diningMethodHint);
			setCellContent(diningMethodCell, review.getDiningMethodText());
			
			// Fills the template's %money%, %currency% and %type% markers from spendingCost, the
			// stored currency symbol and the region-chosen name or type in parentheses. With both
			// name and type empty, the marker is simply removed. The cell is hidden unless both
			// cost and code are non-blank.
			String spendingText = "";
			if (!StringUtils.isEmpty(review.spendingCode)) {
				spendingText = getString(R.string.write_review_review_placeholder8_sample).replace("%money%", review.spendingCost).replace("%currency%", SettingsStore.getCurrencySymbol());
				if (StringUtils.isEmpty(review.spendingName) && StringUtils.isEmpty(review.spendingType)) {
					spendingText = spendingText.replace("%type%", "");
				}else{
					spendingText = spendingText.replace("%type%", "(" + LanguageUtils.getRegionText(review.spendingName, review.spendingType) + ")");				
				}
			}
			if(StringUtils.isBlank(review.spendingCost) || StringUtils.isBlank(review.spendingCode))
			{
				spendingCell.setVisibility(View.GONE);	
			}
			else
			{
				setCellContent(spendingCell, spendingText);					
			}
			setCellContent(recommendDishCell, review.recommended);
			setCellContent(diningOfferCell, review.diningOfferText);
			setCellContent(celebratingCell, review.celebratingText);
		}
	}
	
	/**
	 * Skips null cells; empty content hides the cell, but the content is still set.
	 */
	private void setCellContent(ReviewPreviewTextCell cell, String content) {

		if (cell != null) {
			cell.setVisibility(!StringUtils.isEmpty(content) ? View.VISIBLE : View.GONE);			
			cell.setContent(content);
		}		
	}
	
	/**
	 * Builds the whole HTML page and loads it into the WebView. It returns without loading
	 * anything when the review or its text is empty, so photos are not rendered for a review
	 * without text.
	 */
	protected void loadContentHtml() {
		if (review != null) {
			if (StringUtils.isEmpty(review.content)) {
				return;
			}
			// Encoding first turns any markup typed by the user into plain text, so the tags
			// inserted afterwards for line breaks and [b], [u] and [i] pairs are the only live
			// HTML. CRLF is replaced before LF so that no stray carriage return is left in front
			// of a break.
			String reviewHtml = TextUtils.htmlEncode(StringUtils.asString((CharSequence) review.content));
			reviewHtml = reviewHtml.replace("\r\n", "<br/>");
			reviewHtml = reviewHtml.replace("\n", "<br/>");
			reviewHtml = reviewHtml.replace("[b]", "<b>");
			reviewHtml = reviewHtml.replace("[/b]", "</b>");
			reviewHtml = reviewHtml.replace("[u]", "<u>");
			reviewHtml = reviewHtml.replace("[/u]", "</u>");
			reviewHtml = reviewHtml.replace("[i]", "<i>");
			reviewHtml = reviewHtml.replace("[/i]", "</i>");

			Resources res = getResources();

			// Emoticon size in pixels comes from dimension resources, except that exactly 480 dpi
			// uses a fixed 36 by 38.
			int wScale = (int) getResources().getDimension(R.dimen.dip_18);
			int hScale = (int) getResources().getDimension(R.dimen.dip_19);

			if (ScreenUtils.getDensityDpi(this) == 480) {
				wScale = 36;
				hScale = 38;
			}

			int imageSizeWidth = (int) getResources().getDimension(R.dimen.dip_43);
			int imageSizeHeight = (int) getResources().getDimension(R.dimen.dip_45);

			String wScaleStr = String.valueOf(hScale);
			String hScaleStr = String.valueOf(wScale);

			// height gets hScale, width gets wScale
			String htmlSizeString = " height=\"" + wScaleStr + "\" width=\""	+ hScaleStr + "\" ";
			String imagePrefix = ReviewPhotoUtils.emptyString();

			// Each emoticon code is replaced at every occurrence by an inline base64 image, scaled
			// to wScale by hScale and carrying the matching HTML size attributes.
			String imgUrl = ":chopstick:";
			String emoticonUrl = "<img src=\"" + imagePrefix + ReviewPhotoUtils.getScaledResourceBase64(res, R.drawable.icon_review_chopsticks, wScale, hScale) + "\""  + htmlSizeString + ">";
			reviewHtml = reviewHtml.replace(imgUrl, emoticonUrl);

			Log.d("reviewPreview", reviewHtml);

			imgUrl = ":bowl:";
			emoticonUrl = "<img src=\"" + imagePrefix + ReviewPhotoUtils.getScaledResourceBase64(res, R.drawable.icon_review_bowl, wScale, hScale) + "\"" + htmlSizeString + ">";
			reviewHtml = reviewHtml.replace(imgUrl, emoticonUrl);

			imgUrl = ":mad:";
			emoticonUrl = "<img src=\"" + imagePrefix + ReviewPhotoUtils.getScaledResourceBase64(res, R.drawable.icon_review_unhappy, wScale, hScale)	+ "\"" + htmlSizeString + ">";
			reviewHtml = reviewHtml.replace(imgUrl, emoticonUrl);

			imgUrl = ":D";
			emoticonUrl = "<img src=\"" + imagePrefix + ReviewPhotoUtils.getScaledResourceBase64(res, R.drawable.icon_review_smile, wScale, hScale)+ "\"" + htmlSizeString + ">";
			reviewHtml = reviewHtml.replace(imgUrl, emoticonUrl);

			imgUrl = ":(";
			emoticonUrl = "<img src=\"" + imagePrefix + ReviewPhotoUtils.getScaledResourceBase64(res, R.drawable.icon_review_sad, wScale, hScale) + "\""	+ htmlSizeString + ">";
			reviewHtml = reviewHtml.replace(imgUrl, emoticonUrl);

			imgUrl = ":huffy:";
			emoticonUrl = "<img src=\"" + imagePrefix + ReviewPhotoUtils.getScaledResourceBase64(res, R.drawable.icon_review_mad, wScale, hScale)+ "\"" + htmlSizeString + ">";
			reviewHtml = reviewHtml.replace(imgUrl, emoticonUrl);

			imgUrl = ":o";
			emoticonUrl = "<img src=\"" + imagePrefix + ReviewPhotoUtils.getScaledResourceBase64(res, R.drawable.icon_review_shocked, wScale, hScale) + "\""+ htmlSizeString + ">";
			reviewHtml = reviewHtml.replace(imgUrl, emoticonUrl);

			imgUrl = ":)";
			emoticonUrl = "<img src=\"" + imagePrefix + ReviewPhotoUtils.getScaledResourceBase64(res, R.drawable.icon_review_happy, wScale, hScale) + "\""	+ htmlSizeString + ">";
			reviewHtml = reviewHtml.replace(imgUrl, emoticonUrl);

			imgUrl = ":P";
			emoticonUrl = "<img src=\"" + imagePrefix + ReviewPhotoUtils.getScaledResourceBase64(res, R.drawable.icon_review_cute, wScale, hScale)+ "\"" + htmlSizeString + ">";
			reviewHtml = reviewHtml.replace(imgUrl, emoticonUrl);

			// replace image with the selected image html, image use same name
			// with id
			final int screenSize = ScreenUtils.getScreenWidth(this);
			// The factors are CSS pixel sizes over a 320-pixel layout: 42.5/320 and 45/320 for the
			// rating icon, 17/320 and 14/320 for the caption and comment fonts. On a 720-pixel
			// screen, the icon bitmap is scaled to 96 by 101 and text is measured at 38.25 and
			// 31.5.
			final int iconImgWidth = Math.round(0.1328125F
					* ScreenUtils.getScreenWidth(getApplicationContext()));
			final int iconImgHeight = Math.round(0.140625F
					* ScreenUtils.getScreenWidth(getApplicationContext()));
			final float screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
			final float CAPTION_FONT_SIZE = 0.053125F * screenWidth;
			final float CONTENT_FONT_SIZE = 0.04375F * screenWidth;

			// These paints and rects are shared by all photos and reset for each photo before
			// measuring.
			Paint paint = new Paint();
			Rect bounds = new Rect();
			Paint paint_content = new Paint();
			Rect bounds_content = new Rect();

			for (Photo item : review.photos) {
				String showPhotoHtml = "";

				// A photo whose "[IMG:id]" marker appears in the text replaces every occurrence of
				// that marker. Otherwise its block is appended after the text, in list order.
				String placeHolderString = "[IMG:" + item.id + "]";

				showPhotoHtml += "<br/>"
						+ "<table border='0' cellspacing='0' cellpadding='0'>";

				// add good or poor icon

				showPhotoHtml += "<tr><td>";
				// A good or poor rating overlays a thumb icon, absolutely positioned over the
				// top-left of the photo; any other rating adds no icon.
				if (item.rating == Photo.Rating.PhotoRatingGood
						|| item.rating == Photo.Rating.PhotoRatingPoor) {
					int iconImgId = 0;
					if (item.rating == Photo.Rating.PhotoRatingGood) {
						iconImgId = R.drawable.icon_review_detail_thumb_up;
					}
					if (item.rating == Photo.Rating.PhotoRatingPoor) {
						iconImgId = R.drawable.icon_review_detail_thumb_down;
					}
					showPhotoHtml += "<img src=\"" + imagePrefix
							+ ReviewPhotoUtils.getScaledResourceBase64(res, iconImgId, iconImgWidth, iconImgHeight)
							+ "\" style='margin:0px 0px 0px 8px; width:"
							+ 42.5F + "px; height:"
							+ 45.0F
							+ "px; position:absolute; z-index:2'>";
				}
				{
					// The photo is scaled with the screen width as both bounds and shown 300 CSS
					// pixels wide; data-source carries the HTML-encoded local path.
					showPhotoHtml += "<img src=\"" + imagePrefix
							+ ReviewPhotoUtils.getPhotoItemBase64(item, this, screenSize, screenSize)
							+ "\" data-source=\""
							+ TextUtils.htmlEncode(StringUtils.asString((CharSequence) item.localPath))
							+ "\""
							+ " style='margin:4px 0px 0px 4px; width:300px'/>";
				}
				showPhotoHtml += "</td></tr>";

				// With neither caption nor comment, the block is only the photo row.
				if (StringUtils.isEmpty(item.comment)
						&& StringUtils.isEmpty(item.caption)) {
					showPhotoHtml += "</table>";
					// no placeholder in the text: append at the end
					reviewHtml = reviewHtml.contains(placeHolderString) ? reviewHtml
							.replace(placeHolderString, showPhotoHtml)
							: reviewHtml + showPhotoHtml;
					continue;
				}

				// Only the first character of the caption and of the comment is measured; an empty
				// string measures nothing and leaves its rect empty.
				bounds.setEmpty();
				bounds_content.setEmpty();
				paint.reset();
				paint_content.reset();
				paint.setTextSize(CAPTION_FONT_SIZE);
				paint_content.setTextSize(CONTENT_FONT_SIZE);
				// processing the html font for caption
				if (item.caption.length() >= 1) {
					paint.getTextBounds(item.caption, 0, 1,
							bounds);
				} else {
					paint.getTextBounds(item.caption, 0, 0,
							bounds);
				}
				// processing the html font for content
				if (item.comment.length() >= 1) {
					paint_content.getTextBounds(item.comment,
							0, 1, bounds_content);
				} else {
					paint_content
							.getTextBounds(item.comment, 0, 0,
									bounds_content);
				}
				// estimated comment height (not used in the html)
				int maxwordin_content = Math.round(0.90625F * screenWidth
						/ bounds_content.width());
				float numberOfLines_content = (float) item.comment
						.length()
						/ maxwordin_content;
				float dynamic_content_padding = (float) item.comment.length()
						% maxwordin_content == 0 ? 0 : 1;
				numberOfLines_content += dynamic_content_padding;
				float height_content = Math.round(((float) Math.round(numberOfLines_content)
						* bounds_content.height()
						+ 0.0625F * screenWidth)
						/ screenWidth * 320f);

				// estimated caption height (not used in the html)
				int maxwordin = Math.round(0.90625F * screenWidth / bounds.width());

				float numberOfLines = (float) item.caption.length()
						/ maxwordin;
				// if word in row bigger than maxword, add one more row
				float dynamic_padding = (float) item.caption.length()
						% maxwordin == 0 ? 0 : 1;
				numberOfLines += dynamic_padding;

				float height = Math
						.round(((float) Math.round(numberOfLines)
								* bounds.height()
								+ 0.0625F * screenWidth)
						/ screenWidth * 320f);

				// A caption background image sits absolutely positioned behind a relatively
				// positioned div that holds the caption at 17px and the comment at 14px, both
				// HTML-encoded.
				showPhotoHtml += "<tr><td>";
				showPhotoHtml += "<img id='img"
						+ item.id
						+ "' src='"
						+ imagePrefix
						+ ReviewPhotoUtils.getResourceBase64(res,
								R.drawable.bg_review_caption)
						+ "' style='margin:0px 0px 0px 4px;  width:300px; height:auto; position:absolute;' />";
				showPhotoHtml += "<div id='div"
						+ item.id
						+ "' style='margin:0px 0px 10px 4px; padding:5px; width:290px; height:auto; position:relative; font-family:\"Helvetica Neue\";'>";
				showPhotoHtml += "<div style=\""
						+ "font-size:17px;color:#644f40;word-wrap:break-word;\">"
						+ TextUtils.htmlEncode(item.caption) + "</div>";
				showPhotoHtml += "<div style=\""
						+ "font-size:14px;color:#666666;word-wrap:break-word;\">"
						+ TextUtils.htmlEncode(item.comment) + "</div>";
				showPhotoHtml += "</div>";

				// The script sets the background image's height to the div's rendered height so
				// the two match. It relies on JavaScript being enabled and on the img and div ids
				// built from item.id.
				showPhotoHtml += "<script>document.getElementById('img"
						+ item.id + "').style.height=document.getElementById('div"
						+ item.id + "').offsetHeight;</script>";

				showPhotoHtml += "</td></tr>";

				// The shadow strip is pulled up 10 pixels so it overlaps the bottom of the caption
				// block.
				showPhotoHtml += "<tr><td><img src=\"" + imagePrefix
						+ ReviewPhotoUtils.getResourceBase64(res, R.drawable.image_shadow)
						+ "\""
						+ " style=' margin:-10px 0px  0px 4px;width:300px; position:relative;'>";
				showPhotoHtml += "</td></tr>";

				showPhotoHtml += "</table>";

				reviewHtml = reviewHtml.contains(placeHolderString) ? reviewHtml
						.replace(placeHolderString, showPhotoHtml)
						: reviewHtml + showPhotoHtml;
			}

			// Wraps everything in one paragraph inside a 300-pixel div. The replacements then drop
			// a break at the very start of the paragraph, for example from text that begins with a
			// newline, and the break appended at its end.
			String htmlString = "<html><head><style type=\"text/css\">p {font-family:'Helvetica Neue'; font-size:14px; color:#644f40; margin:20px 0px; line-height:1.6; text-align:justify;}</style></head><body><div style='width:300px; display:inline; word-wrap:break-word;'><p>"
					+ reviewHtml
					+ "<br/></p></div></body></html>";
			htmlString = htmlString.replace("<p><br/>", "<p>").replace(
					"<br/></p>", "</p>");

			// Loads the string with a file base URL under the system root directory and UTF-8
			// encoding.
			this.webView.loadDataWithBaseURL("file:/" + Environment.getRootDirectory()	, htmlString, null, "utf-8", null);

		}
	}

	/**
	 * The Facebook service sees every result first. Request code 1000 comes from the success alert
	 * raised in onError; returning from it reports RESULT_OK to the caller and closes the preview,
	 * whatever the alert's own result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (null != snsService){ 
			snsService.onActivityResult(this,requestCode,resultCode, data);
		}
		
		switch(requestCode)
		{
		case 1000:
			Intent returnIntent = new Intent();
			setResult(Activity.RESULT_OK, returnIntent);
			finish();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);		
	}
	
	/**
	 * afterFinish runs after every finish, including those from back presses and from the success
	 * alert.
	 */
	@Override 
	public void finish()
	{
		super.finish();
		afterFinish();
	}
	
	
	/**
	 * While a submit is in progress, resuming restarts the animation of the dialog that is still
	 * showing.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (submitting && loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.restartAnimation();
		}
	}
	
	/**
	 * Back goes straight to finish, so it follows the same afterFinish path.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	
	/**
	 * Nothing to reload; the page is built once in onCreate.
	 */
	@Override
	protected void reload() {		
	}
	
	/**
	 * Holds only the user-info request started in onCreate; submit requests are not stored here.
	 */
	private ApiTask uploadTask;
	/**
	 * True from the first submit request until the final reply or a failure; onResume reads it.
	 */
	private boolean submitting = false;

	/**
	 * Sends the first request of the chain with the first photo, or a null photo when there are
	 * none, plus the total photo count and photo number 1. The overall rating maps "1", "2" and
	 * "3" to "1", "0" and "-1", followed by the five scores. For example, score "2" with scores 4,
	 * 3, 5, 4, 3 gives "0,4,3,5,4,3", or "0,4,,5,4,3" under dining method "3". Requires review and
	 * review.photos to be non-null.
	 */
	protected void submitReview() {
		String reviewCodes = review.score.equals("1") ? "1" : review.score.equals("2") ? "0" : review.score.equals("3") ? "-1" : "";
		uploadIndex = 0;
		Photo photoItem = null;
		if (review.photos != null && review.photos.size() > uploadIndex) {
			photoItem = review.photos.get(uploadIndex);
		}
		String rating = String.format(",%s,%s,%s,%s,%s",
				review.taste,
				review.diningMethodCode.equals("3") ? "" : review.environment,
				review.service,
				review.hygiene,
				review.valueForMoney);
		
		reviewCodes += rating;
		// Opens a fresh progress dialog, since progress is 0, and sets submitting before the
		// request is built.
		showUploadProgress(0, review.photos.size());
		submitting = true;
		int photoNumber = uploadIndex + 1;

		// The first request passes an empty string in the position where follow-up requests pass
		// the poiName from the previous reply.
		ReviewManager.buildSubmitReviewRequest(this, review.poiId,
				review.title,
				review.diningMethodCode,
				StringUtils.nullToEmpty(review.diningMethodTime),
				review.content,
				review.photos.size(),
				photoItem,
				reviewCodes,
				review.recommended,
				review.date,
				review.spendingCost,
				review.spendingCode,
				review.diningOfferCode,
				LanguageUtils.getRegionText(review.diningOfferName, review.diningOfferType),
				review.celebratingCode,
				false,
				"",
				photoNumber,
				false,
				this);

		// Reports the submit event with the POI id as soon as the first request is issued, not
		// when the upload finishes.
		HashMap<String, String> analyticsDict = new HashMap<String, String>();
		analyticsDict.put("POIID", review.poiId);
		GaManager.getInstance().sendEvent(this, "User Related", "user.review.submit", analyticsDict);
		
	}

	/**
	 * Index of the photo sent in the current request; submitReview resets it to 0 and each
	 * successful reply advances it.
	 */
	int uploadIndex = 0;
	/**
	 * Receives the user-info reply started in onCreate. Its onError parses the profile and, if
	 * parsing succeeds, redraws the avatar and byline, while onSuccess2 ignores the outcome.
	 */
	ResponseListener submitCallback = new ResponseListener() {

		@Override
		public void onError(String data) {
			userProfile = DataManager.parseUserInfoResponse(data);
			if(userProfile != null)
			{
				showUserAvatar();
			}
		}

		@Override
		public void onSuccess2(Object data) {			
		}		
	};

	@Override
	public void onError(String data) {
		// Submit responses arrive here. A null result or a status other than "200" stops the
		// chain as a failure, and no further photo is sent.
		PoiResponse submitResult = ReviewManager.parseSubmitResult(data);
		Log.d(TAG, "onPostExecuteCallback");
		if (submitResult == null || !submitResult.status.equals("200")) {
			onSuccess2(data);
			return;
		}

		// Example with two photos: the first reply raises uploadIndex to 1, which is below 2, so
		// photo 2 is sent; the second raises it to 2 and finishes. With no photos, the first reply
		// finishes at once.
		uploadIndex++;
		Log.d(TAG, "onPostExecuteCallback:"+uploadIndex);
		if (review.photos == null || uploadIndex >= review.photos.size()) {
			submitting = false;
			hideUploadProgress();
			Log.d(TAG, "onPostExecuteCallback:finish");
			ReviewManager.markReviewSubmitted();
			// poiAddress "1" selects the post message instead of the confirmation message. Both
			// alerts use request code 1000, which onActivityResult turns into closing the preview.
			if (!StringUtils.isEmpty(submitResult.poiAddress) && "1".equals(submitResult.poiAddress)) {
				PopupLauncher.showAlertWithContent(this, 
						AlertPopupActivity.AlertType.OneBtn, 
						1000, 
						null, 
						R.string.alert_successfully_submit, 
						null, 
						R.string.alert_successfully_submit_post, 
						null, 
						R.string.alert_ok, 
						null, 
						0);

			} else {
				PopupLauncher.showAlertWithContent(this, 
						AlertPopupActivity.AlertType.OneBtn, 
						1000, 
						null, 
						R.string.alert_successfully_submit,
						null, 
						R.string.alert_successfully_submit_comfirm, 
						null, 
						R.string.alert_ok, 
						null, 
						0);
			}
			// Clears ReviewManager's stored review ids, titles and bodies only after a complete
			// successful upload.
			ReviewManager.getInstance().reviewIds.clear();
			ReviewManager.getInstance().reviewTitles.clear();
			ReviewManager.getInstance().reviewBodies.clear();
			return;

		}
		Log.d(TAG, "onPostExecuteCallback:upload again");
		// Rebuilds the same rating string as submitReview for the next photo. The progress text
		// shows uploadIndex+1 of the total, for example "2/3-" followed by the upload text.
		String reviewCodes = review.score.equals("1") ? "1" : review.score.equals("2") ? "0" : review.score.equals("3") ? "-1" : "";
		Photo photoItem = null;
		if (review.photos != null && review.photos.size() > uploadIndex) {
			photoItem = review.photos.get(uploadIndex);
		}
		String rating = String.format(",%s,%s,%s,%s,%s",
				review.taste,
				review.diningMethodCode.equals("3") ? "" : review.environment,
				review.service,
				review.hygiene,
				review.valueForMoney);
		
		reviewCodes += rating;
		int photoNumber = uploadIndex + 1;
		showUploadProgress(uploadIndex, review.photos.size());
		// Follow-up requests carry the poiName from the previous reply and the 1-based
		// photoNumber.
		ReviewManager.buildSubmitReviewRequest(this, review.poiId,
				review.title,
				review.diningMethodCode,
				StringUtils.nullToEmpty(review.diningMethodTime),
				review.content,
				review.photos.size(),
				photoItem,
				reviewCodes,
				review.recommended,
				review.date,
				review.spendingCost,
				review.spendingCode,
				review.diningOfferCode,
				LanguageUtils.getRegionText(review.diningOfferName, review.diningOfferType),
				review.celebratingCode,
				false,
				submitResult.poiName,
				photoNumber,
				false,
				this);
	}

	/**
	 * Resets to the collapsed view, with the full title and the expand button hidden until
	 * measuring shows the two-line title is cut. Clearing the text and invalidating first makes
	 * the ellipsizing view measure the new title afresh.
	 */
	private void updateTitleEllipsis() {
		overviewDetailButton.setVisibility(View.GONE);
		titleEllipsis.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.GONE);
		if (review != null) {
			titleEllipsis.setText("");
			titleEllipsis.invalidate();
			if (!overviewExpanded) {
				titleEllipsis.setMaxLines(2);
				titleEllipsis.setText(review.title);
				titleText.setText(review.title);
			}
		}
		titleEllipsis.invalidate();
		if (titleEllipsis.isEllipsized()) {
			overviewDetailButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Progress 0 creates and shows a new animating dialog; later calls only update its text, so
	 * they need that earlier call. The text is "n/total-" plus the upload string, where n is
	 * progress + 1, so 0 of 3 gives "1/3-…"; with a total of 0, only the upload string is shown.
	 */
	protected void showUploadProgress(int progress, int maxProgress)
	{
		if (progress == 0) {
			loadingDialog = new LoadingDialog2(this);
			loadingDialog.show();
			loadingDialog.setAnimating(true);
		}
		String contentText = getResources().getString(R.string.write_review_upload);
		if (maxProgress != 0) {
			contentText = String.format("%d/%d%s", progress + 1, maxProgress, "-"+contentText);
		}
		loadingDialog.setContentText(contentText);
	}
	
	protected void hideUploadProgress()
	{
		// Does nothing when no dialog exists or it is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.hide();
		}
	}
	
	/**
	 * The failure end of a submit clears the in-progress flag and hides progress. When the data is
	 * a String, SettingsStore.handleResponse judges it, and a false result shows the fail alert
	 * with request code 1021. Non-string data counts as success and shows nothing.
	 */
	@Override
	public void onSuccess2(Object data) {
		submitting = false;
		hideUploadProgress();
		boolean success = true;
		if (data instanceof String) {
			success = SettingsStore.handleResponse((String)data);
		}
		
		if (!success) {
			PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1021, null, R.string.alert_submit_fail, null, R.string.alert_ok, null, 0);
		}
	}
	
	private void onSubmitClicked() {
		// Facebook is involved only once the user profile has loaded with
		// facebookAutoPublishApprovedReview "1".
		boolean facebookEnable = userProfile != null ? "1".equals(userProfile.facebookAutoPublishApprovedReview) : false;
		
		// With a logged-in Facebook session, submission waits for the publish-permission result in
		// snsCallback; otherwise the review is submitted at once without asking.
		if(facebookEnable){
			FacebookService30Impl impl = FacebookService30Impl.getInstance();
			impl.registerSNSServiceCallback(snsCallback);
			if (impl.isLogged(this)) {
				impl.requestPublishPermission(this, initialRequestCode);
			}
			else {
				submitReview();
			}
		}
		else{
			submitReview();
		}		
	}
	
	/**
	 * Only requestPublishPermissionStatus acts: status 1 unregisters this callback and submits,
	 * while any other status leaves the review unsent until the button is pressed again. The other
	 * callbacks are empty.
	 */
	private SNSServiceCallback snsCallback = new SNSServiceCallback() {		

		@Override
		public void requestPublishPermissionStatus(boolean result, int status) {			
			switch (status) {
			case 1:
				FacebookService30Impl.getInstance().unregisterSNSServiceCallback(snsCallback);
				submitReview();			
				break;			
			default:
				break;
			}
		}

		@Override
		public void postStatus(int status, boolean result, Object data) {

		}

		@Override
		public void loggoutStatus(int status, boolean result, Object data) {

		}

		@Override
		public void logginStatus(int status, boolean result, Object data) {

		}

		@Override
		public void likeFeedStatus(boolean result, Object type, Object post_id) {

		}

		@Override
		public void getProfileStatus(int status, boolean result, Object data) {

		}

		@Override
		public void getFriendsStatus(boolean result, Object data,
				Object shareFrom) {

		}

		@Override
		public void getFeedsStatus(boolean result, Object data, Object shareFrom) {

		}
	};	
}
