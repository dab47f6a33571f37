package unnamed;

/** Resource identifiers. */
public final class AppResources {

    /**
     * Values follow the Android resource id layout 0xPPTTEEEE. The top byte is 0x7f for the app
     * package, the next byte is 0x03 for every entry in this group, and the low 16 bits are the
     * entry index. Here the indices run without gaps from 0x0000, in the same order as the names.
     * Every value must stay unique, since code that looks up a layout can only tell two names
     * apart by their number.
     */
    public static final class LayoutIds {
        public static final int activity_main = 0x7f030000;
        public static final int adv_small_img_bottom = 0x7f030001;
        public static final int adv_small_img_top = 0x7f030002;
        public static final int adv_top = 0x7f030003;
        public static final int advertorial_detail = 0x7f030004;
        public static final int advertorial_detail_item = 0x7f030005;
        public static final int advertorial_main = 0x7f030006;
        public static final int app_picker_list_item = 0x7f030007;
        public static final int baidu_map_view = 0x7f030008;
        public static final int bookmark_list_cell = 0x7f030009;
        public static final int bookmark_mybookmark = 0x7f03000a;
        public static final int bookmark_picker_list_item = 0x7f03000b;
        public static final int buffet_list_cell = 0x7f03000c;
        public static final int capture = 0x7f03000d;
        public static final int closed_restaurant_cell = 0x7f03000e;
        public static final int com_facebook_friendpickerfragment = 0x7f03000f;
        public static final int com_facebook_login_activity_layout = 0x7f030010;
        public static final int com_facebook_picker_activity_circle_row = 0x7f030011;
        /**
         * com_facebook_picker_checkbox and com_facebook_picker_image also appear in ViewIds with
         * other values (0x7f07007b and 0x7f07007c). Both forms are plain int, so the compiler
         * accepts one where the other is meant. Qualify the name with its group.
         */
        public static final int com_facebook_picker_checkbox = 0x7f030012;
        public static final int com_facebook_picker_image = 0x7f030013;
        public static final int com_facebook_picker_list_row = 0x7f030014;
        public static final int com_facebook_picker_list_section_header = 0x7f030015;
        public static final int com_facebook_picker_search_box = 0x7f030016;
        public static final int com_facebook_picker_title_bar = 0x7f030017;
        public static final int com_facebook_picker_title_bar_stub = 0x7f030018;
        public static final int com_facebook_placepickerfragment = 0x7f030019;
        public static final int com_facebook_placepickerfragment_list_row = 0x7f03001a;
        public static final int com_facebook_search_bar_layout = 0x7f03001b;
        public static final int com_facebook_tooltip_bubble = 0x7f03001c;
        public static final int com_facebook_usersettingsfragment = 0x7f03001d;
        public static final int common_drag_up_menu = 0x7f03001e;
        public static final int common_drag_up_menuitem = 0x7f03001f;
        public static final int common_drop_down_header = 0x7f030020;
        public static final int common_drop_down_list = 0x7f030021;
        public static final int common_drop_down_list_stub = 0x7f030022;
        public static final int common_drop_down_listitem = 0x7f030023;
        public static final int common_favourite_dragimg = 0x7f030024;
        /**
         * ViewIds has a common_header too, with the same low bits 0x0025 but type byte 0x07
         * instead of 0x03. So 0x7f030025 and 0x7f070025 differ only in that byte, and comparing
         * just the entry index would treat them as equal.
         */
        public static final int common_header = 0x7f030025;
        public static final int common_loading_cell = 0x7f030026;
        public static final int coupon_customized_discount_view = 0x7f030027;
        public static final int coupon_customized_discount_view_v2 = 0x7f030028;
        public static final int coupon_detail = 0x7f030029;
        public static final int coupon_list_cell = 0x7f03002a;
        public static final int coupon_main = 0x7f03002b;
        public static final int coupon_mycoupon = 0x7f03002c;
        public static final int coupon_passcode = 0x7f03002d;
        public static final int coupon_purchase = 0x7f03002e;
        public static final int coupon_purchase_edit_text_cell = 0x7f03002f;
        public static final int coupon_redeem_passcode_view = 0x7f030030;
        public static final int coupon_restaurant_listview = 0x7f030031;
        public static final int coupon_restaurant_listviewitem = 0x7f030032;
        public static final int coupon_spinner_text = 0x7f030033;
        public static final int custom_image_view = 0x7f030034;
        public static final int custom_pure_image_view = 0x7f030035;
        public static final int detail_info_page = 0x7f030036;
        public static final int dialog_loading = 0x7f030037;
        public static final int drop_down_fav_cell = 0x7f030038;
        public static final int eating_card_page = 0x7f030039;
        public static final int encode = 0x7f03003a;
        public static final int facebook_like = 0x7f03003b;
        public static final int favourite_edit_page = 0x7f03003c;
        public static final int food_card_page = 0x7f03003d;
        public static final int foodcard_fragment = 0x7f03003e;
        public static final int foodcard_list_item_view = 0x7f03003f;
        public static final int gallery_item = 0x7f030040;
        public static final int gallery_main = 0x7f030041;
        public static final int google_full_page_ads = 0x7f030042;
        public static final int google_map_fragment = 0x7f030043;
        public static final int google_map_support_layout = 0x7f030044;
        public static final int header_with_button = 0x7f030045;
        public static final int help = 0x7f030046;
        public static final int history_list_item = 0x7f030047;
        public static final int hotpot_list_cell = 0x7f030048;
        public static final int index_banner = 0x7f030049;
        public static final int index_banner_dot = 0x7f03004a;
        public static final int index_banner_restaurant = 0x7f03004b;
        public static final int index_banner_restaurant_with_dist = 0x7f03004c;
        public static final int index_banner_t1 = 0x7f03004d;
        public static final int index_banner_t2 = 0x7f03004e;
        public static final int index_banner_t3 = 0x7f03004f;
        public static final int index_banner_t4 = 0x7f030050;
        public static final int index_banner_top_restaurant = 0x7f030051;
        public static final int index_icon = 0x7f030052;
        public static final int index_page = 0x7f030053;
        public static final int job_opening_item = 0x7f030054;
        public static final int job_opening_page = 0x7f030055;
        public static final int job_opening_page_detail = 0x7f030056;
        public static final int latest_review = 0x7f030057;
        public static final int linear_testing = 0x7f030058;
        public static final int logging_layout = 0x7f030059;
        public static final int logging_listitem = 0x7f03005a;
        public static final int main = 0x7f03005b;
        public static final int map = 0x7f03005c;
        public static final int map_view = 0x7f03005d;
        public static final int notice_board_detail = 0x7f03005e;
        public static final int or_slider_btn = 0x7f03005f;
        public static final int or_user_avatar = 0x7f030060;
        public static final int overview_detail_photo = 0x7f030061;
        public static final int overview_detail_review = 0x7f030062;
        public static final int overview_detailinfo_imageview = 0x7f030063;
        public static final int overview_details = 0x7f030064;
        public static final int overview_door_photo = 0x7f030065;
        public static final int overview_face_name = 0x7f030066;
        public static final int overview_info_basic_listitem = 0x7f030067;
        public static final int overview_info_coupon_listitem = 0x7f030068;
        public static final int overview_info_grid = 0x7f030069;
        public static final int overview_info_rms_listitem = 0x7f03006a;
        public static final int overview_main = 0x7f03006b;
        public static final int overview_photo_cell = 0x7f03006c;
        public static final int overview_photo_grid = 0x7f03006d;
        public static final int overview_quick_preview_layout = 0x7f03006e;
        public static final int overview_quick_preview_tab_button_info = 0x7f03006f;
        public static final int overview_quick_preview_tab_button_photo = 0x7f030070;
        public static final int overview_quick_preview_tab_button_review = 0x7f030071;
        public static final int overview_quick_preview_tab_selection = 0x7f030072;
        public static final int overview_review_cell = 0x7f030073;
        public static final int overview_review_grid = 0x7f030074;
        public static final int overview_rms_detail = 0x7f030075;
        public static final int overview_tab_button = 0x7f030076;
        public static final int overview_tab_selection = 0x7f030077;
        public static final int overview_view = 0x7f030078;
        public static final int overview_view_list_dummy_cell = 0x7f030079;
        public static final int overview_view_v2 = 0x7f03007a;
        public static final int page_indicator = 0x7f03007b;
        public static final int popup_alert = 0x7f03007c;
        public static final int popup_arrow_cell = 0x7f03007d;
        public static final int popup_base = 0x7f03007e;
        public static final int popup_bookmark = 0x7f03007f;
        public static final int popup_coupon_redeem_success = 0x7f030080;
        public static final int popup_lang = 0x7f030081;
        public static final int popup_lang_cell = 0x7f030082;
        public static final int popup_share = 0x7f030083;
        public static final int popup_share_cell = 0x7f030084;
        public static final int popup_share_edit_content = 0x7f030085;
        public static final int popup_togglecell = 0x7f030086;
        public static final int popup_webview = 0x7f030087;
        public static final int qr_code_hint_layout = 0x7f030088;
        public static final int rating_popup = 0x7f030089;
        public static final int restaurant_chart_info = 0x7f03008a;
        public static final int restaurant_chart_main = 0x7f03008b;
        public static final int restaurant_chart_restaurant = 0x7f03008c;
        public static final int restaurant_coupon_listview = 0x7f03008d;
        public static final int restaurant_coupon_listviewitem = 0x7f03008e;
        public static final int restaurant_detail = 0x7f03008f;
        public static final int restaurant_detail_gallery = 0x7f030090;
        public static final int restaurant_detail_grid = 0x7f030091;
        public static final int restaurant_detail_grid_item = 0x7f030092;
        public static final int restaurant_detail_grid_item_listview = 0x7f030093;
        public static final int restaurant_detail_grid_item_listview_item = 0x7f030094;
        public static final int restaurant_detail_grid_with_header = 0x7f030095;
        public static final int restaurant_detail_map_view = 0x7f030096;
        public static final int restaurant_detail_photo_item = 0x7f030097;
        public static final int restaurant_detail_photo_item_enlarge = 0x7f030098;
        public static final int restaurant_list_cell = 0x7f030099;
        public static final int restaurant_list_cell_on_map = 0x7f03009a;
        public static final int restaurant_list_map_view = 0x7f03009b;
        public static final int restaurant_list_on_map = 0x7f03009c;
        public static final int restaurant_main = 0x7f03009d;
        public static final int restaurant_rms_header = 0x7f03009e;
        public static final int review_arrow_cell = 0x7f03009f;
        public static final int review_content = 0x7f0300a0;
        public static final int review_image_cell = 0x7f0300a1;
        public static final int review_image_choosing_cell = 0x7f0300a2;
        public static final int review_images = 0x7f0300a3;
        public static final int review_list = 0x7f0300a4;
        public static final int review_popup = 0x7f0300a5;
        public static final int review_popup_dish = 0x7f0300a6;
        public static final int review_popup_simple = 0x7f0300a7;
        public static final int review_preview = 0x7f0300a8;
        public static final int review_preview_score_cell = 0x7f0300a9;
        public static final int review_preview_textcell = 0x7f0300aa;
        public static final int review_rating_slide = 0x7f0300ab;
        public static final int review_score_cell = 0x7f0300ac;
        public static final int review_text_cell = 0x7f0300ad;
        public static final int review_title = 0x7f0300ae;
        public static final int search_book_contents = 0x7f0300af;
        public static final int search_book_contents_header = 0x7f0300b0;
        public static final int search_book_contents_list_item = 0x7f0300b1;
        public static final int search_check_cell = 0x7f0300b2;
        public static final int search_checkbox_view = 0x7f0300b3;
        public static final int search_img_cell = 0x7f0300b4;
        public static final int search_keyword_button = 0x7f0300b5;
        public static final int search_keyword_view = 0x7f0300b6;
        public static final int search_list = 0x7f0300b7;
        public static final int search_price_range = 0x7f0300b8;
        public static final int search_search_cell = 0x7f0300b9;
        public static final int setting_connect_facebook = 0x7f0300ba;
        public static final int setting_connect_facebook_map_exist = 0x7f0300bb;
        public static final int setting_connect_google = 0x7f0300bc;
        public static final int setting_contact_us = 0x7f0300bd;
        public static final int setting_forgot_pw = 0x7f0300be;
        public static final int setting_link_fb_or = 0x7f0300bf;
        public static final int setting_main = 0x7f0300c0;
        public static final int setting_myopenrice = 0x7f0300c1;
        public static final int setting_page_fb_sub_setting_layout = 0x7f0300c2;
        public static final int setting_qrscanner = 0x7f0300c3;
        public static final int setting_register = 0x7f0300c4;
        public static final int setting_signin = 0x7f0300c5;
        public static final int setting_spinner_text = 0x7f0300c6;
        public static final int setting_spinnercell = 0x7f0300c7;
        public static final int setting_textcell = 0x7f0300c8;
        public static final int setting_togglecell = 0x7f0300c9;
        public static final int setting_uneditable_textcell = 0x7f0300ca;
        public static final int setting_webview = 0x7f0300cb;
        public static final int setting_welcome = 0x7f0300cc;
        public static final int share = 0x7f0300cd;
        /**
         * This is the last entry. 0xce is 206, so the group holds 207 layouts with indices 0 to
         * 206.
         */
        public static final int splash_screen = 0x7f0300ce;
    }
    /**
     * Every entry shares type byte 0x0d, and the indices cover 0x0000 to 0x002c with no gaps,
     * which makes 45 values. The names are sorted alphabetically while the values are not, so a
     * name's position says nothing about its number.
     */
    public static final class StringIds {
        /**
         * The advanced_search_* names take the block 0x14 to 0x2c (25 values). This follows the
         * no_image_* block 0x01 to 0x13 (19 values), and 0x00 goes to
         * google_play_services_version.
         */
        public static final int advanced_search_ae = 0x7f0d0021;
        public static final int advanced_search_area = 0x7f0d0017;
        public static final int advanced_search_bookmark_type = 0x7f0d0016;
        public static final int advanced_search_buffet_category = 0x7f0d0022;
        public static final int advanced_search_buffet_period = 0x7f0d0023;
        public static final int advanced_search_buffet_price_range = 0x7f0d0025;
        public static final int advanced_search_buffet_tag = 0x7f0d0024;
        public static final int advanced_search_coupon_keywords = 0x7f0d002c;
        public static final int advanced_search_coupon_type = 0x7f0d0015;
        public static final int advanced_search_cuisine = 0x7f0d001a;
        public static final int advanced_search_dish = 0x7f0d001b;
        public static final int advanced_search_district = 0x7f0d0018;
        public static final int advanced_search_feature = 0x7f0d001d;
        public static final int advanced_search_hotpot_buffer_keywords = 0x7f0d002b;
        public static final int advanced_search_hotpot_category = 0x7f0d0026;
        public static final int advanced_search_hotpot_condition = 0x7f0d002a;
        public static final int advanced_search_hotpot_cuisine = 0x7f0d0029;
        public static final int advanced_search_hotpot_price = 0x7f0d0027;
        public static final int advanced_search_hotpot_price_range = 0x7f0d0028;
        public static final int advanced_search_keywords = 0x7f0d0020;
        public static final int advanced_search_landmark = 0x7f0d0019;
        public static final int advanced_search_online_reservation = 0x7f0d001f;
        public static final int advanced_search_price = 0x7f0d001e;
        public static final int advanced_search_refine_search = 0x7f0d0014;
        public static final int advanced_search_restaurant_types = 0x7f0d001c;
        /**
         * This holds entry index 0 of its group, the lowest value here at 0x7f0d0000.
         */
        public static final int google_play_services_version = 0x7f0d0000;
        public static final int no_image_banner_slider_coupon = 0x7f0d0009;
        public static final int no_image_banner_slider_large = 0x7f0d000c;
        public static final int no_image_banner_slider_restaurant = 0x7f0d0008;
        public static final int no_image_banner_slider_small = 0x7f0d000a;
        public static final int no_image_banner_slider_small_two = 0x7f0d000b;
        public static final int no_image_banner_slidere_three_columns = 0x7f0d000d;
        public static final int no_image_center = 0x7f0d0011;
        public static final int no_image_coupon_no_text = 0x7f0d000f;
        public static final int no_image_coupon_thumbnail = 0x7f0d0005;
        public static final int no_image_detail_large_photo = 0x7f0d0006;
        public static final int no_image_door_photo = 0x7f0d0007;
        public static final int no_image_large_square_thumbnail = 0x7f0d0001;
        public static final int no_image_member = 0x7f0d0012;
        public static final int no_image_my_open_rice_bookmark = 0x7f0d0004;
        public static final int no_image_other = 0x7f0d0010;
        public static final int no_image_restaurant = 0x7f0d0013;
        public static final int no_image_restaurant_chart = 0x7f0d000e;
        public static final int no_image_small_square_thumbnail = 0x7f0d0003;
        public static final int no_image_square_thumbnail = 0x7f0d0002;
    }
    /**
     * Every entry shares type byte 0x07, which differs from 0x03 and 0x0d above, so no view id
     * here can equal a layout or string id. The values are neither consecutive nor in name order.
     * For example, bold is 0x10 while action_settings is 0x457, so neither a count nor a
     * neighbour's value can be read from the list.
     */
    public static final class ViewIds {
        /**
         * This is the highest entry index in the group: 0x457 is 1111.
         */
        public static final int action_settings = 0x7f070457;
        public static final int adv_bottom_grid = 0x7f070034;
        public static final int adv_loading_view = 0x7f070031;
        public static final int adv_sep = 0x7f070033;
        public static final int adv_small_img_bottom_content = 0x7f07001a;
        public static final int adv_small_img_bottom_img = 0x7f070018;
        public static final int adv_small_img_bottom_title = 0x7f070019;
        public static final int adv_small_img_top_content = 0x7f07001d;
        public static final int adv_small_img_top_img = 0x7f07001b;
        public static final int adv_small_img_top_title = 0x7f07001c;
        public static final int adv_top_content = 0x7f070020;
        public static final int adv_top_grid = 0x7f070032;
        public static final int adv_top_img = 0x7f07001e;
        public static final int adv_top_title = 0x7f07001f;
        public static final int advertorial_detail_hotnews_list = 0x7f070022;
        public static final int advertorial_detail_item_article = 0x7f07002b;
        public static final int advertorial_detail_item_btn_coupons_details = 0x7f070030;
        public static final int advertorial_detail_item_btn_restaurant_details = 0x7f07002f;
        public static final int advertorial_detail_item_coupon = 0x7f07002e;
        public static final int advertorial_detail_item_header = 0x7f070026;
        public static final int advertorial_detail_item_main_body_b1 = 0x7f07002d;
        public static final int advertorial_detail_item_main_title_b1 = 0x7f07002c;
        public static final int advertorial_detail_item_photo = 0x7f070029;
        public static final int advertorial_detail_item_photo_shadow = 0x7f07002a;
        public static final int advertorial_detail_item_photo_view = 0x7f070027;
        public static final int advertorial_detail_item_photo_view_bg = 0x7f070028;
        public static final int advertorial_detail_subheader = 0x7f070021;
        public static final int advertorial_detail_txtview_subheader_title = 0x7f070023;
        public static final int app_picker_list_item_icon = 0x7f070035;
        public static final int app_picker_list_item_label = 0x7f070036;
        public static final int back_button = 0x7f070151;
        public static final int banner_desc_area = 0x7f070160;
        public static final int banner_top_label = 0x7f070162;
        public static final int banner_top_label_indicator_space = 0x7f07016e;
        public static final int banner_top_label_space = 0x7f070161;
        public static final int barcode_image_view = 0x7f070069;
        public static final int bmapsView = 0x7f070037;
        /**
         * This is the lowest entry index in the group, 0x0010.
         */
        public static final int bold = 0x7f070010;
        public static final int book_title_bg = 0x7f070184;
        public static final int bookmark_listview = 0x7f070045;
        public static final int bookmark_loading = 0x7f07004b;
        public static final int bookmark_loading_img = 0x7f07004c;
        public static final int bookmark_no_img_content = 0x7f07004a;
        public static final int bookmark_no_img_icon = 0x7f070048;
        public static final int bookmark_no_img_title = 0x7f070049;
        public static final int bookmark_no_result = 0x7f070047;
        public static final int bookmark_num_label = 0x7f070041;
        public static final int bookmark_tab_header = 0x7f070040;
        public static final int bookmark_title = 0x7f07004d;
        public static final int bookmark_url = 0x7f07004e;
        public static final int bottom_linear_edittext = 0x7f070348;
        public static final int bottom_relative_layout = 0x7f070426;
        public static final int capture_activity_container = 0x7f070073;
        public static final int capture_activity_qr_view = 0x7f070065;
        public static final int capture_view = 0x7f070064;
        public static final int card_page_logo = 0x7f07012e;
        public static final int card_page_pageind = 0x7f07013f;
        public static final int card_page_pager = 0x7f070131;
        public static final int card_page_title = 0x7f07012d;
        public static final int card_page_type_sel = 0x7f070130;
        public static final int card_page_type_sel_layout = 0x7f07012f;
        public static final int closed_restaurant_cell_image = 0x7f070075;
        public static final int closed_restaurant_cell_textview = 0x7f070076;
        public static final int com_facebook_body_frame = 0x7f070089;
        public static final int com_facebook_button_xout = 0x7f07008b;
        public static final int com_facebook_login_activity_progress_bar = 0x7f070079;
        public static final int com_facebook_picker_activity_circle = 0x7f070078;
        /**
         * This is the view id for com_facebook_picker_checkbox. The layout of the same name is
         * 0x7f030012, and passing one where the other is expected still compiles.
         */
        public static final int com_facebook_picker_checkbox = 0x7f07007b;
        public static final int com_facebook_picker_checkbox_stub = 0x7f07007f;
        public static final int com_facebook_picker_divider = 0x7f070083;
        public static final int com_facebook_picker_done_button = 0x7f070082;
        public static final int com_facebook_picker_image = 0x7f07007c;
        public static final int com_facebook_picker_list_section_header = 0x7f070080;
        public static final int com_facebook_picker_list_view = 0x7f070077;
        public static final int com_facebook_picker_profile_pic_stub = 0x7f07007d;
        public static final int com_facebook_picker_row_activity_circle = 0x7f07007a;
        public static final int com_facebook_picker_search_text = 0x7f070088;
        public static final int com_facebook_picker_title = 0x7f07007e;
        public static final int com_facebook_picker_title_bar = 0x7f070085;
        public static final int com_facebook_picker_title_bar_stub = 0x7f070084;
        public static final int com_facebook_picker_top_bar = 0x7f070081;
        public static final int com_facebook_search_bar_view = 0x7f070087;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f07008d;
        public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f07008c;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f07008a;
        public static final int com_facebook_usersettingsfragment_login_button = 0x7f070090;
        public static final int com_facebook_usersettingsfragment_logo_image = 0x7f07008e;
        public static final int com_facebook_usersettingsfragment_profile_name = 0x7f07008f;
        public static final int common_btn_cancle = 0x7f07034c;
        public static final int common_btn_submit = 0x7f07034d;
        public static final int common_drag_menu = 0x7f0700d8;
        public static final int common_drop_down_item = 0x7f0700b6;
        public static final int common_drop_down_item_linear_layout = 0x7f0700b7;
        public static final int common_drop_down_list_edit_lbl = 0x7f0700af;
        public static final int common_drop_down_list_grid = 0x7f0700b4;
        public static final int common_dropdown_list_sectionheader_layout = 0x7f0700ae;
        public static final int common_dropdown_list_stub = 0x7f0700b5;
        /**
         * This is the view id for common_header, 0x7f070025. The layout of the same name is
         * 0x7f030025.
         */
        public static final int common_header = 0x7f070025;
        public static final int common_loading_cell_progress = 0x7f0700bc;
        public static final int content = 0x7f07019b;
        public static final int content_container = 0x7f07043b;
        public static final int content_view = 0x7f07024b;
        public static final int contents_supplement_text_view = 0x7f070070;
        public static final int contents_text_view = 0x7f07006f;
        public static final int coupon_btn_free = 0x7f0700e5;
        public static final int coupon_btn_paid = 0x7f0700e6;
        public static final int coupon_detail_restaurantlist_additional = 0x7f07010a;
        public static final int coupon_detail_restaurantlist_btn_switch = 0x7f07010c;
        public static final int coupon_detail_restaurantlist_indicator_switch = 0x7f07010d;
        public static final int coupon_detail_restaurantlist_main = 0x7f070109;
        public static final int coupon_detail_restaurantlist_switch = 0x7f07010b;
        public static final int coupon_details_btn_get_coupon = 0x7f0700cf;
        public static final int coupon_details_btn_restaurant_details = 0x7f0700d7;
        public static final int coupon_details_content = 0x7f0700c2;
        public static final int coupon_details_coupon_desc = 0x7f0700c7;
        public static final int coupon_details_coupon_info = 0x7f0700c3;
        public static final int coupon_details_discount_amount = 0x7f0700cc;
        public static final int coupon_details_discount_details = 0x7f0700c9;
        public static final int coupon_details_discount_discount = 0x7f0700cb;
        public static final int coupon_details_discount_lower = 0x7f0700c0;
        public static final int coupon_details_discount_originalprice = 0x7f0700ca;
        public static final int coupon_details_discount_upper_center = 0x7f0700bf;
        public static final int coupon_details_discount_upper_left = 0x7f0700bd;
        public static final int coupon_details_discount_upper_right = 0x7f0700be;
        public static final int coupon_details_imgview_picture = 0x7f0700c4;
        public static final int coupon_details_restaurant_address = 0x7f07010f;
        public static final int coupon_details_restaurant_info = 0x7f0700d5;
        public static final int coupon_details_restaurant_name = 0x7f07010e;
        public static final int coupon_details_scrollview = 0x7f0700c1;
        public static final int coupon_details_timestamp = 0x7f0700c5;
        public static final int coupon_details_timestamp_description = 0x7f0700c6;
        public static final int coupon_details_txtview_details = 0x7f0700cd;
        public static final int coupon_details_txtview_expiry_date = 0x7f0700ce;
        public static final int coupon_details_txtview_indicator_bg = 0x7f0700d0;
        public static final int coupon_details_txtview_indicator_desc = 0x7f0700d2;
        public static final int coupon_details_txtview_indicator_descs = 0x7f0700d1;
        public static final int coupon_details_txtview_indicator_sub_desc = 0x7f0700d3;
        public static final int coupon_details_txtview_terms = 0x7f0700d6;
        public static final int coupon_details_txtview_title = 0x7f0700c8;
    }
}
