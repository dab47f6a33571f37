package unnamed;

/**
 * Holder for integer identifiers only, with no behaviour. Every field is a compile-time constant,
 * so the compiler copies its value into each class that reads it. Changing a value here does not
 * reach classes that were compiled against the old value until they are compiled again.
 */
public final class AppResources {

    /**
     * Fields are listed in alphabetical order by name, not by value. That is why api_error_50 is
     * followed by api_error_500 and api_error_51 comes after api_error_509. Neighbouring lines
     * therefore do not imply neighbouring values, so look up the value itself before relying on
     * adjacency.
     */
    public static final class MiscIds {
        /**
         * The three two-digit codes 50, 51 and 52 hold consecutive values (2131362452 to
         * 2131362454). The three-digit codes start 16 higher: api_error_500 is 2131362470. So no
         * single offset maps both groups from their suffix.
         */
        public static final int api_error_50 = 2131362452;
        /**
         * Codes 500 to 533 hold consecutive values 2131362470 to 2131362503, so within this range
         * value = 2131362470 + (code - 500). For example, 519 gives 2131362470 + 19 = 2131362489,
         * matching api_error_519. A code above 533 is outside this formula and would give a value
         * belonging to another field.
         */
        public static final int api_error_500 = 2131362470;
        public static final int api_error_501 = 2131362471;
        public static final int api_error_502 = 2131362472;
        public static final int api_error_503 = 2131362473;
        public static final int api_error_504 = 2131362474;
        public static final int api_error_505 = 2131362475;
        public static final int api_error_506 = 2131362476;
        public static final int api_error_507 = 2131362477;
        public static final int api_error_508 = 2131362478;
        public static final int api_error_509 = 2131362479;
        public static final int api_error_51 = 2131362453;
        public static final int api_error_510 = 2131362480;
        public static final int api_error_511 = 2131362481;
        public static final int api_error_512 = 2131362482;
        public static final int api_error_513 = 2131362483;
        public static final int api_error_514 = 2131362484;
        public static final int api_error_515 = 2131362485;
        public static final int api_error_516 = 2131362486;
        public static final int api_error_517 = 2131362487;
        public static final int api_error_518 = 2131362488;
        public static final int api_error_519 = 2131362489;
        public static final int api_error_52 = 2131362454;
        public static final int api_error_520 = 2131362490;
        public static final int api_error_521 = 2131362491;
        public static final int api_error_522 = 2131362492;
        public static final int api_error_523 = 2131362493;
        public static final int api_error_524 = 2131362494;
        public static final int api_error_525 = 2131362495;
        public static final int api_error_526 = 2131362496;
        public static final int api_error_527 = 2131362497;
        public static final int api_error_528 = 2131362498;
        public static final int api_error_529 = 2131362499;
        public static final int api_error_530 = 2131362500;
        public static final int api_error_531 = 2131362501;
        public static final int api_error_532 = 2131362502;
        public static final int api_error_533 = 2131362503;
        /**
         * The value continues straight on from api_error_533 (2131362503) to 2131362504, though
         * the code jumps from 533 to 600. Likewise api_error_700 takes the next value, 2131362505.
         * The numeric suffix and the value are not related across these groups.
         */
        public static final int api_error_600 = 2131362504;
        /**
         * Codes 700 to 706 are consecutive from 2131362505 to 2131362511, so value = 2131362505 +
         * (code - 700) holds only up to 706.
         */
        public static final int api_error_700 = 2131362505;
        public static final int api_error_701 = 2131362506;
        public static final int api_error_702 = 2131362507;
        public static final int api_error_703 = 2131362508;
        public static final int api_error_704 = 2131362509;
        public static final int api_error_705 = 2131362510;
        public static final int api_error_706 = 2131362511;
        /**
         * The suffix goes from 706 straight to 708, yet the values stay adjacent (2131362511,
         * 2131362512). The 700-based offset gives 2131362513 for 708, which is api_error_709's
         * value, so arithmetic on the code is wrong from here on. There is no field named
         * api_error_707, so a lookup built from the name fails for that code.
         */
        public static final int api_error_708 = 2131362512;
        public static final int api_error_709 = 2131362513;
        public static final int api_error_710 = 2131362514;
        public static final int app_name = 2131361818;
        public static final int app_picker_name = 2131361822;
        public static final int applicationId = 2131361976;
        public static final int auth_client_needs_enabling_title = 2131361968;
        public static final int auth_client_needs_installation_title = 2131361969;
        public static final int auth_client_needs_update_title = 2131361970;
        public static final int auth_client_play_services_err_notification_msg = 2131361971;
        public static final int auth_client_requested_by_msg = 2131361972;
        public static final int auth_client_using_bad_version_title = 2131361967;
        public static final int bookmark_are_you_delete_your_book_mark = 2131362218;
        public static final int bookmark_bookmark = 2131362214;
        public static final int bookmark_picker_name = 2131361823;
        public static final int bookmark_private = 2131362216;
        public static final int bookmark_public = 2131362217;
        public static final int bookmark_select_a_category_below = 2131362215;
        public static final int buffet_info = 2131362169;
        public static final int buffet_list_price = 2131362168;
        public static final int buffet_provide_time = 2131362171;
        public static final int buffet_remark = 2131362170;
        public static final int buffet_theme = 2131362172;
        public static final int buffet_theme_food = 2131362173;
        public static final int button_add_calendar = 2131361824;
        public static final int button_add_contact = 2131361825;
        public static final int button_back = 2131361826;
        public static final int button_book_search = 2131361827;
        public static final int button_cancel = 2131361828;
        public static final int button_custom_product_search = 2131361829;
        public static final int button_delete = 2131362021;
        public static final int button_dial = 2131361830;
        public static final int button_done = 2131361831;
        public static final int button_edit = 2131362023;
        public static final int button_email = 2131361832;
        public static final int button_get_directions = 2131361833;
        public static final int button_google_shopper = 2131361834;
        public static final int button_insert = 2131362024;
        public static final int button_mms = 2131361835;
        public static final int button_nearby = 2131362022;
        public static final int button_ok = 2131361836;
        public static final int button_open_browser = 2131361837;
        public static final int button_product_search = 2131361838;
        public static final int button_search_book_contents = 2131361839;
        public static final int button_share_app = 2131361840;
        public static final int button_share_bookmark = 2131361841;
        public static final int button_share_by_email = 2131361842;
        public static final int button_share_by_sms = 2131361843;
        public static final int button_share_clipboard = 2131361844;
        public static final int button_share_contact = 2131361845;
        public static final int button_show_map = 2131361846;
        public static final int button_sms = 2131361847;
        public static final int button_web_search = 2131361848;
        public static final int button_wifi = 2131361849;
        /**
         * Separate constant from button_cancel (2131361828 here versus 2131362440). Code that
         * reads one of them is not affected by a change to the other.
         */
        public static final int cancel_button_title = 2131362440;
        public static final int com_facebook_choose_friends = 2131361807;
        public static final int com_facebook_dialogloginactivity_ok_button = 2131361792;
        public static final int com_facebook_internet_permission_error_message = 2131361811;
        public static final int com_facebook_internet_permission_error_title = 2131361810;
        public static final int com_facebook_loading = 2131361809;
        public static final int com_facebook_loginview_cancel_action = 2131361798;
        public static final int com_facebook_loginview_log_in_button = 2131361794;
        public static final int com_facebook_loginview_log_out_action = 2131361797;
        public static final int com_facebook_loginview_log_out_button = 2131361793;
        public static final int com_facebook_loginview_logged_in_as = 2131361795;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131361796;
        public static final int com_facebook_logo_content_description = 2131361799;
        public static final int com_facebook_nearby = 2131361808;
        public static final int com_facebook_picker_done_button_text = 2131361806;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131361804;
        public static final int com_facebook_placepicker_subtitle_format = 2131361803;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131361805;
        public static final int com_facebook_requesterror_password_changed = 2131361814;
        public static final int com_facebook_requesterror_permissions = 2131361816;
        public static final int com_facebook_requesterror_reconnect = 2131361815;
        public static final int com_facebook_requesterror_relogin = 2131361813;
        public static final int com_facebook_requesterror_web_login = 2131361812;
        public static final int com_facebook_tooltip_default = 2131361817;
        public static final int com_facebook_usersettingsfragment_log_in_button = 2131361800;
        public static final int com_facebook_usersettingsfragment_logged_in = 2131361801;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 2131361802;
        public static final int common_google_play_services_enable_button = 2131361953;
        public static final int common_google_play_services_enable_text = 2131361952;
        public static final int common_google_play_services_enable_title = 2131361951;
        public static final int common_google_play_services_install_button = 2131361950;
        public static final int common_google_play_services_install_text_phone = 2131361948;
        public static final int common_google_play_services_install_text_tablet = 2131361949;
        public static final int common_google_play_services_install_title = 2131361947;
        public static final int common_google_play_services_invalid_account_text = 2131361959;
        public static final int common_google_play_services_invalid_account_title = 2131361958;
        public static final int common_google_play_services_network_error_text = 2131361957;
        public static final int common_google_play_services_network_error_title = 2131361956;
        public static final int common_google_play_services_unknown_issue = 2131361960;
        public static final int common_google_play_services_unsupported_date_text = 2131361963;
        public static final int common_google_play_services_unsupported_text = 2131361962;
        public static final int common_google_play_services_unsupported_title = 2131361961;
        public static final int common_google_play_services_update_button = 2131361964;
        public static final int common_google_play_services_update_text = 2131361955;
        public static final int common_google_play_services_update_title = 2131361954;
        public static final int common_signin_button_text = 2131361965;
        public static final int common_signin_button_text_long = 2131361966;
        public static final int contact_us_content = 2131362428;
        public static final int contact_us_email = 2131362426;
        public static final int contact_us_missing_content = 2131362433;
        public static final int contact_us_missing_email = 2131362431;
        public static final int contact_us_missing_name = 2131362430;
        public static final int contact_us_missing_type = 2131362432;
        public static final int contact_us_name = 2131362425;
        public static final int contact_us_submit = 2131362429;
        public static final int contact_us_successful = 2131362434;
        public static final int contact_us_type = 2131362427;
        public static final int contact_us_we_will_reply_you_soon = 2131362424;
        public static final int contact_us_what_do_you_want_to_tell_us = 2131362422;
        public static final int contact_us_what_is_your_name = 2131362423;
        public static final int contents_contact = 2131361850;
        public static final int contents_email = 2131361851;
        public static final int contents_location = 2131361852;
        public static final int contents_phone = 2131361853;
        public static final int contents_sms = 2131361854;
        public static final int contents_text = 2131361855;
        public static final int coupon_amount = 2131362278;
        public static final int coupon_bookmark = 2131362267;
        public static final int coupon_bookmark_already_added = 2131362282;
        public static final int coupon_bookmark_success = 2131362281;
        public static final int coupon_check_in_my_coupon = 2131362308;
        public static final int coupon_congratulation = 2131362298;
        public static final int coupon_continue_browsing = 2131362294;
        public static final int coupon_coupons = 2131362264;
        public static final int coupon_date = 2131362309;
        public static final int coupon_discount = 2131362277;
        public static final int coupon_district = 2131362311;
        public static final int coupon_expired = 2131362304;
        public static final int coupon_fail_purchased = 2131362297;
        public static final int coupon_free_coupon = 2131362265;
        public static final int coupon_free_max_buy_tickets = 2131362290;
        public static final int coupon_free_quota_filled = 2131362301;
        public static final int coupon_hard_copy_prepaid_coupon = 2131362279;
        public static final int coupon_max_buy_tickets = 2131362289;
        public static final int coupon_mobile_coupon = 2131362269;
        public static final int coupon_mobile_prepaid_coupon = 2131362275;
        public static final int coupon_not_yet_valid = 2131362305;
        public static final int coupon_original = 2131362276;
        public static final int coupon_paid_max_buy_tickets = 2131362291;
        public static final int coupon_paid_quota_filled = 2131362302;
        public static final int coupon_pay_pal_title = 2131362313;
        public static final int coupon_prepaid_coupon = 2131362266;
        public static final int coupon_print_out_needed = 2131362270;
        public static final int coupon_purchase_voucher = 2131362280;
        public static final int coupon_purchased_on = 2131362307;
        public static final int coupon_quantity = 2131362284;
        public static final int coupon_quota_filled = 2131362300;
        public static final int coupon_recipient = 2131362285;
        public static final int coupon_recipient_address = 2131362287;
        public static final int coupon_recipient_name = 2131362286;
        public static final int coupon_redeem = 2131362273;
        public static final int coupon_redeemed = 2131362303;
        public static final int coupon_redeemed_and_purchased_coupon = 2131362268;
        public static final int coupon_ref = 2131362306;
        public static final int coupon_secure_connection = 2131362283;
        public static final int coupon_show_count = 2131362314;
        public static final int coupon_stock_sub_title = 2131362312;
        public static final int coupon_successfully_purchased = 2131362292;
        public static final int coupon_successfully_purchased_mail_voucher = 2131362293;
        public static final int coupon_successfully_redeemed = 2131362299;
        public static final int coupon_time = 2131362310;
        public static final int coupon_total_amount = 2131362288;
        public static final int coupon_valid_until = 2131362274;
        public static final int coupon_view_all_branches = 2131362271;
        public static final int coupon_view_purchase_history = 2131362296;
        public static final int coupon_view_purchased_coupon = 2131362295;
        public static final int coupon_view_restaurant_details = 2131362272;
        public static final int error_maintenancemsg = 2131362516;
        public static final int facebook_applicationId = 2131361821;
        public static final int facebook_connect_alert_another_or_account = 2131362088;
        public static final int facebook_connect_alert_successful = 2131362089;
        public static final int facebook_login_error = 2131362567;
        public static final int food_card = 2131362558;
        public static final int ga_trackingId = 2131361974;
        public static final int google_plus_login_error = 2131362568;
        public static final int google_plus_login_error_with_error_code = 2131362569;
        public static final int hello = 2131361946;
        public static final int hello_world = 2131361820;
        public static final int hide_closed_restaurant = 2131362563;
        public static final int history_clear_one_history_text = 2131361857;
        public static final int history_clear_text = 2131361856;
        public static final int history_email_title = 2131361858;
        public static final int history_empty = 2131361859;
        public static final int history_empty_detail = 2131361860;
        public static final int history_send = 2131361861;
        public static final int history_title = 2131361862;
        public static final int hotmob_cal = 2131362438;
        public static final int hotmob_external_browser = 2131362437;
        public static final int hotmob_phone_call = 2131362435;
        /**
         * The three ad-code entries hold consecutive values 2131362529, 2131362530 and 2131362531,
         * in the same order as their 320, 640 and 960 suffixes.
         */
        public static final int hotmob_popup_adcode_320 = 2131362529;
        public static final int hotmob_popup_adcode_640 = 2131362530;
        public static final int hotmob_popup_adcode_960 = 2131362531;
        public static final int hotmob_sms = 2131362436;
        public static final int hotnews_view_coupon_detail = 2131362263;
        public static final int hotpot_description = 2131362177;
        public static final int hotpot_food = 2131362175;
        public static final int hotpot_info = 2131362174;
        public static final int hotpot_time_cate = 2131362176;
        public static final int index_slider_nearby_item_msg = 2131362532;
        public static final int job_append_info = 2131362547;
        public static final int job_cont = 2131362548;
        public static final int job_cont_edu = 2131362551;
        public static final int job_cont_email = 2131362550;
        public static final int job_cont_fax = 2131362560;
        public static final int job_cont_name = 2131362549;
        public static final int job_cont_phone = 2131362559;
        public static final int job_count_temp = 2131362542;
        public static final int job_details = 2131362556;
        public static final int job_edu = 2131362577;
        public static final int job_exp = 2131362552;
        public static final int job_job = 2131362545;
        public static final int job_money = 2131362553;
        public static final int job_opening = 2131362555;
        public static final int job_request = 2131362546;
        public static final int job_work_area = 2131362554;
        /**
         * The four language entries take values in the order title_en, title_tc, desc_en, desc_tc
         * (2131361990 to 2131361993). That differs from the alphabetical order they are listed in.
         */
        public static final int language_selection_desc_en = 2131361992;
        public static final int language_selection_desc_tc = 2131361993;
        public static final int language_selection_title_en = 2131361990;
        public static final int language_selection_title_tc = 2131361991;
        public static final int latest_review_showing = 2131362167;
        public static final int loading = 2131362018;
        public static final int location_client_powered_by_google = 2131361973;
        public static final int logging_clear = 2131362535;
        public static final int logging_email = 2131362536;
        public static final int login_connect_facebook_top_label_message_1 = 2131362084;
        public static final int login_connect_facebook_top_label_message_2 = 2131362085;
        public static final int login_email = 2131362068;
        public static final int login_email_or_user_name = 2131362077;
        public static final int login_facebook = 2131362079;
        public static final int login_forget_button_message = 2131362067;
        public static final int login_forgot_password = 2131362087;
        public static final int login_google = 2131362080;
        public static final int login_join = 2131362076;
        public static final int login_login = 2131362070;
        public static final int login_login_facebook_message = 2131362078;
        public static final int login_norvitix_account = 2131362073;
        public static final int login_password = 2131362069;
        public static final int login_registration = 2131362081;
        public static final int login_required = 2131362086;
        public static final int login_share_onto_my_facebook_wall = 2131362082;
        public static final int login_sign_in = 2131362074;
        public static final int login_sign_up = 2131362075;
        public static final int login_skip = 2131362071;
        public static final int login_success = 2131362072;
        public static final int login_top_label_message = 2131362066;
        public static final int login_use_your_facebook_profile_picture = 2131362083;
        public static final int login_use_your_google_profile_picture = 2131362571;
        public static final int mapview_restaurant_here = 2131362165;
        public static final int mapview_restaurant_here_multiple = 2131362166;
        public static final int mapview_showing = 2131362164;
        public static final int menu_add_more = 2131362063;
        public static final int menu_bookmark = 2131362211;
        public static final int menu_create_favourites = 2131362064;
        public static final int menu_drag_3_items_from_below = 2131362065;
        public static final int menu_encode_mecard = 2131361863;
        public static final int menu_encode_vcard = 2131361864;
        public static final int menu_favorites = 2131362061;
        public static final int menu_help = 2131361865;
        public static final int menu_history = 2131361866;
        public static final int menu_sections = 2131362062;
        public static final int menu_settings = 2131361867;
        public static final int menu_share = 2131361868;
        public static final int menu_upload_photo = 2131362213;
        public static final int menu_write_review = 2131362212;
        public static final int msg_bulk_mode_scanned = 2131361869;
        public static final int msg_camera_framework_bug = 2131361870;
        public static final int msg_default_format = 2131361871;
        public static final int msg_default_meta = 2131361872;
        public static final int msg_default_mms_subject = 2131361873;
        public static final int msg_default_status = 2131361874;
        public static final int msg_default_time = 2131361875;
        public static final int msg_default_type = 2131361876;
        public static final int msg_encode_contents_failed = 2131361877;
        public static final int msg_google_books = 2131361878;
        public static final int msg_google_product = 2131361879;
        public static final int msg_google_shopper_missing = 2131361880;
        public static final int msg_install_google_shopper = 2131361881;
        public static final int msg_intent_failed = 2131361882;
        public static final int msg_redirect = 2131361883;
        public static final int msg_sbc_book_not_searchable = 2131361884;
        public static final int msg_sbc_failed = 2131361885;
        public static final int msg_sbc_no_page_returned = 2131361886;
        public static final int msg_sbc_page = 2131361887;
        public static final int msg_sbc_results = 2131361888;
        public static final int msg_sbc_searching_book = 2131361889;
        public static final int msg_sbc_snippet_unavailable = 2131361890;
        public static final int msg_sbc_unknown_page = 2131361891;
        public static final int msg_share_explanation = 2131361892;
        public static final int msg_share_subject_line = 2131361893;
        public static final int msg_share_text = 2131361894;
        public static final int msg_sure = 2131361895;
        public static final int msg_unmount_usb = 2131361896;
        public static final int my_bookmark_add_bookmark = 2131362318;
        public static final int my_bookmark_add_coupon_list_pop_up_message = 2131362321;
        public static final int my_bookmark_add_coupon_list_pop_up_message_without_edit = 2131362322;
        public static final int my_bookmark_no_bookmark = 2131362317;
        public static final int my_norvitix_bookmarked_coupons = 2131362316;
        public static final int my_norvitix_bookmarked_restaurant = 2131362315;
        public static final int my_wallet_add_coupon = 2131362320;
        public static final int my_wallet_no_coupon = 2131362319;
        public static final int n18_overview_detail_review_default = 2131361977;
        public static final int n18_overview_detail_title = 2131361978;
        public static final int n18_overview_face_name_default = 2131361979;
        public static final int n18_review_arrow_cell_quote_close = 2131361983;
        public static final int n18_review_arrow_cell_quote_open = 2131361982;
        public static final int n18_review_arrow_cell_star = 2131361980;
        public static final int n18_review_arrow_cell_zero = 2131361981;
        /**
         * The six price-range entries are consecutive, 2131361984 for range_0 up to 2131361989 for
         * range_5. So range_0 + i reaches range_i for i from 0 to 5, and only while these values
         * stay consecutive. An index of 6 or more lands on 2131361990, which is
         * language_selection_title_en, not a price range.
         */
        public static final int n18_search_price_range_0 = 2131361984;
        public static final int n18_search_price_range_1 = 2131361985;
        public static final int n18_search_price_range_2 = 2131361986;
        public static final int n18_search_price_range_3 = 2131361987;
        public static final int n18_search_price_range_4 = 2131361988;
        public static final int n18_search_price_range_5 = 2131361989;
        /**
         * Each numbered set holds four consecutive values in the order name, address, signature,
         * phone. Set 1 runs from 2131362521 to 2131362524 and set 2 from 2131362525 to 2131362528.
         * The matching field in set 2 is therefore the set 1 value plus 4, for example address1
         * 2131362522 and address2 2131362526.
         */
        public static final int nearby_search_item_address1 = 2131362522;
        public static final int nearby_search_item_address2 = 2131362526;
        public static final int nearby_search_item_name1 = 2131362521;
        public static final int nearby_search_item_name2 = 2131362525;
        public static final int nearby_search_item_phone1 = 2131362524;
        public static final int nearby_search_item_phone2 = 2131362528;
        public static final int nearby_search_item_signature1 = 2131362523;
        public static final int nearby_search_item_signature2 = 2131362527;
        public static final int no_sdcard_message = 2131362520;
        /**
         * Separate constant from button_ok (2131361836 here versus 2131362439). Both exist side by
         * side, and callers must pick the one they mean.
         */
        public static final int ok_button_title = 2131362439;
        public static final int only_closed_restaurant = 2131362565;
        public static final int only_closed_restaurant_content = 2131362566;
        public static final int open_rice_app_name = 2131361975;
        public static final int other_restaurant = 2131362210;
        public static final int preferences_actions_title = 2131361897;
        public static final int preferences_auto_focus_title = 2131361898;
        public static final int preferences_bulk_mode_summary = 2131361899;
        public static final int preferences_bulk_mode_title = 2131361900;
        public static final int preferences_copy_to_clipboard_title = 2131361901;
        public static final int preferences_custom_product_search_summary = 2131361902;
        public static final int preferences_custom_product_search_title = 2131361903;
        public static final int preferences_decode_1D_title = 2131361904;
        public static final int preferences_decode_Data_Matrix_title = 2131361905;
        public static final int preferences_decode_QR_title = 2131361906;
        public static final int preferences_device_bug_workarounds_title = 2131361907;
        public static final int preferences_disable_continuous_focus_summary = 2131361908;
        public static final int preferences_disable_continuous_focus_title = 2131361909;
        public static final int preferences_disable_exposure_title = 2131361910;
        /**
         * In value order the front-light entries run summary (2131361911), title (2131361912),
         * auto, off, on (2131361913 to 2131361915). The alphabetical listing puts auto first, so
         * the value sequence cannot be read from the line order.
         */
        public static final int preferences_front_light_auto = 2131361913;
        public static final int preferences_front_light_off = 2131361914;
        public static final int preferences_front_light_on = 2131361915;
        public static final int preferences_front_light_summary = 2131361911;
        public static final int preferences_front_light_title = 2131361912;
        public static final int preferences_general_title = 2131361916;
        public static final int preferences_invert_scan_summary = 2131361918;
        public static final int preferences_invert_scan_title = 2131361917;
        public static final int preferences_name = 2131361919;
        public static final int preferences_play_beep_title = 2131361920;
        public static final int preferences_remember_duplicates_summary = 2131361921;
        public static final int preferences_remember_duplicates_title = 2131361922;
    }
}
