/*
 * A RelativeLayout that shows either a photo loaded from a URL or a "no image" placeholder made of
 * an icon and up to three text lines. Constructor attributes choose the layout and the placeholder
 * style. startLoad records the request, shows the placeholder, then takes a bitmap from
 * ImageCacheManager or starts an ImageLoadTask. The result comes back through a
 * BitmapLoadCallback, and setImageBitmap swaps the photo in on the UI queue. currentUrl and loaded
 * are shared with the posted runnables so that late results and late resets do not override newer
 * state.
 */
package com.norvitix.android.ph.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.item.OverviewDoorPhotoImageView;

import unnamed.BitmapLoadCallback;
import unnamed.CountingBitmapDrawable;
import unnamed.ImageCacheManager;
import unnamed.ImageLoadTask;
import unnamed.AppConfig;
import unnamed.ImageUtil;
import unnamed.LogUtils;
import unnamed.AppResources;
import unnamed.StringUtils;

public class CustomImageView extends RelativeLayout {

    private static final String TAG = "CustomImageView";

    /**
     * The running background load, or null; a newer startLoad cancels it, and the load callback
     * clears it when it finishes.
     */
    private ImageLoadTask loadTask = null;

    /**
     * Optional listener for load start, success and failure; onImageFailed is sent only when the
     * load was started with callbackEnabled true, but onLoadStart and onImageLoaded are sent
     * whatever that flag is.
     */
    private ImageLoadCallback callback = null;
    private OverviewDoorPhotoImageView realImage;
    private ImageView noImgImage;
    private View noImgParent;
    private TextView noImgText;
    private LinearLayout noImgContainer;

    /**
     * The URL of the latest startLoad; a finished load or a posted display is applied only if its
     * URL still equals this, so results for an older URL are dropped.
     */
    private String currentUrl = null;
    /**
     * Applied to the real image each time a bitmap is shown, not when it is set.
     */
    private ImageView.ScaleType globalScaleType = ImageView.ScaleType.CENTER_CROP;

    private TextView noImgText2;
    private TextView noImgTextRight;
    /**
     * Read from attribute index 6; when false the placeholder views are never looked up and stay
     * null, so every placeholder call below does nothing.
     */
    private boolean useDefaultLayout = true;

    /**
     * it is a flag to indicate whether we need to modify the image directly or not
     */
    private boolean needModifyImg = false;

    /**
     * Set true when a load callback arrives and false at each startLoad; a posted setDefault that
     * runs after a result has arrived leaves the real image alone.
     */
    private boolean loaded = false;

    /**
     * The arguments of the last startLoad, kept so that onAttachedToWindow can run the same load
     * again.
     */
    private String url;
    private boolean callbackEnabled;
    private boolean cacheable;
    private int sampleSize;

    public CustomImageView(Context context) {
        super(context);
        initAttrs(null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        Log.d(TAG, "CustomImageView onAttachedToWindow");
        // Re-runs the last request; before any load, url is null, which takes the empty-URL branch
        // of startLoad.
        startLoad(url, callbackEnabled, cacheable, sampleSize);
    }

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        Log.d(TAG, "CustomImageView onDetachedFromWindow");
    }

    /**
     * Attributes are read by index from AppResources.AttrIds.CustomImage. Index 6 picks the layout,
     * 0 the no-image type, and 2 to 5 the texts and style.
     */
    private void initAttrs(AttributeSet attrs) {
        // Stays null when the view is built in code, so then no style, texts or placeholder type
        // are applied.
        TypedArray typedArray = null;
        if (attrs != null) {
            typedArray = getContext().obtainStyledAttributes(attrs, AppResources.AttrIds.CustomImage);
            if (typedArray != null) {
                useDefaultLayout = typedArray.getBoolean(6, true);
            }
        }

        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(useDefaultLayout){
            layoutInflater.inflate(R.layout.custom_image_view, this);
            noImgContainer = (LinearLayout) findViewById(R.id.custom_image_view);
            noImgParent = findViewById(R.id.parent_custom_noimg_image);
            noImgImage = (ImageView) findViewById(R.id.custom_noimg_image);
            noImgText = (TextView) findViewById(R.id.custom_noimg_text);
            noImgTextRight = (TextView) findViewById(R.id.custom_noimg_text_right);
            noImgText2 = (TextView) findViewById(R.id.custom_noimg_text2);
        }
        else
            layoutInflater.inflate(R.layout.custom_pure_image_view, this);

        // Present in both layouts, so realImage is set whichever layout was inflated.
        realImage = (OverviewDoorPhotoImageView) findViewById(R.id.custom_noimg_real_image);

        if (typedArray != null) {
            // -1 means the placeholder type attribute is absent.
            int typeCode = typedArray.getInt(0, -1);
            if (typeCode != -1) {
                final AppConfig.NoImageType type = AppConfig.NoImageType.fromCode(typeCode);
                // Posted so that the style is applied after construction has finished rather than
                // during inflation.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setNoImageStyle(type);
                    }
                });
                if (isInEditMode()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setNoImageStyle(type);
                        }
                    });
                }
            }
            setupNoImageTextByXML(typedArray);
            // Recycled only after both the type code and the texts have been read, since both read
            // from this array.
            typedArray.recycle();
        }

    }

    public void setupNoImageTextByXML(TypedArray typedArray) {
        // Attribute indexes: 5 the text style, 2 the first line, 3 the second line, 4 the
        // right-hand line; 0 means unset.
        int styleId = typedArray.getResourceId(5, 0);
        int textResId = typedArray.getResourceId(2, 0);
        int text2ResId = typedArray.getResourceId(3, 0);
        int text2RightResId = typedArray.getResourceId(4, 0);
        if (styleId == 0) {
            // Without a style attribute, every text from XML uses styleYellow13.
            styleId = R.style.styleYellow13;
        }

        // Only lines with a resource id are set, so an unset line keeps whatever text the layout
        // holds.
        if (textResId > 0) {
            setNoImgText(textResId, styleId);
        }
        if (text2ResId > 0) {
            setNoImgText2(text2ResId, styleId);
        }
        if (text2RightResId > 0) {
            setNoImgTextRight(text2RightResId, styleId);
        }
    }

    public void setCallback(ImageLoadCallback callback){
        this.callback = callback;
    }

    /**
     * Adjusts the placeholder for one type: restaurant and member hide the text and use avatars;
     * the others set the "no image" text with a yellow style and an icon sized for the slot
     * (styleYellow13 with w96, 14 with w210, 12 with w140). A type without a case changes nothing.
     */
    public void setNoImageStyle(AppConfig.NoImageType type) {
        switch (type) {
            case NoImageRestaurant: {
                if (noImgText != null) {
                    noImgText.setVisibility(View.GONE);
                }

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.no_avatar_restaurant);
                }
                break;
            }
            case NoImageMember: {
                if (noImgText != null) {
                    noImgText.setVisibility(View.GONE);
                }

                if (noImgImage != null) {
                    LinearLayout parent = (LinearLayout) findViewById(R.id.parent_custom_noimg_image);
                    if (parent != null) {
                        // Makes the icon's parent fill the view so that the FIT_XY avatar
                        // stretches over the whole area.
                        parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                    noImgImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    noImgImage.setImageResource(R.drawable.no_avatar_member);
                }
                break;
            }
            case NoImageCenter: {
                setNoImgText(R.string.result_no_image_text, R.style.styleYellow13);

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.icon_no_img_w96);
                }
                break;
            }
            case NoImageCouponNoText: {
                setNoImgText(R.string.result_no_image_text, R.style.styleYellow13);

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.icon_no_img_w96);
                }
                break;
            }
            case NoImageRestaurantChart: {
                setNoImgText(R.string.result_no_image_text, R.style.styleYellow13);

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.icon_no_img_w96);
                }
                break;
            }
            case NoImageBannerSliderSmallTwo: {
                setNoImgText(R.string.result_no_image_text, R.style.styleYellow13);

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.icon_no_img_w96);
                }
                break;
            }
            case NoImageBannerSliderSmall: {
                setNoImgText(R.string.result_no_image_text, R.style.styleYellow13);

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.icon_no_img_w96);
                }
                break;
            }
            case NoImageBannerSliderLarge: {
                setNoImgText(R.string.result_no_image_text, R.style.styleYellow14);

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.icon_no_img_w210);
                }
                break;
            }
            case NoImageDetailLargePhoto: {
                setNoImgText(R.string.result_no_image_text, R.style.styleYellow14);

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.icon_no_img_w210);
                }
                break;
            }
            case NoImageLargeSquareThumbnail: {
                setNoImgText(R.string.result_no_image_text, R.style.styleYellow14);

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.icon_no_img_w210);
                }
                break;
            }
            case NoImageCouponThumbnail: {
                setNoImgText(R.string.result_no_image_text, R.style.styleYellow12);

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.icon_no_img_w140);
                }
                break;
            }
            case NoImageSquareThumbnail: {
                setNoImgText(R.string.result_no_image_text, R.style.styleYellow13);

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.icon_no_img_w96);
                }
                break;
            }
            case NoImageSmallSquareThumbnail: {
                setNoImgText(R.string.result_no_image_text, R.style.styleYellow13);

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.icon_no_img_w96);
                }
                break;
            }
            case NoImageBannerSliderThreeColumns: {
                setNoImgText(R.string.result_no_image_text, R.style.styleYellow12);

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.icon_no_img_w140);
                }
                break;
            }
            case NoImageBannerSliderCoupon: {
                setNoImgText(R.string.result_no_image_text, R.style.styleYellow12);

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.icon_no_img_w140);
                }
                break;
            }
            case NoImageBannerSliderRestaurant: {
                setNoImgText(R.string.result_no_image_text, R.style.styleYellow12);

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.icon_no_img_w140);
                }
                break;
            }
            case NoImageDoorPhoto: {
                setNoImgText(R.string.result_no_image_text, R.style.styleYellow14);
                // Door photos are the only type here that also fill the second text line, which
                // drops the container padding.
                setNoImgText2(R.string.result_no_image_door_photo, R.style.styleYellow12);

                if (noImgImage != null) {
                    noImgImage.setImageResource(R.drawable.icon_no_img_w210);
                }
                break;
            }
            // Lays the icon and a grey text side by side: the icon's parent gets a left margin of
            // dip_95 and a right margin of dip_5, and the icon is resized to dip_80 square.
            case NoImageMyNorviTixBookmark : {
                int mLayoutMargin = (int) getResources().getDimension(R.dimen.dip_95);
                int mLeftPadding = (int) getResources().getDimension(R.dimen.dip_30);
                LinearLayout mLeftParent = (LinearLayout) findViewById(R.id.parent_custom_noimg_image);
                ViewGroup.LayoutParams layoutParams = mLeftParent.getLayoutParams();
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).leftMargin = mLayoutMargin;
                    ((LinearLayout.LayoutParams) layoutParams).rightMargin = (int) getResources().getDimension(R.dimen.dip_5);
                    mLeftParent.setLayoutParams(layoutParams);
                }

                if(noImgContainer != null) {
                    // Horizontal orientation puts the right-hand text next to the icon instead of
                    // under it.
                    noImgContainer.setOrientation(LinearLayout.HORIZONTAL);
                }

                setNoImgTextRight(R.string.result_no_image_text,R.style.styleGrey6);

                if (noImgImage != null) {
                    ViewGroup.LayoutParams imgLayoutParams = noImgImage.getLayoutParams();
                    if (imgLayoutParams instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) imgLayoutParams).width = (int) getResources().getDimension(R.dimen.dip_80);
                        ((LinearLayout.LayoutParams) imgLayoutParams).height = (int) getResources().getDimension(R.dimen.dip_80);
                        ((LinearLayout.LayoutParams) imgLayoutParams).leftMargin = (int) getResources().getDimension(R.dimen.dip_15);
                        noImgImage.setLayoutParams(imgLayoutParams);
                        noImgImage.invalidate();
                    }

                    noImgImage.setImageResource(R.drawable.icon_no_img_sr2_photo_on);
                }
                mLeftParent.invalidate();
                break;
            }
        }
    }

    public void setNoImgText(int resid, int styleId) {
        // Skipped in the layout editor and when the pure layout left the view null.
        if (noImgText != null && !isInEditMode()) {
            noImgText.setText(resid);
            noImgText.setTextAppearance(getContext(), styleId);
        }
    }

    public void setNoImgText2(int resid, int styleId) {
        if (noImgText2 != null && !isInEditMode()) {
            noImgText2.setText(resid);
            noImgText2.setTextAppearance(getContext(), styleId);
            if (noImgContainer != null) {
                // Removes the container padding so that the two stacked lines fit.
                noImgContainer.setPadding(0, 0, 0, 0);
            }
        }
    }

    public void setNoImgTextRight(int resid, int styleId){
        if (noImgTextRight != null && !isInEditMode()) {
            // This line may be hidden in the layout, so it is made visible here whenever its text
            // is set.
            noImgTextRight.setVisibility(View.VISIBLE);
            noImgTextRight.setText(resid);
            noImgTextRight.setTextAppearance(getContext(),styleId);
        }
    }

    public void loadImage(String url, boolean callbackEnabled) {
        // Plain load: cacheable false and sample size 1.
        startLoad(url, callbackEnabled, false, 1);
    }

    public void loadImageWithSample(String url, boolean callbackEnabled, int sampleSize) {
        // Same as loadImage but passes cacheable true and the given sample size to the load task.
        startLoad(url, callbackEnabled, true, sampleSize);
    }



    public void loadImageUrl(String url) {
        loadImage(url, false);
    }

    /**
     * Stores the request for reattachment, resets the view to the placeholder when the URL
     * differs, then either reports an empty URL, shows a cached bitmap or starts a background
     * load.
     */
    private void startLoad(String url, final boolean callbackEnabled, boolean cacheable, int sampleSize) {
        this.url = url;
        this.callbackEnabled = callbackEnabled;
        this.cacheable = cacheable;
        this.sampleSize = sampleSize;
        Log.d(TAG, "url: "+url+" currentUrl: "+currentUrl);
        loaded = false;
        // True when the same non-null URL is requested again; setDefault then runs only for a new
        // or null URL, so reloading the shown image does not flash the placeholder.
        boolean urlChanged = (url != null && url.equals(currentUrl));

        if (!urlChanged) {
            setDefault();
        }
        // Updated before the load starts, so that callbacks from any earlier load no longer match
        // and are dropped.
        currentUrl = url;
        if (StringUtils.isEmpty(url)) {
            if (callback != null && callbackEnabled) {
                // An empty or null URL never starts a task; it is only reported as a failure.
                callback.onImageFailed(url);
            }
        } else {
            Log.d(TAG, "loadImageFromUrl:" + url);
            if (loadTask != null) {
                loadTask.cancel(true);
            }

            if (callback != null) {
                callback.onLoadStart(url);
            }

            if (loadTask != null) {
                loadTask.cancel(true);
            }

            // Called with the loaded bitmap or null. A non-null bitmap is wrapped and stored in
            // the cache whether or not it is still wanted. It is shown only if its URL still
            // equals currentUrl; otherwise, or on null, a failure is reported when
            // callbackEnabled.
            final BitmapLoadCallback callback = new BitmapLoadCallback(){
                @Override
                public void onBitmapLoaded(Bitmap result, int imageType, String url) {
                    Log.d(TAG, "updateToView " + imageType + " " + result + " " + url);
                    CountingBitmapDrawable drawable = null;
                    if(result != null){
                        drawable = new CountingBitmapDrawable(getResources(), result, url);
                        ImageCacheManager.getInstance().putHolder(url, drawable);
                    }

                    // Set before the display is posted, so a reset queued earlier will not clear
                    // the image that is about to be shown.
                    loaded = true;

                    if (!StringUtils.isEmpty(url) && result != null && url != null && url.equals(currentUrl))
                        setImageBitmap(drawable, url);
                    else {
                        if (CustomImageView.this.callback != null && callbackEnabled) {
                            CustomImageView.this.callback.onImageFailed(url);
                        }
                    }

                    loadTask = null;
                }
            };

            Bitmap cachedBitmapImage = ImageCacheManager.getInstance().getBitmap(url);
            // A recycled bitmap can no longer be drawn, so it is treated as a cache miss and
            // loaded again.
            if (cachedBitmapImage != null && !cachedBitmapImage.isRecycled()) {
                setImageBitmap(new CountingBitmapDrawable(getResources(), cachedBitmapImage, url), url);
            } else {

                // The task gets the URL, a storage path derived from it, the callback above and
                // the cacheable and sample size options.
                loadTask = new ImageLoadTask(getContext(), url, ImageUtil.getStoragePath(url, getContext()), callback, 0, true, cacheable, sampleSize);
                ImageLoadTask task = loadTask;
                String[] params = {url};
                if (!(task instanceof AsyncTask)) {
                    task.execute(params);
                } else {
                    // Run through AsyncTaskInstrumentation when the task is an AsyncTask, so that
                    // the monitoring agent can track it.
                    AsyncTaskInstrumentation.execute((AsyncTask) task, params);
                }
                Log.d(TAG, "newThreadLoadImageFromUrl - receiver running");
            }
        }
    }

    /**
     * Posted so that the view changes happen on the UI thread. When the real image view is missing
     * for the current URL it reports a failure and restores the placeholder. Otherwise it shows
     * the real image, hides every placeholder view and reports success when a drawable was given.
     */
    public void setImageBitmap(final BitmapDrawable drawable, final String url) {
        post(new Runnable() {

            @Override
            public void run() {
                if (realImage == null && url != null && url.equals(currentUrl)) {
                    Log.d(TAG, "setImageBitmap==null");
                    if (callback != null) {
                        callback.onImageFailed(url);
                    }
                    setDefault();
                } else {
                    Log.d(TAG, "setImageBitmap!=null");
                    if (realImage != null) {
                        realImage.setScaleType(globalScaleType);
                        realImage.setVisibility(View.VISIBLE);
                        // With needModifyImg on, the view is shown but its drawable is left to
                        // whoever modifies it.
                        if (!needModifyImg) {
                            realImage.setImageDrawable(drawable);
                        }
                    }
                    if (noImgText != null) {
                        noImgText.setVisibility(View.GONE);
                    }

                    if(noImgText2 != null){
                        noImgText2.setVisibility(View.GONE);
                    }

                    if(noImgTextRight != null){
                        noImgTextRight.setVisibility(View.GONE);
                    }

                    if (noImgImage != null) {
                        noImgImage.setVisibility(View.GONE);
                    }
                    if (callback != null && drawable!=null) {
                        callback.onImageLoaded(drawable.getBitmap(), url);
                    }
                }
            }
        });

    }

    /**
     * Posted like setImageBitmap, so it runs after changes that were already queued. The real
     * image is cleared only when no result has arrived and needModifyImg is off. The second and
     * right-hand texts reappear only if they hold text, so empty lines stay hidden.
     */
    public void setDefault() {
        LogUtils.logDebug("setDefault");

        post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "setDefault");
                if (!needModifyImg && !loaded && realImage != null) {
                    realImage.setVisibility(View.GONE);
                    realImage.setImageBitmap(null);
                }

                if (noImgImage != null) {
                    noImgImage.setVisibility(View.VISIBLE);
                }
                if (noImgText != null) {
                    noImgText.setVisibility(View.VISIBLE);
                }

                if(noImgText2 != null){
                    if(!StringUtils.isEmpty(noImgText2.getText().toString()))
                        noImgText2.setVisibility(View.VISIBLE);
                }

                if(noImgTextRight != null){
                    if(!StringUtils.isEmpty(noImgTextRight.getText().toString()))
                        noImgTextRight.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * When this flag is on, a loaded image is not set on the real image view and
     * setDefault does not clear it, so the actual image can be modified directly.
     *
     * To turn off this flag, just set it to false.
     */
    public void setNeedModifyImg(boolean needModifyImg) {
        this.needModifyImg = needModifyImg;
    }

    /**
     * Listener for one view's loads; onImageLoaded receives the bitmap behind the drawable that
     * was shown.
     */
    public interface ImageLoadCallback {
        void onLoadStart(String imageUrl);

        void onImageLoaded(Bitmap bitmap, String imageUrl);

        void onImageFailed(String imageUrl);
    }


    public OverviewDoorPhotoImageView getRealImage() {
        return realImage;
    }

    public ImageView getNoImgImage() {
        return noImgImage;
    }

    public TextView getNoImgText() {
        return noImgText;
    }

    public TextView getNoImgText2() {
        return noImgText2;
    }

    public LinearLayout getNoImgContainer(){
        return noImgContainer;
    }

    public View getNoImgParent() {
        return noImgParent;
    }

    /**
     * Unlike setDefault, clears the real image even when needModifyImg is on, and does not show
     * the placeholder.
     */
    public void resetImage() {
        getRealImage().setVisibility(View.GONE);
        getRealImage().setImageBitmap(null);
    }

    public void setGlobalScaleType(ImageView.ScaleType scaleType) {
        // Null is ignored, so the previous scale type stays in use; the new type takes effect the
        // next time a bitmap is shown.
        if(scaleType != null)
            globalScaleType = scaleType;
    }
}
