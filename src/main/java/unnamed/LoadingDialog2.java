/*
 * Modal loading dialog that shows a bowl image and a line of text. Every constructor calls
 * initViews(), which sets the layout and blocks cancelling by the back key or an outside touch.
 * setAnimating(true) swaps in the animated drawable and starts it after a 50 ms delay.
 * restartAnimation() only acts once that call has created the handler.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.ui.AnimationImageView;

public class LoadingDialog2 extends Dialog {

  private AnimationDrawable animation;
  private AnimationImageView loadingImage;
  private TextView contentText;
  private Handler handler;

  public LoadingDialog2(Context context) {
    super(context, R.style.loadingDialog);
    initViews();
  }

  public LoadingDialog2(Context context, int theme) {
    super(context, theme);
    initViews();
  }

  protected LoadingDialog2(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    initViews();
  }

  private void initViews() {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_loading);
    setCanceledOnTouchOutside(false);
    setCancelable(false);

    loadingImage = (AnimationImageView) findViewById(R.id.loading_loading);
    contentText = (TextView) findViewById(R.id.loading_content);
    // contentText is used without a null check, so the layout must contain R.id.loading_content.
    contentText.setText(getContext().getResources().getString(R.string.loading));
  }

  @SuppressLint("NewApi")
  public void setAnimating(boolean animating) {

    if (loadingImage != null) {
      if (!animating) {
        // The static icon replaces the image, but the animation field keeps the last
        // AnimationDrawable.
        loadingImage.setImageResource(R.drawable.icon_bowl_96);
      } else {
        loadingImage.setImageResource(R.drawable.bowl_anim);
        animation = (AnimationDrawable) loadingImage.getDrawable();
        loadingImage.animationDrawable = animation;

        // start a little later so the drawable is attached before animating
        handler = new Handler();
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            animation.start();
          }
        }, 50);
      }
    }
  }

  public void restartAnimation() {
    // handler stays null until setAnimating(true) has run, so before that this call does nothing.
    // Afterwards it stops and restarts the drawable stored by the latest setAnimating(true).
    if (handler != null) {
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          animation.stop();
          animation.start();
        }
      }, 50);
    }
  }

  public void setContentText(String text) {
    if (contentText != null) {
      contentText.setText(text);
    }
  }

}
