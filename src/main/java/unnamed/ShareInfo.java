/*
 * Plain holder for the version-check values, filled through setters; the only logic is
 * getDisplayUrl, which picks the message language by type.
 */
package unnamed;

/**
 * The version check of the token reply (VersionCheck): title is LatestAppVer, count is
 * IsAppVerCompat (0 means the app must be updated), icon and priority are PromptIntervalDays as
 * text and as a number, detail and url are the message in language 1 and 2, subtitle is the
 * download link. type is the language the message is shown in.
 */
public class ShareInfo {
	/**
	 * May be changed after construction through setType, which changes what getDisplayUrl returns.
	 */
	private String type;
	private String title = "";
	private int count;
	private String icon = "";
	private long priority;
	private String detail = "";
	private String url = "";
	private String subtitle = "";

	public ShareInfo(String type) {
		this.type = type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/** The message in the language set by type. */
	public String getDisplayUrl() {
		// Only an exact match with SettingsStore.LANG_CODE_EN gives url; any other type, null
		// included, gives detail.
		return SettingsStore.LANG_CODE_EN.equals(type) ? url : detail;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public long getPriority() {
		return priority;
	}

	public void setPriority(long priority) {
		this.priority = priority;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	/**
	 * Has no getter; it is read only through getDisplayUrl.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
}
