/*
 * Animates a view's layout height linearly from startHeight to endHeight and requests a layout on
 * every frame. With 100 to 300, the frame at 0.25 sets 100 + 200 × 0.25 = 150.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightChangeAnimation extends Animation {
    private View view;
    private float startHeight;
    private float endHeight;
    private static final String TAG = "HeightChangeAnimation";
    public HeightChangeAnimation(View v, int duration, float startHeight, float endHeight) {
        setDuration(duration);
        view = v;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Frames before the end truncate to int; the final frame sets endHeight exactly, so
        // rounding cannot leave the height short.
        if (interpolatedTime < 1.0f) {
            Log.d(TAG, "Height = " + (int) (startHeight + (endHeight - startHeight) * interpolatedTime));
            view.getLayoutParams().height = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
        }

        else {
            Log.d(TAG, "Height = " + (int) endHeight);
            view.getLayoutParams().height = (int) endHeight;
        }
        view.requestLayout();
    }
}
