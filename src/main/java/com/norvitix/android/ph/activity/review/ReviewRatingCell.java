/*
 * Lets the user pick a rating with a slider, where the rating is 1 plus progress/25 rounded, so
 * progress 0 to 100 gives 1 to 5. Touches land on a second, invisible SeekBar whose listener
 * copies each progress value to the visible slider through moveToProgress. That method also moves
 * a floating hint showing the rating and colors five dots. When the touch ends, the visible slider
 * snaps to the nearest multiple of 25 and the hint hides. The start value set by setRating is
 * applied once, at the first window focus change; after that, setRating has no effect.
 */
package com.norvitix.android.ph.activity.review;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvitix.android.ph.R;

import unnamed.AppResources;

public class ReviewRatingCell extends RelativeLayout {

    public ReviewRatingCell(Context context) {
        super(context);
        initView(null);
    }

    public ReviewRatingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }
    

    public ReviewRatingCell(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle);
        initView(attrs);
    }
    
    private final String TAG = "ReviewRatingCell";
    
    private SeekBar slider;
    private SeekBar invisibleSlider;
    private RelativeLayout hintLayout;
    private TextView hintText;
    private ImageView hintImage;
    private TextView titleView;
    private ImageView dotView0;
    private ImageView dotView1;
    private ImageView dotView2;
    private ImageView dotView3;
    private ImageView dotView4;
    // The default progress bar value
    private int defaultProgress = 50;
    
    /**
     * Set on the first window focus change; until then setRating may change defaultProgress, and
     * afterwards setRating is ignored.
     */
    private boolean initialized = false;
    
    private void initView(AttributeSet attrs){
        LayoutInflater inflater = 
                (LayoutInflater)this.getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.review_rating_slide, this);
        titleView = (TextView) this.findViewById(R.id.review_rating_cell_text);
        dotView0 = (ImageView) this.findViewById(R.id.review_rating_dot_0);
        dotView1 = (ImageView) this.findViewById(R.id.review_rating_dot_1);
        dotView2 = (ImageView) this.findViewById(R.id.review_rating_dot_2);
        dotView3 = (ImageView) this.findViewById(R.id.review_rating_dot_3);
        dotView4 = (ImageView) this.findViewById(R.id.review_rating_dot_4);
        
        slider = (SeekBar) this.findViewById(R.id.rating_slider);
        invisibleSlider = (SeekBar) this.findViewById(R.id.rating_slider_invisible);
        // The listener sits on the invisible slider, but every position it reports is pushed to
        // the visible slider, so the visible one only follows the touch.
        invisibleSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch:"+seekBar.getProgress());
                // Rounds the visible slider to a step once the finger lifts; the invisible slider
                // keeps its unrounded value.
                snapToStep();
                if (hintText != null) {
                    hintText.setVisibility(View.GONE);
                }
                if (hintImage != null) {
                    hintImage.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStartTrackingTouch:"+seekBar.getProgress());
                // Syncs the visible slider and the hint to where the touch started before
                // revealing the hint.
                moveToProgress(seekBar.getProgress());
                if (hintText != null) {
                    hintText.setVisibility(View.VISIBLE);
                }
                if (hintImage != null) {
                    hintImage.setVisibility(View.VISIBLE);
                }
            }
            
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                moveToProgress(progress);
                Log.d(TAG, "onProgressChanged:"+progress);
            }
        });
        hintLayout = (RelativeLayout) this.findViewById(R.id.review_rating_hint);
        hintText = (TextView) this.findViewById(R.id.review_rating_hint_text);
        hintImage = (ImageView) this.findViewById(R.id.review_rating_hint_img);

        // The hint stays hidden until a touch starts.
        if (hintText != null) hintText.setVisibility(View.GONE);
        if (hintImage != null)hintImage.setVisibility(View.GONE);

        if (attrs!=null){
            TypedArray a = getContext().obtainStyledAttributes(attrs, 
                    AppResources.AttrIds.CustomItem);
            
            int textStringId   = a.getResourceId( 0,                       0);
            try {
                String title = getContext().getResources().getString(textStringId);
                if (title!=null && title.length()>0 && titleView != null) {
                    titleView.setText(title);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            
            // separator
            boolean bSeparator   = a.getBoolean(17,           true);
            // bSeparator defaults to true; an explicit false calls setSeparatorVisible(true),
            // which hides the separator.
            if (!bSeparator) {
                setSeparatorVisible (true);
            }
            a.recycle();
        }
    }

    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus) {
        super.dispatchWindowFocusChanged(hasFocus);
        // Runs resetProgress once, here rather than in the constructor. While the slider width is
        // still 0, moveToProgress skips the hint and the dots.
        if (!initialized) {
            resetProgress();
            initialized = true;
        }
    }
    
    public void resetProgress() {
        slider.setProgress(defaultProgress); 
        moveToProgress(defaultProgress);
    }
    
    /**
     * Rounds to the nearest multiple of 25. Progress 37 gives 37/25.0 = 1.48, which rounds to 1,
     * so 25; progress 38 gives 1.52, which rounds to 2, so 50.
     */
    private void snapToStep() {
        int progress = slider.getProgress();
        slider.setProgress((int)(Math.round(progress / 25.0) * 25));
        moveToProgress((int)(Math.round(progress / 25.0) * 25));
    }
    
    private void moveToProgress(int progress) {
        slider.setProgress(progress);
        if(hintLayout != null) {
            int widthOfSlider = slider.getWidth();
            // Before layout the width is 0. The progress is already set above, but positioning and
            // dot colors wait for a later call.
            if (widthOfSlider == 0) return;
            
            Log.d (TAG, "moveByProgress:"+progress);
            int iconMargin = (int)getResources().getDimension(R.dimen.dip_20);
            int iconCenter = (int)getResources().getDimension(R.dimen.dip_15);
            int iconWidth = (int)getResources().getDimension(R.dimen.dip_30);
            
            RelativeLayout.LayoutParams lp = (LayoutParams) hintLayout.getLayoutParams();
            // Places the hint in proportion to progress along the track between the icon margins,
            // then shifts it back by iconCenter. For example, if the dimensions resolve to 20, 15
            // and 30 px and the slider is 230 px wide, progress 50 gives 20 + 50*180/100 - 15 = 95
            // px.
            int margin = iconMargin + progress*(widthOfSlider-iconMargin - iconWidth)/100 - iconCenter;
            lp.setMargins(margin, -400, 0, 0);
            hintLayout.setLayoutParams(lp);
            // Uses the same rounding as getRating: progress 60 gives round(2.4) = 2, shown as 3.
            int hintRating = 1 + (int)(Math.round(progress / 25.0));
            hintText.setText("" + hintRating);
            int highColorId = R.drawable.icon_rating_yellow;
            int lowColorId = R.drawable.icon_rating_grey;
            // Each dot takes the high color once progress reaches its threshold of 0, 25, 50, 75
            // or 100. For example, progress 50 colors dots 0 to 2 high and dots 3 and 4 low.
            if (dotView0 != null) dotView0.setImageResource(progress<0?lowColorId:highColorId);
            if (dotView1 != null) dotView1.setImageResource(progress<25?lowColorId:highColorId);
            if (dotView2 != null) dotView2.setImageResource(progress<50?lowColorId:highColorId);
            if (dotView3 != null) dotView3.setImageResource(progress<75?lowColorId:highColorId);
            if (dotView4 != null) dotView4.setImageResource(progress<100?lowColorId:highColorId);
        }
    }
    
    public void setSeparatorVisible(boolean value) {
        View sep = (View) this.findViewById(R.id.review_sep);
        if (sep != null) {
            sep.setVisibility(value ? View.GONE : View.VISIBLE);
        }
    }
    
    public void setRating(int rating) {
        // Maps the rating to progress as (rating-1)*25, so 4 gives 75. It takes effect only
        // through the single resetProgress call at first focus.
        if (!initialized) defaultProgress = (rating-1)*25;
    }
    
    public int getRating() {
        // Reads the visible slider, so a value between steps rounds to its nearest step: progress
        // 87 gives round(3.48) = 3, which is rating 4.
        return 1+(int)(Math.round(slider.getProgress() / 25.0));
    }
    
    public void setText (String text)
    {
        titleView.setText(text);
    }
    
    public void setText (int stringId)
    {
        // stringId must be a valid string resource, because setText(int) looks it up.
        titleView.setText(stringId);
    }
    
}
