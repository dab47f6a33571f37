package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// Moves the view along the X axis. It uses a Camera to compute the
// transformation and the Matrix associated with the Camera to map
// 2D points.
public class CameraFlipAnimation extends Animation {

	private Camera camera;

	private final float fromX;
	private final float toX;

	private final float pivotX;
	private final float pivotY;
	private final boolean reverse;

	public CameraFlipAnimation(float fromX, float toX, float pivotX, float pivotY, boolean reverse) {
		this.fromX = fromX;
		this.toX = toX;

		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The camera exists only after initialize, which must run before applyTransformation.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromX = this.fromX;
		final float toX = this.toX;


		// For example, fromX 0 and toX 480 at time 0.5 give an offset of 240.
		final float translateX = fromX + ( (toX-fromX) * interpolatedTime);

		final float pivotX = this.pivotX;
		final float pivotY = this.pivotY;

		final Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();

		camera.save();
		camera.translate(translateX, 0, 0);
		camera.getMatrix(matrix);
		camera.restore();

		// Shifting by the pivot before and after centres the camera projection on the pivot
		// instead of the view's top-left corner.
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);
	}

	/**
	 * Hook for subclasses; does nothing by default.
	 */
	protected void onFlipEnd(){

	}
}
