package unnamed;

/**
 * Holds only compile-time constants grouped in a nested class, so code refers to a value as
 * AppResources.id.name. The outer class is final, so it cannot be subclassed.
 */
public final class AppResources {
	/**
	 * Each field is a static final int with a literal initializer, which makes it a constant
	 * variable. javac copies the number into every class that reads it. If a value changes here,
	 * any class compiled against the old value keeps the old number until it is recompiled.
	 * Because these are constant expressions they can also serve as case labels in a switch. A
	 * switch that lists two names with the same value would fail to compile.
	 */
	public static final class id {
		/**
		 * Every value in this class shares the high 16 bits 0x7f07, and only the low bits tell the
		 * entries apart. The top bit is clear, so each int is positive. Logs print these ints in
		 * decimal: 0x7f0700d4 prints as 2131165396, which is 0x7f070000 (2131165184) plus 0xd4
		 * (212).
		 */
		public static final int coupon_img_flag = 0x7f0700d4;
		public static final int coupon_list = 0x7f0700e3;
		public static final int coupon_list_cell_content = 0x7f0700d9;
		public static final int coupon_listcell_discount = 0x7f0700db;
		public static final int coupon_listcell_exclusive_grid = 0x7f0700df;
		public static final int coupon_listcell_exclusive_img = 0x7f0700e0;
		public static final int coupon_listcell_img_flag = 0x7f0700e2;
		public static final int coupon_listcell_img_grid = 0x7f0700da;
		public static final int coupon_listcell_poi = 0x7f0700dd;
		public static final int coupon_listcell_tablemap_img = 0x7f0700e1;
		public static final int coupon_listcell_title = 0x7f0700dc;
		public static final int coupon_listcell_valid = 0x7f0700de;
		public static final int coupon_listview = 0x7f0700e8;
		public static final int coupon_loading = 0x7f0700ec;
		public static final int coupon_loading_img = 0x7f0700ed;
		public static final int coupon_no_img_content = 0x7f0700ee;
		public static final int coupon_no_img_icon = 0x7f0700ea;
		public static final int coupon_no_img_title = 0x7f0700eb;
		public static final int coupon_no_result = 0x7f0700e9;
		public static final int coupon_num_label = 0x7f0700e7;
		public static final int coupon_passcode_view = 0x7f0700ef;
		public static final int coupon_purchase_address = 0x7f0700fe;
		public static final int coupon_purchase_arrow = 0x7f0700fc;
		public static final int coupon_purchase_blk_bar = 0x7f0700ff;
		public static final int coupon_purchase_content = 0x7f0700f1;
		public static final int coupon_purchase_edit = 0x7f0700f5;
		public static final int coupon_purchase_edit_text_cell_content = 0x7f070105;
		public static final int coupon_purchase_edit_text_cell_title = 0x7f070104;
		public static final int coupon_purchase_edit_text_sep = 0x7f070106;
		public static final int coupon_purchase_flag = 0x7f0700f4;
		public static final int coupon_purchase_indicator = 0x7f0700f3;
		public static final int coupon_purchase_name = 0x7f0700fd;
		public static final int coupon_purchase_other = 0x7f0700f6;
		public static final int coupon_purchase_paypal_grid = 0x7f070101;
		public static final int coupon_purchase_picture = 0x7f0700f2;
		public static final int coupon_purchase_quantity_grid = 0x7f0700f7;
		public static final int coupon_purchase_quantity_text = 0x7f0700fa;
		public static final int coupon_purchase_quantity_text_grid = 0x7f0700f8;
		public static final int coupon_purchase_quantity_title = 0x7f0700f9;
		public static final int coupon_purchase_scrollview = 0x7f0700f0;
		public static final int coupon_purchase_spinner = 0x7f0700fb;
		public static final int coupon_purchase_terms = 0x7f070100;
		public static final int coupon_purchase_total = 0x7f070102;
		public static final int coupon_purchase_total_cost = 0x7f070103;
		public static final int coupon_redeem_passcode_btn = 0x7f070108;
		public static final int coupon_redeem_passcode_code = 0x7f070107;
		public static final int custom_image_view = 0x7f070110;
		public static final int custom_noimg_image = 0x7f070112;
		public static final int custom_noimg_real_image = 0x7f070116;
		public static final int custom_noimg_text = 0x7f070114;
		public static final int custom_noimg_text2 = 0x7f070115;
		public static final int custom_noimg_text_right = 0x7f070113;
		/**
		 * These three sit at the very bottom of the range, 0x7f070003 to 0x7f070005. They share
		 * the same 0x7f07 prefix as the view entries, so they belong to the same table and must
		 * not collide with any of them.
		 */
		public static final int decode = 0x7f070003;
		public static final int decode_failed = 0x7f070004;
		public static final int decode_succeeded = 0x7f070005;
		public static final int detail_info_content = 0x7f070118;
		public static final int detail_info_foodcard_title = 0x7f070127;
		public static final int detail_info_imageview = 0x7f07011b;
		public static final int detail_info_page_bg = 0x7f070117;
		public static final int detail_info_temp1 = 0x7f070126;
		public static final int detail_info_title = 0x7f070119;
		public static final int detail_info_topic_body1 = 0x7f070121;
		public static final int detail_info_topic_body2 = 0x7f070123;
		/**
		 * detail_info_topic_content_layout is the one detail_info_ entry outside the 0x7f070117 to
		 * 0x7f070127 span.
		 */
		public static final int detail_info_topic_content_layout = 0x7f070273;
		public static final int detail_info_topic_ellipsize_off = 0x7f070124;
		public static final int detail_info_topic_ellipsize_on = 0x7f070125;
		public static final int detail_info_topic_layout = 0x7f07011f;
		public static final int detail_info_topic_title1 = 0x7f070120;
		public static final int detail_info_topic_title2 = 0x7f070122;
		public static final int detail_info_video_image = 0x7f07011d;
		public static final int detail_info_video_layout = 0x7f07011c;
		public static final int detail_info_video_play = 0x7f07011e;
		public static final int done_button = 0x7f070152;
		/**
		 * door_photo_loading_view (0x7f07021f) falls inside the overview_door_ span rather than
		 * near the other d entries.
		 */
		public static final int door_photo_loading_view = 0x7f07021f;
		public static final int drag_down_indicator = 0x7f07009d;
		public static final int drag_up_background = 0x7f070091;
		public static final int drag_up_btn = 0x7f07009b;
		public static final int drag_up_button_holder = 0x7f070094;
		public static final int drag_up_indicator = 0x7f07009c;
		public static final int drag_up_menu = 0x7f070093;
		public static final int drag_up_menuitem_bottomsep = 0x7f070098;
		public static final int drag_up_menuitem_btn_bookmark = 0x7f070097;
		public static final int drag_up_menuitem_btn_share = 0x7f070096;
		public static final int drag_up_menuitem_btn_upload = 0x7f07009a;
		public static final int drag_up_menuitem_btn_write = 0x7f070099;
		public static final int drag_up_menuitem_icon = 0x7f07009e;
		public static final int drag_up_menuitem_text = 0x7f07009f;
		public static final int drag_up_menuitem_topsep = 0x7f070095;
		public static final int drop_down_drag_header = 0x7f0700a9;
		public static final int drop_down_fav_icon = 0x7f07012b;
		public static final int drop_down_fav_label = 0x7f07012c;
		public static final int drop_down_header = 0x7f0700a2;
		public static final int drop_down_header_inside_layout = 0x7f0700a3;
		public static final int drop_down_header_title = 0x7f0700ac;
		public static final int drop_down_list = 0x7f0700a1;
		public static final int drop_down_list_background = 0x7f0700a0;
		public static final int dropdown_drag_stub = 0x7f0700ba;
		/**
		 * At present these three values run consecutively, 0x7f0700b1 to 0x7f0700b3. Nothing in
		 * this class ties them together, so code that needs the n-th item should still name each
		 * one rather than add n to the first.
		 */
		public static final int dropdown_favitem_1 = 0x7f0700b1;
		public static final int dropdown_favitem_2 = 0x7f0700b2;
		public static final int dropdown_favitem_3 = 0x7f0700b3;
		public static final int dropdown_favitem_layout = 0x7f0700b0;
		public static final int dropdown_listitem_image = 0x7f0700b8;
		public static final int dropdown_listitem_title = 0x7f0700b9;
		/**
		 * The name is spelled as it stands and differs from the detail_info_ prefix of its
		 * neighbours. Every reference uses this exact spelling, so renaming the field breaks each
		 * caller at compile time.
		 */
		public static final int dtail_info_logo_img = 0x7f07011a;
		public static final int edit_fav_fav_item_grid = 0x7f070137;
		public static final int edit_fav_favgrid = 0x7f070135;
		/**
		 * Also consecutive for now, 0x7f070138 to 0x7f07013a. They are separate from
		 * dropdown_favitem_1..3, so the two sets of three must not be swapped for one another.
		 */
		public static final int edit_fav_favitem_1 = 0x7f070138;
		public static final int edit_fav_favitem_2 = 0x7f070139;
		public static final int edit_fav_favitem_3 = 0x7f07013a;
		public static final int edit_fav_list_grid = 0x7f07013c;
		public static final int edit_fav_no_fav_grid = 0x7f070136;
		public static final int edit_fav_root = 0x7f070134;
		public static final int edit_fav_scrollview = 0x7f07013b;
		public static final int facebook_webview = 0x7f070133;
		/**
		 * fb_fans_page_text2 (0x7f070416) lies far from the other f entries, which sit near
		 * 0x7f070133 to 0x7f070148. Read the number, not the position in the list.
		 */
		public static final int fb_fans_page_text2 = 0x7f070416;
		public static final int food_card_page_bg = 0x7f07013e;
		public static final int foodcard_image = 0x7f070140;
		public static final int format_text_view = 0x7f07006a;
		public static final int gallery_item_block = 0x7f070146;
		public static final int gallery_item_image = 0x7f070143;
		public static final int gallery_item_mask = 0x7f070144;
		public static final int gallery_item_toggle = 0x7f070145;
		public static final int gallery_main_grid = 0x7f070147;
		public static final int gallery_main_text = 0x7f070148;
		public static final int google_ads_close_btn = 0x7f07014a;
		public static final int google_ads_container = 0x7f070149;
		public static final int google_map = 0x7f07014b;
		public static final int header_arrow_off = 0x7f0700aa;
		public static final int header_arrow_on = 0x7f0700ab;
		public static final int header_btn_back = 0x7f0700a4;
		public static final int header_btn_back_text = 0x7f0700a5;
		public static final int header_btn_img1 = 0x7f0700a6;
		public static final int header_btn_img2 = 0x7f0700a7;
		public static final int header_btn_skip = 0x7f0700a8;
		/**
		 * Kept with this spelling, so references elsewhere must match it letter for letter.
		 */
		public static final int header_containter = 0x7f0703d3;
		public static final int header_scrollview = 0x7f0700ad;
		public static final int header_with_button_left_btn1 = 0x7f07014d;
		public static final int header_with_button_left_btn2 = 0x7f07014e;
		public static final int header_with_button_title_text_view = 0x7f07014f;
		public static final int help_contents = 0x7f070150;
		public static final int history_detail = 0x7f070154;
		public static final int history_title = 0x7f070153;
		/**
		 * hlv (0x7f0702e3) directly precedes overview_door_icon_view_more (0x7f0702e4) in value,
		 * though the two are listed far apart.
		 */
		public static final int hlv = 0x7f0702e3;
		public static final int horizontal = 0x7f07000e;
		public static final int hybrid = 0x7f07000d;
		public static final int image_view = 0x7f070132;
		/**
		 * The numbered banner entries are not consecutive. index_banner_0 is 0x7f070167,
		 * index_banner_1 is 0x7f070169 and index_banner_2 is 0x7f07016a. Adding 1 to
		 * index_banner_0 gives 0x7f070168, which is index_banner_sep, not index_banner_1. Pick
		 * these by name or from a lookup array, never by offset from the first one.
		 */
		public static final int index_banner_0 = 0x7f070167;
		public static final int index_banner_1 = 0x7f070169;
		public static final int index_banner_2 = 0x7f07016a;
		public static final int index_banner_desc = 0x7f07015d;
		public static final int index_banner_detail_dist_desc = 0x7f070163;
		public static final int index_banner_grid = 0x7f07015b;
		public static final int index_banner_item_mask = 0x7f07015e;
		public static final int index_banner_loading = 0x7f07016d;
		public static final int index_banner_no_result = 0x7f070164;
		public static final int index_banner_photo = 0x7f07015c;
		public static final int index_banner_sep = 0x7f070168;
		public static final int index_banner_textgrid = 0x7f07015f;
		public static final int index_page_banner_area = 0x7f070173;
		public static final int index_page_body_layout = 0x7f070172;
		public static final int index_page_btn_back = 0x7f07017b;
		public static final int index_page_btn_region = 0x7f07017d;
		public static final int index_page_content = 0x7f070171;
		public static final int index_page_desc = 0x7f07016b;
		public static final int index_page_dot_area = 0x7f07015a;
		public static final int index_page_header_anim_grid = 0x7f070178;
		public static final int index_page_header_bg_img = 0x7f070179;
		public static final int index_page_icon_scrollview = 0x7f070174;
		public static final int index_page_icon_scrollview_container = 0x7f070176;
		public static final int index_page_iconview = 0x7f070175;
		public static final int index_page_photo_area = 0x7f070159;
		public static final int index_page_search_what = 0x7f07017f;
		public static final int index_page_search_what_clear = 0x7f070180;
		public static final int index_page_search_where = 0x7f070182;
		public static final int index_page_search_where_clear = 0x7f070183;
		public static final int index_page_title_search_what = 0x7f07017e;
		public static final int index_page_title_search_where = 0x7f070181;
		public static final int index_page_title_top = 0x7f07017a;
		public static final int index_search_listview = 0x7f070177;
		public static final int index_title = 0x7f07017c;
		public static final int indexicon_img = 0x7f07016f;
		public static final int indexicon_text = 0x7f070170;
		public static final int italic = 0x7f070011;
		public static final int item_icon = 0x7f070142;
		public static final int item_name = 0x7f070141;
		public static final int job_item_append_info = 0x7f0701a1;
		public static final int job_item_append_info_title = 0x7f0701a0;
		public static final int job_item_arrow = 0x7f070193;
		public static final int job_item_cont_email = 0x7f0701a6;
		public static final int job_item_cont_email_value = 0x7f0701a7;
		public static final int job_item_cont_fax = 0x7f0701aa;
		public static final int job_item_cont_fax_value = 0x7f0701ab;
		public static final int job_item_cont_layout = 0x7f0701a2;
		public static final int job_item_cont_name = 0x7f0701a4;
		public static final int job_item_cont_name_value = 0x7f0701a5;
		public static final int job_item_cont_phone = 0x7f0701a8;
		public static final int job_item_cont_phone_value = 0x7f0701a9;
		public static final int job_item_cont_title = 0x7f0701a3;
		public static final int job_item_detail = 0x7f070192;
		public static final int job_item_exp = 0x7f07018a;
		public static final int job_item_exp_title = 0x7f070189;
		public static final int job_item_job = 0x7f07019d;
		public static final int job_item_job_title = 0x7f07019c;
		public static final int job_item_leave = 0x7f070187;
		public static final int job_item_leave_title = 0x7f070186;
		public static final int job_item_money = 0x7f07018d;
		public static final int job_item_money_title = 0x7f07018c;
		public static final int job_item_request = 0x7f07019f;
		public static final int job_item_request_title = 0x7f07019e;
		public static final int job_item_title = 0x7f070185;
		public static final int job_item_work_area = 0x7f070190;
		public static final int job_item_work_area_title = 0x7f07018f;
		public static final int job_opening_bg = 0x7f070194;
		public static final int job_opening_header = 0x7f070195;
		public static final int job_opening_logo_img = 0x7f070196;
		public static final int job_opening_title = 0x7f070197;
		public static final int job_opening_title_desc = 0x7f070198;
		public static final int job_openingdetail_bg = 0x7f07019a;
		/**
		 * Spelled jop_ rather than job_ like the surrounding job_opening_ entries. Callers must
		 * use this exact spelling.
		 */
		public static final int jop_opening_jobs = 0x7f070199;
		/**
		 * landmark_select_mask (0x7f0703b2) lies well above its alphabetical neighbours.
		 */
		public static final int landmark_select_mask = 0x7f0703b2;
		/**
		 * large (0x7f070002) and normal (0x7f070001) are the two lowest values in this class.
		 * Nothing is listed at 0x7f070000.
		 */
		public static final int large = 0x7f070002;
		public static final int latest_review_btn_cry = 0x7f0701b1;
		public static final int latest_review_btn_editor_choice = 0x7f0701af;
		public static final int latest_review_btn_elite = 0x7f0701b2;
		public static final int latest_review_btn_smile = 0x7f0701b0;
		public static final int latest_review_listview = 0x7f0701b4;
		public static final int latest_review_loading = 0x7f0701b8;
		public static final int latest_review_loading_img = 0x7f0701b9;
		public static final int latest_review_no_img_icon = 0x7f0701b6;
		public static final int latest_review_no_img_title = 0x7f0701b7;
		public static final int latest_review_no_result = 0x7f0701b5;
		public static final int latest_review_num_label = 0x7f0701b3;
		public static final int launch_product_query = 0x7f070006;
		public static final int loading_bg = 0x7f070128;
		public static final int loading_content = 0x7f07012a;
		/**
		 * loading_dim_view (0x7f070359) and loading_view (0x7f070024) share a prefix but lie far
		 * apart in value from each other and from loading_bg (0x7f070128).
		 */
		public static final int loading_dim_view = 0x7f070359;
		public static final int loading_loading = 0x7f070129;
		public static final int loading_view = 0x7f070024;
		public static final int loggingAPILabel = 0x7f0701c0;
		public static final int loggingClearBtn = 0x7f0701bc;
		public static final int loggingDateLabel = 0x7f0701bf;
		public static final int loggingEmailBtn = 0x7f0701bd;
		public static final int loggingListView = 0x7f0701bb;
		/**
		 * The field name carries this spelling, and callers must match it exactly.
		 */
		public static final int loggingResposeTimeLabel = 0x7f0701c1;
		public static final int loggingToggleButton = 0x7f0701be;
		/**
		 * login_btn and logout_btn are adjacent values, 0x7f070015 and 0x7f070016.
		 */
		public static final int login_btn = 0x7f070015;
		public static final int logout_btn = 0x7f070016;
		public static final int main_btn_abtus = 0x7f0701cf;
		public static final int main_btn_baidumap = 0x7f0701d6;
		public static final int main_btn_buffet = 0x7f0701d3;
		public static final int main_btn_contact = 0x7f0701cc;
		public static final int main_btn_coupon = 0x7f0701d0;
		public static final int main_btn_edit = 0x7f0701ca;
		public static final int main_btn_forgotpw = 0x7f0701cd;
		public static final int main_btn_googlemap = 0x7f0701d5;
		public static final int main_btn_index = 0x7f0701c4;
		public static final int main_btn_linear = 0x7f0701c7;
		public static final int main_btn_map = 0x7f0701d7;
		public static final int main_btn_myor = 0x7f0701c8;
		public static final int main_btn_pop = 0x7f0701cb;
		public static final int main_btn_qr = 0x7f0701d1;
		public static final int main_btn_quicktest = 0x7f0701c9;
		public static final int main_btn_review = 0x7f0701d4;
		public static final int main_btn_settings = 0x7f0701d2;
		public static final int main_btn_sr1 = 0x7f0701c5;
		public static final int main_btn_sr2 = 0x7f0701c6;
		/**
		 * The v1/v2 and sr1/sr2 pairs each take adjacent values (0x7f0701c2/0x7f0701c3 and
		 * 0x7f0701c5/0x7f0701c6). The main_btn_ entries as a whole still do not follow their
		 * alphabetical order.
		 */
		public static final int main_btn_v1 = 0x7f0701c2;
		public static final int main_btn_v2 = 0x7f0701c3;
		public static final int main_btn_welcome = 0x7f0701ce;
		public static final int main_container_layout = 0x7f0700bb;
		public static final int map = 0x7f07014c;
		public static final int map_container = 0x7f0701d8;
		public static final int map_restaurant_cell = 0x7f0702fe;
		public static final int map_restaurant_cell_address = 0x7f070305;
		public static final int map_restaurant_cell_ae = 0x7f070308;
		public static final int map_restaurant_cell_crycount = 0x7f070307;
		public static final int map_restaurant_cell_detail_grid = 0x7f070302;
		public static final int map_restaurant_cell_img = 0x7f070300;
		public static final int map_restaurant_cell_img_container = 0x7f0702ff;
		public static final int map_restaurant_cell_index = 0x7f070301;
		public static final int map_restaurant_cell_indicator_open = 0x7f070303;
		public static final int map_restaurant_cell_smilecount = 0x7f070306;
		public static final int map_restaurant_cell_title = 0x7f070304;
		public static final int map_restaurant_list_container = 0x7f07030e;
		public static final int map_restaurant_list_txt_amount = 0x7f07030d;
		public static final int map_view_container = 0x7f0701d9;
		public static final int menu_btn_area = 0x7f070092;
		/**
		 * The menu_ entries sit at the top of the range, 0x7f070450 to 0x7f070456. menu_share is
		 * the lowest of them even though it is listed last.
		 */
		public static final int menu_encode = 0x7f070454;
		public static final int menu_help = 0x7f070453;
		public static final int menu_history = 0x7f070451;
		public static final int menu_history_clear_text = 0x7f070456;
		public static final int menu_history_send = 0x7f070455;
		public static final int menu_settings = 0x7f070452;
		public static final int menu_share = 0x7f070450;
		public static final int message_content_area = 0x7f070042;
		public static final int message_content_area_shadow = 0x7f070046;
		public static final int message_content_close_btn = 0x7f070044;
		public static final int message_content_text = 0x7f070043;
		public static final int meta_text_view = 0x7f07006e;
		public static final int meta_text_view_label = 0x7f07006d;
		public static final int monospace = 0x7f070014;
		/**
		 * The myopenrice_ entries occupy 0x7f07041a to 0x7f070429. Their alphabetical order here
		 * differs from their numeric order; myopenrice_top_grid is the lowest.
		 */
		public static final int myopenrice_avatar = 0x7f07041c;
		public static final int myopenrice_coupon_grid = 0x7f070424;
		public static final int myopenrice_img_coupon = 0x7f070425;
		public static final int myopenrice_img_restaurant = 0x7f07041f;
		public static final int myopenrice_restaurant_grid = 0x7f07041e;
		public static final int myopenrice_text_coupon_count = 0x7f070427;
		public static final int myopenrice_text_coupon_count_desc = 0x7f070428;
		public static final int myopenrice_text_coupon_name = 0x7f070429;
		public static final int myopenrice_text_restaurant_count = 0x7f070421;
		public static final int myopenrice_text_restaurant_count_desc = 0x7f070422;
		public static final int myopenrice_text_restaurant_name = 0x7f070423;
		public static final int myopenrice_top_grid = 0x7f07041a;
		public static final int myopenrice_topimg = 0x7f07041b;
		public static final int myopenrice_user_name = 0x7f07041d;
		/**
		 * none, hybrid and horizontal take small values (0x7f07000a, 0x7f07000d, 0x7f07000e) well
		 * below the view entries. Their alphabetical position here says nothing about how they
		 * relate numerically.
		 */
		public static final int none = 0x7f07000a;
		public static final int normal = 0x7f070001;
		public static final int notice_detail_article = 0x7f0701dd;
		public static final int notice_detail_date = 0x7f0701db;
		public static final int notice_detail_gallery = 0x7f0701dc;
		public static final int notice_detail_remark = 0x7f0701de;
		public static final int notice_detail_title = 0x7f0701da;
		public static final int or_avatar_img_grid = 0x7f0701e5;
		public static final int or_avatar_img_lvl = 0x7f0701e6;
		public static final int or_slider_l1 = 0x7f0701df;
		public static final int or_slider_r1 = 0x7f0701e0;
		public static final int or_slider_slider = 0x7f0701e4;
		public static final int or_slider_text_left = 0x7f0701e3;
		public static final int or_slider_text_right = 0x7f0701e2;
		public static final int or_slider_thumb = 0x7f0701e1;
		/**
		 * overview_detail_button (0x7f070210) is listed before overview_detail_review_main_layout
		 * (0x7f0701eb) even though its value is higher.
		 */
		public static final int overview_detail_button = 0x7f070210;
		public static final int overview_detail_review_main_layout = 0x7f0701eb;
		public static final int overview_detailinfo_img = 0x7f070206;
		public static final int overview_detailinfo_playicon = 0x7f070207;
		public static final int overview_detailinfo_root = 0x7f070205;
		public static final int overview_details = 0x7f070208;
		public static final int overview_details_avatar = 0x7f070213;
		public static final int overview_details_caption = 0x7f070216;
		public static final int overview_details_caption_grid = 0x7f070214;
		public static final int overview_details_caption_img = 0x7f070215;
		public static final int overview_details_photo_area = 0x7f070212;
		public static final int overview_details_score_icon = 0x7f07020e;
		public static final int overview_details_tab_header = 0x7f070209;
		public static final int overview_details_title = 0x7f07020c;
		public static final int overview_details_title_desc = 0x7f07020d;
		public static final int overview_details_title_ellipsis = 0x7f07020b;
		public static final int overview_door_award_status_icon = 0x7f07021d;
		public static final int overview_door_fb = 0x7f07021b;
		public static final int overview_door_icon_img = 0x7f07021a;
		/**
		 * overview_door_icon_img_hlv (0x7f0702e5) and overview_door_icon_view_more (0x7f0702e4)
		 * lie outside the 0x7f070217 to 0x7f070223 span of the other overview_door_ entries.
		 */
		public static final int overview_door_icon_img_hlv = 0x7f0702e5;
		public static final int overview_door_icon_view_more = 0x7f0702e4;
		public static final int overview_door_photo_bookmark = 0x7f070220;
		public static final int overview_door_photo_bookmark_img = 0x7f070221;
		public static final int overview_door_photo_bookmark_text = 0x7f070223;
		public static final int overview_door_photo_holder = 0x7f070218;
		public static final int overview_door_photo_img = 0x7f070219;
		public static final int overview_door_photo_imgs_grid = 0x7f07021c;
		public static final int overview_door_photo_layout = 0x7f070217;
		public static final int overview_door_vote_icon = 0x7f07021e;
		public static final int overview_face_name_award = 0x7f070225;
		public static final int overview_face_name_crycount = 0x7f070229;
		public static final int overview_face_name_okcount = 0x7f070228;
		public static final int overview_face_name_root = 0x7f070224;
		public static final int overview_face_name_smilecount = 0x7f070227;
		public static final int overview_face_name_title = 0x7f070226;
		public static final int overview_info_basic_item = 0x7f07022a;
		public static final int overview_info_basic_item_description = 0x7f07022c;
		public static final int overview_info_basic_item_icon = 0x7f07022b;
		public static final int overview_info_basic_item_indicator_click = 0x7f07022d;
		public static final int overview_info_coupon_content = 0x7f070231;
		public static final int overview_info_coupon_content_holder = 0x7f07022f;
		public static final int overview_info_coupon_item_description = 0x7f070237;
		public static final int overview_info_coupon_item_flag = 0x7f07023a;
		public static final int overview_info_coupon_item_imgholder = 0x7f070234;
		public static final int overview_info_coupon_item_indicator = 0x7f070238;
		public static final int overview_info_coupon_item_mask = 0x7f070239;
		public static final int overview_info_coupon_item_thumb = 0x7f070232;
		public static final int overview_info_coupon_item_thumb_bg = 0x7f070233;
		public static final int overview_info_coupon_item_thumb_white_bg = 0x7f070230;
		public static final int overview_info_coupon_item_title = 0x7f070236;
		public static final int overview_info_coupon_item_title_holder = 0x7f070235;
		public static final int overview_info_grid_basic = 0x7f07023d;
		public static final int overview_info_grid_other = 0x7f07023f;
		public static final int overview_info_grid_other_desc = 0x7f070240;
		public static final int overview_info_grid_rms_topic = 0x7f07023c;
		public static final int overview_info_grid_special = 0x7f07023e;
		public static final int overview_info_rms_bottom_item = 0x7f070248;
		public static final int overview_info_rms_item = 0x7f070243;
		public static final int overview_info_rms_item_desc = 0x7f070247;
		public static final int overview_info_rms_item_description = 0x7f070249;
		public static final int overview_info_rms_item_img = 0x7f070244;
		public static final int overview_info_rms_item_img_mask = 0x7f070245;
		public static final int overview_info_rms_item_indicator_click = 0x7f07024a;
		public static final int overview_info_rms_item_title = 0x7f070246;
		public static final int overview_info_scroll = 0x7f07023b;
		public static final int overview_info_special_item = 0x7f07022e;
		public static final int overview_listview = 0x7f070280;
		public static final int overview_photo_cell_img = 0x7f07024f;
		public static final int overview_photo_cell_progress = 0x7f070250;
		/**
		 * The three photo grid values currently follow one another, 0x7f070255 to 0x7f070257.
		 * Treat each as a separate name, as with the other numbered groups here.
		 */
		public static final int overview_photo_grid_1 = 0x7f070255;
		public static final int overview_photo_grid_2 = 0x7f070256;
		public static final int overview_photo_grid_3 = 0x7f070257;
	}
	
}
