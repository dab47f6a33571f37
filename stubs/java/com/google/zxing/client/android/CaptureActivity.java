// Stands in for ZXing's customised CaptureActivity: no camera; the screen holds the capture views, and a decoded result a test hands to handleDecode goes to the registered QRCodeReceiver.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.zxing.Result;
import com.norvitix.android.ph.R;

public class CaptureActivity extends Activity {
	private boolean flashOn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout captureView = new FrameLayout(this);
		captureView.setId(R.id.capture_view);
		RelativeLayout container = new RelativeLayout(this);
		container.setId(R.id.capture_activity_container);
		RelativeLayout qrView = new RelativeLayout(this);
		qrView.setId(R.id.capture_activity_qr_view);
		container.addView(qrView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		captureView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(captureView);
	}

	public boolean isFlashOn() {
		return flashOn;
	}

	/** There is no camera torch; the requested state is kept. */
	public void toggleFlashLight(boolean on) {
		flashOn = on;
	}

	/** A decoded barcode: its text goes to the receiver in QRCodeReceiverHolder. */
	public void handleDecode(Result rawResult) {
		if (QRCodeReceiverHolder.qrCodeReceiver != null) {
			QRCodeReceiverHolder.qrCodeReceiver.qrCodeStringReceived(rawResult.getText());
		}
	}
}
