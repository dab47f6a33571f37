package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation that is used to show or hide a view.
 */
public class ExpandCollapseAnimation extends Animation {
	
	private View mAnimatedView;
	// remember previous visibility
	private int initialVisibility;
	/**
	 * This must be a fixed pixel height, e.g. one set by measureAndSetHeight, because it is
	 * multiplied directly during interpolation.
	 */
	private int initialHeight;

	/**
	 * Initializes expand collapse animation with the given duration in
	 * milliseconds.
	 * 
	 * @param view
	 *            The view that will be expanded/collapsed.
	 */
	public ExpandCollapseAnimation(View view, int duration) {
		setDuration(duration);
		mAnimatedView = view;
		// remember previous height and visibility-status
		initialHeight = mAnimatedView.getLayoutParams().height;
		// The direction is fixed here: a GONE or INVISIBLE view expands, and any other view
		// collapses.
		initialVisibility = mAnimatedView.getVisibility();
		
		// start from zero height if view was not already visible
		if (initialVisibility == View.GONE || initialVisibility == View.INVISIBLE) {
			// This takes effect at construction, before the animation starts, so the view appears
			// at zero height rather than flashing at full size.
			mAnimatedView.setVisibility(View.VISIBLE);
			mAnimatedView.getLayoutParams().height = 0;
		}
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		
		// check if animation is still running or has reached the end
		if (interpolatedTime < 1.f) {
			
			// For example, with initialHeight 200 at time 0.25, an expand gives 50 and a collapse
			// gives 200 - 50 = 150.
			if (initialVisibility == View.GONE || initialVisibility == View.INVISIBLE) {
				// interpolate from 0 -> initial height
				mAnimatedView.getLayoutParams().height = (int) (initialHeight * interpolatedTime);
				
			}else{
				// interpolate from initial height -> 0
				mAnimatedView.getLayoutParams().height = initialHeight
						- (int) (initialHeight * interpolatedTime);
			}
			
			mAnimatedView.requestLayout();
		} else {
			if (initialVisibility == View.GONE|| initialVisibility == View.INVISIBLE) {
				
				// set final height after showing
				mAnimatedView.getLayoutParams().height = initialHeight;
				mAnimatedView.requestLayout();
				
			} else {
				
				// hide the view
				mAnimatedView.getLayoutParams().height = 0;
				// A collapse ends as GONE, then the stored height is restored so a later expand
				// can read the full height back.
				mAnimatedView.setVisibility(View.GONE);
				mAnimatedView.requestLayout();

				// restore the original height
				mAnimatedView.getLayoutParams().height = initialHeight;
			}
		}
	}

	/**
	 * Measure the view and set its height to the measured height. Width of the
	 * view will be the same as activity width.
	 */
	public static void measureAndSetHeight(Activity activity, View view) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int deviceWidth = metrics.widthPixels;
		// This spec is passed as the height spec; UNSPECIFIED lets the view report its full
		// content height.
		int measureSpecWidth = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		view.measure(MeasureSpec.makeMeasureSpec(deviceWidth,
				MeasureSpec.EXACTLY), measureSpecWidth);
		int height = view.getMeasuredHeight();
		view.getLayoutParams().height = height;
	}
	
	/**
	 * Measure the view and set its height to the measured height plus the
	 * vertical padding. Width of the view will be the activity width minus
	 * the horizontal padding.
	 */
	public static void measureAndSetHeightWithPadding(Activity activity, View view, int horizontalPadding, int verticalPadding) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int deviceWidth = metrics.widthPixels;
		int measureSpecWidth = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		// The view is measured at the display width minus the padding, e.g. 1080 - 40 = 1040 px.
		view.measure(MeasureSpec.makeMeasureSpec(deviceWidth - horizontalPadding,
				MeasureSpec.EXACTLY), measureSpecWidth);
		int height = view.getMeasuredHeight();
		Log.d("!!!!!!!", "height: " + height);
		view.getLayoutParams().height = height + verticalPadding;
	}

	/**
	 * Measure and return the view height. Width of the view will be the same
	 * as activity width.
	 */
	public static int measureHeight(Activity activity, View view) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int deviceWidth = metrics.widthPixels;
		int measureSpecWidth = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		view.measure(MeasureSpec.makeMeasureSpec(deviceWidth,
				MeasureSpec.EXACTLY), measureSpecWidth);
		int height = view.getMeasuredHeight();
		return height;
	}
}
