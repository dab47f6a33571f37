/*
 * Shows one photo thumbnail in the overview grid, with a looping spinner until its bitmap arrives.
 * setPhotoDetail sizes the cell to a third of the screen width and starts a delayed load through
 * loadImage. That posts startLoadTask, which builds an ImageLoadTask only when the cell sits near
 * the screen; the task's callback hands the bitmap to setImageBitmap, which applies it on the UI
 * thread. Visibility changes pause or restart an unfinished download, refresh frees or reloads the
 * bitmap by position, and clicks are passed to the delegate grid.
 */
package com.norvitix.android.ph.activity.overview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.item.OverviewGridImageView;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import unnamed.BitmapLoadCallback;
import unnamed.ImageLoadTask;
import unnamed.ImageUtil;
import unnamed.PhotoItem;
import unnamed.ScreenUtils;
import unnamed.StringUtils;

public class OverviewPhotoCell extends RelativeLayout {
	private static final String TAG = "OverviewPhotoCell";

	protected OverviewGridImageView photoImage;
	protected ImageView progressView;
	PhotoItem photoDetail;

	/**
	 * Holds the running download and is null once a bitmap callback has arrived or before any task
	 * was built. pauseLoading cancels it but leaves it set, and that is the signal resumeLoading
	 * looks for.
	 */
	ImageLoadTask loadTask = null;
	String imageUrl = null;
	private Bitmap bitmap;
	/**
	 * Set only when a non-null bitmap is applied; once true, pause and resume do nothing.
	 */
	boolean imageLoaded = false;

	protected AnimationDrawable progressDrawable;
	private OverviewPhotoGridView delegate;
	private Executor executor;
	public int photoHeight = 0;
	/**
	 * occupiedHeight is the cell height plus its top and bottom margins; the grid adds it to a
	 * column's running height to choose where the next cell goes.
	 */
	public int occupiedHeight = 0;
	/**
	 * Lowest on-screen top edge, in pixels, at which a cell still counts as near the screen; set
	 * to 1.3 times the screen height.
	 */
	private int loadThreshold;
	private int lastPosition = -1;

	public OverviewPhotoCell(Context context) {
		super(context);
		initView();
	}

	public OverviewPhotoCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public OverviewPhotoCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	protected void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.overview_photo_cell, this);
		photoImage = (OverviewGridImageView) findViewById(R.id.overview_photo_cell_img);
		progressView = (ImageView) findViewById(R.id.overview_photo_cell_progress);

		// The spinner only animates if the layout gives it an AnimationDrawable; otherwise
		// progressDrawable stays null and every start or stop call is skipped.
		if (progressView.getDrawable() instanceof AnimationDrawable) {
			progressDrawable = (AnimationDrawable) progressView.getDrawable();
			progressDrawable.setOneShot(false);
			progressDrawable.start();
		}
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(TAG, "OnClickListener.OnClickListener");

				if (delegate != null) {
					delegate.onPhotoClicked(photoDetail);
				}
			}
		});
	}

	/**
	 * Called for visibility changes of this cell or any ancestor, so hiding the grid also pauses
	 * its downloads; becoming visible restarts only downloads that were paused.
	 */
	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		Log.d(TAG, "onVisibilityChanged:" + visibility);
		if (visibility == View.VISIBLE) {
			resumeLoading();
		} else {
			pauseLoading();
		}
	}

	/**
	 * Acts only while a download is started or paused and the image has not arrived. The old task
	 * is cancelled and a new one is scheduled with the 300 ms delay.
	 */
	public void resumeLoading() {
		if (!imageLoaded && loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
			if (photoDetail != null && !imageLoaded) {
				loadImage(photoDetail.smallUrl, true);
			}
			// The spinner is shown and restarted here because pauseLoading hid it and stopped its
			// animation.
			if (progressView != null) {
				if (progressDrawable != null) {
					progressDrawable.start();
				}
				progressView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Cancels an unfinished download and hides the spinner. The cancelled task is kept, so
	 * resumeLoading starts it again. A cell whose image has already loaded is left untouched.
	 */
	public void pauseLoading() {
		if (!imageLoaded && loadTask != null) {
			loadTask.cancel(true);
			if (progressView != null) {
				progressView.setVisibility(View.GONE);
				if (progressDrawable != null) {
					progressDrawable.stop();
				}
			}
		}
	}

	public void setPhotoDetail(PhotoItem photo, int position, int screenHeight) {
		photoDetail = photo;

		// Example: a 1920 px screen gives a threshold of 2496 px, so cells whose top lies up to
		// 576 px below the screen bottom still load.
		this.loadThreshold = Math.round(screenHeight * 1.3f);

		if (photoDetail != null && !imageLoaded) {

			loadImage(photoDetail.smallUrl, true);
		}
		// Sizing needs both dimensions; otherwise the layout params and occupiedHeight stay as
		// they were, which is 0 for a new cell.
		if (photoDetail.smallHeight > 0 && photoDetail.smallWidth > 0) {
			int margin = (int) (getContext().getResources().getDimension(R.dimen.dip_5));
			int w = ScreenUtils.getScreenWidth(getContext()) / 3;
			// Keeps the photo's aspect ratio at a third of the screen width: a 1080 px wide screen
			// gives w = 360, and a 600 x 800 photo gets h = 800 * 360 / 600 = 480.
			int h = photoDetail.smallHeight * w / photoDetail.smallWidth;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
			params.setMargins(0, margin / 2, 0, margin / 2);
			photoHeight = photoDetail.smallWidth;
			// Halving the margin uses integer division, so an odd margin such as 5 px adds 2 + 2 =
			// 4 px, matching the margins actually set above.
			occupiedHeight = h + margin / 2 + margin / 2;
			setLayoutParams(params);
		}
		String photoUrl = null;
		String originalPhotoUrl = null;
		if (photoImage != null) {
			if (photoDetail != null) {
				photoUrl = photoDetail.id;
				originalPhotoUrl = photoDetail.reviewId;
			}
			// Passes the photo's id and reviewId, or null for both when no photo is set.
			photoImage.setPosition(position, screenHeight, photoUrl, originalPhotoUrl);
		}

	}

	public void loadImage(final String url, boolean delay) {
		imageUrl = url;
		Log.d(TAG, "loadImageFromUrl:" + url);

		// When the url is empty, nothing is cancelled or started.
		if (!StringUtils.isEmpty(imageUrl)) {
			if (loadTask != null) {
				// Cancelling here does not clear loadTask; the field is replaced only if
				// startLoadTask finds the cell near the screen.
				loadTask.cancel(true);
			}

			if (delay) {
				// The nearness check runs when the posted runnable fires on the UI thread 300 ms
				// later, so it uses the cell's position at that moment.
				postDelayed(new Runnable() {
					@Override
					public void run() {
						startLoadTask();
					}
				}, 300);
			} else {
				startLoadTask();
			}
		}
	}

	private void startLoadTask() {
		// Cells outside the band get no task; a later refresh can start one once the cell has
		// moved closer.
		if (isNearScreen()) {
			// The callback holds the cell only weakly, so a pending download does not keep a
			// discarded cell alive.
			final WeakReference<OverviewPhotoCell> cellRef = new WeakReference<OverviewPhotoCell>(this);
			// Downloads go to the url's storage path with an overview/ subfolder appended.
			loadTask = new ImageLoadTask(getContext(), imageUrl, ImageUtil.getStoragePath(imageUrl, getContext())
					+ "overview/", new BitmapLoadCallback() {

				@Override
				public void onBitmapLoaded(Bitmap bitmap, int status, String url) {
					if (cellRef != null && cellRef.get() != null) {
						cellRef.get().setImageBitmap(bitmap);
					}
					// Clears loadTask so pause and resume treat the download as finished, even
					// when the bitmap was null.
					loadTask = null;
				}
			}, 0, true);
			// With an executor on API 11 or later, downloads run on the grid's shared pool;
			// otherwise execute is used. The instanceof branches route AsyncTask instances through
			// the New Relic instrumentation wrappers.
			if (executor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				if (loadTask instanceof AsyncTask)
					AsyncTaskInstrumentation.executeOnExecutor((AsyncTask) loadTask, executor, imageUrl);
				else
					loadTask.executeOnExecutor(executor, imageUrl);
			} else {
				if (loadTask instanceof AsyncTask)
					AsyncTaskInstrumentation.execute((AsyncTask) loadTask, imageUrl);
				else
					loadTask.execute(imageUrl);
			}
		}
	}

	public void setImageBitmap(final Bitmap bitmap) {
		Log.d(TAG, "setImageBitmap:" + (bitmap != null));
		// Posting moves the view updates onto the UI thread, whichever thread the callback came
		// from.
		post(new Runnable() {
			@Override
			public void run() {
				// A null bitmap still hides the spinner, but imageLoaded stays false and loadTask
				// is cleared, so only a later refresh or loadImage tries again.
				if (bitmap != null) {
					OverviewPhotoCell.this.bitmap = bitmap;
					imageLoaded = true;
					photoImage.setImageBitmap(bitmap);
				}
				loadTask = null;
				if (progressView != null) {
					progressView.setVisibility(View.GONE);
					if (progressDrawable != null) {
						progressDrawable.stop();
					}
				}
			}
		});

	}

	public void setDelegate(OverviewPhotoGridView delegate) {
		this.delegate = delegate;
	}

	public void setExecutor(Executor executor) {
		this.executor = executor;
	}

	public void refresh() {
		// Cells far from the screen give up their bitmap; near ones reload at once, without the
		// 300 ms delay.
		if (!isNearScreen()) {
			recycleBitmap();
		} else {
			loadImage(imageUrl, false);
		}
	}

	private boolean isNearScreen() {
		int[] location = new int[2];
		getLocationOnScreen(location);
		// Example with a 1000 px screen and a 200 px cell: the threshold is 1300, so a top edge
		// from -199 to 1300 counts as near, and -200 or 1301 does not.
		return location[1] > (0 - getHeight()) && location[1] <= loadThreshold;
	}

	private void recycleBitmap() {
		// The image view is cleared before the bitmap is recycled so it never draws a recycled
		// bitmap; the recycling itself runs on a separate thread.
		if (bitmap != null && photoImage != null) {
			photoImage.setImageBitmap(null);
			final Bitmap old = bitmap;
			bitmap = null;
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!old.isRecycled()) {
						old.recycle();
					}
				}
			}).start();
		}
	}

}
