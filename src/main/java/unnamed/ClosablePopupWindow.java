/*
 * PopupWindow that wires an optional close ImageView (R.id.popup_close) in its content view so
 * that a tap dismisses the popup.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.norvitix.android.ph.R;

public class ClosablePopupWindow extends PopupWindow {
    private ImageView closeButton;

    public ClosablePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);

        closeButton = (ImageView) contentView.findViewById(R.id.popup_close);
        // Layouts without this view are accepted, and the popup then has no built-in close
        // control.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // On older Android releases, a PopupWindow needs a background before outside touches and
        // the back key will dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
    }

}
