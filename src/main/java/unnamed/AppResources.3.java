package unnamed;

/**
 * Every field here is a static final int with a constant initializer, so Java inlines its value
 * into each class that reads it. Changing a number here has no effect on callers already compiled
 * until they are rebuilt too.
 */
public final class AppResources {
    /**
     * The values shown in this class lie between 2131361923 and 2131362576. That range does not
     * overlap RawResources (2131099648) or IdResources (2131689472 to 2131689475), so no value
     * here equals one in the other two classes.
     */
    public final static class MiscIds {
        public static final int preferences_result_title =
                    2131361923;
        public static final int preferences_scanning_title =
                    2131361924;
        public static final int preferences_search_country =
                    2131361925;
        public static final int preferences_supplemental_summary =
                    2131361928;
        public static final int preferences_supplemental_title =
                    2131361929;
        /**
         * These two values (2131361926 and 2131361927) are lower than the two
         * preferences_supplemental fields above them, which hold 2131361928 and 2131361929. Keep
         * this in mind when reading the list as a run of numbers.
         */
        public static final int preferences_try_bsplus =
                    2131361926;
        public static final int preferences_try_bsplus_summary =
                    2131361927;
        public static final int preferences_vibrate_title =
                    2131361930;
        public static final int prefix_ms_hk =
                    2131361994;
        public static final int qr_manual_redeem_instruction =
                    2131362325;
        public static final int qr_message =
                    2131362324;
        public static final int qr_scanner =
                    2131362323;
        /**
         * Shares a name prefix with the quick_search fields below but not their range. This one is
         * 2131362575, while the others run from 2131362121 to 2131362125.
         */
        public static final int quick_search_american_express =
                    2131362575;
        public static final int quick_search_current_location =
                    2131362124;
        public static final int quick_search_reset =
                    2131362125;
        public static final int quick_search_search =
                    2131362123;
        public static final int quick_search_what_to_eat =
                    2131362121;
        public static final int quick_search_where_to_eat =
                    2131362122;
        public static final int refine_search_base_activity_str_item_name_lang1 =
                    2131362518;
        public static final int refine_search_base_activity_str_item_name_lang2 =
                    2131362519;
        public static final int refine_search_base_activity_str_item_status =
                    2131362517;
        public static final int register_alert_invalid_email =
                    2131362112;
        public static final int register_alert_invalid_password =
                    2131362117;
        public static final int register_alert_invalid_user_name =
                    2131362114;
        public static final int register_alert_missing_country =
                    2131362119;
        public static final int register_alert_missing_email =
                    2131362111;
        public static final int register_alert_missing_full_name =
                    2131362115;
        public static final int register_alert_missing_password =
                    2131362116;
        public static final int register_alert_missing_prefix =
                    2131362118;
        public static final int register_alert_missing_user_name =
                    2131362113;
        public static final int register_alert_missing_yob =
                    2131362120;
        public static final int register_alert_successful =
                    2131362090;
        public static final int register_character =
                    2131362103;
        public static final int register_contect =
                    2131362107;
        public static final int register_email_address =
                    2131362091;
        public static final int register_email_subscription =
                    2131362098;
        public static final int register_end =
                    2131362109;
        public static final int register_for_confirmation_login =
                    2131362100;
        public static final int register_full_name =
                    2131362093;
        public static final int register_home_town =
                    2131362096;
        public static final int register_login_required =
                    2131362102;
        public static final int register_main =
                    2131362105;
        public static final int register_mapaccount =
                    2131362110;
        public static final int register_more_email_subscription =
                    2131362099;
        public static final int register_password =
                    2131362094;
        public static final int register_please_select =
                    2131362104;
        public static final int register_prefix =
                    2131362095;
        public static final int register_privacy =
                    2131362106;
        public static final int register_support_chinese_english =
                    2131362101;
        public static final int register_terms =
                    2131362108;
        public static final int register_user_name =
                    2131362092;
        public static final int register_year_of_birth =
                    2131362097;
        public static final int rest_intro =
                    2131362557;
        public static final int restaurant_chart_jump_restaurant_chart_message =
                    2131362152;
        public static final int restaurant_chart_top_restaurant_chart_message =
                    2131362151;
        public static final int restaurant_info_address =
                    2131362183;
        public static final int restaurant_info_address_virtual_poi =
                    2131362209;
        public static final int restaurant_info_ae =
                    2131362194;
        public static final int restaurant_info_am =
                    2131362196;
        public static final int restaurant_info_book_now =
                    2131362185;
        public static final int restaurant_info_buffet_news =
                    2131362192;
        public static final int restaurant_info_categories =
                    2131362186;
        public static final int restaurant_info_citibank =
                    2131362195;
        public static final int restaurant_info_coupon =
                    2131362190;
        public static final int restaurant_info_description =
                    2131362202;
        public static final int restaurant_info_detail_information =
                    2131362543;
        public static final int restaurant_info_find_near_by_restaurant =
                    2131362207;
        public static final int restaurant_info_hotpot_news =
                    2131362191;
        public static final int restaurant_info_info_section =
                    2131362178;
        public static final int restaurant_info_job_opening =
                    2131362544;
        public static final int restaurant_info_name =
                    2131362182;
        public static final int restaurant_info_notice_board =
                    2131362188;
        public static final int restaurant_info_notice_board_remark =
                    2131362189;
        public static final int restaurant_info_opening_hours =
                    2131362203;
        public static final int restaurant_info_other_info =
                    2131362197;
        public static final int restaurant_info_other_opening_hours =
                    2131362204;
        public static final int restaurant_info_overall_rating_points =
                    2131362181;
        public static final int restaurant_info_payment_methods =
                    2131362206;
        public static final int restaurant_info_phone_is_copied_to_the_clipboard =
                    2131362208;
        public static final int restaurant_info_phone_no =
                    2131362184;
        public static final int restaurant_info_photo_section =
                    2131362180;
        public static final int restaurant_info_recommended_dish =
                    2131362199;
        public static final int restaurant_info_recommended_dish_splitter =
                    2131362201;
        public static final int restaurant_info_recommended_newpicture =
                    2131362200;
        public static final int restaurant_info_review_section =
                    2131362179;
        public static final int restaurant_info_seat_count =
                    2131362205;
        public static final int restaurant_info_signature_dish =
                    2131362198;
        public static final int restaurant_info_spending =
                    2131362187;
        public static final int restaurant_info_view_menu =
                    2131362193;
        /**
         * A shared name prefix does not mean adjacent values. result_address_book through
         * result_wifi run from 2131361931 to 2131361941, while result_loading and the result_no
         * fields sit around 2131362032 to 2131362043.
         */
        public static final int result_address_book =
                    2131361931;
        public static final int result_calendar =
                    2131361932;
        public static final int result_email_address =
                    2131361933;
        public static final int result_geo =
                    2131361934;
        public static final int result_isbn =
                    2131361935;
        public static final int result_loading =
                    2131362032;
        public static final int result_no_coupon =
                    2131362042;
        public static final int result_no_coupon_title =
                    2131362041;
        public static final int result_no_image_door_photo =
                    2131362040;
        public static final int result_no_image_text =
                    2131362039;
        public static final int result_no_photo_result =
                    2131362038;
        public static final int result_no_photo_result_title =
                    2131362037;
        public static final int result_no_review =
                    2131362043;
        public static final int result_no_review_result =
                    2131362036;
        public static final int result_no_review_result_title =
                    2131362035;
        public static final int result_no_search_result =
                    2131362033;
        public static final int result_no_search_result_try_again =
                    2131362034;
        public static final int result_product =
                    2131361936;
        public static final int result_sms =
                    2131361937;
        public static final int result_tel =
                    2131361938;
        public static final int result_text =
                    2131361939;
        public static final int result_uri =
                    2131361940;
        public static final int result_wifi =
                    2131361941;
        public static final int sbc_name =
                    2131361942;
        public static final int score_good =
                    2131362030;
        public static final int score_message =
                    2131362031;
        public static final int score_na =
                    2131362027;
        public static final int score_ok =
                    2131362029;
        public static final int score_poor =
                    2131362028;
        /**
         * The setting_ fields mostly run from 2131362400 to 2131362421. The google entries
         * (2131362570 to 2131362574) lie well outside that run.
         */
        public static final int setting_about_the_app =
                    2131362411;
        public static final int setting_about_us =
                    2131362413;
        public static final int setting_account =
                    2131362401;
        public static final int setting_auto_publish =
                    2131362410;
        public static final int setting_connectfb_header_1 =
                    2131362418;
        public static final int setting_connectfb_header_2 =
                    2131362419;
        public static final int setting_contact_us =
                    2131362415;
        public static final int setting_fb_connect_intro =
                    2131362421;
        public static final int setting_fb_connect_intro_header =
                    2131362420;
        public static final int setting_fbconnect_facebook =
                    2131362407;
        public static final int setting_fbconnect_google =
                    2131362570;
        public static final int setting_fbconnected =
                    2131362406;
        public static final int setting_fblogin =
                    2131362404;
        public static final int setting_fblogout =
                    2131362405;
        public static final int setting_google_logged_in_title =
                    2131362573;
        public static final int setting_google_logged_unsupported_message =
                    2131362574;
        public static final int setting_google_login =
                    2131362572;
        public static final int setting_like_us =
                    2131362414;
        public static final int setting_oracc_exit_alert =
                    2131362417;
        public static final int setting_orlogin =
                    2131362402;
        public static final int setting_orlogout =
                    2131362403;
        public static final int setting_region_and_language =
                    2131362412;
        public static final int setting_settings =
                    2131362400;
        public static final int setting_share_my_bookmarks =
                    2131362409;
        public static final int setting_share_my_like =
                    2131362408;
        public static final int setting_version =
                    2131362416;
        public static final int share_address =
                    2131362240;
        public static final int share_address_is_copied_to_the_clipboard =
                    2131362237;
        public static final int share_am_content =
                    2131362576;
        public static final int share_bookmarked_replaced =
                    2131362234;
        public static final int share_bookmarked_replaced_successfully =
                    2131362236;
        public static final int share_bookmarked_successfully =
                    2131362235;
        public static final int share_connect_to_twitter =
                    2131362245;
        public static final int share_connect_to_weibo =
                    2131362246;
        public static final int share_copy_coupon_info =
                    2131362223;
        public static final int share_copy_restaurant_info =
                    2131362222;
        public static final int share_coupon =
                    2131362220;
        public static final int share_coupon_is_copied_to_the_clipboard =
                    2131362239;
        public static final int share_friends =
                    2131362231;
        public static final int share_hot_offers_contant =
                    2131362255;
        public static final int share_hot_offers_contant_facebook =
                    2131362256;
        public static final int share_hot_offers_contant_with_restaurant =
                    2131362257;
        public static final int share_hot_offers_email_content =
                    2131362259;
        public static final int share_hot_offers_email_title =
                    2131362258;
        public static final int share_hot_offers_sms_content =
                    2131362260;
        public static final int share_more =
                    2131362226;
        public static final int share_restaurant =
                    2131362219;
        public static final int share_restaurant_contant =
                    2131362253;
        public static final int share_restaurant_info_is_copied_to_the_clipboard =
                    2131362238;
        public static final int share_restaurant_weibo_contant =
                    2131362254;
        public static final int share_select_an_option_below =
                    2131362221;
        public static final int share_share_fail_facebook =
                    2131362250;
        public static final int share_share_fail_twitter =
                    2131362252;
        public static final int share_share_fail_weibo =
                    2131362251;
        public static final int share_share_light_box_view_sub_title =
                    2131362243;
        public static final int share_share_light_box_view_sub_title_with_link =
                    2131362244;
        public static final int share_share_norvitix_restaurant_info =
                    2131362233;
        public static final int share_share_success_facebook =
                    2131362247;
        public static final int share_share_success_twitter =
                    2131362249;
        public static final int share_share_success_weibo =
                    2131362248;
        public static final int share_share_to_facebook =
                    2131362224;
        public static final int share_sms =
                    2131362225;
        public static final int share_social_tag =
                    2131362261;
        public static final int share_social_tag_weibo =
                    2131362262;
        public static final int share_tel =
                    2131362241;
        public static final int share_twitter =
                    2131362227;
        public static final int share_url =
                    2131362242;
        public static final int share_wechat =
                    2131362230;
        public static final int share_wechat_momment =
                    2131362232;
        public static final int share_weibo =
                    2131362228;
        public static final int share_whatsapp =
                    2131362229;
        public static final int show_closed_restaurant =
                    2131362564;
        public static final int sr2_latest_photos_key =
                    2131362561;
        public static final int sr2_latest_photos_view_more =
                    2131362562;
        public static final int sr2_rms_list_detail =
                    2131362537;
        public static final int sr2_rms_list_download =
                    2131362540;
        public static final int sr2_rms_list_facebook =
                    2131362539;
        public static final int sr2_rms_list_job_opening =
                    2131362541;
        public static final int sr2_rms_list_website =
                    2131362538;
        public static final int switch_off =
                    2131362026;
        public static final int switch_on =
                    2131362025;
        public static final int title_advertorial_result =
                    2131362055;
        public static final int title_american_express_result =
                    2131362051;
        public static final int title_buffet_result =
                    2131362052;
        public static final int title_edit_favorite =
                    2131362056;
        public static final int title_home =
                    2131362044;
        public static final int title_hotpot_result =
                    2131362053;
        public static final int title_my_bookmark =
                    2131362058;
        public static final int title_my_coupon =
                    2131362059;
        public static final int title_my_norvitix =
                    2131362057;
        public static final int title_nearby_result =
                    2131362049;
        public static final int title_quick_search =
                    2131362045;
        public static final int title_random_result =
                    2131362048;
        public static final int title_refine_search =
                    2131362046;
        public static final int title_reservation_result =
                    2131362050;
        public static final int title_restaurant_chart_result =
                    2131362054;
        public static final int title_search_result =
                    2131362047;
        public static final int title_sponsor =
                    2131362060;
        public static final int upload_photo_choose_from_library =
                    2131362335;
        public static final int upload_photo_food =
                    2131362326;
        public static final int upload_photo_good =
                    2131362330;
        public static final int upload_photo_interior =
                    2131362327;
        public static final int upload_photo_multi_selection_limit =
                    2131362333;
        public static final int upload_photo_no_comment =
                    2131362332;
        public static final int upload_photo_other =
                    2131362329;
        public static final int upload_photo_outside =
                    2131362328;
        public static final int upload_photo_pick_photos =
                    2131362341;
        public static final int upload_photo_poor =
                    2131362331;
        public static final int upload_photo_take_photo =
                    2131362334;
        public static final int upload_photo_type_caption =
                    2131362338;
        public static final int upload_photo_type_caption_and_food =
                    2131362340;
        public static final int upload_photo_type_caption_food =
                    2131362339;
        public static final int upload_photo_type_caption_phototype_string =
                    2131362336;
        public static final int upload_photo_type_caption_rating_string =
                    2131362337;
        public static final int wechat_pop_msg =
                    2131362534;
        public static final int whatsapp_pop_msg =
                    2131362533;
        public static final int wifi_changing_network =
                    2131361943;
        public static final int wifi_ssid_label =
                    2131361944;
        public static final int wifi_type_label =
                    2131361945;
        public static final int wirte_review_value_for_money =
                    2131362371;
        public static final int wood_bar_24hours =
                    2131362163;
        public static final int wood_bar_award =
                    2131362155;
        public static final int wood_bar_booking =
                    2131362154;
        public static final int wood_bar_coupon =
                    2131362153;
        public static final int wood_bar_distance =
                    2131362157;
        public static final int wood_bar_finalist =
                    2131362156;
        public static final int wood_bar_jump_restaurants =
                    2131362160;
        public static final int wood_bar_open_late =
                    2131362161;
        public static final int wood_bar_ratings =
                    2131362158;
        public static final int wood_bar_top_restaurants =
                    2131362159;
        public static final int wood_bar_vip_room =
                    2131362162;
        public static final int write_review_add =
                    2131362380;
        public static final int write_review_approximately =
                    2131362393;
        public static final int write_review_celebrating =
                    2131362364;
        public static final int write_review_celebrating_message =
                    2131362373;
        public static final int write_review_character =
                    2131362379;
        public static final int write_review_confirmation_message =
                    2131362354;
        public static final int write_review_content =
                    2131362358;
        public static final int write_review_content_required =
                    2131362399;
        public static final int write_review_date_visit =
                    2131362362;
        public static final int write_review_default_text =
                    2131362398;
        public static final int write_review_dining_method =
                    2131362357;
        public static final int write_review_dining_method_message =
                    2131362372;
        public static final int write_review_dining_offer =
                    2131362363;
        public static final int write_review_dining_offer_message =
                    2131362375;
        public static final int write_review_editor_choice =
                    2131362395;
        public static final int write_review_environment =
                    2131362368;
        public static final int write_review_hygiene =
                    2131362370;
        public static final int write_review_latest_review =
                    2131362394;
        public static final int write_review_minimum_character =
                    2131362378;
        public static final int write_review_minute =
                    2131362391;
        public static final int write_review_more_information =
                    2131362360;
        public static final int write_review_other_info =
                    2131362361;
        public static final int write_review_preview =
                    2131362343;
        public static final int write_review_pro_elite =
                    2131362396;
        public static final int write_review_ratings =
                    2131362359;
        public static final int write_review_ratings_message =
                    2131362376;
        public static final int write_review_recommended_dish =
                    2131362390;
        public static final int write_review_recommened_dish_message =
                    2131362377;
        public static final int write_review_restaurant =
                    2131362355;
        /**
         * Names sort as text, so placeholder10 and placeholder11 come before placeholder2. By
         * value the fields run from 2131362344 (placeholder1) to 2131362353 (placeholder11) in
         * suffix order, with placeholder8_sample at 2131362349 between placeholder7 and
         * placeholder8.
         */
        public static final int write_review_review_placeholder1 =
                    2131362344;
        public static final int write_review_review_placeholder10 =
                    2131362352;
        public static final int write_review_review_placeholder11 =
                    2131362353;
        public static final int write_review_review_placeholder2 =
                    2131362345;
        public static final int write_review_review_placeholder4 =
                    2131362346;
        public static final int write_review_review_placeholder5 =
                    2131362347;
        public static final int write_review_review_placeholder7 =
                    2131362348;
        public static final int write_review_review_placeholder8 =
                    2131362350;
        public static final int write_review_review_placeholder8_sample =
                    2131362349;
        public static final int write_review_review_placeholder9 =
                    2131362351;
        public static final int write_review_select_wait_time =
                    2131362366;
        public static final int write_review_service =
                    2131362369;
        public static final int write_review_spending =
                    2131362388;
        public static final int write_review_spending_currency =
                    2131362383;
        public static final int write_review_spending_message =
                    2131362374;
        public static final int write_review_spending_title =
                    2131362387;
        public static final int write_review_table_wait_time =
                    2131362389;
        public static final int write_review_taste =
                    2131362367;
        public static final int write_review_title =
                    2131362356;
        public static final int write_review_type_meal =
                    2131362385;
        public static final int write_review_type_other_offers =
                    2131362382;
        public static final int write_review_type_review_title =
                    2131362386;
        public static final int write_review_type_spending =
                    2131362384;
        public static final int write_review_type_to_add_dish =
                    2131362381;
        public static final int write_review_upload =
                    2131362397;
        public static final int write_review_wait_time =
                    2131362365;
        public static final int write_review_wating_minute =
                    2131362392;
        public static final int write_review_write_review =
                    2131362342;
    }

    /**
     * Holds a single entry. Its value is below every value in MiscIds and IdResources.
     */
    public final static class RawResources {
        public static final int beep =
                    2131099648;
    }

    /**
     * Four consecutive values, 2131689472 to 2131689475, assigned in the same order as the names.
     */
    public final static class IdResources {
        public static final int capture =
                    2131689472;
        public static final int encode =
                    2131689473;
        public static final int history =
                    2131689474;
        public static final int main =
                    2131689475;
    }
}
