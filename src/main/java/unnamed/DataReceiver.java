package unnamed;

/**
 * Receives one DataModel that the implementer shows or stores.
 */
public interface DataReceiver {
	/**
	 * 设置数据
	 */
	public void setData(DataModel viewInfo);
}
