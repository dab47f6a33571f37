/*
 * Adds an overlay to the ZXing capture screen, made of a header, a centred mask image, a flash
 * toggle and a hint that fades out. It then hands any decoded text that is an http or https URL to
 * ORWebViewActivity. onCreate registers this instance in the static QRCodeReceiverHolder and sets
 * SettingsStore.settingsLoaded. onDestroy clears both, so the two are shared global state tied to
 * this activity's lifetime. Decoded strings arrive through qrCodeStringReceived, which passes them
 * to openWebView on the UI thread. openWebView drops anything that isWebUrl rejects.
 */
package com.norvitix.android.ph.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.QRCodeReceiver;
import com.google.zxing.client.android.QRCodeReceiverHolder;
import com.gt.snssharinglibrary.util.LogController;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.menu.DropDownHeader;

import java.util.HashMap;

import unnamed.GaManager;
import unnamed.SettingsStore;

public class NorviTixQRScanningActivity extends CaptureActivity implements QRCodeReceiver {
	private static int REQUEST_CODE = 100;
	
	protected FrameLayout captureView;
	protected RelativeLayout captureContainer;
	protected RelativeLayout qrView;
	protected DropDownHeader header;
	
	private String qrCodeText = null;
	private Handler handler = null;
	private ImageButton flashButton = null;
	/**
	 * Inflated hint overlay, kept as a field so the delayed fade Runnable posted in onCreate can
	 * reach it.
	 */
	RelativeLayout hintLayout = null;

	public void onCreate(Bundle b) {
		super.onCreate(b);
		
		GaManager.getInstance().sendView(this, "", GaManager.getInstance().prefixWithRegion(".QRScan"), new HashMap<String, String>());
		GaManager.getInstance().sendEvent(this, "Others", "or.scanner.getlist", new HashMap<String, String>());
		
		// Set true here and false in onDestroy, so the flag reads true while this scanner exists.
		SettingsStore.settingsLoaded = true;

		// The mask is centred in captureContainer, and the same layout params are passed again at
		// addView.
		ImageView screenMask = new ImageView(this);
		RelativeLayout.LayoutParams screenLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		screenLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		screenMask.setLayoutParams(screenLayoutParam);
		screenMask.setImageDrawable(getResources().getDrawable(R.drawable.yellow_area));
		captureView = (FrameLayout) findViewById(R.id.capture_view);
		captureContainer = (RelativeLayout) findViewById(R.id.capture_activity_container);
		qrView = (RelativeLayout) findViewById(R.id.capture_activity_qr_view);
		
		// add the drap down header.
		header = new DropDownHeader(this);
		header.refreshList();
		header.setTitle(getResources().getString(R.string.qr_scanner));
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		header.setLayoutParams(lp);
		
		// The header is added only when the layout contains capture_view; otherwise the screen
		// simply has no header.
		if(captureView != null) {
			captureView.addView(header);
		}
		
        
		// A missing container only skips the mask and logs; the flash button and hint below still
		// assume it exists.
		if (captureContainer != null) {
			captureContainer.addView(screenMask, screenLayoutParam);
		} else {
			LogController.log("No Container Found");
		}

		flashButton = new ImageButton(this);
		flashButton.setImageResource(R.drawable.btn_nolight_on);
		flashButton.setBackgroundColor(getResources().getColor(R.color.transparent));
		RelativeLayout.LayoutParams flashBtnLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		flashBtnLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The margins place the button at the left, 10 and 55 dimension units from the top-left
		// corner.
		flashBtnLayoutParam.setMargins(Math.round(getResources().getDimension(R.dimen.dip_10)), Math.round(getResources().getDimension(R.dimen.dip_55)), 0, 0);
		flashButton.setLayoutParams(flashBtnLayoutParam);
		captureContainer.addView(flashButton);
		
		flashButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				toggleFlash();
				
			}
		});
	
		
		handler = new Handler();
		
		// From here on, decoded strings are delivered to qrCodeStringReceived on this instance
		// until onDestroy resets the holder.
		QRCodeReceiverHolder.qrCodeReceiver = this;
		
		hintLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.qr_code_hint_layout, null);
		if(hintLayout != null) {
			
			RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			llp.addRule(RelativeLayout.CENTER_IN_PARENT);
			captureContainer.addView(hintLayout, llp);
			 // After 3000 ms the hint fades from fully opaque to transparent over 1000 ms.
			 // fillAfter keeps it invisible once the fade ends, though it stays in the layout.
			 handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
					anim.setDuration(1000);
					anim.setFillAfter(true);
					hintLayout.startAnimation(anim);
				}
			}, 3000l);
		}
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return false;
	}
	
	/**
	 * Requests the opposite of the current state, then redraws the icon from isFlashOn() read
	 * after the toggle rather than from the requested value.
	 */
	private void toggleFlash() {
		boolean flashOn = false;
		flashOn = this.isFlashOn();
		this.toggleFlashLight(!flashOn);
		updateFlashIcon();
		
	}
	
	private void updateFlashIcon(){
		boolean isFlash = this.isFlashOn();
		int resId = isFlash?R.drawable.btn_light_on:R.drawable.btn_nolight_on;
		flashButton.setImageResource(resId);
		
	}

	public void onDestroy() {
		
		super.onDestroy();
		QRCodeReceiverHolder.qrCodeReceiver = null;
		SettingsStore.settingsLoaded = false;
	}


	private static boolean isWebUrl(String text) {
		if (text == null) {
			return false;
		}
		String scheme = Uri.parse(text.trim()).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	/**
	 * Non-web text is logged and ignored, and the scanner stays open. The "url" and "title" extras
	 * are the keys ORWebViewActivity reads.
	 */
	protected void openWebView(String qRCodeText) {
		if (!isWebUrl(qRCodeText)) {
			LogController.log("QR Code is not a web url");
			return;
		}
		Intent intent = new Intent(this, ORWebViewActivity.class);
		Bundle bunlde = new Bundle();
		bunlde.putString("url", qRCodeText);
		bunlde.putString("title", getResources().getString(R.string.qr_scanner));
		intent.putExtras(bunlde);
		startActivity(intent);
	}

	@Override
	public HashMap<String, String> qrCodeStringReceived(String qrCode) {
		LogController.log("QR Code >>>>> " + qrCode);
		this.qrCodeText = qrCode;
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				openWebView(qrCodeText);
			}
		});
		
		return null;
	}
}
