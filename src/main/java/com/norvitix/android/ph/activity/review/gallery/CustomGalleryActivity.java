/*
 * Lets the user pick up to twelve images from the device's external image store, starting from the
 * photos the caller already picked. onCreate builds the grid adapter over galleryItems and copies
 * the incoming Photo list into selectedImages. The first window-focus change then runs loadImages,
 * which fills galleryItems from a MediaStore query and marks the images already picked. A header
 * button press sets confirmed and calls finish, which rebuilds selectedImages from the adapter's
 * selected items and returns them. When confirmed is not set, finish adds no result.
 */
package com.norvitix.android.ph.activity.review.gallery;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.gt.snssharinglibrary.util.StringUtil;
import com.norvitix.android.ph.R;
import com.norvitix.android.ph.activity.AndroidProjectFrameworkActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataManager;
import unnamed.GalleryAdapter;
import unnamed.GalleryImage;
import unnamed.LogUtils;
import unnamed.Photo;

public class CustomGalleryActivity extends AndroidProjectFrameworkActivity {
	
    /**
     * Stays open while the activity lives and is closed in onDestroy.
     */
    private Cursor imageCursor;
    private GalleryAdapter  galleryAdapter;
    private List<Photo> selectedImages = new ArrayList<Photo>();
    private List<GalleryImage> galleryItems = new ArrayList<GalleryImage>();
    /**
     * Makes loadImages run only on the first focus change, not each time focus returns after a
     * dialog or a resume.
     */
    private boolean imagesLoaded = false;
    /**
     * This limit goes to the adapter and into the header text. loadImages lowers the adapter's
     * copy once for each image that was already picked.
     */
    private final int maxSelection = 12;
    private GridView gridView=null;
    /**
     * Only the header button sets this. finish returns the selection only when it is true, so
     * pressing back discards any changes.
     */
    private boolean confirmed=false;

    private void logDebug(String message) {
		LogUtils.logDebug("CustomGalleryActivity >>> " + message);
	}
    
    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_main);
		
		gridView= (GridView) findViewById(R.id.gallery_main_grid);
		TextView loginText = (TextView) findViewById(R.id.gallery_main_text);
        String add_more_photos_text=getResources().getString(R.string.upload_photo_multi_selection_limit);
        logDebug("robin: user grade = " + getUserGrade());
		// The limit text is a format string that takes the maximum selection count.
		loginText.setText(String.format(add_more_photos_text, maxSelection));
        		
        galleryAdapter  =new GalleryAdapter(this, galleryItems, maxSelection, handler);
        gridView.setAdapter(galleryAdapter);
        
        Bundle extras = this.getIntent().getExtras();
		if(extras!=null){
			// The key matches the one finish writes, so a caller can relaunch this screen with a
			// previous result.
			ArrayList<Photo> tmpList=extras.getParcelableArrayList("reviewiamgelist");
			if(tmpList!=null){
				selectedImages.addAll(tmpList);
			}
		}
	}
	
	private int getUserGrade(){
		// Reads the stored grade as a string. A null or empty value gives -1; anything else is
		// parsed with Integer.valueOf.
		String gradeStr = DataManager.getAccountSetting("NorviTixUserGrade", DataManager.LoginSource.ORIGINAL);
		logDebug("robin: user grade");
		if ( (gradeStr == null) || gradeStr.equals("") ) {
			return -1;
		}
		return Integer.valueOf(gradeStr);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
		if (!imagesLoaded) {
	        loadImages();
	    }
	}
	
	@Override
	protected void onDestroy(){
		if (imageCursor != null) {
			imageCursor.close();
		}
		super.onDestroy();
	}
	
	private void loadImages() {
		// Paths are collected before the query so that each row can be checked against the
		// caller's picks.
		List<String> selectedImagePaths = getSelectedPaths(selectedImages);
		imagesLoaded = true;

		String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA, BaseColumns._ID, MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.MediaColumns.SIZE};
	    // Sorted by descending id, so the newest rows come first. The cursor is kept in a field
	    // rather than closed here.
	    imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null
	    		, "_id DESC");
	    
	    int imageIDColumn = 0;
	    int count = 0;
	    int orientationColumn = 0;
	    int dataURLColumn = 0;
	    int sizeColumn=0;
	    // If the query returns null, count stays 0 and the list is simply cleared.
	    if(imageCursor != null){
	    	imageIDColumn = imageCursor.getColumnIndex(BaseColumns._ID);
	    	count = imageCursor.getCount();
	    }
	    
	    galleryItems.clear();
	    for( int i = 0; i < count; ++i ){
	    	imageCursor.moveToPosition(i);
	    	
	    	int id = imageCursor.getInt(imageIDColumn);
	    	dataURLColumn = imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
	    	orientationColumn = imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
	    	sizeColumn = imageCursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
	    	// Rows whose size is null or "0" are skipped and never shown.
	    	String size = imageCursor.getString(sizeColumn);
	    	// skip empty files
	    	if (size==null||size.equals("0")) {
				continue;
			}
	    	String path = imageCursor.getString(dataURLColumn);
	    	int o = imageCursor.getInt(orientationColumn);

	    	Photo photoItem = null;
	    	// For a path that was already picked, the search runs from the end, so the last
	    	// matching Photo is reused. The adapter's maximum then drops by one per match; for
	    	// example, 3 earlier picks turn 12 into 9.
	    	boolean isSelected = selectedImagePaths.contains(path);	    	
	    	if (isSelected) {
	    		for (int j = selectedImages.size() - 1; j >= 0; j--) {
	    			if (path.equals(selectedImages.get(j).localPath)) {
	    				photoItem = selectedImages.get(j);
	    				break;
	    			}
	    		}
	    		galleryAdapter.setMaxSelection(galleryAdapter.getMaxSelection()-1);
			}
	    	// A picked image carries its reused Photo. Other images carry null, and saveSelection
	    	// creates a Photo for them.
	    	galleryItems.add(new GalleryImage(isSelected, !isSelected, path, id, o, photoItem));
        }
	    
	    if (galleryAdapter != null) {
	    	galleryAdapter.notifyDataSetChanged();
		}
	    imagesLoaded = true;
	}
	
	private List<String> getSelectedPaths(List<Photo> photoItems) {
		
		List<String> paths = new ArrayList<String>();
		if ( selectedImages != null ) {
			for (Photo photoItem : photoItems) {
				if (!StringUtil.isStringEmpty(photoItem.localPath)) {
					paths.add(photoItem.localPath);
				}
			}
		}
		
		return paths;
	}
	
	@Override
	public void finish() {
		
		// With no result set, the caller gets the default cancelled result.
		if ( confirmed ) {
			saveSelection();
			Intent intent = new Intent();
			intent.putParcelableArrayListExtra("reviewiamgelist", (ArrayList<Photo>) selectedImages);
			this.setResult(Activity.RESULT_OK, intent );
		}
		super.finish();
		afterFinish();
		
	}
	
	private void saveSelection() {
		// The list is rebuilt from the adapter's selected items alone, so an earlier pick that was
		// deselected is dropped. A new pick gets a Photo holding its path, with its orientation
		// stored in sourceMode.
		selectedImages.clear();
		for (GalleryImage containImage : galleryAdapter.getSelectedItems()) {
			Photo photoItem = containImage.getPhotoItem();
			if (photoItem==null) {
				photoItem=new Photo();
				photoItem.localPath=containImage.getPath();
				photoItem.sourceMode=containImage.getOrientation();
			}
			selectedImages.add(photoItem);
		}
		
	}

	@Override
	protected void reload() {

		
	}

	@Override
	public void onHeaderImageButtonClicked(int itemAction) {
		// Every header button action confirms the selection, because itemAction is not checked.
		confirmed = true;
		finish();
	}

}
