/*
 * Shows one favourite shortcut in the drop-down menu as an icon sized to the screen width plus a
 * text label. setFavDefault puts the cell in its add-more state with a null tag. setFav stores the
 * MenuItem as the view tag, shows its name at once and fills the icon later from a background
 * image load. DropDownList reads that tag on click to choose between opening the item and opening
 * the favourite editor.
 */
package com.norvitix.android.ph.ui.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.norvitix.android.ph.R;

import unnamed.BitmapLoadCallback;
import unnamed.ImageLoadTask;
import unnamed.ImageUtil;
import unnamed.MenuItem;
import unnamed.ScreenUtils;

public class DropDownFavCell extends RelativeLayout {
    private ImageView icon;
    private TextView label;
    private final float iconSize = 30;

    public DropDownFavCell(Context context) {
        super(context);
        initView();
    }
    
    public DropDownFavCell(Context context, AttributeSet attrs){
        super(context, attrs);
        initView();
    }

    public DropDownFavCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    private void initView(){
        LayoutInflater li = LayoutInflater.from(getContext());
        li.inflate(R.layout.drop_down_fav_cell, this);
        
        icon = (ImageView) findViewById(R.id.drop_down_fav_icon);
        label = (TextView) findViewById(R.id.drop_down_fav_label);
        
        // The icon side is 0.09375 of the screen width, so a 320-pixel-wide screen gives
        // round(30.0) = 30 pixels for both width and height.
        float dimen = ScreenUtils.getScreenWidth(getContext());
        int size = Math.round(0.09375f * dimen);
        icon.getLayoutParams().width = size;
        icon.getLayoutParams().height = size;

        setFavDefault();
    }
    
    public void setFavDefault(){
        icon.setImageResource(R.drawable.icon_fav_large_add_more);
        label.setText(R.string.menu_add_more);
        setTag(null);
    }
    
    public void setFav(MenuItem item){
        
        // The tag is what the list's click handling reads, and it stays this MenuItem until
        // setFavDefault clears it back to null.
        setTag(item);
        
        label.setText(item.getName());
        
        // The previous icon stays on screen until the bitmap arrives, and the callback hands the
        // bitmap to post() so setImageBitmap runs on the UI thread.
        final ImageLoadTask task = new ImageLoadTask(getContext(), item.menuUrl, ImageUtil.getStoragePath(item.menuUrl, getContext()), new BitmapLoadCallback() {
            
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, int index, String url) {
                post(new Runnable() {
                    
                    @Override
                    public void run() {
                        icon.setImageBitmap(bitmap);
                    }
                });
            }
        }, 0, true);
        String[] urls = {item.menuUrl};
        if (!(task instanceof AsyncTask)) {
            task.execute(urls);
        } else {
            AsyncTaskInstrumentation.execute((AsyncTask) task, urls);
        }
    }
}
