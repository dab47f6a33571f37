/*
 * Provides the screen header: a title, optional text, back and two image buttons, and a drag strip
 * that opens and closes the drop-down menu list over a dimmed background. Layout attributes
 * configure the buttons during init, and button clicks are forwarded to the hosting activity. The
 * header is the StateListener of its DropDownList, so list events come back through
 * onStateChanged, and it reports opening and closing through the public DropDownStateListener
 * callback. While attached to a window it listens for a favourite-changed broadcast and rebinds
 * the favourite cells.
 */
package com.norvitix.android.ph.ui.menu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.coupon.CouponRedeemQRCodeActivity;

import unnamed.AppResources;
import unnamed.StateListener;
import unnamed.StringUtils;

public class DropDownHeader extends RelativeLayout implements StateListener, GestureDetector.OnGestureListener, View.OnClickListener{

	/**
	 * Receives notice when the list opens or closes through the header; it is set through the
	 * public callback field, which may stay null.
	 */
	public interface DropDownStateListener{
		public void onOpened();
		public void onClosed();
	}
	
	private static final String TAG = "DropDownHeader";
	private static final String ACTION_FAVOURITE_CHANGED = "com.norvitix.android.ph.broadcast.favouritechanged";
	private TextView titleView;

	private TextView textBtn;
	private ImageView imgBtn1;
	private ImageView imgBtn2;
	private ImageView backBtn;
	private TextView backTextBtn;
	private View dragHeader;

	private int imgBtn1Res = 0;
	private int imgBtn2Res = 0;
	
	private DropDownList dropDownList;
	private View listBackground;

	/**
	 * The background only fades to half opacity, so the content underneath stays dimly visible
	 * while the list is open.
	 */
	private AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 0.5f);
	private AlphaAnimation fadeOutAnimation = new AlphaAnimation(0.5f, 0f);

	public DropDownStateListener callback = null;

	private GestureDetector gestureDetector;
	View.OnTouchListener touchListener;
	
	private View insideLayout;

	/**
	 * Rebinds the favourite cells when EditFavouriteActivity saves new favourites.
	 */
	private BroadcastReceiver favouriteReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			show();
		}
	};
	
	public DropDownHeader(Context context) {
		super(context);
		init(null);
	}
	public DropDownHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public DropDownHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public void init(AttributeSet attrs) {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.common_drop_down_header, this);
		
		titleView = (TextView) findViewById(R.id.drop_down_header_title);
		insideLayout = findViewById(R.id.drop_down_header_inside_layout);
		listBackground = findViewById(R.id.drop_down_list_background);
		listBackground.setOnTouchListener(null);
		// A zero-length animation with fillAfter leaves the background at alpha 0 from the start,
		// so it is invisible until the first fade-in.
		AlphaAnimation tempAnimation = new AlphaAnimation(0f, 0f);
		tempAnimation.setDuration(0l);
		tempAnimation.setFillAfter(true);
		listBackground.startAnimation(tempAnimation);

		fadeInAnimation.setDuration(500l);
		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation.setDuration(500l);
		fadeOutAnimation.setFillAfter(true);
		fadeOutAnimation.setDuration(500l);
		
		dropDownList = (DropDownList) findViewById(R.id.drop_down_list);
		// The header receives the list's state changes, so a cell click can close the list and run
		// the background fade-out here.
		dropDownList.setCallback(this);

		textBtn = (TextView) findViewById(R.id.header_btn_skip);
		textBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG,"textBtn.onClick");
				Context c = getContext();
				// The click is only forwarded when the hosting context is the framework activity;
				// in any other context the button does nothing.
				if (c instanceof AndroidProjectFrameworkActivity) {
					((AndroidProjectFrameworkActivity) c).onHeaderTextButtonClicked();
				}
			}
		});

		// Both back controls cast the view's context to Activity and call its onBackPressed.
		backBtn = (ImageView) findViewById(R.id.header_btn_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity)getContext()).onBackPressed();
			}
		});

		backTextBtn = (TextView) findViewById(R.id.header_btn_back_text);
		backTextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity)getContext()).onBackPressed();
			}
		});

		imgBtn1 = (ImageView) findViewById(R.id.header_btn_img1);
		imgBtn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context c = getContext();
				// The image buttons pass their index, 1 or 2, to whichever of the two known
				// activity types hosts the header; other hosts ignore the click.
				if (c instanceof AndroidProjectFrameworkActivity) {
					((AndroidProjectFrameworkActivity) c).onHeaderImageButtonClicked(1);
                }else if (c instanceof CouponRedeemQRCodeActivity) {
                    ((CouponRedeemQRCodeActivity) c).toggleMode(1);
                }
			}
		});

		imgBtn2 = (ImageView) findViewById(R.id.header_btn_img2);
		imgBtn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context c = getContext();
				if (c instanceof AndroidProjectFrameworkActivity) {
					((AndroidProjectFrameworkActivity) c).onHeaderImageButtonClicked(2);
                }else if (c instanceof CouponRedeemQRCodeActivity) {
                    ((CouponRedeemQRCodeActivity) c).toggleMode(2);
                }
			}
		});
		
		dragHeader = findViewById(R.id.drop_down_drag_header);
		
		// Attributes are read by raw index into AppResources.AttrIds.CustomItem, so reordering
		// that array changes what each index reads.
		if(attrs != null){
			TypedArray ta = getContext().obtainStyledAttributes(attrs,
					AppResources.AttrIds.CustomItem);

			String title = ta.getString(8);
			if(title != null && title.length() >0 ){
				setTitle(title);
			}
			
			String textbtn = ta.getString(15);
			if(textbtn != null && textbtn.length() > 0){
				setTextBtn(textbtn);
			}
			
			int img1Id = ta.getResourceId(13, 0);
			setImgBtn1(img1Id);
			
			int img2Id = ta.getResourceId(14, 0);
			setImgBtn2(img2Id);
			
            // setShowTextBackBtn also sets backBtn's visibility, and setShowBackBtn runs after it,
            // so the later call decides backBtn: with attribute 16 true and 11 false, the text
            // back button shows and backBtn is made visible again.
            boolean isShowTextBack = ta.getBoolean(16, false);
            setShowTextBackBtn(isShowTextBack);

            // Attribute 11 is inverted: true hides the image back button, and false, the default,
            // shows it.
            boolean isnShowBack = ta.getBoolean(11, false);
            setShowBackBtn(!isnShowBack);
            
            boolean isHideHeader = ta.getBoolean(9, false);
            // When the drag strip is hidden, its click and gesture listeners are never attached;
            // in the layout editor it stays visible but has no listeners either.
            if(isHideHeader && dragHeader !=null){
            	dragHeader.setVisibility(View.GONE);
            }else if(dragHeader != null && !isInEditMode()){
            	dragHeader.setOnClickListener(this);
            	gestureDetector = new GestureDetector(this);
            	touchListener = new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return gestureDetector.onTouchEvent(event);
					}
				};
				dragHeader.setOnTouchListener(touchListener);
            	
            }
            
			ta.recycle();
		}
		
	}
	
	public void refreshList(){
		if(dropDownList != null){
			dropDownList.refreshGrid();
		}
	}

	public void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
			// A title equal to the text of one specific result-title string resource is shrunk to
			// 19 sp, and nothing here restores the size afterwards, so later titles keep 19 sp.
			if (title.equals(getResources().getString(R.string.title_american_express_result))) {
				setTitleSize(19);
			}
		}
	}
	
	public void setTitleSize(int Size){
		if (titleView != null) {
			titleView.setTextSize(Size);
		}
	}

	public void setTitle(int titleId) {
		// A resource id of 0 leaves the title unchanged; the same result-title id gets the 19 sp
		// size as in the string overload.
		if (titleId != 0) {
			titleView.setText(titleId);
			if (titleId == R.string.title_american_express_result) {
				setTitleSize(19);
			}
		}
	}

	public String getTitle() {
		if (titleView != null)
			return titleView.getText().toString();
		return null;
	}

	public void setTextBtn(int textId) {
		// Visibility follows the argument: id 0 or an empty string hides the text button, and
		// anything else shows it.
		setViewVisible(textId != 0, textBtn);
		if (textBtn != null)
			textBtn.setText(textId);
	}
	
	public void setTextBtn(String text) {
		setViewVisible(!StringUtils.isEmpty(text), textBtn);
		if (textBtn != null)
			textBtn.setText(text);
	}

	public void setImgBtn1(int imgId) {
		// imgBtn1Res caches the last drawable set, so repeating the same id skips
		// setImageResource; since it starts at 0, passing 0 only hides the button and never loads
		// a drawable.
		setViewVisible(imgId != 0, imgBtn1);
		if (imgBtn1 != null && imgBtn1Res != imgId) {
			imgBtn1.setImageResource(imgId);
			imgBtn1Res = imgId;
		}
	}

	public void setImgBtn2(int imgId) {
		setViewVisible(imgId != 0, imgBtn2);
		if (imgBtn2 != null && imgBtn2Res != imgId) {
			imgBtn2.setImageResource(imgId);
			imgBtn2Res = imgId;
		}
	}

	public void setShowBackBtn(boolean isVisable) {
		setViewVisible(isVisable, backBtn);
	}
	
	/**
	 * Showing the text back button hides the image one and vice versa.
	 */
	public void setShowTextBackBtn(boolean isVisable) {
		setViewVisible(!isVisable, backBtn);
		setViewVisible(isVisable, backTextBtn);
	}

	private void notifyOpened() {
		if (callback != null) {
			callback.onOpened();
		}
	}

	private void notifyClosed() {
		if (callback != null) {
			callback.onClosed();
		}
	}

	private void setViewVisible(boolean visible, View v) {
		if (v != null) {
			if (visible) {
				v.setVisibility(View.VISIBLE);
			} else {
				v.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (dropDownList != null) {
			if (dropDownList.getVisibility() == View.GONE) {
				notifyOpened();
				dropDownList.show();
				if (listBackground != null) {
					// The background is painted black before fading to 0.5 alpha, and the touch
					// listener turns any touch on the dimmed area into a close.
					listBackground.setBackgroundColor(getResources().getColor(R.color.black));
					listBackground.startAnimation(fadeInAnimation);
					listBackground.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							dropDownList.hide();
							notifyClosed();
							if (listBackground != null) {
								listBackground.startAnimation(fadeOutAnimation);
								// The colour reset waits 500 ms, the fade-out's duration, so the
								// background stays black until it has faded out; removing the
								// listener keeps later touches from closing the list again.
								listBackground.postDelayed(new Runnable() {
									@Override
									public void run() {
										listBackground.setBackgroundColor(getResources().getColor(R.color.transparent));
									}
								}, 500l);
								listBackground.setOnTouchListener(null);
							}
							return true;
						}
					});
				}
			} else {
				dropDownList.hide();
				notifyClosed();
				if (listBackground != null) {
					listBackground.startAnimation(fadeOutAnimation);
					listBackground.setOnTouchListener(null);
				}
			}
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A fling only opens the list: it does not paint the background black or add the
		// tap-to-close listener that onClick adds, and a fling on an open list returns false.
		if (dropDownList != null) {
			if (dropDownList.getVisibility() == View.GONE) {
				dropDownList.show();
				notifyOpened();
				if (listBackground != null) {
					listBackground.startAnimation(fadeInAnimation);
				}
				return true;
			}
		}
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	/**
	 * Called by the favourite-changed receiver; it rebinds the favourite cells from IndexManager
	 * without rebuilding the menu grid.
	 */
	public void show(){
		if(dropDownList != null){
			dropDownList.refreshFavourites();
		}
	}
	@Override
	public void onStateChanged(boolean hideList) {
		// true means a page was opened, so the list is hidden at once without a slide-out; false
		// goes through onClick, which for an open list plays the slide-out and the fade-out.
		if (hideList) {

			if (dropDownList != null) {
				dropDownList.hideNow();
				notifyClosed();
			}
			if (listBackground != null) {
				listBackground.startAnimation(fadeOutAnimation);
				listBackground.setOnTouchListener(null);
			}
		} else {
			onClick(null);
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration is tied to window attachment and undone in onDetachedFromWindow; the two
		// must stay paired, because unregistering a receiver that was never registered throws.
		IntentFilter filter = new IntentFilter(ACTION_FAVOURITE_CHANGED);
		getContext().registerReceiver(favouriteReceiver, filter);
	}

	@Override
	protected void onDetachedFromWindow() {
		getContext().unregisterReceiver(favouriteReceiver);
		super.onDetachedFromWindow();
	}

	public void hideDragHeader(){
		if(dragHeader != null){
			dragHeader.setVisibility(View.INVISIBLE);
		}
	}
	
	public View getInsideLayout(){
		return insideLayout;
	}
}
