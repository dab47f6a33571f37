/*
 * ImageView that shows page-load progress as one of twenty frame images. It starts hidden, is
 * shown for progress 0 to 99 and hidden at 100; each call decodes the frame for the progress,
 * shows it and recycles the previous frame's bitmap. Once a decode throws, loadFailed stays set
 * and every later setProgress call does nothing.
 */
package com.norvitix.android.ph.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.norvitix.android.ph.R;

import java.util.ArrayList;
import java.util.List;

public class WebViewLoadingBar extends ImageView {
    private Bitmap currentBitmap;
    /**
     * Frame ids in display order; index 0 is the first frame.
     */
    private List<Integer> frameIds = new ArrayList<Integer>();
    private int frameStep = 0;
    private boolean loadFailed = false;

    public WebViewLoadingBar(Context context) {
        super(context);
        this.init();
    }

    public WebViewLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public WebViewLoadingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    private void init() {
        this.setVisibility(View.GONE);
        this.setScaleType(ScaleType.FIT_XY);
        this.loadFrameIds();
    }

    private void loadFrameIds() {
        frameIds.add(R.drawable.icon_locading_horizontal_01);
        frameIds.add(R.drawable.icon_locading_horizontal_02);
        frameIds.add(R.drawable.icon_locading_horizontal_03);
        frameIds.add(R.drawable.icon_locading_horizontal_04);
        frameIds.add(R.drawable.icon_locading_horizontal_05);
        frameIds.add(R.drawable.icon_locading_horizontal_06);
        frameIds.add(R.drawable.icon_locading_horizontal_07);
        frameIds.add(R.drawable.icon_locading_horizontal_08);
        frameIds.add(R.drawable.icon_locading_horizontal_09);
        frameIds.add(R.drawable.icon_locading_horizontal_10);
        frameIds.add(R.drawable.icon_locading_horizontal_11);
        frameIds.add(R.drawable.icon_locading_horizontal_12);
        frameIds.add(R.drawable.icon_locading_horizontal_13);
        frameIds.add(R.drawable.icon_locading_horizontal_14);
        frameIds.add(R.drawable.icon_locading_horizontal_15);
        frameIds.add(R.drawable.icon_locading_horizontal_16);
        frameIds.add(R.drawable.icon_locading_horizontal_17);
        frameIds.add(R.drawable.icon_locading_horizontal_18);
        frameIds.add(R.drawable.icon_locading_horizontal_19);
        frameIds.add(R.drawable.icon_locading_horizontal_20);

        // 100 / 20 = 5, so each frame covers five progress points; the list must hold between 1
        // and 100 ids, else this division or the one in setProgress divides by zero.
        frameStep = 100 / frameIds.size();
    }

    public void setProgress(int progress) {
        if (!loadFailed) {
            // Negative progress leaves visibility as it was but still shows the first frame.
            if (progress >= 0 && progress != 100) {
                this.setVisibility(View.VISIBLE);
            } else if (progress == 100) {
                this.setVisibility(View.GONE);
            }

            int index = 0;
            if (progress > 0) {
                // Example: progress 37 gives index 7, the eighth frame; 99 gives 19, the last; 100
                // gives 20, which fails the bound check so nothing is decoded. Zero and negative
                // progress use index 0.
                index = progress / frameStep;
            }
            if (index < frameIds.size()) {
                try {
                    // A fresh bitmap is decoded on every call, even when the index repeats.
                    Bitmap image = BitmapFactoryInstrumentation.decodeResource(this.getResources(), frameIds.get(index));
                    this.setImageBitmap(image);
                    // The new bitmap is set before the old one is recycled, so the view never
                    // holds a recycled bitmap.
                    recycleCurrentBitmap();
                    this.currentBitmap = image;
                } catch (Exception e) {
                    e.printStackTrace();
                    // loadFailed is never reset, so the bar stays hidden for the rest of the
                    // view's life.
                    loadFailed = true;
                    this.setVisibility(View.GONE);
                    this.setImageBitmap(null);
                    // Releases the last shown frame, since the view no longer displays it.
                    recycleCurrentBitmap();
                }
            }
        }
    }

    private void recycleCurrentBitmap() {
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            currentBitmap.recycle();
        }
    }

}
