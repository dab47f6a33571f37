package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Interface for classes that show dialogs
 * 
 */
public interface DialogPresenter
{

  /**
   * Displays an alert dialog.
   * @param activity Activity to use for displaying the dialog
   * @param title Title of the dialog
   * @param content Content of the dialog
   * @param okButtonText The text of the OK button
   * @param okClickListener The listener for the OK button
   * @param cancelButtonText The text of the cancel button.
   * @param cancelClickListener The listener for the cancel button
   * @param isCancelable Indicates whether the dialog can be canceled with the back button.
   * @param cancelOnTouchOutside Indicates whether the dialog can be canceled by
   *              touching outside the dialog.
   */
  public void showAlertDialog(final Activity activity, final String title,
      final String content, final String okButtonText, final DialogInterface.OnClickListener okClickListener,
      final String cancelButtonText, final DialogInterface.OnClickListener cancelClickListener,
      final boolean isCancelable, final boolean cancelOnTouchOutside);
}
