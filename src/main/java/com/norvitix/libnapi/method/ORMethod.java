/*
 * Maps integer constants to the API method names sent as the request's "method" parameter; callers
 * index the method array with a constant, as ORRequest does with AUTH_API_GETTOKEN.
 */
package com.norvitix.libnapi.method;

public class ORMethod {

	/**
	 * Each constant is a position in method, so 0 selects "or.auth.api.gettoken"; reordering the
	 * array changes what every constant selects.
	 */
	public static final int AUTH_API_GETTOKEN = 0;

	public static final int AUTH_USER_GETTOKEN = 1;
	
	public static final String[] method = {
		"or.auth.api.gettoken",
		"or.auth.user.gettoken",
		"or.auth.user.forgetpassword",
		"or.user.bookmark.poi.getlist",
		"or.user.bookmark.poi.add",
		"or.poi.getlist",
		"or.poi.getlistbylocation",
		"or.poi.getdetail",
		"or.poi.getreview",
		"or.poi.getphoto",
		"or.coupon.getlist",
		"or.coupon.getdetail",
		"or.chart.toprestaurants",
		"or.chart.jumprestaurants",
		"or.other.contactus",
		"or.ad.featured.getlist",
		"or.photo.dosubmit",
		"or.code.getall",
		"or.buffet.getlist",
		"or.hotpot.getlist",
		"or.hotnews.getlist",
		"or.user.bookmark.category.getlist",
		"or.user.bookmark.poi.checkexist",
		"or.user.bookmark.poi.delete",
		"or.hotnews.getdetail",
		"or.hotpot.getdetail",
		"or.buffet.getdetail",
		"or.buffet.getphoto",
		"or.ad.indexitem.getlist",
		"or.user.bookmark.poi.addhavebeentogo",
		"or.user.bookmark.poi.addiswantgo",
	};
}
