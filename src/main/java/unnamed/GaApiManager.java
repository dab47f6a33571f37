/*
 * Provides page-name constants, a check for index pages, and a parser that turns an &-separated
 * key=value string into a SearchConditionObject. One instance is created eagerly and handed out by
 * getInstance.
 */
package unnamed;

public class GaApiManager {

	public static final String KEY_FROM_PAGE = "key_from_page";
	public static final String KEY_PAGE_NUM = "key_page_num";

	public static final String PAGE_INDEX = "Index";
	public static final String PAGE_MAIN = "Main";
	public static final String PAGE_NEARBY = "value_neardy_page";
	public static final String PAGE_SEARCH_SELECTION = "value_search_selection_page";

	public static final String PAGE_RESERVATION = "value_reservation_page";
	public static final String PAGE_MY_COUPON = "value_my_coupon_page";
	public static final String PAGE_LATEST_REVIEW = "value_latest_review_page";
	public static final String PAGE_WRITE_REVIEW = "value_write_review_page";
	
	private static GaApiManager INSTANCE = new GaApiManager();
	private GaApiManager() {
		
	}
	
	private void logMessage(String message) {
		LogUtils.logDebug("GAApiManager >>> " + message);
	}

	public static GaApiManager getInstance() {
		return INSTANCE;
	}
	
	/**
	 * True for exactly "Main" or "Index"; null or any other value gives false.
	 */
	public boolean isIndexPage(String page) {
		if (PAGE_MAIN.equals(page) || PAGE_INDEX.equals(page)) {
			return true;
		} else {
			return false;
		}
	}


	
	/**
	 * Each key gets its own pass over the pieces, and the first piece containing "key=" wins. The
	 * value is taken from position key.length, which is correct only when the piece begins with
	 * the key. Example: "&district_id=3&keyword=noodle" splits into "", "district_id=3" and
	 * "keyword=noodle", giving district "3" and keyword "noodle". Absent keys leave their fields
	 * untouched, and an empty query returns a fresh, unfilled object.
	 */
	public SearchConditionObject parseSearchParams(String query) {

		SearchConditionObject searchParams = new SearchConditionObject();
		if (!StringUtils.isEmpty(query)) {
			String[] params = query.split("&");

			for (String param : params) {
				if (param.contains("amenity_id=")) {
					searchParams.setAmountId(param.substring("amenity_id=".length()));
					break;
				}
			}
			for (String param : params) {
				if (param.contains("cuisine_id=")) {
					searchParams.setCuisineId(param.substring("cuisine_id=".length()));
					break;
				}
			}
			for (String param : params) {
				if (param.contains("dish_id=")) {
					searchParams.setDishId(param.substring("dish_id=".length()));
					break;
				}
			}
			for (String param : params) {
				if (param.contains("district_id=")) {
					searchParams.setDistrictId(param.substring("district_id=".length()));
					break;
				}
			}
			for (String param : params) {
				if (param.contains("keyword=")) {
					searchParams.setKeywords(param.substring("keyword=".length()));
					break;
				}
			}
			for (String param : params) {
				if (param.contains("landmark_id=")) {
					searchParams.setLandmarkId(param.substring("landmark_id=".length()));
					break;
				}
			}
			for (String param : params) {
				if (param.contains("price_range_id=")) {
					searchParams.setPrice(param.substring("price_range_id=".length()));
					break;
				}
			}
			for (String param : params) {
				if (param.contains("search_type=")) {
					searchParams.setSchoolType(param.substring("search_type=".length()));
					break;
				}
			}
			for (String param : params) {
				if (param.contains("is_online_booking=")) {
					searchParams.setTimeMode(param.substring("is_online_booking=".length()));
					break;
				}
			}
			// is_tm_poi fills the time mode only when is_online_booking was absent or empty:
			// "&is_online_booking=&is_tm_poi=1" ends with time mode "1".
			if (StringUtils.isEmpty(searchParams.getTimeMode())) {
				for (String param : params) {
					if (param.contains("is_tm_poi=")) {
						searchParams.setTimeMode(param.substring("is_tm_poi=".length()));
						break;
					}
				}
			}

		}

		this.logMessage(searchParams.toString());
		
		return searchParams;
	}
	

	
}
