/*
 * An on/off switch built from an inflated layout: a SeekBar, whose ends 0 and 100 stand for off
 * and on, holds the state. Its change listener resizes two weighted side panels and slides a
 * separate thumb image to match the progress. Releasing the bar snaps it to the nearer end through
 * animateTo, whose Timer halves its step on every tick, while a touch that never moves the bar
 * flips the state instead. setIsOn applies a state at once only while the window has focus;
 * otherwise the state is stored, and applyPendingState, called on each window focus change,
 * applies it later.
 */
package com.norvitix.android.ph.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppResources;

public class ORSliderBtn  extends RelativeLayout{
	private SeekBar slider;
	private RelativeLayout leftLayout, rightLayout;
	private TextView leftText, rightText;
	private ImageView thumb;
	/**
	 * True from touch-down until the bar is seen at a second, different value; if still true on
	 * release, the touch counts as a tap.
	 */
	private boolean tracking = false;
	/**
	 * Progress at the first change reported during a touch, or -1 while none has been seen; a
	 * later, different value marks the touch as a drag.
	 */
	private int firstDragProgress = -1;
	/**
	 * Progress when the touch began, restored on a tap so that the toggle starts from the state
	 * before the tap.
	 */
	private int touchDownProgress = -1;
	/**
	 * Width given to the thumb's layout params; starts at the dip_50 dimension and is replaced by
	 * setThumbWidth.
	 */
	private int thumbWidth =  (int) getContext().getResources().getDimension(R.dimen.dip_50);
	/**
	 * Last focus value passed to applyPendingState; setIsOn applies a value immediately only while
	 * this is true.
	 */
	private boolean windowFocused = false;
	/**
	 * Set when setIsOn runs without window focus, with pendingOn holding the value that
	 * applyPendingState will apply.
	 */
	private boolean hasPendingState = false;
	private boolean pendingOn = false;
	
	public ORSliderBtn(Context context) {
		super(context);
		initViews(null);
	}
	
	public ORSliderBtn(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(attrs);
    }

    public ORSliderBtn(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(attrs);
    }
    
	private void initViews(AttributeSet attrs){
		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(this.getContext().LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.or_slider_btn, this);
		
		leftLayout = (RelativeLayout)findViewById(R.id.or_slider_l1);
		rightLayout = (RelativeLayout)findViewById(R.id.or_slider_r1);
		thumb = (ImageView)findViewById(R.id.or_slider_thumb);
		slider = (SeekBar)findViewById(R.id.or_slider_slider);
		leftText = (TextView)findViewById(R.id.or_slider_text_left);
		rightText = (TextView)findViewById(R.id.or_slider_text_right);
		
		slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				Log.d("NorviTix +ORSliderBtn", "ORSliderBtn onStopTrackingTouch:" + seekBar.getProgress());
				
				int cur = slider.getProgress();
				boolean on = false;
				// Still tracking means the bar never reached a second value, so the jump is undone
				// and the state toggled: with touchDownProgress 100 the target is 0, with 0 it is
				// 100.
				if(tracking){
					// a tap without dragging toggles the state
					slider.setProgress(touchDownProgress);
					if(touchDownProgress >= 50)
						on = false;
					else
						on = true;
					animateTo(on ? 100 : 0);
				}else{
					// After a drag the bar snaps to the nearer end, and 50 counts as on: releasing
					// at 62 animates to 100, releasing at 31 animates to 0.
					if(cur >= 50)
						on = true;
					else
						on = false;
					animateTo(on ? 100 : 0);
				}
				// Clears the per-touch state so the next touch starts fresh.
				tracking = false;
				firstDragProgress = -1;
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				Log.d("NorviTix +ORSliderBtn", "ORSliderBtn onStartTrackingTouch:" + seekBar.getProgress());
				tracking = true;
				touchDownProgress = seekBar.getProgress();
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Log.d("NorviTix +ORSliderBtn", "ORSliderBtn progress:" + progress);
				
				// Reaching either end cancels any running animateTo timer; this is how an
				// animation finishes.
				if(progress == 0 || progress == 100){
					if(timer != null){
						timer.cancel();
						timer = null;
					}
				}
				
				// The first change in a touch is only recorded and not drawn; a second, different
				// value turns the touch into a drag.
				if(tracking){
					if(firstDragProgress == -1){
						firstDragProgress = seekBar.getProgress();
						return;
					}else if(seekBar.getProgress() != firstDragProgress){
						tracking = false;
					}
				}
				
				// The panels share the width by weight: right gets progress + 5 and left 105 -
				// progress, so at 30 the weights are 35 and 75, and neither panel drops to zero.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightLayout.getLayoutParams();
				params.weight = progress + 5;
				rightLayout.setLayoutParams(params);
				LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) leftLayout.getLayoutParams();
				params2.weight = (100-progress) + 5;
				leftLayout.setLayoutParams(params2);
				
				RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(thumbWidth, LayoutParams.MATCH_PARENT);
				// Centres the thumb on the progress point, clamped inside the bar: with a 400 px
				// bar, a 100 px thumb and progress 50, the margin is 200 - 50 = 150; at 0 it would
				// be -50 and becomes 0.
				int margin = ((seekBar.getWidth()*progress)/100) - thumb.getWidth()/2;
				if(margin < 0){
					margin = 0;
				}if(margin > seekBar.getWidth() - thumb.getWidth()){
					margin = seekBar.getWidth() - thumb.getWidth();
				}
				params3.setMargins(margin, 0, 0, 0);
				thumb.setLayoutParams(params3);
			}
			
		});
		
		if(attrs != null)
		{
			// Indexes 20 and 21 of the CustomItem attributes give the right and left labels; the
			// TypedArray is recycled once both are read.
			TypedArray a = this.getContext().obtainStyledAttributes(attrs, AppResources.AttrIds.CustomItem);
			
			String text = a.getString(20);
			rightText.setText(text);
			
			text = a.getString(21);
			leftText.setText(text);
			
			a.recycle();
		}
		
		slider.setProgress(0);
	}
	
	/**
	 * Sets the thumb width and, when it is positive, reserves the same width as a right margin on
	 * the left label.
	 */
	public void setThumbWidth(int width){
		thumbWidth = width;
		if(thumb != null){
			ViewGroup.LayoutParams param = thumb.getLayoutParams();
			param.width = width;
			thumb.setLayoutParams(param);
			
			if(width > 0){
				RelativeLayout.LayoutParams ltParam = (RelativeLayout.LayoutParams) leftText.getLayoutParams();
				ltParam.setMargins(0, 0, width, 0);
				leftText.setLayoutParams(ltParam);
			}
		}
	}
	
	/**
	 * Timer of the running animateTo, or null when none runs; it is cancelled when a new animation
	 * starts or when the bar hits an end.
	 */
	Timer timer;
	private int targetProgress = 0;
	/**
	 * Signed step of the current animation, halved on every tick.
	 */
	private int remainingDistance = 0;
	/**
	 * Starts a Timer that moves the bar toward progress every 100 ms, beginning at once; each call
	 * replaces any animation in progress, and a zero distance starts nothing.
	 */
	public void animateTo(int progress){
		if(timer != null)
			timer.cancel();
		
		targetProgress = progress;
		remainingDistance = (int)(targetProgress - slider.getProgress());
		if(remainingDistance == 0){
			timer = null;
			return;
		}
		timer = new Timer();
		
		// moves the slider by half of the remaining distance on every tick
		timer.schedule(new TimerTask(){
			@Override
			public void run() {
				int progress = slider.getProgress();
				
				// Halving rounds away from zero, so the step never reaches zero: from 0 to 100 the
				// steps are 50, 25, 13, 7, 4, 2, giving 50, 75, 88, 95, 99, 101; the SeekBar
				// clamps the last value to its range and the end check cancels the timer.
				remainingDistance = remainingDistance > 0
						? (int) Math.ceil(remainingDistance/2.0F)
						: (int) Math.floor(remainingDistance/2.0F);
				progress += remainingDistance;
				
				slider.setProgress(progress);
			}
		}, 0, 100);
	}
	
	/**
	 * Progress of 50 and above reads as on, the same threshold used when a drag snaps.
	 */
	public boolean isOn(){
		return !(slider.getProgress() < 50);
	}
	
	/**
	 * Records the focus value; if a setIsOn call was deferred, it moves the bar to that end and
	 * pins the thumb to the parent's right or left edge, which needs no measured widths.
	 */
	public void applyPendingState(boolean focus) {
		windowFocused = focus;
		if (hasPendingState) {
			int progress = 0;
			
			if (pendingOn)
				progress = 100;
			else
				progress = 0;
			
			slider.setProgress(progress);
			RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(thumbWidth, LayoutParams.MATCH_PARENT);
			int margin = 0;
			params3.setMargins(margin, 0, 0, 0);
			params3.addRule(pendingOn ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
			thumb.setLayoutParams(params3);
			hasPendingState = false;
		}
	}
	
	@Override
	public void dispatchWindowFocusChanged(boolean hasFocus) {
		super.dispatchWindowFocusChanged(hasFocus);
		// Each window focus change, gained or lost, goes through applyPendingState, so a deferred
		// setIsOn takes effect on the next change.
		applyPendingState(hasFocus);
	}

	public void setIsOn(final boolean on){
		if (windowFocused) {
			// With focus, the change is posted to run later on the view's message queue; without
			// focus, the value is kept for applyPendingState.
			post(new Runnable() {
				@Override
				public void run() {

					int progress = 0;
					
					if (on)
						progress = 100;
					else
						progress = 0;
					
					// When the value changes, setProgress runs the listener, which places the
					// thumb by margin; the params below then replace that with zero margin and
					// edge alignment.
					slider.setProgress(progress);
					RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(thumbWidth, LayoutParams.MATCH_PARENT);
					int margin = (progress * slider.getWidth() / 100) - thumb.getWidth() / 2;
					if(margin < 0){
						margin = 0;
					}
					if(margin > slider.getWidth() - thumb.getWidth()){
						margin = slider.getWidth() - thumb.getWidth();
					}
					params3.setMargins(0, 0, 0, 0);
					params3.addRule(on ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
					thumb.setLayoutParams(params3);
				}
			});
		} else {
			hasPendingState = true;
			pendingOn = on;
		}
	}		
}
