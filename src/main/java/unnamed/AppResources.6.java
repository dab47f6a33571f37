package unnamed;

/**
 * Holds only nested groups of int constants and has no methods. Code reads the values through the
 * nested classes, so nothing here needs an instance.
 */
public final class AppResources {

	/**
	 * Every field is a static final int with a constant initializer, so it is a compile-time
	 * constant. Java copies the number into each class that uses it when that class is compiled.
	 * If a value changes here, every user must be recompiled, or it keeps the old number. Being
	 * constants also lets the fields serve as switch case labels. In this group no two fields
	 * share a value, and a duplicate would break any switch that lists both. The names are in the
	 * order listed, but the values are not in that order, so neighbouring names can be far apart
	 * in value.
	 */
	public static final class ViewIds {
		public static final int search_bottom_grid = 2131166137;
		public static final int search_cell_desc = 2131166125;
		public static final int search_cell_disable_mask = 2131166129;
		public static final int search_cell_img = 2131166123;
		public static final int search_cell_landmark_mask = 2131166122;
		public static final int search_cell_open = 2131166126;
		public static final int search_cell_sep = 2131166128;
		public static final int search_cell_text = 2131166124;
		public static final int search_cell_toggle = 2131166127;
		public static final int search_check_mask = 2131166119;
		public static final int search_check_sep = 2131166120;
		public static final int search_check_title = 2131166118;
		public static final int search_check_toggle = 2131166117;
		public static final int search_checkbox_grid = 2131166121;
		public static final int search_detail_cancel_view = 2131166140;
		public static final int search_detail_other_grid = 2131166145;
		public static final int search_detail_search_hint_grid = 2131166142;
		public static final int search_detail_search_hint_text = 2131166143;
		/**
		 * search_detail_search_list_view and search_detail_search_listview are two separate
		 * constants, 2131166141 and 2131166144. Use the exact name the caller means, because they
		 * are not interchangeable.
		 */
		public static final int search_detail_search_list_view = 2131166141;
		public static final int search_detail_search_listview = 2131166144;
		public static final int search_detail_view = 2131166139;
		public static final int search_keyword_button_btn = 2131166131;
		public static final int search_keyword_title_off = 2131166133;
		public static final int search_keyword_title_on = 2131166132;
		public static final int search_keyword_view_keyword_selections = 2131166134;
		public static final int search_keyword_view_keyword_text = 2131166135;
		public static final int search_list_grid = 2131166138;
		public static final int search_loading = 2131166149;
		public static final int search_loading_img = 2131166150;
		public static final int search_price_bar = 2131166152;
		public static final int search_price_bar_on = 2131166155;
		/**
		 * The dot numbers do not follow the values, so never compute one dot's id from another.
		 * search_price_dot_0 is 2131166153, dot_6 is 2131166154 (dot_0 + 1), and dot_1 is
		 * 2131166156 (dot_0 + 3). search_price_bar_on takes 2131166155, in the middle of the dots.
		 * Look each dot up by its own field.
		 */
		public static final int search_price_dot_0 = 2131166153;
		public static final int search_price_dot_1 = 2131166156;
		public static final int search_price_dot_2 = 2131166157;
		public static final int search_price_dot_3 = 2131166158;
		public static final int search_price_dot_4 = 2131166159;
		public static final int search_price_dot_5 = 2131166160;
		public static final int search_price_dot_6 = 2131166154;
		public static final int search_price_range = 2131166151;
		/**
		 * The two thumbs are adjacent: thumb0 is 2131166161 and thumb1 is 2131166162. No rule in
		 * the code guarantees this, so reference both fields directly.
		 */
		public static final int search_price_thumb0 = 2131166161;
		public static final int search_price_thumb1 = 2131166162;
		public static final int search_scrollview = 2131166136;
		public static final int serif = 2131165203;
		public static final int setting_age = 2131166185;
		public static final int setting_btn_fb = 2131166259;
		public static final int setting_btn_google = 2131166260;
		public static final int setting_btn_signin = 2131166278;
		public static final int setting_btn_signup = 2131166279;
		public static final int setting_cell_title = 2131166261;
		public static final int setting_contactus_content = 2131166192;
		public static final int setting_contactus_email = 2131166190;
		public static final int setting_contactus_name = 2131166189;
		public static final int setting_contactus_type = 2131166191;
		public static final int setting_country = 2131166256;
		public static final int setting_email = 2131166182;
		public static final int setting_fb_connect_age_spinner_cell = 2131166168;
		public static final int setting_fb_connect_cancel_btn = 2131166164;
		public static final int setting_fb_connect_extra_layout = 2131166167;
		public static final int setting_fb_connect_forgot_pwd = 2131166181;
		public static final int setting_fb_connect_login_btn = 2131166180;
		public static final int setting_fb_connect_map_exist_acct = 2131166176;
		public static final int setting_fb_connect_pwd_field = 2131166179;
		public static final int setting_fb_connect_receive_news_toggle_btn = 2131166169;
		public static final int setting_fb_connect_registration_btn = 2131166173;
		public static final int setting_fb_connect_share_toggle_btn = 2131166171;
		public static final int setting_fb_connect_terms_layout = 2131166174;
		public static final int setting_fb_connect_tnc = 2131166175;
		public static final int setting_fb_connect_use_profile_toggle_btn = 2131166172;
		public static final int setting_fb_connect_username_field = 2131166177;
		public static final int setting_fb_detail = 2131166213;
		public static final int setting_fb_fans_page_img = 2131166229;
		public static final int setting_fb_img = 2131166210;
		public static final int setting_fb_main_grid = 2131166208;
		public static final int setting_fb_open = 2131166214;
		public static final int setting_fb_setting = 2131166211;
		public static final int setting_fb_setting_grid_endImg = 2131166222;
		public static final int setting_fb_sub_setting_container_fb_only = 2131166223;
		public static final int setting_fb_sub_setting_container_fb_with_other = 2131166215;
		public static final int setting_fb_title = 2131166212;
		public static final int setting_forget_btn = 2131166202;
		public static final int setting_forgotpw_emailname = 2131166194;
		public static final int setting_forgotpw_lbl = 2131166193;
		public static final int setting_forgotpw_warning = 2131166195;
		public static final int setting_fullname = 2131166184;
		public static final int setting_google_connect_email_partner_subscription_toggle_btn = 2131166188;
		public static final int setting_google_connect_email_subscription_toggle_btn = 2131166187;
		public static final int setting_google_connect_use_profile_toggle_btn = 2131166186;
		public static final int setting_google_detail = 2131166221;
		public static final int setting_google_img = 2131166219;
		public static final int setting_google_open = 2131166217;
		public static final int setting_google_setting = 2131166218;
		public static final int setting_google_title = 2131166220;
		public static final int setting_main_fb_grid = 2131166209;
		public static final int setting_main_fb_toggle_bookmark = 2131166251;
		public static final int setting_main_fb_toggle_like = 2131166250;
		public static final int setting_main_fb_toggle_publish = 2131166252;
		public static final int setting_main_google_grid = 2131166216;
		public static final int setting_main_scrollview = 2131166203;
		public static final int setting_password = 2131166166;
		public static final int setting_prefix = 2131166183;
		public static final int setting_receive_mail = 2131166257;
		public static final int setting_receive_mail_of_other = 2131166170;
		public static final int setting_register_grid = 2131166280;
		public static final int setting_register_tnc = 2131166258;
		public static final int setting_sep = 2131166266;
		public static final int setting_share_fb = 2131166200;
		public static final int setting_signin_grid = 2131166281;
		public static final int setting_signin_loginsep = 2131166178;
		public static final int setting_signin_password = 2131166198;
		public static final int setting_signin_password_warning = 2131166199;
		public static final int setting_signin_username = 2131166196;
		public static final int setting_signin_username_warning = 2131166197;
		public static final int setting_spinner_cell_content = 2131166264;
		public static final int setting_spinnercell_arrow = 2131166263;
		public static final int setting_spinnercell_spinner = 2131166262;
		public static final int setting_tab_header = 2131165412;
		public static final int setting_textcell_content = 2131166265;
		public static final int setting_togglecell_toggle = 2131166268;
		public static final int setting_uneditable_textcell_content = 2131166269;
		public static final int setting_use_thumb = 2131166201;
		public static final int setting_username = 2131166165;
		public static final int setting_webview = 2131166276;
		public static final int setting_webview_loading_bar = 2131166277;
		public static final int setting_webview_main_layout = 2131166270;
		public static final int settings_like_us = 2131166228;
		public static final int settings_list_about_us = 2131166226;
		public static final int settings_list_btn_logout = 2131166205;
		public static final int settings_list_btn_open = 2131166207;
		public static final int settings_list_contact_us = 2131166231;
		public static final int settings_list_login = 2131166204;
		public static final int settings_list_region_and_language = 2131166224;
		public static final int settings_list_username = 2131166206;
		public static final int settings_list_version_text = 2131166233;
		public static final int share_app_button = 2131166282;
		public static final int share_bookmark_button = 2131166283;
		public static final int share_clipboard_button = 2131166285;
		public static final int share_contact_button = 2131166284;
		public static final int share_text_view = 2131166286;
		public static final int shopper_button = 2131165298;
		public static final int small = 2131165184;
		public static final int snippet_view = 2131166116;
		public static final int sr1_map_view = 2131165962;
		public static final int sr1_restaurant_amount = 2131165964;
		public static final int sr1_restaurant_list = 2131165961;
		public static final int sr2_btn_copy = 2131165934;
		public static final int sr2_btn_view_nearby = 2131165935;
		public static final int sr2_map_view = 2131165930;
		public static final int sr2_restaurant_address = 2131165933;
		public static final int sr2_restaurant_info = 2131165931;
		public static final int sr2_restaurant_name = 2131165932;
		public static final int sr_btn_compass = 2131165937;
		public static final int sr_btn_list = 2131165963;
		public static final int sr_btn_loc = 2131165936;
		public static final int status_view = 2131165300;
		public static final int terrain = 2131165196;
		public static final int testing_img2 = 2131165626;
		/**
		 * The spelling is mixed (text_1 has an underscore, text2 and text3 do not), and the values
		 * are not evenly spaced: text_1 is 2131166225, text2 is 2131166227, text3 is 2131166232.
		 * Refer to these by exact name rather than building a name or an offset from a number.
		 */
		public static final int text2 = 2131166227;
		public static final int text3 = 2131166232;
		public static final int text_1 = 2131166225;
		public static final int time_text_view = 2131165292;
		public static final int title_content = 2131165501;
		public static final int title_content_layout = 2131165706;
		public static final int top_relative_layout = 2131166240;
		public static final int type_text_view = 2131165291;
		public static final int version_number_text_view = 2131166287;
		public static final int vertical = 2131165199;
		/**
		 * The viewN values are not a fixed step apart, so an index cannot be turned into an id by
		 * arithmetic. view1 to view4 step by 3 (2131165576, 579, 582, 585). view5 jumps 27 to
		 * 2131165612. view6 and view7 then step by 1 (613, 614). A lookup by index needs an
		 * explicit table of these fields.
		 */
		public static final int view1 = 2131165576;
		public static final int view2 = 2131165579;
		public static final int view3 = 2131165582;
		public static final int view4 = 2131165585;
		public static final int view5 = 2131165612;
		public static final int view6 = 2131165613;
		public static final int view7 = 2131165614;
		public static final int viewfinder_view = 2131165287;
		public static final int web_view_back_btn = 2131166272;
		public static final int web_view_menu_area = 2131166271;
		public static final int web_view_open_btn = 2131166275;
		public static final int web_view_pre_btn = 2131166273;
		public static final int web_view_refresh_btn = 2131166274;
	}

	/**
	 * Unlike ViewIds, these values form one unbroken run in the order listed. The first is
	 * 2130837504 and the last is 2130837725, giving 222 constants, each exactly one more than the
	 * one above. So the entry at 0-based position i equals 2130837504 + i. For example, arrow_down
	 * is 25th (i = 24) and equals 2130837528. Any new or moved entry must keep its value distinct
	 * from every value in the run. Code that depends on the run must also be checked against the
	 * new layout, because the values here do not renumber themselves.
	 */
	public static final class Drawable2 {
		/**
		 * The fifteen adv_search_icon_* entries are consecutive, 2130837504 to 2130837518. Even
		 * so, a caller picking one should use the field by name, so that a reordered or inserted
		 * entry cannot silently change which one it gets.
		 */
		public static final int adv_search_icon_amenity = 2130837504;
		public static final int adv_search_icon_category = 2130837505;
		public static final int adv_search_icon_coupon_type = 2130837506;
		public static final int adv_search_icon_cuisine = 2130837507;
		public static final int adv_search_icon_dish = 2130837508;
		public static final int adv_search_icon_featured = 2130837509;
		public static final int adv_search_icon_festival = 2130837510;
		public static final int adv_search_icon_hardcopy = 2130837511;
		public static final int adv_search_icon_keywords = 2130837512;
		public static final int adv_search_icon_mobile = 2130837513;
		public static final int adv_search_icon_nearby = 2130837514;
		public static final int adv_search_icon_price = 2130837515;
		public static final int adv_search_icon_restaurant = 2130837516;
		public static final int adv_search_icon_tablemap = 2130837517;
		public static final int adv_search_icon_time = 2130837518;
		public static final int ar_section = 2130837519;
		public static final int ar_section_rms1 = 2130837520;
		public static final int ar_section_rms2 = 2130837521;
		public static final int ar_section_rms3 = 2130837522;
		public static final int ar_section_rms4 = 2130837523;
		public static final int ar_top_off = 2130837524;
		public static final int ar_top_on = 2130837525;
		public static final int ar_white = 2130837526;
		public static final int ar_white_on = 2130837527;
		public static final int arrow_down = 2130837528;
		public static final int arrow_up = 2130837529;
		public static final int bar_black = 2130837530;
		public static final int bar_num_of_restaurants = 2130837531;
		public static final int bar_num_of_restaurants_top = 2130837532;
		public static final int bar_section = 2130837533;
		public static final int bar_with_numbers_of_restaurants_top = 2130837534;
		public static final int bg_about_rms1 = 2130837535;
		public static final int bg_about_rms2 = 2130837536;
		public static final int bg_about_rms3 = 2130837537;
		public static final int bg_about_rms4 = 2130837538;
		public static final int bg_adv_section_dim = 2130837539;
		public static final int bg_adv_section_on = 2130837540;
		public static final int bg_bar_bottom = 2130837541;
		public static final int bg_bottom_rms1 = 2130837542;
		public static final int bg_bottom_rms2 = 2130837543;
		public static final int bg_bottom_rms3 = 2130837544;
		public static final int bg_bottom_rms4 = 2130837545;
		public static final int bg_brown_texture = 2130837546;
		public static final int bg_btm_wood_h526 = 2130837547;
		public static final int bg_btm_wood_h960 = 2130837548;
		public static final int bg_caption = 2130837549;
		public static final int bg_color = 2130837550;
		public static final int bg_color_s1 = 2130837551;
		public static final int bg_content_with_half_rounded = 2130837552;
		public static final int bg_content_with_half_rounded_white = 2130837553;
		public static final int bg_coupon_title = 2130837554;
		public static final int bg_detail_price = 2130837555;
		public static final int bg_distance = 2130837556;
		public static final int bg_drag_up_active = 2130837557;
		public static final int bg_drag_up_active_on = 2130837558;
		public static final int bg_full_page_loading = 2130837559;
		public static final int bg_gradient_top_restaurant = 2130837560;
		public static final int bg_h112_top = 2130837561;
		public static final int bg_h116_bottom_btn = 2130837562;
		public static final int bg_h130_btn = 2130837563;
		public static final int bg_h144_middle_score = 2130837564;
		public static final int bg_h158_top = 2130837565;
		public static final int bg_h304_bottom = 2130837566;
		public static final int bg_h94_top = 2130837567;
		public static final int bg_header_drag_down = 2130837568;
		public static final int bg_heart = 2130837569;
		public static final int bg_heart_and_number = 2130837570;
		public static final int bg_hotnews_listviewitem_selector = 2130837571;
		public static final int bg_index_slider_selector = 2130837572;
		public static final int bg_info = 2130837573;
		public static final int bg_input_w540 = 2130837574;
		public static final int bg_input_w560_h84 = 2130837575;
		public static final int bg_latest_review_list_selector = 2130837576;
		public static final int bg_list_info = 2130837577;
		public static final int bg_menu_pattern_rms1 = 2130837578;
		public static final int bg_menu_pattern_rms2 = 2130837579;
		public static final int bg_menu_pattern_rms3 = 2130837580;
		public static final int bg_menu_pattern_rms4 = 2130837581;
		public static final int bg_menutop_rms1 = 2130837582;
		public static final int bg_menutop_rms2 = 2130837583;
		public static final int bg_menutop_rms3 = 2130837584;
		public static final int bg_menutop_rms4 = 2130837585;
		public static final int bg_my_bookmark_message = 2130837586;
		public static final int bg_my_bookmark_message_shadow = 2130837587;
		public static final int bg_nav = 2130837588;
		public static final int bg_nav_content = 2130837589;
		public static final int bg_nav_org_content = 2130837590;
		public static final int bg_number = 2130837591;
		public static final int bg_number_btn = 2130837592;
		public static final int bg_pattern_rms1 = 2130837593;
		public static final int bg_pattern_rms1_bg = 2130837594;
		public static final int bg_pattern_rms2 = 2130837595;
		public static final int bg_pattern_rms3 = 2130837596;
		public static final int bg_pattern_rms4 = 2130837597;
		public static final int bg_photo_caption = 2130837598;
		public static final int bg_qrcode_coach = 2130837599;
		public static final int bg_quick_search_listviewitem_selector = 2130837600;
		public static final int bg_range_bar = 2130837601;
		public static final int bg_range_bar_on = 2130837602;
		public static final int bg_restaurant_cell_selector = 2130837603;
		public static final int bg_restaurant_cell_sponsor_priority_selector = 2130837604;
		public static final int bg_restaurant_cell_sponsor_selector = 2130837605;
		public static final int bg_restaurant_list_selector = 2130837606;
		public static final int bg_restaurant_name = 2130837607;
		public static final int bg_restaurant_name_id_203 = 2130837608;
		public static final int bg_restaurant_name_rms1 = 2130837609;
		public static final int bg_restaurant_name_rms2 = 2130837610;
		public static final int bg_restaurant_name_rms3 = 2130837611;
		public static final int bg_restaurant_name_rms4 = 2130837612;
		public static final int bg_review_caption = 2130837613;
		public static final int bg_review_listviewitem_selector = 2130837614;
		public static final int bg_review_section_on = 2130837615;
		public static final int bg_score = 2130837616;
		public static final int bg_search_box = 2130837617;
		public static final int bg_search_item_selector = 2130837618;
		public static final int bg_search_on = 2130837619;
		public static final int bg_search_panel = 2130837620;
		public static final int bg_section = 2130837621;
		public static final int bg_section_rms1 = 2130837622;
		public static final int bg_section_rms2 = 2130837623;
		public static final int bg_section_rms3 = 2130837624;
		public static final int bg_section_rms4 = 2130837625;
		public static final int bg_section_shadow = 2130837626;
		public static final int bg_setting_cell_selector = 2130837627;
		public static final int bg_setting_fb_bottom_cell_selector = 2130837628;
		public static final int bg_setting_fb_cell_selector = 2130837629;
		public static final int bg_settings_expand = 2130837630;
		public static final int bg_settings_expand_no_btm_board = 2130837631;
		public static final int bg_smiley_wif_wood = 2130837632;
		public static final int bg_splash = 2130837633;
		public static final int bg_sponsor_en = 2130837634;
		public static final int bg_sponsor_en_temp = 2130837635;
		public static final int bg_sr1_listviewitem_selector = 2130837636;
		public static final int bg_sr2_bookmark1 = 2130837637;
		public static final int bg_sr2_listviewitem_selector = 2130837638;
		public static final int bg_sr2top = 2130837639;
		public static final int bg_text_box = 2130837640;
		public static final int bg_top = 2130837641;
		public static final int bg_transparent_listviewitem_selector = 2130837642;
		public static final int bg_white_with_shadow = 2130837643;
		public static final int bg_with_gray_shadow = 2130837644;
		public static final int bg_with_shadow_1 = 2130837645;
		public static final int bg_with_shadow_2 = 2130837646;
		public static final int bg_with_shadow_3 = 2130837647;
		public static final int bg_with_shadow_center = 2130837648;
		public static final int bg_with_shadow_short = 2130837649;
		public static final int bg_wooden_bottom = 2130837650;
		public static final int bg_wooden_full = 2130837651;
		public static final int bg_wooden_top_h160 = 2130837652;
		public static final int bg_wooden_top_h160_id_203 = 2130837653;
		public static final int bg_wooden_top_h160_rms1 = 2130837654;
		public static final int bg_wooden_top_h160_rms2 = 2130837655;
		public static final int bg_wooden_top_h160_rms3 = 2130837656;
		public static final int bg_wooden_top_h160_rms4 = 2130837657;
		public static final int bg_wooden_top_large = 2130837658;
		public static final int bowl_anim = 2130837659;
		public static final int bowl_loop_anim = 2130837660;
		public static final int brown_reset_btn = 2130837661;
		public static final int btn_add_more = 2130837662;
		public static final int btn_add_more_bg = 2130837663;
		public static final int btn_add_more_on = 2130837664;
		public static final int btn_add_new_dish = 2130837665;
		public static final int btn_add_new_dish_off = 2130837666;
		public static final int btn_add_new_dish_on = 2130837667;
		public static final int btn_back_off = 2130837668;
		public static final int btn_back_on = 2130837669;
		public static final int btn_book = 2130837670;
		public static final int btn_camera = 2130837671;
		public static final int btn_checkbox_off = 2130837672;
		public static final int btn_chkbox_green = 2130837673;
		public static final int btn_chkbox_green_none = 2130837674;
		public static final int btn_choose = 2130837675;
		public static final int btn_choose_on = 2130837676;
		public static final int btn_compass_off = 2130837677;
		public static final int btn_compass_on = 2130837678;
		public static final int btn_copy = 2130837679;
		public static final int btn_copy_off = 2130837680;
		public static final int btn_copy_on = 2130837681;
		public static final int btn_coupon_sr2_bookmark_off = 2130837682;
		public static final int btn_coupon_sr2_bookmark_on = 2130837683;
		public static final int btn_cry = 2130837684;
		public static final int btn_cry_on = 2130837685;
		public static final int btn_delete = 2130837686;
		public static final int btn_delete_off = 2130837687;
		public static final int btn_delete_on = 2130837688;
		public static final int btn_direction = 2130837689;
		public static final int btn_direction_off = 2130837690;
		public static final int btn_direction_on = 2130837691;
		public static final int btn_done = 2130837692;
		public static final int btn_done_on = 2130837693;
		public static final int btn_done_w232 = 2130837694;
		/**
		 * The names btn_enviroment, btn_enviroment1 and btn_enviroment_on are spelled this way in
		 * the code, and callers must use exactly this spelling. A corrected spelling would be a
		 * new, unrelated name that does not compile against existing references.
		 */
		public static final int btn_enviroment = 2130837695;
		public static final int btn_enviroment1 = 2130837696;
		public static final int btn_enviroment_on = 2130837697;
		/**
		 * Two near-identical families exist: btn_expand_title_* (2130837698 to 2130837701) and
		 * btn_expandtitle_* (2130837702 to 2130837705). They are distinct constants with different
		 * values, so switching a caller from one spelling to the other changes which value it
		 * gets.
		 */
		public static final int btn_expand_title_dwn_off = 2130837698;
		public static final int btn_expand_title_dwn_on = 2130837699;
		public static final int btn_expand_title_up_off = 2130837700;
		public static final int btn_expand_title_up_on = 2130837701;
		public static final int btn_expandtitle_dwn_off = 2130837702;
		public static final int btn_expandtitle_dwn_on = 2130837703;
		public static final int btn_expandtitle_up_off = 2130837704;
		public static final int btn_expandtitle_up_on = 2130837705;
		public static final int btn_face = 2130837706;
		public static final int btn_flash = 2130837707;
		public static final int btn_food = 2130837708;
		public static final int btn_food1 = 2130837709;
		public static final int btn_food_on = 2130837710;
		public static final int btn_gear = 2130837711;
		public static final int btn_gear_off = 2130837712;
		public static final int btn_gear_on = 2130837713;
		public static final int btn_global_off = 2130837714;
		public static final int btn_global_on = 2130837715;
		public static final int btn_good = 2130837716;
		public static final int btn_good1 = 2130837717;
		public static final int btn_good_dim = 2130837718;
		public static final int btn_good_on = 2130837719;
		public static final int btn_gray_dim = 2130837720;
		public static final int btn_heart = 2130837721;
		public static final int btn_heart_01 = 2130837722;
		public static final int btn_heart_02 = 2130837723;
		public static final int btn_heart_03 = 2130837724;
		public static final int btn_heart_04 = 2130837725;
	}
}
