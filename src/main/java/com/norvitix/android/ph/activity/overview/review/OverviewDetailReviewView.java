/*
 * Shows one review: score cells, text cells, a heart (like) control, an HTML body in a WebView,
 * and a button that opens the reviewed place. setReviewDetail stores the review, fills the scores,
 * text cells and heart, and starts an HtmlLoadTask. Its onHtmlLoaded callback loads the HTML into
 * the WebView, and the page-finished callback then decides whether the smiley view fits below the
 * content. Liking runs a user-info request, an optional Facebook publish-permission step, then a
 * rate-up request whose result updates the count and the heart. resetAllDetails clears the view
 * between reviews, and cancelTasks or release stop pending work.
 */
package com.norvitix.android.ph.activity.overview.review;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gt.snssharinglibrary.service.SNSService;
import com.gt.snssharinglibrary.service.SNSServiceCallback;
import com.gt.snssharinglibrary.service.impl.FacebookService30Impl;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.overview.OverviewViewActivity;
import com.norvitix.android.ph.activity.review.ReviewPreviewScoreCell;
import com.norvitix.android.ph.activity.review.ReviewPreviewTextCell;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import java.util.HashMap;

import unnamed.PreferenceParser;
import unnamed.PopupLauncher;
import unnamed.StringUtils;
import unnamed.ScreenUtils;
import unnamed.LanguageUtils;
import unnamed.LogUtils;
import unnamed.HtmlLoadTask;
import unnamed.HtmlCallback;
import unnamed.AppConfig;
import unnamed.RateUpResult;
import unnamed.ApiTask;
import unnamed.ResponseListener;
import unnamed.ReviewManager;
import unnamed.SettingsStore;
import unnamed.UserInfoResponse;
import unnamed.DataManager;
import unnamed.GaManager;
import unnamed.Review;

@SuppressLint("NewApi")
public class OverviewDetailReviewView extends RelativeLayout implements HtmlCallback {
	
	private static final String TAG = "OverviewDetailImageView";
	
	/**
	 * Local blank page loaded by resetAllDetails to wipe the previous body. pageClient compares
	 * finished URLs against it so the blank load never triggers reloadHeight.
	 */
	private final static String EMPTY_PAGE_URL = "file:///android_asset/Empty.html";

	/**
	 * Multiplied by the screen scale in computeScaledHeight, so a scale of 1.5 gives 150.
	 */
	private static final int PERCENT_SCALE = 100;
	
    RelativeLayout mainLayout;
    LinearLayout scrollContainer, reviewContainer, viewDetailContainer;
    public RelativeLayout footer;
    View smileyView;
    ScrollView scrollView;
    LinearLayout scoresLayout;
    ReviewPreviewScoreCell tasteScore, envirScore, serviceScore,
        hygieneScore, valueScore;
    ReviewPreviewTextCell dateVisitCell, spendingCell,
        recommendDishCell, waitTimeCell, diningOfferCell, celebratingCell;
    Review review;
    
    ImageView heartImage;
    TextView heartText;
    View viewDetailView;
    TextView detailButton;
    WebView webView;
    View progressBar;
    
    String fromPage;
    
    /**
     * Id of the latest loadHtml call. onHtmlLoaded drops any result carrying a different id, so an
     * older review's HTML cannot replace the current one.
     */
    int requestId;
    private HtmlLoadTask htmlTask;
    private ApiTask detailTask;
    /**
     * Only used as defaultValue - 1, which is 0: the like count assumed when the stored count
     * cannot be parsed.
     */
    private final int defaultValue = 1;
    
    public boolean isReady;
    /**
     * Set only when HTML has actually been handed to the WebView. reloadHeight does nothing while
     * it is false, and resetAllDetails clears it.
     */
    private boolean htmlLoaded;
	
    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

	public OverviewDetailReviewView(Context context) {
		super(context);
		isReady = false;
		htmlLoaded = false;
		initView(null);
	}
	
	public void clearState() {
	}
	
	public OverviewDetailReviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		isReady = false;
		htmlLoaded = false;
		initView(attrs);
	}

    public OverviewDetailReviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isReady = false;
        htmlLoaded = false;
		initView(attrs);
    }
    
	private void initView(AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.overview_detail_review, this);

        mainLayout = (RelativeLayout)findViewById(R.id.overview_detail_review_main_layout);
        scrollContainer = (LinearLayout)findViewById(R.id.overview_review_scrollview_container);
        scrollView = (ScrollView)findViewById(R.id.overview_review_scrollview);
        reviewContainer = (LinearLayout)findViewById(R.id.overview_review_container);
        viewDetailContainer = (LinearLayout)findViewById(R.id.overview_review_view_detail);
        footer = (RelativeLayout)findViewById(R.id.overview_review_footer);
        
        smileyView = findViewById(R.id.overview_review_smiley);
        
        scoresLayout = (LinearLayout)findViewById(R.id.overview_review_scores);
        tasteScore = (ReviewPreviewScoreCell)findViewById(R.id.overview_review_score_taste);
        envirScore = (ReviewPreviewScoreCell)findViewById(R.id.overview_review_score_envir);
        serviceScore = (ReviewPreviewScoreCell)findViewById(R.id.overview_review_score_service);
        hygieneScore = (ReviewPreviewScoreCell)findViewById(R.id.overview_review_score_hygiene);
        valueScore = (ReviewPreviewScoreCell)findViewById(R.id.overview_review_score_value_for_money);
        
        // In these regions the value-for-money label gets two lines. In "hk" that applies only
        // under the Hong Kong language, and "th" also widens environment, service and hygiene. Any
        // other region keeps the cells' default line count.
        if (AppConfig.currentRegion.equals("hk")) {
			if (LanguageUtils.isHongKongLanguage()) {
	            valueScore.setNumberOfLine(2);
			}
		} else if (AppConfig.currentRegion.equals("sg")) {
            valueScore.setNumberOfLine(2);
		} else if (AppConfig.currentRegion.equals("th")) {
            valueScore.setNumberOfLine(2);
            envirScore.setNumberOfLine(2);
            serviceScore.setNumberOfLine(2);
            hygieneScore.setNumberOfLine(2);
        } else if (AppConfig.currentRegion.equals("id")) {
            valueScore.setNumberOfLine(2);
        } else if (AppConfig.currentRegion.equals("ph")) {
            valueScore.setNumberOfLine(2);
        } else if (AppConfig.currentRegion.equals("my") || AppConfig.currentRegion.equals("in")) {
			valueScore.setNumberOfLine(2);
		}		
        
        dateVisitCell = (ReviewPreviewTextCell)findViewById(R.id.overview_review_date_visit);
        spendingCell = (ReviewPreviewTextCell)findViewById(R.id.overview_review_spending);
        recommendDishCell = (ReviewPreviewTextCell)findViewById(R.id.overview_review_recommend_dish);
        waitTimeCell = (ReviewPreviewTextCell)findViewById(R.id.overview_review_wait_time);
        diningOfferCell = (ReviewPreviewTextCell)findViewById(R.id.overview_review_dining_offer);
        celebratingCell = (ReviewPreviewTextCell)findViewById(R.id.overview_review_celebrating);
        
        // The smiley keeps a 640:255 aspect ratio across the full screen width. For example, a
        // width of 1080 gives 1080 / 640 * 255 = 430.3, rounded to a height of 430.
        float screenWidth = ScreenUtils.getScreenWidth(getContext());
        smileyView.getLayoutParams().width = Math.round(screenWidth);
        smileyView.getLayoutParams().height = Math.round(screenWidth / 640 * 255);
        
        heartImage = (ImageView)findViewById(R.id.overview_review_heart);
        heartText = (TextView)findViewById(R.id.overview_review_heart_text);
        viewDetailView = findViewById(R.id.overview_review_view_detail);
        detailButton = (TextView)findViewById(R.id.overview_review_detail_btn);
        webView = (WebView) findViewById(R.id.overview_review_webview);
        progressBar = findViewById(R.id.page_progress_bar);
        
        // JavaScript and DOM storage are enabled for the review HTML, and pageClient receives the
        // finish events that drive reloadHeight.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        
        webView.setWebViewClient(pageClient);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        
        detailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (review == null) {
                    return;
                }
                // The analytics event is sent only when the view was opened from the latest-review
                // page, and it is tagged with the place and review ids.
                if ("value_latest_review_page".equals(fromPage)) {
	                HashMap<String, String> params = new HashMap<String, String>();
	                params.put("POIID", review.poiId);
	                params.put("RvwID", review.id);
	                GaManager.getInstance().sendEvent(getContext(), "Special Listing Related", "or.latest.get-poi", params);
                }
                Intent intent = new Intent(getContext(), OverviewViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_from_page", fromPage);
                bundle.putString("poiId", review.poiId);
                bundle.putString("title", review.poiName);
                // The place name and district go under the lang1 keys when the app is in English
                // and under the lang2 keys otherwise, so the place screen gets them in the
                // matching slot.
                if (SettingsStore.isEnglish()) {
                    bundle.putString("title_lang1", review.poiName);
                    bundle.putString("district_lang1", review.poiDistrict);
                } else {
                    bundle.putString("title_lang2", review.poiName);
                    bundle.putString("district_lang2", review.poiDistrict);
                }
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                ((AndroidProjectFrameworkActivity) getContext()).afterStartActivity();
            }
        });
        
        heartImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-out users are sent to login with a pending Review_Like action. The
				// callback re-checks the login state, so a cancelled login does not send a like.
				if(DataManager.isLoggedIn()){
					likeReview();
				}else{
					((AndroidProjectFrameworkActivity) getContext()).requestLogin(AndroidProjectFrameworkActivity.PendingAction.Review_Like,
							new AndroidProjectFrameworkActivity.LoginCallback() {
								@Override
								public void onLoggedIn() {
									if (DataManager.isLoggedIn()) {
										likeReview();
									}
								}
							});
				}
			}
		});
        
        progressBar.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// consume touches so they don't reach the views below
				return true;
			}
		});
	}
	
	public void cancelTasks() {
	    // Each task is nulled after cancelling, so repeated calls become no-ops.
	    if (detailTask != null && detailTask instanceof ApiTask) {
	        detailTask.cancel(true);
	        detailTask = null;
	    }
        if (htmlTask != null) {
			Log.d(TAG, "cancel load html task");
        	htmlTask.cancel(true);
        	htmlTask = null;
        }
	}

	/**
	 * Tears the view down for good: cancels both tasks, empties the main layout and destroys the
	 * WebView. Afterwards webView is null, which is why onHtmlLoaded and resetAllDetails check it
	 * before use.
	 */
	public void release() {
	    if (detailTask != null && detailTask instanceof ApiTask) {
	        webView.destroy();
	        webView = null;
	        ((ApiTask)detailTask).reset();
	        detailTask.cancel(true);
	        detailTask = null;
	    }
        if (htmlTask != null) {
			Log.d(TAG, "cancel load html task");
        	htmlTask.cancel(true);
        	htmlTask = null;
        }
        
        if (mainLayout != null) {
            mainLayout.removeAllViews();
        }
        if (webView != null) {
			webView.destroy();
		}
        webView = null;
	}
	
	/**
	 * Returns the view to its loading state: spinner shown, smiley, scores and all text cells
	 * hidden, and the WebView blanked with the empty page at a minimum height of dip_400. It also
	 * detaches reviewContainer from the ScrollView made by setReviewDetail and drops that
	 * ScrollView. It must run before the next setReviewDetail, because Android refuses to add
	 * reviewContainer to a new parent while it still has one.
	 */
	public void resetAllDetails() {
	    Log.d("!!!!", "resetAllDetails");
	    htmlLoaded = false;
	    progressBar.setVisibility(View.VISIBLE);
	    smileyView.setVisibility(View.GONE);
	    scoresLayout.setVisibility(View.GONE);
        setCellContent(dateVisitCell, null);
        setCellContent(spendingCell, null);
        setCellContent(recommendDishCell, null);
        setCellContent(waitTimeCell, null);
        setCellContent(diningOfferCell, null);
        setCellContent(celebratingCell, null);
        if (webView != null) {
            webView.clearView();
            webView.loadUrl(EMPTY_PAGE_URL);
            webView.setMinimumHeight((int) getContext().getResources().
                    getDimension(R.dimen.dip_400));
        }
	    reviewContainer.setVisibility(View.GONE);
	    scrollView.removeAllViews();
	    scrollContainer.removeAllViews();
	    scrollView = null;
	}
	
	/**
	 * hideViewBtn hides the button that opens the place. A null review leaves the current content
	 * untouched. Otherwise the review is rendered, and reviewContainer is wrapped in a fresh
	 * full-size ScrollView inside scrollContainer.
	 */
	public void setReviewDetail(int requestId, Review review, boolean hideViewBtn) {
	    Log.d("!!!!", "setReviewDetail");
		viewDetailView.setVisibility(hideViewBtn ? View.GONE : View.VISIBLE);
        if (review != null) {
        	this.review = review;
            reloadReview(requestId);
            scrollView = new ScrollView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            		LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            scrollView.setLayoutParams(params);
            scrollContainer.addView(scrollView);
            scrollView.addView(reviewContainer);
			
			reviewContainer.setVisibility(View.VISIBLE);
			reviewContainer.invalidate();
        }
	}
	
	/**
	 * Scores, text cells and the heart update at once. The HTML body arrives asynchronously
	 * through onHtmlLoaded.
	 */
	private void reloadReview(int requestId) {
        Log.d("!!!!", "reloadReview");
	    updateScores();
	    updateTextCells();
	    updateHeartView();
	    loadHtml(requestId);
    }
	
	/**
	 * A review with empty content starts no task, so the spinner stays visible and htmlLoaded
	 * stays false. The task reports back to this view with the given id.
	 */
	protected void loadHtml(int requestId) {
        if (review == null || StringUtils.isEmpty(review.content)) {
            return;
        }
        this.requestId = requestId;
        htmlTask = new HtmlLoadTask(getContext(), this.review, this.requestId, OverviewDetailReviewView.this);
        htmlTask.execute((Void) null);
	}

	private void updateScores() {
        if (review == null) {
            return;
        }
	    
        // no score
        if (review.taste.equals("0") && review.environment.equals("0") && review.service.equals("0") &&
                review.hygiene.equals("0") && review.valueForMoney.equals("0")) {
            scoresLayout.setVisibility(View.GONE);
        } else {
            scoresLayout.setVisibility(View.VISIBLE);
            tasteScore.setScore(review.taste);
            envirScore.setScore(review.environment.equals("0") ? "--" : review.environment);
            serviceScore.setScore(review.service);
            hygieneScore.setScore(review.hygiene);
            valueScore.setScore(review.valueForMoney);
        }
	}
	
	private void updateTextCells() {
        if (review == null) {
            return;
        }
        
        setCellContent(dateVisitCell, review.date);
        
        // Builds a price text such as "<approximately> $ 200 (note)": the localized prefix, the
        // currency symbol and the cost, plus the spending note in brackets when there is one. An
        // empty cost hides the cell.
        if (! StringUtils.isEmpty(review.spendingCost)) {
            String priceString = getContext().getResources().getString(R.string.write_review_approximately) + " " +
                SettingsStore.getCurrencySymbol() + " " + review.spendingCost;
            if (! StringUtils.isEmpty(review.getSpendingNote())) {
                priceString += (" (" + review.getSpendingNote() + ")");
            }
            setCellContent(spendingCell, priceString);
        } else {
            setCellContent(spendingCell, null); 
        }
        setCellContent(recommendDishCell, review.recommended);
        
		// A non-blank dining time sets the cell title from getWaitTimeTitle. Its content becomes
		// the time followed by the localized minute word, for example "15 <minute>".
		if (!StringUtils.isBlank(review.diningMethodTime)) {
			try {
				Integer.parseInt(review.diningMethodTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String waitTime = review.getWaitTimeTitle();
			waitTimeCell.setTitle(waitTime);
			waitTime = String.format("%s %s", review.diningMethodTime, getContext().getResources().getString(R.string.write_review_minute));
			setCellContent(waitTimeCell, waitTime);
		} else {
			setCellContent(this.waitTimeCell, null);
		}
        setCellContent(diningOfferCell, review.getDiningOffer());
        setCellContent(celebratingCell, review.getCelebratingText());
	}
	
	/**
	 * Null or empty content hides the cell and any other content shows it. A null cell is skipped.
	 */
	private void setCellContent(ReviewPreviewTextCell cell, String content) {
		if (cell != null) {
			boolean hasContent = !StringUtils.isEmpty(content);
			cell.setContent(content);
            cell.setVisibility(hasContent ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * The heart is drawn filled when the user has already rated this review up, and the count text
	 * is shown as stored.
	 */
	private void updateHeartView() {
	    heartImage.setImageResource(review.rateUpApplied ? R.drawable.btn_heart_on : R.drawable.btn_heart);
	    heartText.setText(review.ratingUpCount);
	}
	
	/**
	 * Runs after real review HTML has finished loading: it hides the smiley and shows the footer.
	 * The smiley is re-measured 400 ms later, after the pending layout pass instead of in the
	 * current one.
	 */
	private void reloadHeight() {
		Log.d(TAG, "reloadHeight + title = " + review.title);
        if (htmlLoaded) {
        	smileyView.setVisibility(View.GONE);
    		footer.setVisibility(View.VISIBLE);
    		if (reviewContainer != null) {
            	reviewContainer.postDelayed(new Runnable() {
					@Override
					public void run() {
						// If this view or the container still has zero height, the smiley stays
						// hidden.
						if (getHeight() > 0 && reviewContainer.getHeight() > 0) {
							// logic to show smiley
							if ((getHeight() - reviewContainer.getMeasuredHeight()) 
									> smileyView.getLayoutParams().height * 0.95F) {
								smileyView.setVisibility(View.VISIBLE);
							}
							else {
								smileyView.setVisibility(View.GONE);
							}
						}
					}
				}, 400);
        	}
        }
	}
	WebViewClient pageClient = new WebViewClient() {
		@Override
		public void onPageFinished(WebView view, final String url) {
			Log.d(TAG, "reloadHeight onPageFinished + title = " + review.title);
			Log.d(TAG, "reloadHeight onPageFinished + url = " + url);
			// Finishing the blank page from resetAllDetails is ignored, so only a real review body
			// updates the layout.
			if (!url.equals(EMPTY_PAGE_URL)) {
				reviewContainer.invalidate();
				reloadHeight();
			}
		}
	};
	/**
	 * false shows the static filled heart. true plays the heart_anim frames once, which requires
	 * that drawable to be an AnimationDrawable.
	 */
	public void setHeartImage(boolean showHeartAnim) {
		if (!showHeartAnim) {
			this.heartImage.setImageResource(R.drawable.btn_heart_on);
		} else {
			// like anim
			this.heartImage.setImageResource(R.drawable.heart_anim);
			AnimationDrawable frameAnimation = (AnimationDrawable) heartImage
					.getDrawable();
			frameAnimation.setOneShot(true);
			frameAnimation.start();
		}
	}
	
	public void computeScaledHeight() {
		float scale = ScreenUtils.getScreenScale(getContext());
		// Rounds to the nearest integer by adding 0.5 before truncating: scale 2.0 gives 200.5,
		// which becomes 200.
		int result = (int) (PERCENT_SCALE * scale + 0.5f);
	}

	@Override
	public void onHtmlLoaded(int requestId, String html) {
		// Empty HTML leaves the spinner showing and htmlLoaded false.
		if (requestId == this.requestId) {
			if (!StringUtils.isEmpty(html)) {
				LogUtils.logDebug("getHtmlCodeCallback >>> " + html);
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
				}
				
				if (webView != null) {
					htmlLoaded = true;
					// With a null base URL and null MIME type, the HTML string is rendered
					// directly as UTF-8. The finished page then reaches pageClient, which calls
					// reloadHeight.
					webView.loadDataWithBaseURL(null, html, null, "utf-8", null);
				}
			}
		}
	}
	
	private void likeReview(){
		// check the current user, then like this review
		ResponseListener callback = new ResponseListener() {
			@Override
			public void onError(String errorCode) {
				// The user-info result arrives as the string passed to onError and is parsed here.
				// A parse failure counts as not linked to Facebook.
				UserInfoResponse res = DataManager.parseUserInfoResponse(errorCode);
				boolean fbBound = false;
				if(res!=null){
					fbBound = "1".equals(res.facebookShareLikes);
				}
				// If the user shares likes to Facebook and is logged in there from an Activity,
				// the rate-up waits for publish permission, requested with action id 1.
				// shareCallback then continues. In every other case the rate-up is sent straight
				// away.
				if(fbBound){
					SNSService instance = FacebookService30Impl.getInstance();
					instance.registerSNSServiceCallback(shareCallback);
					if(instance.isLogged(getContext()) && getContext() instanceof Activity){
						instance.requestPublishPermission((Activity)getContext(), 1);
						return;
					}
				}
				requestDetail();
			}
			@Override
			public void onSuccess2(Object context) {
				requestDetail();
			}
		};
		DataManager.requestUserInfo(getContext(), true, callback);
	}
	
	/**
	 * The returned task is kept in detailTask so cancelTasks and release can cancel it. Its result
	 * arrives in rateUpCallback.
	 */
	private void requestDetail() {
		detailTask = ReviewManager.buildRateUpRequest(getContext(), this.review.id, true,
				rateUpCallback);
	}

	private SNSServiceCallback shareCallback = new SNSServiceCallback() {

		@Override
		public void requestPublishPermissionStatus(boolean status, int actionId) {
			// Only action id 1, the one requested in likeReview, leads on to the rate-up, whatever
			// the permission status. The callback unregisters first so a later permission event
			// does not send another like.
			switch (actionId) {
			case 1:
				FacebookService30Impl.getInstance().unregisterSNSServiceCallback(shareCallback);
				requestDetail();
				break;
			default:
				break;
			}
		}

		@Override
		public void postStatus(int actionId, boolean succeed, Object data) {
		}

		@Override
		public void loggoutStatus(int actionId, boolean succeed, Object data) {
		}

		@Override
		public void logginStatus(int actionId, boolean succeed, Object data) {
		}

		@Override
		public void likeFeedStatus(boolean succeed, Object fbId, Object context) {
		}

		@Override
		public void getProfileStatus(int actionId, boolean succeed, Object data) {
		}

		@Override
		public void getFriendsStatus(boolean succeed, Object data, Object context) {
		}

		@Override
		public void getFeedsStatus(boolean succeed, Object data, Object context) {
		}
	};

	/**
	 * Parses the rate-up result from the onError string and caches it under the hosting activity's
	 * place id. That requires an AndroidProjectFrameworkActivity host.
	 */
	ResponseListener rateUpCallback = new ResponseListener() {
		@Override
		public void onError(String errorCode) {
			RateUpResult response = ReviewManager.parseRateUpResult(errorCode);
			ReviewManager.cacheRateUpResult(((AndroidProjectFrameworkActivity)getContext()).getPoiId(), response);
			Log.d(TAG, "onPostExecuteCallback");
			if (response != null) {
				Log.d(TAG, "response != null");
				// On success the count goes up by one, for example "12" becomes "13". An
				// unreadable count falls back to 0 and shows "1". The heart is marked as applied
				// and animated.
				if (response.rateUpSucceed.equals("1")) {
					Log.d(TAG, "response.rateUpSuccess");
					int count = PreferenceParser.parseIntOrDefault(review.ratingUpCount, defaultValue - 1);
					review.ratingUpCount = "" + (count + 1);
					heartText.setText(review.ratingUpCount);
					review.rateUpApplied = true;
					setHeartImage(true);
				} else if (response.isRateUpBefore.equals("1")) {
					Log.d(TAG, "response.rateUpBefore");
					setHeartImage(true);
					PopupLauncher
							.showAlertDialog(
									(Activity) getContext(),
									AlertPopupActivity.AlertType.OneBtn,
									1000,
									null,
									R.string.alert_liked_before,
									null,
									R.string.alert_ok,
									null,
									0);
				}
			}
		}
		
		@Override
		public void onSuccess2(Object context) {
			
		}
	};
}
