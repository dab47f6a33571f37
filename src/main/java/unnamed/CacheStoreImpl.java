/*
 * Builds a platform AlertDialog for the DialogPresenter call and shows it from a Runnable posted
 * to the activity's UI thread, so callers on any thread can use it. Each button is added only when
 * its text is non-null, and its listener is passed through as given.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows alerts as plain system dialogs.
 */
public class CacheStoreImpl implements DialogPresenter {

	@Override
	public void showAlertDialog(final Activity activity, final String title,
			final String content, final String okButtonText, final DialogInterface.OnClickListener okClickListener,
			final String cancelButtonText, final DialogInterface.OnClickListener cancelClickListener,
			final boolean isCancelable, final boolean cancelOnTouchOutside) {
		// A finishing activity can no longer host a new window, so nothing is shown for it.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(title);
				builder.setMessage(content);
				builder.setCancelable(isCancelable);
				if (okButtonText != null) {
					builder.setPositiveButton(okButtonText, okClickListener);
				}
				if (cancelButtonText != null) {
					builder.setNegativeButton(cancelButtonText, cancelClickListener);
				}
				AlertDialog dialog = builder.create();
				// Set on the created dialog, because the touch-outside rule is a setting of the
				// dialog and not of the builder.
				dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
				dialog.show();
			}
		});
	}
}
