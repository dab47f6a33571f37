package unnamed;

/**
 * Supplies the text fields of one list item: title, subtitle, address, phone and URL.
 */
public interface TextInfoProvider {
	/**
	 * 取得text for the list item title
	 */
	public String getTitle();

	/**
	 * 取得text for the list item subtitle
	 */
	public String getSubtitle();

	/**
	 * 取得 text for 地址
	 */
	public String getAddress();

	/**
	 * 取得text for 电话
	 */
	public String getPhone();

	/**
	 * 取得text for 链接
	 */
	public String getUrl();
}
