/*
 * Lets the user page through the Photo list passed in the launching Intent, edit each photo's
 * text, type and rating, delete photos, and then either return the edited list to the caller or
 * upload every photo in turn. onCreate reads the extras and binds the views, and onResume builds
 * the pager once. Each page selection first saves the edit boxes into the photo at currentPosition
 * and then loads the newly selected photo into them. finish() sends photoItems and removedItems
 * back as the result. Uploading submits one photo per callback: each "200" reply in onError
 * submits the next photo, and a failure ends in onSuccess2.
 */
package com.norvitix.android.ph.activity.review;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.DirectionalViewPager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.item.ReviewImageInfoEditText;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GaManager;
import unnamed.LoadingDialog2;
import unnamed.Photo;
import unnamed.PhotoManager;
import unnamed.PopupLauncher;
import unnamed.ResponseListener;
import unnamed.ReviewImageViewPageAdapter;
import unnamed.ReviewPhotoUtils;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.PoiResponse;

/**
 * The activity to add comments to photos.
 * Each photo is tagged and uploaded one after another.
 */
public class ReviewImageActivity extends AndroidProjectFrameworkActivity implements ResponseListener {

    /**
     * Log tag for the pager and upload callbacks; other logs use their own literal tags.
     */
    private static final String TAG = "ReviewImageActivity";

    TextView cancelButton;
    TextView submitButton;

    RelativeLayout photoArea;

    private DirectionalViewPager viewPager;
    private ReviewImageViewPageAdapter pagerAdapter;

    private AlertDialog typeDialog;

    protected LoadingDialog2 uploadDialog;

    private InputMethodManager inputMethodManager;

    ReviewImageInfoEditText captionEdit;
    ReviewImageInfoEditText foodEdit;
    ReviewImageInfoEditText.OnKeyImeListener keyImeListener;

    /**
     * Label strings loaded from resources in onCreate; photoTypeLabels keeps them in the order
     * food, interior, outside, other, so an index there equals photoTypeIndex and the type
     * dialog's "which".
     */
    private String foodLabel, interiorLabel, outsideLabel, otherLabel;
    private String[] photoTypeLabels;
    /**
     * 0 to 3 in photoTypeLabels order; set by setPhotoType and read back by restoreDefaultPanel.
     */
    private int photoTypeIndex = 0;
    /**
     * 0 before any rating is chosen, then 1 good, 2 poor, 3 no comment, as set by setPhotoRating;
     * restoreDefaultPanel treats 0 like 3.
     */
    private int ratingIndex = 0;

    View keyboardToolbar;
    TextView captionFoodText;

    TextView photoTypeText;
    ImageView photoTypeImage;
    ImageView typeButton;
    ImageView ratingButton;

    ImageView goodButton;
    ImageView poorButton;
    ImageView noCommentButton;
    View goodDivider;
    View supportImg2Divider;


    RelativeLayout loadingDimView = null;

    LinearLayout generalBottomLayout = null;
    LinearLayout detailBottomLayout = null;

    LinearLayout photoTypeLayout = null;

    View topLeftButton;
    View deleteButton;
    View deleteBackground;
    View topRightButton;

    /**
     * When true the submit button only closes the screen and returns the edits; when false it
     * uploads to poiId.
     */
    boolean isReview = true;
    String poiId = null;

    /**
     * Index of the photo currently being submitted; advanced in onError after each "200" reply.
     */
    int uploadIndex = 0;
    private boolean isUploading = false;
    /**
     * Both delete flags are set when a delete is confirmed, so the onResume that follows stays on
     * currentPosition instead of jumping back to startIndex.
     */
    private boolean hasDeletedPhoto = false;
    /**
     * Tells the next selectPage not to save the edit boxes, which still hold the deleted photo's
     * text, into the photo that has moved into its slot.
     */
    private boolean skipNextSelection = false;
    private boolean hasDeletePending = false;
    private int postDeletePosition = 0;

    /**
     * Guards onResume so the pager is built only on the first resume.
     */
    boolean photoAreaInitialized = false;

	/*
    The photo items being edited and the ones removed.
	*/
    List<Photo> photoItems = new ArrayList<>();
    /**
     * Photos removed by the user; returned to the caller under "reviewiamgeremovedlist".
     */
    List<Photo> removedItems = new ArrayList<>();

    /**
     * Page to open on; hasStartIndex records that the caller supplied it, so the first selection
     * skips saving the still-empty edit boxes over that photo.
     */
    private int startIndex = 0;
    private boolean hasStartIndex = false;
    /**
     * Index into photoItems whose fields the edit boxes read and write; currentPage below only
     * tracks the pager for the previous/next buttons.
     */
    int currentPosition = 0;
    private int currentPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.review_images, null);
        // ADJUST_RESIZE makes the content view shrink while the keyboard is up, which is the
        // height change the global layout listener in bindTopViews measures.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        foodLabel = getResources().getString(R.string.upload_photo_food);
        interiorLabel = getResources().getString(R.string.upload_photo_interior);
        outsideLabel = getResources().getString(R.string.upload_photo_outside);
        otherLabel = getResources().getString(R.string.upload_photo_other);
        photoTypeLabels = new String[]{foodLabel, interiorLabel, outsideLabel, otherLabel};

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String title = extras.getString("title");

            if (captionEdit != null)
            {
                captionEdit.setText(title);
            }

            // The extra key is read exactly as "reviewiamgelist"; finish() writes the result under
            // the same key.
            ArrayList<Photo> photoList = extras.getParcelableArrayList("reviewiamgelist");
            Log.d("imageUsed", "onCreat: temp " + photoList.get(0).flagged);
            if (photoList != null) {
                photoItems.addAll(photoList);
                // Calibration runs on the copied items before any page shows them.
                ReviewPhotoUtils.startCalibration(photoItems);
                Log.d("imageUsed", "onCreat: photoItems " + photoItems.get(0).flagged);
            }

            isReview = extras.getBoolean("review", true);
            poiId = extras.getString("poi_id");

            // -1 marks a missing index: the start falls back to 0 and hasStartIndex stays false;
            // any supplied value, including 0, sets hasStartIndex.
            startIndex = extras.getInt("index", -1);
            if (startIndex == -1) {
                startIndex = 0;
            } else {
                hasStartIndex = true;
            }
        }


        bindTopViews();
        bindBottomViews();


        // Sets the delete button for the first photo; selectPage recomputes it for every page
        // shown later.
        if(photoItems.get(0).flagged)
        {
            deleteButton.setEnabled(false);
        }
        else
        {
            deleteButton.setEnabled(true);
        }

        loadingDimView = (RelativeLayout) findViewById(R.id.loading_dim_view);
    }

    /**
     * Builds a new single-choice dialog each time, with the current type preselected; the clicked
     * position is mapped back to a PhotoType in label order.
     */
    private void showPhotoTypeDialog() {
        typeDialog = new AlertDialog.Builder(ReviewImageActivity.this).setSingleChoiceItems(photoTypeLabels, photoTypeIndex, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        setPhotoType(Photo.PhotoType.PhotoTypeFood);
                        break;
                    case 1:
                        setPhotoType(Photo.PhotoType.PhotoTypeInterior);
                        break;
                    case 2:
                        setPhotoType(Photo.PhotoType.PhotoTypeOutside);
                        break;
                    case 3:
                        setPhotoType(Photo.PhotoType.PhotoTypeOther);
                        break;
                    default:
                        break;
                }
                typeDialog.dismiss();
            }
        }).create();
        typeDialog.show();
    }

    /**
     * Binds the top navigation and delete buttons; each listener is attached only if its view
     * exists in the layout.
     */
    private void bindTopViews() {
        topLeftButton = findViewById(R.id.review_image_top_left);
        deleteButton = findViewById(R.id.review_image_top_delete);
        deleteBackground = findViewById(R.id.review_image_top_delete_bg);
        topRightButton = findViewById(R.id.review_image_top_right);

        if (keyboardToolbar != null) {
            keyboardToolbar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hideKeyboard();
                }
            });
        }

        if (topLeftButton != null) {
            topLeftButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPreviousPage();
                }
            });
        }

        if (deleteButton != null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDeleteConfirm();
                }
            });
        }

        if (topRightButton != null) {
            topRightButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showNextPage();
                }
            });
        }

        // for keyboard show/hidden
        final View contentView = findViewById(R.id.content_view);
        // The dip_100 dimension is the smallest height loss treated as an open keyboard.
        final float keyboardThreshold = getResources().getDimension(R.dimen.dip_100);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Root height minus content height is the space taken by the keyboard; for example
                // 1920 minus 1100 gives 820, which is above the threshold, so the toolbar is
                // shown.
                int heightDiff = contentView.getRootView().getHeight() - contentView.getHeight();
                if (keyboardToolbar != null) {
                    keyboardToolbar.setVisibility(heightDiff > keyboardThreshold ? View.VISIBLE : View.GONE);
                }
            }
        });


    }

    /**
     * Updates the type icons and label, shows the good and poor buttons only for food, and writes
     * the type into the photo at currentPosition. For the non-food types the rating icons are
     * dimmed, but the stored rating is left unchanged.
     */
    private void setPhotoType(Photo.PhotoType photoType) {
        if (photoType.equals(Photo.PhotoType.PhotoTypeFood)) {
            photoTypeIndex = 0;
            goodDivider.setVisibility(View.VISIBLE);
            goodButton.setVisibility(View.VISIBLE);
            supportImg2Divider.setVisibility(View.VISIBLE);
            poorButton.setVisibility(View.VISIBLE);
            typeButton.setImageResource(R.drawable.btn_food1);
            photoTypeImage.setImageResource(R.drawable.btn_food1);
        } else {

            goodDivider.setVisibility(View.INVISIBLE);
            goodButton.setVisibility(View.INVISIBLE);
            supportImg2Divider.setVisibility(View.INVISIBLE);
            poorButton.setVisibility(View.INVISIBLE);

            // Clears the good and poor highlights so no rating shows as selected while those
            // buttons are hidden.
            resetRatingIcons();

            if (photoType.equals(Photo.PhotoType.PhotoTypeInterior)) {
                photoTypeIndex = 1;
                typeButton.setImageResource(R.drawable.btn_enviroment1);
                photoTypeImage.setImageResource(R.drawable.btn_enviroment1);
            } else if (photoType.equals(Photo.PhotoType.PhotoTypeOutside)) {
                photoTypeIndex = 2;
                typeButton.setImageResource(R.drawable.btn_outside1);
                photoTypeImage.setImageResource(R.drawable.btn_outside1);
            } else if (photoType.equals(Photo.PhotoType.PhotoTypeOther)) {
                photoTypeIndex = 3;
                typeButton.setImageResource(R.drawable.btn_others1);
                photoTypeImage.setImageResource(R.drawable.btn_others1);
            }
        }
        // photoTypeIndex is still the earlier value if photoType matched none of the four
        // branches.
        photoTypeText.setText(photoTypeLabels[photoTypeIndex]);
        photoItems.get(currentPosition).type = photoType;
    }

    private void resetRatingIcons()
    {
        goodButton.setImageResource(R.drawable.btn_good_dim);
        poorButton.setImageResource(R.drawable.btn_poor_dim);
        noCommentButton.setImageResource(R.drawable.btn_no_comment);
    }

    /**
     * Closes the detail panel, or leaves the screen, only when both the caption and the food box
     * hold text; onBackPressed decides which of the two happens.
     */
    private void closeIfInputComplete()
    {
        String captionText = captionEdit.getText().toString();
        String foodText = foodEdit.getText().toString();
        if(!captionText.equals("") && !foodText.equals("")) {
            hideKeyboard();
            onBackPressed();
        }
    }

    /**
     * Sets ratingIndex and the icons for the chosen rating and stores it on the current photo; "no
     * comment" restores the default icon set through resetRatingIcons.
     */
    private void setPhotoRating(Photo.Rating photoRating) {

        if (photoRating.equals(Photo.Rating.PhotoRatingNoComment)) {
            ratingIndex = 3;
            ratingButton.setImageResource(R.drawable.btn_no_comment);
            resetRatingIcons();
        } else if (photoRating.equals(Photo.Rating.PhotoRatingGood)) {
            ratingIndex = 1;
            ratingButton.setImageResource(R.drawable.btn_good1);
            goodButton.setImageResource(R.drawable.btn_good1);
            poorButton.setImageResource(R.drawable.btn_poor_dim);
            noCommentButton.setImageResource(R.drawable.btn_no_comment_dim);
        } else if (photoRating.equals(Photo.Rating.PhotoRatingPoor)) {
            ratingIndex = 2;
            ratingButton.setImageResource(R.drawable.btn_poor1);
            goodButton.setImageResource(R.drawable.btn_good_dim);
            poorButton.setImageResource(R.drawable.btn_poor1);
            noCommentButton.setImageResource(R.drawable.btn_no_comment_dim);
        }
        photoItems.get(currentPosition).rating = photoRating;
    }

    /**
     * Binds the bottom panels. The general panel shows a one-line summary and the detail panel
     * holds the edit boxes and the rating and type controls; tapping the summary opens the detail
     * panel and the back key closes it.
     */
    private void bindBottomViews() {
        captionFoodText = (TextView) findViewById(R.id.review_image_bottom_caption_and_food);
        typeButton = (ImageView) findViewById(R.id.review_image_type_btn);
        ratingButton = (ImageView) findViewById(R.id.review_image_rating_btn);
        generalBottomLayout = (LinearLayout) findViewById(R.id.review_image_bottom_general);
        detailBottomLayout = (LinearLayout) findViewById(R.id.review_image_bottom_detail);

        photoTypeLayout = (LinearLayout) findViewById(R.id.photo_type_linear);
        photoTypeImage = (ImageView) findViewById(R.id.photo_type_linear_img);
        photoTypeText = (TextView) findViewById(R.id.photo_type_linear_tv);
        // The label starts at food, matching photoTypeIndex 0, until a page's own type is applied.
        photoTypeText.setText(photoTypeLabels[0]);

        goodButton = (ImageView) findViewById(R.id.review_images_linear_support_img1);
        poorButton = (ImageView) findViewById(R.id.review_images_linear_support_img2);
        noCommentButton = (ImageView) findViewById(R.id.review_images_linear_support_img3);
        goodDivider = findViewById(R.id.review_images_linear_support_img1_divider);
        supportImg2Divider = findViewById(R.id.review_images_linear_support_img2_divider);

        goodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPhotoRating(Photo.Rating.PhotoRatingGood);
                // Each rating tap may also close the panel once both text boxes are filled.
                closeIfInputComplete();
            }
        });

        poorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPhotoRating(Photo.Rating.PhotoRatingPoor);
                closeIfInputComplete();
            }
        });

        noCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPhotoRating(Photo.Rating.PhotoRatingNoComment);
                closeIfInputComplete();
            }
        });

        generalBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (generalBottomLayout.getVisibility() == View.VISIBLE) {
                    generalBottomLayout.setVisibility(View.GONE);
                    detailBottomLayout.setVisibility(View.VISIBLE);
                    if (foodEdit != null) {
                        foodEdit.requestFocus();
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard so it opens as the detail panel appears and
                    // foodEdit gains focus.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        photoTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoTypeDialog();
            }
        });

        captionEdit = (ReviewImageInfoEditText) findViewById(R.id.review_image_caption);
        foodEdit = (ReviewImageInfoEditText) findViewById(R.id.review_image_food);
        // Shared by both edit boxes: a back key press while the detail panel is open closes the
        // panel instead of leaving it open behind a hidden keyboard.
        keyImeListener = new ReviewImageInfoEditText.OnKeyImeListener() {
            @Override
            public void onImeKey(int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (detailBottomLayout.getVisibility() == View.VISIBLE) {
                        restoreDefaultPanel();
                    }
                }
            }
        };

        captionEdit.setOnKeyImeListener(keyImeListener);
        foodEdit.setOnKeyImeListener(keyImeListener);

        captionEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        // Enter hides the keyboard and is consumed, so no newline reaches the
                        // caption.
                        case KeyEvent.KEYCODE_ENTER:
                            hideKeyboard();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // Every edit is written straight into the current photo, so its comment field always
        // matches the box.
        captionEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                saveCaption();
            }
        });

        foodEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            // Enter in the food box moves focus on to the caption box instead of
                            // inserting a line.
                            foodEdit.clearFocus();
                            captionEdit.requestFocus();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // The food box writes into the photo's caption field, while the caption box writes into
        // its comment field.
        foodEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                saveFood();
            }
        });

        cancelButton = (TextView) findViewById(R.id.common_btn_cancle);
        // The cancel button is hidden; when visible it would finish(), which still returns the
        // edited list.
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitButton = (TextView) findViewById(R.id.common_btn_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In review mode submit just returns the edits through finish(); otherwise it
                // starts the chained upload.
                if (isReview) {
                    hideKeyboard();
                    finish();
                } else {
                    uploadPhotos();
                }
            }
        });

    }

    public void hideKeyboard() {
        if (captionEdit != null) {
            // The caption box's window token is used only to name the window whose keyboard is
            // hidden.
            inputMethodManager.hideSoftInputFromWindow(captionEdit.getWindowToken(), 0);
            captionEdit.clearFocus();
        }
    }

    private void initPhotoArea() {
        photoArea = (RelativeLayout) findViewById(R.id.review_image_photo_area);
        setupPager();
    }

    /**
     * Replaces any earlier pager with a new DirectionalViewPager whose adapter wraps photoItems,
     * and routes each page change through selectPage before updating currentPage.
     */
    private void setupPager() {
        photoArea.removeAllViews();
        if (viewPager != null) {
            viewPager.removeAllViews();
        }

        viewPager = new DirectionalViewPager(this);
        // horizontal paging
        viewPager.setOrientation(DirectionalViewPager.HORIZONTAL);

        pagerAdapter = new ReviewImageViewPageAdapter(this, photoItems);
        viewPager.setAdapter(pagerAdapter);
        photoArea.addView(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, String.format("OnPageChangeListener->onPageSelected->position: %d", position));
                selectPage(position);
                currentPage = position;
            }
        });

        // With a start index of 0 the first photo is loaded here directly; for any other start
        // index onResume moves the pager with setCurrentItem(startIndex) and loads that photo's
        // text.
        if (startIndex == 0) {
            selectPage(0);
        }
    }

    public void showNextPage() {
        if (viewPager != null) {
            // Pre-increments currentPage and passes it on; getCount() - 1 is used only when the
            // incremented value is greater than getCount().
            viewPager.setCurrentItem(++currentPage > pagerAdapter.getCount() ? pagerAdapter.getCount() - 1 : currentPage);
        }
    }

    public void showPreviousPage() {
        if (viewPager != null) {
            // Pre-decrements currentPage and passes 0 instead when the result is negative.
            viewPager.setCurrentItem(--currentPage < 0 ? 0 : currentPage);
        }
    }

    public void showDeleteConfirm() {
        // Opens a two-button confirm with request code 1020; the answer arrives in
        // onActivityResult.
        PopupLauncher.showAlertDialog(this,
                AlertPopupActivity.AlertType.TwoBtn,
                1020,
                null,
                R.string.alert_confirm_to_delete_the_photo,
                null,
                R.string.alert_confirm,
                null,
                R.string.alert_cancel);
    }

    /**
     * Reset the caption and food text to the those of the newly shown image.
     *
     * @param position The ID (index) of the newly shown image.
     */
    public void selectPage(int position) {

        if (topRightButton != null) {
            topRightButton.setEnabled(true);
        }
        if (topLeftButton != null) {
            topLeftButton.setEnabled(true);
        }

        // The first page disables the back button and the last page disables the forward button; a
        // single photo disables both.
        if (position == 0) {
            if (topLeftButton != null) {
                topLeftButton.setEnabled(false);
            }
        }

        if (position == photoItems.size() - 1) {
            if (topRightButton != null) {
                topRightButton.setEnabled(false);
            }
        }

        // The save step is skipped once after a supplied start index and once after a delete.
        // Otherwise the boxes still hold the previous photo's text and are saved before
        // currentPosition moves.
        if (hasStartIndex) {
            hasStartIndex = false;
        } else if (skipNextSelection) {
            skipNextSelection = false;
        } else {
            saveCaption();
            saveFood();
        }

        Log.d("imgCaption", "selectedPage position = " + position);
        // currentPosition must change before the setText calls below, because the text watchers
        // save into the photo at currentPosition.
        currentPosition = position;
        if (currentPosition < photoItems.size()) {
            Photo photoItem = photoItems.get(currentPosition);
            Log.d("imageUsed", "selectedPage: " + photoItem.flagged);
            // A flagged photo cannot be deleted, so both the button and its background are
            // disabled.
            if (photoItem.flagged) {
                deleteButton.setEnabled(false);
                deleteBackground.setEnabled(false);
            } else {
                deleteButton.setEnabled(true);
                deleteBackground.setEnabled(true);
            }


            Log.d("imgCaption", "selectedPage pre caption = " + captionEdit.getText().toString());

            // The food box shows the photo's caption field, and the caption box shows its comment
            // field.
            String food = photoItem.caption;
            String caption = photoItem.comment;

            foodEdit.setText(food);
            captionEdit.setText(caption);
            captionFoodText.setText(combineCaption(food, caption));
            Log.d("imgCaption", "selectedPage next caption = " + captionEdit.getText().toString());
            setPhotoRating(photoItem.rating);
            setPhotoType(photoItem.type);
        }
    }

    /**
     * Save the edit text content into the list of images to be uploaded.
     */
    private void saveCaption() {
        // Indices past the end are ignored, so a currentPosition left beyond the list after a
        // removal writes nothing.
        if (currentPosition < photoItems.size()) {
            Photo photoItem = photoItems.get(currentPosition);
            photoItem.comment = captionEdit.getText().toString();
        }

    }

    private void saveFood() {
        if (currentPosition < photoItems.size()) {
            Photo photoItem = photoItems.get(currentPosition);
            photoItem.caption = foodEdit.getText().toString();
        }

    }

    /**
     * Helper method to combine all the editbox contents to be displayed in the image thumbnail preview.
     *
     * @param food    The food string.
     * @param ratting The caption string.
     */
    private String combineCaption(String food, String ratting) {
        // Joins whichever values are present: food "Ramen" and ratting "Great" give "Ramen -
        // Great", an empty food gives "Great", and two empty values give "".
        if (StringUtils.isEmpty(food) && !StringUtils.isEmpty(ratting)) {
            food = ratting;
        } else if (!StringUtils.isEmpty(food) && StringUtils.isEmpty(ratting)) {
            // keep the food string as is
        } else if (!StringUtils.isEmpty(food) && !StringUtils.isEmpty(ratting)) {
            food = food + " - " + ratting;
        } else {
            food = "";
        }
        return food;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1019 is the request code of the alert shown after the last photo is uploaded.
        if (requestCode == 1019) {
            // Handle Submit OK button press only.
            if (data != null && data.getIntExtra("AlertPopupActivityBtnPressResult", 0) == 1) {
                // Remove the remaining photos from the pager.
                for (; currentPosition >= 0; ) {
                    // Each pass removes the photo at currentPosition from the adapter created over
                    // photoItems. It finishes once the list is empty and moves currentPosition
                    // back to the new last index when it has run past the end.
                    Log.d(TAG, String.format("Size: %d, deleting: %d", photoItems.size(), currentPosition));
                    Photo photoItem = photoItems.get(currentPosition);

                    pagerAdapter.removeItem(currentPosition);

                    if (photoItems.size() == 0) {
                        finish();
                    }

                    if (currentPosition >= photoItems.size()) {
                        currentPosition = photoItems.size() - 1;
                    }

                    viewPager.setCurrentItem(currentPosition);
                }
            }
        } else if (requestCode == 1020) {
            // Handle delete confirm button press only.
            hasDeletePending = false;
            if (data != null && data.getIntExtra("AlertPopupActivityBtnPressResult", 0) == 1) {
                hasDeletedPhoto = true;
                skipNextSelection = true;
                hasDeletePending = true;
                Log.d(TAG, String.format("Size: %d, deleting: %d", photoItems.size(), currentPosition));
                Photo photoItem = photoItems.get(currentPosition);

                // The adapter returns the removed Photo; it is kept in removedItems only when it
                // is non-null.
                Photo champPhoto = pagerAdapter.removeItem(currentPosition);

                if (champPhoto != null) {
                    removedItems.add(champPhoto);
                }

                if (currentPosition > 0) {
                    postDeletePosition = currentPosition - 1;
                }

                // Deleting the last remaining photo closes the screen and returns an empty list.
                if (photoItems.size() == 0) {
                    finish();
                }

                // currentPosition now addresses the photo after the deleted one. If the last photo
                // was removed it moves back to the new last photo.
                if (currentPosition >= photoItems.size() && photoItems.size() > 0) {
                    currentPosition = photoItems.size() - 1;
                }
                viewPager.setCurrentItem(currentPosition);
                // Called directly so the new photo's fields load, and skipNextSelection is
                // consumed, even if the pager sends no selection event.
                selectPage(currentPosition);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!photoAreaInitialized) {
            initPhotoArea();
            photoAreaInitialized = true;
        }

        // Restarts the loading animation of an upload dialog still on screen after the activity
        // comes back.
        if (isUploading && (uploadDialog != null && uploadDialog.isShowing())) {
            uploadDialog.restartAnimation();
        }


        // The startIndex size check also covers the delete branch, so that branch runs only while
        // the list has more photos than startIndex.
        if (viewPager != null && (photoItems != null) & (photoItems.size() > startIndex)) {

            if (hasDeletedPhoto && hasDeletePending) {
                Log.d("imgCaption", "onResume hasdelete caption = " + photoItems.get(currentPosition).comment);

                viewPager.setCurrentItem(currentPosition);
                String food = photoItems.get(currentPosition).caption;
                String caption = photoItems.get(currentPosition).comment;

                foodEdit.setText(food);
                captionEdit.setText(caption);
                captionFoodText.setText(combineCaption(food, caption));
                hasDeletedPhoto = false;
                hasDeletePending = false;
            } else {
                // Outside a delete this always goes back to startIndex; a cancelled delete leaves
                // hasDeletePending false and lands here as well.
                viewPager.setCurrentItem(startIndex);
                String food = photoItems.get(startIndex).caption;
                String caption = photoItems.get(startIndex).comment;

                foodEdit.setText(food);
                captionEdit.setText(caption);
                captionFoodText.setText(combineCaption(food, caption));
            }
        }
    }

    @Override
    public void finish() {
        // Saves the boxes first so the last edits on the current page are included in the returned
        // list.
        saveCaption();
        saveFood();

        /*
        Send the photos and the removed ones back to the caller.
        */
        Intent intent = new Intent();
        // The casts hold because both lists are created as ArrayList and only ever reassigned by
        // additions and removals.
        intent.putParcelableArrayListExtra("reviewiamgelist", (ArrayList<Photo>) photoItems);
        intent.putParcelableArrayListExtra("reviewiamgeremovedlist", (ArrayList<Photo>) removedItems);
        setResult(Activity.RESULT_OK, intent);

        super.finish();
        afterFinish();
    }

    /**
     * Upload the first photo in the queue.
     * After it is submitted, the remaining photos are sent one after another.
     */
    protected void uploadPhotos() {
        //Upload the first photo

        saveCaption();
        saveFood();

        uploadIndex = 0;

        //We update the dialog to keep track of the photos sent.
        showUploadProgress(uploadIndex, photoItems.size());

        PhotoManager.submitPhoto(this, poiId, photoItems.size(), photoItems.get(uploadIndex), "", false, this);
        isUploading = true;
        if (photoItems != null) {
            // Sends one analytics event per photo with the POI id and its type; three photos send
            // three events.
            for (Photo temp : photoItems) {
                HashMap<String, String> dic = new HashMap<String, String>();
                dic.put("POIID", poiId);
                dic.put("PhtTp", "" + temp.type);
                GaManager.getInstance().sendEvent(this, "User Related", "user.upload.photo", dic);
            }
        }
    }

    /**
     * Creates and shows the dialog only for index 0 and later only changes its text, so later
     * indices depend on an earlier index-0 call. Index 0 of 3 reads "1/3-" followed by the upload
     * label; a size of 0 shows the label alone.
     */
    protected void showUploadProgress(int progressIndex, int progressSize) {

        if (progressIndex == 0) {
            uploadDialog = new LoadingDialog2(this);
            uploadDialog.show();
            uploadDialog.setAnimating(true);
        }

        loadingDimView.setVisibility(View.VISIBLE);
        String uploadStr = getResources().getString(R.string.write_review_upload);
        String text = uploadStr;
        if (progressSize != 0) {
            text = String.format("%d/%d%s", progressIndex + 1, progressSize, "-" + uploadStr);
        }
        uploadDialog.setContentText(text);
    }

    /**
     * Hides rather than discards the dialog and removes the dim overlay.
     */
    protected void dismissUploadProgress() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.hide();
        }
        loadingDimView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open detail panel; only a second press leaves the screen through
        // the normal path that reaches finish().
        if (detailBottomLayout.getVisibility() == View.VISIBLE) {
            restoreDefaultPanel();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reapplies the stored type and rating to refresh the icons and write them into the current
     * photo, rebuilds the summary line from the boxes, then swaps back to the general panel.
     */
    private void restoreDefaultPanel() {
        switch (photoTypeIndex) {
            case 0:
                setPhotoType(Photo.PhotoType.PhotoTypeFood);
                break;
            case 1:
                setPhotoType(Photo.PhotoType.PhotoTypeInterior);
                break;
            case 2:
                setPhotoType(Photo.PhotoType.PhotoTypeOutside);
                break;
            case 3:
                setPhotoType(Photo.PhotoType.PhotoTypeOther);
                break;
            case 4:
                setPhotoType(Photo.PhotoType.PhotoTypeFood);
                break;
            default:
                break;
        }

        switch (ratingIndex) {
            case 1:
                setPhotoRating(Photo.Rating.PhotoRatingGood);
                break;
            case 2:
                setPhotoRating(Photo.Rating.PhotoRatingPoor);
                break;
            case 0:
            case 3:
                setPhotoRating(Photo.Rating.PhotoRatingNoComment);
                break;
            default:
                break;
        }

        String caption = captionEdit.getText().toString();
        String food = foodEdit.getText().toString();
        captionFoodText.setText(combineCaption(food, caption));

        detailBottomLayout.setVisibility(View.GONE);
        generalBottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void reload() {

    }

    @Override
    public void onError(String result) {
        // A parsed result with status "200" moves on to the next photo and passes along the
        // poiName it returned. The last success hides the progress and shows the 1019 alert. Any
        // other result ends the upload as a failure.
        PoiResponse submitResult = PhotoManager.parseSubmitResult(result);
        Log.d(TAG, "onPostExecuteCallback");
        // A missing or non-"200" result is passed on as the raw response string, and onSuccess2
        // reports it as a failure unless SettingsStore accepts it.
        if (submitResult == null || !"200".equals(submitResult.status)) {
            onSuccess2(result);
            return;
        }
        if (submitResult != null && "200".equals(submitResult.status)) {
            // With three photos, the first "200" sets uploadIndex to 1 and submits the second
            // photo showing "2/3"; after the third reply uploadIndex is 3 and the loop ends.
            uploadIndex++;
            Log.d(TAG, "onPostExecuteCallback:" + uploadIndex);
            if (uploadIndex < photoItems.size()) {
                Log.d(TAG, "onPostExecuteCallback:upload again");
                Photo photoItem = photoItems.get(uploadIndex);
                showUploadProgress(uploadIndex, photoItems.size());
                PhotoManager.submitPhoto(this, poiId, photoItems.size(), photoItem, submitResult.poiName, false, this);
            } else {
                Log.d(TAG, "onPostExecuteCallback:finish");
                dismissUploadProgress();

                PopupLauncher.showAlertDialog(this,
                        AlertPopupActivity.AlertType.OneBtn,
                        1019,
                        null,
                        R.string.alert_submit_photo,
                        null,
                        R.string.alert_ok,
                        null,
                        0);

                // Cleared only on full success; the failure path in onSuccess2 leaves isUploading
                // unchanged.
                isUploading = false;
            }
        }
    }

    @Override
    public void onSuccess2(Object result) {
        dismissUploadProgress();

        boolean isSubmitError = true;
        if (result instanceof String) {
            isSubmitError = !SettingsStore.handleResponse((String) result);
        }
        if (isSubmitError) {
            PopupLauncher.showAlertDialog(this,
                    AlertPopupActivity.AlertType.OneBtn,
                    1021,
                    null,
                    R.string.alert_submit_fail,
                    null,
                    R.string.alert_ok,
                    null,
                    0);
        }
    }
}
