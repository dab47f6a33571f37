/*
 * Stands in for the app's own HTTP API: the method= calls of the local API server (ApiServer),
 * answered with the JSON envelope the app's parsers read:
 * {"Root":{"System":[{"Status","Check","Checksum"}],"Data":[{...}]}}, errors as Data.Errors.Error.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import localserver.ApiServer.Coupon;
import localserver.ApiServer.Data;
import localserver.ApiServer.News;
import localserver.ApiServer.Notice;
import localserver.ApiServer.Photo;
import localserver.ApiServer.Poi;
import localserver.ApiServer.Req;
import localserver.ApiServer.Review;
import localserver.ApiServer.User;

class Methods {
	/** A limited coupon with this many or fewer left shows the count and sells as Status "20". */
	private static final String FEW_LEFT = "20";

	private final Data d;
	private final String url;
	private final Map<String, Poi> pois = new LinkedHashMap<>();
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, String[]> districts = new HashMap<>(), groups = new HashMap<>(), landmarks = new HashMap<>(),
			categories = new LinkedHashMap<>(), conditions = new HashMap<>();
	private final List<Review> reviews = new ArrayList<>();
	private final List<Photo> photos = new ArrayList<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	String minVer, latestVer;
	boolean maintenance;

	private final Set<String> revoked = new HashSet<>();
	private final Map<String, Map<String, String[]>> bookmarks = new HashMap<>();
	private final Map<String, Set<String>> couponMarks = new HashMap<>();
	private final Set<String> rateUps = new HashSet<>();
	private final Map<String, Integer> used = new HashMap<>();
	private final Map<String, String[]> orders = new LinkedHashMap<>();
	private final Map<String, String[]> items = new LinkedHashMap<>();
	private final Map<String, String> devices = new HashMap<>();
	private final List<String[]> messages = new ArrayList<>();
	private final long shuffleSeed = System.nanoTime();
	private int seq = 20000;

	Methods(Data data, String url) {
		d = data;
		this.url = url;
		minVer = d.minAppVer;
		latestVer = d.latestAppVer;
		d.restaurants.forEach(p -> pois.put(p.id, p));
		d.users.forEach(u -> users.put(u.id, u));
		d.groups.forEach(g -> groups.put(g[0], g));
		d.districts.forEach(x -> districts.put(x[0], x));
		d.landmarks.forEach(x -> landmarks.put(x[0], x));
		d.categories.forEach(x -> categories.put(x[0], x));
		d.conditions.forEach(x -> conditions.put(x[0], x));
		reviews.addAll(d.reviews);
		reviews.sort(Comparator.comparing((Review v) -> v.time).reversed());
		photos.addAll(d.photos);
		for (String[] b : d.bookmarks) {
			bookmarks.computeIfAbsent(b[0], k -> new LinkedHashMap<>()).put(b[1], new String[] {b[2], b[3]});
		}
	}

	String call(Req r) {
		String m = r.get("method");
		if (maintenance) {
			return m.equals("or.auth.api.gettoken") ? envelope(m, "200", null, o("Errors", a(a(error("20000", "The service is under maintenance.")))))
					: fail(m, "20000", "The service is under maintenance.");
		}
		if (m.equals("or.auth.api.gettoken")) {
			return apiToken(r);
		}
		String token = r.get("api_token");
		if (!token.isEmpty() && !token.equals("null") && verify(token, "AT") == null) {
			return fail(m, "40", "Invalid API token.");
		}
		switch (m) {
		case "or.server.getconfig": return config(r);
		case "or.ad.indexitem.getlist": return indexItems(r);
		case "or.code.getall": return codes(r);
		case "or.poi.getsearchtips": return searchTips(r);
		case "or.push.senddevicetoken": return deviceToken(r);
		case "or.poi.getlist": return poiList(r, false);
		case "or.poi.getlistbylocation": return poiList(r, true);
		case "or.poi.getdetail": return poiDetail(r);
		case "or.poi.getphoto": return photoList(r);
		case "or.poi.getreview": case "or.review.getlist": return reviewList(r, m);
		case "or.review.getdetail": return reviewDetail(r);
		case "or.review.doratingup": return rateUp(r, "Review");
		case "or.photo.doratingup": return rateUp(r, "Photo");
		case "or.chart.toprestaurants": case "or.chart.jumprestaurants": return chart(r, m);
		case "or.hotnews.getlist": return hotNews(r);
		case "or.hotnews.getdetail": return hotNewsDetail(r);
		case "or.buffet.getlist": return buffetList(r);
		case "or.buffet.getdetail": return buffetDetail(r);
		case "or.hotpot.getlist": return hotpotList(r);
		case "or.hotpot.getdetail": return hotpotDetail(r);
		case "or.code.buffet.category.getlist": return ok(m, o("Categories", o("Category", names(d.buffetCategories, "Id"))));
		case "or.code.buffet.pricetype.getlist": return ok(m, o("PriceType", names(d.buffetPeriods, "Id")));
		case "or.code.buffet.tag.getlist": return ok(m, o("Tags", o("Tag", names(d.buffetTags, "Value"))));
		case "or.code.buffet.minpricerange.getlist": case "or.code.buffet.maxpricerange.getlist":
		case "or.code.hotpot.minpricerange.getlist": case "or.code.hotpot.maxpricerange.getlist":
			return ok(m, o("PriceRanges", o("PriceRange", names(d.priceSteps, "PriceRangeId"))));
		case "or.code.hotpot.category.getlist": return ok(m, o("Categories", o("Category", names(d.hotpotCategories, "Id"))));
		case "or.code.hotpot.condition.getlist": return hotpotConditions(m);
		case "or.code.hotpot.food.getlist": return hotpotFoods(m);
		case "or.code.getwritereview": return ok(m, o("DayCategories", o("DayCategory", names(d.dayCategories, "Id")),
				"PriceTypes", o("PriceType", names(d.priceTypes, "Id")), "DiningMethods", o("DiningMethod", names(d.diningMethods, "Id")),
				"PhotoTypes", o("PhotoType", names(d.photoTypes, "Id")), "DiningOffers", o("DiningOffer", names(d.diningOffers, "Id"))));
		case "or.review.dosubmit": return submitReview(r);
		case "or.photo.dosubmit": return submitPhoto(r);
		case "or.auth.user.gettoken": return login(r);
		case "or.auth.user.droptoken": return logout(r);
		case "or.auth.user.register": return register(r);
		case "or.auth.user.forgetpassword": return forgetPassword(r);
		case "or.other.contactus": return contactUs(r);
		case "or.user.getinfo": return userInfo(r);
		case "or.user.prefs.setfacebookpublishshare": return facebookPrefs(r);
		case "or.auth.user.gettokenwithfacebook": return snsLogin(r, true);
		case "or.auth.user.gettokenwithgplus": return snsLogin(r, false);
		case "or.auth.user.registerwithfacebook": return snsRegister(r, true);
		case "or.auth.user.registerwithgplus": return snsRegister(r, false);
		case "or.auth.user.facebookmapaccount": return snsMap(r, true);
		case "or.auth.user.gplusmapaccount": return snsMap(r, false);
		case "or.auth.user.getssotransittoken": return ssoToken(r);
		case "or.user.bookmark.category.getlist": return bookmarkCategories(r);
		case "or.user.bookmark.poi.getlist": return bookmarkList(r);
		case "or.user.bookmark.poi.add": case "or.user.bookmark.poi.checkexist": case "or.user.bookmark.poi.delete": return bookmark(r, m);
		case "or.coupon.getlist": return couponList(r);
		case "or.coupon.getdetail": return couponDetail(r);
		case "or.coupon.precheck": return precheck(r);
		case "or.user.coupon.redeem": return redeem(r);
		case "or.user.bookmark.coupon.getlist": return couponBookmarks(r);
		case "or.user.bookmark.coupon.add": case "or.user.bookmark.coupon.delete": return couponBookmark(r, m);
		case "or.user.coupon.orderitem.getlist": return orderItems(r);
		case "or.user.coupon.paypal.gettoken": return paypalToken(r);
		case "or.user.coupon.paypal.confirm": return paypalConfirm(r);
		default: return fail(m, "41", "Unknown method: " + m);
		}
	}

	// ---- start and home ----

	private String apiToken(Req r) {
		String ver = r.get("app_ver");
		boolean compatible = compareVersions(ver, minVer) >= 0;
		String msg = !compatible ? "This version of FoodGuide is no longer supported. Please update to version " + latestVer + "."
				: compareVersions(ver, latestVer) < 0 ? "FoodGuide " + latestVer + " is available. Update now?" : "";
		return envelope("or.auth.api.gettoken", "200", null, o("ApiToken", sign("AT", ""), "ServerConfigChecksum", md5(regions().toString()),
				"HotMobPopUpMinIntervalInMin", "30", "VersionCheck", a(o("LatestAppVer", latestVer, "IsAppVerCompat", compatible ? "1" : "0",
				"PromptIntervalDays", d.promptDays, "MsgLang1", msg, "MsgLang2", msg, "Url", d.updateUrl))));
	}

	/** Numeric part by part; a missing or non-numeric version is lower than any real one. */
	static int compareVersions(String a, String b) {
		if (!a.matches("\\d+(\\.\\d+)*")) {
			return -1;
		}
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	private String config(Req r) {
		String location = r.get("location");
		JsonArray regions = location.isEmpty() || location.equals("ph") ? regions() : new JsonArray();
		return envelope("or.server.getconfig", "200", md5(regions.toString()), o("Configs", o("Config", o("ApiServerUrl", url,
				"WebServerUrl", url + "/", "ImgServerUrl", url + "/img/", "AboutUs", o("UrlLang1", url + "/web/about-us", "UrlLang2", url + "/web/about-us"),
				"Regions", o("Region", regions)))));
	}

	private JsonArray regions() {
		JsonArray list = new JsonArray();
		for (ApiServer.Region g : d.regions) {
			List<JsonObject> menu = new ArrayList<>(), icons = new ArrayList<>();
			for (String[] m : d.menu.get(g.id)) {
				menu.add(o("Code", pageType(m[0]), "MenuType", pageType(m[0]), "PositionLang1", m[3], "PositionLang2", m[3], "PromotionType", "0"));
			}
			for (String[] i : d.icons.get(g.id)) {
				icons.add(o("Code", "icon" + i[2], "IconType", pageType(i[0]), "PositionLang1", i[2], "PositionLang2", i[2], "PromotionType", "0"));
			}
			list.add(o("RegionId", g.id, "NameLang1", g.name, "NameLang2", "", "TitleLang1", g.title, "TitleLang2", g.title,
					"BannerGroup", "index", "BannerRegionId", g.id, "LandscapeBannerName", g.banner + "_landscape", "ProtraitBannerName", g.banner + "_portrait",
					"AwardLinkLang1", url + "/web/award-" + g.id, "AwardLinkLang2", url + "/web/award-" + g.id, "AwardStatus", g.award,
					"MenuItems", o("MenuItem", menu), "IndexIcons", o("IndexIcon", icons)));
		}
		return list;
	}

	private String pageType(String name) {
		return d.pageTypes.getOrDefault(name, "0");
	}

	/**
	 * Icons and menu of the region; the slides are built from its restaurants, news and coupons. A menu
	 * item's ItemIdentifier (and its Code in the config) is its page-type code, the ids the favourites
	 * keep (IndexManager's first ones, 3, 10 and 16, are Nearby, Coupons and Feeling Lucky).
	 */
	private String indexItems(Req r) {
		String region = region(r, "3");
		List<JsonObject> icons = new ArrayList<>(), menu = new ArrayList<>();
		for (String[] i : d.icons.getOrDefault(region, new ArrayList<>())) {
			icons.add(lang(o("Type", pageType(i[0]), "PositionLang1", i[2], "PositionLang2", i[2], "IconUrl", img("icon_" + i[0].toLowerCase()),
					"WebLinkUrl", ""), "Name", i[1]));
		}
		for (String[] m : d.menu.getOrDefault(region, new ArrayList<>())) {
			String icon = img("icon_menu_" + m[4]);
			menu.add(lang(o("Type", pageType(m[0]), "PositionLang1", m[3], "PositionLang2", m[3], "SectionLang1", m[2], "SectionLang2", m[2],
					"IconUrl", icon, "WebLinkUrl", m.length > 5 ? m[5] : "", "ItemIdentifier", pageType(m[0]), "LargeIconUrl", icon, "MediumIconUrl", icon,
					"SmallIconUrl", icon), "Name", m[1]));
		}
		JsonObject data = o("IconItems", o("Item", icons), "MenuItems", o("Item", menu));
		String checksum = md5(data.toString());
		List<JsonObject> top = new ArrayList<>(), news = new ArrayList<>(), deals = new ArrayList<>();
		List<Poi> ranked = ranking(region);
		for (int i = 0; i < Math.min(5, ranked.size()); i++) {
			Poi p = ranked.get(i);
			top.add(lang(lang(o("Position", i + 1, "Id", p.id, "Type", pageType("RestaurantDetail"), "Displacement", "", "WebLinkUrl", "",
					"DoorPhotos", o("DoorPhoto", o("DoorPhotoId", p.id, "UrlLarge", img("door_" + p.id))), "IsGuest", "0", "Phone", p.phone),
					"Name", p), "Address", p.addr));
		}
		for (News n : d.hotnews) {
			if (n.poi.isEmpty() || pois.get(n.poi).region.equals(region)) {
				news.add(lang(o("Position", news.size() + 1, "Id", n.id, "Type", pageType("HotNewsSR2"), "Displacement", "", "WebLinkUrl", "",
						"DoorPhotos", o("DoorPhoto", o("DoorPhotoId", n.id, "UrlLarge", img("news_" + n.id))), "IsGuest", "0", "Phone", ""), "Name", n.title));
			}
		}
		for (Coupon c : d.coupons) {
			if (active(c) && pois.get(c.pois.get(0)).region.equals(region)) {
				deals.add(lang(o("Position", deals.size() + 1, "Id", c.id, "Type", pageType("CouponDetail"), "Displacement", "", "WebLinkUrl", "",
						"DoorPhotos", o("DoorPhoto", o("DoorPhotoId", c.id, "UrlLarge", img("coupon_" + c.id))), "IsGuest", c.guest, "Phone", ""), "Name", c.title));
			}
		}
		data.add("SliderItems", o("Slide", a(slide("Top Restaurants", "2", top), slide("Hot News", "1", news), slide("Coupons", "3", deals))));
		return envelope("or.ad.indexitem.getlist", "200", checksum, data);
	}

	private JsonObject slide(String name, String type, List<JsonObject> items) {
		return lang(o("SlideType", type, "Template", type, "Items", a(o("Item", items))), "Name", name);
	}

	/**
	 * Unchanged checksum: Status 304 and no tables, so the app keeps the ones it has. As SearchManager
	 * reads them, Status "20" rows are the areas (area list, section heads) and the other rows carry
	 * their area's id in GroupDistrictId; each area comes before its districts.
	 */
	private String codes(Req r) {
		String region = region(r, "3");
		List<JsonObject> ds = new ArrayList<>(), ls = new ArrayList<>(), cs = new ArrayList<>(), ps = new ArrayList<>();
		for (String[] g : d.groups) {
			if (g[1].equals(region)) {
				ds.add(lang(o("Id", g[0], "GroupDistrictId", "0", "Status", "20"), "Name", g[2]));
				for (String[] x : d.districts) {
					if (x[1].equals(g[0])) {
						ds.add(lang(o("Id", x[0], "GroupDistrictId", x[1], "Status", "10"), "Name", x[2]));
					}
				}
			}
		}
		for (String[] x : d.landmarks) {
			if (groups.get(districts.get(x[1])[1])[1].equals(region)) {
				ls.add(lang(o("LandmarkId", x[0], "DistrictId", x[1], "Status", "10"), "Name", x[2]));
			}
		}
		// CategoryTypeId as SearchManager.getCategoriesType1..4 and the search screens use it: 1 cuisine (cuisine_id),
		// 2 dish (dish_id), 3 restaurant type (amenity_id), 4 feature (theme_id).
		for (String[] x : d.categories) {
			cs.add(lang(o("Id", x[0], "CategoryTypeId", x[1], "CategoryGroupId", x[2], "Status", "10"), "Name", x[3]));
		}
		for (String[] x : d.priceRanges) {
			ps.add(lang(o("PriceRangeId", x[0], "RangeStart", x[2], "RangeEnd", x[3]), "Name", x[1]));
		}
		JsonObject data = o("Districts", o("District", ds), "Landmarks", o("Landmark", ls), "Categories", o("Category", cs),
				"PriceRanges", o("PriceRange", ps));
		String checksum = md5(data.toString());
		if (checksum.equals(r.get("checksum"))) {
			return envelope("or.code.getall", "304", checksum, new JsonObject());
		}
		return envelope("or.code.getall", "200", checksum, data);
	}

	/** ResultType: 0 shop, 1 chain, 3 signature dish, 4 district, 5 landmark, 6-9 category types 1-4, 10 corporate. */
	private String searchTips(Req r) {
		String key = r.get("search_key").toLowerCase(Locale.ROOT), region = region(r, "");
		List<JsonObject> tips = new ArrayList<>();
		if (!key.isEmpty()) {
			if (r.get("search_type").equals("location")) {
				for (String[] x : d.districts) {
					if (has(x[2], key) && (region.isEmpty() || groups.get(x[1])[1].equals(region))) {
						tips.add(tip(x[0], 4, x[2], groups.get(x[1])[2]));
					}
				}
				for (String[] x : d.landmarks) {
					if (has(x[2], key) && (region.isEmpty() || groups.get(districts.get(x[1])[1])[1].equals(region))) {
						tips.add(tip(x[0], 5, x[2], districts.get(x[1])[2]));
					}
				}
			} else {
				Set<String> dishes = new LinkedHashSet<>();
				for (Poi p : pois.values()) {
					if (region.isEmpty() || p.region.equals(region)) {
						if (has(p.name, key)) {
							tips.add(tip(p.id, 0, p.name, districts.get(p.district)[2]));
						}
						photos.stream().filter(f -> f.poi.equals(p.id) && has(f.dish, key)).forEach(f -> dishes.add(f.dish));
					}
				}
				for (ApiServer.Chain c : d.chains) {
					if (has(c.name, key)) {
						tips.add(tip(c.id, 1, c.name, ""));
					}
				}
				dishes.forEach(n -> tips.add(tip(n, 3, n, "")));
				for (String[] c : d.categories) {
					if (has(c[3], key)) {
						tips.add(tip(c[0], 5 + Integer.parseInt(c[1]), c[3], ""));
					}
				}
				for (ApiServer.Chain c : d.corps) {
					if (has(c.name, key)) {
						tips.add(tip(c.id, 10, c.name, ""));
					}
				}
			}
		}
		return ok("or.poi.getsearchtips", o("Items", o("Item", tips.subList(0, Math.min(20, tips.size())))));
	}

	private JsonObject tip(String id, int type, String name, String district) {
		return lang(lang(o("Id", id, "ResultType", type), "Name", name), "DistrictName", district);
	}

	private String deviceToken(Req r) {
		String device = r.get("device_token");
		if (device.isEmpty()) {
			return fail("or.push.senddevicetoken", "42", "device_token is required.");
		}
		User u = user(r);
		devices.put(device, u == null ? "" : u.id);
		return ok("or.push.senddevicetoken", o("Succeed", "1"));
	}

	// ---- restaurants ----

	private String poiList(Req r, boolean byLocation) {
		String m = byLocation ? "or.poi.getlistbylocation" : "or.poi.getlist";
		boolean located = !r.get("maplat").isEmpty() && !r.get("maplng").isEmpty();
		double lat = located ? number(r.get("maplat")) : 0, lng = located ? number(r.get("maplng")) : 0;
		int radius = r.num("distance", 0);
		List<Poi> list = new ArrayList<>();
		for (Poi p : pois.values()) {
			if (matches(p, r) && (!byLocation || !located || radius <= 0 || distance(p, lat, lng) <= radius)) {
				list.add(p);
			}
		}
		String order = r.get("order_by");
		if (located && order.equals("displacementasc")) {
			list.sort(Comparator.comparingDouble(p -> distance(p, lat, lng)));
		} else if (!byLocation && !filtered(r)) {
			Collections.shuffle(list, new Random(shuffleSeed));
		} else {
			list.sort(Comparator.comparingInt(Methods::score).reversed());
		}
		Function<Poi, JsonElement> row = p -> poi(p, located ? distance(p, lat, lng) : -1);
		JsonObject data = o("Pois", paged(r, list, "Poi", row));
		if (r.num("page", 1) <= 1) {
			List<JsonObject> sponsors = new ArrayList<>(), chains = new ArrayList<>();
			for (Poi p : list) {
				if (p.sponsor) {
					sponsors.add(poi(p, located ? distance(p, lat, lng) : -1));
					sponsors.get(sponsors.size() - 1).addProperty("SponsorItemPosition", String.valueOf(sponsors.size() * 3));
				}
			}
			for (ApiServer.Chain c : d.chains) {
				List<Poi> branches = list.stream().filter(p -> p.chain.equals(c.id)).collect(java.util.stream.Collectors.toList());
				if (c.sponsor && !branches.isEmpty()) {
					Poi p = branches.get(0);
					JsonObject chain = lang(o("ChainId", c.id, "LogoPhotoURL", img("logo_" + c.id), "Price", p.avg, "RegionId", p.region,
							"SponsorItemPosition", String.valueOf(chains.size() * 3 + 2), "Categories", categoriesOf(p, "1")), "Name", c.name);
					pair(chain, "AllBranchesText", "All " + branches.size() + " branches");
					chains.add(pair(chain, "PriceDescription", priceText(p)));
				}
			}
			data.add("SponsorPois", o("Poi", sponsors));
			data.add("SponsorChains", o("Chain", chains));
		}
		ApiServer.Chain corp = find(d.corps, r.get("corp_account_id")), chain = find(d.chains, r.get("chain_id"));
		String[] landmark = landmarks.get(r.get("landmark_id"));
		if (corp != null) {
			data.add("CorpAccount", lang(lang(o("MobileCoverPhotoUrl", img("cover_" + corp.id)), "CompanyName", corp.name), "CompanyDescription", corp.desc));
		} else if (chain != null) {
			data.add("Chain", lang(lang(o("MobileCoverPhotoUrl", img("cover_" + chain.id)), "Name", chain.name), "Description", chain.desc));
		} else if (landmark != null && !landmark[3].isEmpty()) {
			data.add("Landmark", lang(lang(o("MobileCoverPhotoUrl", img("cover_landmark_" + landmark[0])), "Name", landmark[2]), "TopicBody", landmark[3]));
		}
		return ok(m, data);
	}

	/** True when the request narrows the list; an unfiltered plain list is the random list. */
	private static boolean filtered(Req r) {
		for (String k : new String[] {"district_id", "landmark_id", "cuisine_id", "dish_id", "amenity_id", "theme_id", "price_range_id",
				"is_online_booking", "has_coupon", "condition", "award", "keyword", "keyword_what", "keyword_where", "shop_id", "chain_id",
				"corp_account_id", "promotion_id", "search_type"}) {
			if (!r.get(k).isEmpty()) {
				return true;
			}
		}
		return !r.get("ret_info").equals("addr,default");
	}

	/** Every filter the list requests send; comma lists match any of their ids. */
	private boolean matches(Poi p, Req r) {
		String region = region(r, "");
		if (!region.isEmpty() && !p.region.equals(region)) {
			return false;
		}
		Set<String> district = ids(r.get("district_id"));
		if (!district.isEmpty() && !district.contains(p.district) && !district.contains(districts.get(p.district)[1])) {
			return false;
		}
		if (!in(r.get("landmark_id"), p.landmark) || !in(r.get("price_range_id"), p.price) || !in(r.get("shop_id"), p.id)
				|| !in(r.get("chain_id"), p.chain) || !in(r.get("corp_account_id"), p.corp)) {
			return false;
		}
		for (String k : new String[] {"cuisine_id", "dish_id", "amenity_id", "theme_id"}) {
			if (!in(r.get(k), p.cats)) {
				return false;
			}
		}
		if ((r.get("is_online_booking").equals("1") || r.get("promotion_id").equals("3")) && !p.booking) {
			return false;
		}
		if (!r.get("award").isEmpty() && p.award.equals("0")) {
			return false;
		}
		if (!conditionsMatch(p, r, p.conds)) {
			return false;
		}
		String keyword = r.get("keyword"), type = r.get("search_type");
		for (String prefix : new String[] {"csign", "cpopulartag"}) {
			if (keyword.isEmpty() && type.startsWith(prefix) && type.length() > prefix.length()) {
				keyword = type.substring(prefix.length());
				type = prefix;
			}
		}
		String searchable = text(p, type);
		return words(keyword, searchable::contains) && words(r.get("keyword_what"), w -> text(p, "what").contains(w))
				&& words(r.get("keyword_where"), w -> text(p, "where").contains(w));
	}

	private boolean conditionsMatch(Poi p, Req r, List<String> conds) {
		if (r.get("has_coupon").equals("1") && coupons(p).isEmpty()) {
			return false;
		}
		for (String value : r.all("condition")) {
			for (String c : ids(value)) {
				if (c.equals("havecoupons") ? coupons(p).isEmpty() : !conds.contains(c)) {
					return false;
				}
			}
		}
		return true;
	}

	/** The searchable text of a restaurant for a search_type, lower case. */
	private String text(Poi p, String type) {
		StringBuilder dishes = new StringBuilder();
		for (String c : p.cats) {
			if (categories.get(c)[1].equals("2")) {
				dishes.append(' ').append(categories.get(c)[3]);
			}
		}
		photos.stream().filter(f -> f.poi.equals(p.id)).forEach(f -> dishes.append(' ').append(f.dish));
		String where = p.addr + " " + districts.get(p.district)[2] + " " + groups.get(districts.get(p.district)[1])[2]
				+ (landmarks.containsKey(p.landmark) ? " " + landmarks.get(p.landmark)[2] : "");
		String cats = p.cats.stream().map(c -> categories.get(c)[3]).reduce("", (x, y) -> x + " " + y);
		ApiServer.Chain chain = find(d.chains, p.chain);
		String what = p.name + " " + cats + dishes + (chain != null ? " " + chain.name : "");
		switch (type) {
		case "cname": return p.name.toLowerCase(Locale.ROOT);
		case "caddr": return where.toLowerCase(Locale.ROOT);
		case "csign": case "cpopulartag": return dishes.toString().toLowerCase(Locale.ROOT);
		case "phone": return p.phone.replaceAll("[^0-9]", "");
		case "what": return what.toLowerCase(Locale.ROOT);
		case "where": return where.toLowerCase(Locale.ROOT);
		default: return (what + " " + where).toLowerCase(Locale.ROOT);
		}
	}

	private static boolean words(String phrase, Predicate<String> test) {
		for (String w : phrase.toLowerCase(Locale.ROOT).split("\\s+")) {
			if (!w.isEmpty() && !test.test(w)) {
				return false;
			}
		}
		return true;
	}

	static int score(Poi p) {
		return p.score[0] * 2 + p.score[1] - p.score[2] * 3;
	}

	/** Open restaurants of a region, best score first. */
	private List<Poi> ranking(String region) {
		List<Poi> list = new ArrayList<>();
		for (Poi p : pois.values()) {
			if (p.region.equals(region) && p.status.equals("0")) {
				list.add(p);
			}
		}
		list.sort(Comparator.comparingInt(Methods::score).reversed());
		return list;
	}

	/** A restaurant as the list parsers read it; distance below 0 leaves Displacement empty. */
	private JsonObject poi(Poi p, double distance) {
		JsonObject j = o("Id", p.id, "Status", p.status, "AwardStatus", p.award, "Districts", o("District", district(p.district)),
				"Price", p.avg, "Categories", categoriesOf(p, "12"), "DoorPhotos", door(p), "ScoreSmile", p.score[0], "ScoreOK", p.score[1],
				"ScoreCry", p.score[2], "TableMapPoiId", p.booking ? p.id : "0", "Displacement", distance < 0 ? "" : distanceText(distance),
				"IsVirtualPoi", "0", "MapZoom", "16", "MapLatitude", p.lat, "MapLongitude", p.lng, "MapMarkerGroupId", p.landmark,
				"Phone", p.phone);
		pair(j, "StatusText", p.status.equals("1") ? "Closed" : "");
		pair(j, "PriceDescription", priceText(p));
		lang(lang(j, "Name", p), "Address", p.addr);
		List<Coupon> coupons = coupons(p);
		if (!coupons.isEmpty()) {
			j.add("Coupons", o("Coupon", lang(new JsonObject(), "Name", coupons.get(0).title)));
		}
		if (p.booking) {
			j.add("TableMapPromotionPoi", lang(new JsonObject(), "Name", "Book a table online"));
			j.add("PromotionPois", o("PromotionPoi", a(promotion(p))));
		}
		Notice n = d.notices.stream().filter(x -> x.poi.equals(p.id)).findFirst().orElse(null);
		lang(j, "NoticeBoard", n == null ? "" : n.title);
		return j;
	}

	private JsonObject promotion(Poi p) {
		JsonObject j = lang(o("PromotionId", "3"), "Description", "Book a table online and get priority seating");
		pair(j, "PromotionUrl", url + "/web/book-" + p.id);
		return j;
	}

	private JsonObject door(Poi p) {
		return o("DoorPhoto", o("DoorPhotoId", p.id, "UrlSquare", img("door_" + p.id + "_square"), "UrlMedium", img("door_" + p.id + "_medium"),
				"UrlLarge", img("door_" + p.id)));
	}

	/** Categories of the given types ("12" = cuisines and dishes), with TypeId. */
	private JsonObject categoriesOf(Poi p, String types) {
		List<JsonObject> list = new ArrayList<>();
		for (String c : p.cats) {
			String[] x = categories.get(c);
			if (types.contains(x[1])) {
				list.add(lang(o("Id", x[0], "TypeId", x[1]), "Name", x[3]));
			}
		}
		return o("Category", list);
	}

	private JsonObject district(String id) {
		String[] x = districts.get(id);
		return lang(o("Id", x[0]), "Name", x[2]);
	}

	private String priceText(Poi p) {
		return d.priceRanges.stream().filter(x -> x[0].equals(p.price)).map(x -> x[1]).findFirst().orElse("");
	}

	private static String distanceText(double meters) {
		return meters < 1000 ? Math.round(meters) + "m" : String.format(Locale.ROOT, "%.1fkm", meters / 1000);
	}

	static double distance(Poi p, double lat, double lng) {
		double dLat = Math.toRadians(p.lat - lat), dLng = Math.toRadians(p.lng - lng);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.lat)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371000 * 2 * Math.asin(Math.sqrt(h));
	}

	private String poiDetail(Req r) {
		Poi p = pois.get(r.get("poi_id"));
		if (p == null) {
			return fail("or.poi.getdetail", "404", "Restaurant not found.");
		}
		JsonObject j = poi(p, -1);
		List<Review> published = published(v -> v.poi.equals(p.id));
		List<Photo> pics = photosOf(p.id, false);
		int total = p.score[0] + p.score[1] + p.score[2];
		double overall = published.stream().mapToDouble(v -> Arrays.stream(v.s).filter(x -> x > 0).average().orElse(0)).filter(x -> x > 0).average().orElse(0);
		pair(j, "PoiUrl", url + "/web/poi-" + p.id);
		lang(j, "Info", p.info);
		lang(j, "TableMapUrl", p.booking ? url + "/web/book-" + p.id : "");
		long marks = bookmarks.values().stream().filter(b -> b.containsKey(p.id)).count();
		add(j, "BookmarkCount", marks, "PostalCode", "", "ReviewCount", published.size(), "PhotoCount", pics.size(),
				"ScoreOverall", String.format(Locale.ROOT, "%.1f", overall), "NorviTixLikeOverall", total == 0 ? "0" : Math.round(100.0 * p.score[0] / total),
				"NoticeCountOf14Days", d.notices.stream().filter(n -> n.poi.equals(p.id)).count());
		if (!p.award.equals("0")) {
			add(j, "AwardVotingUrl1", url + "/web/vote-" + p.id, "AwardVotingUrl2", url + "/web/vote-" + p.id);
		}
		String direction = landmarks.containsKey(p.landmark) ? "Near " + landmarks.get(p.landmark)[2] : "";
		j.add("RestaurantDetail", lang(lang(lang(o("OtherPayments", "", "SeatCount", p.seats), "HourInfo", p.hours), "OtherHourInfo", ""), "Direction", direction));
		List<JsonObject> thumbs = new ArrayList<>();
		for (Photo f : pics.subList(0, Math.min(8, pics.size()))) {
			JsonObject t = o("Id", f.id, "ReviewId", f.review, "Caption", f.caption, "UrlSquare", photoUrl(f, "square"), "UrlThumbnail", photoUrl(f, "thumb"),
					"UrlLarge", photoUrl(f, ""), "SubmitTimeText1", f.time, "SubmitTimeText2", f.time, "Users", o("User", userJson(users.get(f.user))));
			thumbs.add(t);
		}
		j.add("Thumbnails", o("Photo", thumbs));
		List<JsonObject> payments = new ArrayList<>(), tags = new ArrayList<>(), popular = new ArrayList<>(), conds = new ArrayList<>();
		p.pay.forEach(x -> payments.add(lang(new JsonObject(), "Name", x)));
		j.add("Payments", o("Payment", payments));
		j.add("Categories", categoriesOf(p, "1234"));
		for (String c : p.cats) {
			if ("34".contains(categories.get(c)[1])) {
				tags.add(lang(o("Id", c), "Name", categories.get(c)[3]));
			}
		}
		j.add("Tags", o("Tag", tags));
		pics.stream().map(f -> f.dish).filter(x -> !x.isEmpty()).distinct().limit(5).forEach(x -> popular.add(o("TagName", x)));
		j.add("PopularTags", o("PopularTag", popular));
		for (String c : p.conds) {
			JsonObject x = lang(new JsonObject(), "Name", conditions.get(c)[1]);
			pair(x, "Description", conditions.get(c)[1]);
			conds.add(x);
		}
		j.add("Conditions", o("Condition", conds));
		List<JsonObject> notices = new ArrayList<>();
		for (Notice n : d.notices) {
			if (n.poi.equals(p.id)) {
				notices.add(o("NoticeId", n.id, "NoticeTitle", n.title, "NoticeBody", n.body, "NoticeLanguage", "1", "PublishTime", n.time,
						"NoticeCountOf14Days", "1", "Photos", o("Photo", a(o("UrlMedium", img("notice_" + n.id + "_medium"), "UrlLarge", img("notice_" + n.id))))));
			}
		}
		j.add("NoticeBoards", o("NoticeBoard", notices));
		List<JsonObject> coupons = new ArrayList<>(), listings = new ArrayList<>();
		for (Coupon c : coupons(p)) {
			coupons.add(lang(o("Id", c.id, "CouponType", c.type, "IsMobileAccepted", c.mobile, "UrlSmall", img("coupon_" + c.id + "_small"), "IsGuest", c.guest,
					"DoorPhotos", o("DoorPhoto", o("DoorPhotoId", c.id, "UrlSmall", img("coupon_" + c.id + "_small"), "UrlLarge", img("coupon_" + c.id)))), "Title", c.title));
		}
		j.add("Coupons", o("Coupon", coupons));
		if (p.buffet != null) {
			p.buffet.meals.forEach(x -> listings.add(o("ThemeTitle", x[1], "Description", x[3] + " (PHP " + x[2] + ")", "UrlThumbnail", img("buffet_" + p.id), "Type", "buffet")));
		}
		if (p.hotpot != null) {
			p.hotpot.plans.forEach(x -> listings.add(o("ThemeTitle", x[3], "Description", x[4] + " (PHP " + x[2] + ")", "UrlThumbnail", img("hotpot_" + p.id), "Type", "hotpot")));
		}
		j.add("Listings", o("Listing", listings));
		if (p.rms != null) {
			j.add("RMS", p.rms);
		}
		JsonObject data = o("Pois", o("Poi", j));
		Poi same = null;
		for (Poi q : pois.values()) {
			if (q != p && q.region.equals(p.region) && q.status.equals("0") && !Collections.disjoint(mainCuisines(q), mainCuisines(p))
					&& (same == null || distance(q, p.lat, p.lng) < distance(same, p.lat, p.lng))) {
				same = q;
			}
		}
		if (same != null) {
			JsonObject s = lang(o("Id", same.id, "Categories", categoriesOf(same, "1"), "Districts", o("District", district(same.district)), "DoorPhotos", door(same)),
					"Name", same);
			pair(s, "PriceDescription", priceText(same));
			data.add("SameCuisineListPois", o("Poi", s));
		}
		User u = user(r);
		if (u != null) {
			String[] b = bookmarks.getOrDefault(u.id, new HashMap<>()).get(p.id);
			data.add("User", o("BookmarkType", b == null ? "" : b[0], "Isbookmarked", b == null ? "0" : "1", "SSOUserId", "sso" + u.id, "UserId", u.id));
		}
		return ok("or.poi.getdetail", data);
	}

	private List<String> mainCuisines(Poi p) {
		List<String> list = new ArrayList<>();
		p.cats.stream().filter(c -> categories.get(c)[1].equals("1")).forEach(list::add);
		return list;
	}

	private String chart(Req r, String m) {
		List<Poi> ranked = ranking(region(r, "3"));
		List<Poi> list = new ArrayList<>(ranked);
		if (m.endsWith("jumprestaurants")) {
			list.removeIf(p -> p.rank.isEmpty() || Integer.parseInt(p.rank) <= ranked.indexOf(p) + 1);
			list.sort(Comparator.comparingInt(p -> ranked.indexOf(p) + 1 - Integer.parseInt(p.rank)));
		}
		List<JsonObject> rows = new ArrayList<>();
		for (Poi p : list.subList(0, Math.min(r.num("per_page", 30), list.size()))) {
			rows.add(lang(o("Id", p.id, "Ranking", ranked.indexOf(p) + 1, "LastRanking", p.rank, "Districts", o("District", district(p.district)),
					"DoorPhotos", door(p), "Phone", p.phone), "Name", p));
		}
		return ok(m, o("Pois", o("total", rows.size(), "limit", rows.size(), "count", rows.size(), "page", "1", "Poi", rows)));
	}

	private String hotNews(Req r) {
		String region = region(r, "");
		List<JsonObject> list = new ArrayList<>();
		for (News n : d.hotnews) {
			if (region.isEmpty() || n.poi.isEmpty() || pois.get(n.poi).region.equals(region)) {
				list.add(o("ItemId", n.id, "Title", n.title, "Body", n.body, "DoorPhoto", img("news_" + n.id), "IsTopHotNews", n.top, "IsRandomHotNews", n.random));
			}
		}
		return ok("or.hotnews.getlist", o("HotNews", o("HotNew", list)));
	}

	private String hotNewsDetail(Req r) {
		News n = d.hotnews.stream().filter(x -> x.id.equals(r.get("cms_id"))).findFirst().orElse(null);
		if (n == null) {
			return fail("or.hotnews.getdetail", "404", "Article not found.");
		}
		List<JsonObject> parts = new ArrayList<>();
		for (String[] s : n.sections) {
			boolean first = parts.isEmpty();
			parts.add(o("TemplateDataDoc", o("Template", o("Header", first ? n.title : s[0], "MainTitleB1", s[1], "MainBody", s[2], "MainBodyB1", first ? n.body : "",
					"LogoImage", img("news_logo_" + n.id), "RestaurantId", first ? n.poi : "", "CouponId", first ? n.coupon : "", "ChainId", first ? n.chain : ""))));
		}
		return ok("or.hotnews.getdetail", o("CMSContent", o("CMSSubContents", o("CMSSubContent", parts))));
	}

	// ---- buffets and hotpot ----

	private String buffetList(Req r) {
		int from = r.num("from_price", 0), to = r.num("to_price", Integer.MAX_VALUE);
		List<Poi> list = new ArrayList<>();
		for (Poi p : pois.values()) {
			if (p.buffet != null && listingMatches(p, r) && conditionsMatch(p, r, p.conds) && in(r.get("list_category"), p.buffet.cats) && in(r.get("tag"), p.buffet.tags)
					&& p.buffet.meals.stream().anyMatch(x -> in(r.get("price_type_id"), x[0]) && Integer.parseInt(x[2]) >= from && Integer.parseInt(x[2]) <= to)) {
				list.add(p);
			}
		}
		list.sort(Comparator.comparingInt(Methods::score).reversed());
		return ok("or.buffet.getlist", o("Listings", paged(r, list, "Listing", p -> {
			List<JsonObject> cats = new ArrayList<>(), subs = new ArrayList<>();
			p.buffet.cats.forEach(c -> cats.add(lang(o("Id", c), "Name", name(d.buffetCategories, c))));
			p.buffet.meals.forEach(x -> subs.add(o("DataDoc", o("SubListing", o("ThemeTitle", x[1], "MinPrice", x[2])),
					"SubListingCategory", lang(o("SubListingCategoryId", x[0]), "Name", name(d.buffetPeriods, x[0])))));
			return listing(p, p.buffet.premium, "ListingCategories", o("ListingCategory", cats), "SubListings", o("SubListing", subs));
		})));
	}

	private String hotpotList(Req r) {
		boolean unlimited = r.get("all_you_can_eat").equals("1");
		int from = r.num("from_price", 0), to = r.num("to_price", Integer.MAX_VALUE);
		List<Poi> list = new ArrayList<>();
		for (Poi p : pois.values()) {
			if (p.hotpot != null && listingMatches(p, r) && in(r.get("cuisine_id"), p.hotpot.cats) && in(r.get("list_category"), p.hotpot.foods)
					&& in(r.get("price_range_id"), p.price) && hotpotConditionsMatch(p, r)
					&& (!unlimited || p.hotpot.plans.stream().anyMatch(x -> Integer.parseInt(x[2]) >= from && Integer.parseInt(x[2]) <= to))) {
				list.add(p);
			}
		}
		list.sort(Comparator.comparingInt(Methods::score).reversed());
		return ok("or.hotpot.getlist", o("Listings", paged(r, list, "Listing", p -> {
			String[] plan = p.hotpot.plans.get(0);
			JsonObject j = listing(p, "0", "TopSubListing", o("DataDoc", o("SubListing", o("Description", plan[3] + " from PHP " + plan[2]))),
					"LiveTV", flag(p, "3"), "VipRoom", flag(p, "2"), "OnePersonOnePot", flag(p, "4"), "OutDoorSeats", flag(p, "5"));
			List<JsonObject> cats = new ArrayList<>();
			p.hotpot.cats.forEach(c -> cats.add(lang(o("Id", c), "Name", name(d.hotpotCategories, c))));
			JsonObject poi = j.getAsJsonObject("Poi");
			add(poi, "Price", p.avg, "Categories", o("Category", cats));
			pair(poi, "PriceDescription", priceText(p));
			return j;
		})));
	}

	private String flag(Poi p, String condition) {
		return p.hotpot.conds.contains(condition) ? "1" : "0";
	}

	/** Hotpot conditions come as query names (condition=a,b) or as their own parameter=1 flags. */
	private boolean hotpotConditionsMatch(Poi p, Req r) {
		List<String> names = new ArrayList<>(p.conds);
		for (String[] c : d.hotpotConditions) {
			if (p.hotpot.conds.contains(c[0]) && !c[2].isEmpty()) {
				names.add(c[2]);
			}
			if (!c[3].isEmpty() && r.get(c[3]).equals("1") && !p.hotpot.conds.contains(c[0])) {
				return false;
			}
		}
		return conditionsMatch(p, r, names);
	}

	/** Region, district, keyword, booking and award filters shared by both listings. */
	private boolean listingMatches(Poi p, Req r) {
		Req q = new Req();
		for (String k : new String[] {"region_id", "district_id", "keyword", "search_type", "is_online_booking", "award"}) {
			q.add(k, r.get(k));
		}
		return matches(p, q);
	}

	private JsonObject listing(Poi p, String premium, Object... more) {
		JsonObject poi = lang(o("AwardStatus", p.award, "Districts", o("District", district(p.district)),
				"DoorPhoto", o("DoorPhotoId", p.id, "UrlSquare", img("door_" + p.id + "_square"))), "Name", p);
		List<Coupon> coupons = coupons(p);
		if (!coupons.isEmpty()) {
			poi.add("Coupons", o("Coupon", lang(new JsonObject(), "Name", coupons.get(0).title)));
		}
		if (p.booking) {
			poi.add("TableMapPromotionPoi", lang(new JsonObject(), "Name", "Book a table online"));
		}
		JsonObject j = o("Id", p.id, "MapZoom", "16", "MapLatitude", p.lat, "MapLongitude", p.lng, "IsPremium", premium, "Phone", p.phone, "Poi", poi);
		return add(j, more);
	}

	private String buffetDetail(Req r) {
		Poi p = pois.get(r.get("poi_id"));
		if (p == null || p.buffet == null) {
			return fail("or.buffet.getdetail", "404", "Buffet not found.");
		}
		List<JsonObject> cats = new ArrayList<>(), details = new ArrayList<>();
		p.buffet.cats.forEach(c -> cats.add(lang(new JsonObject(), "Name", name(d.buffetCategories, c))));
		for (String[] x : p.buffet.meals) {
			details.add(o("ThemeTitle", x[1], "ThemeFood", x[3], "PriceDescritpion", "PHP " + x[2] + " per adult", "TimeCategory", name(d.buffetPeriods, x[0]),
					"TimeDescription", x[4], "FromDate", "", "ToDate", ""));
		}
		JsonObject poi = detailPoi(p);
		poi.add("Listings", o("Listing", cats));
		return ok("or.buffet.getdetail", o("IsPremium", p.buffet.premium, "PremiumPhotos", o("Photo", p.buffet.premium.equals("1")
				? a(o("UrlLarge", img("premium_" + p.id + "_1")), o("UrlLarge", img("premium_" + p.id + "_2"))) : new JsonArray()),
				"PremiumArticleTitle", p.name + " buffet", "PremiumArticleBody", p.buffet.article, "Poi", poi, "Coupons", listingCoupons(p),
				"BuffetDetails", details));
	}

	private String hotpotDetail(Req r) {
		Poi p = pois.get(r.get("poi_id"));
		if (p == null || p.hotpot == null) {
			return fail("or.hotpot.getdetail", "404", "Hotpot restaurant not found.");
		}
		List<JsonObject> cats = new ArrayList<>(), dishes = new ArrayList<>(), foods = new ArrayList<>(), plans = new ArrayList<>();
		p.hotpot.cats.forEach(c -> cats.add(lang(new JsonObject(), "Name", name(d.hotpotCategories, c))));
		p.hotpot.dishes.forEach(x -> dishes.add(lang(new JsonObject(), "Name", x)));
		p.hotpot.foods.forEach(c -> foods.add(lang(new JsonObject(), "Name", name(d.hotpotFoods, c))));
		for (String[] x : p.hotpot.plans) {
			plans.add(o("TimeCategory", name(d.buffetPeriods, x[0]), "TimeDescription", x[1], "PriceDescription", "PHP " + x[2] + " per person",
					"ThemeTitle", x[3], "ThemeFood", x[4], "Description", p.hotpot.desc));
		}
		JsonObject poi = detailPoi(p);
		List<JsonObject> conds = new ArrayList<>();
		d.hotpotConditions.stream().filter(c -> p.hotpot.conds.contains(c[0])).forEach(c -> conds.add(lang(new JsonObject(), "Name", c[1])));
		poi.add("Conditions", o("Condition", conds));
		return ok("or.hotpot.getdetail", o("IsPremium", "0", "PremiumPhotos", o("Photo", new JsonArray()), "PremiumArticleTitle", p.name,
				"PremiumArticleBody", p.hotpot.desc, "Poi", poi, "Coupons", listingCoupons(p), "HotpotDetails", o("Listings", o("Listing", cats),
				"RecommendedDishes", o("RecommendedDish", dishes), "ThemeFoods", o("ThemeFood", foods)), "UnlimitedPlanDetails", o("UnlimitedPlanDetail", plans)));
	}

	private JsonObject detailPoi(Poi p) {
		JsonObject poi = lang(lang(o("Id", p.id, "Phone", p.phone, "Districts", o("District", district(p.district)), "MapZoom", "16",
				"MapLatitude", p.lat, "MapLongitude", p.lng, "DoorPhotos", door(p)), "Name", p), "Address", p.addr);
		List<JsonObject> conds = new ArrayList<>();
		p.conds.forEach(c -> conds.add(lang(new JsonObject(), "Name", conditions.get(c)[1])));
		poi.add("Conditions", o("Condition", conds));
		return poi;
	}

	private JsonObject listingCoupons(Poi p) {
		List<JsonObject> list = new ArrayList<>();
		for (Coupon c : coupons(p)) {
			list.add(o("Id", c.id, "CouponType", c.type, "Title", lang(new JsonObject(), "Name", c.title), "value", c.desc, "HasMobile", c.mobile,
					"DoorPhotos", o("DoorPhoto", o("DoorPhotoId", c.id, "UrlSmall", img("coupon_" + c.id + "_small"))), "IsGuest", c.guest));
		}
		return o("Coupon", list);
	}

	private String hotpotConditions(String m) {
		List<JsonObject> list = new ArrayList<>();
		d.hotpotConditions.forEach(c -> list.add(lang(o("Id", c[0], "QueryName", c[2], "ParameterName", c[3]), "Name", c[1])));
		return ok(m, o("Conditions", o("Condition", list)));
	}

	private String hotpotFoods(String m) {
		List<JsonObject> list = new ArrayList<>();
		d.hotpotFoods.forEach(c -> list.add(lang(o("ListingCategoryId", c[0], "ListCategoryGroupId", c[1]), "Name", c[2])));
		return ok(m, o("ListCategoryItems", o("ListCategoryItem", list)));
	}

	// ---- reviews and photos ----

	private List<Review> published(Predicate<Review> test) {
		List<Review> list = new ArrayList<>();
		reviews.stream().filter(v -> !v.draft && test.test(v)).forEach(list::add);
		return list;
	}

	private String reviewList(Req r, String m) {
		List<Review> list;
		if (m.equals("or.poi.getreview")) {
			list = published(v -> v.poi.equals(r.get("poi_id")));
		} else {
			String region = region(r, ""), type = r.get("reviewtype"), smile = r.get("smile"), member = r.get("membertype");
			list = published(v -> (region.isEmpty() || pois.get(v.poi).region.equals(region)) && (!type.equals("recommend") || v.editor)
					&& (smile.isEmpty() || !v.noScore && v.smile == (smile.equals("smile") ? 1 : smile.equals("cry") ? -1 : 0))
					&& (!member.equals("experienced") || Integer.parseInt(users.get(v.user).grade) >= 3));
		}
		return ok(m, o("Reviews", paged(r, list, "Review", this::review)));
	}

	private String reviewDetail(Req r) {
		Review v = reviews.stream().filter(x -> x.id.equals(r.get("review_id")) && !x.draft).findFirst().orElse(null);
		if (v == null) {
			return fail("or.review.getdetail", "404", "Review not found.");
		}
		return ok("or.review.getdetail", o("Reviews", o("total", "1", "limit", "1", "count", "1", "page", "1", "Review", a(review(v)))));
	}

	private JsonObject review(Review v) {
		Poi p = pois.get(v.poi);
		List<JsonObject> pics = new ArrayList<>();
		for (Photo f : photos) {
			if (f.review.equals(v.id)) {
				pics.add(o("Id", f.id, "UrlLarge", photoUrl(f, ""), "Caption", f.caption, "DishName", f.dish, "Flag", f.flag,
						"Tag", "[IMG" + (f.pos.isEmpty() ? pics.size() + 1 : f.pos) + "]", "SubmitTime", f.time, "SubmitTimeLang2", f.time));
			}
		}
		JsonObject j = o("Id", v.id, "Title", v.title, "Body", v.body, "SubmitTime", v.time, "SubmitTimeLang2", v.time, "EditorChoice", v.editor ? "1" : "0",
				"IsTastingEvent", "0", "ScoreSmile", v.smile, "RatingUpCount", v.rate, "OtherInfo", "", "PoiId", p.id, "PoiName", p.name,
				"PoiDistrict", districts.get(p.district)[2], "Users", o("User", userJson(users.get(v.user))), "NoScore", v.noScore ? "1" : "0",
				"Score1", v.s[0], "Score2", v.s[1], "Score3", v.s[2], "Score4", v.s[3], "Score5", v.s[4], "DiningMethod", v.method,
				"WaitTime", v.wait, "MealDate", v.meal, "Price", v.price, "PriceDescription", v.price.isEmpty() ? "" : "PHP " + v.price,
				"Photos", o("Photo", pics), "Tags", o("Tag", v.tag));
		lang(j, "DayCategory", name(d.dayCategories, v.day));
		lang(j, "DiningMethod", name(d.diningMethods, v.method));
		lang(j, "DiningOffers", Arrays.stream(v.offers.split(",")).map(x -> name(d.diningOffers, x)).filter(x -> !x.isEmpty()).reduce((x, y) -> x + ", " + y).orElse(""));
		if (!v.priceType.isEmpty()) {
			j.add("PriceTypes", o("PriceType", lang(o("Id", v.priceType), "Name", name(d.priceTypes, v.priceType))));
		}
		return j;
	}

	private JsonObject userJson(User u) {
		long count = reviews.stream().filter(v -> !v.draft && v.user.equals(u.id)).count();
		return o("Id", u.id, "UserName", u.name, "UserNameLang2", u.name, "PhotoIcon", img("user_icon_" + u.id), "ReviewCount", count, "UserGrade", u.grade, "UserGradeId", u.grade);
	}

	/** Photos of a restaurant, newest first, or most rated first. */
	private List<Photo> photosOf(String poiId, boolean byRating) {
		List<Photo> list = new ArrayList<>();
		photos.stream().filter(f -> f.poi.equals(poiId) && (f.review.isEmpty() || reviews.stream().noneMatch(v -> v.id.equals(f.review) && v.draft))).forEach(list::add);
		list.sort(byRating ? Comparator.comparingInt((Photo f) -> f.rate).reversed() : Comparator.comparing((Photo f) -> f.time).reversed());
		return list;
	}

	private String photoUrl(Photo f, String size) {
		return uploads.containsKey(f.id) ? url + "/img/up/" + f.id : img("photo_" + f.id + (size.isEmpty() ? "" : "_" + size));
	}

	private String photoList(Req r) {
		List<Photo> list = photosOf(r.get("poi_id"), r.get("order_by").equals("ratingup"));
		return ok("or.poi.getphoto", o("Photos", paged(r, list, "Photo", f -> o("Id", f.id, "DishName", f.dish, "Caption", f.caption, "Flag", f.flag,
				"SubmitTimeText1", f.time, "SubmitTimeText2", f.time, "UrlThumbnail", photoUrl(f, "thumb"), "UrlSmall", photoUrl(f, "small"),
				"UrlSmallWidth", "320", "UrlSmallHeight", "240", "UrlLarge", photoUrl(f, ""), "ReviewId", f.review, "RatingUpCount", f.rate,
				"PoiId", f.poi, "Users", o("User", userJson(users.get(f.user)))))));
	}

	/** One rate-up per user and item; a second one answers IsRateUpBefore 1. */
	private String rateUp(Req r, String kind) {
		String m = kind.equals("Review") ? "or.review.doratingup" : "or.photo.doratingup", id = r.get(kind.toLowerCase(Locale.ROOT) + "_id");
		User u = user(r);
		Review v = reviews.stream().filter(x -> x.id.equals(id) && !x.draft).findFirst().orElse(null);
		Photo f = photos.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
		if (u == null || (kind.equals("Review") ? v == null : f == null)) {
			JsonObject e = u == null ? error("400", "Please log in first.") : error("404", kind + " not found.");
			return envelope(m, e.get("Id").getAsString(), null, o(kind, o("Id", id), "User", o("Id", u == null ? "" : u.id), "Errors", o("Error", e)), "Errors", o("Error", e));
		}
		boolean before = !rateUps.add(u.id + ":" + kind + ":" + id);
		if (!before) {
			if (v != null && kind.equals("Review")) {
				v.rate++;
			} else {
				f.rate++;
			}
		}
		return ok(m, o(kind, o("Id", id, "IsRateUpBefore", before ? "1" : "0", "RateUpSucceed", before ? "0" : "1",
				"RatingUpCount", kind.equals("Review") ? v.rate : f.rate), "User", o("Id", u.id)));
	}

	/**
	 * Drafts stay private; a published review counts in the restaurant's faces at once. One per restaurant and user per 24 hours.
	 * The app sends one request per photo, the later ones with the review_pending_id of the first answer: a published review
	 * it names gets the photo. score_smile is 1 smile, 0 OK, -1 cry; no_score=1 (or no score_smile) means none.
	 */
	private String submitReview(Req r) {
		String m = "or.review.dosubmit";
		User u = user(r);
		Poi p = pois.get(r.get("poi_id"));
		if (u == null) {
			return submitError(m, "400", "Please log in first.");
		}
		if (p == null) {
			return submitError(m, "404", "Restaurant not found.");
		}
		boolean draft = r.get("is_draft").equals("1");
		Review v = reviews.stream().filter(x -> x.id.equals(r.get("review_pending_id")) && x.user.equals(u.id)).findFirst().orElse(null);
		if (v != null && !v.draft) {
			if (!v.poi.equals(p.id)) {
				return submitError(m, "404", "Review not found.");
			}
			addPhotos(r, u, p, v.id);
			return ok(m, o("ReviewPendingId", v.id, "IsReviewApproved", "1"));
		}
		boolean noScore = r.get("no_score").equals("1") || r.get("score_smile").isEmpty();
		int smile = r.num("score_smile", 2);
		if (!noScore && Math.abs(smile) > 1) {
			return submitError(m, "42", "Please choose a smile, OK or cry face.");
		}
		if (!draft) {
			if (!r.get("tnc_agreement").equals("1")) {
				return submitError(m, "42", "Please accept the terms and conditions.");
			}
			if (r.get("title").isEmpty() || r.get("body").isEmpty()) {
				return submitError(m, "42", "Please enter a title and your review.");
			}
			long now = System.currentTimeMillis();
			if (reviews.stream().anyMatch(x -> !x.draft && x.user.equals(u.id) && x.poi.equals(p.id) && now - x.posted < 86400000L)) {
				return submitError(m, "405", "You can write another review of this restaurant in 24 hours.");
			}
		}
		if (v == null) {
			v = new Review();
			v.id = String.valueOf(++seq);
			v.user = u.id;
			reviews.add(0, v);
		}
		v.poi = p.id;
		v.title = r.get("title");
		v.body = r.get("body");
		v.method = r.get("dining_method_id");
		// A label such as "15 min": the number is kept.
		v.wait = r.get("waiting_time").replaceAll("\\D.*", "");
		v.meal = r.get("meal_date");
		v.price = r.get("price");
		v.priceType = r.get("price_type_id");
		v.day = r.get("special_day_id");
		v.offers = r.get("dining_offers");
		v.tag = r.get("tag");
		v.noScore = noScore;
		v.smile = noScore ? 0 : smile;
		for (int i = 0; i < 5; i++) {
			v.s[i] = r.num("score" + (i + 1), 0);
		}
		v.time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
		v.draft = draft;
		addPhotos(r, u, p, v.id);
		if (!draft) {
			v.posted = System.currentTimeMillis();
			reviews.remove(v);
			reviews.add(0, v);
			if (!v.noScore) {
				p.score[1 - v.smile]++;
			}
		}
		return ok(m, o("ReviewPendingId", v.id, "IsReviewApproved", draft ? "0" : "1"));
	}

	/** A photo upload joins the pending review or upload group it names, or starts a group. */
	private String submitPhoto(Req r) {
		String m = "or.photo.dosubmit";
		User u = user(r);
		Poi p = pois.get(r.get("poi_id"));
		if (u == null) {
			return submitError(m, "400", "Please log in first.");
		}
		if (p == null) {
			return submitError(m, "404", "Restaurant not found.");
		}
		if (r.files.getOrDefault("image", new ArrayList<>()).isEmpty()) {
			return submitError(m, "42", "Please choose a photo.");
		}
		if (!r.get("tnc_agreement").equals("1")) {
			return submitError(m, "42", "Please accept the terms and conditions.");
		}
		String group = r.get("review_pending_id");
		boolean review = !group.isEmpty() && reviews.stream().anyMatch(v -> v.id.equals(group) && v.user.equals(u.id));
		boolean known = review || (!group.isEmpty() && photos.stream().anyMatch(f -> f.group.equals(group) && f.user.equals(u.id)));
		String id = known ? group : "G" + (++seq);
		int first = photos.size();
		addPhotos(r, u, p, review ? id : "");
		photos.subList(first, photos.size()).forEach(f -> f.group = id);
		return ok(m, o("ReviewPendingId", id));
	}

	private void addPhotos(Req r, User u, Poi p, String reviewId) {
		List<byte[]> images = r.files.getOrDefault("image", new ArrayList<>());
		for (int i = 0; i < images.size(); i++) {
			Photo f = new Photo();
			f.id = String.valueOf(++seq);
			f.poi = p.id;
			f.review = reviewId;
			f.user = u.id;
			f.dish = nth(r, "dish_name", i);
			f.caption = nth(r, "photo_caption", i);
			f.type = nth(r, "photo_type_id", i);
			f.flag = nth(r, "photo_rating_id", i);
			f.pos = nth(r, "photo_pos", i);
			f.time = LocalDate.now().toString();
			uploads.put(f.id, images.get(i));
			photos.add(f);
		}
	}

	private static String nth(Req r, String key, int i) {
		List<String> values = r.all(key);
		return i < values.size() ? values.get(i) : "";
	}

	private String submitError(String m, String id, String text) {
		JsonObject e = error(id, text);
		return envelope(m, id, null, o("Errors", o("Error", e)), "Errors", o("Error", e));
	}

	// ---- accounts ----

	private String login(Req r) {
		String name = r.get("user_name");
		User u = users.values().stream().filter(x -> x.name.equalsIgnoreCase(name) || x.email.equalsIgnoreCase(name)).findFirst().orElse(null);
		if (u == null || !u.pass.equals(r.get("user_pwd"))) {
			return fail("or.auth.user.gettoken", "401", "Incorrect user name or password.");
		}
		return ok("or.auth.user.gettoken", authData(u, newAuth(u)));
	}

	private String newAuth(User u) {
		return sign("UT", u.id);
	}

	/**
	 * Tokens are signed ("AT" API tokens, "UT" login tokens carrying the user id), so they are
	 * checked without a session table and stay valid across server instances; logouts are revoked.
	 */
	private static String sign(String kind, String body) {
		String payload = kind + body + "." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
		return payload + "." + hmac(payload);
	}

	/** The token's body (user id, or "" for an API token), or null if forged, revoked or another kind. */
	private String verify(String token, String kind) {
		int dot = token.lastIndexOf('.');
		if (!token.startsWith(kind) || dot < 0 || revoked.contains(token) || !hmac(token.substring(0, dot)).equals(token.substring(dot + 1))) {
			return null;
		}
		return token.substring(kind.length(), token.indexOf('.'));
	}

	private static String hmac(String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec("FoodGuide local API server".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8))).substring(0, 32);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private JsonObject authData(User u, String token) {
		List<JsonObject> sns = new ArrayList<>();
		if (!u.fb.isEmpty()) {
			sns.add(o("SNSAccessToken", u.snsToken, "SNSId", u.fb, "SNSTypeId", "Facebook"));
		}
		if (!u.gplus.isEmpty()) {
			sns.add(o("SNSAccessToken", u.snsToken, "SNSId", u.gplus, "SNSTypeId", "GooglePlus"));
		}
		JsonObject user = o("Id", u.id, "Name", u.name, "Email", u.email, "Grade", u.grade, "FacebookId", u.fb.isEmpty() ? "0" : u.fb,
				"RegisterCountry", "Philippines", "RegisterCountryUserId", u.id, "SNSId", u.gplus, "SSOToken", "sso" + token, "SSOUserId", "sso" + u.id,
				"UserPreferences", o("FacebookAutoPublishApprovedReview", u.prefs[0], "FacebookShareBookmarks", u.prefs[1], "FacebookShareLikes", u.prefs[2],
				"SNSAutoPublishApprovedReview", u.prefs[0], "SNSShareBookmarks", u.prefs[1], "SNSShareLikes", u.prefs[2]));
		return o("Succeed", "1", "Auth", o("Token", token, "User", user), "SNSConnectedUser", o("SNS", sns,
				"User", o("Email", u.email, "Grade", u.grade, "Id", u.id, "Name", u.name, "SSOUserId", "sso" + u.id)));
	}

	private String logout(Req r) {
		if (user(r) == null) {
			return fail("or.auth.user.droptoken", "400", "You are not logged in.");
		}
		revoked.add(r.get("auth_token"));
		return ok("or.auth.user.droptoken", o("Succeed", "1"));
	}

	/** Checks the account fields a registration sends; null when they are fine. */
	private JsonObject accountError(String name, String email, String password, String fullName) {
		if (!name.matches("[A-Za-z0-9_.]{2,18}")) {
			return error("408", "The user name must be 2 to 18 letters, digits, dots or underscores.");
		}
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return error("408", "Please enter a valid e-mail address.");
		}
		if (password.length() < 6) {
			return error("408", "The password must have at least 6 characters.");
		}
		if (fullName.isEmpty()) {
			return error("408", "Please enter your full name.");
		}
		if (nameTaken(name)) {
			return error("402", "This user name is taken.");
		}
		if (users.values().stream().anyMatch(u -> u.email.equalsIgnoreCase(email))) {
			return error("403", "This e-mail address is already registered.");
		}
		return null;
	}

	private User newUser(String name, String email, String password, String fullName) {
		User u = new User();
		u.id = String.valueOf(++seq);
		u.name = name;
		u.email = email;
		u.pass = password;
		u.full = fullName;
		users.put(u.id, u);
		return u;
	}

	private String register(Req r) {
		JsonObject e = accountError(r.get("user_name"), r.get("email"), r.get("password"), r.get("full_name"));
		if (e != null) {
			return ok("or.auth.user.register", o("Succeed", "0", "Errors", o("Error", e)));
		}
		newUser(r.get("user_name"), r.get("email"), r.get("password"), r.get("full_name"));
		return ok("or.auth.user.register", o("Succeed", "1"));
	}

	private String forgetPassword(Req r) {
		String email = r.get("email");
		if (users.values().stream().noneMatch(u -> u.email.equalsIgnoreCase(email))) {
			String text = "This e-mail address is not registered.";
			return ok("or.auth.user.forgetpassword", o("Succeed", "0", "MessageLang1", text, "MessageLang2", text, "Errors", o("Error", error("406", text))));
		}
		// No e-mail is sent in this stub: the address is only matched against the known accounts
		// and repeated in the reply, so the reset link that the message announces never goes out.
		String text = "A link to reset your password has been sent to " + email + ".";
		return ok("or.auth.user.forgetpassword", o("Succeed", "1", "MessageLang1", text, "MessageLang2", text));
	}

	private String contactUs(Req r) {
		if (r.get("name").isEmpty() || r.get("content").isEmpty() || !r.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			String text = "Please enter your name, a valid e-mail address and your message.";
			return ok("or.other.contactus", o("Succeed", "0", "MessageLang1", text, "MessageLang2", text, "Errors", o("Error", error("42", text))));
		}
		// The message is kept only in this in-memory list, which no method here reads back;
		// nothing is forwarded or mailed.
		messages.add(new String[] {r.get("name"), r.get("email"), r.get("type"), r.get("content")});
		String text = "Thank you. We will reply to " + r.get("email") + " soon.";
		return ok("or.other.contactus", o("Succeed", "1", "MessageLang1", text, "MessageLang2", text));
	}

	private String userInfo(Req r) {
		User u = user(r);
		if (u == null) {
			return fail("or.user.getinfo", "400", "Please log in first.");
		}
		Map<String, String[]> marks = bookmarks.getOrDefault(u.id, new LinkedHashMap<>());
		Set<String> coupons = couponMarks.getOrDefault(u.id, new LinkedHashSet<>());
		long bought = items.values().stream().filter(x -> x[1].equals(u.id)).count();
		JsonObject data = o("UserInfo", o("UserId", u.id, "Username", u.name, "UserPhoto", img("user_icon_" + u.id), "PhotoIcon", img("user_icon_" + u.id),
				"UserGrade", u.grade, "FacebookId", u.fb.isEmpty() ? "0" : u.fb, "BookmarkCouponCount", coupons.size(), "PurchasedCouponCount", bought,
				"BookmarkPoiCount", marks.size(), "RegisterCountrySiteId", "ph", "RegisterCountry", "Philippines", "SSOUserId", "sso" + u.id,
				"UserPreferences", o("FacebookAutoPublishApprovedReview", u.prefs[0], "FacebookShareBookmarks", u.prefs[1], "FacebookShareLikes", u.prefs[2])));
		if (!marks.isEmpty()) {
			Poi p = pois.get(new ArrayList<>(marks.keySet()).get(marks.size() - 1));
			data.add("Poi", lang(o("Id", p.id, "Districts", o("District", district(p.district)), "DoorPhotos", door(p)), "Name", p));
		}
		if (!coupons.isEmpty()) {
			Coupon c = coupon(new ArrayList<>(coupons).get(coupons.size() - 1));
			data.add("Coupon", lang(o("Id", c.id, "DoorPhotos", o("DoorPhoto", o("DoorPhotoId", c.id, "UrlLarge", img("coupon_" + c.id)))), "Title", c.title));
		}
		data.add("SNSConnectedUser", authData(u, "").getAsJsonObject("SNSConnectedUser"));
		return ok("or.user.getinfo", data);
	}

	private String facebookPrefs(Req r) {
		User u = user(r);
		if (u == null) {
			return fail("or.user.prefs.setfacebookpublishshare", "400", "Please log in first.");
		}
		u.prefs = new String[] {r.get("fb_publish_review"), r.get("fb_share_bookmarks"), r.get("fb_share_likes")};
		return ok("or.user.prefs.setfacebookpublishshare", o("Succeed", "1"));
	}

	private User snsUser(String id, boolean facebook) {
		return id.isEmpty() ? null : users.values().stream().filter(u -> id.equals(facebook ? u.fb : u.gplus)).findFirst().orElse(null);
	}

	/**
	 * A linked account logs in (or, while another user is logged in, is reported as the linked user
	 * until logout_current_user=1). An unlinked Facebook whose e-mail has an account is offered for mapping
	 * (FacebookEmailAlreadyUsed), unless that account is linked to another one (not ready for mapping).
	 */
	private String snsLogin(Req r, boolean facebook) {
		String m = facebook ? "or.auth.user.gettokenwithfacebook" : "or.auth.user.gettokenwithgplus";
		String id = r.get(facebook ? "fb_id" : "sns_id"), token = r.get(facebook ? "fb_access_token" : "sns_access_token");
		String email = r.get(facebook ? "fb_email" : "sns_email");
		if (id.isEmpty() || token.isEmpty()) {
			String text = "The sign-in could not be verified.";
			return ok(m, o("Succeed", "0", "ConnectFailMsgLang1", text, "ConnectFailMsgLang2", text, "Errors", o("Error", error("407", text))));
		}
		User linked = snsUser(id, facebook), current = user(r);
		boolean emailUsed = users.values().stream().anyMatch(u -> u.email.equalsIgnoreCase(email));
		boolean ownerLinked = users.values().stream().anyMatch(u -> u.email.equalsIgnoreCase(email) && !(facebook ? u.fb : u.gplus).isEmpty());
		JsonObject data;
		if (linked != null) {
			linked.snsToken = token;
			User who = current != null && !r.get("logout_current_user").equals("1") ? current : linked;
			if (who == linked && current != null && current != linked) {
				revoked.add(r.get("auth_token"));
			}
			data = authData(who, who == current ? r.get("auth_token") : newAuth(who));
			data.add("FacebookConnectedUser", o("Facebook", o("FacebookId", id, "FacebookAccessToken", token), "User", o("Id", linked.id, "Grade", linked.grade, "Name", linked.name)));
		} else {
			data = current != null ? authData(current, r.get("auth_token")) : o("Succeed", "0");
			add(data, "AccountNotReadyForMapping", current == null && emailUsed && (!facebook || ownerLinked) ? "1" : "0");
		}
		String base = (email.contains("@") ? email.substring(0, email.indexOf('@')) : r.get("sns_user_name")).replaceAll("[^A-Za-z0-9_.]", "");
		String suggestion = base;
		for (int n = 2; nameTaken(suggestion); n++) {
			suggestion = base + n;
		}
		return ok(m, add(data, "FacebookEmailAlreadyUsed", facebook && linked == null && current == null && emailUsed && !ownerLinked ? "1" : "0", "SNSEmailAlreadyUsed", emailUsed ? "1" : "0", "DefaultSNSEmail", email,
				"SuggestedUsername", suggestion));
	}

	private boolean nameTaken(String name) {
		return users.values().stream().anyMatch(u -> u.name.equalsIgnoreCase(name));
	}

	private String snsRegister(Req r, boolean facebook) {
		String m = facebook ? "or.auth.user.registerwithfacebook" : "or.auth.user.registerwithgplus";
		String id = r.get(facebook ? "fb_id" : "sns_id");
		if (id.isEmpty() || snsUser(id, facebook) != null) {
			return fail(m, "407", "This account is already connected to a FoodGuide account.");
		}
		JsonObject e = accountError(r.get("user_name"), r.get("email"), r.get("password"), r.get("full_name"));
		if (e != null) {
			return ok(m, o("Succeed", "0", "FacebookEmailAlreadyUsed", e.get("Id").getAsString().equals("403") ? "1" : "0", "Errors", o("Error", e)));
		}
		User u = newUser(r.get("user_name"), r.get("email"), r.get("password"), r.get("full_name"));
		link(u, r, facebook);
		return ok(m, authData(u, newAuth(u)));
	}

	private String snsMap(Req r, boolean facebook) {
		String m = facebook ? "or.auth.user.facebookmapaccount" : "or.auth.user.gplusmapaccount";
		String name = r.get("user_name"), id = r.get(facebook ? "fb_id" : "sns_id");
		User u = users.values().stream().filter(x -> x.name.equalsIgnoreCase(name) || x.email.equalsIgnoreCase(name)).findFirst().orElse(null);
		if (u == null || !u.pass.equals(r.get("user_pwd"))) {
			return fail(m, "401", "Incorrect user name or password.");
		}
		User linked = snsUser(id, facebook);
		if (id.isEmpty() || (linked != null && linked != u)) {
			return fail(m, "407", "This account is already connected to another FoodGuide account.");
		}
		link(u, r, facebook);
		return ok(m, authData(u, newAuth(u)));
	}

	private void link(User u, Req r, boolean facebook) {
		if (facebook) {
			u.fb = r.get("fb_id");
			u.snsToken = r.get("fb_access_token");
			u.prefs[0] = r.get("fb_publish_review").isEmpty() ? "0" : r.get("fb_publish_review");
		} else {
			u.gplus = r.get("sns_id");
			u.snsToken = r.get("sns_access_token");
		}
	}

	private String ssoToken(Req r) {
		User u = user(r);
		if (u == null) {
			return fail("or.auth.user.getssotransittoken", "400", "Please log in first.");
		}
		return ok("or.auth.user.getssotransittoken", o("Auth", o("SsoTransitToken", "ST" + UUID.randomUUID().toString().replace("-", ""))));
	}

	// ---- bookmarks ----

	private String bookmarkCategories(Req r) {
		if (user(r) == null) {
			return fail("or.user.bookmark.category.getlist", "400", "Please log in first.");
		}
		return ok("or.user.bookmark.category.getlist", o("Categories", o("Category", names(d.bookmarkCategories, "CategoryId"))));
	}

	private String bookmark(Req r, String m) {
		User u = user(r);
		Poi p = pois.get(r.get("poi_id"));
		if (u == null) {
			return fail(m, "400", "Please log in first.");
		}
		if (p == null) {
			return fail(m, "404", "Restaurant not found.");
		}
		Map<String, String[]> marks = bookmarks.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
		if (m.endsWith(".add")) {
			Set<String> cats = ids(r.get("category_ids"));
			if (!d.bookmarkCategories.stream().map(x -> x[0]).collect(java.util.stream.Collectors.toSet()).containsAll(cats)) {
				return fail(m, "42", "Unknown bookmark category.");
			}
			marks.remove(p.id);
			marks.put(p.id, new String[] {String.join(",", cats), r.get("is_public").equals("1") ? "1" : "0"});
		} else if (m.endsWith(".delete")) {
			marks.remove(p.id);
		}
		String[] b = marks.get(p.id);
		JsonObject data = o("Succeed", "1", "User", o("Id", u.id), "Poi", o("Id", p.id, "IsBookmarkExist", b == null ? "0" : "1",
				"IsPublic", b == null ? "0" : b[1], "CategoryIds", b == null ? "" : b[0]));
		if (m.endsWith(".add")) {
			data.add("Categories", o("Category", names(d.bookmarkCategories, "CategoryId")));
		}
		return ok(m, data);
	}

	private String bookmarkList(Req r) {
		User u = user(r);
		if (u == null) {
			return fail("or.user.bookmark.poi.getlist", "400", "Please log in first.");
		}
		List<Map.Entry<String, String[]>> marks = new ArrayList<>(bookmarks.getOrDefault(u.id, new LinkedHashMap<>()).entrySet());
		Collections.reverse(marks);
		Req filter = new Req();
		for (String k : new String[] {"district_id", "cuisine_id", "amenity_id", "dish_id"}) {
			filter.add(k, r.get(k));
		}
		List<Map.Entry<String, String[]>> list = new ArrayList<>();
		for (Map.Entry<String, String[]> e : marks) {
			if (matches(pois.get(e.getKey()), filter) && (r.get("poi_category_id").isEmpty() || !Collections.disjoint(ids(r.get("poi_category_id")), ids(e.getValue()[0])))) {
				list.add(e);
			}
		}
		return ok("or.user.bookmark.poi.getlist", o("Pois", paged(r, list, "Poi", this::bookmarked)));
	}

	/** A bookmarked restaurant: after its typed categories, the bookmark's own ones (no TypeId). */
	private JsonObject bookmarked(Map.Entry<String, String[]> e) {
		JsonObject j = add(poi(pois.get(e.getKey()), -1), "BookmarkIsPublic", e.getValue()[1]);
		for (String[] c : d.bookmarkCategories) {
			if (ids(e.getValue()[0]).contains(c[0])) {
				j.getAsJsonObject("Categories").getAsJsonArray("Category").add(lang(o("Id", c[0]), "Name", c[c.length - 1]));
			}
		}
		return j;
	}

	// ---- coupons ----

	private Coupon coupon(String id) {
		return d.coupons.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
	}

	private static boolean active(Coupon c) {
		String today = LocalDate.now().toString();
		return c.start.compareTo(today) <= 0 && c.end.compareTo(today) >= 0;
	}

	private static boolean paid(Coupon c) {
		return c.type.equals("4") || c.type.equals("5");
	}

	private List<Coupon> coupons(Poi p) {
		List<Coupon> list = new ArrayList<>();
		d.coupons.stream().filter(c -> active(c) && c.pois.contains(p.id)).forEach(list::add);
		return list;
	}

	private int stockLeft(Coupon c) {
		return c.unlimited ? Integer.MAX_VALUE : Math.max(0, c.stock - used.getOrDefault(c.id, 0));
	}

	/**
	 * Sale state as the coupon screens read Status: "10" on sale, "20" on sale with few left (at most
	 * FEW_LEFT), the only two that offer a voucher for sale; "0" not yet on sale, "30" sold out,
	 * "40" ended.
	 */
	private String status(Coupon c) {
		String today = LocalDate.now().toString();
		int left = stockLeft(c);
		return c.start.compareTo(today) > 0 ? "0" : c.end.compareTo(today) < 0 ? "40" : left <= 0 ? "30"
				: !c.unlimited && left <= Integer.parseInt(FEW_LEFT) ? "20" : "10";
	}

	/**
	 * Stock is the count left; an unlimited coupon sends its per-user quota (what one buyer may take,
	 * as the purchase screen bounds the quantity by both) and no few-left note.
	 */
	private JsonObject couponJson(Coupon c) {
		List<JsonObject> places = new ArrayList<>();
		for (String id : c.pois) {
			Poi p = pois.get(id);
			places.add(lang(lang(o("Id", p.id, "Districts", o("District", district(p.district)), "TMPoiId", p.booking ? p.id : "0", "Phone", p.phone),
					"Name", p), "Address", p.addr));
		}
		int left = c.unlimited ? c.quota : stockLeft(c);
		String pct = c.orig.isEmpty() ? "" : String.valueOf(Math.round(100 - 100.0 * Integer.parseInt(c.price) / Integer.parseInt(c.orig)));
		JsonObject j = o("Id", c.id, "Status", status(c), "CouponType", c.type, "StartTime", c.start, "ExpireTime", c.end, "IsMobileAccepted", c.mobile,
				"IsExclusive", c.exclusive, "DoorPhotos", o("DoorPhoto", o("DoorPhotoId", c.id, "UrlLarge", img("coupon_" + c.id), "UrlSmall", img("coupon_" + c.id + "_small"))),
				"OriginalPrice", c.orig, "DiscountPercentage", pct, "DiscountPrice", c.price, "Stock", left, "IsGuest", c.guest,
				"MaxQuotaPerUser", c.quota, "IsStockUnlimited", c.unlimited ? "1" : "0", "IsMaxQuotaPerUserUnlimited", "0", "DisplayStockWhenLessEqualTo", c.unlimited ? "-1" : FEW_LEFT,
				"Pois", o("Poi", places));
		pair(j, "CouponUrl", url + "/web/coupon-" + c.id);
		lang(lang(lang(lang(j, "Title", c.title), "SubTitle", c.sub), "Desc", c.desc), "Intro", c.desc);
		lang(lang(j, "RedemptionInstruction", c.mobile.equals("1") ? "Show this coupon to the staff, who enter the restaurant's passcode or let you scan its QR code."
				: "Print this coupon and present it before paying."), "Tc", c.tc);
		lang(lang(j, "DiscountText", c.price.isEmpty() ? c.title : "PHP " + c.price + " (was PHP " + c.orig + ")"), "Stock", c.unlimited ? "Unlimited" : left + " left");
		ApiServer.Chain chain = find(d.chains, c.chain);
		if (chain != null) {
			j.add("Chains", o("Chain", lang(o("ChainId", chain.id), "Name", chain.name)));
		}
		j.add("DisplayNameForMultiplePois", lang(new JsonObject(), "Name", chain != null ? chain.name : c.pois.size() > 1 ? c.pois.size() + " restaurants" : pois.get(c.pois.get(0)).name));
		return j;
	}

	private String couponList(Req r) {
		String region = region(r, ""), keyword = r.get("keyword").toLowerCase(Locale.ROOT);
		Req filter = new Req();
		for (String k : new String[] {"district_id", "landmark_id", "cuisine_id", "dish_id", "amenity_id"}) {
			filter.add(k, r.get(k));
		}
		List<Coupon> list = new ArrayList<>();
		for (Coupon c : d.coupons) {
			List<Poi> places = new ArrayList<>();
			c.pois.forEach(id -> places.add(pois.get(id)));
			if (active(c) && (r.get("is_paid").isEmpty() || paid(c) == r.get("is_paid").equals("1")) && in(r.get("redeem_method_id"), c.method)
					&& places.stream().anyMatch(p -> (region.isEmpty() || p.region.equals(region)) && matches(p, filter) && (!r.get("is_tm_poi").equals("1") || p.booking))
					&& (keyword.isEmpty() || has(c.title + " " + c.desc, keyword) || places.stream().anyMatch(p -> has(p.name, keyword)))) {
				list.add(c);
			}
		}
		list.sort(Comparator.comparing((Coupon c) -> c.start).reversed());
		return ok("or.coupon.getlist", o("Coupons", paged(r, list, "Coupon", this::couponJson)));
	}

	private String couponDetail(Req r) {
		Coupon c = coupon(r.get("coupon_id"));
		if (c == null) {
			return fail("or.coupon.getdetail", "700", "Coupon not found.");
		}
		return ok("or.coupon.getdetail", o("Coupons", o("total", "1", "limit", "1", "count", "1", "page", "1", "Coupon", a(couponJson(c)))));
	}

	/**
	 * Free coupons: redemptions left for the user within the stock; vouchers: bought and unused ones, or
	 * while none, how many more the user may buy (the detail screen prechecks before it opens purchase).
	 */
	private int remaining(User u, Coupon c) {
		if (paid(c)) {
			long bought = items.values().stream().filter(x -> x[1].equals(u.id) && x[2].equals(c.id)).count();
			return (int) Math.max(items.values().stream().filter(x -> x[1].equals(u.id) && x[2].equals(c.id) && x[4].isEmpty()).count(), Math.min(c.quota - bought, stockLeft(c)));
		}
		return Math.max(0, Math.min(c.quota - used.getOrDefault(u.id + ":" + c.id, 0), stockLeft(c)));
	}

	private String precheck(Req r) {
		User u = user(r);
		Coupon c = coupon(r.get("coupon_id"));
		if (u == null) {
			return fail("or.coupon.precheck", "400", "Please log in first.");
		}
		if (c == null) {
			return fail("or.coupon.precheck", "700", "Coupon not found.");
		}
		return ok("or.coupon.precheck", o("Coupon", o("Id", c.id, "IsBookmarkExist", couponMarks.getOrDefault(u.id, new HashSet<>()).contains(c.id) ? "1" : "0",
				"RemainingUserQuota", remaining(u, c)), "User", o("Id", u.id)));
	}

	/** The redeem code is the passcode (or QR text) of one of the coupon's restaurants. */
	private String redeem(Req r) {
		String m = "or.user.coupon.redeem";
		User u = user(r);
		Coupon c = coupon(r.get("coupon_id"));
		if (u == null) {
			return redeemError("400", "Please log in first.");
		}
		if (c == null || !active(c)) {
			return redeemError("701", "This coupon is not valid now.");
		}
		String code = r.get("redeem_code");
		if (code.isEmpty()) {
			return redeemError("709", "Please enter the passcode.");
		}
		Poi place = c.pois.stream().map(pois::get).filter(p -> p.code.equals(code) || code.endsWith("/redeem/" + p.code)).findFirst().orElse(null);
		if (place == null) {
			return redeemError("708", "The passcode is not valid for this coupon.");
		}
		String itemId;
		if (paid(c)) {
			String[] item = items.get(r.get("coupon_order_item_id"));
			if (item == null || !item[1].equals(u.id) || !item[2].equals(c.id)) {
				return redeemError("703", "This voucher was not found in your wallet.");
			}
			if (!item[4].isEmpty()) {
				return redeemError("704", "This voucher has already been used.");
			}
			item[4] = now();
			itemId = item[0];
		} else {
			if (stockLeft(c) <= 0) {
				return redeemError("705", "The quota of this coupon is filled.");
			}
			if (used.getOrDefault(u.id + ":" + c.id, 0) >= c.quota) {
				return redeemError("706", "You have reached the maximum number of this coupon.");
			}
			used.merge(c.id, 1, Integer::sum);
			used.merge(u.id + ":" + c.id, 1, Integer::sum);
			itemId = "R" + (++seq);
		}
		return ok(m, o("Succeed", "1", "Redeem", o("CouponOrderItemId", itemId, "RedeemTime", now(),
				"RedeemPoi", lang(o("Id", place.id, "Districts", o("District", district(place.district))), "Name", place))));
	}

	private String redeemError(String id, String text) {
		return ok("or.user.coupon.redeem", o("Succeed", "0", "Errors", o("Error", error(id, text))));
	}

	private String couponBookmarks(Req r) {
		User u = user(r);
		if (u == null) {
			return fail("or.user.bookmark.coupon.getlist", "400", "Please log in first.");
		}
		List<Coupon> list = new ArrayList<>();
		couponMarks.getOrDefault(u.id, new LinkedHashSet<>()).forEach(id -> list.add(0, coupon(id)));
		return ok("or.user.bookmark.coupon.getlist", o("Coupons", paged(r, list, "Coupon", this::couponJson)));
	}

	private String couponBookmark(Req r, String m) {
		User u = user(r);
		Coupon c = coupon(r.get("coupon_id"));
		if (u == null) {
			return fail(m, "400", "Please log in first.");
		}
		if (c == null) {
			return fail(m, "700", "Coupon not found.");
		}
		Set<String> marks = couponMarks.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
		// An add answers whether the coupon was bookmarked before it.
		boolean existed = false;
		if (m.endsWith(".add")) {
			existed = !marks.add(c.id);
		} else {
			marks.remove(c.id);
		}
		return ok(m, o("Succeed", "1", "Coupon", o("Id", c.id, "IsBookmarkExist", existed ? "1" : "0"), "User", o("Id", u.id)));
	}

	/** Order items: {id, user, coupon, purchase time, redeem time}; only paid orders have them. */
	private String orderItems(Req r) {
		User u = user(r);
		if (u == null) {
			return fail("or.user.coupon.orderitem.getlist", "400", "Please log in first.");
		}
		List<String[]> list = new ArrayList<>();
		items.values().stream().filter(x -> x[1].equals(u.id)).forEach(x -> list.add(0, x));
		return ok("or.user.coupon.orderitem.getlist", o("CouponOrderItems", paged(r, list, "CouponOrderItem", x -> o("CouponOrderItemId", x[0],
				"Status", x[4].isEmpty() ? "1" : "2", "RedeemTime", x[4], "PurchaseTime", x[3], "Coupon", couponJson(coupon(x[2]))))));
	}

	/** Orders: {id, token, user, coupon, quantity, total, paid}; the total is computed here, not taken from the app. */
	private String paypalToken(Req r) {
		String m = "or.user.coupon.paypal.gettoken";
		User u = user(r);
		Coupon c = coupon(r.get("coupon_id_1"));
		int quantity = r.num("coupon_quantity_1", 0);
		if (u == null) {
			return fail(m, "400", "Please log in first.");
		}
		if (c == null || !paid(c) || !active(c)) {
			return fail(m, "703", "This coupon cannot be bought.");
		}
		if (quantity < 1) {
			return fail(m, "710", "Please choose how many to buy.");
		}
		long bought = items.values().stream().filter(x -> x[1].equals(u.id) && x[2].equals(c.id)).count();
		if (bought + quantity > c.quota) {
			return fail(m, "706", "You have reached the maximum number of this coupon.");
		}
		if (quantity > stockLeft(c)) {
			return fail(m, "705", "The quota of this coupon is filled.");
		}
		if (c.type.equals("5") && (r.get("recipient_name").isEmpty() || r.get("delivery_address").isEmpty())) {
			return fail(m, "42", "Please enter the recipient and the delivery address.");
		}
		// The EC- token is made up here at random. In PayPal Express Checkout the token comes from
		// PayPal's SetExpressCheckout call, so PayPal has no record of this order, and only
		// checkout() serves a page for it.
		String id = String.valueOf(++seq), token = "EC-" + UUID.randomUUID().toString().replace("-", "").substring(0, 17).toUpperCase(Locale.ROOT);
		int total = Integer.parseInt(c.price) * quantity;
		orders.put(id, new String[] {id, token, u.id, c.id, String.valueOf(quantity), String.valueOf(total), "0"});
		return ok(m, o("CouponOrder", o("CouponOrderId", id, "PaypalExpressCheckoutToken", token, "TotalAmount", total, "Currency", "PHP")));
	}

	/** No payment can be verified here, so a confirmation always answers unpaid. */
	private String paypalConfirm(Req r) {
		String m = "or.user.coupon.paypal.confirm";
		User u = user(r);
		String[] order = orders.get(r.get("coupon_order_id"));
		if (u == null) {
			return fail(m, "400", "Please log in first.");
		}
		if (order == null || !order[2].equals(u.id) || !order[1].equals(r.get("paypal_express_checkout_token"))) {
			return fail(m, "702", "Order not found.");
		}
		return ok(m, o("Succeed", "0", "CouponOrder", o("CouponOrderId", order[0], "IsPaid", "0")));
	}

	boolean markOrderPaid(String orderId) {
		String[] order = orders.get(orderId);
		if (order == null || order[6].equals("1")) {
			return false;
		}
		order[6] = "1";
		for (int i = 0; i < Integer.parseInt(order[4]); i++) {
			String id = "V" + (++seq);
			items.put(id, new String[] {id, order[2], order[3], now(), ""});
		}
		used.merge(order[3], Integer.parseInt(order[4]), Integer::sum);
		return true;
	}

	// ---- PayPal checkout page, and ExampleActivity's XML list and upload ----

	/**
	 * The checkout page of the order with this token. It takes no payment: Pay only returns to the
	 * app's return URL with a payer id, and the confirmation still answers unpaid.
	 */
	String checkout(String token) {
		String[] order = orders.values().stream().filter(x -> x[1].equals(token)).findFirst().orElse(null);
		StringBuilder html = new StringBuilder("<html><head><title>PayPal checkout</title></head><body><h1>PayPal checkout</h1>");
		if (order == null) {
			html.append("<p>This checkout is unknown or has expired.</p>");
		} else if (order[6].equals("1")) {
			html.append("<p>This order is already paid.</p>");
		} else {
			html.append("<p>").append(xml(coupon(order[3]).title)).append(" &times; ").append(order[4]).append("</p><p>Total: PHP ").append(order[5])
					.append("</p><p><a id=\"pay\" href=\"http://paypalreturn.htm?token=").append(order[1]).append("&amp;PayerID=")
					.append(md5("payer:" + order[2]).substring(0, 13).toUpperCase(Locale.ROOT)).append("\">Pay</a></p>");
		}
		return html.append("<p><a id=\"cancel\" href=\"http://paypalcancel.htm\">Cancel</a></p></body></html>").toString();
	}

	/** The restaurants (of region_id when given) as XML, in pages of per_page (all by default). */
	String hiddenList(Req r) {
		String region = region(r, "");
		List<Poi> list = new ArrayList<>();
		pois.values().stream().filter(p -> region.isEmpty() || p.region.equals(region)).forEach(list::add);
		int perPage = Math.max(1, r.num("per_page", Math.max(1, list.size()))), page = Math.max(1, r.num("page", 1));
		StringBuilder rows = new StringBuilder();
		int count = 0;
		for (int i = (page - 1) * perPage; i < Math.min(list.size(), page * perPage); i++, count++) {
			Poi p = list.get(i);
			rows.append("<Poi><Id>").append(p.id).append("</Id><NameLang1>").append(xml(p.name)).append("</NameLang1><AddressLang1>").append(xml(p.addr))
					.append("</AddressLang1><District>").append(xml(name(d.districts, p.district))).append("</District><Phone>").append(xml(p.phone))
					.append("</Phone><MapLatitude>").append(p.lat).append("</MapLatitude><MapLongitude>").append(p.lng).append("</MapLongitude></Poi>");
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Root><System><Status>200</Status></System><Data><Pois><total>" + list.size() + "</total><limit>"
				+ perPage + "</limit><count>" + count + "</count><page>" + page + "</page>" + rows + "</Pois></Data></Root>";
	}

	/** Keeps an uploaded file in memory; it is served under /img/up/ by its id. */
	String storeFile(byte[] file) {
		String id = "F" + (++seq);
		uploads.put(id, file);
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Root><System><Status>200</Status></System><Data><File><Id>" + id + "</Id><Url>" + url
				+ "/img/up/" + id + "</Url><Size>" + file.length + "</Size></File></Data></Root>";
	}

	private static String xml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ---- helpers ----

	private User user(Req r) {
		String id = verify(r.get("auth_token"), "UT");
		return id == null ? null : users.get(id);
	}

	/** The request's region_id when it names a known region, else def. */
	private String region(Req r, String def) {
		String id = r.get("region_id");
		return d.regions.stream().anyMatch(g -> g.id.equals(id)) ? id : def;
	}

	private static Set<String> ids(String list) {
		Set<String> set = new LinkedHashSet<>();
		for (String s : list.split(",")) {
			if (!s.trim().isEmpty()) {
				set.add(s.trim());
			}
		}
		return set;
	}

	/** An empty id list matches everything. */
	private static boolean in(String list, String value) {
		return ids(list).isEmpty() || ids(list).contains(value);
	}

	private static boolean in(String list, Collection<String> values) {
		return ids(list).isEmpty() || !Collections.disjoint(ids(list), values);
	}

	private static boolean has(String text, String key) {
		return text.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
	}

	private static ApiServer.Chain find(List<ApiServer.Chain> list, String id) {
		return list.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
	}

	private static String name(List<String[]> table, String id) {
		return table.stream().filter(x -> x[0].equals(id)).map(x -> x[x.length - 1]).findFirst().orElse("");
	}

	/** Code-table rows {id, ..., name} as {idKey, NameLang1, NameLang2}. */
	private static List<JsonObject> names(List<String[]> table, String idKey) {
		List<JsonObject> list = new ArrayList<>();
		table.forEach(x -> list.add(lang(o(idKey, x[0]), "Name", x[x.length - 1])));
		return list;
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	private String img(String name) {
		return url + "/img/" + name + ".png";
	}

	/** One page (per_page, page) with total/limit/count/page, as strings. */
	private static <T> JsonObject paged(Req r, List<T> list, String key, Function<T, JsonElement> row) {
		int perPage = Math.max(1, r.num("per_page", 20)), page = Math.max(1, r.num("page", 1));
		List<JsonElement> rows = new ArrayList<>();
		for (int i = (page - 1) * perPage; i < Math.min(list.size(), page * perPage); i++) {
			rows.add(row.apply(list.get(i)));
		}
		return o("total", list.size(), "limit", perPage, "count", rows.size(), "page", page, key, rows);
	}

	private static String md5(String text) {
		try {
			return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	static JsonObject error(String id, String text) {
		return o("Id", id, "ErrorDescription", text);
	}

	private static String ok(String method, JsonObject data) {
		return envelope(method, "200", null, data);
	}

	/** An application error: Status 200 with Data.Errors.Error. */
	private static String fail(String method, String id, String text) {
		return envelope(method, "200", null, o("Errors", o("Error", error(id, text))));
	}

	/** {"Root":{"System":[{...}],"Data":[data]}}; extra key/value pairs go into System. */
	private static String envelope(String method, String status, String checksum, JsonObject data, Object... system) {
		JsonObject sys = add(o("Status", status, "Check", method, "Checksum", checksum), system);
		return o("Root", o("System", a(sys), "Data", a(data))).toString();
	}

	/** Builds an object from key/value pairs; nulls are left out, leaves become strings. */
	static JsonObject o(Object... kv) {
		return add(new JsonObject(), kv);
	}

	static JsonObject add(JsonObject j, Object... kv) {
		for (int i = 0; i + 1 < kv.length; i += 2) {
			if (kv[i + 1] != null) {
				j.add((String) kv[i], element(kv[i + 1]));
			}
		}
		return j;
	}

	static JsonArray a(Object... values) {
		return (JsonArray) element(Arrays.asList(values));
	}

	private static JsonElement element(Object v) {
		if (v instanceof JsonElement) {
			return (JsonElement) v;
		}
		if (v instanceof Collection) {
			JsonArray array = new JsonArray();
			((Collection<?>) v).forEach(x -> array.add(element(x)));
			return array;
		}
		return new JsonPrimitive(String.valueOf(v));
	}

	/** key+"Lang1" and key+"Lang2" with the same text (the data has one language). */
	static JsonObject lang(JsonObject j, String key, String text) {
		j.addProperty(key + "Lang1", text);
		j.addProperty(key + "Lang2", text);
		return j;
	}

	/** A restaurant's name: NameLang1, and an empty NameLang2 (the data holds no second name). */
	static JsonObject lang(JsonObject j, String key, Poi p) {
		j.addProperty(key + "Lang1", p.name);
		j.addProperty(key + "Lang2", "");
		return j;
	}

	/** key and key+"Lang2", the form some fields take (StatusText, PoiUrl, ...). */
	static JsonObject pair(JsonObject j, String key, String text) {
		j.addProperty(key, text);
		j.addProperty(key + "Lang2", text);
		return j;
	}
}
