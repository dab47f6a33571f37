/*
 * Builds each frame's matrix from an android.graphics.Camera. The Camera is created in initialize,
 * so it must exist before applyTransformation runs; the Animation framework calls them in that
 * order.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// Turns the view about the Y axis through the pivot, from fromDegrees to toDegrees, while the
// Camera moves it away by up to depthZ: towards depthZ when reverse, back from it otherwise.
public class Rotate3dAnimation extends Animation {

	private Camera camera;

	private final float fromDegrees;
	private final float toDegrees;
	private final float pivotX;
	private final float pivotY;
	private final float depthZ;
	private final boolean reverse;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY, float depthZ, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Linear between the ends: from 0 to 90 at interpolatedTime 0.5 gives 45 degrees.
		final float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
		final Matrix matrix = t.getMatrix();

		camera.save();
		// With depthZ 300 at interpolatedTime 0.25, reverse gives z 75 and the other direction
		// gives 225; reverse ends at 300, the other at 0.
		camera.translate(0.0f, 0.0f, reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime));
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// The rotation is about the pivot rather than the view's top-left corner.
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);
	}
}
