/*
 * A RelativeLayout that fills itself with a SurfaceView and runs a legacy android.hardware.Camera
 * preview into it, passing each preview frame and the chosen preview size to a registered
 * PreviewFrameCallback. The camera is opened when the view is built, and opened again in
 * surfaceCreated if it is absent. onMeasure picks the preview size and rotation. surfaceChanged
 * attaches the holder, applies that size and rotation, and restarts the preview. surfaceDestroyed
 * releases the camera. onLayout scales the SurfaceView to the preview's aspect ratio and centers
 * it, and surfaceReady keeps resumePreview from starting a preview before a surface has been
 * sized.
 */
package com.norvitix.android.ph.activity.setting;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

import unnamed.LogUtils;
import unnamed.PreviewFrameCallback;

@SuppressWarnings("deprecation")
public class CameraPreviewView extends RelativeLayout implements PreviewCallback, SurfaceHolder.Callback {

    /**
     * Null until openCamera succeeds and again after surfaceDestroyed releases it, so every method
     * that touches it checks for null first.
     */
    private Camera camera;

    /**
     * Filled by openCamera; while it is still null, chooseOptimalSize returns null and previewSize
     * stays unset.
     */
    private List<Size> supportedPreviewSizes;
    private List<Size> supportedPictureSizes;

    /**
     * Picked on each measure pass and read by surfaceChanged (sent to the camera), onLayout (child
     * sizing) and onPreviewFrame (sent with each frame).
     */
    private Size previewSize;

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    private PreviewFrameCallback callback;

    /**
     * Degrees, used for both the display orientation and the picture rotation; only ROTATION_0
     * (90) and ROTATION_270 (180) change it, so other display rotations keep the previous value,
     * starting at 0.
     */
    private int rotation = 0;

    private Display display;

    /**
     * True from the first surfaceChanged until surfaceDestroyed, even when no camera is open.
     */
    private boolean surfaceReady = false;

    public CameraPreviewView (Context context) {
        super(context);
        initView();
    }

    public CameraPreviewView (Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CameraPreviewView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void log (String msg) {
        LogUtils.logDebug("ORScannerPreview >>> " + msg);
    }

    private void initView () {
        WindowManager wManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        display = wManager.getDefaultDisplay();

        surfaceView = new SurfaceView(getContext());
        LayoutParams sRl_v = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        sRl_v.addRule(CENTER_IN_PARENT);
        this.addView(surfaceView, sRl_v);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Opened before the surface exists. surfaceCreated opens it again when
        // surfaceDestroyed has released it or this open did not succeed.
        openCamera();
    }

    @Override
    public void surfaceCreated (SurfaceHolder holder) {
        log("surface >>> surfaceCreated");
        if (camera == null) {
            openCamera();
        }
    }

    @Override
    public void surfaceDestroyed (SurfaceHolder holder) {
        log("surface >>> surfaceDestroyed");

        surfaceReady = false;
        if (camera != null) {
            // The frame callback is cleared before stopping and releasing, so no frame reaches
            // this view after the camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceChanged (SurfaceHolder holder, int format, int width, int height) {
        log("surface >>> surfaceChanged");

        surfaceReady = true;
        if (camera != null) {
            setCameraPreviewDisplay(holder);
            // The preview is stopped before the size and rotation change and restarted afterwards,
            // and the frame callback is registered again after startPreview.
            camera.stopPreview();
            camera.setDisplayOrientation(rotation);
            this.setCameraPreviewSize(previewSize);
            setCameraRotation(rotation);
            camera.startPreview();
            camera.setPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame (byte[] data, Camera camera) {
        log("onPreviewFrame");
        if (callback != null) {
            callback.onFrame(data, previewSize);
        }
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        // Under an EXACTLY spec such as MATCH_PARENT, the view takes the full size it is offered;
        // the child is sized only in onLayout.
        final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        log("onMeasure " + width + " " + height);

        // The preview size is picked again on every measure pass, so a layout requested by
        // openCamera picks it up once the supported sizes are known.
        updatePreviewSize(width, height);
    }

    @Override
    protected void onLayout (boolean changed, int l, int t, int r, int b) {
        log("onLayout " + changed + " " + l + " " + t + " " + r + " " + b);
        log("onLayout getChildCount " + getChildCount());
        // Runs only when the bounds changed; child 0 is the SurfaceView added in initView.
        if (changed && getChildCount() > 0) {
            final View child = getChildAt(0);
            log("onLayout child " + child);

            final int width = r - l;
            final int height = b - t;

            int previewWidth = width;
            int previewHeight = height;
            if (previewSize != null) {
                // Width and height are swapped to match the 90-degree display orientation, so a
                // 1280x720 preview is laid out as 720 wide and 1280 tall.
                previewWidth = previewSize.height;
                previewHeight = previewSize.width;
            }

            log("onLayout size >>> " + width + "X" + height);
            log("onLayout preview size >>> " + previewWidth + "X" + previewHeight);

            // Center the child SurfaceView within the parent.
            if (width * previewHeight < height * previewWidth) {
                final int scaledChildWidth = previewWidth * height / previewHeight;
                log("onLayout (width - scaledChildWidth) / 2 " + (width - scaledChildWidth) / 2);
                child.layout((width - scaledChildWidth) / 2, 0, (width + scaledChildWidth) / 2, height);
            } else {
                final int scaledChildHeight = previewHeight * width / previewWidth;
                log("onLayout (height - scaledChildHeight) / 2 " + (height - scaledChildHeight) / 2);
                child.layout(0, (height - scaledChildHeight) / 2, width, (height + scaledChildHeight) / 2);
            }
        }
    }

    private void openCamera () {
        try {
            // Camera.open() opens the first back-facing camera and returns null if there is none;
            // it throws a RuntimeException if the camera cannot be opened, which is logged here
            // and leaves camera null.
            camera = Camera.open();
        } catch (RuntimeException e) {
            log("openCamera error: " + e.toString());
            camera = null;
        }
        if (camera == null) {
            return;
        }
        Camera.Parameters dParams = camera.getParameters();

        supportedPreviewSizes = dParams.getSupportedPreviewSizes();
        supportedPictureSizes = dParams.getSupportedPictureSizes();

        log("init getSupportedPreviewSizes.sizes: " + supportedPreviewSizes.size());
        log("Camera: " + dParams.flatten());

        // Runs measuring again so updatePreviewSize can pick from the sizes just read.
        requestLayout();
    }

    private void updatePreviewSize(float width, float height) {
        previewSize = chooseOptimalSize(supportedPreviewSizes, width, height);
        if (display.getRotation() == Surface.ROTATION_0) {
            rotation = 90;
        }
        if (display.getRotation() == Surface.ROTATION_270) {
            rotation = 180;
        }

    }

    private void setCameraPreviewDisplay (SurfaceHolder holder) {
        log("surface >>> cameraSetPreviewDisplayHolder");
        if (camera != null && holder != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                log("surface >>> cameraSetPreviewDisplayHolder error: " + e.toString());
            }
        }
    }

    private void setCameraPreviewSize (Size size) {
        log("surface >>> cameraSetPreviewSize");
        if (camera != null && size != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
            } catch (Exception e) {
                log("surface >>> cameraSetPreviewSize error: " + e.toString());
            }
        }
    }

    private void setCameraRotation (int rotation) {
        log("surface >>> cameraSetRotation");
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setRotation(rotation);
                camera.setParameters(parameters);
            } catch (Exception e) {
                log("surface >>> cameraSetRotation error: " + e.toString());
            }
        }
    }

    /**
     * Makes two passes. The first keeps sizes whose width/height ratio is within 0.05 of the
     * target and picks the one whose height is closest to the target height. If none passes, the
     * second repeats the pick with no ratio filter. For a 1920x1080 target with 1280x720,
     * 1920x1080 and 640x480 available, 640x480 is filtered out and 1920x1080 wins with a
     * difference of 0.
     */
    private Size chooseOptimalSize(final List<Size> sizes, final float width, final float height) {
        final double ASPECT_TOLERANCE = 0.05;
        // Float division, so a height of 0 does not throw. A 0x0 target gives NaN, and NaN
        // comparisons are false, so every size passes the ratio filter. A nonzero width over 0
        // gives Infinity, so no size passes and the second pass decides.
        double targetRatio = (double) width / height;
        if (sizes == null) return null;

        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        // Try to find an size match aspect ratio and size
        for (Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            // Strict less-than keeps the first of several sizes that are equally close.
            if (Math.abs(size.height - height) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - height);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Size size : sizes) {
                if (Math.abs(size.height - height) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - height);
                }
            }
        }
        return optimalSize;
    }

    public void resumePreview () {
        // Does nothing until surfaceChanged has run and until surfaceDestroyed has cleared the
        // flag again.
        if (camera != null && surfaceReady) {
            camera.startPreview();
            camera.setPreviewCallback(this);
        }
    }

    public void pausePreview () {
        // Keeps the camera open, unlike surfaceDestroyed, so resumePreview can restart it.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public void requestAutoFocus () {
        try {
            if (camera != null) {
                // No callback is given, so the focus result is not reported; a failure such as
                // calling it while no preview is running is caught and logged.
                camera.autoFocus(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("autoFocus error: " + e.toString());
        }
    }

    public void turnFlashOn () {
        if (null != camera) {
            // The preview is stopped around the flash-mode change and started again even when
            // setParameters fails, which also restarts a preview that pausePreview had stopped.
            camera.stopPreview();
            try {
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(Parameters.FLASH_MODE_TORCH);
                camera.setParameters(params);
            } catch (Exception e) {
                e.printStackTrace();
                log("switchFlashOn >>> error: " + e.toString());
            }
            camera.startPreview();
        }
    }

    public void turnFlashOff () {
        if (null != camera) {
            camera.stopPreview();
            try {
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(Parameters.FLASH_MODE_OFF);
                camera.setParameters(params);
            } catch (Exception e) {
                e.printStackTrace();
                log("switchFlashOff >>> error: " + e.toString());
            }
            camera.startPreview();
        }
    }

    /**
     * Passing null stops frames from being forwarded; frames keep arriving and are dropped.
     */
    public void setCallback (PreviewFrameCallback callback) {
        this.callback = callback;
    }

}
