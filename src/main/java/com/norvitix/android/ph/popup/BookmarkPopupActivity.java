/*
 * Shows a popup where the user picks bookmark categories for a place, sets the bookmark slider and
 * submits the bookmark. Categories come either from an extra or from a category-list request whose
 * response re-renders the toggle cells. Preselection comes from the item's tag list, or else from
 * a comma-separated id extra. Pressing done first requests user info; that response and the
 * Facebook login state decide whether publish permission is requested before addBookmark runs. The
 * add-bookmark response leads to onBookmarkAdded, which logs an analytics event, shows an alert
 * and broadcasts the new bookmark state.
 */
package com.norvitix.android.ph.popup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gt.snssharinglibrary.Config;
import com.gt.snssharinglibrary.pojo.SNSShareDetail;
import com.gt.snssharinglibrary.service.SNSService;
import com.gt.snssharinglibrary.service.SNSServiceCallback;
import com.gt.snssharinglibrary.service.impl.FacebookService30Impl;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.ui.ORSliderBtn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PopupLauncher;
import unnamed.StringUtils;
import unnamed.LogUtils;
import unnamed.ApiTask;
import unnamed.ResultListener;
import unnamed.BookmarkStore;
import unnamed.SettingsStore;
import unnamed.ShareText;
import unnamed.UserInfoResponse;
import unnamed.DataManager;
import unnamed.BookmarkManager;
import unnamed.GaManager;
import unnamed.ItemRecord;
import unnamed.PoiCategory;

public class BookmarkPopupActivity extends
    AndroidProjectFrameworkActivity implements SNSServiceCallback, ResultListener{

	/**
	 * Request id passed to requestPublishPermission; requestPublishPermissionStatus goes on to
	 * addBookmark only when the callback carries this id.
	 */
	private static final int REQUEST_PUBLISH_PERMISSION = 1;

	private String poiId;
    private SNSService snsService;
    private ShareText shareText;
    private LinearLayout contentGrid;
    private ORSliderBtn bookmarkSlider;
    private TextView doneButton;
    /**
     * Defaults to true when the extra is absent. It picks which success message is shown and is
     * inverted into the forceUp flag of the add request, so true gives forceUp false.
     */
    private boolean needConfirm = true;
    private ItemRecord poiItem;

    /**
     * Stays null until it is supplied by the extra or parsed from the category-list response;
     * renderCells iterates it, so it must be set before that call.
     */
    List<PoiCategory> bookmarkCategories = null;
    /**
     * Holds id-only categories from the poiCategoryIds extra; they decide preselection only when
     * there is no item tag list.
     */
    List<PoiCategory> selectedCategories = new ArrayList<PoiCategory>();
    /**
     * Mirrors the cells in contentGrid; addBookmark reads the checked state from here, so it is
     * cleared whenever the grid is rebuilt.
     */
    List<PopupToggleCell> toggleCells = new ArrayList<PopupToggleCell>();

    /**
     * The request tasks are held so onDestroy can reset and cancel any request still running.
     */
    private ApiTask addBookmarkTask = null;
    private ApiTask loadBookmarkTask = null;
    private ApiTask shareTask = null;

    private String shareSource;
	private String couponId;
	private String couponType;

    private void log(String msg) {
        LogUtils.logDebug("BookmarkPopupActivity >>> "+msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.popup_bookmark);

        // The inherited handler is created here because onBookmarkAdded and getProfileStatus post
        // work through it.
        handler = new Handler();

        // Sets the shared SNS library to plain-text Facebook posts and registers this activity for
        // its callbacks; finish, onDestroy and the permission result each unregister it again.
        Config.SHOW_LOADING_DIALOG = true;
    	Config.facebook30SharingType = Config.SHARING_TYPE.PLAIN_TEXT;
        snsService = FacebookService30Impl.getInstance();
        snsService.registerSNSServiceCallback(this);
        snsService.onCreate(this, savedInstanceState);

    	contentGrid = (LinearLayout)findViewById(R.id.popup_content_selection_grid);
        bookmarkSlider = (ORSliderBtn)findViewById(R.id.popup_bookmark_slider);
        // The slider starts on; an item extra overrides this with whether its extraText is "1".
        bookmarkSlider.setIsOn(true);

        doneButton = (TextView)findViewById(R.id.popup_bookmark_btn_done);
        if(doneButton != null) {
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDoneClicked();
                }
            });
        }

        ((View)findViewById(R.id.popup_close)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing without saving broadcasts setimage false, then finishes.
                Intent intent = new Intent();
                intent.setAction("com.norvitix.mypopup.mybroadcast");
                intent.putExtra("setimage", false);
                sendBroadcast(intent);
                finish();

            }
        });

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
        	poiId = extras.getString("poiId");
			couponId = extras.getString("couponId");
			couponType = extras.getString("couponType");
            needConfirm = extras.getBoolean("needConfirm", true);
            poiItem = extras.getParcelable("poiitem");
            shareSource = extras.getString("share_source");

            bookmarkCategories = extras.getParcelableArrayList("bookmarkcatelist");

            shareText = extras.getParcelable("share_text");

            if(poiItem != null) {
            	// An item extra takes precedence over the poiId extra.
            	poiId = poiItem.code;
            	if(bookmarkSlider != null)
            		bookmarkSlider.setIsOn( poiItem.extraText.equals("1") );
            }

            // Comma-separated ids become PoiCategory objects carrying only an id, used purely for
            // matching in renderCells. For example "3,7" gives ids "3" and "7".
            String poiCategoryIds = extras.getString("poiCategoryIds");
        	if(!StringUtils.isEmpty(poiCategoryIds)) {
        		String[] ids = poiCategoryIds.split(",");
        		for(String id : ids) {
        			PoiCategory cate = new PoiCategory();
    				cate.categoryId = id;
    				selectedCategories.add(cate);
        		}
        	}
        }

        // This activity is the listener, so the fetched list arrives in onError, which parses it
        // and renders the cells.
        if(bookmarkCategories == null) {
        	loadBookmarkTask = BookmarkManager.buildBookmarkCategoryListRequest(this, false, this);
        }else {
        	renderCells();
        }
    }

    @Override
    protected void onStart() {
        if (snsService != null) {
            snsService.onStart();
        }

        super.onStart();
    }

    @Override
    protected void onStop() {
        if (snsService != null) {
            snsService.onStop();
        }

        super.onStop();
    }

	@Override
	protected void onPause() {
		super.onPause();
	}


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(addBookmarkTask != null && addBookmarkTask instanceof ApiTask) {
            ((ApiTask) addBookmarkTask).reset();

        	addBookmarkTask.cancel(true);
        	addBookmarkTask = null;
        	log("onDestroy---releaseTaskData");
        }

        if(loadBookmarkTask != null && loadBookmarkTask instanceof ApiTask) {
            ((ApiTask) loadBookmarkTask).reset();
        	loadBookmarkTask.cancel(true);
        	loadBookmarkTask = null;
        	log("onDestroy---releaseTaskData");
        }

        if(shareTask != null && shareTask instanceof ApiTask) {
            ((ApiTask) shareTask).reset();
        	shareTask.cancel(true);
        	shareTask = null;
        }

        if (snsService != null) {
            snsService.unregisterSNSServiceCallback(this);
        }
    }

    @Override
	protected void reload() {
	}

	/**
	 * Rebuilds the grid with one toggle cell per category, matched by categoryId string equality.
	 * For example, with categories 3, 5 and 7, no item and poiCategoryIds "3,7", cells 3 and 7
	 * start checked.
	 */
	private void renderCells() {
		if(contentGrid != null) {
			contentGrid.removeAllViews();
			toggleCells.clear();

			for(PoiCategory cate : bookmarkCategories) {
				PopupToggleCell cell = new PopupToggleCell(this);
				cell.setText(cate.getName());

				//reset the margins
				ImageView separator = cell.getSeparatorView();
				if(separator != null) {
					ViewGroup.LayoutParams lp = separator.getLayoutParams();
					if(lp instanceof LinearLayout.LayoutParams) {
						LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)lp;
						// The separator's side margins are set to the dip_3 dimension, rounded to
						// whole pixels.
						llp.rightMargin = Math.round(getResources().getDimension(R.dimen.dip_3));
						llp.leftMargin = llp.rightMargin;
						separator.setLayoutParams(llp);
					}
				}

				//check if this category is in the selected category list, check it
				if(poiItem != null && poiItem.tagList != null) {
					boolean isSelected = false;
					for(PoiCategory tag : poiItem.tagList) {
						if(tag.categoryId.equals(cate.categoryId)) {
							isSelected = true;
							break;
						}
					}
					cell.setIsChecked(isSelected);
				}else if(selectedCategories != null) {
					boolean isSelected = false;
					for(PoiCategory tag : selectedCategories) {
						if(tag.categoryId.equals(cate.categoryId)) {
							isSelected = true;
							break;
						}
					}
					cell.setIsChecked(isSelected);
				}else {
					cell.setIsChecked(false);
				}

				// addBookmark reads the PoiCategory back from this tag.
				cell.setTag(cate);
				toggleCells.add(cell);
				contentGrid.addView(cell);
			}
		}
	}

	/**
	 * Reports false when the slider view is missing from the layout.
	 */
	private boolean isBookmarkOn() {
		if(bookmarkSlider != null)
			return bookmarkSlider.isOn();
		return false;
	}

	private void onDoneClicked() {
		// User info is fetched first because its facebookShareBookmarks setting decides whether
		// the publish-permission step runs; shareTask holds the request so onDestroy can cancel
		// it.
		shareTask = DataManager.requestUserInfo(this, true, userDetailCallback);
	}

	//userDetailCallback
	private boolean isFbBookmark = false;

	private ResultListener userDetailCallback = new ResultListener() {

		@Override
		public void onError(String result) {
			// When facebookShareBookmarks is "1" and the user is logged into Facebook, publish
			// permission is requested and the permission callback adds the bookmark; otherwise the
			// bookmark is added directly. A null parse leaves isFbBookmark at its previous value.
			UserInfoResponse tmpUserDetail = DataManager.parseUserInfoResponse(result);

        	if(tmpUserDetail != null) {
        		isFbBookmark =  "1".equals(tmpUserDetail.facebookShareBookmarks);
        	}
        	log("userDetailCallback isFbBookmark " +
        			isFbBookmark);

        	if (isFbBookmark && snsService.isLogged(BookmarkPopupActivity.this)) {
        		snsService.requestPublishPermission(BookmarkPopupActivity.this, REQUEST_PUBLISH_PERMISSION);
        	}else {
             	addBookmark(needConfirm?false:true);
        	}
		}

		@Override
		public void onSuccess2(Object result) {
			log("userDetailCallback onResultFail");
        	// This path skips the permission check and adds the bookmark at once.
        	addBookmark( needConfirm?false:true );
		}
	};

	//addBookmarkCallback
	private ResultListener addBookmarkCallback = new ResultListener() {
        @Override
        public void onError(String result) {
        	log("addBookmarkCallback onPostExecuteCallback");
            // A response on this path leads to the success alert and broadcast.
            onBookmarkAdded();
        }

        @Override
        public void onSuccess2(Object result) {
            log("addBookmarkCallback onResultFail");
            // Delegates to the activity's onSuccess2, which finishes the popup.
            BookmarkPopupActivity.this.onSuccess2(result);
        }
    };

	/**
	 * Joins the checked cells' category ids with commas and drops the trailing comma, so checked 3
	 * and 7 give "3,7" and no checked cell gives an empty string. Every caller passes the inverse
	 * of needConfirm as forceUp.
	 */
	private void addBookmark(boolean forceUp) {

    	String bookmarkCateIds = "";
    	for(PopupToggleCell cell : toggleCells) {
    		if(cell.isChecked() && cell.getTag() instanceof PoiCategory) {
    			bookmarkCateIds += ((PoiCategory)cell.getTag()).categoryId+",";
    		}
    	}
    	if(bookmarkCateIds.length() > 0)
    		bookmarkCateIds = bookmarkCateIds.substring(0, bookmarkCateIds.length() - 1);

    	addBookmarkTask = (ApiTask)BookmarkManager.buildAddBookmarkRequest(this, poiId, bookmarkCateIds, isBookmarkOn(), forceUp,true, addBookmarkCallback);
    }

    public void onBookmarkAdded() {

        // Runs 500 ms later on the handler. It sends the analytics event with POIID and, when
        // present, the share source as sr. It shows the bookmarked or replaced message depending
        // on needConfirm, broadcasts setimage true with the poiId and records the id in
        // BookmarkStore.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String,String> bannerParam = new HashMap<String,String>();
                bannerParam.put("POIID", poiId);
                if(!StringUtils.isEmpty(shareSource))
                    bannerParam.put("sr", shareSource);

                GaManager.getInstance().sendEvent(BookmarkPopupActivity.this, "User Related", "user.bookmark.poi", bannerParam);

                log("onAddBookmarkCallback - needConfirm " + needConfirm);
                if(needConfirm){
                    log("onAddBookmarkCallback - 2");
                    PopupLauncher.showAlertDialog(BookmarkPopupActivity.this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.share_bookmarked_successfully, null, R.string.alert_confirm, null, 0);
                }else{
                    log("onAddBookmarkCallback - 3");
                    PopupLauncher.showAlertDialog(BookmarkPopupActivity.this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.share_bookmarked_replaced_successfully, null, R.string.alert_confirm, null, 0);
                }

                Intent intent = new Intent();
                intent.setAction("com.norvitix.mypopup.mybroadcast");
                intent.putExtra("setimage", true);
                intent.putExtra("poiId", poiId);
                sendBroadcast(intent);

                BookmarkStore.onBookmarked(poiId);
            }
        }, 500);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		log("onActivityResult requestCode:"+requestCode+",resultCode:"+resultCode+",data:"+intent);
		if (snsService != null) {
			// Forwarded to the SNS service first so its own login or permission flows can
			// complete.
			snsService.onActivityResult(this, requestCode, resultCode, intent);
		}

		// 1000 is the same number passed to the alert dialogs in onBookmarkAdded, so a result for
		// that request closes this popup.
		if(requestCode == 1000) {
			finish();
		}
	}

    /**
     * Posts to Facebook when logged in; otherwise it goes straight to onBookmarkAdded.
     */
    private void tryFbShare() {
		log("tryFbShare");
	        boolean logged = snsService.isLogged(BookmarkPopupActivity.this);
	        log("Facebook login? "+logged);
	        if (logged) {
	            fbShare();
	        } else {
	        	 onBookmarkAdded();
	        }
	}

    /**
     * Builds the share detail from the item when there is one, and otherwise from shareText. If
     * neither exists, nothing is posted.
     */
    private void fbShare() {
    	log("fbShare");
		isFbBookmark = false;
		if(snsService!=null){
			SNSShareDetail snsDetail = null;
			if (poiItem != null) {
				poiItem.getNameAddress();
				String address = poiItem.getCityAddress();
				String district = poiItem.getRegionAddress();
				String doorPhotoLink = poiItem.contactPhone;

				snsDetail = new SNSShareDetail(
								doorPhotoLink,
								address,
								district,
								null,
								doorPhotoLink,
								null,
								null,
								null
						);


			}else if(shareText != null) {
				String name = shareText.name;
				String address = shareText.caption;
				String district = shareText.district;
				String doorPhotoLink = shareText.picture;
				String link = shareText.link;
				String description = shareText.description;
				String shareContent = "";

				log("name: "+name);
				log("address: "+address);
				log("district: "+district);
				log("doorPhotoLink: "+doorPhotoLink);
				log("link: "+link);
				log("description: "+description);

				// Non-empty name, caption and district are joined, each followed by a space; name
				// "Cafe" and caption "Main St" give "Cafe Main St ".
				if(!StringUtils.isEmpty(name))
					shareContent +=name + " ";
				if(!StringUtils.isEmpty(address))
					shareContent +=address + " ";
				if(!StringUtils.isEmpty(district))
					shareContent +=district + " ";

				snsDetail = new SNSShareDetail(null, null, shareContent, null, null, null, null, null);
			}

	        if (snsDetail != null) {
	            SettingsStore.settingsLoaded = true;
	            snsService.post(this, snsDetail);
	        }
		}
    }


    @Override
    public void finish() {
        // Unregistering before finishing stops SNS callbacks from reaching the closing activity.
        if (snsService != null) {
            snsService.unregisterSNSServiceCallback(this);
        }

        super.finish();
    }


	@Override
	public void onError(String result) {
		// Listener for the category-list request started in onCreate; parses the categories and
		// renders them.
		bookmarkCategories = BookmarkManager.parseCategoryList(result);
        renderCells();
	}

	@Override
	public void onSuccess2(Object result) {
		// Also reached from addBookmarkCallback.onSuccess2, so either request closes the popup
		// here.
		this.finish();
	}

	@Override
	public void getFeedsStatus(boolean success, Object result, Object requestParams) {
		log("getFeedsStatus");
        // Feed and friends results both end in onBookmarkAdded whatever the success flag.
        onBookmarkAdded();
	}

	@Override
	public void getFriendsStatus(boolean success, Object result, Object requestParams) {
		log("getFriendsStatus");
        onBookmarkAdded();
	}

	@Override
	public void getProfileStatus(int action, final boolean loggedIn, Object result) {
		log("getProfileStatus");
		log("logginStatus "+loggedIn);

		final boolean logginStatus = loggedIn;

        // Posted to the handler so the share or bookmark-added step runs on the thread that
        // created it in onCreate.
        handler.post(new Runnable() {
            public void run() {
                if (logginStatus) {
                    fbShare();
                }else {
                    onBookmarkAdded();
                }
            }
        });
	}

	@Override
	public void postStatus(int action, boolean success, Object result) {

	}

    @Override
    public void logginStatus(int action, boolean success, Object result) {

    }

    @Override
    public void loggoutStatus(int action, boolean success, Object result) {

    }

    @Override
    public void likeFeedStatus(boolean success, Object result, Object requestParams) {

    }

	@Override
	public void requestPublishPermissionStatus(boolean success, int requestId) {
		LogUtils.logDebug("requestPublishPermissionStatus >>> " + requestId);
		switch(requestId){
		case REQUEST_PUBLISH_PERMISSION:
			if(snsService != null) {
				// Unregisters before adding the bookmark so later SNS callbacks don't reach this
				// activity; other request ids are ignored.
				snsService.unregisterSNSServiceCallback(this);
			}
			addBookmark( needConfirm?false:true );
			break;
		default:
				break;
		}
	}
}
