/*
 * Holds the paging values as the strings that were parsed. Nothing here converts them, so a caller
 * doing arithmetic must parse them and handle the "" default.
 */
package unnamed;

/**
 * Paging of a list reply, as the server sends it on the list object: total items, page size,
 * items on this page and the page number; currentPage is the page number again and totalPage the
 * number of pages. Missing values are "".
 */
public class CouponListResult {
	public String total = "";
	public String limit = "";
	public String count = "";
	public String page = "";
	public String currentPage = "";
	public String totalPage = "";
}
