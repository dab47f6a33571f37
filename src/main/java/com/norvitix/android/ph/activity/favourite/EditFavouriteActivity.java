/*
 * Lets the user pick up to three favourites by dragging menu rows onto a favourites area, and
 * remove them by dragging favourites back out. buildList fills the list of menu rows on a posted
 * runnable and then loads the saved favourites, which hides each favourited row. A touch-down on a
 * row's drag image or on a favourite cell starts a drag that records draggedItem, draggingFromList
 * and a floating dragView in rootLayout. Move events reposition that view, and the up event goes
 * to handleDrop, which updates favouriteList, saves it through IndexManager and refreshes the
 * cells before the drag state is cleared. Leaving the screen sends an analytics event.
 */
package com.norvitix.android.ph.activity.favourite;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;
import com.norvitix.android.ph.ui.menu.DropDownFavCell;
import com.norvitix.android.ph.ui.menu.DropDownListCell;
import com.norvitix.android.ph.ui.menu.MovingItemCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.GaManager;
import unnamed.BitmapLoadCallback;
import unnamed.ScreenUtils;
import unnamed.ImageLoadTask;
import unnamed.ImageUtil;
import unnamed.IndexManager;
import unnamed.LogUtils;
import unnamed.MapUtils;
import unnamed.MenuItem;
import unnamed.PreferenceParser;

public class EditFavouriteActivity extends AndroidProjectFrameworkActivity {
	private static final String logTag = "EditFavouriteActivity";

	private RelativeLayout rootLayout;
	private LinearLayout noFavGrid;
	private LinearLayout favItemGrid;
	private LinearLayout listGrid;
	/**
	 * Three favourite slots, matching the cap of three that handleDrop enforces; refreshFavViews
	 * fills them in list order.
	 */
	private DropDownFavCell[] favCells = new DropDownFavCell[3];
	private List<MenuItem> favouriteList;
	private LinearLayout favGrid;

	/**
	 * Set at each drag start from the touched view, true for a list row and false for a favourite
	 * cell; handleDrop uses it to choose between adding and removing.
	 */
	private boolean draggingFromList = false;
	/**
	 * Drag state: draggedItem is the MenuItem being moved and dragView its floating copy in
	 * rootLayout; both are set by startDrag and cleared by clearDrag when the gesture ends.
	 */
	private MenuItem draggedItem = null;
	private MovingItemCell dragView = null;

	private int itemSize = 0;
	/**
	 * Status bar height in pixels, subtracted in moveDragView because raw touch coordinates are
	 * relative to the screen rather than to rootLayout.
	 */
	private int topOffset = 0;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.favourite_edit_page);

		this.rootLayout = (RelativeLayout) this
				.findViewById(R.id.edit_fav_root);
		this.noFavGrid = (LinearLayout) findViewById(R.id.edit_fav_no_fav_grid);
		this.favItemGrid = (LinearLayout) findViewById(R.id.edit_fav_fav_item_grid);
		this.listGrid = (LinearLayout) findViewById(R.id.edit_fav_list_grid);
		this.favGrid = (LinearLayout) this.findViewById(R.id.edit_fav_favgrid);

		this.topOffset = ScreenUtils.getStatusBarHeight(this);
		// Edge length of the square drag view: 85dp converted to pixels.
		this.itemSize = Math.round(MapUtils.dpToPx(this, 85));
		ScrollView scrollView = (ScrollView) this
				.findViewById(R.id.edit_fav_scrollview);
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// While a drag is active, a new touch-down on the scroll view is swallowed; every
				// other event goes through handleTouch.
				if ((event.getAction() == MotionEvent.ACTION_DOWN)
						&& (draggedItem != null)) {
					return true;
				}
				return handleTouch(event);
			}
		});
		this.favouriteList = new ArrayList<MenuItem>();

		View.OnTouchListener dropCellListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Only a touch-down starts a drag from a favourite cell, with fromList false;
					// later events of the same gesture go straight to handleTouch.
					return onCellTouch(v, event, false);
				} else {
					return handleTouch(event);
				}
			}
		};

		// buildList ends by loading the favourites, so without a list grid the favourites are
		// never loaded either.
		if (this.listGrid != null) {
			this.buildList();
		}

		this.favCells[0] = (DropDownFavCell) this
				.findViewById(R.id.edit_fav_favitem_1);
		this.favCells[1] = (DropDownFavCell) this
				.findViewById(R.id.edit_fav_favitem_2);
		this.favCells[2] = (DropDownFavCell) this
				.findViewById(R.id.edit_fav_favitem_3);

		for (DropDownFavCell favCell : this.favCells) {
			favCell.setOnTouchListener(dropCellListener);
		}
	}

	/**
	 * Returns true for up and cancel, and for move or down only while a drag view exists;
	 * returning false otherwise lets the touched view handle the event normally.
	 */
	private boolean handleTouch(MotionEvent event) {
		boolean returnVal = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			Log.d(logTag, "ACTION_UP");
			// The drop is handled before clearDrag because handleDrop still needs draggedItem.
			handleDrop(event);
			this.rootLayout.removeView(this.dragView);
			this.clearDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			this.clearDrag();
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_DOWN:
			if (dragView != null) {
				moveDragView(event);
				break;
			}
			// Nothing is being dragged: not handled
		default:
			returnVal = false;
			break;

		}
		return returnVal;
	}

	private void handleDrop(MotionEvent event) {
		Rect grid = new Rect();
		this.favGrid.getGlobalVisibleRect(grid);
		// The drop test compares the finger's raw screen position with the favourites section's
		// on-screen rectangle; a list row dropped outside it, or a favourite dropped inside it,
		// changes nothing.
		boolean overvewdFavGrid = grid.contains((int) event.getRawX(),
				(int) event.getRawY());
		// Dropped from the list onto the favourites section: add it as a
		// favourite, which hides its list row
		if (this.draggingFromList && overvewdFavGrid) {
			// A fourth favourite is refused: with three already stored the drop is ignored and the
			// row stays in the list.
			if ((this.favouriteList.size() < 3) && (this.draggedItem != null)) {
				this.favouriteList.add(this.draggedItem);
				IndexManager.updateFavourites(this, this.favouriteList);
				this.refreshFavViews();
			}
		}
		// Else if !draggingFromList && !droppedOnTheIcons then restore the list
		// row
		if (!this.draggingFromList && !overvewdFavGrid) {
			if (this.favouriteList.contains(this.draggedItem)) {
				// Rows are tagged with their MenuItem, so the row for the removed favourite can be
				// found and shown again before refreshFavViews rebuilds the cells.
				View sourceView = this.listGrid.findViewWithTag(this.draggedItem);
				if (sourceView != null) {
					sourceView.setVisibility(View.VISIBLE);
				}
				this.favouriteList.remove(this.draggedItem);
				IndexManager.updateFavourites(this, this.favouriteList);
				this.refreshFavViews();
			}
		}
	}

	private void clearDrag() {
		this.draggedItem = null;
		if (this.dragView != null) {
			this.rootLayout.removeView(this.dragView);
			this.dragView = null;
		}
	}

	/**
	 * Builds the floating square at itemSize, centred on the touch: at raw (300, 500) with
	 * itemSize 170 the margins are 215 and 415. The icon is fetched asynchronously and drawn into
	 * the cell when its bitmap arrives, so the view can appear empty at first.
	 */
	private MovingItemCell createDragView(MenuItem item, MotionEvent event) {
		float xPos = event.getRawX();
		float yPos = event.getRawY();
		final MovingItemCell movingCell = new MovingItemCell(this);
		LinearLayout.LayoutParams dragParams = new LinearLayout.LayoutParams(this.itemSize, this.itemSize);
		dragParams.leftMargin = Math.round(xPos - dragParams.width / 2.0f);
		dragParams.topMargin = Math.round(yPos - dragParams.height / 2.0f);
		movingCell.setLayoutParams(dragParams);

		ImageLoadTask iconTask = new ImageLoadTask(this, item.getIconUrl(),
				ImageUtil.getStoragePath(item.getIconUrl(), this),
				new BitmapLoadCallback() {
					@Override
					public void onBitmapLoaded(Bitmap bitmap, int width,
							String url) {
						movingCell.setImageBitmap(bitmap, itemSize,
								itemSize);
					}
				}, 0, true);
		String[] taskParams = {item.menuUrl};
		// An ImageLoadTask that is an AsyncTask is started through the AsyncTaskInstrumentation
		// wrapper; otherwise its own execute is called.
		if (!(iconTask instanceof AsyncTask)) {
			iconTask.execute(taskParams);
		} else {
			AsyncTaskInstrumentation.execute((AsyncTask) iconTask, taskParams);
		}
		return movingCell;
	}

	/**
	 * Keeps the drag view centred under the finger in rootLayout's coordinates: at raw (300, 500),
	 * with a 170-pixel view and a 50-pixel status bar, the margins become 215 and 365.
	 */
	private void moveDragView(MotionEvent event) {
		if (this.dragView != null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.dragView
					.getLayoutParams();
			float xPos = event.getRawX();
			float yPos = event.getRawY();

			params.leftMargin = Math
					.round(xPos - this.dragView.getWidth() / 2.0f);
			params.topMargin = Math
					.round(yPos - this.dragView.getHeight() / 2.0f - this.topOffset);
			this.dragView.setLayoutParams(params);
		}
	}

	/**
	 * Returns true for every touch-down, tagged or not, so the view keeps receiving the gesture;
	 * only a view tagged with a MenuItem actually starts a drag.
	 */
	private boolean onCellTouch(View v, MotionEvent event, boolean fromList) {
		int action = event.getAction();
		boolean handled = false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Object tag = v.getTag();
			if (tag instanceof MenuItem) {
				startDrag((MenuItem) tag, event);
				this.draggingFromList = fromList;
			}
			handled = true;
			break;
		default:
			break;
		}
		return handled;
	}

	@Override
	protected void reload() {
		this.defaultReload();
	}

	/**
	 * The analytics event is sent each time the screen finishes, whether or not anything was
	 * changed.
	 */
	@Override
	public void finish() {
		GaManager.getInstance().sendEvent(this, "User Related",
				"user.menu.edited", new HashMap<String, String>());

		super.finish();
	}

	/**
	 * Rebuilds favouriteList from the stored ids and skips ids that no longer resolve to a menu
	 * item, so fewer slots than stored ids may be filled.
	 */
	private void loadFavourites() {
		String[] favIds = IndexManager.getFavouriteIds();
		this.favouriteList.clear();
		for (String id : favIds) {
			MenuItem item = IndexManager.getMenuItemByIdentifier(id);
			if (item != null) {
				this.favouriteList.add(item);
			}
		}
		this.refreshFavViews();
	}

	/**
	 * With two favourites, cells 0 and 1 show them and cell 2 is reset and hidden; the list row of
	 * each shown favourite is hidden too when it is found.
	 */
	private void refreshFavViews() {
		if ((this.favouriteList == null) || (this.favouriteList.size() == 0)) {
			// No favourite items: show the no favourite view
			if (this.noFavGrid != null) {
				this.noFavGrid.setVisibility(View.VISIBLE);
			}
			if (this.favItemGrid != null) {
				this.favItemGrid.setVisibility(View.GONE);
			}
		} else {
			// Otherwise show the favourite items
			if (this.noFavGrid != null) {
				this.noFavGrid.setVisibility(View.GONE);
			}
			if (this.favItemGrid != null) {
				this.favItemGrid.setVisibility(View.VISIBLE);
			}
		}

		// For each fav view, updated for the new fav items
		for (int i = 0; i < this.favCells.length; i++) {
			if (this.favCells[i] != null) {
				if (i < this.favouriteList.size()) {
					MenuItem favouriteMenuItem = this.favouriteList.get(i);
					this.favCells[i].setFav(favouriteMenuItem);
					this.favCells[i].setVisibility(View.VISIBLE);
					if ((this.listGrid != null) && (favouriteMenuItem != null)) {
						View sourceView = this.listGrid
								.findViewWithTag(favouriteMenuItem);
						if (sourceView != null) {
							sourceView.setVisibility(View.GONE);
						}
					} else {
						Log.d(logTag, "objList not here");
					}
				} else {
					this.favCells[i].setFavDefault();
					this.favCells[i].setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 * Any drag view left from an earlier drag is removed before a new one replaces it, so only one
	 * floating view sits in rootLayout at a time.
	 */
	private void startDrag(MenuItem item, MotionEvent event) {
		this.draggedItem = item;
		if (this.dragView != null) {
			this.rootLayout.removeView(this.dragView);
		}
		this.dragView = this.createDragView(this.draggedItem, event);
		if ((this.rootLayout != null) && (this.dragView != null)) {
			this.rootLayout.addView(this.dragView);
			// Repositions the new view straight away with the status-bar correction, which the
			// margins set in createDragView leave out.
			this.moveDragView(event);
		}
	}

	private void buildList() {
		if (this.listGrid != null) {
			// Posted so the rows are built on the UI thread after onCreate returns; loadFavourites
			// runs at the end of the same runnable because it hides rows that must already exist.
			this.listGrid.post(new Runnable() {
				@Override
				public void run() {
					EditFavouriteActivity.this.listGrid.removeAllViews();
					List<MenuItem> list = IndexManager.getInstance()
							.getMenuItems();
					int menuSize = list.size();

					SparseIntArray posIndexArray = new SparseIntArray();
					int sectionIndex;

					// Group the items by section, each section ordered by position
					for (sectionIndex = 1; sectionIndex <= menuSize; sectionIndex++) {
						posIndexArray.clear();
						for (int i = 0; i < menuSize; i++) {
							LogUtils.logDebug("list.get(j) " + list.get(i));
							MenuItem item = list.get(i);
							if ((item != null) && !item.menuType.equals("0")) {
								String sectionMixed = item
										.getSection();
								try {
									int pos = Integer
											.parseInt(sectionMixed);
									if (pos == sectionIndex) {
										posIndexArray.put(
												Integer.parseInt(item.getPosition()), i);
									}
								} catch (NumberFormatException ex) {

								}
							}
						}
						// For example, items in section "1" at positions "3" and "1" plus one in
						// section "2" at position "1" come out as section 1 position 1, section 1
						// position 3, then section 2 position 1.
						if (posIndexArray.size() > 0) {

							List<Integer> keyForSort = new ArrayList<Integer>();
							for (int j = 0; j < posIndexArray.size(); j++) {
								keyForSort.add(posIndexArray.keyAt(j));
							}
							Collections.sort(keyForSort);

							for (int j = 0; j < keyForSort.size(); j++) {
								int index = posIndexArray.get(
										keyForSort.get(j), -1);
								if (index != -1) {
									final MenuItem item = list.get(index);
									if (PreferenceParser.parseIntOrDefault(
											item.getSection(), 0) > 0) {
										final DropDownListCell cell = new DropDownListCell(
												EditFavouriteActivity.this);
										cell.setDisableMenuItemPageChangeEvent(true);
										cell.initDragImage();
										cell.setMenuItem(item);
										// The MenuItem tag is what onCellTouch reads to start a
										// drag and what findViewWithTag matches when rows are
										// hidden or shown again.
										cell.setTag(item);
										cell.setOnTouchListener(new View.OnTouchListener() {
											@Override
											public boolean onTouch(View v,
													MotionEvent event) {
												// A cell without a drag image ignores all touches.
												if (cell.dragImage == null) {
													return false;
												}
												// Only a touch on the drag image starts a drag
												Rect overDragImage = new Rect();
												cell.dragImage
														.getHitRect(overDragImage);
												if ((event.getAction() == MotionEvent.ACTION_DOWN)
														&& overDragImage.contains(
														(int) event.getX(),
														(int) event.getY())) {
													return onCellTouch(v,
															event, true);
												}
												// Other touches on the row, including moves and the
												// final up of a drag, go to handleTouch.
												return handleTouch(event);
											}
										});
										View bottomBorder = new View(
												EditFavouriteActivity.this);
										// The last row of each section gets the thick divider,
										// marking the break before the next section.
										if (j < keyForSort.size() - 1) {
											bottomBorder
													.setBackgroundResource(R.drawable.divider_thin);
										} else {
											bottomBorder
													.setBackgroundResource(R.drawable.divider_thick);
										}
										cell.getContentLayout().addView(
												bottomBorder,
												new LinearLayout.LayoutParams(
														LinearLayout.LayoutParams.MATCH_PARENT,
														LinearLayout.LayoutParams.WRAP_CONTENT));

										EditFavouriteActivity.this.listGrid
												.addView(cell,
														new LinearLayout.LayoutParams(
																LinearLayout.LayoutParams.MATCH_PARENT,
																LinearLayout.LayoutParams.WRAP_CONTENT));

									}
								}
							}
						}
					}
					EditFavouriteActivity.this.loadFavourites();
				}
			});
		}
	}
}
