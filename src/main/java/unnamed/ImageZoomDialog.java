/*
 * Shows one image in a pinch-zoom view inside a dialog with no title. The dialog is not
 * cancellable and ignores touches outside it; a tap on the image or the back key closes it.
 * loadImage fits the image to the screen and loads it from a URL through a weak reference.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.norvitix.android.ph.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.lang.ref.WeakReference;

public class ImageZoomDialog extends Dialog {

	private ImageViewTouch photoView;

	public ImageZoomDialog(Context context) {
		// Applies the app's detail image dialog style.
		super(context, R.style.detailInfoImageDialog);
		initViews();
	}

	public ImageZoomDialog(Context context, int theme) {
		super(context, theme);
		initViews();
	}

	protected ImageZoomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initViews();
	}

	/**
	 * Every constructor calls this, so photoView is set before any loadImage call;
	 * requestWindowFeature must run before setContentView.
	 */
	private void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.overview_detail_photo);
		setCanceledOnTouchOutside(false);
		// With cancelable false, the base back handling does not close the dialog, so
		// onBackPressed dismisses it explicitly.
		setCancelable(false);

		photoView = (ImageViewTouch) findViewById(R.id.overview_photo_img);
		photoView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		dismiss();
	}

	public void loadImage(String imgUrl) {
		photoView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		photoView.g();
		// The loader gets only a weak reference, so it does not keep the view alive.
		WeakReference<ImageView> wRef = new WeakReference<ImageView>(photoView);
		ImageUtil.loadImageWeak(getContext(), wRef, imgUrl);
	}
}
