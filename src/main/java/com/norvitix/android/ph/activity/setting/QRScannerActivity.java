/*
 * Scans QR codes directly from camera preview frames that CameraPreviewView delivers through
 * PreviewFrameCallback.onFrame. Each frame is decoded with ZXing's QRCodeReader on a background
 * thread, and at most one decode runs at a time. A decoded http or https URL is passed back to the
 * UI thread and opened in ORWebViewActivity. The screen also offers a flash toggle and
 * tap-to-focus on the search area, and it pauses and resumes the preview with the activity
 * lifecycle.
 */
package com.norvitix.android.ph.activity.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;

import java.util.HashMap;

import unnamed.GaManager;
import unnamed.LogUtils;
import unnamed.PreviewFrameCallback;
import unnamed.ScreenUtils;

public class QRScannerActivity extends AndroidProjectFrameworkActivity implements PreviewFrameCallback{

	protected RelativeLayout contentContainer;
	private CameraPreviewView previewView;
	private QRCodeReader decoder;
	private Point screenSize = new Point();
	ImageView searchArea;
	ImageView flashButton;
	public static final String TAG = "QR Code";
	/**
	 * The single background decode; a new thread replaces it only after it has finished.
	 */
	private Thread decodeThread = null;
	
	private void log(String message) {
		LogUtils.logDebug("QRScannerActivity >>> " + message);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.setting_qrscanner, null);
		GaManager.getInstance().sendEvent(this, "Others", "or.scanner.getlist", new HashMap<String, String>());
		initViews();
	}
	
	public void initViews(){
		screenSize.set(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
		contentContainer = (RelativeLayout) findViewById(R.id.qr_content_container);
		flashButton = (ImageView) findViewById(R.id.qr_btn_flash);
		searchArea = (ImageView) findViewById(R.id.qr_search_area);
		previewView = (CameraPreviewView) findViewById(R.id.preview_view);
		previewView.setCallback(this);
		
		
		// The flash button is wired and shown only on devices that report FEATURE_CAMERA_FLASH.
		if(hasFlashFeature()){
			flashButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The view's selected state stands for flash on and is flipped together with
					// the camera call.
					if(v.isSelected()){
						previewView.turnFlashOff();
						v.setSelected(false);
					}else{
						previewView.turnFlashOn();
						v.setSelected(true);
					}
					
				}
			});
			flashButton.setClickable(true);
			flashButton.setVisibility(View.VISIBLE);
		}
		
		decoder = new QRCodeReader();
		
		searchArea.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the search area asks the preview to run autofocus.
				previewView.requestAutoFocus();
				
			}
		});
	}
	
	
	@Override
	public void onResume(){
		// The preview resumes before super.onResume and, in onPause, pauses before super.onPause.
		previewView.resumePreview();
		super.onResume();
		
	}
	
	@Override
	public void onPause(){
		previewView.pausePreview();
		super.onPause();
	}
	
	
	@Override
	public void onBackPressed() {
		// Back reports RESULT_CANCELED with no data to the caller before finishing.
		setResult(RESULT_CANCELED, null);
		finish();
	}
	
	
	@Override
	public void finish() {
		super.finish();
		afterFinish();
	}
	
	@Override
	protected void reload() {
		//do nothing
		
	}
	
	public boolean hasFlashFeature() {
		boolean result = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		return result;
	}

	private static boolean isWebUrl(String text) {
		if (text == null) {
			return false;
		}
		String scheme = Uri.parse(text.trim()).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	/**
	 * A null result is ignored. Text that is not an http or https URL is logged and dropped, and
	 * the scanner stays on screen.
	 */
	protected void showResult(Result result) {
		log("got result! " + result);
		if(result != null){
			String url = result.getText();
			if (!isWebUrl(url)) {
				log("result is not a web url");
				return;
			}
			Intent intent = new Intent(this, ORWebViewActivity.class);
			Bundle bunlde = new Bundle();
			bunlde.putString("url", url);
			bunlde.putString("title", getResources().getString(R.string.qr_scanner));
			intent.putExtras(bunlde);
			startActivity(intent);
		}

	}
	

	protected Result decode(byte[] data, Camera.Size size) {
		log("decode >>> data " + data.toString());
		Rect rect = new Rect();
		searchArea.getGlobalVisibleRect(rect);
		
		// The luminance source covers the whole preview frame, from (0,0) across size.width by
		// size.height, without horizontal reversal.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
		log("decode >>> source=null? " + (source == null));
		
		
		if(source != null){
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
			if (bitmap != null) {
				try {
					// A ReaderException, for example when the frame holds no readable code, is
					// logged and yields null.
					Result result = decoder.decode(bitmap);
					
					return result;
				} catch (ReaderException e) {
					log("decode >>> error " + e.toString());
					e.printStackTrace();

				}
			}			
			
		}
		

		return null;
	}

	@Override
	public void onFrame(final byte[] data, final Camera.Size size) {
		
		// a new decode thread takes this frame once the previous one has finished
		if(decodeThread == null || !decodeThread.isAlive()){
			// Frames that arrive while the thread is still running are dropped, not queued.
			decodeThread = new Thread(new Runnable() {
				public void run () {
					log("onPreviewFrame decode: 1 >>>> ");
					// The decode runs off the UI thread. showResult starts an activity, so it is
					// posted back with runOnUiThread and called only when a result exists.
					final Result result = decode(data, size);
					log("onPreviewFrame decode: 2 <<<< " + result);
					
					if(QRScannerActivity.this != null){
						QRScannerActivity.this.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								if(result != null){
									showResult(result);
								}
								
							}
						});
						
					}
					
				}
				
			});
		}
		// Starts only a thread that has not yet run; a decode already in progress is left alone.
		if(!decodeThread.isAlive()){
			decodeThread.start();
		}
	}

}
