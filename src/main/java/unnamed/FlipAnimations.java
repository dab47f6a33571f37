/*
 * Starts flip animations on a view, pivoting on the centre of the default display, with a 300 ms
 * accelerating run that keeps its final state. showFlip runs from 90 to 0 and hideFlip runs from 0
 * to -90 with reverse set; both go through runFlip, which builds a Rotate3dAnimation. An optional
 * OnEndListener fires when the run ends. showFlipInstantly runs the show case in 1 ms.
 * runCameraFlip uses the same setup with a CameraFlipAnimation, which translates along X.
 */
package unnamed;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

public class FlipAnimations {

    /**
     * Depth passed to every Rotate3dAnimation built here.
     */
    private static final float cameraDepth  = 400.0f;
    /**
     * Run length in milliseconds for runFlip and runCameraFlip.
     */
    private static final int duration =300;

    /**
     * Flip to view '0' degree.
     */
    public static void showFlip(View view, WindowManager win){
        showFlip(view, win, null);
    }

    public static void showFlip(View view, WindowManager win, OnEndListener l){
        FlipAnimations.runFlip(90.0f, 0.0f, false, view, win, l);
    }


    public static void hideFlip(View view, WindowManager win){
        hideFlip(view, win, null);
    }

    public static void hideFlip(View view, WindowManager win, OnEndListener l){
        FlipAnimations.runFlip(0.0f, -90.0f, true, view, win, l);
    }

    private static void runFlip(final float from, float to, boolean reverse, final View view, WindowManager win, final OnEndListener l) 
    {
        Display display = win.getDefaultDisplay();
        // The pivot is the display centre, not the view's centre; a 1080x1920 display gives 540,
        // 960.
        float centerX = display.getWidth() / 2.0f;
        float centerY = display.getHeight() / 2.0f;

        final Rotate3dAnimation rotation
                = new Rotate3dAnimation(from, to, centerX, centerY, cameraDepth, reverse);


        rotation.reset();
        rotation.setDuration(duration);
        // Keeps the end state, so a hidden view stays at -90 after the run.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // The listener is attached only when one is given, so a null listener leaves no end
        // callback.
        if(l != null){
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    l.onEnd();
                    // After onEnd runs, only show flips, which start at 90, clear the animation
                    // and drop the filled-after transform; hide flips keep it.
                    if(from >= 90){
                        view.clearAnimation();
                    }
                }
            });
        }

        // Clears any earlier animation, including one held by fill-after, before starting the new
        // one.
        view.clearAnimation();
        view.startAnimation(rotation);
    }

    /**
     * Flip to view '0' degree.
     */
    public static void showFlipInstantly(View view, WindowManager win){

        Display display = win.getDefaultDisplay();
        float centerX = display.getWidth() / 2.0f;
        float centerY = display.getHeight() / 2.0f;

        final Rotate3dAnimation rotation
        = new Rotate3dAnimation(90.0f, 0.0f, centerX, centerY, cameraDepth, false);


        rotation.reset();
        // A 1 ms run makes the view jump almost at once to 0.
        rotation.setDuration(1);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        view.clearAnimation();
        view.startAnimation(rotation);
    }

	/**
	 * Here from and to are X offsets in pixels for CameraFlipAnimation; on end the animation is
	 * cleared only when from is at least the display width.
	 */
	private static void runCameraFlip(final float from, final float to, boolean reverse, final View view, final WindowManager win, final OnEndListener l) 
	{
		final Display display = win.getDefaultDisplay();
		float centerX = display.getWidth() / 2.0f;
		float centerY = display.getHeight() / 2.0f;
	
		final CameraFlipAnimation rotation
		= new CameraFlipAnimation(from, to, centerX, centerY, reverse);
	
	
		rotation.reset();
		rotation.setDuration(duration);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		if(l != null){
			rotation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					l.onEnd();
					if(from >= win.getDefaultDisplay().getWidth()){
						view.clearAnimation();
					}
				}
			});
		}
	
		view.clearAnimation();
		view.startAnimation(rotation);
	}

    /**
     * Called once when a flip animation ends.
     */
    public static interface OnEndListener{
        public void onEnd();
    }

}
