/*
 * Presents four toggle buttons as a single-choice score from 1 to 4 and reports changes to a
 * weakly held listener. A tap reads the button's tag as the new score and calls setScore, which
 * checks only the matching button. The shared updating flag keeps the listener from reacting to
 * those setChecked calls made in code. The fourth button's row is hidden unless the configured
 * region is "hk".
 */
package com.norvitix.android.ph.activity.review;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.norvitix.android.ph.R;

import java.lang.ref.WeakReference;

import unnamed.AppConfig;
import unnamed.ResultListener;

public class ReviewScoreCell extends RelativeLayout {

    public ReviewScoreCell(Context context) {
        super(context);
        initView(null);
    }

    public ReviewScoreCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }
    

    public ReviewScoreCell(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle);
        initView(attrs);
    }
    
    private ToggleButton smileButton;
    /**
     * True while setScore changes button states; the listener ignores check changes while it is
     * set.
     */
    private boolean updating = false;
    /**
     * Held weakly, so this cell does not keep the listener alive; the caller must keep its own
     * reference or notifications stop.
     */
    private WeakReference<ResultListener> callbackRef;
    private ToggleButton okButton;
    private ToggleButton cryButton;
    private ToggleButton naButton;
    private final static String TAG = "ReviewScoreCell";
    
    /**
     * Starts at 2 without changing any button's checked state.
     */
    private int score = 2;
    
    
    private void initView(AttributeSet attrs){
        LayoutInflater inflater = 
                (LayoutInflater)this.getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.review_score_cell, this);
        CompoundButton.OnCheckedChangeListener tapListener = new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // Tapping the already-checked button unchecks it and still lands here, so setScore
               // checks it again; the choice cannot be cleared by tapping.
               if (!updating) {
                   updating = true;
                   score = ((Integer)buttonView.getTag()).intValue();
                   setScore(score);
                   updating = false;
               }
            }
        };
        smileButton = (ToggleButton) this.findViewById(R.id.review_score_smile);
        // The tags are the scores each button stands for, and the listener casts them to Integer.
        smileButton.setTag(1);
        smileButton.setOnCheckedChangeListener(tapListener);
        okButton = (ToggleButton) this.findViewById(R.id.review_score_ok);
        okButton.setTag(2);
        okButton.setOnCheckedChangeListener(tapListener);
        cryButton = (ToggleButton) this.findViewById(R.id.review_score_cry);
        cryButton.setTag(3);
        cryButton.setOnCheckedChangeListener(tapListener);
        naButton = (ToggleButton) this.findViewById(R.id.review_score_na);
        naButton.setTag(4);
        naButton.setOnCheckedChangeListener(tapListener);
        // currentRegion must not be null, because equals is called on it.
        if (!AppConfig.currentRegion.equals("hk")) {
            View v = this.findViewById(R.id.review_score_na_layout);
            v.setVisibility(View.GONE);
        }
    }
    
    public void setSeparatorVisible(boolean value) {
        View sep = (View) this.findViewById(R.id.review_sep);
        if (sep != null) {
            sep.setVisibility(value ? View.GONE : View.VISIBLE);
        }
    }
    
    public int getScore() {
        return score;
    }
    
    public void setScore(int newScore) {
        updating = true;
        Log.d(TAG, newScore+"");
        smileButton.setChecked(newScore==1);
        okButton.setChecked(newScore==2);
        cryButton.setChecked(newScore==3);
        naButton.setChecked(newScore==4);
        ResultListener callback = callbackRef!=null?callbackRef.get():null;
        // Score 4 is reported as "true" and scores 1 to 3 as "false" through onError. Any other
        // value has already unchecked all four buttons above, yet it returns without a callback
        // and keeps the old score.
        switch (newScore) {
        case 4:
            if (callback!=null)callback.onError("true");
            break;
        case 1:
        case 2:
        case 3:
            if (callback!=null)callback.onError("false");
            break;
        default:
            updating = false;
            return;
        }
        score = newScore;
        updating = false;
    }

    public void setScoreChangedCallback(ResultListener callback) {
        // A null callback leaves any earlier listener in place.
        if (callback != null) {
            callbackRef = new WeakReference<ResultListener>(callback);
        }
    }
}
