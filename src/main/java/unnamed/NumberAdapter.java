/*
 * Presents the whole numbers from min to max inclusive as adapter items, each shown as the text of
 * a TextView. getView inflates the caller's layout and getDropDownView the platform spinner
 * dropdown layout. Both go through createItemView, which reuses a supplied convertView and writes
 * in the number from getItem.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 號碼轉換器
 */
public class NumberAdapter extends BaseAdapter {

	/** Debug使用 */
	private static final String TAG = "NumberAdapter";
	/** 環境參數 */
	private Context context;
	/** 畫面轉換器 */
	private LayoutInflater inflater;
	/** 數字最小值 */
	private int min;
	/** 數字最大值 */
	private int max;
	/** 顯示布局參數 */
    private int resource;
	/**
	 * 構造方法
	 * 
	 * @param context 環境參數
	 * @param min 號碼最小值
	 * @param max 號碼最大值
	 * @param resource 試圖資源布局
	 */
	public NumberAdapter(Context context, int min, int max, int resource){
		//初始化
		this.context = context;
		this.min = min;
		this.max = max;
		this.resource = resource;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * 取得轉換數字數量多少
	 */
	@Override
	public int getCount() {
		// The range is inclusive: min 1 and max 12 give 12 items, and max below min gives 0
		// instead of a negative count.
		int count = max - min + 1;
		return count <= 0 ? 0:count;
	}
	/**
	 * 取得數字內容
	 */
	@Override
	public Object getItem(int position) {
		// Returns a boxed Integer; position 0 maps to min, so with min 5 position 2 gives 7.
		return position + min;
	}
	/** 
	 * 沒有實作
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}
	/**
	 * 設定顯示試圖
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent, resource);
	}
	/**
	 * 設定下拉試圖
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
	}
	/**
	 * 設定試圖
	 * 
	 * @param position 數字編號
	 * @param convertView null/試圖原件
	 * @param parent 管理試圖群體
	 * @param resource 資源參數
	 * @return 試圖原件
	 */
	private View createItemView(int position, View convertView, ViewGroup parent, int resource){
		final View view;
		if (convertView == null) {
			// Inflates only when there is no view to recycle; attachToRoot is false because the
			// list attaches the view itself.
			view = inflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}
		TextView text;
		// The layout's root view itself must be a TextView; for any other view the cast failure is
		// rethrown as IllegalStateException.
		try {
			text = (TextView) view;
		} catch (ClassCastException e) {
			Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"ArrayAdapter requires the resource ID to be a TextView", e);
		}
		// Concatenating with an empty string turns the number into its decimal text, for example 7
		// into "7".
		text.setText(""+((Integer)getItem(position)).intValue());
		return view;
	}
}
