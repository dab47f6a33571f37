/*
 * Callback that receives one camera preview frame's raw bytes along with the preview size.
 */
package unnamed;

import android.hardware.Camera;

public interface PreviewFrameCallback {
	void onFrame(byte[] data, Camera.Size size);
}
