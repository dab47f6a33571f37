/*
 * Grid adapter that shows GalleryImage thumbnails, each with a toggle, a mask tinted when
 * selected, and a block view that receives clicks. getView binds a new or recycled ViewHolder.
 * When the bound media ID changes and ImageCacheManager has no bitmap for it, getView submits an
 * AlbumThumbnailRunnable to a static five-thread pool. The result returns through onImageReady,
 * which posts to the handler to cache the bitmap and set it on every holder showing that ID.
 * Selection lives both in each item's selected flag and in selectedItems; toggleItem changes the
 * two together and caps additions at maxSelection.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.norvitix.android.ph.R;
import com.norvitix.android.ph.item.RotationImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GalleryAdapter extends BaseAdapter implements BitmapCallback {

	private List<GalleryImage> items;
	/**
	 * Kept in step with each item's selected flag: toggleItem adds or removes alongside
	 * setSelected, and getView adds already-flagged items when they are drawn. getSelectedItems
	 * hands out this same list.
	 */
	private List<GalleryImage> selectedItems = new ArrayList<>();
	/**
	 * Every holder ever created is appended and none is removed; onImageReady scans all of them to
	 * find views showing a given image ID.
	 */
	private List<ViewHolder> holders = new ArrayList<>();
	private Context context;
	private int maxSelection = 0;
	private int selectedColor;
	private int unselectedColor;
	private static ExecutorService executor = null;
	private Handler handler;

	/**
	 * getView sets the block view's tag to the list position; toggleItem then checks that index
	 * for range and selectability.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getTag() != null && v.getTag() instanceof Integer){
					toggleItem((Integer)v.getTag());
			}
		}
	};

	public GalleryAdapter(Context context, List<GalleryImage> items, int maxSelection, Handler handler){
		super();
		this.context = context;
		this.items = items;
		this.maxSelection = maxSelection;
		this.handler = handler;
		// One pool is shared by all adapters. At most five thumbnail loads run at once; further
		// ones queue.
		if (executor == null) {
			executor = Executors.newFixedThreadPool(5);
		}
		selectedColor = context.getResources().getColor(R.color.black_75_percent);
		unselectedColor = context.getResources().getColor(R.color.transparent);
	}

	@Override
	public int getCount() {
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the GalleryImage.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Cell views for one grid slot, reused through the wrapper view's tag. position stores the
	 * bound item's media ID, not its list position, and onImageReady matches on it.
	 */
	class ViewHolder {
		View itemView;
		RotationImageView image;
		ToggleButton checkBox;
		View mask;
		View block;
		int rotation;
		int position;

		public ViewHolder(){
			 itemView = LayoutInflater.from(context).inflate(R.layout.gallery_item, null);
			if (itemView != null){
				int padding = (int) context.getResources().getDimension(R.dimen.dip_2);
				int screenWith = ScreenUtils.getScreenWidth(context);
				itemView.setPadding(padding, padding, padding, padding);
				// Square cell a quarter of the screen wide, less the padding on both sides; for
				// example, a 1080 px screen with 4 px padding gives 270 - 8 = 262 px.
				int size = screenWith / 4 - padding * 2;
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(size, size);
				itemView.setLayoutParams(params);

				this.image = (RotationImageView) itemView.findViewById(R.id.gallery_item_image);
				this.checkBox = (ToggleButton) itemView.findViewById(R.id.gallery_item_toggle);
				this.mask = itemView.findViewById(R.id.gallery_item_mask);
				this.block = itemView.findViewById(R.id.gallery_item_block);
				rotation = 0;
			}
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		View view = null;

		if (convertView == null){
			holder = new ViewHolder();
			// The inflated cell is wrapped in a new RelativeLayout, which carries the holder as
			// its tag for later reuse.
			view = new RelativeLayout(context);
			((ViewGroup)view).addView(holder.itemView);
			view.setTag(holder);
			holders.add(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		if (holder != null) {
			holder.rotation = items.get(position).getOrientation();
			holder.image.setScaleType(ImageView.ScaleType.MATRIX); //required for matrix transforms
			holder.block.setTag(position);
			holder.block.setOnClickListener(onClickListener);
			final GalleryImage item = items.get(position);
			final int imageId = items.get(position).getMediaId();
			holder.position = imageId;

			// Example: a view bound to ID 42 and bound again to 42 keeps its bitmap untouched;
			// rebinding it to 43 takes the bitmap from the cache or clears it and starts a load.
			boolean imageAlreadySet = holder.image.getTag() instanceof String && ((String)holder.image.getTag()).equals("" + imageId);
			holder.image.setTag("" + imageId); // tag is used to avoid opening image process unless view changes (#position does not tell us anything)
			if (!imageAlreadySet){
				Bitmap bitmap = ImageCacheManager.getInstance().getBitmap("" + imageId);
				if (bitmap == null){
					// Clears the old thumbnail so a recycled view does not show the previous image
					// while the load runs.
					holder.image.setImageBitmap(null);
					// The runnable gets the list position and this adapter as callback; its result
					// comes back through onImageReady.
					execute(new AlbumThumbnailRunnable(position, context.getContentResolver(), imageId, this));
				} else {
					holder.image.setImageBitmap(bitmap);
				}
			}

            // The rotation matrix needs the drawable's intrinsic size, so it is applied only when
            // a bitmap is already set; for loads still running, onImageReady applies it later.
            if (holder.image.getDrawable() != null){
				Matrix matrix = rotatedMatrix(holder.rotation, holder.image);
				holder.image.setImageMatrix(matrix);
            }

			boolean selected = items.get(position).isSelected();

			// Items flagged selected before they are drawn join selectedItems here; contains
			// prevents duplicates, and maxSelection is not checked.
			if (selected && item.isSelectable() && !selectedItems.contains(items.get(position))){
				selectedItems.add(items.get(position));
			}

			holder.checkBox.setChecked(selected);
			holder.mask.setBackgroundColor(selected ? selectedColor : unselectedColor );

			// Unselectable items show unchecked and ignore clicks, overriding the checked state
			// set above, while the mask colour still follows the flag.
			if (!item.isSelectable()) {
				holder.checkBox.setChecked(false);
				holder.block.setOnClickListener(null);
			}
		}

		return view;
	}

	/**
	 * Ignores out-of-range and unselectable indexes. Deselecting always succeeds, but selecting is
	 * refused once selectedItems holds maxSelection items, so with maxSelection 0 nothing can be
	 * selected. Each change calls notifyDataSetChanged to redraw the check and mask.
	 */
	private void toggleItem(int index){

		if (index >= items.size()){
			return;
		}

		if (!items.get(index).isSelectable()){
			return;
		}

		boolean isSelected = items.get(index).isSelected();

		if (isSelected){
			selectedItems.remove(items.get(index));
			items.get(index).setSelected(isSelected ? false : true);
			notifyDataSetChanged();
		} else {
			if (selectedItems.size() >= maxSelection) {
				return;
			}

			selectedItems.add(items.get(index));
			items.get(index).setSelected(isSelected ? false : true);
			notifyDataSetChanged();
		}
	}

	public List<GalleryImage> getSelectedItems(){
		return selectedItems;
	}

	public int getMaxSelection() {
		return maxSelection;
	}

	public void setMaxSelection(int maxSelection) {
		this.maxSelection = maxSelection;
	}

	private void execute(Runnable runnable){
		if (runnable != null){
			executor.execute(runnable);
		}
	}

	/**
	 * Called from pool threads. Synchronization on the adapter makes the posts happen one at a
	 * time, and the actual work runs on the handler's thread. Nothing happens when handler is
	 * null. A null bitmap is not cached but is still set, which clears the image.
	 */
	@Override
	public synchronized void onImageReady(final int index, final int imageId, final Bitmap bitmap) {

		if (holders != null && handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					for (ViewHolder holder : holders){
						if (holder != null && holder.position == imageId){
							if (bitmap != null) {
								// The cache key comes from items.get(index) when the task runs,
								// matching the String media ID keys that getView looks up.
								ImageCacheManager.getInstance().putBitmap("" + items.get(index).getMediaId(), bitmap);
							}
							holder.image.setImageBitmap(bitmap);
							holder.image.setImageMatrix(rotatedMatrix(holder.rotation, holder.image));
						}
					}
				}
			});
		}
	}

	/**
	 * Scales the drawable to fit centred in the view, keeping its aspect ratio, then rotates by
	 * degrees about the view centre. Example: a 400x300 bitmap in a 200x200 view scales by 0.5 to
	 * 200x150, offset 25 px down, then turns 90 degrees about (100,100). The image view must have
	 * a drawable.
	 */
	private Matrix rotatedMatrix(int degrees, RotationImageView imageView)
	{
		Matrix rotation = new Matrix();
		rotation.preRotate(degrees, imageView.getWidth() / 2, imageView.getHeight() / 2);
		Matrix scaleToFit = new Matrix();

		RectF drawableRect = new RectF( 0,
										0,
										imageView.getDrawable().getIntrinsicWidth(),
										imageView.getDrawable().getIntrinsicHeight() );

		RectF viewRect =     new RectF( 0,
										0,
										imageView.getWidth(),
										imageView.getHeight() );

		scaleToFit.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
		scaleToFit.postConcat(rotation);

		return scaleToFit;
	}
}
