package unnamed;

/**
 * Holds fixed resource ID numbers, grouped by kind in the nested classes. The values must match
 * the app's packaged resource table, because a number that points at no entry, or at the wrong
 * one, fails or resolves to another resource at runtime. Every field is a primitive static final
 * constant, so Java copies the value into each class that reads it. After changing a number,
 * recompile everything that uses it.
 */
public final class AppResources{

    /**
     * Each int[] here lists attribute IDs for one styled view, and the plain int fields beside it
     * are positions in that array. Android's obtainStyledAttributes expects the ID array in
     * ascending order, and each array below is in ascending order. The index constants therefore
     * follow ID order, not name order. Inserting or reordering an ID moves every index after it.
     */
    public static final class AttrIds {
        /**
         * Example: AdsAttrs_adUnitId is 2, so it selects AdsAttrs[2], which is 0x7f010014. The
         * three indices 0, 1 and 2 cover the array exactly once.
         */
        public static final int[] AdsAttrs = {0x7f010012, 0x7f010013, 0x7f010014};
        /**
         * Index constants are only meaningful against their own array. Passing AdsAttrs_adSize to
         * a TypedArray obtained with another array reads whatever attribute sits at position 0
         * there.
         */
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        /**
         * Seven IDs with indices 0 to 6. The names are declared alphabetically, so no_img_type (0)
         * and view_index (1) come after the text entries even though they sit first in the array.
         */
        public static final int[] CustomImage = {0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040};
        public static final int CustomImage_no_image_text1 = 2;
        public static final int CustomImage_no_image_text2 = 3;
        public static final int CustomImage_no_image_text_right = 4;
        public static final int CustomImage_no_image_text_style = 5;
        public static final int CustomImage_no_image_view_enable = 6;
        public static final int CustomImage_no_img_type = 0;
        public static final int CustomImage_view_index = 1;
        /**
         * 22 IDs, so valid indices run 0 to 21. Each of 0..21 is used by exactly one CustomItem_
         * constant below. Adding an attribute means extending this array in ID order and
         * renumbering any index that shifts.
         */
        public static final int[] CustomItem = {0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038};
        public static final int CustomItem_banner_index = 5;
        public static final int CustomItem_custom_desc = 2;
        public static final int CustomItem_custom_image = 7;
        public static final int CustomItem_custom_placeholder = 1;
        public static final int CustomItem_custom_title = 0;
        public static final int CustomItem_drag_up_half = 12;
        public static final int CustomItem_header_hide_back = 11;
        public static final int CustomItem_header_hide_drag = 9;
        public static final int CustomItem_header_title = 8;
        public static final int CustomItem_img_btn_1 = 13;
        public static final int CustomItem_img_btn_2 = 14;
        public static final int CustomItem_ischecked = 4;
        public static final int CustomItem_multiline = 3;
        public static final int CustomItem_off_text = 20;
        public static final int CustomItem_on_text = 21;
        public static final int CustomItem_round_corner = 6;
        public static final int CustomItem_show_red_star = 18;
        public static final int CustomItem_show_sep = 17;
        public static final int CustomItem_text_back_btn = 16;
        public static final int CustomItem_text_btn_title = 15;
        public static final int CustomItem_text_password = 10;
        public static final int CustomItem_text_style = 19;
        /**
         * All four IDs carry the 0x01 package byte rather than 0x7f, so they refer to platform
         * attributes rather than app ones. The matching constants keep the android_ prefix in
         * their names.
         */
        public static final int[] CutsomView = {0x10100c4, 0x10100f4, 0x10100f5, 0x1010119};
        public static final int CutsomView_android_layout_height = 2;
        public static final int CutsomView_android_layout_width = 1;
        public static final int CutsomView_android_orientation = 0;
        public static final int CutsomView_android_src = 3;
        /**
         * This array mixes platform IDs (0x0101...) with one app ID (0x7f010039). Ascending order
         * puts the app attribute last, which is why dividerWidth is index 3 while the three
         * android_ entries take 0 to 2.
         */
        public static final int[] HorizontalListView = {0x10100e0, 0x1010129, 0x10103a5, 0x7f010039};
        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        public static final int HorizontalListView_dividerWidth = 3;
        /**
         * 14 IDs, indices 0 to 13, with each position used once. mapType is index 0 because its
         * ID, 0x7f010015, is the smallest here, not because of its name.
         */
        public static final int[] MapAttrs = {0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022};
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        /**
         * 19 IDs, indices 0 to 18. MySwitch_switchTextAppearanceAttrib (11) indexes this array
         * only. Reading the text appearance values themselves takes the separate
         * mySwitchTextAppearanceAttrib array and its own indices.
         */
        public static final int[] MySwitch = {0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054};
        public static final int MySwitch_backgroundMask = 18;
        public static final int MySwitch_drawableOff = 5;
        public static final int MySwitch_drawableOn = 4;
        public static final int MySwitch_leftBackground = 16;
        public static final int MySwitch_orientation = 15;
        public static final int MySwitch_pushStyle = 6;
        public static final int MySwitch_rightBackground = 17;
        public static final int MySwitch_switchMinHeight = 13;
        public static final int MySwitch_switchMinWidth = 12;
        public static final int MySwitch_switchPadding = 14;
        public static final int MySwitch_switchTextAppearanceAttrib = 11;
        public static final int MySwitch_textOff = 3;
        public static final int MySwitch_textOn = 2;
        public static final int MySwitch_textOnThumb = 7;
        public static final int MySwitch_thumb = 0;
        public static final int MySwitch_thumbExtraMovement = 8;
        public static final int MySwitch_thumbTextPadding = 9;
        public static final int MySwitch_track = 1;
        public static final int MySwitch_trackTextPadding = 10;
        /**
         * A single attribute, so the only valid index is 0.
         */
        public static final int[] SearchType = {0x7f010041};
        public static final int SearchType_search_list_type = 0;
        /**
         * These arrays and indices follow the same contract as the rest: ascending IDs, with each
         * index equal to a position in its own array. They must stay in step with any view that
         * reads them.
         */
        public static final int[] com_facebook_friend_picker_fragment = {0x7f010007};
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        public static final int[] com_facebook_login_view = {0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f};
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        public static final int[] com_facebook_picker_fragment = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006};
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_title_text = 3;
        public static final int[] com_facebook_place_picker_fragment = {0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b};
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        public static final int[] com_facebook_profile_picture_view = {0x7f010010, 0x7f010011};
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
        /**
         * Eight IDs, indices 0 to 7. This is a different array from MySwitch, and its indices
         * start again at 0.
         */
        public static final int[] mySwitchTextAppearanceAttrib = {0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c};
        public static final int mySwitchTextAppearanceAttrib_textAllCaps = 7;
        public static final int mySwitchTextAppearanceAttrib_textColor = 0;
        public static final int mySwitchTextAppearanceAttrib_textColorHighlight = 4;
        public static final int mySwitchTextAppearanceAttrib_textColorHint = 5;
        public static final int mySwitchTextAppearanceAttrib_textColorLink = 6;
        public static final int mySwitchTextAppearanceAttrib_textSize = 1;
        public static final int mySwitchTextAppearanceAttrib_textStyle = 2;
        public static final int mySwitchTextAppearanceAttrib_typeface = 3;
    }
    /**
     * Every ID here shares the 0x7f0a prefix, so all entries belong to one resource type. Code
     * must not assume a single prefix across classes: StyleIds use 0x7f0b and XmlIds 0x7f05.
     */
    public static final class MiscIds {
        public static final int action_settings = 0x7f0a001b;
        public static final int advanced_search_any = 0x7f0a0166;
        public static final int advanced_search_area = 0x7f0a014e;
        public static final int advanced_search_book_mark_type = 0x7f0a0159;
        public static final int advanced_search_category = 0x7f0a015d;
        public static final int advanced_search_condition = 0x7f0a0161;
        public static final int advanced_search_coupon_type = 0x7f0a015a;
        public static final int advanced_search_cuisine = 0x7f0a0151;
        public static final int advanced_search_dish = 0x7f0a0152;
        public static final int advanced_search_district = 0x7f0a014f;
        public static final int advanced_search_feature = 0x7f0a0154;
        public static final int advanced_search_hotpot_category = 0x7f0a0162;
        public static final int advanced_search_hotpot_cuisine = 0x7f0a0165;
        public static final int advanced_search_hotpot_price = 0x7f0a0163;
        public static final int advanced_search_hotpot_price_range = 0x7f0a0164;
        public static final int advanced_search_keywords = 0x7f0a0156;
        public static final int advanced_search_landmark = 0x7f0a0150;
        public static final int advanced_search_online_reservation = 0x7f0a015b;
        public static final int advanced_search_period = 0x7f0a015e;
        public static final int advanced_search_please_select_area_first = 0x7f0a0157;
        public static final int advanced_search_please_select_district_first = 0x7f0a0158;
        public static final int advanced_search_price = 0x7f0a0155;
        public static final int advanced_search_price_range = 0x7f0a0160;
        public static final int advanced_search_refine_search = 0x7f0a015c;
        public static final int advanced_search_restaurant_types = 0x7f0a0153;
        public static final int advanced_search_tag = 0x7f0a015f;
        public static final int alert_body_require = 0x7f0a00da;
        public static final int alert_call = 0x7f0a00e0;
        public static final int alert_cancel = 0x7f0a00de;
        public static final int alert_close = 0x7f0a00df;
        public static final int alert_confirm = 0x7f0a00dd;
        public static final int alert_confirm_en = 0x7f0a00e3;
        public static final int alert_confirm_tc = 0x7f0a00e4;
        public static final int alert_confirm_to_delete_the_photo = 0x7f0a00d0;
        public static final int alert_input_all_fields = 0x7f0a00db;
        public static final int alert_liked_before = 0x7f0a00e1;
        public static final int alert_location_expired = 0x7f0a00cf;
        public static final int alert_location_unavailable = 0x7f0a00ce;
        public static final int alert_no_network_connection = 0x7f0a00cb;
        public static final int alert_ok = 0x7f0a00dc;
        public static final int alert_please_try_again_later = 0x7f0a00cd;
        public static final int alert_request_timeout = 0x7f0a00cc;
        public static final int alert_save_as_draft = 0x7f0a00d2;
        public static final int alert_save_review = 0x7f0a00d3;
        public static final int alert_submit_fail = 0x7f0a00d9;
        public static final int alert_submit_photo = 0x7f0a00d1;
        public static final int alert_successfully_save_review = 0x7f0a00d5;
        public static final int alert_successfully_saved = 0x7f0a00d4;
        public static final int alert_successfully_submit = 0x7f0a00d6;
        public static final int alert_successfully_submit_comfirm = 0x7f0a00d7;
        public static final int alert_successfully_submit_post = 0x7f0a00d8;
        /**
         * The numeric part of each api_error_ name is not tied to its ID by any formula. For
         * example, api_error_40 to api_error_49 are 0x7f0a028a to 0x7f0a0293 in steps of one.
         * api_error_200 is 0x7f0a0289, just before them. api_error_300 jumps to 0x7f0a0297,
         * leaving a gap. Look up each entry by its field, never by adding an offset to a
         * neighbour.
         */
        public static final int api_error_10000 = 0x7f0a02d3;
        public static final int api_error_200 = 0x7f0a0289;
        public static final int api_error_300 = 0x7f0a0297;
        public static final int api_error_301 = 0x7f0a0298;
        public static final int api_error_302 = 0x7f0a0299;
        public static final int api_error_400 = 0x7f0a029a;
        public static final int api_error_401 = 0x7f0a029b;
        public static final int api_error_402 = 0x7f0a029c;
        public static final int api_error_403 = 0x7f0a029d;
        public static final int api_error_404 = 0x7f0a029e;
        public static final int api_error_405 = 0x7f0a029f;
        public static final int api_error_406 = 0x7f0a02a0;
        public static final int api_error_407 = 0x7f0a02a1;
        public static final int api_error_408 = 0x7f0a02a2;
        public static final int api_error_409 = 0x7f0a02a3;
        /**
         * The declaration order puts api_error_40 after api_error_409, yet its ID is lower.
         * Declaration order here says nothing about ID order.
         */
        public static final int api_error_40 = 0x7f0a028a;
        public static final int api_error_410 = 0x7f0a02a4;
        public static final int api_error_411 = 0x7f0a02a5;
        public static final int api_error_41 = 0x7f0a028b;
        public static final int api_error_42 = 0x7f0a028c;
        public static final int api_error_43 = 0x7f0a028d;
        public static final int api_error_44 = 0x7f0a028e;
        public static final int api_error_45 = 0x7f0a028f;
        public static final int api_error_46 = 0x7f0a0290;
        public static final int api_error_47 = 0x7f0a0291;
        public static final int api_error_48 = 0x7f0a0292;
        public static final int api_error_49 = 0x7f0a0293;
    }
    /**
     * Style IDs share the 0x7f0b prefix. The number in a name such as styleBrown23 or styleWhite39
     * does not follow ID order, so no style can be derived from another by arithmetic.
     */
    public static final class StyleIds {
        public static final int AppBaseTheme = 0x7f0b0003;
        public static final int AppTheme = 0x7f0b0004;
        public static final int ImageScalingStyle = 0x7f0b00b8;
        public static final int ShareDialog = 0x7f0b00b9;
        public static final int SwitchText = 0x7f0b00bc;
        public static final int com_facebook_loginview_default_style = 0x7f0b0000;
        public static final int com_facebook_loginview_silver_style = 0x7f0b0001;
        public static final int common_dropdown_list_sectionheader = 0x7f0b00b3;
        public static final int common_dropdown_listitem = 0x7f0b00af;
        public static final int common_dropdown_listitem_image = 0x7f0b00b0;
        public static final int common_dropdown_listitem_seperator = 0x7f0b00b2;
        public static final int common_dropdown_listitem_titletext = 0x7f0b00b1;
        public static final int detailInfoImageDialog = 0x7f0b00bb;
        public static final int loadingDialog = 0x7f0b00ba;
        public static final int mySwitchStyle = 0x7f0b00bd;
        public static final int mySwitchTextAppearance = 0x7f0b00be;
        public static final int noAnimTheme = 0x7f0b00b4;
        public static final int setting_contactus_content = 0x7f0b0007;
        public static final int setting_contactus_title = 0x7f0b0005;
        public static final int setting_review_content = 0x7f0b0009;
        public static final int setting_review_title = 0x7f0b0008;
        public static final int setting_togglecell_title = 0x7f0b0006;
        public static final int sr2InfoRowContentTextStyle = 0x7f0b00b7;
        public static final int sr2InfoRowTitleTextStyle = 0x7f0b00b6;
        public static final int styleBlue1 = 0x7f0b009c;
        public static final int styleBlue1_rmsitem = 0x7f0b00ac;
        public static final int styleBlue2 = 0x7f0b009d;
        public static final int styleBlue2_detailInfo = 0x7f0b00a5;
        public static final int styleBlue2_jobdetail = 0x7f0b00a1;
        public static final int styleBlue3 = 0x7f0b009e;
        /**
         * Example: styleBrown1 to styleBrown22 run 0x7f0b000a to 0x7f0b001f, but styleBrown23 is
         * 0x7f0b0088 and styleBrown30 is 0x7f0b0020. A loop over name numbers would not give
         * consecutive IDs.
         */
        public static final int styleBrown1 = 0x7f0b000a;
        public static final int styleBrown10 = 0x7f0b0013;
        public static final int styleBrown11 = 0x7f0b0014;
        public static final int styleBrown12 = 0x7f0b0015;
        public static final int styleBrown13 = 0x7f0b0016;
        public static final int styleBrown14 = 0x7f0b0017;
        public static final int styleBrown15 = 0x7f0b0018;
        public static final int styleBrown16 = 0x7f0b0019;
        public static final int styleBrown17 = 0x7f0b001a;
        public static final int styleBrown18 = 0x7f0b001b;
        public static final int styleBrown19 = 0x7f0b001c;
        public static final int styleBrown2 = 0x7f0b000b;
        public static final int styleBrown20 = 0x7f0b001d;
        public static final int styleBrown21 = 0x7f0b001e;
        public static final int styleBrown22 = 0x7f0b001f;
        /**
         * styleBrown23 and styleBrown24 are adjacent IDs (0x88, 0x89), but styleBrown25 restarts
         * at 0x94. Treat each ID as independent.
         */
        public static final int styleBrown23 = 0x7f0b0088;
        public static final int styleBrown24 = 0x7f0b0089;
        public static final int styleBrown25 = 0x7f0b0094;
        public static final int styleBrown26 = 0x7f0b0095;
        public static final int styleBrown27 = 0x7f0b0096;
        public static final int styleBrown28 = 0x7f0b0097;
        public static final int styleBrown29 = 0x7f0b00a8;
        public static final int styleBrown3 = 0x7f0b000c;
        public static final int styleBrown30 = 0x7f0b0020;
        public static final int styleBrown31 = 0x7f0b009f;
        public static final int styleBrown31_detailInfo = 0x7f0b00a4;
        public static final int styleBrown4 = 0x7f0b000d;
        public static final int styleBrown5 = 0x7f0b000e;
        public static final int styleBrown6 = 0x7f0b000f;
        public static final int styleBrown7 = 0x7f0b0010;
        public static final int styleBrown8 = 0x7f0b0011;
        public static final int styleBrown9 = 0x7f0b0012;
        public static final int styleControl1 = 0x7f0b0021;
        public static final int styleControl10 = 0x7f0b0092;
        public static final int styleControl2 = 0x7f0b0022;
        public static final int styleControl3 = 0x7f0b0023;
        public static final int styleControl4 = 0x7f0b0024;
        public static final int styleControl5 = 0x7f0b0025;
        public static final int styleControl6 = 0x7f0b0026;
        public static final int styleGreen1 = 0x7f0b0093;
        public static final int styleGrey0 = 0x7f0b0027;
        public static final int styleGrey1 = 0x7f0b0028;
        public static final int styleGrey10 = 0x7f0b0031;
        public static final int styleGrey11 = 0x7f0b0032;
        public static final int styleGrey12 = 0x7f0b0033;
        public static final int styleGrey13 = 0x7f0b0034;
        public static final int styleGrey14 = 0x7f0b0035;
        public static final int styleGrey15 = 0x7f0b0036;
        public static final int styleGrey16 = 0x7f0b0037;
        public static final int styleGrey17 = 0x7f0b0038;
        public static final int styleGrey18 = 0x7f0b0039;
        public static final int styleGrey19 = 0x7f0b008a;
        public static final int styleGrey2 = 0x7f0b0029;
        public static final int styleGrey20 = 0x7f0b0098;
        public static final int styleGrey21 = 0x7f0b0099;
        public static final int styleGrey24 = 0x7f0b009a;
        public static final int styleGrey24_detailInfo = 0x7f0b00a6;
        public static final int styleGrey24_jobdetail = 0x7f0b00a3;
        public static final int styleGrey25 = 0x7f0b00ab;
        public static final int styleGrey27 = 0x7f0b00aa;
        public static final int styleGrey27_rmsitem = 0x7f0b00ad;
        public static final int styleGrey3 = 0x7f0b002a;
        public static final int styleGrey4 = 0x7f0b002b;
        public static final int styleGrey5 = 0x7f0b002c;
        public static final int styleGrey6 = 0x7f0b002d;
        public static final int styleGrey7 = 0x7f0b002e;
        public static final int styleGrey8 = 0x7f0b002f;
        public static final int styleGrey9 = 0x7f0b0030;
        public static final int styleHeader1 = 0x7f0b003a;
        public static final int styleHeader2 = 0x7f0b003b;
        public static final int styleOrange1 = 0x7f0b003c;
        public static final int styleOrange10 = 0x7f0b0045;
        public static final int styleOrange11 = 0x7f0b0046;
        public static final int styleOrange12 = 0x7f0b0047;
        public static final int styleOrange13 = 0x7f0b0084;
        public static final int styleOrange14 = 0x7f0b00a9;
        public static final int styleOrange14_rmsitem = 0x7f0b00ae;
        public static final int styleOrange15 = 0x7f0b0048;
        public static final int styleOrange15_detailInfo = 0x7f0b00a7;
        public static final int styleOrange15_jobdetail = 0x7f0b00a2;
        public static final int styleOrange2 = 0x7f0b003d;
        public static final int styleOrange3 = 0x7f0b003e;
        public static final int styleOrange4 = 0x7f0b003f;
        public static final int styleOrange5 = 0x7f0b0040;
        public static final int styleOrange6 = 0x7f0b0041;
        public static final int styleOrange7 = 0x7f0b0042;
        public static final int styleOrange8 = 0x7f0b0043;
        public static final int styleOrange9 = 0x7f0b0044;
        public static final int styleRed1 = 0x7f0b008b;
        public static final int styleRed2 = 0x7f0b008c;
        public static final int styleWhite1 = 0x7f0b0049;
        public static final int styleWhite10 = 0x7f0b0052;
        public static final int styleWhite11 = 0x7f0b0053;
        public static final int styleWhite12 = 0x7f0b0054;
        public static final int styleWhite13 = 0x7f0b0055;
        public static final int styleWhite14 = 0x7f0b0056;
        public static final int styleWhite15 = 0x7f0b0057;
        public static final int styleWhite16 = 0x7f0b0058;
        public static final int styleWhite17 = 0x7f0b0059;
        public static final int styleWhite18 = 0x7f0b005a;
        public static final int styleWhite19 = 0x7f0b005b;
        public static final int styleWhite2 = 0x7f0b004a;
        public static final int styleWhite20 = 0x7f0b005c;
        public static final int styleWhite21 = 0x7f0b005d;
        public static final int styleWhite21_job = 0x7f0b00a0;
        public static final int styleWhite22 = 0x7f0b005e;
        public static final int styleWhite23 = 0x7f0b005f;
        public static final int styleWhite24 = 0x7f0b0060;
        public static final int styleWhite25 = 0x7f0b0061;
        public static final int styleWhite26 = 0x7f0b0062;
        public static final int styleWhite27 = 0x7f0b0063;
        public static final int styleWhite28 = 0x7f0b0064;
        public static final int styleWhite29 = 0x7f0b0065;
        public static final int styleWhite3 = 0x7f0b004b;
        public static final int styleWhite30 = 0x7f0b0066;
        public static final int styleWhite31 = 0x7f0b0067;
        public static final int styleWhite32 = 0x7f0b0068;
        public static final int styleWhite33 = 0x7f0b0069;
        public static final int styleWhite34 = 0x7f0b006a;
        public static final int styleWhite35 = 0x7f0b006b;
        public static final int styleWhite36 = 0x7f0b006c;
        public static final int styleWhite37 = 0x7f0b006d;
        public static final int styleWhite38 = 0x7f0b006e;
        public static final int styleWhite39 = 0x7f0b0085;
        public static final int styleWhite4 = 0x7f0b004c;
        public static final int styleWhite40 = 0x7f0b0086;
        public static final int styleWhite41 = 0x7f0b0087;
        public static final int styleWhite42 = 0x7f0b008d;
        public static final int styleWhite43 = 0x7f0b008e;
        public static final int styleWhite44 = 0x7f0b008f;
        public static final int styleWhite45 = 0x7f0b0090;
        public static final int styleWhite46 = 0x7f0b0091;
        public static final int styleWhite5 = 0x7f0b004d;
        public static final int styleWhite6 = 0x7f0b004e;
        public static final int styleWhite7 = 0x7f0b004f;
        public static final int styleWhite8 = 0x7f0b0050;
        public static final int styleWhite9 = 0x7f0b0051;
        public static final int styleWhiteForOtherRestaurantLabel = 0x7f0b006f;
        public static final int styleWhiteRestaurantChartTop = 0x7f0b009b;
        public static final int styleYellow1 = 0x7f0b0070;
        public static final int styleYellow10 = 0x7f0b0079;
        public static final int styleYellow11 = 0x7f0b007a;
        public static final int styleYellow12 = 0x7f0b007b;
        public static final int styleYellow13 = 0x7f0b007c;
        public static final int styleYellow14 = 0x7f0b007d;
        public static final int styleYellow15 = 0x7f0b007e;
        public static final int styleYellow16 = 0x7f0b007f;
        public static final int styleYellow17 = 0x7f0b0080;
        public static final int styleYellow18 = 0x7f0b0081;
        public static final int styleYellow19 = 0x7f0b0082;
        public static final int styleYellow2 = 0x7f0b0071;
        public static final int styleYellow20 = 0x7f0b0083;
        public static final int styleYellow3 = 0x7f0b0072;
        public static final int styleYellow4 = 0x7f0b0073;
        public static final int styleYellow5 = 0x7f0b0074;
        public static final int styleYellow6 = 0x7f0b0075;
        public static final int styleYellow7 = 0x7f0b0076;
        public static final int styleYellow8 = 0x7f0b0077;
        public static final int styleYellow9 = 0x7f0b0078;
        public static final int textingTextStyle = 0x7f0b00b5;
        public static final int tooltip_bubble_text = 0x7f0b0002;
    }

    /**
     * Only one ID is declared here. Its 0x7f05 prefix differs from every other group in this file.
     */
    public static final class XmlIds {
        public static final int preferences = 0x7f050000;
    }
}
