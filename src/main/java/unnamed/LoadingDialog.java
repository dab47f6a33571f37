/*
 * Progress dialog whose two constructors both call an empty initialize() hook, so it behaves like
 * a plain ProgressDialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        initialize();
    }

    public LoadingDialog(Context context) {
        super(context);
        initialize();
    }


    private void initialize() {

    }
}
