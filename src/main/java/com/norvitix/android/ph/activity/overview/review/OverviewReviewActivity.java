/*
 * Shows the reviews passed in by the launching intent in a horizontal swipe pager, with a header
 * for the current review: its title, author line and score or badge icon. onCreate reads the
 * intent extras and then builds the pager. Each page selection calls showReview, which redraws the
 * header through updateTitleView and updateScoreIcon. Selecting the last page calls loadMore, and
 * the ResponseListener callbacks append the next batch, recompute the paging numbers and set a
 * result intent that carries the grown list back to the caller. Sharing goes through an SNSService
 * that is created in onCreate and receives the activity's lifecycle callbacks.
 */
package com.norvitix.android.ph.activity.overview.review;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.DirectionalViewPager;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gt.snssharinglibrary.Config;
import com.gt.snssharinglibrary.service.SNSService;
import com.gt.snssharinglibrary.service.impl.FacebookService30Impl;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.ui.EllipsizingTextView;
import com.norvitix.android.ph.ui.ORUserAvatar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PreferenceParser;
import unnamed.StringUtils;
import unnamed.LanguageUtils;
import unnamed.ReviewPagerAdapter;
import unnamed.AppConfig;
import unnamed.CouponListResult;
import unnamed.ApiGetTask;
import unnamed.ApiTask;
import unnamed.ResponseListener;
import unnamed.ReviewManager;
import unnamed.SettingsStore;
import unnamed.ShareContent;
import unnamed.GaManager;
import unnamed.Review;

/**
 * Implements ResponseListener so that it can pass itself as the callback to the ReviewManager
 * request builders in loadMore.
 */
public class OverviewReviewActivity extends AndroidProjectFrameworkActivity implements ResponseListener {

	private static final String TAG = OverviewReviewActivity.class.getSimpleName();

	public static final int REQUEST_CODE_OPEN = 141;
	public static final int REQUEST_CODE_CLOSE = 142;

	ORUserAvatar avatar;
	TextView title;
	EllipsizingTextView titleEllipsis;
	TextView titleDesc;
	View paddingText;
	View paddingText2View;
	ImageButton detailButton;
	RelativeLayout captionGrid;
	TextView caption;
	ImageView captionImage;
	RelativeLayout photoArea;
	ImageView scoreIcon;

	private RelativeLayout detailsContainer;
	private DirectionalViewPager viewPager;

	private ReviewPagerAdapter pageAdapter;

	/**
	 * Pending load-more request. While it is non-null, loadMore returns at once. Both response
	 * callbacks clear it, and onDestroy cancels it.
	 */
	protected ApiTask currentTask;

	boolean contentTruncated = false;

	List<Review> reviews = new ArrayList<Review>();

	boolean hasTitle = false;
	/**
	 * True while the header shows the full title instead of the two-line ellipsized one.
	 * showReview resets it to false for every review.
	 */
	boolean expanded = false;
	String displayText = "";

	/**
	 * Built by setScoreIcon as a one-space span holding the rating icon. updateTitleView uses it
	 * once, placing it before the full title, and then sets it back to null.
	 */
	private SpannableString ratingSpan; 
	int position = 0;
	/**
	 * Server page number of the last loaded batch. It starts from the "currentpage" extra and is
	 * returned to the caller in the result intent.
	 */
	protected int currentPage = 1;
	boolean fromLatest = false;
	boolean isEditorOn = false;
	boolean isProOn = false;
	boolean isSmileOn = false;
	boolean isCryOn = false;
	
	/**
	 * Range numbers returned to the caller. After a loaded batch, startNum is always 1 and endNum
	 * is computed from the response's paging fields.
	 */
	protected int startNum = 0;
	protected int endNum = 0;
	
	/**
	 * Set by updateScoreIcon. When a badge is shown, paddingText is hidden, and the expand toggle
	 * then shows or hides paddingText.
	 */
	private boolean hasScoreIcon = false;

	String poiId = null;

	String restaurantTitle = null;
	String shareInfo = null;
	ShareContent shareDetail = null;
	String popularTagList = null;
	private String keyFromPage;

	private SNSService snsService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.overview_details, null);

		this.detailsContainer = (RelativeLayout) findViewById(R.id.overview_details);

		this.avatar = (ORUserAvatar) findViewById(R.id.overview_details_avatar);
		this.title = (TextView) findViewById(R.id.overview_details_title);
		this.titleEllipsis = (EllipsizingTextView) findViewById(R.id.overview_details_title_ellipsis);
		// Shows the expand button only while the two-line title is actually cut off, so short
		// titles get no toggle.
		EllipsizingTextView.EllipsizeListener ellipsizeListener = new EllipsizingTextView.EllipsizeListener() {
			@Override
			public void onEllipsizeChanged(boolean isEllipsized) {
				if (isEllipsized) {
					detailButton.setVisibility(View.VISIBLE);
				} else {
					detailButton.setVisibility(View.GONE);
				}
			}
		};
		this.titleEllipsis.addListener(ellipsizeListener);
		this.titleDesc = (TextView) findViewById(R.id.overview_details_title_desc);
		this.paddingText = findViewById(R.id.padding_text);
		this.paddingText2View = findViewById(R.id.padding_text2);
		this.detailButton = (ImageButton) findViewById(R.id.overview_detail_button);
		this.captionGrid = (RelativeLayout) findViewById(R.id.overview_details_caption_grid);
		this.caption = (TextView) findViewById(R.id.overview_details_caption);
		this.captionImage = (ImageView) findViewById(R.id.overview_details_caption_img);
		this.captionGrid.setVisibility(View.GONE);

		this.photoArea = (RelativeLayout) findViewById(R.id.overview_details_photo_area);

		Bundle b = getIntent().getExtras();

		if (b != null) {
			// A list in the extras replaces the empty default list. Rate-ups stored for this poiId
			// are then applied to it.
			ArrayList<Review> reviewDetail = b.getParcelableArrayList("review_detail");
			position = b.getInt("pos");
			poiId = b.getString("poi_id");

			if (reviewDetail != null) {
				this.reviews = reviewDetail;
				ReviewManager.applyRateUpToReviews(poiId, reviews);
			}

			String tmpTitle = b.getString("title");
			// hasTitle chooses the header layout here and is passed to the pager adapter later.
			hasTitle = !StringUtils.isEmpty(tmpTitle);

			if (hasTitle) {
				showTitleLayout();
			} else {
				hideTitleLayout();
			}

			currentPage = b.getInt("currentpage");
			
			fromLatest = b.getBoolean("isFromLatest", false);
			
			startNum = b.getInt("startNum");
			endNum = b.getInt("endNum");
			
			restaurantTitle = b.getString("restaurant_title");
			shareInfo = b.getString("share_info");
			shareDetail = (ShareContent) b.getParcelable("share_detail");
			popularTagList = b.getString("restaurant_popular_tag_list");
			isProOn = b.getBoolean("isProOn");
			isEditorOn = b.getBoolean("isEditorOn");
			isSmileOn = b.getBoolean("isSmileOn");
			isCryOn = b.getBoolean("isCryOn");

			// The header falls back to the restaurant title when no title extra is given.
			if (!StringUtils.isEmpty(tmpTitle)) {
				this.setHeaderTitle(tmpTitle);
			} else {
				this.setHeaderTitle(restaurantTitle);
			}
			this.keyFromPage = b.getString("key_from_page");
		}

		// Toggles between the two-line ellipsized title and the full title view. The button icon
		// flips between down and up. paddingText follows the expanded state only when a score
		// badge is present.
		detailButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (expanded) {
					detailButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_overview_detail_down));
					title.setVisibility(View.GONE);
					titleEllipsis.setVisibility(View.VISIBLE);
					if (hasScoreIcon) {
						paddingText.setVisibility(View.GONE);
					}
				} else {
					detailButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_overview_detail_up));
					title.setVisibility(View.VISIBLE);
					titleEllipsis.setVisibility(View.GONE);
					if (hasScoreIcon) {
						paddingText.setVisibility(View.VISIBLE);
					}
				}
				expanded = !expanded;

			}
		});

		// Must run after the extras are read, because the adapter and the first selection use
		// reviews, hasTitle, position and keyFromPage.
		setupViewPager();

		if (reviews != null && position < reviews.size()) {// only track when the position is inside the reviews list
			// Sends one analytics view for the first review shown, keyed by its id with a region
			// prefix.
			GaManager.getInstance().sendView(this,"",GaManager.getInstance().prefixWithRegion(".Review."+ reviews.get(position).id),new HashMap<String,String>());
		}

		// These are static settings on the sharing library's Config, so they are set before the
		// Facebook service instance is fetched and created.
		Config.SHOW_LOADING_DIALOG = true;
		Config.facebook30SharingType = Config.SHARING_TYPE.PLAIN_TEXT;
		snsService = FacebookService30Impl.getInstance();
		snsService.onCreate(this, savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The sharing service receives each lifecycle callback right after the activity's own
		// handling.
		if (snsService != null) {
			snsService.onStart();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (snsService != null) {
			snsService.onStop();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (snsService != null) {
			snsService.onSaveInstanceState(outState);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (snsService != null) {
			snsService.onActivityResult(this, requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//when activity is finishing,release the useless task data,and cancel the useless current task
		if (currentTask != null && currentTask instanceof ApiGetTask) {
			((ApiGetTask) currentTask).reset();
			currentTask.cancel(true);
			currentTask = null;
			Log.i(TAG,"OverviewReviewActivityonDestroy---releaseTaskData");
		}

		// Lets the adapter free the data held by its pages.
		if (pageAdapter != null) {
			pageAdapter.release();
			Log.i(TAG, "OverviewReviewActivityonDestroy---release data of items in pageAdapter");
		}
	}

	@Override
	public View getContentView() {
		return this.detailsContainer;
	}

	public DirectionalViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * Builds a new pager on every call. photoArea is emptied first so that it never holds two
	 * pagers. The offscreen limit keeps three pages on each side of the current one alive.
	 */
	private void setupViewPager() {

		this.photoArea.removeAllViews();

		if (viewPager != null) {
			viewPager.removeAllViews();
		}

		viewPager = new DirectionalViewPager(this);
		viewPager.setOrientation(DirectionalViewPager.HORIZONTAL);
		viewPager.setOffscreenPageLimit(3);

		this.photoArea.addView(viewPager);

		pageAdapter = new ReviewPagerAdapter(this, reviews, hasTitle);
		viewPager.setAdapter(pageAdapter);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Landing on the last loaded review asks for the next batch. The currentTask check
				// in loadMore stops repeated requests.
				if (position == reviews.size() - 1) {
					loadMore();
				}
				// The header is redrawn before the analytics view is sent, and both use the new
				// position.
				showReview(position);
				
				if(position < reviews.size()){// only track when the position is inside the reviews list
				GaManager.getInstance().sendView(OverviewReviewActivity.this,"",GaManager.getInstance().prefixWithRegion(".Review."+ reviews.get(position).id),new HashMap<String,String>());
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// Only a change of page reaches onPageSelected, so for a start at index 0 the header is
		// drawn here directly.
		viewPager.setCurrentItem(position);
		if (position == 0) {
			showReview(position);
		}

		// The key is handed to the adapter after it is attached to the pager.
		pageAdapter.setKeyFromPage(keyFromPage);

	}

	/**
	 * Returns the header to its collapsed state, then redraws it for the review at pos. An index
	 * past the list end only updates position and the button icon.
	 */
	public void showReview(int pos) {
		expanded = false;
		detailButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_overview_detail_down));

		position = pos;

		if (reviews != null && reviews.size() > position) {
			Review review = reviews.get(position);

			if (review != null) {
				updateTitleView();
				this.avatar.setImageUrl(review.photoIcon);
				this.avatar.setLevel(review.userGrade);
				
				
				String nickname = review.userName;
				String name = review.userNameLang2;
				
				// fall back to whichever name is available
				if(!StringUtils.isEmpty(nickname) && StringUtils.isEmpty(name)) {
					name = nickname;
				}
				
				if(StringUtils.isEmpty(nickname) && !StringUtils.isEmpty(name)) {
					nickname = name;
				}
				
				// English settings show userName and other settings show userNameLang2. The grade
				// is added only when both grade and grade id are set. For example, name N, grade G
				// and time T give "by N(G) | T".
				String line2 = !SettingsStore.isEnglish() ? "by " +name : "by " + nickname;
				if(!StringUtils.isEmpty(review.userGrade) && !StringUtils.isEmpty(review.userGradeId)) {
					line2 += "(" + review.userGrade + ") ";
				}
				if(!StringUtils.isEmpty(review.submitTime)) {
					line2 += "| " + review.submitTime;
				}
				
				this.titleDesc.setText(line2);
				
				// force the padding view to the height of the description
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, measureHeight(titleDesc));
				paddingText2View.setLayoutParams(params);
				
			}
		}
	}
	
	/**
	 * Sets the smile rating first, through setScoreIcon, but only when noScore is "0". Then it
	 * picks the badge. A tasting-event value of 1 shows the free-try badge in the "hk" region and
	 * clears the image elsewhere. Otherwise an editor choice shows the good badge, and with
	 * neither the badge is hidden and paddingText is shown.
	 */
	private void updateScoreIcon() {
		Review review = reviews.get(position);
		
		scoreIcon = (ImageView) findViewById(R.id.overview_details_score_icon);
		
		final String scoreType = review.scoreSmile;
		if (review.noScore.equals("0")) {
			setScoreIcon(scoreType);
		}
		
		boolean isGood = PreferenceParser.parseBooleanOrDefault(review.editorChoice, false);
		if (review.isTastingEvent == null || review.isTastingEvent == "") {
			if (isGood) {
				scoreIcon.setVisibility(View.VISIBLE);
				scoreIcon.setImageResource(R.drawable.icon_good2);
				paddingText.setVisibility(View.GONE);
				hasScoreIcon = true;
			} else {
				scoreIcon.setVisibility(View.GONE);
				paddingText.setVisibility(View.VISIBLE);
				hasScoreIcon = false;
			}
		} else {
			// A value that can't be parsed stays -1 and so falls through to the editor-choice
			// branch.
			int val = -1;
			try {
				val = Integer.parseInt(review.isTastingEvent);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (val == 1) {
				scoreIcon.setVisibility(View.VISIBLE);
				if ("hk".equals(AppConfig.currentRegion)) {
					scoreIcon.setImageResource(R.drawable.icon_free_try);
				} else {
					scoreIcon.setImageBitmap(null);
				}
				paddingText.setVisibility(View.GONE);
				hasScoreIcon = true;
			} else {
				
				if (isGood) {
					scoreIcon.setVisibility(View.VISIBLE);
					scoreIcon.setImageResource(R.drawable.icon_good2);
					paddingText.setVisibility(View.GONE);
					hasScoreIcon = true;
				} else {
					scoreIcon.setVisibility(View.GONE);
					paddingText.setVisibility(View.VISIBLE);
					hasScoreIcon = false;
				}
				
			}
		}
	}

	/**
	 * Starts each review collapsed with the expand button hidden. The ellipsize listener or the
	 * final isEllipsized check brings the button back when the title is cut off.
	 */
	private void updateTitleView() {
		Review review = reviews.get(position);
		this.detailButton.setVisibility(View.GONE);
		this.titleEllipsis.setVisibility(View.VISIBLE);
		this.title.setVisibility(View.GONE);

		if (review != null) {
			// Must run before the text is set, because it fills ratingSpan, which the collapsed
			// branch below reads.
			updateScoreIcon();

			titleEllipsis.setText("");
			title.setText("");
			titleEllipsis.invalidate();

			displayText = ReviewManager.stripMarkup(review.title);
			if (!expanded) {
				displayText = ReviewManager.stripMarkup(displayText);
				
				titleEllipsis.setMaxLines(2);
				// Only the full title view gets the icon span. The ellipsized view gets the same
				// icon through setDrawable in setScoreIcon.
				if(ratingSpan != null){
					title.setText(ratingSpan);
				}
				titleEllipsis.append(displayText);
				title.append(displayText);
				// Cleared so that the next review, which may have no score, does not reuse this
				// icon.
				ratingSpan=null;
			}
		}

		titleEllipsis.invalidate();

		if (titleEllipsis.isEllipsized()) {
			this.detailButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Measures with no size limit on either axis, which gives the height the view needs when its
	 * width is not constrained.
	 */
	private int measureHeight(View view){
		view.measure(android.view.View.MeasureSpec.makeMeasureSpec(
                android.view.View.MeasureSpec.UNSPECIFIED,
                android.view.View.MeasureSpec.UNSPECIFIED),
                android.view.View.MeasureSpec.makeMeasureSpec(
                        android.view.View.MeasureSpec.UNSPECIFIED,
                        android.view.View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
	}

	/**
	 * When collapsed, this sets the stripped title and then, after the next layout pass, counts
	 * the title's lines to build a shortened displayText. When expanded, it only refreshes the
	 * score icon.
	 */
	private void updateDescription() {
		final Review item = reviews.get(position);
		if (item != null) {
						
			title.setText("");
			displayText = item.title;
			if (!expanded){
				displayText = ReviewManager.stripMarkup(displayText);
				title.setText(displayText);
			}else{
				updateScoreIcon();
				return;
			}
			
			title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			    
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					
					try{
					// Removed first so that the shortening runs only for this one layout pass.
					title.getViewTreeObserver().removeGlobalOnLayoutListener(this);

					int lineCount = title.getLineCount();
					
					if(lineCount>1){
						detailButton.setVisibility(View.VISIBLE);
						
						int end = title.getLayout().getLineEnd(1);
						// The character budget is 15, or 10 in English. An editor choice takes 5
						// more, and English takes another 3. For example, English with an editor
						// choice gives 10 − 5 − 3 = 2, and non-English without one gives 15.
						int defaultMaxLength = 15;
						
						boolean isEnglish =  SettingsStore.isEnglish();
						
						if(isEnglish) {
							defaultMaxLength = 10;
						}
							
						try {

							int maxlength = defaultMaxLength;
							int baseline = defaultMaxLength;
						
							// A non-numeric editorChoice throws NumberFormatException here, and
							// displayText then keeps the stripped title.
							if (Integer.valueOf(item.editorChoice) ==1){
								maxlength = defaultMaxLength - 5;
							}
							
							if(isEnglish){
								maxlength = maxlength - 3;
							}
							
							int realline = title.getLayout().getLineCount();
								
							if((end > maxlength && realline==1)|| realline > 1){
								String tmp = String.valueOf(title.getText());
								int newline = tmp.indexOf("\n");
								
								// When the text contains a line break, the result keeps the first
								// line plus the start of the next line, up to the next break or up
								// to baseline characters, and ends it with "...".
								if(newline>-1){
									
									String sub = tmp.substring(newline +1, tmp.length() - 1);
									
									int sub2line = sub.indexOf("\n");
									
									String next;
									if(sub2line>-1){
										next = sub.substring(0, sub2line-1);
									}else{
										int nextback = sub.length() <= baseline?sub.length()-1: baseline;
										next = sub.substring(0,nextback);
									}
									
									String first =  tmp.substring(0,newline);
									
									
									displayText = first +next+ "...";
								
								}else{
									
									// With no line break, the cut point grows by one baseline for
									// a second line. For example, maxlength 15, baseline 15 and
									// two or more lines give 15 + 15 × 1 = 30 characters before
									// "...".
									int newend = maxlength + baseline*(Math.min(realline,2)-1);
									
									if(newend < tmp.length()){
										displayText = title.getText().subSequence(0, newend) + "...";
									} else {
										displayText = tmp;
									}
								}
							}else{
								displayText = ""+title.getText().subSequence(0, end);
							}
						
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
								
						// The view is emptied afterwards, so the shortened text stays only in
						// displayText.
						title.setText("");
						updateScoreIcon();
					}else{
						detailButton.setVisibility(View.GONE);
						title.setText("");
						updateScoreIcon();
					}
					}catch(Exception e){
						e.printStackTrace();
					}
									
				}
			});		
			}
	}


	/**
	 * Share text, share content, poi id, title and tag list all come straight from the launching
	 * extras and are handed to the base class.
	 */
	@Override
	public String getShareText() {
		return shareInfo;
	}

	@Override
	public ShareContent getShareContent() {
		return shareDetail;
	}

	@Override
	public String getPoiId() {
		return poiId;
	}

	@Override
	public String getPoiTitle() {
		return restaurantTitle;
	}

	@Override
	protected void reload() {
		// intentionally empty, only required by the base class

	}

	@Override
	public String getPopularTagList() {
		return popularTagList;
	}


	protected void loadMore() {
		// While a request is still pending, no further one is started.
		if (currentTask != null) {
			return;
		}
		// Latest-reviews mode advances the page before asking. Editor choice sends "recommend",
		// smile takes priority over cry, and pro sends "experienced". The restaurant mode asks for
		// currentPage unchanged, and the page advances when the response is handled.
		if(fromLatest) {
			currentPage++; // increment page number
			String mode = "";
			if(isSmileOn) {
				mode = "smile";
			} else if(isCryOn) {
				mode = "cry";
			}
			currentTask = ReviewManager.buildReviewListRequest(this,
					isEditorOn ? "recommend" : "",
					mode,
					isProOn ? "experienced" : "",
					currentPage, false, true, this);
		} else {
			currentTask = ReviewManager.buildPoiReviewRequest(this, poiId, currentPage, false, true, this);
		}
	}

	/**
	 * This callback receives the response text. It parses the review batch, appends it, updates
	 * the paging numbers and publishes the result.
	 */
	@Override
	public void onError(String xml) {
		currentTask = null;
		List<Review> result = ReviewManager.parseReviewList(xml);
		// Page 1 clears the ReviewManager cache, whether or not the batch holds reviews.
		if(1 == currentPage) {
			ReviewManager.clearCache();
		}
		// An empty or unparseable batch leaves the list, the paging and the result intent as they
		// were. currentTask is already null, so a later selection of the last page asks again.
		if (result == null || result.size() == 0) {
			return;
		}
		reviews.addAll(result);
		Log.d(TAG, "updateList");
		pageAdapter.updateList(reviews);

		if(fromLatest) {
			CouponListResult coupon = ReviewManager.parseReviewsPage(xml);
			if (!StringUtils.isEmpty(coupon.page)) {
				String pageId = coupon.page;
				try{
					// The page number reported by the server replaces the local increment. A page
					// that can't be parsed keeps the local value.
					currentPage = Integer.parseInt(pageId);// set current page index
				}catch (NumberFormatException e) {
				}
			}
			
			try{
				int startIndex = StringUtils.isEmpty(coupon.count) ? 0 : Integer.parseInt(coupon.count);
				int pageNum = StringUtils.isEmpty(coupon.page) ? 0 : Integer.parseInt(coupon.page);
				int countPerPage = StringUtils.isEmpty(coupon.limit) ? 0 : Integer.parseInt(coupon.limit);
				
				// Works out to countPerPage × (pageNum − 1) + startIndex. For example, count 5,
				// page 3 and limit 20 give 45. If any field fails to parse, startNum and endNum
				// keep their earlier values.
				int e = countPerPage * (pageNum - 1) + 1 + startIndex - 1;
				
				startNum = 1;
				endNum = e;
			}catch (NumberFormatException e) {
			}
		} else {
			currentPage++;
			updatePaging(xml);
		}

		// The result intent is replaced after each batch and carries the whole grown list, so the
		// caller can match its own list and paging to what was viewed.
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putParcelableArrayList("review_detail", (ArrayList<? extends Parcelable>) reviews);
		b.putInt("startNum",startNum);
		b.putInt("endNum",endNum);
		b.putInt("currentpage", currentPage);
		intent.putExtras(b);
		setResult(RESULT_OK,intent);
	}

	@Override
	public void onSuccess2(Object result) {
		// Clearing the task lets a later selection of the last page start a new request.
		currentTask = null;
		// The latest-reviews mode advanced the page before asking, so a failed page is asked again.
		if (fromLatest && currentPage > 1) {
			currentPage--;
		}
	}

	protected void updatePaging(String json) {
		// A null result leaves currentPage, startNum and endNum unchanged.
		CouponListResult info = ReviewManager.parseReviewsPage(json);
		if (info != null) {
			// The page number from the response overrides the increment already made in onError.
			// Only when it can't be parsed does that earlier increment stand, and then the one
			// below is added on top.
			currentPage = PreferenceParser.parseIntOrDefault(info.page, currentPage);
			currentPage++; // increment page number 
			
			int startIndex = PreferenceParser.parseIntOrDefault(info.count, 0);
			int pageNum = PreferenceParser.parseIntOrDefault(info.page, 0);
			int countPerPage = PreferenceParser.parseIntOrDefault(info.limit, 0);
			
			// Same end number as in onError: countPerPage * (pageNum - 1) + startIndex. Here an
			// unparseable field falls back to 0 instead of aborting, so 20 per page on page 2 with
			// no start index gives 20.
			int e = countPerPage * (pageNum - 1) + 1 + startIndex - 1;
			
			startNum = 1;
			endNum = e;
		}
	}
	
	/**
	 * Maps "1" to the smile icon, "0" to the ok icon and "-1" to the cry icon. Each becomes a
	 * one-space ImageSpan aligned to the bottom, and the same drawable goes to the ellipsized
	 * title. Any other value, or an empty one, leaves ratingSpan as it was.
	 */
	public void setScoreIcon(final String scoreType) {
		if (!StringUtils.isEmpty(scoreType) ) {
			if (scoreType.equals("1")) {
				ratingSpan = new SpannableString(" ");
				Drawable d = getResources().getDrawable(LanguageUtils.pickByLanguage(R.drawable.icon_smile, R.drawable.icon_smile));
				// An ImageSpan draws its drawable at its bounds, so the icon's intrinsic size is
				// set here.
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				ImageSpan cs = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM); 
				ratingSpan.setSpan(cs, 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				titleEllipsis.setDrawable(d);
			} else if (scoreType.equals("0")) {
				ratingSpan = new SpannableString(" ");
				Drawable d = getResources().getDrawable(LanguageUtils.pickByLanguage(R.drawable.icon_ok, R.drawable.icon_ok));
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				ImageSpan cs = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
				ratingSpan.setSpan(cs, 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				titleEllipsis.setDrawable(d);
			} else if (scoreType.equals("-1")) {
				ratingSpan = new SpannableString(" ");
				Drawable d = getResources().getDrawable(LanguageUtils.pickByLanguage(R.drawable.icon_cry, R.drawable.icon_cry));
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				ImageSpan cs = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM); 
				ratingSpan.setSpan(cs, 0, 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				titleEllipsis.setDrawable(d);
			}
		}

	}
}
