package unnamed;

/**
 * Final so it cannot be subclassed; it serves only to group the nested constant table below and
 * holds no state of its own.
 */
public final class AppResources {
	/**
	 * Table of int identifiers, one per name, listed in ascending ASCII name order. Every field is
	 * a static final int set from a literal, so each is a compile-time constant in the Java sense:
	 * javac copies the number into every class that reads it instead of loading it from here at
	 * run time. A changed value therefore reaches only classes compiled again against this table;
	 * a class left stale keeps the old number. Being constants, these names can also be used
	 * together as switch case labels, which works only because no two of them share a value;
	 * giving two names the same value would make such a switch fail to compile.
	 */
	public static final class Drawable2 {
		/**
		 * Values rise by exactly one per name from here: btn_heart_05 = 0x7f0200de, btn_heart_06 =
		 * 0x7f0200df, and so on up to icon_bowl_84 = 0x7f020265. The two entries marked below are
		 * the only exceptions. That run holds 0x265 - 0xde + 1 = 392 values for the 392 names that
		 * follow the sequence. Every value is below 0x80000000, so each is a positive int, and
		 * signed comparison orders them the same way as their hex form.
		 */
		public static final int btn_heart_05 = 0x7f0200de;
		public static final int btn_heart_06 = 0x7f0200df;
		public static final int btn_heart_07 = 0x7f0200e0;
		public static final int btn_heart_08 = 0x7f0200e1;
		public static final int btn_heart_on = 0x7f0200e2;
		public static final int btn_left = 0x7f0200e3;
		public static final int btn_left_on = 0x7f0200e4;
		public static final int btn_light = 0x7f0200e5;
		public static final int btn_light_on = 0x7f0200e6;
		public static final int btn_list = 0x7f0200e7;
		public static final int btn_list_off = 0x7f0200e8;
		public static final int btn_list_on = 0x7f0200e9;
		/**
		 * This entry and the one below are ordered by name like every other entry, not grouped by
		 * purpose. Moving a line has no effect on the values it declares, because each value is
		 * written out as a literal rather than derived from its position.
		 */
		public static final int btn_login_facebook = 0x7f0200ea;
		public static final int btn_login_google = 0x7f0200eb;
		public static final int btn_manual_off = 0x7f0200ec;
		public static final int btn_manual_on = 0x7f0200ed;
		public static final int btn_map_off = 0x7f0200ee;
		public static final int btn_map_on = 0x7f0200ef;
		public static final int btn_menuitem_bg = 0x7f0200f0;
		public static final int btn_n_a = 0x7f0200f1;
		public static final int btn_n_a_on = 0x7f0200f2;
		public static final int btn_nav_edit = 0x7f0200f3;
		public static final int btn_nav_edit_on = 0x7f0200f4;
		public static final int btn_no_comment = 0x7f0200f5;
		public static final int btn_no_comment_dim = 0x7f0200f6;
		public static final int btn_no_comment_off = 0x7f0200f7;
		public static final int btn_no_comment_on = 0x7f0200f8;
		public static final int btn_nolight_off = 0x7f0200f9;
		public static final int btn_nolight_on = 0x7f0200fa;
		public static final int btn_ok = 0x7f0200fb;
		public static final int btn_ok_on = 0x7f0200fc;
		public static final int btn_open_to = 0x7f0200fd;
		public static final int btn_open_to_off = 0x7f0200fe;
		public static final int btn_open_to_on = 0x7f0200ff;
		public static final int btn_orange_w560 = 0x7f020100;
		public static final int btn_others1 = 0x7f020101;
		public static final int btn_others_off = 0x7f020102;
		public static final int btn_others_on = 0x7f020103;
		public static final int btn_outside = 0x7f020104;
		public static final int btn_outside1 = 0x7f020105;
		public static final int btn_outside_on = 0x7f020106;
		public static final int btn_overview_detail_down = 0x7f020107;
		public static final int btn_overview_detail_up = 0x7f020108;
		public static final int btn_photo_delete = 0x7f020109;
		public static final int btn_photo_delete_off = 0x7f02010a;
		public static final int btn_photo_delete_on = 0x7f02010b;
		public static final int btn_photo_edit = 0x7f02010c;
		public static final int btn_photo_edit_off = 0x7f02010d;
		public static final int btn_photo_edit_on = 0x7f02010e;
		public static final int btn_photo_insert = 0x7f02010f;
		public static final int btn_photo_insert_off = 0x7f020110;
		public static final int btn_photo_insert_on = 0x7f020111;
		public static final int btn_poor = 0x7f020112;
		public static final int btn_poor1 = 0x7f020113;
		public static final int btn_poor_dim = 0x7f020114;
		public static final int btn_poor_on = 0x7f020115;
		public static final int btn_pop_done = 0x7f020116;
		public static final int btn_pop_done_off = 0x7f020117;
		public static final int btn_pop_done_on = 0x7f020118;
		public static final int btn_pop_done_rework = 0x7f020119;
		public static final int btn_pop_done_rework_off = 0x7f02011a;
		public static final int btn_pop_done_rework_on = 0x7f02011b;
		public static final int btn_private = 0x7f02011c;
		public static final int btn_public = 0x7f02011d;
		public static final int btn_qr_code_off = 0x7f02011e;
		public static final int btn_qr_code_on = 0x7f02011f;
		public static final int btn_rating_ptr = 0x7f020120;
		public static final int btn_rating_ptr_on = 0x7f020121;
		public static final int btn_refine_search_off = 0x7f020122;
		public static final int btn_refine_search_on = 0x7f020123;
		public static final int btn_reset_off = 0x7f020124;
		public static final int btn_reset_on = 0x7f020125;
		public static final int btn_review_cry = 0x7f020126;
		public static final int btn_review_delete = 0x7f020127;
		public static final int btn_review_environment = 0x7f020128;
		public static final int btn_review_food = 0x7f020129;
		public static final int btn_review_good = 0x7f02012a;
		public static final int btn_review_left = 0x7f02012b;
		public static final int btn_review_na = 0x7f02012c;
		public static final int btn_review_no_comment = 0x7f02012d;
		public static final int btn_review_ok = 0x7f02012e;
		public static final int btn_review_others = 0x7f02012f;
		public static final int btn_review_outside = 0x7f020130;
		public static final int btn_review_poor = 0x7f020131;
		public static final int btn_review_right = 0x7f020132;
		public static final int btn_review_smile = 0x7f020133;
		public static final int btn_right = 0x7f020134;
		public static final int btn_right_on = 0x7f020135;
		/**
		 * The btn_rms1 to btn_rms4 groups each take three consecutive values in the order plain,
		 * _off, _on, so the groups are 3 apart: btn_rms1 = 0x7f020136, btn_rms2 = 0x7f020139,
		 * btn_rms3 = 0x7f02013c, btn_rms4 = 0x7f02013f. This stride is only a property of the
		 * current names and values. Nothing here enforces it, and any new name that sorts inside
		 * the block shifts everything after it.
		 */
		public static final int btn_rms1 = 0x7f020136;
		public static final int btn_rms1_off = 0x7f020137;
		public static final int btn_rms1_on = 0x7f020138;
		public static final int btn_rms2 = 0x7f020139;
		public static final int btn_rms2_off = 0x7f02013a;
		public static final int btn_rms2_on = 0x7f02013b;
		public static final int btn_rms3 = 0x7f02013c;
		public static final int btn_rms3_off = 0x7f02013d;
		public static final int btn_rms3_on = 0x7f02013e;
		public static final int btn_rms4 = 0x7f02013f;
		public static final int btn_rms4_off = 0x7f020140;
		public static final int btn_rms4_on = 0x7f020141;
		public static final int btn_save = 0x7f020142;
		public static final int btn_save_on = 0x7f020143;
		public static final int btn_search = 0x7f020144;
		public static final int btn_search_off = 0x7f020145;
		public static final int btn_search_off_tran = 0x7f020146;
		public static final int btn_search_on = 0x7f020147;
		public static final int btn_search_reset_off = 0x7f020148;
		public static final int btn_search_reset_on = 0x7f020149;
		/**
		 * These variants have no fixed offset from one another, because their positions come from
		 * name order alone. btn_section_title_on_rms1 = 0x7f02014e is 4 below
		 * btn_section_title_rms1 = 0x7f020152. Only rms3 has an _off_ form, which sits between
		 * _off and _on and pushes every later value in the block up by one.
		 */
		public static final int btn_section_title = 0x7f02014a;
		public static final int btn_section_title_off = 0x7f02014b;
		public static final int btn_section_title_off_rms3 = 0x7f02014c;
		public static final int btn_section_title_on = 0x7f02014d;
		public static final int btn_section_title_on_rms1 = 0x7f02014e;
		public static final int btn_section_title_on_rms2 = 0x7f02014f;
		public static final int btn_section_title_on_rms3 = 0x7f020150;
		public static final int btn_section_title_on_rms4 = 0x7f020151;
		public static final int btn_section_title_rms1 = 0x7f020152;
		public static final int btn_section_title_rms2 = 0x7f020153;
		public static final int btn_section_title_rms3 = 0x7f020154;
		public static final int btn_section_title_rms4 = 0x7f020155;
		public static final int btn_share_off = 0x7f020156;
		public static final int btn_share_on = 0x7f020157;
		public static final int btn_sharing_gear = 0x7f020158;
		public static final int btn_sharing_gear_off = 0x7f020159;
		public static final int btn_sharing_gear_on = 0x7f02015a;
		public static final int btn_skip_off = 0x7f02015b;
		public static final int btn_skip_on = 0x7f02015c;
		public static final int btn_smile = 0x7f02015d;
		public static final int btn_smile_off = 0x7f02015e;
		public static final int btn_smile_on = 0x7f02015f;
		public static final int btn_sr2_bookmark_off1 = 0x7f020160;
		public static final int btn_sr2_bookmark_on1 = 0x7f020161;
		public static final int btn_sr2_nearby_orange_off = 0x7f020162;
		public static final int btn_sr2_nearby_orange_off_tran = 0x7f020163;
		public static final int btn_sr2_nearby_orange_on = 0x7f020164;
		public static final int btn_sr2_view_more = 0x7f020165;
		public static final int btn_sr2_view_more_off = 0x7f020166;
		public static final int btn_sr2_view_more_on = 0x7f020167;
		public static final int btn_switch = 0x7f020168;
		public static final int btn_view_all_branches = 0x7f020169;
		public static final int btn_view_all_branches_on = 0x7f02016a;
		public static final int btn_view_buffet_detail = 0x7f02016b;
		public static final int btn_view_buffet_detail_off = 0x7f02016c;
		public static final int btn_view_buffet_detail_on = 0x7f02016d;
		public static final int btn_view_nearby_restaurant = 0x7f02016e;
		public static final int btn_view_nearby_restaurant_off = 0x7f02016f;
		public static final int btn_view_nearby_restaurant_on = 0x7f020170;
		public static final int btn_view_nearby_restaurant_tc = 0x7f020171;
		public static final int btn_view_nearby_restaurant_tc_off = 0x7f020172;
		public static final int btn_view_nearby_restaurant_tc_on = 0x7f020173;
		/**
		 * check_box_green starts the entries after the btn_ block, and the numbering carries
		 * straight on: btn_view_nearby_restaurant_tc_on ends at 0x7f020173 and this takes
		 * 0x7f020174.
		 */
		public static final int check_box_green = 0x7f020174;
		public static final int com_facebook_button_blue = 0x7f020175;
		public static final int com_facebook_button_blue_focused = 0x7f020176;
		public static final int com_facebook_button_blue_normal = 0x7f020177;
		public static final int com_facebook_button_blue_pressed = 0x7f020178;
		public static final int com_facebook_button_check = 0x7f020179;
		public static final int com_facebook_button_check_off = 0x7f02017a;
		public static final int com_facebook_button_check_on = 0x7f02017b;
		public static final int com_facebook_button_grey_focused = 0x7f02017c;
		public static final int com_facebook_button_grey_normal = 0x7f02017d;
		public static final int com_facebook_button_grey_pressed = 0x7f02017e;
		public static final int com_facebook_close = 0x7f02017f;
		public static final int com_facebook_inverse_icon = 0x7f020180;
		public static final int com_facebook_list_divider = 0x7f020181;
		public static final int com_facebook_list_section_header_background = 0x7f020182;
		public static final int com_facebook_loginbutton_silver = 0x7f020183;
		public static final int com_facebook_logo = 0x7f020184;
		/**
		 * This value sits outside the run of its neighbours. com_facebook_logo above has
		 * 0x7f020184 and the entry below takes the next number, 0x7f020185, so this name is
		 * skipped in the numbering. Code must not assume that value order follows name order, or
		 * that a name's value is always its neighbour's plus one.
		 */
		public static final int com_facebook_picker_default_separator_color = 0x7f0203a4;
		public static final int com_facebook_picker_item_background = 0x7f020185;
		public static final int com_facebook_picker_list_focused = 0x7f020186;
		public static final int com_facebook_picker_list_longpressed = 0x7f020187;
		public static final int com_facebook_picker_list_pressed = 0x7f020188;
		public static final int com_facebook_picker_list_selector = 0x7f020189;
		public static final int com_facebook_picker_list_selector_background_transition = 0x7f02018a;
		public static final int com_facebook_picker_list_selector_disabled = 0x7f02018b;
		public static final int com_facebook_picker_magnifier = 0x7f02018c;
		public static final int com_facebook_picker_top_button = 0x7f02018d;
		public static final int com_facebook_place_default_icon = 0x7f02018e;
		public static final int com_facebook_profile_default_icon = 0x7f02018f;
		public static final int com_facebook_profile_picture_blank_portrait = 0x7f020190;
		public static final int com_facebook_profile_picture_blank_square = 0x7f020191;
		public static final int com_facebook_tooltip_black_background = 0x7f020192;
		public static final int com_facebook_tooltip_black_bottomnub = 0x7f020193;
		public static final int com_facebook_tooltip_black_topnub = 0x7f020194;
		public static final int com_facebook_tooltip_black_xout = 0x7f020195;
		public static final int com_facebook_tooltip_blue_background = 0x7f020196;
		public static final int com_facebook_tooltip_blue_bottomnub = 0x7f020197;
		public static final int com_facebook_tooltip_blue_topnub = 0x7f020198;
		public static final int com_facebook_tooltip_blue_xout = 0x7f020199;
		public static final int com_facebook_top_background = 0x7f02019a;
		public static final int com_facebook_top_button = 0x7f02019b;
		public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f02019c;
		public static final int common_signin_btn_icon_dark = 0x7f02019d;
		public static final int common_signin_btn_icon_disabled_dark = 0x7f02019e;
		public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02019f;
		public static final int common_signin_btn_icon_disabled_focus_light = 0x7f0201a0;
		public static final int common_signin_btn_icon_disabled_light = 0x7f0201a1;
		public static final int common_signin_btn_icon_focus_dark = 0x7f0201a2;
		public static final int common_signin_btn_icon_focus_light = 0x7f0201a3;
		public static final int common_signin_btn_icon_light = 0x7f0201a4;
		public static final int common_signin_btn_icon_normal_dark = 0x7f0201a5;
		public static final int common_signin_btn_icon_normal_light = 0x7f0201a6;
		public static final int common_signin_btn_icon_pressed_dark = 0x7f0201a7;
		public static final int common_signin_btn_icon_pressed_light = 0x7f0201a8;
		public static final int common_signin_btn_text_dark = 0x7f0201a9;
		public static final int common_signin_btn_text_disabled_dark = 0x7f0201aa;
		public static final int common_signin_btn_text_disabled_focus_dark = 0x7f0201ab;
		public static final int common_signin_btn_text_disabled_focus_light = 0x7f0201ac;
		public static final int common_signin_btn_text_disabled_light = 0x7f0201ad;
		public static final int common_signin_btn_text_focus_dark = 0x7f0201ae;
		public static final int common_signin_btn_text_focus_light = 0x7f0201af;
		public static final int common_signin_btn_text_light = 0x7f0201b0;
		public static final int common_signin_btn_text_normal_dark = 0x7f0201b1;
		public static final int common_signin_btn_text_normal_light = 0x7f0201b2;
		public static final int common_signin_btn_text_pressed_dark = 0x7f0201b3;
		public static final int common_signin_btn_text_pressed_light = 0x7f0201b4;
		/**
		 * The numbering continues unbroken across the change of prefix:
		 * common_signin_btn_text_pressed_light has 0x7f0201b4 and this name takes 0x7f0201b5.
		 */
		public static final int coupon_icon_list_hardcopy = 0x7f0201b5;
		public static final int coupon_icon_list_mb = 0x7f0201b6;
		public static final int coupon_icon_list_printer = 0x7f0201b7;
		public static final int del_btn = 0x7f0201b8;
		public static final int del_btn_50_percent = 0x7f0201b9;
		public static final int del_btn_on = 0x7f0201ba;
		public static final int del_btn_onpress = 0x7f0201bb;
		public static final int detail_info_desc = 0x7f0201bc;
		public static final int detail_info_video = 0x7f0201bd;
		public static final int divider_adv = 0x7f0201be;
		public static final int divider_brown = 0x7f0201bf;
		public static final int divider_dark = 0x7f0201c0;
		public static final int divider_dash_line = 0x7f0201c1;
		public static final int divider_dash_w628 = 0x7f0201c2;
		public static final int divider_gray = 0x7f0201c3;
		public static final int divider_gray_shadow = 0x7f0201c4;
		public static final int divider_pay_ad_dash_w628 = 0x7f0201c5;
		public static final int divider_pay_ad_w640 = 0x7f0201c6;
		public static final int divider_restaurant_detail = 0x7f0201c7;
		public static final int divider_thick = 0x7f0201c8;
		public static final int divider_thin = 0x7f0201c9;
		public static final int dot_small_grey = 0x7f0201ca;
		public static final int dot_small_orange = 0x7f0201cb;
		public static final int drag_up = 0x7f0201cc;
		public static final int drag_up_new = 0x7f0201cd;
		public static final int fav_menu_drag = 0x7f0201ce;
		/**
		 * Another value outside the run, like the one marked earlier; header below continues with
		 * 0x7f0201cf, directly after fav_menu_drag's 0x7f0201ce. The two out-of-run values differ
		 * by 2, and no name here uses 0x7f0203a5 between them.
		 */
		public static final int green_drawable = 0x7f0203a6;
		public static final int header = 0x7f0201cf;
		public static final int header_btn = 0x7f0201d0;
		public static final int header_btn_back = 0x7f0201d1;
		public static final int header_btn_bg = 0x7f0201d2;
		public static final int header_btn_done = 0x7f0201d3;
		public static final int header_btn_list = 0x7f0201d4;
		public static final int header_btn_map = 0x7f0201d5;
		public static final int header_btn_on = 0x7f0201d6;
		public static final int header_btn_passcode = 0x7f0201d7;
		public static final int header_btn_qrcode = 0x7f0201d8;
		public static final int header_btn_region = 0x7f0201d9;
		public static final int header_btn_reset = 0x7f0201da;
		public static final int header_btn_save = 0x7f0201db;
		public static final int header_btn_search = 0x7f0201dc;
		public static final int header_btn_setting = 0x7f0201dd;
		public static final int header_btn_shared = 0x7f0201de;
		public static final int header_drag_down_off = 0x7f0201df;
		public static final int header_drag_down_on = 0x7f0201e0;
		public static final int header_index = 0x7f0201e1;
		public static final int header_quick_search = 0x7f0201e2;
		public static final int heart_anim = 0x7f0201e3;
		public static final int home_nearby_bottom_shadow = 0x7f0201e4;
		public static final int home_nearby_bottom_shadow_pattern = 0x7f0201e5;
		public static final int hr_divider = 0x7f0201e6;
		public static final int ic_launcher = 0x7f0201e7;
		public static final int ic_plusone_medium_off_client = 0x7f0201e8;
		public static final int ic_plusone_small_off_client = 0x7f0201e9;
		public static final int ic_plusone_standard_off_client = 0x7f0201ea;
		public static final int ic_plusone_tall_off_client = 0x7f0201eb;
		/**
		 * The icon_adv_ entries mostly come in plain and _on pairs, two values apart per pair,
		 * e.g. icon_adv_amenity = 0x7f0201ec and icon_adv_category = 0x7f0201ee. icon_adv_nearby
		 * breaks the pattern with a third _dim form, so the pairs after it are shifted by one:
		 * icon_adv_price = 0x7f020205 rather than 0x7f020204.
		 */
		public static final int icon_adv_amenity = 0x7f0201ec;
		public static final int icon_adv_amenity_on = 0x7f0201ed;
		public static final int icon_adv_category = 0x7f0201ee;
		public static final int icon_adv_category_on = 0x7f0201ef;
		public static final int icon_adv_coupon_type = 0x7f0201f0;
		public static final int icon_adv_coupon_type_on = 0x7f0201f1;
		public static final int icon_adv_cuisine = 0x7f0201f2;
		public static final int icon_adv_cuisine_on = 0x7f0201f3;
		public static final int icon_adv_dish = 0x7f0201f4;
		public static final int icon_adv_dish_on = 0x7f0201f5;
		public static final int icon_adv_featured = 0x7f0201f6;
		public static final int icon_adv_featured_on = 0x7f0201f7;
		public static final int icon_adv_features = 0x7f0201f8;
		public static final int icon_adv_features_on = 0x7f0201f9;
		public static final int icon_adv_festival = 0x7f0201fa;
		public static final int icon_adv_festival_on = 0x7f0201fb;
		public static final int icon_adv_hardcopy = 0x7f0201fc;
		public static final int icon_adv_hardcopy_on = 0x7f0201fd;
		public static final int icon_adv_keywords = 0x7f0201fe;
		public static final int icon_adv_keywords_on = 0x7f0201ff;
		public static final int icon_adv_mobile = 0x7f020200;
		public static final int icon_adv_mobile_on = 0x7f020201;
		public static final int icon_adv_nearby = 0x7f020202;
		public static final int icon_adv_nearby_dim = 0x7f020203;
		public static final int icon_adv_nearby_on = 0x7f020204;
		public static final int icon_adv_price = 0x7f020205;
		public static final int icon_adv_price_on = 0x7f020206;
		public static final int icon_adv_restaurant = 0x7f020207;
		public static final int icon_adv_restaurant_on = 0x7f020208;
		public static final int icon_adv_tablemap = 0x7f020209;
		public static final int icon_adv_tablemap_on = 0x7f02020a;
		public static final int icon_adv_time = 0x7f02020b;
		public static final int icon_adv_time_on = 0x7f02020c;
		public static final int icon_ae = 0x7f02020d;
		public static final int icon_am = 0x7f02020e;
		public static final int icon_asiamiles = 0x7f02020f;
		public static final int icon_board = 0x7f020210;
		public static final int icon_bowl = 0x7f020211;
		/**
		 * icon_bowl_01 to icon_bowl_84 are consecutive, so in the current table icon_bowl_n =
		 * 0x7f020212 + (n - 1). For example, n = 10 gives 0x7f02021b, and n = 84 gives 0x7f020265.
		 * The unnumbered icon_bowl directly above takes 0x7f020211. This arithmetic is a property
		 * of the present values only. If a name were added inside the run, an identifier computed
		 * from the base would no longer match its name, while the named constants would still each
		 * be correct.
		 */
		public static final int icon_bowl_01 = 0x7f020212;
		public static final int icon_bowl_02 = 0x7f020213;
		public static final int icon_bowl_03 = 0x7f020214;
		public static final int icon_bowl_04 = 0x7f020215;
		public static final int icon_bowl_05 = 0x7f020216;
		public static final int icon_bowl_06 = 0x7f020217;
		public static final int icon_bowl_07 = 0x7f020218;
		public static final int icon_bowl_08 = 0x7f020219;
		public static final int icon_bowl_09 = 0x7f02021a;
		public static final int icon_bowl_10 = 0x7f02021b;
		public static final int icon_bowl_11 = 0x7f02021c;
		public static final int icon_bowl_12 = 0x7f02021d;
		public static final int icon_bowl_13 = 0x7f02021e;
		public static final int icon_bowl_14 = 0x7f02021f;
		public static final int icon_bowl_15 = 0x7f020220;
		public static final int icon_bowl_16 = 0x7f020221;
		public static final int icon_bowl_17 = 0x7f020222;
		public static final int icon_bowl_18 = 0x7f020223;
		public static final int icon_bowl_19 = 0x7f020224;
		public static final int icon_bowl_20 = 0x7f020225;
		public static final int icon_bowl_21 = 0x7f020226;
		public static final int icon_bowl_22 = 0x7f020227;
		public static final int icon_bowl_23 = 0x7f020228;
		public static final int icon_bowl_24 = 0x7f020229;
		public static final int icon_bowl_25 = 0x7f02022a;
		public static final int icon_bowl_26 = 0x7f02022b;
		public static final int icon_bowl_27 = 0x7f02022c;
		public static final int icon_bowl_28 = 0x7f02022d;
		public static final int icon_bowl_29 = 0x7f02022e;
		public static final int icon_bowl_30 = 0x7f02022f;
		public static final int icon_bowl_31 = 0x7f020230;
		public static final int icon_bowl_32 = 0x7f020231;
		public static final int icon_bowl_33 = 0x7f020232;
		public static final int icon_bowl_34 = 0x7f020233;
		public static final int icon_bowl_35 = 0x7f020234;
		public static final int icon_bowl_36 = 0x7f020235;
		public static final int icon_bowl_37 = 0x7f020236;
		public static final int icon_bowl_38 = 0x7f020237;
		public static final int icon_bowl_39 = 0x7f020238;
		public static final int icon_bowl_40 = 0x7f020239;
		public static final int icon_bowl_41 = 0x7f02023a;
		public static final int icon_bowl_42 = 0x7f02023b;
		public static final int icon_bowl_43 = 0x7f02023c;
		public static final int icon_bowl_44 = 0x7f02023d;
		public static final int icon_bowl_45 = 0x7f02023e;
		public static final int icon_bowl_46 = 0x7f02023f;
		public static final int icon_bowl_47 = 0x7f020240;
		public static final int icon_bowl_48 = 0x7f020241;
		public static final int icon_bowl_49 = 0x7f020242;
		public static final int icon_bowl_50 = 0x7f020243;
		public static final int icon_bowl_51 = 0x7f020244;
		public static final int icon_bowl_52 = 0x7f020245;
		public static final int icon_bowl_53 = 0x7f020246;
		public static final int icon_bowl_54 = 0x7f020247;
		public static final int icon_bowl_55 = 0x7f020248;
		public static final int icon_bowl_56 = 0x7f020249;
		public static final int icon_bowl_57 = 0x7f02024a;
		public static final int icon_bowl_58 = 0x7f02024b;
		public static final int icon_bowl_59 = 0x7f02024c;
		public static final int icon_bowl_60 = 0x7f02024d;
		public static final int icon_bowl_61 = 0x7f02024e;
		public static final int icon_bowl_62 = 0x7f02024f;
		public static final int icon_bowl_63 = 0x7f020250;
		public static final int icon_bowl_64 = 0x7f020251;
		public static final int icon_bowl_65 = 0x7f020252;
		public static final int icon_bowl_66 = 0x7f020253;
		public static final int icon_bowl_67 = 0x7f020254;
		public static final int icon_bowl_68 = 0x7f020255;
		public static final int icon_bowl_69 = 0x7f020256;
		public static final int icon_bowl_70 = 0x7f020257;
		public static final int icon_bowl_71 = 0x7f020258;
		public static final int icon_bowl_72 = 0x7f020259;
		public static final int icon_bowl_73 = 0x7f02025a;
		public static final int icon_bowl_74 = 0x7f02025b;
		public static final int icon_bowl_75 = 0x7f02025c;
		public static final int icon_bowl_76 = 0x7f02025d;
		public static final int icon_bowl_77 = 0x7f02025e;
		public static final int icon_bowl_78 = 0x7f02025f;
		public static final int icon_bowl_79 = 0x7f020260;
		public static final int icon_bowl_80 = 0x7f020261;
		public static final int icon_bowl_81 = 0x7f020262;
		public static final int icon_bowl_82 = 0x7f020263;
		public static final int icon_bowl_83 = 0x7f020264;
		public static final int icon_bowl_84 = 0x7f020265;
	}
}
