package unnamed;

public final class AppResources
{

	/**
	 * Every field here is a compile-time constant, so javac copies its value into each class that
	 * reads it. Changing a value here has no effect on those classes until they are recompiled as
	 * well. Because they are constants, the fields can also serve as switch case labels. All
	 * values in this class are distinct, so such labels never collide and each value maps back to
	 * exactly one name.
	 */
	public final static class Drawable2
	{
		/**
		 * icon_bowl_85 to icon_bowl_96 run consecutively in number order, so icon_bowl_N =
		 * 0x7f020266 + (N - 85). For example, icon_bowl_96 = 0x7f020266 + 11 = 0x7f020271.
		 */
		public static final int icon_bowl_85 = 0x7f020266;
		public static final int icon_bowl_86 = 0x7f020267;
		public static final int icon_bowl_87 = 0x7f020268;
		public static final int icon_bowl_88 = 0x7f020269;
		public static final int icon_bowl_89 = 0x7f02026a;
		public static final int icon_bowl_90 = 0x7f02026b;
		public static final int icon_bowl_91 = 0x7f02026c;
		public static final int icon_bowl_92 = 0x7f02026d;
		public static final int icon_bowl_93 = 0x7f02026e;
		public static final int icon_bowl_94 = 0x7f02026f;
		public static final int icon_bowl_95 = 0x7f020270;
		public static final int icon_bowl_96 = 0x7f020271;
		public static final int icon_brown_arr = 0x7f020272;
		public static final int icon_bubble_rating = 0x7f020273;
		public static final int icon_buffet_with_white = 0x7f020274;
		public static final int icon_camera = 0x7f020275;
		/**
		 * Each _on entry here directly follows its base entry, for example icon_camera 0x7f020275
		 * and icon_camera_on 0x7f020276. The label_* pairs below follow the same base-then-_on
		 * pattern, but nothing in the code relies on that pairing.
		 */
		public static final int icon_camera_on = 0x7f020276;
		public static final int icon_card_with_white = 0x7f020277;
		public static final int icon_citibank = 0x7f020278;
		public static final int icon_coupon = 0x7f020279;
		public static final int icon_coupon_ae = 0x7f02027a;
		public static final int icon_coupon_citi = 0x7f02027b;
		public static final int icon_coupon_citi_shadow = 0x7f02027c;
		public static final int icon_coupon_drag_up = 0x7f02027d;
		public static final int icon_cry = 0x7f02027e;
		public static final int icon_detail_hardcopy = 0x7f02027f;
		public static final int icon_detail_hit = 0x7f020280;
		public static final int icon_detail_mb = 0x7f020281;
		public static final int icon_detail_printer = 0x7f020282;
		public static final int icon_drag_up = 0x7f020283;
		public static final int icon_drag_up_active_bookmark = 0x7f020284;
		public static final int icon_drag_up_active_share = 0x7f020285;
		public static final int icon_drag_up_active_upload = 0x7f020286;
		public static final int icon_drag_up_active_write = 0x7f020287;
		public static final int icon_email = 0x7f020288;
		public static final int icon_face = 0x7f020289;
		public static final int icon_face_on = 0x7f02028a;
		public static final int icon_fav_large_add_more = 0x7f02028b;
		public static final int icon_fb = 0x7f02028c;
		public static final int icon_finalist = 0x7f02028d;
		public static final int icon_flag_hard_copy = 0x7f02028e;
		public static final int icon_flag_mobile = 0x7f02028f;
		public static final int icon_flag_new = 0x7f020290;
		public static final int icon_flag_printer = 0x7f020291;
		public static final int icon_free_try = 0x7f020292;
		/**
		 * icon_good, icon_good2 and icon_good_2 are three separate entries with three distinct
		 * values, and none of them aliases another. Swapping one name for another changes which
		 * value is used.
		 */
		public static final int icon_good = 0x7f020293;
		public static final int icon_good2 = 0x7f020294;
		public static final int icon_good_2 = 0x7f020295;
		public static final int icon_hit = 0x7f020296;
		public static final int icon_hotpot_onepot = 0x7f020297;
		public static final int icon_hotpot_outdoor = 0x7f020298;
		public static final int icon_hotpot_tv = 0x7f020299;
		public static final int icon_hotpot_vip = 0x7f02029a;
		public static final int icon_info_address = 0x7f02029b;
		public static final int icon_info_app = 0x7f02029c;
		public static final int icon_info_direction = 0x7f02029d;
		public static final int icon_info_fb = 0x7f02029e;
		public static final int icon_info_jobopening = 0x7f02029f;
		public static final int icon_info_photo_number = 0x7f0202a0;
		public static final int icon_info_price = 0x7f0202a1;
		public static final int icon_info_rating = 0x7f0202a2;
		public static final int icon_info_type = 0x7f0202a3;
		public static final int icon_info_web = 0x7f0202a4;
		/**
		 * Each icon_levelN is followed by its icon_levelN_2 entry, so the two kinds alternate.
		 * icon_levelN = 0x7f0202a5 + 2 * (N - 1), and icon_levelN_2 is one more than that. For
		 * example, icon_level6 = 0x7f0202a5 + 10 = 0x7f0202af, and icon_level6_2 = 0x7f0202b0.
		 */
		public static final int icon_level1 = 0x7f0202a5;
		public static final int icon_level1_2 = 0x7f0202a6;
		public static final int icon_level2 = 0x7f0202a7;
		public static final int icon_level2_2 = 0x7f0202a8;
		public static final int icon_level3 = 0x7f0202a9;
		public static final int icon_level3_2 = 0x7f0202aa;
		public static final int icon_level4 = 0x7f0202ab;
		public static final int icon_level4_2 = 0x7f0202ac;
		public static final int icon_level5 = 0x7f0202ad;
		public static final int icon_level5_2 = 0x7f0202ae;
		public static final int icon_level6 = 0x7f0202af;
		public static final int icon_level6_2 = 0x7f0202b0;
		public static final int icon_line = 0x7f0202b1;
		/**
		 * icon_list_hard_copy and icon_list_hardcopy differ only by an underscore, yet they hold
		 * distinct values, 0x7f0202b2 and 0x7f0202b3. The same applies to icon_flag_hard_copy and
		 * icon_detail_hardcopy in relation to each other.
		 */
		public static final int icon_list_hard_copy = 0x7f0202b2;
		public static final int icon_list_hardcopy = 0x7f0202b3;
		public static final int icon_list_mb = 0x7f0202b4;
		public static final int icon_list_printer = 0x7f0202b5;
		/**
		 * The icon_loading_spin frames are numbered without zero padding, and their values follow
		 * text order rather than frame order. spin_1 is 0x7f0202b6, spin_10 to spin_12 take
		 * 0x7f0202b7 to 0x7f0202b9, and spin_2 is 0x7f0202ba, four past spin_1. Stepping from
		 * spin_1 by frame index therefore lands on the wrong frame, so reference each frame by
		 * name.
		 */
		public static final int icon_loading_spin_1 = 0x7f0202b6;
		public static final int icon_loading_spin_10 = 0x7f0202b7;
		public static final int icon_loading_spin_11 = 0x7f0202b8;
		public static final int icon_loading_spin_12 = 0x7f0202b9;
		public static final int icon_loading_spin_2 = 0x7f0202ba;
		public static final int icon_loading_spin_3 = 0x7f0202bb;
		public static final int icon_loading_spin_4 = 0x7f0202bc;
		public static final int icon_loading_spin_5 = 0x7f0202bd;
		public static final int icon_loading_spin_6 = 0x7f0202be;
		public static final int icon_loading_spin_7 = 0x7f0202bf;
		public static final int icon_loading_spin_8 = 0x7f0202c0;
		public static final int icon_loading_spin_9 = 0x7f0202c1;
		/**
		 * These frames are zero-padded, so text order and frame order agree, unlike the spin
		 * frames above. icon_locading_horizontal_NN = 0x7f0202c2 + (NN - 1), which gives
		 * 0x7f0202d5 for frame 20. Adding a frame 21 would keep that rule only if its value
		 * followed frame 20.
		 */
		public static final int icon_locading_horizontal_01 = 0x7f0202c2;
		public static final int icon_locading_horizontal_02 = 0x7f0202c3;
		public static final int icon_locading_horizontal_03 = 0x7f0202c4;
		public static final int icon_locading_horizontal_04 = 0x7f0202c5;
		public static final int icon_locading_horizontal_05 = 0x7f0202c6;
		public static final int icon_locading_horizontal_06 = 0x7f0202c7;
		public static final int icon_locading_horizontal_07 = 0x7f0202c8;
		public static final int icon_locading_horizontal_08 = 0x7f0202c9;
		public static final int icon_locading_horizontal_09 = 0x7f0202ca;
		public static final int icon_locading_horizontal_10 = 0x7f0202cb;
		public static final int icon_locading_horizontal_11 = 0x7f0202cc;
		public static final int icon_locading_horizontal_12 = 0x7f0202cd;
		public static final int icon_locading_horizontal_13 = 0x7f0202ce;
		public static final int icon_locading_horizontal_14 = 0x7f0202cf;
		public static final int icon_locading_horizontal_15 = 0x7f0202d0;
		public static final int icon_locading_horizontal_16 = 0x7f0202d1;
		public static final int icon_locading_horizontal_17 = 0x7f0202d2;
		public static final int icon_locading_horizontal_18 = 0x7f0202d3;
		public static final int icon_locading_horizontal_19 = 0x7f0202d4;
		public static final int icon_locading_horizontal_20 = 0x7f0202d5;
		public static final int icon_lock = 0x7f0202d6;
		public static final int icon_lock_brown = 0x7f0202d7;
		public static final int icon_mag = 0x7f0202d8;
		public static final int icon_nav_menu_drag_copy = 0x7f0202d9;
		public static final int icon_no_img_coupon = 0x7f0202da;
		public static final int icon_no_img_sr2_photo_off = 0x7f0202db;
		public static final int icon_no_img_sr2_photo_on = 0x7f0202dc;
		public static final int icon_no_img_w120 = 0x7f0202dd;
		public static final int icon_no_img_w140 = 0x7f0202de;
		public static final int icon_no_img_w210 = 0x7f0202df;
		public static final int icon_no_img_w96 = 0x7f0202e0;
		public static final int icon_notice_with_color = 0x7f0202e1;
		public static final int icon_notice_with_white = 0x7f0202e2;
		/**
		 * icon_number_1 has no numbered siblings in this class, so no offset rule applies to it.
		 * icon_number_bg is simply the next value.
		 */
		public static final int icon_number_1 = 0x7f0202e3;
		public static final int icon_number_bg = 0x7f0202e4;
		public static final int icon_ok = 0x7f0202e5;
		public static final int icon_or_logo_w294 = 0x7f0202e6;
		public static final int icon_play = 0x7f0202e7;
		public static final int icon_pm = 0x7f0202e8;
		public static final int icon_profile = 0x7f0202e9;
		public static final int icon_profile_w108 = 0x7f0202ea;
		public static final int icon_quick_dish = 0x7f0202eb;
		public static final int icon_quick_location = 0x7f0202ec;
		public static final int icon_quick_restaurant = 0x7f0202ed;
		public static final int icon_quick_search = 0x7f0202ee;
		public static final int icon_quick_search_copy = 0x7f0202ef;
		public static final int icon_range_dot = 0x7f0202f0;
		public static final int icon_range_dot_on = 0x7f0202f1;
		public static final int icon_rating_bar = 0x7f0202f2;
		public static final int icon_rating_bar_grey = 0x7f0202f3;
		public static final int icon_rating_grey = 0x7f0202f4;
		public static final int icon_rating_yellow = 0x7f0202f5;
		public static final int icon_review_bowl = 0x7f0202f6;
		public static final int icon_review_chopsticks = 0x7f0202f7;
		public static final int icon_review_cute = 0x7f0202f8;
		public static final int icon_review_detail_thumb_down = 0x7f0202f9;
		public static final int icon_review_detail_thumb_up = 0x7f0202fa;
		public static final int icon_review_happy = 0x7f0202fb;
		public static final int icon_review_mad = 0x7f0202fc;
		public static final int icon_review_sad = 0x7f0202fd;
		public static final int icon_review_shocked = 0x7f0202fe;
		public static final int icon_review_smile = 0x7f0202ff;
		public static final int icon_review_unhappy = 0x7f020300;
		public static final int icon_section_small_nearby = 0x7f020301;
		public static final int icon_settings_fb_like = 0x7f020302;
		public static final int icon_share = 0x7f020303;
		public static final int icon_share_info_copy = 0x7f020304;
		public static final int icon_shareinfo_more = 0x7f020305;
		public static final int icon_shareinfo_wechat_momments = 0x7f020306;
		public static final int icon_sign = 0x7f020307;
		public static final int icon_smile = 0x7f020308;
		public static final int icon_sms = 0x7f020309;
		public static final int icon_sr2_bookmark_count = 0x7f02030a;
		public static final int icon_sr2_detail_hit = 0x7f02030b;
		public static final int icon_success_redeemed = 0x7f02030c;
		public static final int icon_tablemap = 0x7f02030d;
		/**
		 * The three indicator entries are consecutive, so indicator_N = 0x7f02030e + (N - 1), and
		 * indicator_3 = 0x7f020310.
		 */
		public static final int icon_top_restaurant_indicator_1 = 0x7f02030e;
		public static final int icon_top_restaurant_indicator_2 = 0x7f02030f;
		public static final int icon_top_restaurant_indicator_3 = 0x7f020310;
		public static final int icon_twitter = 0x7f020311;
		public static final int icon_wallet_with_color = 0x7f020312;
		public static final int icon_wallet_with_white = 0x7f020313;
		public static final int icon_wechat = 0x7f020314;
		public static final int icon_weibo = 0x7f020315;
		public static final int icon_whatsapp = 0x7f020316;
		public static final int image_my_or = 0x7f020317;
		public static final int image_shadow = 0x7f020318;
		public static final int indexicon_btn_bg = 0x7f020319;
		public static final int invisible_brown_background = 0x7f02031a;
		public static final int invisible_button = 0x7f02031b;
		public static final int iphone_sr2_ribbon_finalist = 0x7f02031c;
		public static final int iphone_sr2_ribbon_winner = 0x7f02031d;
		public static final int label_enviroment = 0x7f02031e;
		public static final int label_enviroment_on = 0x7f02031f;
		public static final int label_food = 0x7f020320;
		public static final int label_food_on = 0x7f020321;
		public static final int label_good = 0x7f020322;
		public static final int label_good_on = 0x7f020323;
		public static final int label_no_comment = 0x7f020324;
		public static final int label_no_comment_on = 0x7f020325;
		public static final int label_others = 0x7f020326;
		public static final int label_others_on = 0x7f020327;
		public static final int label_outside = 0x7f020328;
		public static final int label_outside_on = 0x7f020329;
		public static final int label_poor = 0x7f02032a;
		public static final int label_poor_on = 0x7f02032b;
		public static final int label_review_environment = 0x7f02032c;
		public static final int label_review_food = 0x7f02032d;
		public static final int label_review_good = 0x7f02032e;
		public static final int label_review_no_comment = 0x7f02032f;
		public static final int label_review_others = 0x7f020330;
		public static final int label_review_outside = 0x7f020331;
		public static final int label_review_poor = 0x7f020332;
		public static final int launcher_icon = 0x7f020333;
		public static final int lightbox_bg = 0x7f020334;
		public static final int lightbox_bg_logo = 0x7f020335;
		public static final int lightbox_btn_close = 0x7f020336;
		public static final int lightbox_divider = 0x7f020337;
		public static final int lightbox_header = 0x7f020338;
		public static final int lightbox_shadow_below_header = 0x7f020339;
		public static final int loading_anim = 0x7f02033a;
		public static final int loading_bg = 0x7f02033b;
		public static final int login_box = 0x7f02033c;
		public static final int login_btn_fb = 0x7f02033d;
		public static final int login_btn_fb_on = 0x7f02033e;
		public static final int login_divider = 0x7f02033f;
		public static final int login_divider_dash_line = 0x7f020340;
		public static final int logo_glow = 0x7f020341;
		public static final int logo_google = 0x7f020342;
		public static final int logo_splash = 0x7f020343;
		public static final int mask_list_ontouch = 0x7f020344;
		public static final int mask_rms_section = 0x7f020345;
		public static final int my_bookmark_message_close_btn = 0x7f020346;
		public static final int no_avatar_member = 0x7f020347;
		public static final int no_avatar_restaurant = 0x7f020348;
		public static final int notice_section_on = 0x7f020349;
		public static final int orange_btn_bg = 0x7f02034a;
		public static final int orange_search_btn = 0x7f02034b;
		public static final int popover_bottom = 0x7f02034c;
		public static final int popover_bottom_short = 0x7f02034d;
		public static final int popover_top_1item = 0x7f02034e;
		public static final int popover_top_3items = 0x7f02034f;
		public static final int ptr_direct_to_restaurant = 0x7f020350;
		public static final int ptr_orange = 0x7f020351;
		public static final int ptr_orange_more99 = 0x7f020352;
		public static final int ptr_wif_num_more99 = 0x7f020353;
		public static final int ptr_with_logo = 0x7f020354;
		public static final int ptr_with_number = 0x7f020355;
		public static final int public_green_background = 0x7f020356;
		public static final int seekbar_progress = 0x7f020357;
		public static final int seekbar_thumb = 0x7f020358;
		public static final int selector_list_select_fav_item = 0x7f020359;
		public static final int selector_list_select_language = 0x7f02035a;
		public static final int setting_btn_fb_bg = 0x7f02035b;
		public static final int setting_icon_fb = 0x7f02035c;
		public static final int sgroove_copy = 0x7f02035d;
		public static final int shadow_beyond_the_btn_area = 0x7f02035e;
		public static final int shadow_cover_image = 0x7f02035f;
		public static final int shadow_h270 = 0x7f020360;
		public static final int shadow_h86 = 0x7f020361;
		public static final int shadow_scroll_down_w640 = 0x7f020362;
		public static final int shape_bg_restaurant_cell = 0x7f020363;
		public static final int shape_latest_review_selector = 0x7f020364;
		public static final int share_via_barcode = 0x7f020365;
		public static final int shopper_icon = 0x7f020366;
		public static final int smask_background_copy = 0x7f020367;
		public static final int splash = 0x7f020368;
		public static final int sr1_ae_row_icon = 0x7f020369;
		public static final int sr1_icon_brown_arrow_off = 0x7f02036a;
		public static final int sr1_icon_brown_arrow_on = 0x7f02036b;
		public static final int sr1_wood_bar = 0x7f02036c;
		public static final int sr1_wood_bar_bg_three_tab = 0x7f02036d;
		public static final int sr1_wood_bar_bg_three_tab_on = 0x7f02036e;
		public static final int sr1_wood_bar_bg_two_tab = 0x7f02036f;
		public static final int sr1_wood_bar_bg_two_tab_on = 0x7f020370;
		public static final int sr1_wood_bar_btn_search = 0x7f020371;
		public static final int sr1_wood_bar_btn_search_off = 0x7f020372;
		public static final int sr1_wood_bar_btn_search_on = 0x7f020373;
		public static final int sr1_wood_bar_three_tab_on_bg = 0x7f020374;
		public static final int sr2_am_icon = 0x7f020375;
		public static final int sr2_nearby_btn_bg = 0x7f020376;
		public static final int tab_bar_btn_text_color = 0x7f020377;
		public static final int tag_exclusive = 0x7f020378;
		public static final int tag_exclusive_2 = 0x7f020379;
		public static final int tag_tablemap = 0x7f02037a;
		public static final int tag_tablemap_2 = 0x7f02037b;
		public static final int test_rms_img = 0x7f02037c;
		public static final int testing_image = 0x7f02037d;
		public static final int testing_image2 = 0x7f02037e;
		public static final int textview_cross = 0x7f02037f;
		/**
		 * tit_intro_rms1 to tit_intro_rms4 are consecutive, from 0x7f020380 to 0x7f020383, so
		 * tit_intro_rmsN = 0x7f020380 + (N - 1).
		 */
		public static final int tit_intro_rms1 = 0x7f020380;
		public static final int tit_intro_rms2 = 0x7f020381;
		public static final int tit_intro_rms3 = 0x7f020382;
		public static final int tit_intro_rms4 = 0x7f020383;
		public static final int toggle_btn = 0x7f020384;
		public static final int toggle_off = 0x7f020385;
		public static final int toggle_on = 0x7f020386;
		/**
		 * vote_icon_01 to vote_icon_10 are zero-padded and consecutive, so vote_icon_NN =
		 * 0x7f020387 + (NN - 1). For example, vote_icon_10 = 0x7f020387 + 9 = 0x7f020390.
		 */
		public static final int vote_icon_01 = 0x7f020387;
		public static final int vote_icon_02 = 0x7f020388;
		public static final int vote_icon_03 = 0x7f020389;
		public static final int vote_icon_04 = 0x7f02038a;
		public static final int vote_icon_05 = 0x7f02038b;
		public static final int vote_icon_06 = 0x7f02038c;
		public static final int vote_icon_07 = 0x7f02038d;
		public static final int vote_icon_08 = 0x7f02038e;
		public static final int vote_icon_09 = 0x7f02038f;
		public static final int vote_icon_10 = 0x7f020390;
		public static final int web_view_menu_btn_back = 0x7f020391;
		public static final int web_view_menu_btn_back_dim = 0x7f020392;
		public static final int web_view_menu_btn_back_empty = 0x7f020393;
		public static final int web_view_menu_btn_back_press = 0x7f020394;
		public static final int web_view_menu_btn_forward = 0x7f020395;
		public static final int web_view_menu_btn_forward_dim = 0x7f020396;
		public static final int web_view_menu_btn_forward_empty = 0x7f020397;
		public static final int web_view_menu_btn_forward_press = 0x7f020398;
		public static final int web_view_menu_btn_open = 0x7f020399;
		public static final int web_view_menu_btn_open_empty = 0x7f02039a;
		public static final int web_view_menu_btn_open_press = 0x7f02039b;
		public static final int web_view_menu_btn_refresh = 0x7f02039c;
		public static final int web_view_menu_btn_refresh_empty = 0x7f02039d;
		public static final int web_view_menu_btn_refresh_press = 0x7f02039e;
		public static final int wood_bar_bg_four_tab = 0x7f02039f;
		public static final int wood_bar_bg_four_tab_on = 0x7f0203a0;
		public static final int wood_bar_bg_two_tab_on = 0x7f0203a1;
		public static final int woodbar_bg = 0x7f0203a2;
		public static final int yellow_area = 0x7f0203a3;	
		/**
		 * red_drawable breaks both the name order and the run of values. It is 0x7f0203a5, while
		 * yellow_area is 0x7f0203a3, so 0x7f0203a4 is not used here. The span 0x7f0203a5 -
		 * 0x7f020266 + 1 = 320 holds only 319 entries, so neither the span nor the entry count can
		 * stand in for the other.
		 */
		public static final int red_drawable = 0x7f0203a5;

	}
	

}
