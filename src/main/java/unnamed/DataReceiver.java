package unnamed;

/**
 * Receives one AdvertorialInfo that the implementer shows or stores.
 */
public interface DataReceiver {
	/**
	 * 设置数据
	 */
	public void setData(AdvertorialInfo viewInfo);
}
