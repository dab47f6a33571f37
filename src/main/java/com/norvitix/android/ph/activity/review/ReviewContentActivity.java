/*
 * Lets a user write review text that mixes plain characters, emoji codes such as ":D" and photo
 * tags of the form "[IMG:n]", showing each code or tag as an inline image span while the editor's
 * plain string still holds the literal text. A strip of photo cells mirrors photoList: tapping a
 * cell records the current photo, cell and index and opens a popover whose edit, insert and delete
 * actions read that shared selection. Photos arrive from the camera, the image picker or a custom
 * gallery through onActivityResult, then go to ReviewImageActivity for editing, and the edited
 * list is merged back by id. Saving renumbers photos and tags to positions 1..n in collectPhotos.
 * It then sends one request per photo, with each reply to onError starting the next request until
 * all are sent.
 */
package com.norvitix.android.ph.activity.review;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.activity.review.gallery.CustomGalleryActivity;
import com.norvitix.android.ph.popup.AlertPopupActivity;
import com.norvitix.android.ph.ui.menu.DropDownHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GaManager;
import unnamed.ImageUtil;
import unnamed.LoadingDialog2;
import unnamed.LogUtils;
import unnamed.Photo;
import unnamed.PhotoManager;
import unnamed.PoiResponse;
import unnamed.PopupLauncher;
import unnamed.PreferenceParser;
import unnamed.Review;
import unnamed.ReviewManager;
import unnamed.ReviewPhotoUtils;
import unnamed.ResultListener;
import unnamed.ScreenUtils;
import unnamed.SettingsStore;
import unnamed.StringUtils;

/**
 * Registers itself as the ResultListener of the upload requests, so each server reply comes back
 * to onError or onSuccess2 on this instance.
 */
public class ReviewContentActivity extends AndroidProjectFrameworkActivity implements ResultListener {
	private static final String TAG = "ReviewContentActivity";
	/**
	 * Holds the review body; the string from getText().toString() is what tag and emoji lookups
	 * search, since spans only cover their own literal code text.
	 */
	EditText contentEditText;
	TextView charCountText;

	ToggleButton emojiToggle;
	HorizontalScrollView emojiScrollView;
	LinearLayout emojiIconLayout;

	/**
	 * Hidden in onCreate; when clicked it unchecks both toggles, but only if the image strip was
	 * found in the layout.
	 */
	LinearLayout fakeButton;

	ToggleButton imageToggle;
	HorizontalScrollView imageScrollView;
	LinearLayout imageLayout;
	RelativeLayout imgAddMoreLayout;
	/**
	 * When photoList reaches this size the add-more tile is hidden, in refreshPhotoViews and again
	 * in deletePhoto.
	 */
	private final int maxPhotoCount = 12;
	private final int columnCount = 2;

	ImageView popover3ItemsImgFlip;
	ImageView popover1ItemImgFlip;
	ImageView popover3ItemsImg;
	ImageView popover1ItemImg;

	/**
	 * Copied from the "reviewvalid" extra; when false, submitReview shows an alert instead of
	 * uploading.
	 */
	private boolean reviewValid = false;
	/**
	 * Set when a submit starts and returned to the caller under
	 * REVIEW_CONTENT_DID_SAVE_DRAFT_FLAG.
	 */
	private boolean draftSaved = false;
	String pendingContent = null;
	/**
	 * Position in this list defines the tag number: the photo at index i is expected to carry id i
	 * + 1 and appear in the text as "[IMG:i+1]".
	 */
	List<Photo> photoList = new ArrayList<Photo>();
	/**
	 * Parallel to photoList, one cell per photo in the same order; updatePhotoChecks indexes it by
	 * the photoList position, so both lists must be changed together.
	 */
	List<ReviewImageCell> photoCellList = new ArrayList<ReviewImageCell>();

	RelativeLayout popover3ItemsLayout;
	ReviewImageChoosingCell popover3ItemsEdit;
	ReviewImageChoosingCell popover3ItemsInsert;
	ReviewImageChoosingCell popover3ItemsDelete;

	RelativeLayout popover1ItemsLayout;
	ReviewImageChoosingCell popover1ItemsEdit;

	RelativeLayout maskLayout;
	/**
	 * Set together with currentPhoto and selectedPhotoIndex by onPhotoClicked and read by the
	 * popover actions; deletePhoto clears both.
	 */
	private View currentView; // image view
	private Photo currentPhoto;
	/**
	 * Re-entrancy guard for the two toggles: each listener unchecks the other toggle, and this
	 * flag makes that nested callback only log instead of running its own logic.
	 */
	private boolean handlingCheck = false;
	private boolean photosChanged = false;
	/**
	 * True from the start of a submit until the last photo is sent or a failure is handled;
	 * onResume uses it to restart the progress animation.
	 */
	private boolean uploading = false;
	/**
	 * Written by collectPhotos with the renumbered text and returned as the "content" result.
	 */
	private String finalContent = "";
	/**
	 * Draft review from the "review" extra or from saved state; while null, submitReview does
	 * nothing and onSaveInstanceState writes nothing.
	 */
	private Review draft;
	private Bundle initialExtras;
	/**
	 * Set in onRestoreInstanceState before the superclass restores views; the next imageToggle
	 * change is consumed and clears it without opening the panel or dialog.
	 */
	private boolean restoringState = false;
	protected LoadingDialog2 uploadProgressDialog;
	/**
	 * Zero-based index of the photo sent in the current request; advanced by onError on each "200"
	 * reply.
	 */
	int uploadIndex;
	int selectedPhotoIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Builds the shared screen frame with this layout; header and the other inherited views
		// are ready only after this call.
		super.onCreate(savedInstanceState, R.layout.review_content, null);

		header.setImgBtn1(R.drawable.header_btn_save);
		// Opening the header drop-down hides the soft keyboard so the menu is not covered.
		header.callback = new DropDownHeader.DropDownStateListener() {
			@Override
			public void onOpened() {
				hideInputMethod();
			}

			@Override
			public void onClosed() {
			}
		};

		contentEditText = (EditText) findViewById(R.id.review_content_text);
		// Gaining focus closes both picker panels so the keyboard and a panel are never shown
		// together.
		contentEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (emojiScrollView != null) {
						emojiScrollView.setVisibility(View.GONE);
					}

					if (imageScrollView != null) {
						imageToggle.setChecked(false);
						imageScrollView.setVisibility(View.GONE);
					}
				}
			}
		});
		// Tapping the editor also unchecks the toggles, which focus alone does not do.
		contentEditText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (imageScrollView != null) {
					imageScrollView.setVisibility(View.GONE);
					imageToggle.setChecked(false);
				}

				if (emojiScrollView != null) {
					emojiScrollView.setVisibility(View.GONE);
					emojiToggle.setChecked(false);
				}

			}
		});

		fakeButton = (LinearLayout) findViewById(R.id.review_content_fake_button);
		fakeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (imageScrollView != null) {
					imageToggle.setChecked(false);
					emojiToggle.setChecked(false);
				}

			}
		});
		fakeButton.setVisibility(View.GONE);

		charCountText = (TextView) findViewById(R.id.review_content_num_of_char);

		TextView minCharHintTextView = (TextView) findViewById(R.id.review_content_num_of_min_char_hint);
		if (minCharHintTextView != null) {
			String string = getResources().getString(R.string.write_review_minimum_character);
			if (string != null) {
				// The localized hint is a format string filled with the minimum length from
				// ReviewManager.getReviewLimit().
				String format = String.format(string, ReviewManager.getReviewLimit());
				minCharHintTextView.setText(format);
			}
		}

		initToggles();
		initPopovers();

		// Kept in initialExtras so onSaveInstanceState can tell whether this screen was opened
		// with a draft.
		Bundle mybundle = getIntent().getExtras();
		initialExtras = mybundle;
		LogUtils.logDebug("ReviewContentActivity Bundle onSaveInstanceState >>>> b " + mybundle);
		LogUtils.logDebug("ReviewContentActivity Bundle onSaveInstanceState >>>> b StringTesting " + (mybundle != null ? mybundle.getString("StringTesting") : null));

		// Without extras or without a draft nothing is loaded and no text watcher is attached, so
		// the count and photo masks never update on typing.
		if (mybundle != null) {
			reviewValid = mybundle.getBoolean("reviewvalid");
			draft = mybundle.getParcelable("review");
			if (draft != null) {
				List<Photo> temp = draft.photos;
				if (temp != null) {
					// The draft's list object itself becomes photoList, and it is set before
					// setContentWithEmoji so "[IMG:n]" tags can resolve to photos.
					photoList = temp;
					refreshPhotoViews();
				}

				String content = draft.content;
				if (contentEditText != null) {
					setContentWithEmoji(content);
					// Attached after the initial content is loaded, so building the text does not
					// run the watcher once per appended piece.
					contentEditText.addTextChangedListener(new TextWatcher() {

						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public void afterTextChanged(Editable s) {
							updateCharCount();
							// After every edit the count is recomputed and each cell's mask shows
							// whether its photo's tag is still in the text.
							updatePhotoChecks(contentEditText.getText().toString());
						}
					});
				}
			}
		}
	}

	/**
	 * The count comes from ReviewManager.countTextLength on the plain string, so emoji codes and
	 * photo tags are counted as their literal text.
	 */
	protected void updateCharCount() {
		if (charCountText != null) {
			String text = contentEditText.getText().toString();
			charCountText.setText("" + ReviewManager.countTextLength(text));
		}
	}

	/**
	 * Rebuilds the editor from plain text by scanning for the earlier of a colon or "[IMG:",
	 * appending plain runs as text and known codes or resolvable tags as image spans. For "Hi :D
	 * [IMG:2] x": "Hi " is appended, ":D" becomes an emoji span, " " is appended, "[IMG:2]"
	 * becomes the span of photoList.get(1) when at least two photos exist, and " x" ends the loop.
	 */
	protected void setContentWithEmoji(String text) {
		contentEditText.setText("");
		int count = ReviewManager.countTextLength(text);
		// The count is taken from the input text before any spans are built, so it matches
		// updateCharCount for the same text.
		charCountText.setText("" + String.valueOf(count));

		if (!StringUtils.isEmpty(text)) {
			List<String> emojiCodes = emojiCodes();

			String remaining = text;
			while (remaining.length() > 0) {
				// With no colon and no tag start left, the rest is plain text and the loop ends.
				if (!remaining.contains(":") && !remaining.contains("[IMG:")) {
					contentEditText.getText().append(remaining);
					break;
				}

				boolean nextIsText = false;
				// Every "[IMG:" contains its own colon four characters after the bracket, so a tag
				// start always wins over the colon inside it.
				int firstColon = remaining.indexOf(":");
				int firstImgTag = remaining.indexOf("[IMG:");
				if (firstImgTag == -1) {
					nextIsText = true;
				} else if (firstColon == -1) {
					nextIsText = false;
				} else if (firstColon < firstImgTag) {
					nextIsText = true;
				}

				if (nextIsText) {
					if (firstColon == 0) {
						boolean matched = false;
						for (String code : emojiCodes) {
							if (remaining.indexOf(code) == 0) {
								SpannableString ss = buildEmojiTextSpan(code);
								if (contentEditText.getText().toString().length() < 1) {
									contentEditText.getText().append(" " + ss);
								} else {
									contentEditText.getText().append(ss);
								}
								remaining = remaining.substring(code.length());
								matched = true;
								break;
							}
						}
						// A colon that starts none of the nine codes is kept as a plain character
						// and the scan moves past it by one.
						if (!matched) {
							contentEditText.getText().append(":");
							remaining = remaining.substring(1);
						}
					} else {
						// Text before the first colon is copied as is; the colon is handled on the
						// next pass.
						contentEditText.getText().append(remaining.substring(0, firstColon));
						remaining = remaining.substring(firstColon);
					}
				} else {
					if (firstImgTag == 0) {
						// Only a tag that has a closing bracket somewhere after it is parsed; the
						// tag text runs up to the first "]".
						if (remaining.contains("]")) {
							int close = remaining.indexOf("]");
							String tag = remaining.substring(0, close + 1);
							remaining = remaining.substring(close + 1);

							// Strips the five characters of "[IMG:" and the trailing "]", so
							// "[IMG:12]" yields "12".
							String index = tag.substring(5, tag.length() - 1);
							// A non-numeric index falls back to 0, which is outside the 1-based
							// range and leaves the tag as plain text.
							int i = PreferenceParser.parseIntOrDefault(index, 0);
							SpannableString spanned = null;
							if (i > 0 && i <= photoList.size()) {
								spanned = buildPhotoSpan(photoList.get(i - 1));
							}
							if (spanned != null) {
								contentEditText.getText().append(spanned);
							} else {
								contentEditText.getText().append(tag);
							}
						} else {
							// With no "]" left in the text, "[IMG:" is copied literally and
							// scanning resumes after it, so the loop still advances.
							contentEditText.getText().append(remaining.substring(0, firstImgTag + 5));
							remaining = remaining.substring(firstImgTag + 5);
						}
					} else {
						// Text before the tag start is copied first so the tag is handled at
						// position 0 on the next pass.
						contentEditText.getText().append(remaining.substring(0, firstImgTag));
						remaining = remaining.substring(firstImgTag);
					}

				}

			}
		}
	}

	/**
	 * Wires two popovers: a three-item one for photos not yet in the text and a one-item one for
	 * photos already used. Both edit cells go to onPopoverEditClick; only the three-item popover
	 * offers insert and delete. Both start hidden and are positioned later by showPopover.
	 */
	private void initPopovers() {
		popover3ItemsEdit = (ReviewImageChoosingCell) findViewById(R.id.review_content_popover_3items_edit);
		if (popover3ItemsEdit != null) {
			popover3ItemsEdit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onPopoverEditClick();
				}
			});
		}
		popover1ItemsEdit = (ReviewImageChoosingCell) findViewById(R.id.review_content_popover_1items_edit);
		if (popover1ItemsEdit != null) {
			popover1ItemsEdit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onPopoverEditClick();
				}
			});
		}
		popover3ItemsInsert = (ReviewImageChoosingCell) findViewById(R.id.review_content_popover_3items_insert);
		if (popover3ItemsInsert != null) {
			popover3ItemsInsert.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					insertPhoto();
				}
			});
		}
		popover3ItemsDelete = (ReviewImageChoosingCell) findViewById(R.id.review_content_popover_3items_delete);
		if (popover3ItemsDelete != null) {
			popover3ItemsDelete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					deletePhoto();
				}
			});
		}
		popover3ItemsLayout = (RelativeLayout) findViewById(R.id.review_content_popover_3items);
		if (popover3ItemsLayout != null) {
			popover3ItemsLayout.setVisibility(View.GONE);
		}
		popover1ItemsLayout = (RelativeLayout) findViewById(R.id.review_content_popover_1items);
		if (popover1ItemsLayout != null) {
			popover1ItemsLayout.setVisibility(View.GONE);
		}

		maskLayout = (RelativeLayout) findViewById(R.id.review_content_mask);

		popover3ItemsImg = (ImageView) findViewById(R.id.review_content_popover_3items_img);
		popover3ItemsImgFlip = (ImageView) findViewById(R.id.review_content_popover_3items_img_flip);
		popover1ItemImg = (ImageView) findViewById(R.id.review_content_popover_1item_img);
		popover1ItemImgFlip = (ImageView) findViewById(R.id.review_content_popover_1item_img_flip);

		Resources resources = getResources();
		// The flipped arrows are mirrored copies of the popover backgrounds at 149x63 dip and
		// 149x151 dip; showPopover shows either the plain or the flipped image depending on which
		// half of the screen the tapped cell is in.
		int targetWidth = (int) resources.getDimension(R.dimen.dip_149);
		int targetHeight = (int) resources.getDimension(R.dimen.dip_63);

		Bitmap bitmap = ReviewPhotoUtils.loadMirroredResourceBitmap(getResources(), R.drawable.popover_top_1item, targetWidth, targetHeight);
		if (bitmap != null) {
			popover1ItemImgFlip.setImageBitmap(bitmap);
		}

		targetWidth = (int) resources.getDimension(R.dimen.dip_149);
		targetHeight = (int) resources.getDimension(R.dimen.dip_151);
		bitmap = ReviewPhotoUtils.loadMirroredResourceBitmap(getResources(), R.drawable.popover_top_3items, targetWidth, targetHeight);
		if (bitmap != null) {
			popover3ItemsImgFlip.setImageBitmap(bitmap);
		}
	}

	/**
	 * Sets up the emoji and image toggles as a mutually exclusive pair: checking one shows its
	 * panel, unchecks the other and hides the other panel. Both panels start hidden. The image
	 * toggle additionally asks for a photo source when the list is empty.
	 */
	private void initToggles() {
		emojiToggle = (ToggleButton) findViewById(R.id.review_content_emoji);
		if (emojiToggle != null) {
			emojiToggle.setChecked(false);
			emojiToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (handlingCheck) {
						Log.d(TAG, "handleCheck:" + handlingCheck);
					} else {
						handlingCheck = true;
						if (isChecked) {
							// The keyboard is hidden only when a panel opens; unchecking leaves it
							// as it is.
							hideKeyboard();
						}
						if (emojiScrollView != null) {
							emojiScrollView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
						}
						if (imageToggle != null) {
							imageToggle.setChecked(false);
						}
						if (imageScrollView != null) {
							imageScrollView.setVisibility(View.GONE);
						}
						handlingCheck = false;
					}

				}
			});
		}
		emojiScrollView = (HorizontalScrollView) findViewById(R.id.review_content_icon_scrollview);
		if (emojiScrollView != null) {
			emojiScrollView.setVisibility(View.GONE);
		}
		emojiIconLayout = (LinearLayout) findViewById(R.id.review_content_iconview);

		imageToggle = (ToggleButton) findViewById(R.id.review_content_image);
		if (imageToggle != null) {
			imageToggle.setChecked(false);
			imageToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The first change after a restore is swallowed so restored toggle state does
					// not reopen the panel or show the source dialog.
					if (restoringState) {
						restoringState = false;
					} else if (handlingCheck) {
						Log.d(TAG, "handleCheck:" + handlingCheck);
					} else {
						handlingCheck = true;
						if (isChecked) {
							hideKeyboard();
						}
						if (emojiToggle != null) {
							emojiToggle.setChecked(false);
						}
						if (emojiScrollView != null) {
							emojiScrollView.setVisibility(View.GONE);
						}
						if (imageScrollView != null) {
							imageScrollView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
						}

						// Opening an empty photo strip goes straight to the source dialog, since
						// there is nothing to pick from.
						if (isChecked && photoList.size() == 0) {
							showPhotoSourceDialog();
						}
						handlingCheck = false;
					}
				}
			});
		}
		imageScrollView = (HorizontalScrollView) findViewById(R.id.review_content_img_scrollview);
		if (imageScrollView != null) {
			imageScrollView.setVisibility(View.GONE);
		}

		imageLayout = (LinearLayout) findViewById(R.id.review_content_imgview);
		// The add-more tile always opens the source dialog; refreshPhotoViews and deletePhoto hide
		// it at the 12-photo limit.
		imgAddMoreLayout = (RelativeLayout) findViewById(R.id.review_content_imgview_addmore);
		if (imgAddMoreLayout != null) {
			imgAddMoreLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					hideKeyboard();
					showPhotoSourceDialog();
				}
			});
		}

		// Runs last because it needs emojiIconLayout, which is looked up above.
		initEmojiIcons();
	}

	private void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
	}

	/**
	 * Fills the emoji strip with nine 36x38 dip icons in array order. A tap inserts that icon's
	 * code at the cursor as an image span, with the literal code underneath so the plain string
	 * carries it.
	 */
	private void initEmojiIcons() {
		final int[] resIds = new int[] { R.drawable.icon_review_bowl, R.drawable.icon_review_chopsticks, R.drawable.icon_review_mad, R.drawable.icon_review_sad, R.drawable.icon_review_smile, R.drawable.icon_review_unhappy, R.drawable.icon_review_shocked,
				R.drawable.icon_review_happy, R.drawable.icon_review_cute, };
		if (emojiIconLayout != null) {
			emojiIconLayout.removeAllViews();
			for (final int iconRes : resIds) {
				ImageView emojiImg = new ImageView(this);
				emojiImg.setScaleType(ImageView.ScaleType.FIT_XY);
				emojiImg.setImageResource(iconRes);

				int emojiWidth = (int) getResources().getDimension(R.dimen.dip_36);
				int emojiHeight = (int) getResources().getDimension(R.dimen.dip_38);
				int margin = (int) getResources().getDimension(R.dimen.dip_5);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(emojiWidth, emojiHeight);
				layoutParams.setMargins(margin, margin, margin, margin);
				emojiImg.setLayoutParams(layoutParams);

				emojiImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String emojiCode = emojiCodeForIcon(iconRes);
						if (emojiCode != null) {
							int cursor = contentEditText.getSelectionStart();
							SpannableString spannableString = buildEmojiSpan(iconRes);
							if (spannableString != null) {
								// An empty editor gets a single space first and the cursor moves
								// to 1, so an emoji never starts the text; with ":D" the text
								// becomes " :D" and the cursor ends at 3.
								if (contentEditText.getText().toString().length() < 1) {
									contentEditText.setText(" ");
									cursor = 1;
								}

								contentEditText.getText().insert(cursor, spannableString);
								// Moves the cursor past the whole code so the next character lands
								// after the emoji instead of inside its span.
								contentEditText.setSelection(cursor + spannableString.length());
							}
						}
					}
				});
				emojiIconLayout.addView(emojiImg);
			}
		}
	}

	/**
	 * Rebuilds the strip from photoList: all cells and photoCellList entries are dropped and one
	 * 60 dip square cell per photo is added in list order. A cell is masked when its photo's tag
	 * is already in the text. The add-more tile shows while there are fewer than 12 photos.
	 */
	private void refreshPhotoViews() {
		if (imageLayout != null) {
			imageLayout.removeAllViews();
			photoCellList.clear();
			if (photoList == null || photoList.size() == 0) {
				if (imgAddMoreLayout != null) {
					imgAddMoreLayout.setVisibility(View.VISIBLE);
				}
			} else {
				for (final Photo photo : photoList) {
					final ReviewImageCell cell = new ReviewImageCell(this);
					int w = (int) getResources().getDimension(R.dimen.dip_60);
					int h = (int) getResources().getDimension(R.dimen.dip_60);
					int m = (int) getResources().getDimension(R.dimen.dip_5);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
					layoutParams.setMargins(m, m, m, m);
					cell.setLayoutParams(layoutParams);
					cell.setPhotoItem(photo, w);
					if (contentEditText.getText().toString().contains(photo.getImageTag())) {
						cell.setMaskVisible(true);
					}
					cell.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The index is looked up at click time, so it stays correct after
							// earlier photos are removed from photoList.
							onPhotoClicked(cell, photo, photoList.indexOf(photo));
						}
					});
					imageLayout.addView(cell);
					photoCellList.add(cell);
				}

				if (imgAddMoreLayout != null) {
					Log.d(TAG, "max num of photos: " + maxPhotoCount);
					if (photoList.size() >= maxPhotoCount) {
						imgAddMoreLayout.setVisibility(View.GONE);
					} else {
						imgAddMoreLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Sets each cell's mask from whether the given text contains its photo's tag, walking
	 * photoList and photoCellList by the same position.
	 */
	private void updatePhotoChecks(String content) {
		int num = 0;
		for (Photo photo : photoList) {
			if (content.contains(photo.getImageTag())) {
				photoCellList.get(num).setMaskVisible(true);
			} else {
				photoCellList.get(num).setMaskVisible(false);
			}
			num++;
		}
	}

	/**
	 * Records the tapped cell, photo and index for the popover actions and sets the photo's
	 * flagged state from whether its tag is in the text. Used photos get the one-item popover
	 * (edit only); unused ones get edit, insert and delete.
	 */
	private void onPhotoClicked(ReviewImageCell cell, Photo photo, int p) {
		currentView = cell;
		currentPhoto = photo;
		selectedPhotoIndex = p;
		if (photo != null && cell != null) {
			String imgTag = photo.getImageTag();
			if (contentEditText.getText().toString().contains(imgTag)) {
				photoList.get(p).flagged = true;
				Log.d("imageUsed", "imgClicked 1: set to " + photoList.get(p).flagged);
				showPopover(cell, popover1ItemsLayout);
			} else {
				photoList.get(p).flagged = false;
				Log.d("imageUsed", "imgClicked 3: set to " + photoList.get(p).flagged);
				showPopover(cell, popover3ItemsLayout);
			}
		}
	}

	/**
	 * Hides both popovers and removes the mask's touch listener, so later touches on the mask are
	 * no longer intercepted.
	 */
	private void hidePopovers() {
		if (popover3ItemsLayout != null) {
			popover3ItemsLayout.setVisibility(View.GONE);
		}
		if (popover1ItemsLayout != null) {
			popover1ItemsLayout.setVisibility(View.GONE);
		}
		maskLayout.setOnTouchListener(null);

		Log.d(TAG, "Final text = " + contentEditText.getText().toString());
	}

	/**
	 * Places the popover under the tapped cell. Its arrow points at the cell's horizontal centre,
	 * adjusted for strip scrolling, at 70% of the cell height below the strip's top. A touch on
	 * the mask closes it.
	 */
	private void showPopover(ReviewImageCell cell, View popover) {
		if (maskLayout != null) {
			maskLayout.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Log.d(TAG, "hiding everything");
					hidePopovers();
					// Returning false lets the touch continue to the views underneath after the
					// popover closes.
					return false;
				}
			});
		}

		int offset = (int) getResources().getDimension(R.dimen.dip_10);
		// Anchor x is the cell centre minus the strip scroll: a cell at left 140 with width 60 in
		// a strip scrolled by 40 gives 140 + 30 - 40 = 130.
		int left = Math.round(cell.getLeft() + (cell.getWidth() / 2.0F) - imageScrollView.getScrollX());
		int top = Math.round(cell.getTop() + (cell.getHeight() * 0.7F) + imageScrollView.getTop());

		int screenWidth = ScreenUtils.getScreenWidth(this);
		int popoverWidth = (int) getResources().getDimension(R.dimen.dip_149);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) popover.getLayoutParams();
		// With density 1 and a 480 px screen, an anchor of 300 is in the right half, so the
		// popover starts at 300 - 149 + 10 = 161 and uses the plain arrow; an anchor of 130 starts
		// at 120 and uses the flipped arrow.
		if (left > screenWidth / 2) {
			popover3ItemsImg.setVisibility(View.VISIBLE);
			popover1ItemImg.setVisibility(View.VISIBLE);
			popover3ItemsImgFlip.setVisibility(View.GONE);
			popover1ItemImgFlip.setVisibility(View.GONE);
			left = left - popoverWidth + offset;
		} else {
			popover3ItemsImg.setVisibility(View.GONE);
			popover1ItemImg.setVisibility(View.GONE);
			popover3ItemsImgFlip.setVisibility(View.VISIBLE);
			popover1ItemImgFlip.setVisibility(View.VISIBLE);
			left = left - offset;
		}

		layoutParams.setMargins(left, top, 0, 0);
		popover.setLayoutParams(layoutParams);
		popover.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens the editor at the selected photo's current position, which is -1 if that photo is no
	 * longer in the list.
	 */
	private void onPopoverEditClick() {
		openPhotoEditor(photoList.indexOf(currentPhoto));
		hidePopovers();
	}

	public void hideInputMethod() {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
	}

	/**
	 * Inserts the selected photo at the cursor on its own line. The three inserts share one index,
	 * so each pushes the earlier ones right and the final order is CRLF, tag span, CRLF. The photo
	 * is flagged even when buildPhotoSpan returns null because its tag is already present.
	 */
	private void insertPhoto() {
		int insertIndex = contentEditText.getSelectionStart();
		SpannableString span = buildPhotoSpan(currentPhoto);
		photoList.get(selectedPhotoIndex).flagged = true;
		Log.d("deleteIMG", "insertCurrent: set to " + photoList.get(selectedPhotoIndex).flagged);
		Log.d("deleteIMG", "spannableString = " + span);
		if (span != null) {
			Editable editable = contentEditText.getText();
			Log.d("deleteIMG", "edittext = " + contentEditText.getText().toString());
			editable.insert(insertIndex, "\r\n");
			editable.insert(insertIndex, span);
			editable.insert(insertIndex, "\r\n");
			if (currentView instanceof ReviewImageCell) {
				ReviewImageCell imgView = (ReviewImageCell) currentView;
				imgView.setMaskVisible(true);
			}
		}
		hidePopovers();
	}

	/**
	 * Removes the selected cell from the strip and photoCellList, then drops the photo from
	 * photoList and renumbers the remaining tags through removePhotoReference. The editor is
	 * reloaded so spans are rebuilt for the new numbers, and the masks are refreshed. Both
	 * selections are cleared.
	 */
	private void deletePhoto() {

		if (currentView != null) {
			Log.d("deleteIMG", "currentView = " + currentView);
			if (imageLayout != null && photoCellList != null) {
				imageLayout.removeView(currentView);
				photoCellList.remove(currentView);
			}
			currentView = null;
		}

		if (currentPhoto != null) {
			String content = contentEditText.getText().toString();
			content = removePhotoReference(content);
			// Reloading through setContentWithEmoji rebuilds every span from the renumbered plain
			// text; patching the old spans in place would leave them pointing at the old numbers.
			setContentWithEmoji(content);
			updatePhotoChecks(contentEditText.getText().toString());
			currentPhoto = null;
		}

		hidePopovers();

		if (imgAddMoreLayout != null) {
			if (photoList.size() >= maxPhotoCount) {
				imgAddMoreLayout.setVisibility(View.GONE);
			} else {
				imgAddMoreLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Returns null when the photo is null or its tag is already in the editor, so each tag is
	 * shown as an image at most once. The bitmap is fitted to the editor width minus 5 dip; before
	 * layout that width is 0 or less, so 80% of the screen is used instead, 576 px on a 720 px
	 * screen.
	 */
	private SpannableString buildPhotoSpan(Photo photo) {
		SpannableString spannableString = null;
		if (photo != null) {
			String imgTag = photo.getImageTag();
			if (!contentEditText.getText().toString().contains(imgTag)) {
				int edittextActualWidth = contentEditText.getWidth() - Math.round(getResources().getDimension(R.dimen.dip_5));
				if (edittextActualWidth <= 0) {
					edittextActualWidth = Math.round(ScreenUtils.getScreenWidth(this) * 0.8F);
				}
				spannableString = new SpannableString(imgTag);
				Bitmap bitmap = ReviewPhotoUtils.loadPhotoBitmap(photo, this, edittextActualWidth, edittextActualWidth);
				if (bitmap.getWidth() != edittextActualWidth) {
					bitmap = ImageUtil.scaleBitmap(bitmap, edittextActualWidth);
				}
				ImageSpan imageSpan = new ImageSpan(this, bitmap);
				// The span covers the whole tag text, so the plain string still reads as the tag
				// and can be searched and renumbered.
				spannableString.setSpan(imageSpan, 0, imgTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableString;
	}

	/**
	 * Builds the span for an emoji icon: the text is its code and the drawable is drawn at 36x38
	 * dip on the baseline. Returns null for an icon with no code.
	 */
	private SpannableString buildEmojiSpan(int resId) {
		String code = emojiCodeForIcon(resId);
		int eWidth = (int) getResources().getDimension(R.dimen.dip_36);
		int eHeight = (int) getResources().getDimension(R.dimen.dip_38);
		SpannableString spannableString = null;
		if (code != null) {
			spannableString = new SpannableString(code);
			Drawable drawable = getResources().getDrawable(resId);
			drawable.setBounds(0, 0, eWidth, eHeight);
			ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			spannableString.setSpan(imageSpan, 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

	/**
	 * Reverse of buildEmojiSpan for text being reloaded; an unknown code maps to resource 0 and
	 * returns null.
	 */
	private SpannableString buildEmojiTextSpan(String code) {
		int resId = iconForEmojiCode(code);
		if (resId == 0) {
			return null;
		}

		int eWidth = (int) getResources().getDimension(R.dimen.dip_36);
		int eHeight = (int) getResources().getDimension(R.dimen.dip_38);
		SpannableString spannableString = null;
		if (code != null) {
			spannableString = new SpannableString(code);
			Drawable drawable = getResources().getDrawable(resId);
			drawable.setBounds(0, 0, eWidth, eHeight);
			ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			spannableString.setSpan(imageSpan, 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

	/**
	 * Icon-to-code table; it must stay the exact inverse of iconForEmojiCode, and every code must
	 * also be in emojiCodes, or saved text will not reload as icons.
	 */
	private String emojiCodeForIcon(int resId) {
		String code = null;
		if (resId == R.drawable.icon_review_chopsticks) {
			code = ":chopstick:";
		} else if (resId == R.drawable.icon_review_bowl) {
			code = ":bowl:";
		} else if (resId == R.drawable.icon_review_unhappy) {
			code = ":mad:";
		} else if (resId == R.drawable.icon_review_smile) {
			code = ":D";
		} else if (resId == R.drawable.icon_review_sad) {
			code = ":(";
		} else if (resId == R.drawable.icon_review_mad) {
			code = ":huffy:";
		} else if (resId == R.drawable.icon_review_shocked) {
			code = ":o";
		} else if (resId == R.drawable.icon_review_happy) {
			code = ":)";
		} else if (resId == R.drawable.icon_review_cute) {
			code = ":P";
		}
		return code;
	}

	/**
	 * Codes tried at a colon in setContentWithEmoji; the first one that matches wins. None of
	 * these nine is a prefix of another, so with this set their order does not change the result.
	 */
	private List<String> emojiCodes() {
		List<String> codes = new ArrayList<String>();
		codes.add(":chopstick:");
		codes.add(":bowl:");
		codes.add(":mad:");
		codes.add(":D");
		codes.add(":(");
		codes.add(":huffy:");
		codes.add(":o");
		codes.add(":)");
		codes.add(":P");
		return codes;
	}

	/**
	 * Returns 0 for any code not in the table; buildEmojiTextSpan treats 0 as no icon.
	 */
	private int iconForEmojiCode(String code) {
		int result = 0;
		if (code.equals(":chopstick:")) {
			result = R.drawable.icon_review_chopsticks;
		} else if (code.equals(":bowl:")) {
			result = R.drawable.icon_review_bowl;
		} else if (code.equals(":mad:")) {
			result = R.drawable.icon_review_unhappy;
		} else if (code.equals(":D")) {
			result = R.drawable.icon_review_smile;
		} else if (code.equals(":(")) {
			result = R.drawable.icon_review_sad;
		} else if (code.equals(":huffy:")) {
			result = R.drawable.icon_review_mad;
		} else if (code.equals(":o")) {
			result = R.drawable.icon_review_shocked;
		} else if (code.equals(":)")) {
			result = R.drawable.icon_review_happy;
		} else if (code.equals(":P")) {
			result = R.drawable.icon_review_cute;
		}
		return result;
	}

	/**
	 * Starts the system picker for any image type; its result arrives as request 4001.
	 */
	private void openImagePicker() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, 4001);
	}

	/**
	 * Refreshes every photo's flagged state from the current text, then sends the whole list and
	 * the start position to the photo editor; the edited list comes back as request 2. A position
	 * of -1 is passed through without logging.
	 */
	private void openPhotoEditor(int position) {
		syncPhotoUsage();

		Intent intent = new Intent(this, ReviewImageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("reviewiamgelist", (ArrayList<Photo>) photoList);
		if (position >= 0) {
			Log.d("imageUsed", "openEditPage: " + photoList.get(position).flagged);
		}
		bundle.putInt("index", position);
		intent.putExtras(bundle);
		startActivityForResult(intent, 2);
	}

	/**
	 * A photo is flagged exactly when its tag occurs in the editor's plain text.
	 */
	private void syncPhotoUsage() {
		for (int i = 0; i < photoList.size(); i++) {
			String tag = photoList.get(i).getImageTag();
			if (contentEditText.getText().toString().contains(tag)) {
				photoList.get(i).flagged = true;
			} else {
				photoList.get(i).flagged = false;
			}
		}
	}

	/**
	 * Shows a non-cancelable list of camera, library and cancel, so the dialog closes only through
	 * one of these three choices.
	 */
	public void showPhotoSourceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		Resources resources = getResources();
		builder.setItems(new String[] { resources.getString(R.string.upload_photo_take_photo), resources.getString(R.string.upload_photo_choose_from_library), resources.getString(R.string.alert_cancel) },
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) { // Take Photo
							// The camera path runs only while external storage is mounted;
							// otherwise the choice does nothing.
							Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
							if (isSDPresent) {
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								ImageUtil.generatePhotoName();
								ContentValues values = new ContentValues();
								values.put(MediaStore.Images.Media.TITLE, ImageUtil.getCurrentPhotoName());
								// A MediaStore row titled with a freshly generated name is created
								// first, and the camera writes its image to that Uri. The Uri is
								// kept in the PhotoManager singleton so request 4002 can find it.
								Uri extras = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

								PhotoManager.getInstance().uri = extras;
								intent.putExtra(MediaStore.EXTRA_OUTPUT, extras);
								prepareCameraLaunch();

								// Set just before the camera starts; onActivityResult resets it to
								// false first thing for every result.
								SettingsStore.settingsLoaded = true;
								startActivityForResult(intent, 4002);
							}
						} else if (which == 1) { // Choose From Library
							Intent i = new Intent(ReviewContentActivity.this, CustomGalleryActivity.class);
							Bundle bundle = new Bundle();
							bundle.putParcelableArrayList("reviewiamgelist", (ArrayList<Photo>) photoList);
							i.putExtras(bundle);
							// The gallery gets the current list and returns only the newly chosen
							// photos, which are appended under request 4004.
							startActivityForResult(i, 4004);
						} else { // Cancel
							// Cancel closes the strip and unchecks the toggle so an empty strip is
							// not left open.
							if (imageScrollView != null) {
								imageScrollView.setVisibility(View.GONE);
								imageToggle.setChecked(false);
							}
						}
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		SettingsStore.settingsLoaded = false;
		Log.d("JIRA621", "onActivityResult requestCode = " + requestCode);
		if (requestCode == 0) {
			openImagePicker();

		} else if (requestCode == 4001) { // image picker
			if (resultCode == RESULT_OK) {
				photosChanged = true;
				Uri uri = intent.getData();
				String imagePath = null;
				// Reads the file path and the stored orientation of the picked image; orientation
				// is taken from column 1 by position.
				String[] fileColumn = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION };
				Cursor cursor = getContentResolver().query(uri, fileColumn, null, null, null);
				cursor.moveToFirst();
				imagePath = cursor.getString(cursor.getColumnIndex(fileColumn[0]));
				cursor.getColumnIndex(fileColumn[1]);
				int orientation = cursor.getInt(1);
				cursor.close();

				// Ids are made unique before adding: the highest id is found, then each photo with
				// id 0 gets the next numbers. Ids [1, 0, 3, 0] become [1, 4, 3, 5].
				int uniqueStamp = 0;
				for (Photo photo : photoList) {
					if (photo.id > uniqueStamp) {
						uniqueStamp = photo.id;
					}
				}

				for (Photo photo : photoList) {
					if (photo.id == 0) {
						uniqueStamp++;
						photo.id = uniqueStamp;
					}
				}

				if (uniqueStamp < photoList.size()) {
					Photo photo = new Photo();
					photo.id = uniqueStamp + 1;
					photo.localPath = imagePath;
					photo.sourceMode = orientation;
					Log.d(TAG, "filePath:" + photo.localPath + "o:" + orientation);
					photoList.add(photo);
					openPhotoEditor(photoList.indexOf(photo));
				}
			}
		} else if (requestCode == 4004) { // custom gallery
			if (resultCode == RESULT_OK) {
				photosChanged = true;
				int currentCount = photoList.size();
				// Chosen photos are appended after the existing ones; currentCount is where they
				// start, so with 3 existing and 2 chosen the editor opens at index 3.
				List<Photo> source = intent.getParcelableArrayListExtra("reviewiamgelist");
				photoList.addAll(source);

				// An empty selection changes nothing else and opens no editor.
				if (intent.getParcelableArrayListExtra("reviewiamgelist").size() != 0) {

					if (photoList != null && photoList.size() > 0) {

						int uniqueStamp = 0;
						for (Photo photo : photoList) {
							if (photo.id > uniqueStamp) {
								uniqueStamp = photo.id;
							}
						}

						for (Photo photo : photoList) {
							if (photo.id == 0) {
								uniqueStamp++;
								photo.id = uniqueStamp;
							}
						}

						openPhotoEditor(currentCount);
					} else {
						refreshPhotoViews();
					}
				}
			}
		} else if (requestCode == 4002) { // take photo
			// Marked as changed for any camera result, including a cancelled one.
			photosChanged = true;
			Uri uri = PhotoManager.getInstance().uri;
			if (resultCode == RESULT_OK && uri != null) {
				String path = "";
				String fileColumn[] = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(uri, fileColumn, null, null, null);
				cursor.moveToFirst();
				path = cursor.getString(cursor.getColumnIndex(fileColumn[0]));
				cursor.close();
				int orientation = 0;
				// Converts the EXIF orientation to degrees 90, 180 or 270; any other or unparsable
				// value, or an IOException while reading, leaves 0.
				try {
					ExifInterface exifInterface = new ExifInterface(path);
					String string = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
					int i = PreferenceParser.parseIntOrDefault(string, 0);
					if (i == ExifInterface.ORIENTATION_ROTATE_90) {
						orientation = 90;
					} else if (i == ExifInterface.ORIENTATION_ROTATE_180) {
						orientation = 180;
					} else if (i == ExifInterface.ORIENTATION_ROTATE_270) {
						orientation = 270;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				int uniqueStamp = 0;
				for (Photo photo : photoList) {
					if (photo.id > uniqueStamp) {
						uniqueStamp = photo.id;
					}
				}

				for (Photo photo : photoList) {
					if (photo.id == 0) {
						uniqueStamp++;
						photo.id = uniqueStamp;
					}
				}

				// The new photo takes the id one above the highest existing id, so it does not
				// clash with earlier photos.
				Photo photo = new Photo();
				photo.id = uniqueStamp + 1;
				photo.localPath = path;
				photo.sourceMode = orientation;
				Log.d(TAG, "filePath:" + photo.localPath + "o:" + orientation);
				photoList.add(photo);
				openPhotoEditor(photoList.indexOf(photo));
				// Runs after the photo is added and the editor is started.
				ImageUtil.deleteLatestPhotos(this, true);
			} else if (resultCode == RESULT_CANCELED && uri != null) {
				// A cancelled capture with a reserved Uri is passed to
				// ImageUtil.deleteCurrentPhoto.
				ImageUtil.deleteCurrentPhoto(this);
			}
		} else if (requestCode == 1015) {
			// The alert popup may return no intent; only a result of 1 from the confirm button
			// starts the submit.
			if (intent != null) {
				int result = intent.getIntExtra("AlertPopupActivityBtnPressResult", 0);
				if (result == 1) {// draft
					submitReview();
				}
			}
		} else if (requestCode == 1000) {
			// After the saved alert, this finishes through the superclass directly with just
			// "finish" set, so this class's finish() and its content and photo result are skipped.
			Intent initIntent = new Intent();
			initIntent.putExtra("finish", true);
			setResult(RESULT_OK, initIntent);
			super.finish();
			afterFinish();
		} else if (requestCode == 2) {
			// Each edited photo is copied into the slot at id - 1, which relies on ids being
			// 1-based positions. A bad id or missing intent throws, and the exception is logged
			// while the remaining results are still processed.
			try {
				List<Photo> tempPhotoList = intent.getParcelableArrayListExtra("reviewiamgelist");
				if (tempPhotoList != null && photoList != null) {
					for (Photo tempPhoto : tempPhotoList) {
						if (tempPhoto != null) {
							Photo photo = photoList.get(tempPhoto.id - 1);
							copyPhotoFields(photo, tempPhoto);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Each removed photo is found by localPath + "/" + tag, made the current photo and
			// dropped with its tags renumbered. The text changes accumulate, and the editor is
			// reloaded only when the result differs.
			List<Photo> tempPhotoList2 = intent.getParcelableArrayListExtra("reviewiamgeremovedlist");
			if (photoList != null && tempPhotoList2 != null && tempPhotoList2.size() > 0) {
				try {
					String content = contentEditText.getText().toString();
					for (Photo tempPhoto : tempPhotoList2) {
						if (tempPhoto != null) {
							String path = tempPhoto.localPath + "/" + tempPhoto.tag;
							currentPhoto = findPhotoByPath(path);
							content = removePhotoReference(content);
							updatePhotoChecks(content);
						}
					}
					if (!content.equals(contentEditText.getText().toString())) {
						setContentWithEmoji(content);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The strip is rebuilt only when the photo count changed; edits that keep the count
			// leave the cells as they are.
			if (photoCellList.size() != photoList.size()) {
				refreshPhotoViews();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// While an upload is still running, the progress dialog's animation is restarted on return
		// to the screen.
		if (uploading && uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
			uploadProgressDialog.restartAnimation();
		}
	}

	/**
	 * Queues showKeyboard on the view's own message queue to run 300 ms later.
	 */
	protected void postShowKeyboard(final View targetView, long delay) {
		View view = targetView;
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				showKeyboard(targetView);
			}
		}, 300);
	}

	protected void showKeyboard(View targetView) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT asks for the keyboard as an implicit request rather than a forced one.
		imm.showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void finish() {
		Intent data = buildResultIntent();
		setResult(RESULT_OK, data);
		super.finish();
		afterFinish();
	}

	/**
	 * collectPhotos must run before finalContent is read, because it is what fills finalContent.
	 */
	private Intent buildResultIntent() {
		Intent data = new Intent();
		List<Photo> photos = collectPhotos();
		data.putExtra("content", finalContent);
		data.putParcelableArrayListExtra("reviewiamgelist", (ArrayList<Photo>) photos);
		data.putExtra("REVIEW_CONTENT_DID_SAVE_DRAFT_FLAG", draftSaved);
		return data;
	}

	/**
	 * Renumbers photo ids to their positions 1..n and rewrites the tags in a copy of the text to
	 * match, leaving the editor untouched. Ids are changed in place on the Photo objects. If
	 * another photo already holds the target id, it is first moved to a fresh id above the maximum
	 * so the two photos' tags never merge. With ids [2, 1] and text "[IMG:2] a [IMG:1]": [IMG:1]
	 * becomes [IMG:3], [IMG:2] becomes [IMG:1], then [IMG:3] becomes [IMG:2], giving "[IMG:1] a
	 * [IMG:2]".
	 */
	public List<Photo> collectPhotos() {
		String content = contentEditText.getText().toString();
		List<Photo> newList = new ArrayList<Photo>();
		List<Integer> ids = new ArrayList<Integer>();
		int maxValue = 0;
		// make sure doesn't have same id
		for (Photo photo : photoList) {
			ids.add(photo.id);
			if (maxValue < photo.id) {
				maxValue = photo.id;
			}
		}
		for (int i = 0; i < photoList.size(); i++) {
			Photo photo = photoList.get(i);
			if (photo.id != i + 1) {
				if (ids.contains(i + 1)) {
					for (Photo p : photoList) {
						if (p.id == i + 1) {
							maxValue++;
							content = content.replace("[IMG:" + (i + 1) + "]", "[IMG:" + maxValue + "]");
							p.id = maxValue;
						}
					}
				}
				content = content.replace("[IMG:" + photo.id + "]", "[IMG:" + (i + 1) + "]");
				photo.id = i + 1;
			}
			newList.add(photo);
		}

		finalContent = content;
		return newList;
	}

	/**
	 * Starts the upload of the draft. It is a no-op without a draft, and only an alert when
	 * reviewValid is false. Otherwise photos are renumbered and the first request is sent with the
	 * first photo, or null when there are none. onError continues with one request per remaining
	 * photo.
	 */
	public void submitReview() {
		if (draft != null) {
			draftSaved = true;
			draft.content = contentEditText.getText().toString();
			if (!reviewValid) {
				PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1016, null, R.string.alert_input_all_fields, null, R.string.alert_ok, null, 0);
			} else {
				String recommendationOutput = "";
				// Score codes map as "1" to "1", "2" to "0" and "3" to "-1"; any other value gives
				// an empty prefix. onError repeats this mapping and the two must stay the same.
				if (draft.score.equals("1")) {
					recommendationOutput = "1";
				} else if (draft.score.equals("2")) {
					recommendationOutput = "0";
				} else if (draft.score.equals("3")) {
					recommendationOutput = "-1";
				}
				// The upload always starts from the first photo, and the request number sent is
				// 1-based.
				uploadIndex = 0;
				draft.photos = collectPhotos();
				Photo temp = null;
				if (draft.photos != null && draft.photos.size() > uploadIndex) {
					temp = draft.photos.get(uploadIndex);
				}
				// E.g. score "1" and ratings 4, 5, 3, 2, 4 give "1,4,5,3,2,4". Dining method "3"
				// blanks the environment rating, giving "1,4,,3,2,4".
				String submitScoreString = recommendationOutput + String.format(",%s,%s,%s,%s,%s", draft.taste, draft.diningMethodCode.equals("3") ? "" : draft.environment, draft.service, draft.hygiene, draft.valueForMoney);
				uploading = true;
				// Shows "1/n" when there are photos; with none the total is 0 and only the upload
				// text is shown.
				showUploadProgress(0, draft.photos.size());
				int uploadNumber = uploadIndex + 1;
				// The first request passes an empty string where later requests pass poiName from
				// the previous reply.
				ReviewManager.buildSubmitReviewRequest(this, draft.poiId, draft.title, draft.diningMethodCode, StringUtils.nullToEmpty(draft.diningMethodTime), draft.content, draft.photos.size(), temp, submitScoreString, draft.recommended,
						draft.date, draft.spendingCost, draft.spendingCode, draft.diningOfferCode, draft.diningOfferName, draft.celebratingCode, true, "", uploadNumber, false, this);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("POIID", draft.poiId);
				// Records an analytics event carrying the POI id each time a submit request is
				// started.
				GaManager.getInstance().sendEvent(this, "User Related", "user.review.draft", map);
			}
		}
	}

	/**
	 * Index 0 creates, shows and animates a new dialog; later calls only change its text. Index 1
	 * of 3 shows "2/3-" followed by the upload string; a total of 0 shows the upload string alone.
	 */
	protected void showUploadProgress(int index, int total) {
		if (index == 0) {
			uploadProgressDialog = new LoadingDialog2(this);
			uploadProgressDialog.show();
			uploadProgressDialog.setAnimating(true);
		}

		String string = getResources().getString(R.string.write_review_upload);
		String format;
		if (total != 0) {
			format = String.format("%d/%d%s", index + 1, total, "-" + string);
		} else {
			format = string;
		}
		uploadProgressDialog.setContentText(format);
	}

	/**
	 * Only hides the dialog; the instance is kept and a new one is created on the next index-0
	 * call.
	 */
	protected void hideUploadProgress() {
		if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
			uploadProgressDialog.hide();
		}
	}

	@Override
	public void onHeaderImageButtonClicked(int requestCode) {
		// Any header button asks for confirmation under request 1015; submitting happens only when
		// onActivityResult sees the confirm result.
		PopupLauncher.showAlertWithContent(this, AlertPopupActivity.AlertType.TwoBtn, 1015, null, R.string.alert_save_as_draft, null, R.string.alert_save_review, null, R.string.alert_confirm, null, R.string.alert_cancel);
	}

	@Override
	public void onBackPressed() {
		// Back goes through finish(), so leaving this way still returns the content and photos
		// with RESULT_OK.
		finish();
	}

	@Override
	protected void reload() {
	}

	/**
	 * Handles each upload response. A "200" status advances uploadIndex. Once uploadIndex reaches
	 * the photo count, the progress closes and the saved alert (request 1000) is shown; otherwise
	 * the next photo is posted with the returned review pending id. Other statuses and unparsable
	 * responses end the upload as a failure.
	 */
	@Override
	public void onError(String param) {
		PoiResponse poiResponse = ReviewManager.parseSubmitResult(param);
		Log.d(TAG, "onPostExecuteCallback");
		// A reply that cannot be parsed or is not "200" goes to onSuccess2, which ends the upload
		// and handles or reports the failure.
		if (poiResponse == null || !poiResponse.status.equals("200")) {
			onSuccess2(param);
			return;
		}
		if (poiResponse != null) {
			if (poiResponse.status.equals("200")) {
				uploadIndex++;
				Log.d(TAG, "onPostExecuteCallback:" + uploadIndex);
				// A null photo list also counts as done after the first successful reply.
				if (draft.photos == null || uploadIndex >= draft.photos.size()) {
					Log.d(TAG, "onPostExecuteCallback:finish");
					hideUploadProgress();
					uploading = false;

					PopupLauncher.showAlertWithContent(ReviewContentActivity.this, AlertPopupActivity.AlertType.OneBtn, 1000, null, R.string.alert_successfully_saved, null, R.string.alert_successfully_save_review, null, R.string.alert_ok, null, 0);
				} else {
					Log.d(TAG, "onPostExecuteCallback:upload again");
					String recommendationOutput = "";
					if (draft.score.equals("1")) {
						recommendationOutput = "1";
					} else if (draft.score.equals("2")) {
						recommendationOutput = "0";
					} else if (draft.score.equals("3")) {
						recommendationOutput = "-1";
					}

					Photo temp = null;
					if (draft.photos != null && draft.photos.size() > uploadIndex) {
						temp = draft.photos.get(uploadIndex);
					}
					// Same score string as submitReview; the two must be built identically for
					// every request of one upload.
					String submitScoreString = recommendationOutput + String.format(",%s,%s,%s,%s,%s", draft.taste, draft.diningMethodCode.equals("3") ? "" : draft.environment, draft.service, draft.hygiene, draft.valueForMoney);
					int uploadNumber = uploadIndex + 1;
					showUploadProgress(uploadIndex, draft.photos.size());
					ReviewManager.buildSubmitReviewRequest(this, draft.poiId, draft.title, draft.diningMethodCode, StringUtils.nullToEmpty(draft.diningMethodTime), draft.content, draft.photos.size(), temp, submitScoreString, draft.recommended,
							draft.date, draft.spendingCost, draft.spendingCode, draft.diningOfferCode, draft.diningOfferName, draft.celebratingCode, true, poiResponse.poiName, uploadNumber, false, this);
				}
			}
		}
	}

	@Override
	public void onSuccess2(Object data) {
		hideUploadProgress();
		uploading = false;
		boolean handleResponse = false;
		if (data instanceof String) {
			String s = (String) data;
			handleResponse = SettingsStore.handleResponse(s);
		}
		if (!handleResponse) {
			PopupLauncher.showAlertDialog(this, AlertPopupActivity.AlertType.OneBtn, 1021, null, R.string.alert_submit_fail, null, R.string.alert_ok, null, 0);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (initialExtras != null && draft != null) {
			Intent data = buildResultIntent();
			// The text read back is finalContent, filled by collectPhotos inside
			// buildResultIntent; the second collectPhotos call finds ids already matching
			// positions and changes nothing.
			String tempString = data.getStringExtra("content");

			draft.content = tempString;
			draft.photos = collectPhotos();
			outState.putParcelable("review", draft);
			LogUtils.logDebug("ReviewContentActivity Bundle onSaveInstanceState >>>> review.reviewBody " + draft.content);
			LogUtils.logDebug("ReviewContentActivity Bundle onSaveInstanceState >>>> review.photoArray " + draft.photos);
			super.onSaveInstanceState(outState);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		LogUtils.logDebug("ReviewContentActivity Bundle onSaveInstanceState >>>> onRestoreInstanceState");
		// Set before the superclass restores views, so the toggle change that restore can cause is
		// the one swallowed by the image toggle listener.
		restoringState = true;
		super.onRestoreInstanceState(savedInstanceState);

		if (savedInstanceState != null) {
			draft = savedInstanceState.getParcelable("review");
			LogUtils.logDebug("ReviewContentActivity Bundle onSaveInstanceState >>>> review " + draft);
			if (draft != null) {
				LogUtils.logDebug("ReviewContentActivity Bundle onSaveInstanceState >>>> review review.reviewBody " + draft.content);
				LogUtils.logDebug("ReviewContentActivity Bundle onSaveInstanceState >>>> review review.photoArray " + draft.photos);
				List<Photo> temp = draft.photos;
				if (temp != null) {
					LogUtils.logDebug("ReviewContentActivity Bundle onSaveInstanceState >>>> review temp size " + temp.size());
					photoList = temp;
					refreshPhotoViews();
				}

				// Reloads the text after photoList is replaced, so tags resolve against the
				// restored photos.
				String content = draft.content;
				if (contentEditText != null) {
					setContentWithEmoji(content);
				}
			}
		}
	}

	/**
	 * Removes currentPhoto from photoList, resets the remaining ids to positions 1..n, then shifts
	 * every tag above the removed photo's id down by one. size is taken before removal so the loop
	 * also covers the highest old tag. With three photos and the second removed, [IMG:3] becomes
	 * [IMG:2]. Does nothing when no photo is selected.
	 */
	private String removePhotoReference(String content) {
		if (currentPhoto != null) {
			int size = photoList.size();
			if (photoList != null) {
				photoList.remove(currentPhoto);
			}

			for (int i = 0; i < photoList.size(); i++) {
				Photo temp = photoList.get(i);
				if (temp != null) {
					temp.id = i + 1;
				}
			}

			for (int i = currentPhoto.id; i <= size; i++) {
				content = content.replace("[IMG:" + (i + 1) + "]", "[IMG:" + i + "]");
			}
		}
		return content;
	}

	/**
	 * Returns the first photo whose localPath + "/" + tag equals the given string, or null for a
	 * null path or no match.
	 */
	private Photo findPhotoByPath(String path) {
		Photo tempPhoto = null;
		if (path == null) {
			return tempPhoto;
		}

		if (photoList != null) {
			for (Photo photo : photoList) {
				if (photo != null) {
					String sample = photo.localPath + "/" + photo.tag;
					if (path.equals(sample)) {
						tempPhoto = photo;
						break;
					}
				}
			}

		}
		return tempPhoto;
	}

	/**
	 * Copies every listed field into the existing object in place, so references held by photoList
	 * and the draft see the edits.
	 */
	private void copyPhotoFields(Photo photo, Photo tempPhoto) {
		if (photo != null && tempPhoto != null) {
			photo.id = tempPhoto.id;
			photo.visible = tempPhoto.visible;
			photo.type = tempPhoto.type;
			photo.rating = tempPhoto.rating;
			photo.comment = tempPhoto.comment;
			photo.caption = tempPhoto.caption;
			photo.localPath = tempPhoto.localPath;
			photo.remoteUrl = tempPhoto.remoteUrl;
			photo.tag = tempPhoto.tag;
			photo.thumbUrl = tempPhoto.thumbUrl;
			photo.flagged = tempPhoto.flagged;
			photo.sourceMode = tempPhoto.sourceMode;
		}
	}
}
