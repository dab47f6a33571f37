/*
 * Mutable record for one gallery entry: a file path, a media ID, an orientation that
 * GalleryAdapter uses as rotation degrees, a linked Photo, and selected and selectable flags that
 * the adapter reads and toggles.
 */
package unnamed;

public class GalleryImage {
	private boolean selected = false;
	private boolean selectable = true;
	private String path;
	private int mediaId;
	private int orientation;
	private Photo photoItem;

	/**
	 * Parameter order differs from field order: selected, selectable, path, mediaId, orientation,
	 * photoItem.
	 */
	public GalleryImage(boolean selected, boolean selectable, String path, int mediaId, int orientation,
			Photo photoItem) {
		this.selected = selected;
		this.path = path;
		this.mediaId = mediaId;
		this.orientation = orientation;
		this.photoItem = photoItem;
		this.selectable = selectable;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Setting this directly does not touch GalleryAdapter's selectedItems; the adapter picks up
	 * flagged items only when it draws them.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getMediaId() {
		return mediaId;
	}

	public void setMediaId(int imageId) {
		this.mediaId = imageId;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public Photo getPhotoItem() {
		return photoItem;
	}

	public void setPhotoItem(Photo photoItem) {
		this.photoItem = photoItem;
	}

	@Override
	public String toString() {
		return "CustomGalleryImageObj [isSelected=" + selected + ", imgPath=" + path + ", mediaIamgeiId=" + mediaId
				+ ", orientation=" + orientation + ", photoItem=" + photoItem + "]";
	}

	/**
	 * When false, GalleryAdapter shows the item unchecked and ignores clicks on it.
	 */
	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
}
