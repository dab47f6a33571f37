/*
 * Collects a restaurant review as a form in which each cell opens a popup, sub-screen or date
 * picker for one field, and onActivityResult copies the returned values into a shared Review
 * object and the cell's text. The option lists the popups need arrive through uploadCallback after
 * onResume sends a request, and loadOptions parses them into optionsByType. Saving goes through
 * the header button's confirm alert, then saveDraft validates and sends the first submit request.
 * The submit replies drive any further photo parts, the progress dialog and the final success
 * alert. The isNavigating flag keeps child screens from opening twice, and finish clears the
 * upload directory before closing.
 */
package com.norvitix.android.ph.activity.review;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiTask;
import unnamed.AppConfig;
import unnamed.LoadingDialog2;
import unnamed.LanguageUtils;
import unnamed.PreferenceParser;
import unnamed.OptionItem;
import unnamed.Photo;
import unnamed.PopupLauncher;
import unnamed.ResponseListener;
import unnamed.ReviewManager;
import unnamed.ReviewPhotoUtils;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.PoiResponse;
import unnamed.GaManager;
import unnamed.ExpandCollapseAnimation;
import unnamed.Review;

/**
 * Acts as the listener for its own submit requests and finishes when a popup window it listens to
 * is dismissed.
 */
public class ReviewListActivity extends AndroidProjectFrameworkActivity implements PopupWindow.OnDismissListener, ResponseListener {
   private final static String TAG = "ReviewListActivity";
   /**
    * Created only when showUploadProgress is called with index 0 and reused for later parts, so it
    * stays null until the first upload and other readers check it.
    */
   protected LoadingDialog2 loadingDialog;
   @Override
   protected void reload() {
   }
   @Override
   public void onCreate(Bundle savedBundleInstances){
      // The base class inflates review_list and supplies the header field used on the next lines.
      super.onCreate(savedBundleInstances, R.layout.review_list, null);
      // These lists live in the ReviewManager singleton and outlive this screen. Clearing them
      // stops selections from an earlier review from showing up, because reviewBodies is read back
      // when the recommend popup returns.
      ReviewManager.getInstance().reviewIds.clear();
      ReviewManager.getInstance().reviewTitles.clear();
      ReviewManager.getInstance().reviewBodies.clear();
      // The save button's clicks arrive in onHeaderImageButtonClicked.
      header.setImgBtn1(R.drawable.header_btn_save);
      restaurantCell = (ReviewTextCell) findViewById(R.id.review_list_restaurant);
      restaurantCell.setMultiLine(true);
      titleCell = (ReviewTextCell) findViewById(R.id.review_list_title);
      titleCell.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Set before starting a child screen and cleared in onActivityResult, so a second tap
            // before the child returns cannot launch a duplicate.
            if (!isNavigating) {
               isNavigating = true;
               Intent intent = new Intent(ReviewListActivity.this, ReviewTitleActivity.class);
               Bundle title = new Bundle();
               // The title screen receives the cell's current text, so it can open prefilled.
               title.putString("title", titleCell.getText());
               intent.putExtras(title);
               startActivityForResult(intent, REQUEST_CODE_TITLE);
            }
         }
      });
      diningMethodCell = (ReviewTextCell) findViewById(R.id.review_list_dining_method);
      diningMethodCell.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The option lists must have loaded first. If there is no DiningMethod list, the
            // handler returns before setting isNavigating, so the cell stays tappable.
            if (!isNavigating && optionsByType != null) {
               List<OptionItem> dm = optionsByType.get("DiningMethod");
               if (dm == null) return;
               isNavigating = true;
               Intent intent = new Intent(ReviewListActivity.this, DiningMethodPopupActivity.class);
               Bundle m = new Bundle();
               if (optionsByType != null) {
                  // The cast assumes the parsed list is an ArrayList whose items are Parcelable.
                  m.putParcelableArrayList("reviewcodelist", (ArrayList<? extends  Parcelable>) dm);
                  m.putString("reviewdiningmethod", review.diningMethodCode);
                  m.putString("reviewdiningmethodtime", review.diningMethodTime);
               }
               intent.putExtras(m);
               startActivityForResult(intent, REQUEST_CODE_DINING_METHOD);
            }
         }
      });
      contentCell = (ReviewArrowCell) findViewById(R.id.review_list_content);
      contentCell.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (!isNavigating) {
               isNavigating = true;
               Intent intent = new Intent(ReviewListActivity.this, ReviewContentActivity.class);
               Bundle m = new Bundle();
               // The content screen is told whether a title exists, judged from the title cell's
               // text.
               m.putBoolean("reviewvalid", hasTitle());
               // The review is attached only once the option lists have loaded, and its poiId is
               // refreshed from the field each time.
               if (optionsByType != null) {
                  review.poiId = poiId;
                  m.putParcelable("review", review);
               }
               intent.putExtras(m);
               startActivityForResult(intent, REQUEST_CODE_CONTENT);
            }
         }
      });
      ratingCell = (ReviewTextCell) findViewById(R.id.review_list_rating);
      ratingCell.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (!isNavigating) {
               isNavigating = true;
               Intent intent = new Intent(ReviewListActivity.this, RatingPopupActivity.class);
               Bundle m = new Bundle();
               // Review scores are stored as strings. Each one is turned into an int with 0 as the
               // default before it goes to the rating popup.
               m.putInt("reviewscore", PreferenceParser.parseIntOrDefault(review.score, 0));
               m.putInt("reviewtaste", PreferenceParser.parseIntOrDefault(review.taste, 0));
               m.putInt("reviewenvir", PreferenceParser.parseIntOrDefault(review.environment, 0));
               m.putInt("reviewservice", PreferenceParser.parseIntOrDefault(review.service, 0));
               m.putInt("reviewhygiene", PreferenceParser.parseIntOrDefault(review.hygiene,0));
               m.putInt("reviewvalueformoney", PreferenceParser.parseIntOrDefault(review.valueForMoney, 0));
               // False only when the dining method code is "3". That same code blanks the
               // environment score in the submitted score string.
               m.putBoolean("reviewdiningmethod", !(review.diningMethodCode.equals("3")));

               intent.putExtras(m);
               startActivityForResult(intent, REQUEST_CODE_RATING);
            }
         }
      });
      recommendCell = (ReviewTextCell) findViewById(R.id.review_list_recommend);
      recommendCell.setMultiLine(true);
      recommendCell.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (!isNavigating) {
               isNavigating = true;
               Intent intent = new Intent(ReviewListActivity.this, RecommendDishPopupActivity.class);
               // The list comes from the popularTagList extra and is null when that extra was
               // missing or empty.
               intent.putStringArrayListExtra("reviewrecommended", (ArrayList<String>)recommendedDishes);
               startActivityForResult(intent, REQUEST_CODE_RECOMMEND);
            }
         }
      });
      moreInfoLayout = (RelativeLayout) findViewById(R.id.review_list_more_info);
      moreInfoImage = (ImageView) findViewById(R.id.review_list_more_info_img);
      moreInfoLayout.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            // moreInfoGrid is assigned after this listener is registered, which works because it
            // is only read when a click arrives.
            if (moreInfoGrid != null) {
               // When the grid is visible, it is set back to WRAP_CONTENT and its real height is
               // kept the first time, so a later expand has a fixed height to animate to.
               if (moreInfoGrid.getVisibility() == View.VISIBLE) {
                  ViewGroup.LayoutParams lp = moreInfoGrid.getLayoutParams();
                  lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                  moreInfoGrid.setLayoutParams(lp);
                  if (expandedHeight == 0) {
                     expandedHeight = moreInfoGrid.getHeight();
                  }
                  if (moreInfoImage != null) {
                     moreInfoImage.setImageResource(R.drawable.ar_top_off);
                  }
                  // The helper measures the grid and sets its height before the animation runs, so
                  // the animation starts from a concrete size rather than WRAP_CONTENT.
                  ExpandCollapseAnimation.measureAndSetHeight(ReviewListActivity.this, moreInfoGrid);
                  ExpandCollapseAnimation animation = new ExpandCollapseAnimation(moreInfoGrid, 500);
                  moreInfoGrid.startAnimation(animation);
               } else {
                  // When the grid is hidden, the stored height is used as the target, or
                  // WRAP_CONTENT if the grid has never been collapsed.
                  ViewGroup.LayoutParams lp = moreInfoGrid.getLayoutParams();
                  lp.height = expandedHeight != 0? expandedHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
                  moreInfoGrid.setLayoutParams(lp);
                  if (moreInfoImage != null) {
                     moreInfoImage.setImageResource(R.drawable.ar_top_on);
                  }
                  ExpandCollapseAnimation animation = new ExpandCollapseAnimation(moreInfoGrid, 500);
                  animation.setAnimationListener(new Animation.AnimationListener() {
                     @Override
                     public void onAnimationStart(Animation animation) {
                        
                     }
                     
                     @Override
                     public void onAnimationRepeat(Animation animation) {
                        
                     }
                     
                     @Override
                     public void onAnimationEnd(Animation animation) {
                        // After the expand finishes, the fixed height is dropped back to
                        // WRAP_CONTENT, so the grid can resize with its content later.
                        ViewGroup.LayoutParams lp = moreInfoGrid.getLayoutParams();
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        moreInfoGrid.setLayoutParams(lp);
                        moreInfoGrid.invalidate();
                     }
                  });
                  moreInfoGrid.startAnimation(animation);
               }
            }
         }
      });
      moreInfoGrid = (LinearLayout) findViewById(R.id.review_list_more_info_grid);
      dateVisitCell = (ReviewTextCell) findViewById(R.id.review_list_date_visit);
      dateVisitCell.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (!isNavigating) {
               isNavigating = true;
               // The picker opens on the current date rather than on any earlier chosen date.
               final Time time = new Time();

               time.setToNow();
               DatePickerDialog dialog = new DatePickerDialog(ReviewListActivity.this, new DatePickerDialog.OnDateSetListener() {
                  @Override
                  public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                     // DatePicker months are zero-based, hence the +1. Parts are not zero-padded,
                     // so month 0 and day 5 give "-1-5" after the year.
                     review.date = year + "-" + (month + 1) + "-" + dayOfMonth;
                     dateVisitCell.setText(review.date);
                  }
               }, time.year, time.month, time.monthDay);
               dialog.show();
               // The picker returns no activity result, so isNavigating is cleared here instead.
               // Dismiss fires whether the user sets a date or cancels.
               dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                  @Override
                  public void onDismiss(DialogInterface dialog) {
                     isNavigating = false;
                  }
               });
            }
         }
      });
      spendingCell = (ReviewTextCell) findViewById(R.id.review_list_spending);
      spendingCell.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (!isNavigating) {
               isNavigating = true;
               Intent intent = new Intent(ReviewListActivity.this, SpendingPopupActivity.class);
               Bundle m = new Bundle();
               // The spending popup gets the PriceType codes plus the current code and cost, so it
               // can show the present choice.
               if (optionsByType != null) {
                  m.putParcelableArrayList("reviewcodelist",
                          (ArrayList<? extends Parcelable>) optionsByType.get("PriceType"));
                  m.putString("reviewspending", review.spendingCode);
                  m.putString("reviewspendingcost", review.spendingCost);
               }
               intent.putExtras(m);
               startActivityForResult(intent, REQUEST_CODE_SPENDING);
            }
         }
      });
      diningOfferCell = (ReviewTextCell) findViewById(R.id.review_list_dining_offer);
      diningOfferCell.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (!isNavigating) {
               isNavigating = true;
               Intent intent = new Intent(ReviewListActivity.this, DiningOfferPopupActivity.class);
               Bundle m = new Bundle();
               // The dining-offer popup gets the DiningOffer codes plus the current code and
               // free-text value.
               if (optionsByType != null) {
                  m.putParcelableArrayList("reviewcodelist",
                          (ArrayList<? extends Parcelable>) optionsByType.get("DiningOffer"));
                  m.putString("reviewdiningoffer", review.diningOfferCode);
                  m.putString("reviewdiningofferother", review.diningOfferOther);
               }
               intent.putExtras(m);
               startActivityForResult(intent, REQUEST_CODE_DINING_OFFER);
            }
         }
      });
      celebratingCell = (ReviewTextCell) findViewById(R.id.review_list_celebrating);
      celebratingCell.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (!isNavigating) {
               isNavigating = true;
               Intent intent = new Intent(ReviewListActivity.this, CelebratingPopupActivity.class);
               Bundle m = new Bundle();
               // Only the DayCategory list is passed, so the popup is not told which option was
               // picked before.
               if (optionsByType != null) {
                  m.putParcelableArrayList("reviewcodelist",
                          (ArrayList<? extends Parcelable>) optionsByType.get("DayCategory"));
               }
               intent.putExtras(m);
               startActivityForResult(intent, REQUEST_CODE_CELEBRATING);
            }
         }
      });
      previewButton = (TextView) findViewById(R.id.review_preview);
      previewButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Runs a full check with warnings. Any positive result is the request code of the last
            // failing field.
            int validation = validateFields(true, false);
            if (validation > 0) {
               // 7 is REQUEST_CODE_CONTENT. Because title, dining method and rating are checked
               // after content and overwrite the result, 7 means the content length is the only
               // problem, and the alert names the required length.
               if (validation == 7) {
                  String message = getResources().getString(R.string.alert_body_require);
                  if (message != null) {
                     message = String.format(message, ReviewManager.getReviewLimit());
                  }
                  PopupLauncher.showAlertDialog(ReviewListActivity.this, AlertPopupActivity.AlertType.OneBtn, 1016, message, 0, null, R.string.alert_ok, null, 0);
                  return;
               }
               // Alerts use request code 1016, which onActivityResult ignores, so dismissing one
               // leaves the form as it is.
               PopupLauncher.showAlertDialog(ReviewListActivity.this, AlertPopupActivity.AlertType.OneBtn, 1016, null, R.string.alert_input_all_fields, null, R.string.alert_ok, null, 0);
            } else {
               // The navigation guard is checked only after validation passes, so the alerts still
               // appear while another screen is pending.
               if (isNavigating) return;
               isNavigating = true;
               Intent intent = new Intent(ReviewListActivity.this, ReviewPreviewActivity.class);
               Bundle m = new Bundle();
               // key_from_page tells the preview screen it was opened from this writing screen.
               if (optionsByType != null) {
                  review.poiId = poiId;
                  m.putParcelable("review", review);
                  m.putString("key_from_page", "value_write_review_page");
               }
               intent.putExtras(m);
               startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }
         }
      });
      Bundle extras = getIntent().getExtras();
      if (extras != null) {
         // The restaurant's name fills the restaurant cell and review.poiName, while the review's
         // own title comes from the title screen.
         poiId = extras.getString("poiId");
         title = extras.getString("title");
         restaurantCell.setText(title);
         review.poiId = poiId;
         review.poiName = title;
         
         String recommendDishes = extras.getString("popularTagList");
         if (!StringUtils.isEmpty(recommendDishes)) {
            recommendedDishes = new ArrayList<String>();
            String[] dishes;
            // The popular-tag list is split by region. hk picks its separator through LanguageUtils,
            // tw uses "、", and others use ", ". split takes a regex, but neither separator
            // contains regex metacharacters.
            if (AppConfig.currentRegion.equals("hk")) {
               dishes = recommendDishes.split(LanguageUtils.getRegionText("、", ", "));
            } else if (AppConfig.currentRegion.equals("tw")) {
               dishes = recommendDishes.split("、");
            } else {
               dishes = recommendDishes.split(", ");
            }
            // Each split piece becomes one entry, which is passed to the recommend popup later.
            for (String dish : dishes) {
               recommendedDishes.add(dish);
            }
         }
      }
      
      // An analytics event tagged with the POI id is sent on each creation, including when poiId
      // is still the empty default.
      HashMap<String, String> dic = new HashMap<String, String>();
      dic.put("POIID", poiId);
      GaManager.getInstance().sendEvent(this, "User Related", "user.review.write", dic);
   }

   @Override
   protected void onResume() {
      super.onResume();
      // The option request is sent only when none is pending and no options are held. loadOptions
      // clears uploadTask, so if a reply left optionsByType null, the next resume asks again.
      if (uploadTask == null && optionsByType == null) {
         uploadTask = ReviewManager.buildWriteReviewCodeRequest(this, false, uploadCallback);
      }
      // Returning mid-upload restarts the progress dialog's animation so it keeps moving.
      if (isUploading && loadingDialog != null && loadingDialog.isShowing()) {
         loadingDialog.restartAnimation();
      }
   }
   
   @Override
   protected void onPause(){
      super.onPause();
   }

   @Override
   protected void onDestroy()
   {
      super.onDestroy();
      // Only the option request is tracked here. It is reset and cancelled when the screen goes
      // away, so its reply cannot reach a destroyed activity.
      if (uploadTask != null && uploadTask instanceof ApiTask) {
         ((ApiTask)uploadTask).reset();
         uploadTask.cancel(true);
         uploadTask = null;
         Log.i(TAG, "ReviewListActivityonDestroy---releaseTaskData");
      }
   }
   
   /**
    * True from launching a child screen until its result, or until the date dialog is dismissed.
    */
   private boolean isNavigating = false;
   private void resetState() {
      
   }
   
   /**
    * Each code starts one child screen, and validateFields also returns these codes to name the
    * failing field: 1 title, 2 dining method, 5 rating, 7 content.
    */
   private final int REQUEST_CODE_TITLE = 1;
   
   private final int REQUEST_CODE_DINING_METHOD = 2;
   private final int REQUEST_CODE_DINING_OFFER = 3;
   private final int REQUEST_CODE_CELEBRATING = 4;
   private final int REQUEST_CODE_RATING = 5;
   private final int REQUEST_CODE_SPENDING = 6;
   private final int REQUEST_CODE_CONTENT= 7;
   private final int REQUEST_CODE_RECOMMEND = 8;
   private final int REQUEST_CODE_PREVIEW = 9;
   
   
   /**
    * The form cells, bound in onCreate. Each clickable cell opens the editor for its own field.
    */
   ReviewTextCell restaurantCell;
   ReviewTextCell titleCell;
   ReviewTextCell diningMethodCell;
   ReviewArrowCell contentCell;
   ReviewTextCell ratingCell;
   ReviewTextCell recommendCell;
   
   RelativeLayout moreInfoLayout;
   ImageView moreInfoImage;
   LinearLayout moreInfoGrid;
   
   ReviewTextCell dateVisitCell;
   ReviewTextCell spendingCell;
   ReviewTextCell diningOfferCell;
   ReviewTextCell celebratingCell;
   
   TextView previewButton;
   
   /**
    * Holds the option-list request only, since submit requests are sent without being kept.
    */
   ApiTask uploadTask = null;
   String poiId = "";
   String title = "";
   /**
    * Passed to the first submit request. Later photo parts put the poiName from the previous reply
    * in that slot instead.
    */
   String reviewId = "";
   
   /**
    * Replies to the option-list request. Text reaching onError is parsed into the option map, and
    * onSuccess2 goes to the activity's failure handling.
    */
   private ResponseListener uploadCallback = new ResponseListener() {
      @Override
      public void onError(String msg) {
         loadOptions(msg);
      }
      @Override
      public void onSuccess2(Object obj) {
         ReviewListActivity.this.onSuccess2(obj);
      }
   };
   
   /**
    * Remembers whether the last validation showed warnings, so a returned content result can
    * update its warning the same way.
    */
   boolean showWarnings = false;
   
   /**
    * Reads the title cell's text, not review.title, although the title result sets both.
    */
   private boolean hasTitle() {
      return !(StringUtils.isBlank(titleCell.getText()));
   }
   
   /**
    * Clears the three warnings, then returns true only if the title, dining method and rating
    * cells all hold non-blank text.
    */
   private boolean validateRequired() {
      titleCell.setShowWarning(false);
      diningMethodCell.setShowWarning(false);
      ratingCell.setShowWarning(false);
      boolean a = !(StringUtils.isBlank(titleCell.getText()));
      boolean b = !(StringUtils.isBlank(diningMethodCell.getText()));
      boolean c = !(StringUtils.isBlank(ratingCell.getText()));
      
      return a && b && c; 
   }
   
   
   /**
    * Returns -1 when every check passes, or else the code of the last failed check in the order
    * content, title, dining method, rating. With title and rating both missing it returns 5. With
    * skipSubmit (draft) only the title is checked, and the dining method and rating warnings are
    * cleared.
    */
   private int validateFields(boolean showWarnings, boolean skipSubmit) {
      this.showWarnings = showWarnings;
      if (skipSubmit) {
         diningMethodCell.setShowWarning(false);
         ratingCell.setShowWarning(false);
      }

      int result = -1;
      int defaultContenntSize = ReviewManager.getReviewLimit();
      // Content length is measured by countTextLength against the limit from ReviewManager. The hk
      // region shows that limit in the warning text.
      if (ReviewManager.countTextLength(review.content) < defaultContenntSize && !skipSubmit) {
         if ("hk".equals(AppConfig.currentRegion))
         {
            String content = getResources().getString(R.string.write_review_content_required);
            content = String.format(content, defaultContenntSize);
            contentCell.setShowWarningWithOtherMessage(showWarnings, content);
         }
         else
            contentCell.setShowWarning(showWarnings);
         result = REQUEST_CODE_CONTENT;
      }
      
      if (StringUtils.isBlank(titleCell.getText())) {
         titleCell.setShowWarning(showWarnings);
         result = REQUEST_CODE_TITLE;
      }
      
      // Dining method and rating are required only for a full submit, not for a draft.
      if (!skipSubmit && 
         StringUtils.isBlank(diningMethodCell.getText())) {
         diningMethodCell.setShowWarning(showWarnings);
         result = REQUEST_CODE_DINING_METHOD;
      }
      if (!skipSubmit) {
         if (StringUtils.isBlank(ratingCell.getText())) {
            ratingCell.setShowWarning(showWarnings);
            result = REQUEST_CODE_RATING;
         }
      }
      
      return result;
   }
   
   private List<String> recommendedDishes;
   /**
    * Keyed by the type names DiningMethod, PriceType, DiningOffer and DayCategory. It stays null
    * until the option reply is parsed.
    */
   Map<String,List<OptionItem>> optionsByType = null;
   Review review = new Review();
   /**
    * The number of submit parts the server has accepted. saveDraft resets it to 0 before sending
    * the first part.
    */
   int uploadedCount = 0;
   private boolean isUploading = false;
   /**
    * Index is zero-based and shown one-based. For example, index 1 of 3 shows "2/3-" followed by
    * the message, and a total of 0 shows the message alone. Later indexes reuse the dialog created
    * at index 0, so the first call must use index 0.
    */
   protected void showUploadProgress(int index, int total) {
      if (index == 0) {
         loadingDialog = new LoadingDialog2(this);
         loadingDialog.show();
         loadingDialog.setAnimating(true);
      }

      String message = getResources().getString(R.string.write_review_upload);
      if (total != 0)
         loadingDialog.setContentText(String.format("%d/%d%s", index + 1, total, "-" + message));
      else
         loadingDialog.setContentText(message);
   }
   
   /**
    * Hides the dialog without dismissing it, so the same instance remains for the next upload.
    */
   protected void hideUploadProgress() {
      if (loadingDialog != null && loadingDialog.isShowing())
         loadingDialog.hide();
   }
   
   /**
    * Submit replies arrive here as text, not through onSuccess2. Photos go up one per request:
    * each reply with status "200" counts one, and the next photo is sent while uploadedCount is
    * below the photo count. With 3 photos, saveDraft sends photo 0 as part 1, then replies bring
    * uploadedCount to 1, 2 and 3, sending photos 1 and 2 as parts 2 and 3, and the third reply
    * shows the success alert. With 0 photos the first reply goes straight to the success alert. A
    * null result or any other status ends the upload as a failure, showing the server's error.
    */
   @Override
   public void onError(String msg) {
      PoiResponse result = ReviewManager.parseSubmitResult(msg);
      Log.d(TAG, "onPostExecuteCallback");
      // A missing or non-200 reply is passed on as raw text, so onSuccess2 can hide the progress
      // and report the failure.
      if (result == null || !result.status.equals("200")) {
         onSuccess2(msg);
         return;
      }
      if (result != null) {
         if (result.status.equals("200")) {
            uploadedCount++;
            Log.d(TAG, "onPostExecuteCallback:" + uploadedCount);
            if (review.photos != null && uploadedCount < review.photos.size()) {
               Log.d(TAG, "onPostExecuteCallback:upload again");
               String score = "";
               // The rating becomes the submitted value: 1 to "1", 2 to "0", 3 to "-1", and
               // anything else, such as 4 or unset, to an empty string.
               if (review.score.equals("1")) {
                  score = "1";
               } else if (review.score.equals("2")) {
                  score = "0";
               } else if (review.score.equals("3")) {
                  score = "-1";
               }
               
               Photo photo = null;
               // The next photo is the one at index uploadedCount, that is, the first one the
               // server has not yet accepted.
               if (review.photos != null && review.photos.size() > uploadedCount) {
                  photo = review.photos.get(uploadedCount);
               }
               
               // For example, score 2 with taste 4, environment 3, service 5, hygiene 4 and value
               // 3 gives "0,4,3,5,4,3". With dining method "3" it gives "0,4,,5,4,3".
               String scores = score + String.format(",%s,%s,%s,%s,%s", review.taste,
                               review.diningMethodCode.equals("3")?"":review.environment, review.service,
                               review.hygiene, review.valueForMoney);
               showUploadProgress(uploadedCount, review.photos.size());
               // The part number is uploadedCount + 1, so the second photo goes as part 2. The
               // poiName from the previous reply goes in the slot where the first part sent
               // reviewId.
               ReviewManager.buildSubmitReviewRequest(this, review.poiId, review.title, review.diningMethodCode, 
                          StringUtils.nullToEmpty(review.diningMethodTime), 
                          review.content, review.photos.size(), photo, scores,
                           review.recommended, review.date, review.spendingCost, 
                           review.spendingCode, review.diningOfferCode, 
                           review.diningOfferName, review.celebratingCode, true, 
                           result.poiName, uploadedCount + 1, false, this);
            } else {
               Log.d(TAG, "onPostExecuteCallback:finish");
               isUploading = false;
               hideUploadProgress();
               PopupLauncher.showAlertWithContent(this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.alert_successfully_saved, null, R.string.alert_successfully_save_review, null, R.string.alert_ok, null, 0);
            }
         }
      }
   }

   /**
    * Clears uploadTask whatever happens, so onResume may send the request again if parsing leaves
    * optionsByType null.
    */
   public void loadOptions(String ret) {
      uploadTask = null;
      optionsByType = ReviewManager.parseOptionMap(ret);
   }
   
   private void cleanupCache() {
      // Called from finish, so the upload directory is emptied every time the screen closes.
      ReviewPhotoUtils.clearUploadDirectory();
   }
   
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Cleared for every result, including cancelled ones, so the form becomes tappable again.
      isNavigating = false;

      // The preview counts as done only if it returned data. The screen then closes with
      // RESULT_OK. A preview closed without data leaves the form open.
      if (requestCode == REQUEST_CODE_PREVIEW && data != null) {
         setResult(RESULT_OK, new Intent());
         finish();
      } else if (requestCode == REQUEST_CODE_TITLE) {
         if (data != null) {
            String text = data.getStringExtra("title");
            review.title = text;
            
            titleCell.setText(text);
         }
      } else if (requestCode == REQUEST_CODE_CONTENT) {
         if (data != null) {
            // The content screen can ask this screen to close as well, which skips reading the
            // rest of its result.
            if (data.getBooleanExtra("finish", false)) {
               finish();
               return;
            }
            String text = data.getStringExtra("content");
            review.content = text;
            if (showWarnings && contentCell != null)
               contentCell.setShowWarning(ReviewManager.countTextLength(text) < 80);

            // The photo list is replaced only if the content screen returned one, so an absent
            // extra keeps the earlier photos.
            ArrayList<Photo> reviewImageList = data.getParcelableArrayListExtra("reviewiamgelist");
            if (reviewImageList != null) {
               review.photos = reviewImageList;
            }
            // When the content screen saved a draft, the draft validation runs again to refresh
            // the warnings.
            if (data.getExtras().getBoolean("REVIEW_CONTENT_DID_SAVE_DRAFT_FLAG")) {
               validateFields(true, true);
            }
         }
      } else if (requestCode == REQUEST_CODE_DINING_METHOD) {
         if (data != null) {
            String method = data.getStringExtra("reviewdiningmethod");
            String deliveryTime = data.getStringExtra("reviewdiningmethodtime");
            // The dining-method popup only opens once this list exists, so it is read without a
            // null check. If no code matches, the name stays empty and the review's method fields
            // keep their old values.
            List<OptionItem> items = optionsByType.get("DiningMethod");
            String methodName = "";
            String timeText = "";
            // find method name
            for (OptionItem i : items) {
               if (i.code.equals(method)) {
                  methodName = i.getName(); 
                  review.diningMethodCode = i.code;
                  review.diningMethodName = i.nameLang1;
                  review.diningMethodType = i.nameLang2;
                  break;
               }
            }
            if (StringUtils.isEmpty(deliveryTime)) deliveryTime = "";
            review.diningMethodTime = deliveryTime;
            timeText = review.getDiningMethodTimeText();
            review.diningMethodHint = getString(R.string.write_review_review_placeholder11);
            // The placeholder's %where% token is replaced with the method name chosen by region.
            review.diningMethodHint = review.diningMethodHint
               .replace("%where%", LanguageUtils.getRegionText(review.diningMethodName, review.diningMethodType));
            
            // The separator appears only when both parts are non-empty. For example, name "A" and
            // time "B" give "A / B", and name "A" alone gives "A".
            diningMethodCell.setText(methodName + (!StringUtils.isEmpty(methodName) && !StringUtils.isEmpty(timeText)?" / ":"") + timeText);
            diningMethodCell.refresh();
         }
      } else if (requestCode == REQUEST_CODE_DINING_OFFER) {
         if (data != null) {
            String offer = data.getStringExtra("reviewdiningoffer");
            String offerOther = data.getStringExtra("reviewdiningofferother");
            // Without options an empty list is used, so nothing matches and the name stays empty.
            List<OptionItem> items = optionsByType != null ? optionsByType.get("DiningOffer") : new ArrayList<OptionItem>();
            String offerName = "";
            String offerCode = "";
            for (OptionItem i : items) {
               if (i.code.equals(offer)) {
                  offerName = i.getName();
                  offerCode = i.code;
                  review.diningOfferCode = offerCode;
                  review.diningOfferName = i.nameLang1;
                  review.diningOfferType = i.nameLang2;
                  break;
               }
            }
            
            // The free-text fields are reset on every result so an old value cannot stay. Name "X"
            // with other text "Y" is shown as "X (Y)".
            review.diningOfferOther = "";
            review.diningOfferText = "";
            if (!StringUtils.isEmpty(offerOther)) {
               offerName += " (" + offerOther + ")";
               review.diningOfferOther = offerOther;
            }
            review.diningOfferText = offerName;
            diningOfferCell.setText(offerName);
            diningOfferCell.refresh();
         }
      } else if (requestCode == REQUEST_CODE_CELEBRATING) {
         // Ignored until options are loaded, because the DayCategory list is read directly.
         if (data != null && optionsByType != null) {
            String celebrating = data.getStringExtra("reviewcelebrating");
            List<OptionItem> items = optionsByType.get("DayCategory");
            String name = "";
            String code = "";
            for (OptionItem i : items) {
               if (i.code.equals(celebrating)) {
                  name = i.getName();
                  code = i.code;
                  review.celebratingName = i.nameLang1;
                  review.celebratingType = i.nameLang2;
                  break;
               }
            }
            
            review.celebratingText = "";
            // Text is derived only when the popup returned a code. The code field becomes empty if
            // nothing matched.
            if (!StringUtils.isEmpty(celebrating)) {
               review.celebratingText = review.getCelebratingText();
            }
            review.celebratingCode = code;
            celebratingCell.setText(name);
         }
      } else if (requestCode == REQUEST_CODE_SPENDING) {
         if (data != null) {
            String spending = data.getStringExtra("reviewspending");
            String spendingCost = data.getStringExtra("reviewspendingcost");
            List<OptionItem> items = optionsByType != null ? optionsByType.get("PriceType") : new ArrayList<OptionItem>();
            String name = "";
            String cost = "";
            String code = "";
            for (OptionItem i : items) {
               if (i.code.equals(spending)) {
                  name = i.getName();
                  code = i.code;
                  review.spendingCode = code;
                  review.spendingName = i.nameLang1;
                  review.spendingType = i.nameLang2;
                  break;
               }
            }
            
            // A cost of "200" with name "N" shows "$200 / N", and in the sg region "S$200 / N".
            // Without a cost, only the name is shown and the stored cost is cleared.
            if (!StringUtils.isEmpty(spendingCost)) {
               if (StringUtils.isEmpty(name)) {
                  cost = "$" + spendingCost;
               } else {
                  cost = "$" + spendingCost + " / " + name;
               }
               
               if (AppConfig.currentRegion.equals("sg"))
                  cost = "S" + cost;
               
               review.spendingCost = spendingCost;
            } else {
               cost = name;
               review.spendingCost = "";
            }
            
            spendingCell.setText(cost);
            spendingCell.refresh();
         }
      } else if (requestCode == REQUEST_CODE_RECOMMEND) {
         if (data != null) {
            String text = "";
            // The selected dishes are read from the ReviewManager singleton rather than from the
            // returned intent. They are joined with commas, so ["a","b"] becomes "a,b".
            if (ReviewManager.getInstance().reviewBodies != null) {
               for (String s : ReviewManager.getInstance().reviewBodies) {
                  if (text.length() > 0) text += ",";
                  text += s;
               }
               
               recommendCell.setText(text);
               recommendCell.getContentView().setHint("");
               review.recommended = text;
            }
         }
      } else if (requestCode == REQUEST_CODE_RATING) {
         if (data != null) {
            int score = data.getIntExtra("reviewscore", 0);
            // A returned score of 0 leaves the rating as it was.
            if (score != 0) {
               review.score = "" + score;
               ImageView image;
               // The ImageView is created once, stored as the cell's tag and added to the cell,
               // and later results reuse it.
               Object obj = ratingCell.getTag();
               if (obj != null && obj instanceof ImageView) {
                  image = (ImageView) obj;
               } else {
                  image = new ImageView(this);
                  RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.dip_39), (int)getResources().getDimension(R.dimen.dip_36));
                  params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                  params.addRule(RelativeLayout.CENTER_VERTICAL);
                  image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                  int p = (int) getResources().getDimension(R.dimen.dip_10);
                  params.setMargins(p, 0, p, 0);
                  image.setLayoutParams(params);
                  ratingCell.setTag(image);
                  ratingCell.setText("   ");
                  ratingCell.addView(image);
               }
               
               // Scores 1 to 4 each pick an "on" icon. Any other value leaves the previous icon in
               // place.
               switch (score) {
               case 1:
                  image.setImageResource(R.drawable.btn_smile_on);
                  break;
               case 2:
                  image.setImageResource(R.drawable.btn_ok_on);
                  break;
               case 3:
                  image.setImageResource(R.drawable.btn_cry_on);
                  break;
               case 4:
                  image.setImageResource(R.drawable.btn_n_a_on);
                  break;
               }
            
            }
            
            int taste = data.getIntExtra("reviewtaste", 0);
            if (taste != 0) {
               review.taste = "" + taste;
            }
            
            // Environment falls back to "3" when the popup returns 0. The other sub-scores keep
            // their previous value on 0.
            int envir = data.getIntExtra("reviewenvir", 0);
            if (envir != 0) {
               review.environment = "" + envir;
            } else {
               review.environment = "3";
            }
            
            int service = data.getIntExtra("reviewservice", 0);
            if (service != 0) {
               review.service = "" + service;
            }
            
            int hygiene = data.getIntExtra("reviewhygiene", 0);
            if (hygiene != 0) {
               review.hygiene = "" + hygiene;
            }
            
            int value = data.getIntExtra("reviewvalueformoney", 0);
            if (value != 0) {
               review.valueForMoney = "" + value;
            }
         }
      } else if (requestCode == 1000) {
         finish();
      } else if (requestCode == 1016) {
         //Do nothing
      } else if (requestCode == 1015) { //Alert_save_as_draft
         // 1015 is the save-as-draft confirmation from the header button. A result of 1 is the
         // confirm button, which starts saveDraft.
         if (data != null) {
            int result = data.getIntExtra("AlertPopupActivityBtnPressResult", 0);
            if (result == 1)
               this.saveDraft();
         }
      } else {
         // Codes not handled here, including the 1021 failure alert, go to the base class.
         super.onActivityResult(requestCode, resultCode, data);
      }
   }

   @Override
   public void onSuccess2(Object obj) {
      // Reached by failed submit replies and by the option request's onSuccess2. It ends the
      // upload, and unless the reply text is a String that handleResponse accepts, it shows the
      // failure alert.
      isUploading = false;
      hideUploadProgress();
      
      boolean sucess = false;
      if (obj instanceof String)
         sucess = SettingsStore.handleResponse((String)obj);

      if (!sucess) {
         PopupLauncher.showAlertDialog(ReviewListActivity.this, AlertPopupActivity.AlertType.OneBtn, 1021, null, R.string.alert_submit_fail, null, R.string.alert_ok, null, 0);
      }
   }
   
   /**
    * Zero until the grid has been collapsed once, and then the height to expand back to.
    */
   private int expandedHeight = 0;

   @Override
   public void onHeaderImageButtonClicked(int statusFlag) {
      // The save button only asks for confirmation. The draft is sent from onActivityResult when
      // code 1015 returns result 1.
      PopupLauncher.showAlertWithContent(ReviewListActivity.this, AlertPopupActivity.AlertType.TwoBtn, 1015, null, R.string.alert_save_as_draft, null, R.string.alert_save_review, null, R.string.alert_confirm, null, R.string.alert_cancel);
   }
   
   public void saveDraft() {
      // Draft validation only requires a title, and any failure shows the generic alert.
      int validation = validateFields(true, true);
      if (validation > 0) {
         PopupLauncher.showAlertDialog(ReviewListActivity.this, AlertPopupActivity.AlertType.OneBtn, 1016, null, R.string.alert_input_all_fields, null, R.string.alert_ok, null, 0);
      } else {
         String score = "";
         if (review.score.equals("1")) {
            score = "1";
         } else if (review.score.equals("2")) {
            score = "0";
         } else if (review.score.equals("3")) {
            score = "-1";
         }
         // The count restarts at 0 so the replies count the parts of this submit from the start.
         uploadedCount = 0;
         Photo photo = null;
         if (review.photos != null && review.photos.size() > uploadedCount) {
            photo = review.photos.get(uploadedCount);
         }
         String scores = score + String.format(",%s,%s,%s,%s,%s", review.taste,
               review.diningMethodCode.equals("3")?"":review.environment, review.service, 
               review.hygiene, review.valueForMoney);
         isUploading = true;
         
         showUploadProgress(0, review.photos.size());
         // Sends part 1, with the first photo if there is one, and the total photo count. The
         // replies arrive in onError, which sends the remaining photos.
         ReviewManager.buildSubmitReviewRequest(this, poiId, review.title, review.diningMethodCode, 
            StringUtils.nullToEmpty(review.diningMethodTime), review.content,
                    review.photos.size(), photo, scores, review.recommended, 
                    review.date, review.spendingCost, review.spendingCode, 
                    review.diningOfferCode, review.diningOfferName, 
                    review.celebratingCode, true, reviewId,
                    uploadedCount + 1, false, this);
         // The analytics draft event is sent when the first part is sent, before any reply
         // arrives.
         HashMap<String, String> dic = new HashMap<String, String>();
         dic.put("POIID", poiId);
         
         GaManager.getInstance().sendEvent(this, "User Related", "user.review.draft", dic);
      }
   }
   
   @Override
   public void finish()
   {
      // The upload directory is cleared before the activity finishes, and the base class's
      // afterFinish runs after super.finish.
      cleanupCache();
      super.finish();
      afterFinish();
   }
   
   @Override
   public void onBackPressed() {
      // Back goes through finish, so the cache is cleaned the same way as any other exit.
      finish();
   }

   @Override
   public void onDismiss() {
      // Dismissing a popup window that reports to this listener closes the whole screen.
      finish();
   }
}
