/*
 * Declares only int constants and int arrays of resource ID numbers, grouped into nested classes,
 * with no methods. The arrays in AttrIds are the only values built when a class is initialized.
 * Outside AttrIds, each class keeps its numbers in one block, such as 0x7f03 for LayoutIds or
 * 0x7f0a for MiscIds, and ViewIds and id share the 0x7f07 block. Decimal literals continue the hex
 * blocks: for example 2131362452 equals 0x7f0a0294, the number right after 0x7f0a0293. Each
 * AttrIds index constant is a position in its array, and the element at that position equals an
 * Attr value, so all three must change together.
 */
package unnamed;

/**
 * Holds fixed resource ID numbers, grouped by kind in the nested classes. The values must match
 * the app's packaged resource table, because a number that points at no entry, or at the wrong
 * one, fails or resolves to another resource at runtime. Every field is a primitive static final
 * constant, so Java copies the value into each class that reads it. After changing a number,
 * recompile everything that uses it.
 *
 * Holder for integer identifiers only, with no behaviour. Every field is a compile-time constant,
 * so the compiler copies its value into each class that reads it. Changing a value here does not
 * reach classes that were compiled against the old value until they are compiled again.
 *
 * Every field here is a static final int with a constant initializer, so Java inlines its value
 * into each class that reads it. Changing a number here has no effect on callers already compiled
 * until they are rebuilt too.
 *
 * Resource identifiers.
 *
 * Holds only compile-time constants grouped in a nested class, so code refers to a value as
 * AppResources.id.name. The outer class is final, so it cannot be subclassed.
 *
 * Holds only nested groups of int constants and has no methods. Code reads the values through the
 * nested classes, so nothing here needs an instance.
 *
 * Final so it cannot be subclassed; it serves only to group the nested constant table below and
 * holds no state of its own.
 *
 * Resource id constants, grouped into nested classes for dimensions, colors, booleans,
 * attributes, arrays and animations.
 */
public final class AppResources{

    /**
     * Pairs each int array with index constants named ArrayName_member, where the index is a
     * position in that array. For example, MapAttrs[MapAttrs_cameraZoom] is MapAttrs[5], which is
     * 0x7f01001a, the same number as Attr.cameraZoom. Every array here is in ascending numeric
     * order, and every index is below its array's length. An index past the end throws
     * ArrayIndexOutOfBoundsException at the read.
     */
    public static final class AttrIds {
        /**
         * An int[] is not a compile-time constant, so readers do not get a copy of it. It is
         * created once when AttrIds is initialized, and every reader shares that one array object.
         * An edit to this initializer reaches readers without rebuilding them, but the index
         * constants beside it are inlined. Reordering elements therefore needs both sides rebuilt
         * together. The three entries are Attr.adSize, Attr.adSizes and Attr.adUnitId, in that
         * order.
         */
        public static final int[] AdsAttrs = {0x7f010012, 0x7f010013, 0x7f010014};
        /**
         * 0 selects the first element, 0x7f010012, which is the same number as Attr.adSize.
         */
        public static final int AdsAttrs_adSize = 0;
        /**
         * 1 selects 0x7f010013, the same number as Attr.adSizes.
         */
        public static final int AdsAttrs_adSizes = 1;
        /**
         * 2 selects the last element, 0x7f010014 (Attr.adUnitId). The array has length 3, so 2 is
         * the highest valid index.
         */
        public static final int AdsAttrs_adUnitId = 2;
        /**
         * Holds seven consecutive values, 0x7f01003a through 0x7f010040. In order they are
         * Attr.no_img_type, view_index, no_image_text1, no_image_text2, no_image_text_right,
         * no_image_text_style and no_image_view_enable. The index constants below are listed by
         * name, not by position, so go by each number rather than the line order.
         */
        public static final int[] CustomImage = {0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040};
        /**
         * 2 selects 0x7f01003c, the same number as Attr.no_image_text1.
         */
        public static final int CustomImage_no_image_text1 = 2;
        /**
         * 3 selects 0x7f01003d, the same number as Attr.no_image_text2.
         */
        public static final int CustomImage_no_image_text2 = 3;
        /**
         * 4 selects 0x7f01003e, the same number as Attr.no_image_text_right.
         */
        public static final int CustomImage_no_image_text_right = 4;
        /**
         * 5 selects 0x7f01003f, the same number as Attr.no_image_text_style.
         */
        public static final int CustomImage_no_image_text_style = 5;
        /**
         * 6 selects the last of the seven elements, 0x7f010040, which is
         * Attr.no_image_view_enable.
         */
        public static final int CustomImage_no_image_view_enable = 6;
        /**
         * 0 selects the first element, 0x7f01003a, which is Attr.no_img_type.
         */
        public static final int CustomImage_no_img_type = 0;
        /**
         * 1 selects 0x7f01003b, the same number as Attr.view_index.
         */
        public static final int CustomImage_view_index = 1;
        /**
         * Holds twenty-two consecutive values, 0x7f010023 through 0x7f010038, so element i equals
         * 0x7f010023 + i. For example, index 21 gives 0x7f010038, which is Attr.on_text. Attr
         * declares ischecked (0x27) before multiline (0x26), and custom_image, round_corner and
         * banner_index in falling order. Positions here follow the numbers, which is why multiline
         * is 3 and ischecked is 4.
         */
        public static final int[] CustomItem = {0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038};
        /**
         * 5 gives 0x7f010023 + 5 = 0x7f010028, which is Attr.banner_index.
         */
        public static final int CustomItem_banner_index = 5;
        /**
         * 2 gives 0x7f010025, which is Attr.custom_desc.
         */
        public static final int CustomItem_custom_desc = 2;
        /**
         * 7 gives 0x7f01002a, which is Attr.custom_image.
         */
        public static final int CustomItem_custom_image = 7;
        /**
         * 1 gives 0x7f010024, which is Attr.custom_placeholder.
         */
        public static final int CustomItem_custom_placeholder = 1;
        /**
         * 0 gives the first element, 0x7f010023, which is Attr.custom_title.
         */
        public static final int CustomItem_custom_title = 0;
        /**
         * 12 gives 0x7f010023 + 0xc = 0x7f01002f, which is Attr.drag_up_half.
         */
        public static final int CustomItem_drag_up_half = 12;
        /**
         * 11 gives 0x7f01002e, which is Attr.header_hide_back.
         */
        public static final int CustomItem_header_hide_back = 11;
        /**
         * 9 gives 0x7f01002c, which is Attr.header_hide_drag.
         */
        public static final int CustomItem_header_hide_drag = 9;
        /**
         * 8 gives 0x7f01002b, which is Attr.header_title.
         */
        public static final int CustomItem_header_title = 8;
        /**
         * 13 gives 0x7f010030, which is Attr.img_btn_1.
         */
        public static final int CustomItem_img_btn_1 = 13;
        /**
         * 14 gives 0x7f010031, which is Attr.img_btn_2.
         */
        public static final int CustomItem_img_btn_2 = 14;
        /**
         * 4 gives 0x7f010027, which is Attr.ischecked.
         */
        public static final int CustomItem_ischecked = 4;
        /**
         * 3 gives 0x7f010026, which is Attr.multiline.
         */
        public static final int CustomItem_multiline = 3;
        /**
         * 20 gives 0x7f010023 + 0x14 = 0x7f010037, which is Attr.off_text.
         */
        public static final int CustomItem_off_text = 20;
        /**
         * 21 is the last index of the 22-element array and gives 0x7f010038, which is
         * Attr.on_text.
         */
        public static final int CustomItem_on_text = 21;
        /**
         * 6 gives 0x7f010029, which is Attr.round_corner.
         */
        public static final int CustomItem_round_corner = 6;
        /**
         * 18 gives 0x7f010035, which is Attr.show_red_star.
         */
        public static final int CustomItem_show_red_star = 18;
        /**
         * 17 gives 0x7f010034, which is Attr.show_sep.
         */
        public static final int CustomItem_show_sep = 17;
        /**
         * 16 gives 0x7f010033, which is Attr.text_back_btn.
         */
        public static final int CustomItem_text_back_btn = 16;
        /**
         * 15 gives 0x7f010032, which is Attr.text_btn_title.
         */
        public static final int CustomItem_text_btn_title = 15;
        /**
         * 10 gives 0x7f01002d, which is Attr.text_password.
         */
        public static final int CustomItem_text_password = 10;
        /**
         * 19 gives 0x7f010036, which is Attr.text_style.
         */
        public static final int CustomItem_text_style = 19;
        /**
         * All four values lie in the 0x0101 block rather than 0x7f01, and none of them appears in
         * Attr. The index constants below are therefore their only names in this class. The values
         * still ascend: 0x10100c4 < 0x10100f4 < 0x10100f5 < 0x1010119.
         */
        public static final int[] CutsomView = {0x10100c4, 0x10100f4, 0x10100f5, 0x1010119};
        /**
         * 2 selects 0x10100f5.
         */
        public static final int CutsomView_android_layout_height = 2;
        /**
         * 1 selects 0x10100f4.
         */
        public static final int CutsomView_android_layout_width = 1;
        /**
         * 0 selects the smallest value, 0x10100c4.
         */
        public static final int CutsomView_android_orientation = 0;
        /**
         * 3 selects 0x1010119, the last of the four elements.
         */
        public static final int CutsomView_android_src = 3;
        /**
         * Mixes three 0x0101-block values with one 0x7f01 value. 0x7f010039 comes last because it
         * is numerically largest, and it equals Attr.dividerWidth.
         */
        public static final int[] HorizontalListView = {0x10100e0, 0x1010129, 0x10103a5, 0x7f010039};
        /**
         * 1 selects 0x1010129.
         */
        public static final int HorizontalListView_android_divider = 1;
        /**
         * 0 selects 0x10100e0.
         */
        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        /**
         * 2 selects 0x10103a5.
         */
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        /**
         * 3 selects 0x7f010039, the same number as Attr.dividerWidth.
         */
        public static final int HorizontalListView_dividerWidth = 3;
        /**
         * Holds fourteen consecutive values, 0x7f010015 through 0x7f010022. These are Attr.mapType
         * through Attr.zOrderOnTop in Attr's declaration order, so element i equals 0x7f010015 +
         * i.
         */
        public static final int[] MapAttrs = {0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022};
        /**
         * 1 gives 0x7f010016, which is Attr.cameraBearing.
         */
        public static final int MapAttrs_cameraBearing = 1;
        /**
         * 2 gives 0x7f010017, which is Attr.cameraTargetLat.
         */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
         * 3 gives 0x7f010018, which is Attr.cameraTargetLng.
         */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
         * 4 gives 0x7f010019, which is Attr.cameraTilt.
         */
        public static final int MapAttrs_cameraTilt = 4;
        /**
         * 5 gives 0x7f01001a, which is Attr.cameraZoom.
         */
        public static final int MapAttrs_cameraZoom = 5;
        /**
         * 0 gives the first element, 0x7f010015, which is Attr.mapType.
         */
        public static final int MapAttrs_mapType = 0;
        /**
         * 6 gives 0x7f01001b, which is Attr.uiCompass.
         */
        public static final int MapAttrs_uiCompass = 6;
        /**
         * 7 gives 0x7f01001c, which is Attr.uiRotateGestures.
         */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
         * 8 gives 0x7f01001d, which is Attr.uiScrollGestures.
         */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
         * 9 gives 0x7f01001e, which is Attr.uiTiltGestures.
         */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
         * 10 gives 0x7f01001f, which is Attr.uiZoomControls.
         */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
         * 11 gives 0x7f010020, which is Attr.uiZoomGestures.
         */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
         * 12 gives 0x7f010021, which is Attr.useViewLifecycle.
         */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
         * 13 is the last index and gives 0x7f010022, which is Attr.zOrderOnTop.
         */
        public static final int MapAttrs_zOrderOnTop = 13;
        /**
         * Holds nineteen consecutive values, 0x7f010042 through 0x7f010054, so element i equals
         * 0x7f010042 + i. Attr lists drawableOn and drawableOff (0x46, 0x47) before textOn and
         * textOff (0x44, 0x45). Positions here follow the numbers, so MySwitch_textOn is 2 and
         * MySwitch_drawableOn is 4.
         */
        public static final int[] MySwitch = {0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054};
        /**
         * 18 gives 0x7f010042 + 0x12 = 0x7f010054, which is Attr.backgroundMask and the last
         * element.
         */
        public static final int MySwitch_backgroundMask = 18;
        /**
         * 5 gives 0x7f010047, which is Attr.drawableOff.
         */
        public static final int MySwitch_drawableOff = 5;
        /**
         * 4 gives 0x7f010046, which is Attr.drawableOn.
         */
        public static final int MySwitch_drawableOn = 4;
        /**
         * 16 gives 0x7f010052, which is Attr.leftBackground.
         */
        public static final int MySwitch_leftBackground = 16;
        /**
         * 15 gives 0x7f010051, which is Attr.orientation. This is a different entry from
         * CutsomView_android_orientation, which indexes a 0x0101-block value in another array.
         */
        public static final int MySwitch_orientation = 15;
        /**
         * 6 gives 0x7f010048, which is Attr.pushStyle.
         */
        public static final int MySwitch_pushStyle = 6;
        /**
         * 17 gives 0x7f010053, which is Attr.rightBackground.
         */
        public static final int MySwitch_rightBackground = 17;
        /**
         * 13 gives 0x7f01004f, which is Attr.switchMinHeight.
         */
        public static final int MySwitch_switchMinHeight = 13;
        /**
         * 12 gives 0x7f01004e, which is Attr.switchMinWidth.
         */
        public static final int MySwitch_switchMinWidth = 12;
        /**
         * 14 gives 0x7f010050, which is Attr.switchPadding.
         */
        public static final int MySwitch_switchPadding = 14;
        /**
         * 11 gives 0x7f01004d, which is Attr.switchTextAppearanceAttrib. That is a single value,
         * separate from the mySwitchTextAppearanceAttrib array further down.
         */
        public static final int MySwitch_switchTextAppearanceAttrib = 11;
        /**
         * 3 gives 0x7f010045, which is Attr.textOff.
         */
        public static final int MySwitch_textOff = 3;
        /**
         * 2 gives 0x7f010044, which is Attr.textOn.
         */
        public static final int MySwitch_textOn = 2;
        /**
         * 7 gives 0x7f010049, which is Attr.textOnThumb.
         */
        public static final int MySwitch_textOnThumb = 7;
        /**
         * 0 gives the first element, 0x7f010042, which is Attr.thumb.
         */
        public static final int MySwitch_thumb = 0;
        /**
         * 8 gives 0x7f01004a, which is Attr.thumbExtraMovement.
         */
        public static final int MySwitch_thumbExtraMovement = 8;
        /**
         * 9 gives 0x7f01004b, which is Attr.thumbTextPadding.
         */
        public static final int MySwitch_thumbTextPadding = 9;
        /**
         * 1 gives 0x7f010043, which is Attr.track.
         */
        public static final int MySwitch_track = 1;
        /**
         * 10 gives 0x7f01004c, which is Attr.trackTextPadding.
         */
        public static final int MySwitch_trackTextPadding = 10;
        /**
         * A one-element array whose only value, 0x7f010041, is Attr.search_list_type. That number
         * falls between the CustomImage values, which end at 0x40, and the MySwitch values, which
         * start at 0x42.
         */
        public static final int[] SearchType = {0x7f010041};
        /**
         * 0 is the only valid index into a one-element array.
         */
        public static final int SearchType_search_list_type = 0;
        /**
         * Holds one element, 0x7f010007, the same number as Attr.multi_select.
         */
        public static final int[] com_facebook_friend_picker_fragment = {0x7f010007};
        /**
         * 0 is the only valid index and selects Attr.multi_select.
         */
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        /**
         * Holds four consecutive values, 0x7f01000c through 0x7f01000f: Attr.confirm_logout,
         * fetch_user_info, login_text and logout_text, in that order.
         */
        public static final int[] com_facebook_login_view = {0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f};
        /**
         * 0 selects 0x7f01000c, which is Attr.confirm_logout.
         */
        public static final int com_facebook_login_view_confirm_logout = 0;
        /**
         * 1 selects 0x7f01000d, which is Attr.fetch_user_info.
         */
        public static final int com_facebook_login_view_fetch_user_info = 1;
        /**
         * 2 selects 0x7f01000e, which is Attr.login_text.
         */
        public static final int com_facebook_login_view_login_text = 2;
        /**
         * 3 selects the last element, 0x7f01000f, which is Attr.logout_text.
         */
        public static final int com_facebook_login_view_logout_text = 3;
        /**
         * Holds seven consecutive values, 0x7f010000 through 0x7f010006, the lowest numbers in
         * Attr. In order they run from Attr.show_pictures to Attr.done_button_background.
         */
        public static final int[] com_facebook_picker_fragment = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006};
        /**
         * 6 selects the last element, 0x7f010006, which is Attr.done_button_background.
         */
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        /**
         * 4 selects 0x7f010004, which is Attr.done_button_text.
         */
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        /**
         * 1 selects 0x7f010001, which is Attr.extra_fields.
         */
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        /**
         * 0 selects 0x7f010000, which is Attr.show_pictures.
         */
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        /**
         * 2 selects 0x7f010002, which is Attr.show_title_bar.
         */
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        /**
         * 5 selects 0x7f010005, which is Attr.title_bar_background.
         */
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        /**
         * 3 selects 0x7f010003, which is Attr.title_text.
         */
        public static final int com_facebook_picker_fragment_title_text = 3;
        /**
         * Holds four consecutive values, 0x7f010008 through 0x7f01000b. These are
         * Attr.radius_in_meters, results_limit, search_text and show_search_box, and they sit just
         * after multi_select (0x07).
         */
        public static final int[] com_facebook_place_picker_fragment = {0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b};
        /**
         * 0 selects 0x7f010008, which is Attr.radius_in_meters.
         */
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        /**
         * 1 selects 0x7f010009, which is Attr.results_limit.
         */
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        /**
         * 2 selects 0x7f01000a, which is Attr.search_text.
         */
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        /**
         * 3 selects 0x7f01000b, which is Attr.show_search_box.
         */
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        /**
         * Holds two values, 0x7f010010 and 0x7f010011, which are Attr.preset_size and
         * Attr.is_cropped.
         */
        public static final int[] com_facebook_profile_picture_view = {0x7f010010, 0x7f010011};
        /**
         * 1 selects 0x7f010011, which is Attr.is_cropped.
         */
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        /**
         * 0 selects 0x7f010010, which is Attr.preset_size.
         */
        public static final int com_facebook_profile_picture_view_preset_size = 0;
        /**
         * Holds eight consecutive values, 0x7f010055 through 0x7f01005c: Attr.textColor through
         * Attr.textAllCaps. No Attr field has this array's name, and
         * Attr.switchTextAppearanceAttrib (0x4d) is not among its elements.
         */
        public static final int[] mySwitchTextAppearanceAttrib = {0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c};
        /**
         * 7 selects the last element, 0x7f01005c, which is Attr.textAllCaps.
         */
        public static final int mySwitchTextAppearanceAttrib_textAllCaps = 7;
        /**
         * 0 selects 0x7f010055, which is Attr.textColor.
         */
        public static final int mySwitchTextAppearanceAttrib_textColor = 0;
        /**
         * 4 selects 0x7f010059, which is Attr.textColorHighlight.
         */
        public static final int mySwitchTextAppearanceAttrib_textColorHighlight = 4;
        /**
         * 5 selects 0x7f01005a, which is Attr.textColorHint.
         */
        public static final int mySwitchTextAppearanceAttrib_textColorHint = 5;
        /**
         * 6 selects 0x7f01005b, which is Attr.textColorLink.
         */
        public static final int mySwitchTextAppearanceAttrib_textColorLink = 6;
        /**
         * 1 selects 0x7f010056, which is Attr.textSize.
         */
        public static final int mySwitchTextAppearanceAttrib_textSize = 1;
        /**
         * 2 selects 0x7f010057, which is Attr.textStyle.
         */
        public static final int mySwitchTextAppearanceAttrib_textStyle = 2;
        /**
         * 3 selects 0x7f010058, which is Attr.typeface.
         */
        public static final int mySwitchTextAppearanceAttrib_typeface = 3;
    }

    /**
     * Every value here, hex or decimal, lies in the 0x7f0a block, and a decimal v equals
     * 0x7f0a0000 + (v − 2131361792). Names are listed roughly alphabetically rather than by
     * number, and the digits in a name are not offsets. For example, api_error_40 is 0x7f0a028a
     * while api_error_200 is 0x7f0a0289. Several names here also appear in StringIds or ViewIds
     * with different numbers.
     */
    public static final class MiscIds {
        /**
         * 0x7f0a001b is one past app_name (2131361818 = 0x7f0a001a). ViewIds also declares an
         * action_settings at 0x7f070457, which is a different entry.
         */
        public static final int action_settings = 0x7f0a001b;
        /**
         * 0x7f0a0166 is the highest advanced_search_ value. The next number, 0x7f0a0167
         * (2131362151), is restaurant_chart_top_restaurant_chart_message.
         */
        public static final int advanced_search_any = 0x7f0a0166;
        /**
         * The advanced_search_ run starts at 0x7f0a014e, directly after quick_search_reset
         * (2131362125 = 0x7f0a014d). StringIds.advanced_search_area is 0x7f0d0017, a different
         * entry under the same name.
         */
        public static final int advanced_search_area = 0x7f0a014e;
        /**
         * Spelled book_mark here; StringIds uses advanced_search_bookmark_type (0x7f0d0016), a
         * separate name with a separate number.
         */
        public static final int advanced_search_book_mark_type = 0x7f0a0159;
        public static final int advanced_search_category = 0x7f0a015d;
        public static final int advanced_search_condition = 0x7f0a0161;
        public static final int advanced_search_coupon_type = 0x7f0a015a;
        /**
         * StringIds.advanced_search_cuisine is 0x7f0d001a, so reading this name through the other
         * class gives a different number.
         */
        public static final int advanced_search_cuisine = 0x7f0a0151;
        public static final int advanced_search_dish = 0x7f0a0152;
        public static final int advanced_search_district = 0x7f0a014f;
        public static final int advanced_search_feature = 0x7f0a0154;
        public static final int advanced_search_hotpot_category = 0x7f0a0162;
        public static final int advanced_search_hotpot_cuisine = 0x7f0a0165;
        public static final int advanced_search_hotpot_price = 0x7f0a0163;
        public static final int advanced_search_hotpot_price_range = 0x7f0a0164;
        /**
         * StringIds.advanced_search_keywords is 0x7f0d0020, a different entry under the same name.
         */
        public static final int advanced_search_keywords = 0x7f0a0156;
        public static final int advanced_search_landmark = 0x7f0a0150;
        public static final int advanced_search_online_reservation = 0x7f0a015b;
        public static final int advanced_search_period = 0x7f0a015e;
        /**
         * This value (0x157) and the next line's (0x158) are consecutive numbers, as the line
         * order suggests.
         */
        public static final int advanced_search_please_select_area_first = 0x7f0a0157;
        public static final int advanced_search_please_select_district_first = 0x7f0a0158;
        public static final int advanced_search_price = 0x7f0a0155;
        public static final int advanced_search_price_range = 0x7f0a0160;
        public static final int advanced_search_refine_search = 0x7f0a015c;
        public static final int advanced_search_restaurant_types = 0x7f0a0153;
        public static final int advanced_search_tag = 0x7f0a015f;
        /**
         * The alert_ values run from 0x7f0a00cb (alert_no_network_connection) to 0x7f0a00e4
         * (alert_confirm_tc). The one exception is 0x7f0a00e2, which is loading (2131362018),
         * written in decimal further down.
         */
        public static final int alert_body_require = 0x7f0a00da;
        public static final int alert_call = 0x7f0a00e0;
        public static final int alert_cancel = 0x7f0a00de;
        public static final int alert_close = 0x7f0a00df;
        public static final int alert_confirm = 0x7f0a00dd;
        /**
         * 0xe3 here and 0xe4 for alert_confirm_tc are separate entries from alert_confirm (0xdd),
         * so the suffix selects a different number.
         */
        public static final int alert_confirm_en = 0x7f0a00e3;
        public static final int alert_confirm_tc = 0x7f0a00e4;
        public static final int alert_confirm_to_delete_the_photo = 0x7f0a00d0;
        public static final int alert_input_all_fields = 0x7f0a00db;
        public static final int alert_liked_before = 0x7f0a00e1;
        public static final int alert_location_expired = 0x7f0a00cf;
        public static final int alert_location_unavailable = 0x7f0a00ce;
        /**
         * 0x7f0a00cb is the lowest alert_ value. It follows prefix_ms_hk (2131361994 =
         * 0x7f0a00ca).
         */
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
         * 0x7f0a02d3 is numerically the last api_error_ value. It is one past api_error_710
         * (2131362514 = 0x7f0a02d2) and one before error_maintenancemsg (2131362516 = 0x7f0a02d4).
         */
        public static final int api_error_10000 = 0x7f0a02d3;
        /**
         * 0x7f0a0289 is the first api_error_ value. It comes directly after cancel_button_title
         * (2131362440 = 0x7f0a0288).
         */
        public static final int api_error_200 = 0x7f0a0289;
        /**
         * api_error_300 to api_error_302 are 0x297 to 0x299. They follow api_error_52 at 0x296.
         */
        public static final int api_error_300 = 0x7f0a0297;
        public static final int api_error_301 = 0x7f0a0298;
        public static final int api_error_302 = 0x7f0a0299;
        /**
         * api_error_400 through api_error_411 are 0x29a through 0x2a5, so api_error_4NN =
         * 0x7f0a029a + NN for NN from 0 to 11. For example, 411 gives 0x29a + 0xb = 0x2a5.
         */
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
         * api_error_40 through api_error_49 take 0x28a through 0x293 in suffix order, so
         * api_error_4N = 0x7f0a028a + N for N from 0 to 9. For example, 45 gives 0x28f.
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
        /**
         * 0x7f0a0293 is the last hex-written value in MiscIds; the decimal run continues from
         * 0x294.
         */
        public static final int api_error_49 = 0x7f0a0293;

        /**
         * The literals switch from hex to decimal here without leaving the block. 2131362452 −
         * 2131361792 = 660 = 0x294, so this is 0x7f0a0294, right after api_error_49 at 0x7f0a0293.
         * Convert a new value to one base before comparing it with its neighbours.
         */
        public static final int api_error_50 = 2131362452;
        /**
         * 2131362470 is 0x7f0a02a6, one past api_error_411 (0x2a5). api_error_500 through
         * api_error_533 are consecutive, so api_error_5NN = 2131362470 + NN; for example, 533
         * gives 2131362503.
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
        /**
         * 2131362453 = 0x7f0a0295, right after api_error_50. It is listed between api_error_509
         * and api_error_510, away from its numeric neighbours.
         */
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
        /**
         * 2131362454 = 0x7f0a0296, the last of 50, 51 and 52. api_error_300 follows at 0x297.
         */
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
        /**
         * 2131362503 = 0x7f0a02c7, matching the formula 2131362470 + 33.
         */
        public static final int api_error_533 = 2131362503;
        /**
         * 2131362504 = 0x7f0a02c8, right after api_error_533 (2131362503).
         */
        public static final int api_error_600 = 2131362504;
        /**
         * api_error_700 through api_error_706 are 2131362505 through 2131362511 (0x2c9 to 0x2cf).
         * So api_error_70N = 2131362505 + N for N from 0 to 6.
         */
        public static final int api_error_700 = 2131362505;
        public static final int api_error_701 = 2131362506;
        public static final int api_error_702 = 2131362507;
        public static final int api_error_703 = 2131362508;
        public static final int api_error_704 = 2131362509;
        public static final int api_error_705 = 2131362510;
        public static final int api_error_706 = 2131362511;
        /**
         * The numbers stay consecutive across the jump in suffix from 706 to 708: 2131362511, then
         * 2131362512 (0x7f0a02d0).
         */
        public static final int api_error_708 = 2131362512;
        public static final int api_error_709 = 2131362513;
        /**
         * 2131362514 = 0x7f0a02d2. api_error_10000, at 0x7f0a02d3, is the next number.
         */
        public static final int api_error_710 = 2131362514;
        /**
         * 2131361818 − 2131361792 = 26, so app_name is 0x7f0a001a.
         */
        public static final int app_name = 2131361818;
        /**
         * 2131361822 = 0x7f0a001e. It follows facebook_applicationId (0x1d).
         */
        public static final int app_picker_name = 2131361822;
        /**
         * 2131361976 = 0x7f0a00b8, directly after open_rice_app_name (2131361975). It is not next
         * to facebook_applicationId (2131361821 = 0x7f0a001d).
         */
        public static final int applicationId = 2131361976;
        /**
         * The auth_client_ values run from 2131361967 (auth_client_using_bad_version_title)
         * through 2131361972, which is 0x7f0a00af to 0x7f0a00b4.
         */
        public static final int auth_client_needs_enabling_title = 2131361968;
        public static final int auth_client_needs_installation_title = 2131361969;
        public static final int auth_client_needs_update_title = 2131361970;
        public static final int auth_client_play_services_err_notification_msg = 2131361971;
        public static final int auth_client_requested_by_msg = 2131361972;
        /**
         * 2131361967 = 0x7f0a00af, the lowest auth_client_ value even though it is listed last of
         * the group. It comes right after common_signin_button_text_long (0xae).
         */
        public static final int auth_client_using_bad_version_title = 2131361967;
        /**
         * The bookmark_ values here run from 2131362214 to 2131362218 (0x7f0a01a6 to 0x7f0a01aa).
         * bookmark_picker_name (2131361823 = 0x7f0a001f) lies far from them despite the shared
         * prefix.
         */
        public static final int bookmark_are_you_delete_your_book_mark = 2131362218;
        public static final int bookmark_bookmark = 2131362214;
        public static final int bookmark_picker_name = 2131361823;
        public static final int bookmark_private = 2131362216;
        public static final int bookmark_public = 2131362217;
        public static final int bookmark_select_a_category_below = 2131362215;
        /**
         * The buffet_ values run from 2131362168 to 2131362173 (0x178 to 0x17d). The hotpot_
         * values continue from 0x17e.
         */
        public static final int buffet_info = 2131362169;
        public static final int buffet_list_price = 2131362168;
        public static final int buffet_provide_time = 2131362171;
        public static final int buffet_remark = 2131362170;
        public static final int buffet_theme = 2131362172;
        public static final int buffet_theme_food = 2131362173;
        /**
         * Most button_ values run from 2131361824 to 2131361849 (0x020 to 0x039). button_delete,
         * button_nearby, button_edit and button_insert instead sit at 2131362021 to 2131362024
         * (0x0e5 to 0x0e8).
         */
        public static final int button_add_calendar = 2131361824;
        public static final int button_add_contact = 2131361825;
        public static final int button_back = 2131361826;
        public static final int button_book_search = 2131361827;
        public static final int button_cancel = 2131361828;
        public static final int button_custom_product_search = 2131361829;
        /**
         * 2131362021 = 0x7f0a00e5, right after alert_confirm_tc (0xe4).
         */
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
         * 2131362440 = 0x7f0a0288. This is a different entry from button_cancel (2131361828) and
         * alert_cancel (0x7f0a00de).
         */
        public static final int cancel_button_title = 2131362440;
        /**
         * The com_facebook_ values occupy 2131361792 through 2131361817, offsets 0 to 25, the
         * lowest in MiscIds.
         */
        public static final int com_facebook_choose_friends = 2131361807;
        /**
         * 2131361792 − 2131361792 = 0, so this is 0x7f0a0000, the first number of the block.
         */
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
        /**
         * 2131361817 = 0x7f0a0019, the last com_facebook_ value. app_name follows at 0x7f0a001a.
         */
        public static final int com_facebook_tooltip_default = 2131361817;
        public static final int com_facebook_usersettingsfragment_log_in_button = 2131361800;
        public static final int com_facebook_usersettingsfragment_logged_in = 2131361801;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 2131361802;
        /**
         * The common_google_play_services_ values run from 2131361947 (install_title) to
         * 2131361964 (update_button), which is 0x9b to 0xac. hello (2131361946 = 0x9a) is just
         * before them.
         */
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
        /**
         * 2131361965 = 0xad and the next line is 0xae. They fill the gap between
         * common_google_play_services_update_button (0xac) and the auth_client_ run (0xaf).
         */
        public static final int common_signin_button_text = 2131361965;
        public static final int common_signin_button_text_long = 2131361966;
        /**
         * The contact_us_ values run from 2131362422 to 2131362434 (0x276 to 0x282). The next
         * number, 2131362435, is hotmob_phone_call.
         */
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
        /**
         * The contents_ values are 2131361850 to 2131361855 (0x3a to 0x3f). Color2.contents_text
         * (0x7f090007) shares the name contents_text but is a different entry.
         */
        public static final int contents_contact = 2131361850;
        public static final int contents_email = 2131361851;
        public static final int contents_location = 2131361852;
        public static final int contents_phone = 2131361853;
        public static final int contents_sms = 2131361854;
        public static final int contents_text = 2131361855;
        /**
         * The coupon_ values run from 2131362264 (coupon_coupons, 0x1d8) to 2131362314
         * (coupon_show_count, 0x20a). They follow hotnews_view_coupon_detail (0x1d7).
         */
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
        /**
         * 2131362516 = 0x7f0a02d4, one past api_error_10000 (0x2d3).
         */
        public static final int error_maintenancemsg = 2131362516;
        /**
         * 2131361821 = 0x7f0a001d, between hello_world (0x1c) and app_picker_name (0x1e).
         */
        public static final int facebook_applicationId = 2131361821;
        public static final int facebook_connect_alert_another_or_account = 2131362088;
        public static final int facebook_connect_alert_successful = 2131362089;
        /**
         * 2131362567 = 0x7f0a0307. The two google_plus_login_error values follow at 0x308 and
         * 0x309.
         */
        public static final int facebook_login_error = 2131362567;
        public static final int food_card = 2131362558;
        /**
         * 2131361974 = 0x7f0a00b6. location_client_powered_by_google (0xb5) comes before it and
         * open_rice_app_name (0xb7) after it.
         */
        public static final int ga_trackingId = 2131361974;
        public static final int google_plus_login_error = 2131362568;
        public static final int google_plus_login_error_with_error_code = 2131362569;
        /**
         * 2131361946 = 0x7f0a009a. hello_world (2131361820 = 0x1c) is a separate entry.
         */
        public static final int hello = 2131361946;
        public static final int hello_world = 2131361820;
        public static final int hide_closed_restaurant = 2131362563;
        /**
         * The history_ values are 2131361856 to 2131361862 (0x40 to 0x46). id.history_title
         * (0x7f070153) and IdResources.history are different entries.
         */
        public static final int history_clear_one_history_text = 2131361857;
        public static final int history_clear_text = 2131361856;
        public static final int history_email_title = 2131361858;
        public static final int history_empty = 2131361859;
        public static final int history_empty_detail = 2131361860;
        public static final int history_send = 2131361861;
        public static final int history_title = 2131361862;
        /**
         * hotmob_cal (2131362438, 0x286) and the other hotmob_ actions sit at 0x283 to 0x286. The
         * popup adcodes are far away, at 0x2e1 to 0x2e3.
         */
        public static final int hotmob_cal = 2131362438;
        public static final int hotmob_external_browser = 2131362437;
        public static final int hotmob_phone_call = 2131362435;
        /**
         * The adcode suffixes 320, 640 and 960 are not offsets. These three are 2131362529,
         * 2131362530 and 2131362531 (0x2e1 to 0x2e3).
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
        /**
         * 2131362532 = 0x7f0a02e4, right after hotmob_popup_adcode_960.
         */
        public static final int index_slider_nearby_item_msg = 2131362532;
        /**
         * Most job_ values run from 2131362542 (job_count_temp) to 2131362560 (job_cont_fax),
         * which is 0x2ee to 0x300, mixed with restaurant_info_ and sr2_ numbers. job_edu is the
         * exception.
         */
        public static final int job_append_info = 2131362547;
        public static final int job_cont = 2131362548;
        public static final int job_cont_edu = 2131362551;
        public static final int job_cont_email = 2131362550;
        public static final int job_cont_fax = 2131362560;
        public static final int job_cont_name = 2131362549;
        public static final int job_cont_phone = 2131362559;
        public static final int job_count_temp = 2131362542;
        public static final int job_details = 2131362556;
        /**
         * 2131362577 − 2131361792 = 785 = 0x311, the largest value in MiscIds. It is not adjacent
         * to the other job_ values.
         */
        public static final int job_edu = 2131362577;
        public static final int job_exp = 2131362552;
        public static final int job_job = 2131362545;
        public static final int job_money = 2131362553;
        public static final int job_opening = 2131362555;
        public static final int job_request = 2131362546;
        public static final int job_work_area = 2131362554;
        /**
         * The language_selection_ values are 2131361990 to 2131361993. The titles (0xc6 en, 0xc7
         * tc) come before the descriptions (0xc8 en, 0xc9 tc) numerically, although desc sorts
         * first by name.
         */
        public static final int language_selection_desc_en = 2131361992;
        public static final int language_selection_desc_tc = 2131361993;
        public static final int language_selection_title_en = 2131361990;
        public static final int language_selection_title_tc = 2131361991;
        public static final int latest_review_showing = 2131362167;
        /**
         * 2131362018 = 0x7f0a00e2. It sits among the alert_ values, between alert_liked_before
         * (0xe1) and alert_confirm_en (0xe3).
         */
        public static final int loading = 2131362018;
        public static final int location_client_powered_by_google = 2131361973;
        public static final int logging_clear = 2131362535;
        public static final int logging_email = 2131362536;
        /**
         * The login_ values run from 2131362066 to 2131362087 (0x112 to 0x127).
         * login_use_your_google_profile_picture is the exception, at 2131362571 (0x30b).
         */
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
        /**
         * 2131362571 = 0x7f0a030b, between setting_fbconnect_google (0x30a) and
         * setting_google_login (0x30c).
         */
        public static final int login_use_your_google_profile_picture = 2131362571;
        /**
         * The mapview_ values are 2131362164 to 2131362166 (0x174 to 0x176). latest_review_showing
         * follows at 0x177.
         */
        public static final int mapview_restaurant_here = 2131362165;
        public static final int mapview_restaurant_here_multiple = 2131362166;
        public static final int mapview_showing = 2131362164;
        /**
         * The menu_ values fall into three runs: 2131361863–2131361868 (0x47–0x4c),
         * 2131362061–2131362065 (0x10d–0x111) and 2131362211–2131362213 (0x1a3–0x1a5). The id
         * class holds separate menu_help, menu_history, menu_settings and menu_share entries in
         * the 0x7f07 block.
         */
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
        /**
         * The msg_ values run from 2131361869 to 2131361896, which is 0x4d to 0x68, one per line
         * in name order.
         */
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
        /**
         * The my_ values run from 2131362315 to 2131362322 (0x20b to 0x212). They come right after
         * coupon_show_count (0x20a).
         */
        public static final int my_bookmark_add_bookmark = 2131362318;
        public static final int my_bookmark_add_coupon_list_pop_up_message = 2131362321;
        public static final int my_bookmark_add_coupon_list_pop_up_message_without_edit = 2131362322;
        public static final int my_bookmark_no_bookmark = 2131362317;
        public static final int my_norvitix_bookmarked_coupons = 2131362316;
        public static final int my_norvitix_bookmarked_restaurant = 2131362315;
        public static final int my_wallet_add_coupon = 2131362320;
        public static final int my_wallet_no_coupon = 2131362319;
        /**
         * The n18_ values run from 2131361977 to 2131361989, which is 0xb9 to 0xc5.
         */
        public static final int n18_overview_detail_review_default = 2131361977;
        public static final int n18_overview_detail_title = 2131361978;
        public static final int n18_overview_face_name_default = 2131361979;
        public static final int n18_review_arrow_cell_quote_close = 2131361983;
        public static final int n18_review_arrow_cell_quote_open = 2131361982;
        public static final int n18_review_arrow_cell_star = 2131361980;
        public static final int n18_review_arrow_cell_zero = 2131361981;
        /**
         * n18_search_price_range_N = 2131361984 + N for N from 0 to 5, which is 0x7f0a00c0 + N.
         * range_5 is 2131361989 = 0xc5, right before language_selection_title_en at 0xc6.
         */
        public static final int n18_search_price_range_0 = 2131361984;
        public static final int n18_search_price_range_1 = 2131361985;
        public static final int n18_search_price_range_2 = 2131361986;
        public static final int n18_search_price_range_3 = 2131361987;
        public static final int n18_search_price_range_4 = 2131361988;
        public static final int n18_search_price_range_5 = 2131361989;
        /**
         * The numbers run name1 2521, address1 2522, signature1 2523, phone1 2524, then the same
         * four for 2 at 2525 to 2528. Each field ending in 2 is 4 past its counterpart ending in
         * 1; for example, phone1 is 2131362524 and phone2 is 2131362528.
         */
        public static final int nearby_search_item_address1 = 2131362522;
        public static final int nearby_search_item_address2 = 2131362526;
        public static final int nearby_search_item_name1 = 2131362521;
        public static final int nearby_search_item_name2 = 2131362525;
        public static final int nearby_search_item_phone1 = 2131362524;
        public static final int nearby_search_item_phone2 = 2131362528;
        public static final int nearby_search_item_signature1 = 2131362523;
        public static final int nearby_search_item_signature2 = 2131362527;
        /**
         * 2131362520 = 0x7f0a02d8, right after refine_search_base_activity_str_item_name_lang2
         * (0x2d7).
         */
        public static final int no_sdcard_message = 2131362520;
        /**
         * 2131362439 = 0x7f0a0287, one before cancel_button_title (0x288). button_ok (2131361836)
         * is a different entry.
         */
        public static final int ok_button_title = 2131362439;
        /**
         * The closed-restaurant values are hide 2563, show 2564, only 2565 and only_content 2566,
         * which is 0x303 to 0x306.
         */
        public static final int only_closed_restaurant = 2131362565;
        public static final int only_closed_restaurant_content = 2131362566;
        /**
         * 2131361975 = 0x7f0a00b7, between ga_trackingId (0xb6) and applicationId (0xb8).
         */
        public static final int open_rice_app_name = 2131361975;
        public static final int other_restaurant = 2131362210;
        /**
         * The preferences_ values run from 2131361897 to 2131361930, which is 0x69 to 0x8a.
         * XmlIds.preferences (0x7f050000) is a different entry.
         */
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
        public static final int preferences_front_light_auto = 2131361913;
        public static final int preferences_front_light_off = 2131361914;
        public static final int preferences_front_light_on = 2131361915;
        /**
         * The summary (2131361911) and title (2131361912) come before _auto, _off and _on
         * (2131361913 to 2131361915) numerically, although they sort after them by name.
         */
        public static final int preferences_front_light_summary = 2131361911;
        public static final int preferences_front_light_title = 2131361912;
        public static final int preferences_general_title = 2131361916;
        public static final int preferences_invert_scan_summary = 2131361918;
        public static final int preferences_invert_scan_title = 2131361917;
        public static final int preferences_name = 2131361919;
        public static final int preferences_play_beep_title = 2131361920;
        public static final int preferences_remember_duplicates_summary = 2131361921;
        public static final int preferences_remember_duplicates_title = 2131361922;

        /**
         * A declaration split over two lines is still one constant. 2131361923 = 0x7f0a0083.
         */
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
         * The try_bsplus pair (2131361926, 2131361927) comes before supplemental (2131361928,
         * 2131361929) numerically, although it sorts after it by name.
         */
        public static final int preferences_try_bsplus =
                    2131361926;
        public static final int preferences_try_bsplus_summary =
                    2131361927;
        public static final int preferences_vibrate_title =
                    2131361930;
        /**
         * 2131361994 = 0x7f0a00ca. It sits right after language_selection_desc_tc (0xc9) and right
         * before alert_no_network_connection (0xcb).
         */
        public static final int prefix_ms_hk =
                    2131361994;
        /**
         * The qr_ values are 2131362323 (qr_scanner) to 2131362325, which is 0x213 to 0x215. The
         * upload_photo_ run follows at 0x216.
         */
        public static final int qr_manual_redeem_instruction =
                    2131362325;
        public static final int qr_message =
                    2131362324;
        public static final int qr_scanner =
                    2131362323;
        /**
         * 2131362575 = 0x7f0a030f, far from the other quick_search_ values at 2131362121 to
         * 2131362125 (0x149 to 0x14d).
         */
        public static final int quick_search_american_express =
                    2131362575;
        public static final int quick_search_current_location =
                    2131362124;
        /**
         * 2131362125 = 0x7f0a014d, the last quick_search_ value before advanced_search_area at
         * 0x7f0a014e.
         */
        public static final int quick_search_reset =
                    2131362125;
        public static final int quick_search_search =
                    2131362123;
        public static final int quick_search_what_to_eat =
                    2131362121;
        public static final int quick_search_where_to_eat =
                    2131362122;
        /**
         * The refine_search_base_activity_ values are 2131362517 to 2131362519 (0x2d5 to 0x2d7).
         * _status comes first numerically, although it sorts last by name.
         */
        public static final int refine_search_base_activity_str_item_name_lang1 =
                    2131362518;
        public static final int refine_search_base_activity_str_item_name_lang2 =
                    2131362519;
        public static final int refine_search_base_activity_str_item_status =
                    2131362517;
        /**
         * The register_ values run from 2131362090 (register_alert_successful, 0x12a) to
         * 2131362120 (register_alert_missing_yob, 0x148).
         */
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
        /**
         * 2131362120 = 0x7f0a0148, the last register_ value. quick_search_what_to_eat follows at
         * 2131362121 (0x149).
         */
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
        /**
         * 2131362557 = 0x7f0a02fd, amid the job_ values.
         */
        public static final int rest_intro =
                    2131362557;
        /**
         * The restaurant_chart_ values are 2131362151 (top) and 2131362152 (jump), which is 0x167
         * and 0x168. They come right after advanced_search_any (0x166).
         */
        public static final int restaurant_chart_jump_restaurant_chart_message =
                    2131362152;
        public static final int restaurant_chart_top_restaurant_chart_message =
                    2131362151;
        /**
         * Most restaurant_info_ values run from 2131362178 to 2131362209 (0x182 to 0x1a1). The
         * exceptions are detail_information (2131362543) and job_opening (2131362544), which sit
         * at 0x2ef and 0x2f0.
         */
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
        /**
         * 2131362543 = 0x7f0a02ef, right after job_count_temp (0x2ee).
         */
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
         * result_address_book through result_wifi are 2131361931 to 2131361941 (0x8b to 0x95). The
         * other result_ values are 2131362032 to 2131362043 (0xf0 to 0xfb).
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
        /**
         * 2131362032 = 0x7f0a00f0, the first of the second result_ run. It follows score_message
         * (0xef).
         */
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
        /**
         * 2131362043 = 0x7f0a00fb, the last of its run, right before title_home (0xfc). It is not
         * next to result_no_review_result (2131362036).
         */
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
        /**
         * 2131361942 = 0x7f0a0096, between result_wifi (0x95) and wifi_changing_network (0x97).
         */
        public static final int sbc_name =
                    2131361942;
        /**
         * The score_ values are 2131362027 to 2131362031 (0xeb to 0xef) in the order na, poor, ok,
         * good, message, not in name order.
         */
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
         * Most setting_ values run from 2131362400 to 2131362421 (0x260 to 0x275).
         * setting_fbconnect_google (2131362570) and the setting_google_ values (2131362572 to
         * 2131362574) are the exceptions.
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
        /**
         * 2131362570 = 0x7f0a030a, right after google_plus_login_error_with_error_code (0x309).
         */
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
        /**
         * 2131362400 = 0x7f0a0260, the lowest setting_ value. It follows
         * write_review_content_required (0x25f).
         */
        public static final int setting_settings =
                    2131362400;
        public static final int setting_share_my_bookmarks =
                    2131362409;
        public static final int setting_share_my_like =
                    2131362408;
        public static final int setting_version =
                    2131362416;
        /**
         * Most share_ values run from 2131362219 (share_restaurant, 0x1ab) to 2131362262
         * (share_social_tag_weibo, 0x1d6). share_am_content is the exception, at 2131362576
         * (0x310).
         */
        public static final int share_address =
                    2131362240;
        public static final int share_address_is_copied_to_the_clipboard =
                    2131362237;
        /**
         * 2131362576 = 0x7f0a0310, between quick_search_american_express (0x30f) and job_edu
         * (0x311).
         */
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
        /**
         * 2131362219 = 0x7f0a01ab, the lowest share_ value. It comes directly after
         * bookmark_are_you_delete_your_book_mark (0x1aa).
         */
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
        /**
         * The sr2_latest_photos_ values are 2131362561 and 2131362562 (0x301, 0x302). The
         * sr2_rms_list_ values are 2131362537 to 2131362541 (0x2e9 to 0x2ed).
         */
        public static final int sr2_latest_photos_key =
                    2131362561;
        public static final int sr2_latest_photos_view_more =
                    2131362562;
        /**
         * 2131362537 = 0x7f0a02e9, right after logging_email (0x2e8).
         */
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
        /**
         * switch_off (2131362026, 0xea) is one above switch_on (2131362025, 0xe9), the reverse of
         * the line order.
         */
        public static final int switch_off =
                    2131362026;
        public static final int switch_on =
                    2131362025;
        /**
         * The title_ values run from 2131362044 (title_home, 0xfc) to 2131362060 (title_sponsor,
         * 0x10c). menu_favorites follows at 0x10d.
         */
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
        /**
         * The upload_photo_ values run from 2131362326 to 2131362341, which is 0x216 to 0x225.
         */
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
        /**
         * wechat_pop_msg (2131362534, 0x2e6) is one above whatsapp_pop_msg (2131362533, 0x2e5).
         */
        public static final int wechat_pop_msg =
                    2131362534;
        public static final int whatsapp_pop_msg =
                    2131362533;
        /**
         * The wifi_ values are 2131361943 to 2131361945 (0x97 to 0x99). hello follows at 0x9a.
         */
        public static final int wifi_changing_network =
                    2131361943;
        public static final int wifi_ssid_label =
                    2131361944;
        public static final int wifi_type_label =
                    2131361945;
        /**
         * 2131362371 = 0x7f0a0243. It falls inside the write_review_ run, between
         * write_review_hygiene (2131362370) and write_review_dining_method_message (2131362372).
         */
        public static final int wirte_review_value_for_money =
                    2131362371;
        /**
         * The wood_bar_ values run from 2131362153 to 2131362163 (0x169 to 0x173). mapview_showing
         * follows at 0x174.
         */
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
        /**
         * The write_review_ values run from 2131362342 to 2131362399, which is 0x226 to 0x25f.
         */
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
         * The placeholder suffix is not an offset. placeholder4 is 2131362346 while placeholder10
         * is 2131362352, and placeholder8_sample (2131362349) comes before placeholder8
         * (2131362350).
         */
        public static final int write_review_review_placeholder1 =
                    2131362344;
        /**
         * 2131362352 = 0x7f0a0230, next after placeholder9 (2131362351).
         */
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
        /**
         * 2131362342 = 0x7f0a0226, the lowest write_review_ value. It comes directly after
         * upload_photo_pick_photos (0x225).
         */
        public static final int write_review_write_review =
                    2131362342;
    }

    /**
     * All values lie in the 0x7f0b block, from 0x7f0b0000 (com_facebook_loginview_default_style)
     * to 0x7f0b00be (mySwitchTextAppearance). The numbered families mostly step by one per suffix,
     * but each has breaks; they are noted at the lines where they occur.
     */
    public static final class StyleIds {
        /**
         * AppBaseTheme is 0x03 and AppTheme is 0x04. The setting_ styles fill 0x05 to 0x09 before
         * styleBrown1 at 0x0a.
         */
        public static final int AppBaseTheme = 0x7f0b0003;
        public static final int AppTheme = 0x7f0b0004;
        /**
         * ImageScalingStyle (0xb8), ShareDialog (0xb9), loadingDialog (0xba) and
         * detailInfoImageDialog (0xbb) are consecutive. SwitchText (0xbc) follows them.
         */
        public static final int ImageScalingStyle = 0x7f0b00b8;
        public static final int ShareDialog = 0x7f0b00b9;
        public static final int SwitchText = 0x7f0b00bc;
        /**
         * 0x7f0b0000 is the lowest style value. com_facebook_loginview_silver_style (0x01) and
         * tooltip_bubble_text (0x02) follow it.
         */
        public static final int com_facebook_loginview_default_style = 0x7f0b0000;
        public static final int com_facebook_loginview_silver_style = 0x7f0b0001;
        /**
         * The common_dropdown_ values are listitem 0xaf, image 0xb0, titletext 0xb1, seperator
         * 0xb2 and sectionheader 0xb3, which is not their name order.
         */
        public static final int common_dropdown_list_sectionheader = 0x7f0b00b3;
        public static final int common_dropdown_listitem = 0x7f0b00af;
        public static final int common_dropdown_listitem_image = 0x7f0b00b0;
        public static final int common_dropdown_listitem_seperator = 0x7f0b00b2;
        public static final int common_dropdown_listitem_titletext = 0x7f0b00b1;
        public static final int detailInfoImageDialog = 0x7f0b00bb;
        public static final int loadingDialog = 0x7f0b00ba;
        /**
         * 0x7f0b00bd is a different entry from Attr.mySwitchStyleAttr (0x7f01005d).
         */
        public static final int mySwitchStyle = 0x7f0b00bd;
        public static final int mySwitchTextAppearance = 0x7f0b00be;
        public static final int noAnimTheme = 0x7f0b00b4;
        /**
         * ViewIds.setting_contactus_content is 2131166192 (0x7f0703f0), a different entry in
         * another block.
         */
        public static final int setting_contactus_content = 0x7f0b0007;
        public static final int setting_contactus_title = 0x7f0b0005;
        public static final int setting_review_content = 0x7f0b0009;
        public static final int setting_review_title = 0x7f0b0008;
        public static final int setting_togglecell_title = 0x7f0b0006;
        public static final int sr2InfoRowContentTextStyle = 0x7f0b00b7;
        public static final int sr2InfoRowTitleTextStyle = 0x7f0b00b6;
        /**
         * styleBlue1 to styleBlue3 are 0x9c to 0x9e. Their variants sit apart: Blue2_jobdetail at
         * 0xa1, Blue2_detailInfo at 0xa5 and Blue1_rmsitem at 0xac.
         */
        public static final int styleBlue1 = 0x7f0b009c;
        public static final int styleBlue1_rmsitem = 0x7f0b00ac;
        public static final int styleBlue2 = 0x7f0b009d;
        public static final int styleBlue2_detailInfo = 0x7f0b00a5;
        public static final int styleBlue2_jobdetail = 0x7f0b00a1;
        public static final int styleBlue3 = 0x7f0b009e;
        /**
         * styleBrownN = 0x7f0b0009 + N for N from 1 to 22; for example, 22 gives 0x09 + 0x16 =
         * 0x1f. From 23 on the rule fails: styleBrown23 is 0x88.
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
         * styleBrown23 and 24 are 0x88 and 0x89, styleBrown25 to 28 are 0x94 to 0x97, styleBrown29
         * is 0xa8 and styleBrown31 is 0x9f.
         */
        public static final int styleBrown23 = 0x7f0b0088;
        public static final int styleBrown24 = 0x7f0b0089;
        public static final int styleBrown25 = 0x7f0b0094;
        public static final int styleBrown26 = 0x7f0b0095;
        public static final int styleBrown27 = 0x7f0b0096;
        public static final int styleBrown28 = 0x7f0b0097;
        public static final int styleBrown29 = 0x7f0b00a8;
        public static final int styleBrown3 = 0x7f0b000c;
        /**
         * 0x7f0b0020 places styleBrown30 directly after styleBrown22 (0x1f) and before
         * styleControl1 (0x21), out of suffix order.
         */
        public static final int styleBrown30 = 0x7f0b0020;
        public static final int styleBrown31 = 0x7f0b009f;
        public static final int styleBrown31_detailInfo = 0x7f0b00a4;
        public static final int styleBrown4 = 0x7f0b000d;
        public static final int styleBrown5 = 0x7f0b000e;
        public static final int styleBrown6 = 0x7f0b000f;
        public static final int styleBrown7 = 0x7f0b0010;
        public static final int styleBrown8 = 0x7f0b0011;
        public static final int styleBrown9 = 0x7f0b0012;
        /**
         * styleControlN = 0x7f0b0020 + N for N from 1 to 6. styleControl10 is at 0x92.
         */
        public static final int styleControl1 = 0x7f0b0021;
        public static final int styleControl10 = 0x7f0b0092;
        public static final int styleControl2 = 0x7f0b0022;
        public static final int styleControl3 = 0x7f0b0023;
        public static final int styleControl4 = 0x7f0b0024;
        public static final int styleControl5 = 0x7f0b0025;
        public static final int styleControl6 = 0x7f0b0026;
        /**
         * 0x7f0b0093 sits between styleControl10 (0x92) and styleBrown25 (0x94).
         */
        public static final int styleGreen1 = 0x7f0b0093;
        /**
         * styleGreyN = 0x7f0b0027 + N for N from 0 to 18; for example, Grey18 gives 0x27 + 0x12 =
         * 0x39. styleGrey19 jumps to 0x8a, and Grey20, Grey21 and Grey24 are 0x98 to 0x9a.
         */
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
        /**
         * styleHeader1 and styleHeader2 (0x3a, 0x3b) fall between styleGrey18 (0x39) and
         * styleOrange1 (0x3c).
         */
        public static final int styleHeader1 = 0x7f0b003a;
        public static final int styleHeader2 = 0x7f0b003b;
        /**
         * styleOrangeN = 0x7f0b003b + N for N from 1 to 12; for example, Orange12 is 0x47.
         * styleOrange15 follows at 0x48, while styleOrange13 is 0x84 and styleOrange14 is 0xa9.
         */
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
        /**
         * styleRed1 and styleRed2 are 0x8b and 0x8c, between styleGrey19 (0x8a) and styleWhite42
         * (0x8d).
         */
        public static final int styleRed1 = 0x7f0b008b;
        public static final int styleRed2 = 0x7f0b008c;
        /**
         * styleWhiteN = 0x7f0b0048 + N for N from 1 to 38; for example, White38 gives 0x48 + 0x26
         * = 0x6e. styleWhite39 to 41 are 0x85 to 0x87, and styleWhite42 to 46 are 0x8d to 0x91.
         */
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
        /**
         * 0x7f0b00a0 is not adjacent to styleWhite21 (0x5d).
         */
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
        /**
         * 0x7f0b006f falls between styleWhite38 (0x6e) and styleYellow1 (0x70).
         */
        public static final int styleWhiteForOtherRestaurantLabel = 0x7f0b006f;
        public static final int styleWhiteRestaurantChartTop = 0x7f0b009b;
        /**
         * styleYellowN = 0x7f0b006f + N for N from 1 to 20; for example, Yellow20 gives 0x6f +
         * 0x14 = 0x83. styleOrange13 follows at 0x84.
         */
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
        /**
         * textingTextStyle (0xb5), sr2InfoRowTitleTextStyle (0xb6) and sr2InfoRowContentTextStyle
         * (0xb7) are consecutive, with the title style first.
         */
        public static final int textingTextStyle = 0x7f0b00b5;
        public static final int tooltip_bubble_text = 0x7f0b0002;
    }

    /**
     * Holds the single value of the 0x7f05 block. It is a different entry from
     * MiscIds.preferences_name and the other preferences_ values.
     */
    public static final class XmlIds {
        public static final int preferences = 0x7f050000;
    }

    /**
     * 2131099648 − 2130706432 (0x7f000000) = 393216 = 0x60000, so beep is 0x7f060000. "final
     * static" is the same as "static final" in Java.
     */
    public final static class RawResources {
        public static final int beep =
                    2131099648;
    }

    /**
     * 2131689472 − 2130706432 = 983040 = 0xf0000, so capture is 0x7f0f0000, and each following
     * line adds one. LayoutIds has fields with the same names, capture, encode and main, at
     * 0x7f03000d, 0x7f03003a and 0x7f03005b. Using the wrong class still compiles but yields
     * another number.
     */
    public final static class IdResources {
        public static final int capture =
                    2131689472;
        /**
         * 2131689473 = 0x7f0f0001. LayoutIds.encode is 0x7f03003a.
         */
        public static final int encode =
                    2131689473;
        /**
         * 2131689474 = 0x7f0f0002. It is separate from id.history_title and MiscIds.history_title.
         */
        public static final int history =
                    2131689474;
        /**
         * 2131689475 = 0x7f0f0003, the highest of the four. LayoutIds.main is 0x7f03005b.
         */
        public static final int main =
                    2131689475;
    }

    /**
     * The values rise by exactly one per line, from 0x7f030000 (activity_main) to 0x7f0300ce
     * (splash_screen). So the 207 fields hold every number in that range once, and line order
     * equals numeric order.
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
        /**
         * 0x7f03000d is a different number from IdResources.capture (0x7f0f0000).
         */
        public static final int capture = 0x7f03000d;
        public static final int closed_restaurant_cell = 0x7f03000e;
        public static final int com_facebook_friendpickerfragment = 0x7f03000f;
        public static final int com_facebook_login_activity_layout = 0x7f030010;
        public static final int com_facebook_picker_activity_circle_row = 0x7f030011;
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
         * Shares its low half, 0x0025, with ViewIds.common_header (0x7f070025), but the blocks
         * differ, so they are different entries.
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
        /**
         * id.custom_image_view is 0x7f070110, a different entry with the same name.
         */
        public static final int custom_image_view = 0x7f030034;
        public static final int custom_pure_image_view = 0x7f030035;
        public static final int detail_info_page = 0x7f030036;
        public static final int dialog_loading = 0x7f030037;
        public static final int drop_down_fav_cell = 0x7f030038;
        public static final int eating_card_page = 0x7f030039;
        /**
         * IdResources.encode is 0x7f0f0001, a different entry with the same name.
         */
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
        /**
         * IdResources.main is 0x7f0f0003, a different entry with the same name.
         */
        public static final int main = 0x7f03005b;
        /**
         * id.map is 0x7f07014c, a different entry with the same name.
         */
        public static final int map = 0x7f03005c;
        public static final int map_view = 0x7f03005d;
        public static final int notice_board_detail = 0x7f03005e;
        public static final int or_slider_btn = 0x7f03005f;
        public static final int or_user_avatar = 0x7f030060;
        public static final int overview_detail_photo = 0x7f030061;
        public static final int overview_detail_review = 0x7f030062;
        public static final int overview_detailinfo_imageview = 0x7f030063;
        /**
         * id.overview_details is 0x7f070208, a different entry with the same name.
         */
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
        /**
         * ViewIds.setting_webview is 2131166276 (0x7f070444), a different entry with the same
         * name.
         */
        public static final int setting_webview = 0x7f0300cb;
        public static final int setting_welcome = 0x7f0300cc;
        public static final int share = 0x7f0300cd;
        /**
         * 0x7f0300ce is the last and highest layout value, 206 above activity_main.
         */
        public static final int splash_screen = 0x7f0300ce;
    }

    /**
     * All values lie in the 0x7f0d block. google_play_services_version is 0x7f0d0000, the
     * no_image_ values fill 0x01 to 0x13 and the advanced_search_ values fill 0x14 to 0x2c.
     * Sixteen of those advanced_search_ names also exist in MiscIds with 0x7f0a numbers, so
     * StringIds.x and MiscIds.x are different entries.
     */
    public static final class StringIds {
        public static final int advanced_search_ae = 0x7f0d0021;
        public static final int advanced_search_area = 0x7f0d0017;
        /**
         * Spelled bookmark here but book_mark in MiscIds, so these are two names as well as two
         * numbers.
         */
        public static final int advanced_search_bookmark_type = 0x7f0d0016;
        public static final int advanced_search_buffet_category = 0x7f0d0022;
        public static final int advanced_search_buffet_period = 0x7f0d0023;
        /**
         * The buffet_ entries are category 0x22, period 0x23, tag 0x24 and price_range 0x25, which
         * is not their name order.
         */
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
        /**
         * MiscIds.advanced_search_hotpot_price_range is 0x7f0a0164, a different entry with the
         * same name.
         */
        public static final int advanced_search_hotpot_price_range = 0x7f0d0028;
        public static final int advanced_search_keywords = 0x7f0d0020;
        public static final int advanced_search_landmark = 0x7f0d0019;
        public static final int advanced_search_online_reservation = 0x7f0d001f;
        public static final int advanced_search_price = 0x7f0d001e;
        /**
         * 0x7f0d0014 is the lowest advanced_search_ value. It comes directly after
         * no_image_restaurant (0x13).
         */
        public static final int advanced_search_refine_search = 0x7f0d0014;
        public static final int advanced_search_restaurant_types = 0x7f0d001c;
        /**
         * 0x7f0d0000 is the lowest value in the class.
         */
        public static final int google_play_services_version = 0x7f0d0000;
        public static final int no_image_banner_slider_coupon = 0x7f0d0009;
        public static final int no_image_banner_slider_large = 0x7f0d000c;
        public static final int no_image_banner_slider_restaurant = 0x7f0d0008;
        public static final int no_image_banner_slider_small = 0x7f0d000a;
        public static final int no_image_banner_slider_small_two = 0x7f0d000b;
        /**
         * 0x7f0d000d sits between no_image_banner_slider_large (0x0c) and
         * no_image_restaurant_chart (0x0e).
         */
        public static final int no_image_banner_slidere_three_columns = 0x7f0d000d;
        public static final int no_image_center = 0x7f0d0011;
        public static final int no_image_coupon_no_text = 0x7f0d000f;
        public static final int no_image_coupon_thumbnail = 0x7f0d0005;
        public static final int no_image_detail_large_photo = 0x7f0d0006;
        public static final int no_image_door_photo = 0x7f0d0007;
        /**
         * 0x7f0d0001 is the first no_image_ value.
         */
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
     * All values lie in the 0x7f07 block, which class id shares; a decimal v equals 0x7f070000 +
     * (v − 2131165184). The hex part lists names from action_settings to
     * coupon_details_txtview_title, and the decimal part starts again at search_bottom_grid. Class
     * id holds more numbers of the same block, with names that sort between the two parts.
     */
    public static final class ViewIds {
        /**
         * 0x7f070457 is the highest value in the 0x7f07 block across ViewIds and id. It is one
         * past id.menu_history_clear_text (0x456).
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
        /**
         * 0x7f070151 is followed by id.done_button at 0x152.
         */
        public static final int back_button = 0x7f070151;
        public static final int banner_desc_area = 0x7f070160;
        public static final int banner_top_label = 0x7f070162;
        public static final int banner_top_label_indicator_space = 0x7f07016e;
        public static final int banner_top_label_space = 0x7f070161;
        public static final int barcode_image_view = 0x7f070069;
        public static final int bmapsView = 0x7f070037;
        /**
         * bold (0x10) and id.italic (0x11) share the low end of the block with small, terrain,
         * vertical and serif, which are written in decimal further down.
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
         * Shares its low half, 0x0025, with LayoutIds.common_header (0x7f030025), but the entries
         * differ.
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
        /**
         * The coupon_details_discount_upper_ values are left 0xbd, right 0xbe and center 0xbf,
         * which is not their name order.
         */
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
        /**
         * 0x7f0700c8 is the last hex-written value in ViewIds. id.coupon_img_flag (0xd4) fills a
         * gap among these coupon_details_ numbers.
         */
        public static final int coupon_details_txtview_title = 0x7f0700c8;

		/**
		 * The literals switch from hex to decimal here. 2131166137 − 2131165184 = 953 = 0x3b9, so
		 * search_bottom_grid is 0x7f0703b9.
		 */
		public static final int search_bottom_grid = 2131166137;
		public static final int search_cell_desc = 2131166125;
		public static final int search_cell_disable_mask = 2131166129;
		public static final int search_cell_img = 2131166123;
		/**
		 * 2131166122 = 0x7f0703aa. id.landmark_select_mask (0x7f0703b2 = 2131166130) falls between
		 * search_cell_disable_mask (2131166129) and search_keyword_button_btn (2131166131).
		 */
		public static final int search_cell_landmark_mask = 2131166122;
		public static final int search_cell_open = 2131166126;
		public static final int search_cell_sep = 2131166128;
		public static final int search_cell_text = 2131166124;
		public static final int search_cell_toggle = 2131166127;
		public static final int search_check_mask = 2131166119;
		public static final int search_check_sep = 2131166120;
		public static final int search_check_title = 2131166118;
		/**
		 * 2131166117 = 0x7f0703a5, one past snippet_view (2131166116).
		 */
		public static final int search_check_toggle = 2131166117;
		public static final int search_checkbox_grid = 2131166121;
		public static final int search_detail_cancel_view = 2131166140;
		public static final int search_detail_other_grid = 2131166145;
		public static final int search_detail_search_hint_grid = 2131166142;
		public static final int search_detail_search_hint_text = 2131166143;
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
		 * search_price_dot_N is not 2131166153 + N. dot_0 is 2131166153 and dot_6 is 2131166154,
		 * search_price_bar_on takes 2131166155, and dot_1 to dot_5 are 2131166156 to 2131166160.
		 */
		public static final int search_price_dot_0 = 2131166153;
		public static final int search_price_dot_1 = 2131166156;
		public static final int search_price_dot_2 = 2131166157;
		public static final int search_price_dot_3 = 2131166158;
		public static final int search_price_dot_4 = 2131166159;
		public static final int search_price_dot_5 = 2131166160;
		/**
		 * 2131166154 = 0x7f0703ca, directly after search_price_dot_0.
		 */
		public static final int search_price_dot_6 = 2131166154;
		public static final int search_price_range = 2131166151;
		/**
		 * search_price_thumb0 and search_price_thumb1 are 2131166161 and 2131166162 (0x3d1,
		 * 0x3d2). They follow search_price_dot_5.
		 */
		public static final int search_price_thumb0 = 2131166161;
		public static final int search_price_thumb1 = 2131166162;
		public static final int search_scrollview = 2131166136;
		/**
		 * 2131165203 = 0x7f070013, far below its decimal neighbours. It sits just before
		 * id.monospace (0x7f070014).
		 */
		public static final int serif = 2131165203;
		/**
		 * Most setting_ values run from 2131166164 (setting_fb_connect_cancel_btn, 0x3d4) to
		 * 2131166281 (setting_signin_grid, 0x449). setting_tab_header is the exception, at
		 * 2131165412.
		 */
		public static final int setting_age = 2131166185;
		public static final int setting_btn_fb = 2131166259;
		public static final int setting_btn_google = 2131166260;
		public static final int setting_btn_signin = 2131166278;
		public static final int setting_btn_signup = 2131166279;
		public static final int setting_cell_title = 2131166261;
		/**
		 * 2131166192 = 0x7f0703f0. StyleIds.setting_contactus_content (0x7f0b0007) is a different
		 * entry.
		 */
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
		/**
		 * 2131165412 − 2131165184 = 228 = 0xe4, between id.coupon_list (0xe3) and coupon_btn_free
		 * (0xe5).
		 */
		public static final int setting_tab_header = 2131165412;
		public static final int setting_textcell_content = 2131166265;
		public static final int setting_togglecell_toggle = 2131166268;
		public static final int setting_uneditable_textcell_content = 2131166269;
		public static final int setting_use_thumb = 2131166201;
		public static final int setting_username = 2131166165;
		/**
		 * 2131166276 = 0x7f070444. LayoutIds.setting_webview (0x7f0300cb) is a different entry.
		 */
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
		/**
		 * The share_ buttons are app 2131166282, bookmark 2131166283, contact 2131166284 and
		 * clipboard 2131166285 (0x44a to 0x44d). share_text_view comes last at 0x44e.
		 */
		public static final int share_app_button = 2131166282;
		public static final int share_bookmark_button = 2131166283;
		public static final int share_clipboard_button = 2131166285;
		public static final int share_contact_button = 2131166284;
		public static final int share_text_view = 2131166286;
		/**
		 * 2131165298 = 0x7f070072. capture_activity_container (0x73) follows, then status_view
		 * (2131165300 = 0x74).
		 */
		public static final int shopper_button = 2131165298;
		/**
		 * 2131165184 = 0x7f070000 exactly, the lowest value in the 0x7f07 block.
		 */
		public static final int small = 2131165184;
		public static final int snippet_view = 2131166116;
		/**
		 * The sr1_ values run restaurant_list 0x309, map_view 0x30a, sr_btn_list 0x30b and
		 * restaurant_amount 0x30c. id.map_restaurant_list_txt_amount follows at 0x30d.
		 */
		public static final int sr1_map_view = 2131165962;
		public static final int sr1_restaurant_amount = 2131165964;
		public static final int sr1_restaurant_list = 2131165961;
		/**
		 * The sr2_ values run from 2131165930 (sr2_map_view, 0x2ea) to 2131165935
		 * (sr2_btn_view_nearby, 0x2ef). sr_btn_loc (0x2f0) and sr_btn_compass (0x2f1) follow.
		 */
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
		/**
		 * 2131165196 = 0x7f07000c. id.hybrid (0x0d), id.horizontal (0x0e) and vertical (2131165199
		 * = 0x0f) follow.
		 */
		public static final int terrain = 2131165196;
		/**
		 * 2131165626 = 0x7f0701ba.
		 */
		public static final int testing_img2 = 2131165626;
		/**
		 * The suffixes are not offsets: text_1 is 2131166225 (0x411), text2 is 2131166227 (0x413)
		 * and text3 is 2131166232 (0x418).
		 */
		public static final int text2 = 2131166227;
		public static final int text3 = 2131166232;
		public static final int text_1 = 2131166225;
		public static final int time_text_view = 2131165292;
		/**
		 * 2131165501 = 0x7f07013d, right before id.food_card_page_bg (0x13e). title_content_layout
		 * is far away at 2131165706 (0x20a).
		 */
		public static final int title_content = 2131165501;
		public static final int title_content_layout = 2131165706;
		public static final int top_relative_layout = 2131166240;
		public static final int type_text_view = 2131165291;
		/**
		 * 2131166287 = 0x7f07044f, one below id.menu_share (0x7f070450).
		 */
		public static final int version_number_text_view = 2131166287;
		public static final int vertical = 2131165199;
		/**
		 * view1 to view4 are 2131165576, 579, 582 and 585, three apart (0x188, 0x18b, 0x18e,
		 * 0x191). Values from class id fill the gaps; for example, id.job_item_exp is 0x7f07018a.
		 * view5 to view7 are consecutive, at 0x1ac to 0x1ae.
		 */
		public static final int view1 = 2131165576;
		public static final int view2 = 2131165579;
		public static final int view3 = 2131165582;
		public static final int view4 = 2131165585;
		public static final int view5 = 2131165612;
		public static final int view6 = 2131165613;
		public static final int view7 = 2131165614;
		/**
		 * 2131165287 = 0x7f070067.
		 */
		public static final int viewfinder_view = 2131165287;
		/**
		 * The web_view_ buttons run menu_area 0x43f, back 0x440, pre 0x441, refresh 0x442 and open
		 * 0x443. setting_webview (0x444) and its loading bar (0x445) follow.
		 */
		public static final int web_view_back_btn = 2131166272;
		public static final int web_view_menu_area = 2131166271;
		public static final int web_view_open_btn = 2131166275;
		public static final int web_view_pre_btn = 2131166273;
		public static final int web_view_refresh_btn = 2131166274;
    }

	/**
	 * Holds more values of the 0x7f07 block, in hex, with names from coupon_img_flag to
	 * overview_photo_grid_3. A number means the same whichever of this class and ViewIds declares
	 * it; only source code sees the split. A lowercase class name is legal Java.
	 */
	public static final class id {
		/**
		 * 0x7f0700d4 sits between ViewIds.coupon_details_txtview_indicator_sub_desc (0xd3) and
		 * coupon_details_restaurant_info (0xd5).
		 */
		public static final int coupon_img_flag = 0x7f0700d4;
		/**
		 * 0x7f0700e3 is one below ViewIds.setting_tab_header (0xe4).
		 */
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
		/**
		 * LayoutIds.custom_image_view is 0x7f030034, a different entry with the same name.
		 */
		public static final int custom_image_view = 0x7f070110;
		public static final int custom_noimg_image = 0x7f070112;
		public static final int custom_noimg_real_image = 0x7f070116;
		public static final int custom_noimg_text = 0x7f070114;
		public static final int custom_noimg_text2 = 0x7f070115;
		public static final int custom_noimg_text_right = 0x7f070113;
		/**
		 * decode (0x03), decode_failed (0x04), decode_succeeded (0x05) and launch_product_query
		 * (0x06) are consecutive near the bottom of the block.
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
		 * dropdown_favitem_N = 0x7f0700b0 + N for N from 1 to 3, where 0xb0 is
		 * dropdown_favitem_layout.
		 */
		public static final int dropdown_favitem_1 = 0x7f0700b1;
		public static final int dropdown_favitem_2 = 0x7f0700b2;
		public static final int dropdown_favitem_3 = 0x7f0700b3;
		public static final int dropdown_favitem_layout = 0x7f0700b0;
		public static final int dropdown_listitem_image = 0x7f0700b8;
		public static final int dropdown_listitem_title = 0x7f0700b9;
		public static final int dtail_info_logo_img = 0x7f07011a;
		public static final int edit_fav_fav_item_grid = 0x7f070137;
		public static final int edit_fav_favgrid = 0x7f070135;
		/**
		 * edit_fav_favitem_N = 0x7f070137 + N for N from 1 to 3, where 0x137 is
		 * edit_fav_fav_item_grid.
		 */
		public static final int edit_fav_favitem_1 = 0x7f070138;
		public static final int edit_fav_favitem_2 = 0x7f070139;
		public static final int edit_fav_favitem_3 = 0x7f07013a;
		public static final int edit_fav_list_grid = 0x7f07013c;
		public static final int edit_fav_no_fav_grid = 0x7f070136;
		public static final int edit_fav_root = 0x7f070134;
		public static final int edit_fav_scrollview = 0x7f07013b;
		public static final int facebook_webview = 0x7f070133;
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
		public static final int header_containter = 0x7f0703d3;
		public static final int header_scrollview = 0x7f0700ad;
		public static final int header_with_button_left_btn1 = 0x7f07014d;
		public static final int header_with_button_left_btn2 = 0x7f07014e;
		public static final int header_with_button_title_text_view = 0x7f07014f;
		public static final int help_contents = 0x7f070150;
		/**
		 * history_title (0x153) and history_detail (0x154) are separate entries from
		 * MiscIds.history_title and IdResources.history.
		 */
		public static final int history_detail = 0x7f070154;
		public static final int history_title = 0x7f070153;
		public static final int hlv = 0x7f0702e3;
		/**
		 * horizontal is 0x0e and hybrid is 0x0d, next to terrain (0x0c) and vertical (0x0f) in
		 * ViewIds.
		 */
		public static final int horizontal = 0x7f07000e;
		public static final int hybrid = 0x7f07000d;
		public static final int image_view = 0x7f070132;
		/**
		 * index_banner_0 is 0x167, index_banner_sep is 0x168, then index_banner_1 and
		 * index_banner_2 are 0x169 and 0x16a. So index_banner_N is not index_banner_0 + N.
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
		public static final int jop_opening_jobs = 0x7f070199;
		public static final int landmark_select_mask = 0x7f0703b2;
		/**
		 * large (0x02), normal (0x01), none (0x0a), italic (0x11) and monospace (0x14) share the
		 * low end of the block with ViewIds.small (0x00) and serif (0x13).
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
		public static final int loading_dim_view = 0x7f070359;
		public static final int loading_loading = 0x7f070129;
		public static final int loading_view = 0x7f070024;
		public static final int loggingAPILabel = 0x7f0701c0;
		public static final int loggingClearBtn = 0x7f0701bc;
		public static final int loggingDateLabel = 0x7f0701bf;
		public static final int loggingEmailBtn = 0x7f0701bd;
		public static final int loggingListView = 0x7f0701bb;
		public static final int loggingResposeTimeLabel = 0x7f0701c1;
		public static final int loggingToggleButton = 0x7f0701be;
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
		public static final int main_btn_v1 = 0x7f0701c2;
		public static final int main_btn_v2 = 0x7f0701c3;
		public static final int main_btn_welcome = 0x7f0701ce;
		public static final int main_container_layout = 0x7f0700bb;
		/**
		 * LayoutIds.map is 0x7f03005c, a different entry with the same name.
		 */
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
		 * The menu_ values are share 0x450, history 0x451, settings 0x452, help 0x453, encode
		 * 0x454, history_send 0x455 and history_clear_text 0x456. They are distinct from the
		 * MiscIds menu_ entries.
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
		public static final int overview_detail_button = 0x7f070210;
		public static final int overview_detail_review_main_layout = 0x7f0701eb;
		public static final int overview_detailinfo_img = 0x7f070206;
		public static final int overview_detailinfo_playicon = 0x7f070207;
		public static final int overview_detailinfo_root = 0x7f070205;
		/**
		 * LayoutIds.overview_details is 0x7f030064, a different entry with the same name.
		 */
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
		 * overview_photo_grid_N = 0x7f070254 + N for N from 1 to 3.
		 */
		public static final int overview_photo_grid_1 = 0x7f070255;
		public static final int overview_photo_grid_2 = 0x7f070256;
		public static final int overview_photo_grid_3 = 0x7f070257;
	}

	/**
	 * All values lie in the 0x7f02 block; a decimal v equals 0x7f020000 + (v − 2130837504). The
	 * decimal part runs from adv_search_icon_amenity (0x7f020000) to btn_heart_04 (0x7f0200dd).
	 * The hex part continues with btn_heart_05 at 0x7f0200de.
	 */
	public static final class Drawable2 {
		/**
		 * 2130837504 = 0x7f020000, the lowest value in the block.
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
		/**
		 * 2130837519 = 0x7f02000f, one past adv_search_icon_time (0x0e).
		 */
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
		/**
		 * 2130837633 − 2130837504 = 129 = 0x81.
		 */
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
		/**
		 * 2130837659 = 0x7f02009b. bowl_loop_anim is 0x9c.
		 */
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
		public static final int btn_enviroment = 2130837695;
		public static final int btn_enviroment1 = 2130837696;
		public static final int btn_enviroment_on = 2130837697;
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
		/**
		 * btn_heart is 2130837721 = 0x7f0200d9, and btn_heart_N = btn_heart + N for N from 1 to 8.
		 * btn_heart_04 is 2130837725, and btn_heart_05 is 0x7f0200de on the line where the
		 * literals switch base.
		 */
		public static final int btn_heart = 2130837721;
		public static final int btn_heart_01 = 2130837722;
		public static final int btn_heart_02 = 2130837723;
		public static final int btn_heart_03 = 2130837724;
		/**
		 * 2130837725 − 2130837504 = 221 = 0xdd, the last decimal-written value in Drawable2.
		 */
		public static final int btn_heart_04 = 2130837725;

		/**
		 * 0x7f0200de = 2130837726, one past btn_heart_04.
		 */
		public static final int btn_heart_05 = 0x7f0200de;
		public static final int btn_heart_06 = 0x7f0200df;
		public static final int btn_heart_07 = 0x7f0200e0;
		public static final int btn_heart_08 = 0x7f0200e1;
		/**
		 * 0x7f0200e2 follows btn_heart_08 (0xe1).
		 */
		public static final int btn_heart_on = 0x7f0200e2;
		public static final int btn_left = 0x7f0200e3;
		public static final int btn_left_on = 0x7f0200e4;
		public static final int btn_light = 0x7f0200e5;
		public static final int btn_light_on = 0x7f0200e6;
		public static final int btn_list = 0x7f0200e7;
		public static final int btn_list_off = 0x7f0200e8;
		public static final int btn_list_on = 0x7f0200e9;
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
		 * 0x7f0203a4 is far above its neighbours here (0x184, 0x185). It belongs to the top of the
		 * block, with yellow_area (0x3a3), red_drawable (0x3a5) and green_drawable (0x3a6).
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
		/**
		 * Color2.common_signin_btn_text_dark (0x7f09004c) has the same name but is a different
		 * entry.
		 */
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
		 * 0x7f0203a6 is the highest value in Drawable2.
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
		/**
		 * icon_bowl is 0x7f020211, and icon_bowl_NN = icon_bowl + NN for NN from 01 to 96. For
		 * example, icon_bowl_84 = 0x211 + 0x54 = 0x7f020265.
		 */
		public static final int icon_bowl = 0x7f020211;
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
		/**
		 * 0x7f020265 = 0x211 + 84, matching the icon_bowl formula.
		 */
		public static final int icon_bowl_84 = 0x7f020265;

		/**
		 * 0x7f020266 continues from icon_bowl_84 with no gap.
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
		/**
		 * 0x211 + 96 = 0x271, the last icon_bowl_ value. icon_brown_arr follows at 0x272.
		 */
		public static final int icon_bowl_96 = 0x7f020271;
		public static final int icon_brown_arr = 0x7f020272;
		public static final int icon_bubble_rating = 0x7f020273;
		public static final int icon_buffet_with_white = 0x7f020274;
		public static final int icon_camera = 0x7f020275;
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
		 * icon_levelN = 0x7f0202a5 + 2(N − 1), and icon_levelN_2 is one higher. For example,
		 * level6 is 0x2a5 + 10 = 0x2af and level6_2 is 0x2b0.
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
		public static final int icon_list_hard_copy = 0x7f0202b2;
		public static final int icon_list_hardcopy = 0x7f0202b3;
		public static final int icon_list_mb = 0x7f0202b4;
		public static final int icon_list_printer = 0x7f0202b5;
		/**
		 * The names and numbers both follow text order 1, 10, 11, 12, 2 … 9, so spin_1 is 0x2b6,
		 * spin_10 is 0x2b7 and spin_2 is 0x2ba. Adding N − 1 to icon_loading_spin_1 gives the
		 * right value only for N = 1.
		 */
		public static final int icon_loading_spin_1 = 0x7f0202b6;
		public static final int icon_loading_spin_10 = 0x7f0202b7;
		public static final int icon_loading_spin_11 = 0x7f0202b8;
		public static final int icon_loading_spin_12 = 0x7f0202b9;
		/**
		 * icon_loading_spin_N = 0x7f0202b8 + N for N from 2 to 9. spin_9 is 0x2c1.
		 */
		public static final int icon_loading_spin_2 = 0x7f0202ba;
		public static final int icon_loading_spin_3 = 0x7f0202bb;
		public static final int icon_loading_spin_4 = 0x7f0202bc;
		public static final int icon_loading_spin_5 = 0x7f0202bd;
		public static final int icon_loading_spin_6 = 0x7f0202be;
		public static final int icon_loading_spin_7 = 0x7f0202bf;
		public static final int icon_loading_spin_8 = 0x7f0202c0;
		public static final int icon_loading_spin_9 = 0x7f0202c1;
		/**
		 * icon_locading_horizontal_NN = 0x7f0202c1 + NN for NN from 01 to 20; for example, 20
		 * gives 0x2c1 + 0x14 = 0x2d5. The two-digit suffixes keep name order and numeric order the
		 * same.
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
		 * 0x7f0202e3 is followed by icon_number_bg (0x2e4).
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
		 * icon_top_restaurant_indicator_N = 0x7f02030d + N for N from 1 to 3, where 0x30d is
		 * icon_tablemap.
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
		/**
		 * id.loading_bg (0x7f070128) is a different entry with the same name.
		 */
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
		/**
		 * 0x7f020368 is a different entry from LayoutIds.splash_screen (0x7f0300ce).
		 */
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
		public static final int tit_intro_rms1 = 0x7f020380;
		public static final int tit_intro_rms2 = 0x7f020381;
		public static final int tit_intro_rms3 = 0x7f020382;
		public static final int tit_intro_rms4 = 0x7f020383;
		public static final int toggle_btn = 0x7f020384;
		public static final int toggle_off = 0x7f020385;
		public static final int toggle_on = 0x7f020386;
		/**
		 * vote_icon_NN = 0x7f020386 + NN for NN from 01 to 10; for example, vote_icon_10 is 0x386
		 * + 0xa = 0x390. Anim.vote_icon_anim (0x7f040006) is a separate entry in another block.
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
		/**
		 * The web_view_menu_btn_ values run from 0x391 to 0x39e. back and forward each have four
		 * variants, and open and refresh each have three.
		 */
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
		/**
		 * 0x7f0203a3 is followed numerically by com_facebook_picker_default_separator_color
		 * (0x3a4), then red_drawable (0x3a5) and green_drawable (0x3a6).
		 */
		public static final int yellow_area = 0x7f0203a3;	
		/**
		 * 0x7f0203a5 sits between the separator color (0x3a4) and green_drawable (0x3a6), which
		 * are declared elsewhere in this class.
		 */
		public static final int red_drawable = 0x7f0203a5;

	}

    /**
     * All values lie in the 0x7f08 block, from 0x7f080000 to 0x7f08010C. Hex digits here mix upper
     * and lower case, which Java treats the same, so 0x7f08007A equals 0x7f08007a. Lines are
     * grouped by topic rather than by number.
     */
    public static final class Dimen {
        /**
         * 0x7f080000 is the lowest value. com_facebook_picker_divider_width (0x01) follows.
         */
        public static final int com_facebook_picker_place_image_size=0x7f080000;
        public static final int com_facebook_picker_divider_width=0x7f080001;
        /**
         * activity_horizontal_margin is 0x0e, activity_vertical_margin is 0x0f, then
         * standard_padding is 0x10 and half_padding is 0x11.
         */
        public static final int activity_horizontal_margin=0x7f08000e;
        public static final int activity_vertical_margin=0x7f08000f;
        /**
         * 0x7f080033 comes right after text_size_30sp (0x32). header_height (0x34) follows.
         */
        public static final int home_page_icon_label_text_size=0x7f080033;

        public static final int header_height=0x7f080034;

        /**
         * text_size_Nsp = 0x7f080014 + N for N from 5 to 30. For example, 5 gives 0x19, 19 gives
         * 0x14 + 0x13 = 0x27 and 30 gives 0x14 + 0x1e = 0x32.
         */
        public static final int text_size_5sp=0x7f080019;
        public static final int text_size_6sp=0x7f08001a;
        public static final int text_size_7sp=0x7f08001b;
        public static final int text_size_8sp=0x7f08001c;
        public static final int text_size_9sp=0x7f08001d;
        public static final int text_size_10sp=0x7f08001e;
        public static final int text_size_11sp=0x7f08001f;
        public static final int text_size_12sp=0x7f080020;
        public static final int text_size_13sp=0x7f080021;
        public static final int text_size_14sp=0x7f080022;
        public static final int text_size_15sp=0x7f080023;
        public static final int text_size_16sp=0x7f080024;
        public static final int text_size_17sp=0x7f080025;
        public static final int text_size_18sp=0x7f080026;
        public static final int text_size_19sp=0x7f080027;

        /**
         * 0x14 + 20 = 0x28, matching the text_size formula.
         */
        public static final int text_size_20sp=0x7f080028;
        public static final int text_size_21sp=0x7f080029;
        public static final int text_size_22sp=0x7f08002a;
        public static final int text_size_23sp=0x7f08002b;
        public static final int text_size_24sp=0x7f08002c;
        public static final int text_size_25sp=0x7f08002d;
        public static final int text_size_26sp=0x7f08002e;
        public static final int text_size_27sp=0x7f08002f;
        public static final int text_size_28sp=0x7f080030;
        public static final int text_size_29sp=0x7f080031;
        /**
         * 0x7f080032 is the last text_size_Nsp value.
         */
        public static final int text_size_30sp=0x7f080032;

        /**
         * 0x7f080011 is one above standard_padding (0x10), although it is declared first.
         */
        public static final int half_padding=0x7f080011;
        public static final int standard_padding=0x7f080010;
        /**
         * The header_ values fill 0x12 to 0x17 in line order.
         */
        public static final int header_listitem_image=0x7f080012;
        public static final int header_listitem_image_margin=0x7f080013;
        public static final int header_favlistitem_image=0x7f080014;
        public static final int header_favlistitem_image_margin=0x7f080015;
        public static final int header_listitem_sep_thin=0x7f080016;//ListitemHeader： 分隔線thin
        public static final int header_listitem_sep_thick=0x7f080017;//ListitemHeader：分隔線thick

        /**
         * The three preset sizes are small 0x0a, normal 0x0b and large 0x0c.
         */
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f08000a;//Custom View：FaceBook 頭像size
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f08000b;//Custom View：FaceBook 頭像size
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f08000c;//Custom View：FaceBook 頭像size
//Third Lib Tooltip ：External System Third Lib Tooltip 左右邊距
        public static final int com_facebook_tooltip_horizontal_padding=0x7f08000d;

        /**
         * 0x7f080018 is one below text_size_5sp (0x19), but it does not follow the text_size_Nsp
         * formula.
         */
        public static final int text_size_restaurant_chart_text_size=0x7f080018;

        /**
         * The loginview padding values are left 0x04, right 0x05, top 0x06 and bottom 0x07.
         * compound_drawable_padding (0x08) and text_size (0x09) follow them.
         */
        public static final int com_facebook_loginview_padding_top=0x7f080006;//OTHER: FaceBook LoginView 邊距
        public static final int com_facebook_loginview_padding_bottom=0x7f080007;

        public static final int com_facebook_loginview_compound_drawable_padding=0x7f080008;//FaceBook 按鈕與文字間隔

        public static final int com_facebook_loginview_text_size=0x7f080009;// FaceBook 文字size


        /**
         * width is 0x02 and height is 0x03, just above the two picker values.
         */
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f080002;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f080003;
        public static final int com_facebook_loginview_padding_left=0x7f080004;// FaceBook 左右邊距
        public static final int com_facebook_loginview_padding_right=0x7f080005;// FaceBook 左右邊距
        /**
         * The dip_m values are 0x35 to 0x3b in the listed order m30, m20, m15, m10, m5, m4, m1.
         * The suffix is not an offset.
         */
        public static final int dip_m30 = 0x7f080035;
        public static final int dip_m20 = 0x7f080036;
        public static final int dip_m15 = 0x7f080037;
        public static final int dip_m10 = 0x7f080038;
        public static final int dip_m5 = 0x7f080039;
        public static final int dip_m4 = 0x7f08003a;
        public static final int dip_m1 = 0x7f08003b;
        /**
         * dip_N = 0x7f08003c + N for N from 0 to 200. For example, dip_51 is 0x3c + 0x33 = 0x6f,
         * dip_100 is 0x3c + 0x64 = 0xA0 and dip_200 is 0x3c + 0xc8 = 0x104.
         */
        public static final int dip_0 = 0x7f08003c;
        public static final int dip_1 = 0x7f08003d;
        public static final int dip_2 = 0x7f08003e;
        public static final int dip_3 = 0x7f08003f;
        public static final int dip_4 = 0x7f080040;
        public static final int dip_5 = 0x7f080041;
        public static final int dip_6 = 0x7f080042;
        public static final int dip_7 = 0x7f080043;
        public static final int dip_8 = 0x7f080044;
        public static final int dip_9 = 0x7f080045;
        public static final int dip_10 = 0x7f080046;
        public static final int dip_11 = 0x7f080047;
        public static final int dip_12 = 0x7f080048;
        public static final int dip_13 = 0x7f080049;
        public static final int dip_14 = 0x7f08004a;
        public static final int dip_15 = 0x7f08004b;
        public static final int dip_16 = 0x7f08004c;
        public static final int dip_17 = 0x7f08004d;
        public static final int dip_18 = 0x7f08004e;
        public static final int dip_19 = 0x7f08004f;
        public static final int dip_20 = 0x7f080050;
        public static final int dip_21 = 0x7f080051;
        public static final int dip_22 = 0x7f080052;
        public static final int dip_23 = 0x7f080053;
        public static final int dip_24 = 0x7f080054;
        public static final int dip_25 = 0x7f080055;
        public static final int dip_26 = 0x7f080056;
        public static final int dip_27 = 0x7f080057;
        public static final int dip_28 = 0x7f080058;
        public static final int dip_29 = 0x7f080059;
        public static final int dip_30 = 0x7f08005a;
        public static final int dip_31 = 0x7f08005b;
        public static final int dip_32 = 0x7f08005c;
        public static final int dip_33 = 0x7f08005d;
        public static final int dip_34 = 0x7f08005e;
        public static final int dip_35 = 0x7f08005f;
        public static final int dip_36 = 0x7f080060;
        public static final int dip_37 = 0x7f080061;
        public static final int dip_38 = 0x7f080062;
        public static final int dip_39 = 0x7f080063;
        public static final int dip_40 = 0x7f080064;
        public static final int dip_41 = 0x7f080065;
        public static final int dip_42 = 0x7f080066;
        public static final int dip_43 = 0x7f080067;
        public static final int dip_44 = 0x7f080068;
        public static final int dip_45 = 0x7f080069;
        public static final int dip_46 = 0x7f08006a;
        public static final int dip_47 = 0x7f08006b;
        public static final int dip_48 = 0x7f08006c;
        public static final int dip_49 = 0x7f08006d;
        /**
         * 0x3c + 50 = 0x6e, matching the dip formula.
         */
        public static final int dip_50 = 0x7f08006e;
        public static final int dip_51 = 0x7f08006f;

        /**
         * Leaving out the spaces around = changes nothing. dip_52 is 0x3c + 0x34 = 0x70, right
         * after dip_51 (0x6f).
         */
        public static final int dip_52=0x7f080070;
        public static final int dip_53=0x7f080071;
        public static final int dip_54=0x7f080072;
        public static final int dip_55=0x7f080073;
        public static final int dip_56=0x7f080074;
        public static final int dip_57=0x7f080075;
        public static final int dip_58=0x7f080076;
        public static final int dip_59=0x7f080077;
        public static final int dip_60=0x7f080078;
        public static final int dip_61=0x7f080079;
        public static final int dip_62=0x7f08007A;
        public static final int dip_63=0x7f08007B;
        public static final int dip_64=0x7f08007C;
        public static final int dip_65=0x7f08007D;
        public static final int dip_66=0x7f08007E;
        public static final int dip_67=0x7f08007F;
        public static final int dip_68=0x7f080080;
        public static final int dip_69=0x7f080081;

        public static final int dip_70=0x7f080082;
        public static final int dip_71=0x7f080083;
        public static final int dip_72=0x7f080084;
        public static final int dip_73=0x7f080085;
        public static final int dip_74=0x7f080086;
        public static final int dip_75=0x7f080087;
        public static final int dip_76=0x7f080088;
        public static final int dip_77=0x7f080089;
        public static final int dip_78=0x7f08008A;
        public static final int dip_79=0x7f08008B;
        public static final int dip_80=0x7f08008C;
        public static final int dip_81=0x7f08008D;
        public static final int dip_82=0x7f08008E;
        public static final int dip_83=0x7f08008F;
        public static final int dip_84=0x7f080090;
        public static final int dip_85=0x7f080091;
        public static final int dip_86=0x7f080092;
        public static final int dip_87=0x7f080093;
        public static final int dip_88=0x7f080094;
        public static final int dip_89=0x7f080095;

        public static final int dip_90=0x7f080096;
        public static final int dip_91=0x7f080097;
        public static final int dip_92=0x7f080098;
        public static final int dip_93=0x7f080099;
        public static final int dip_94=0x7f08009A;
        public static final int dip_95=0x7f08009B;
        public static final int dip_96=0x7f08009C;
        public static final int dip_97=0x7f08009D;
        public static final int dip_98=0x7f08009E;
        public static final int dip_99=0x7f08009F;
        /**
         * 0x3c + 100 = 160 = 0xA0.
         */
        public static final int dip_100=0x7f0800A0;
        public static final int dip_101=0x7f0800A1;
        public static final int dip_102=0x7f0800A2;
        public static final int dip_103=0x7f0800A3;
        public static final int dip_104=0x7f0800A4;
        public static final int dip_105=0x7f0800A5;
        public static final int dip_106=0x7f0800A6;
        public static final int dip_107=0x7f0800A7;
        public static final int dip_108=0x7f0800A8;
        public static final int dip_109=0x7f0800A9;

        public static final int dip_110=0x7f0800AA;
        public static final int dip_111=0x7f0800AB;
        public static final int dip_112=0x7f0800AC;
        public static final int dip_113=0x7f0800AD;
        public static final int dip_114=0x7f0800AE;
        public static final int dip_115=0x7f0800AF;
        public static final int dip_116=0x7f0800B0;
        public static final int dip_117=0x7f0800B1;
        public static final int dip_118=0x7f0800B2;
        public static final int dip_119=0x7f0800B3;
        public static final int dip_120=0x7f0800B4;
        public static final int dip_121=0x7f0800B5;
        public static final int dip_122=0x7f0800B6;
        public static final int dip_123=0x7f0800B7;
        public static final int dip_124=0x7f0800B8;
        public static final int dip_125=0x7f0800B9;
        public static final int dip_126=0x7f0800BA;
        public static final int dip_127=0x7f0800BB;
        public static final int dip_128=0x7f0800BC;
        public static final int dip_129=0x7f0800BD;

        public static final int dip_130=0x7f0800BE;
        public static final int dip_131=0x7f0800BF;
        public static final int dip_132=0x7f0800C0;
        public static final int dip_133=0x7f0800C1;
        public static final int dip_134=0x7f0800C2;
        public static final int dip_135=0x7f0800C3;
        public static final int dip_136=0x7f0800C4;
        public static final int dip_137=0x7f0800C5;
        public static final int dip_138=0x7f0800C6;
        public static final int dip_139=0x7f0800C7;
        public static final int dip_140=0x7f0800C8;
        public static final int dip_141=0x7f0800C9;
        public static final int dip_142=0x7f0800CA;
        public static final int dip_143=0x7f0800CB;
        public static final int dip_144=0x7f0800CC;
        public static final int dip_145=0x7f0800CD;
        public static final int dip_146=0x7f0800CE;
        public static final int dip_147=0x7f0800CF;
        public static final int dip_148=0x7f0800D0;
        public static final int dip_149=0x7f0800D1;

        public static final int dip_150=0x7f0800D2;
        public static final int dip_151=0x7f0800D3;
        public static final int dip_152=0x7f0800D4;
        public static final int dip_153=0x7f0800D5;
        public static final int dip_154=0x7f0800D6;
        public static final int dip_155=0x7f0800D7;
        public static final int dip_156=0x7f0800D8;
        public static final int dip_157=0x7f0800D9;
        public static final int dip_158=0x7f0800DA;
        public static final int dip_159=0x7f0800DB;
        public static final int dip_160=0x7f0800DC;
        public static final int dip_161=0x7f0800DD;
        public static final int dip_162=0x7f0800DE;
        public static final int dip_163=0x7f0800DF;
        public static final int dip_164=0x7f0800E0;
        public static final int dip_165=0x7f0800E1;
        public static final int dip_166=0x7f0800E2;
        public static final int dip_167=0x7f0800E3;
        public static final int dip_168=0x7f0800E4;
        public static final int dip_169=0x7f0800E5;

        public static final int dip_170=0x7f0800E6;
        public static final int dip_171=0x7f0800E7;
        public static final int dip_172=0x7f0800E8;
        public static final int dip_173=0x7f0800E9;
        public static final int dip_174=0x7f0800EA;
        public static final int dip_175=0x7f0800EB;
        public static final int dip_176=0x7f0800EC;
        public static final int dip_177=0x7f0800ED;
        public static final int dip_178=0x7f0800EE;
        public static final int dip_179=0x7f0800EF;
        public static final int dip_180=0x7f0800F0;
        public static final int dip_181=0x7f0800F1;
        public static final int dip_182=0x7f0800F2;
        public static final int dip_183=0x7f0800F3;
        public static final int dip_184=0x7f0800F4;
        public static final int dip_185=0x7f0800F5;
        public static final int dip_186=0x7f0800F6;
        public static final int dip_187=0x7f0800F7;
        public static final int dip_188=0x7f0800F8;
        public static final int dip_189=0x7f0800F9;

        public static final int dip_190=0x7f0800FA;
        public static final int dip_191=0x7f0800FB;
        public static final int dip_192=0x7f0800FC;
        public static final int dip_193=0x7f0800FD;
        public static final int dip_194=0x7f0800FE;
        public static final int dip_195=0x7f0800FF;
        public static final int dip_196=0x7f080100;
        public static final int dip_197=0x7f080101;
        public static final int dip_198=0x7f080102;
        public static final int dip_199=0x7f080103;
        /**
         * 0x3c + 200 = 260 = 0x104, the last value that fits the dip formula.
         */
        public static final int dip_200=0x7f080104;
        /**
         * 0x7f080105 is the next number after dip_200, not 0x3c + 212 = 0x110. Each later dip_
         * field takes the next number in turn, ending with dip_400 at 0x10C, the highest value in
         * Dimen.
         */
        public static final int dip_212=0x7f080105;

        /**
         * dip_218 through dip_400 are 0x106 through 0x10C, one per line, so their suffixes bear no
         * relation to the numbers.
         */
        public static final int dip_218=0x7f080106;
        public static final int dip_235=0x7f080107;
        public static final int dip_240=0x7f080108;
        public static final int dip_303=0x7f080109;
        public static final int dip_308=0x7f08010A;
        public static final int dip_320=0x7f08010B;
        public static final int dip_400=0x7f08010C;

    }

    /**
     * All values lie in the 0x7f09 block, from 0x7f090000 to 0x7f09004e. The first lines are
     * grouped by topic, and an alphabetical run starts at bg_index_slider.
     */
    public static final class Color2 {

        /**
         * The com_facebook_ colors fill 0x00 to 0x06, the lowest in the block.
         */
        public static final int com_facebook_picker_search_bar_background = 0x7f090000;
        public static final int com_facebook_picker_search_bar_text = 0x7f090001;
        public static final int com_facebook_blue = 0x7f090002;
        public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f090003;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f090004;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f090005;
        public static final int com_facebook_loginview_text_color = 0x7f090006;

        /**
         * black is 0x27 while white is 0x1e and white_50_percent is 0x1d, so black is not next to
         * them.
         */
        public static final int black = 0x7f090027;
        public static final int white = 0x7f09001e;
        public static final int white_50_percent = 0x7f09001d;
        public static final int tab_normal_white = 0x7f09001f;
        /**
         * 0x7f09004e is the highest value in Color2.
         */
        public static final int test = 0x7f09004e;
        public static final int orange = 0x7f090028;
        public static final int yellow = 0x7f090029;
        public static final int adv_text_brown=0x7f09002e;

        public static final int bg_index_slider = 0x7f09003e;
        public static final int bg_language_select_list = 0x7f09003c;
        public static final int bg_latest_review_on_selected = 0x7f09003a;
        public static final int bg_quick_search_listviewitem_on_selected = 0x7f090036;
        public static final int bg_restaurant_cell = 0x7f09003f;
        public static final int bg_review_list = 0x7f090041;
        public static final int bg_search_listviewitem_on_selected = 0x7f090037;
        public static final int bg_setting_cell = 0x7f09003d;
        public static final int bg_sr1 = 0x7f090040;
        public static final int bg_sr1_listviewitem_on_selected = 0x7f090038;
        public static final int bg_sr2_listviewitem_on_selected = 0x7f090039;
        /**
         * The black_N_percent values are 0x23 to 0x26, and black_advlisting_v1_row_line_color is
         * 0x22 just below them.
         */
        public static final int black_10_percent = 0x7f090023;
        public static final int black_50_percent = 0x7f090024;
        public static final int black_70_percent = 0x7f090025;
        public static final int black_75_percent = 0x7f090026;
        public static final int black_advlisting_v1_row_line_color = 0x7f090022;
        public static final int blue = 0x7f09001c;
        public static final int brown = 0x7f09002d;
        public static final int brown22 = 0x7f090030;
        public static final int brown29 = 0x7f090042;
        public static final int brown30 = 0x7f090044;
        public static final int brown_row_bg = 0x7f09002c;
        public static final int buffet_priority_bg = 0x7f090034;
        public static final int closed_border = 0x7f090048;
        public static final int closed_grey_cost = 0x7f090047;
        public static final int closed_grey_title = 0x7f090046;
        public static final int closed_tile_background = 0x7f090049;
        public static final int common_action_bar_splitter = 0x7f09001b;
        /**
         * The signin text colors fill 0x12 to 0x19: dark default, pressed, disabled, focused, then
         * light in the same order. default_background is 0x1a. common_signin_btn_text_dark and
         * common_signin_btn_text_light are far above, at 0x4c and 0x4d.
         */
        public static final int common_signin_btn_dark_text_default = 0x7f090012;
        public static final int common_signin_btn_dark_text_disabled = 0x7f090014;
        public static final int common_signin_btn_dark_text_focused = 0x7f090015;
        public static final int common_signin_btn_dark_text_pressed = 0x7f090013;
        public static final int common_signin_btn_default_background = 0x7f09001a;
        public static final int common_signin_btn_light_text_default = 0x7f090016;
        public static final int common_signin_btn_light_text_disabled = 0x7f090018;
        public static final int common_signin_btn_light_text_focused = 0x7f090019;
        public static final int common_signin_btn_light_text_pressed = 0x7f090017;
        public static final int common_signin_btn_text_dark = 0x7f09004c;
        public static final int common_signin_btn_text_light = 0x7f09004d;
        /**
         * MiscIds.contents_text (2131361855 = 0x7f0a003f) is a different entry with the same name.
         */
        public static final int contents_text = 0x7f090007;
        public static final int coupon_purchase_yellow_bg = 0x7f090033;
        public static final int cut_off_rule = 0x7f09004a;
        public static final int encode_view = 0x7f090008;
        /**
         * 0x7f09004b is a different entry from com_facebook_blue (0x7f090002).
         */
        public static final int facebook_blue = 0x7f09004b;
        public static final int gray = 0x7f090020;
        public static final int grey25 = 0x7f090043;
        public static final int no_image_bg_color = 0x7f090032;
        public static final int orange3 = 0x7f090031;
        public static final int possible_result_points = 0x7f090009;
        public static final int register_term_link = 0x7f090035;
        public static final int result_minor_text = 0x7f09000a;
        public static final int result_points = 0x7f09000b;
        public static final int result_text = 0x7f09000c;
        public static final int result_view = 0x7f09000d;
        public static final int status_text = 0x7f09000e;
        public static final int tab_btn_divider = 0x7f09003b;
        /**
         * 0x7f090021 sits between gray (0x20) and black_advlisting_v1_row_line_color (0x22).
         */
        public static final int test_btn_red = 0x7f090021;
        public static final int transparent = 0x7f09000f;
        public static final int viewfinder_laser = 0x7f090010;
        public static final int viewfinder_mask = 0x7f090011;
        public static final int white27 = 0x7f090045;
        public static final int yellow6 = 0x7f09002a;
        public static final int yellow8 = 0x7f09002f;
        public static final int yellow_tab_text_color = 0x7f09002b;

    }

    /**
     * Holds three consecutive values, 0x7f0e0000 to 0x7f0e0002, in line order.
     */
    public static final class Bool {
        public static final int ga_autoActivityTracking = 0x7f0e0000;
        public static final int ga_reportUncaughtExceptions = 0x7f0e0001;
        public static final int screen_xlarge = 0x7f0e0002;

    }

    /**
     * Lists every number from 0x7f010000 to 0x7f01005d exactly once, in 94 fields. The AttrIds
     * arrays hold these numbers, and their index constants give positions. Line order mostly
     * follows the numbers; the swaps are noted at the lines where they occur.
     */
    public static final class Attr {
        public static final int show_pictures = 0x7f010000;
        public static final int extra_fields = 0x7f010001;
        public static final int show_title_bar = 0x7f010002;
        public static final int title_text = 0x7f010003;
        public static final int done_button_text = 0x7f010004;
        public static final int title_bar_background = 0x7f010005;
        public static final int done_button_background = 0x7f010006;
        public static final int multi_select = 0x7f010007;
        public static final int radius_in_meters = 0x7f010008;
        public static final int results_limit = 0x7f010009;
        public static final int search_text = 0x7f01000a;
        public static final int show_search_box = 0x7f01000b;
        public static final int confirm_logout = 0x7f01000c;
        public static final int fetch_user_info = 0x7f01000d;
        public static final int login_text = 0x7f01000e;
        public static final int logout_text = 0x7f01000f;
        public static final int preset_size = 0x7f010010;
        public static final int is_cropped = 0x7f010011;
        public static final int adSize = 0x7f010012;
        public static final int adSizes = 0x7f010013;
        public static final int adUnitId = 0x7f010014;
        public static final int mapType = 0x7f010015;
        public static final int cameraBearing = 0x7f010016;
        public static final int cameraTargetLat = 0x7f010017;
        public static final int cameraTargetLng = 0x7f010018;
        public static final int cameraTilt = 0x7f010019;
        public static final int cameraZoom = 0x7f01001a;
        public static final int uiCompass = 0x7f01001b;
        public static final int uiRotateGestures = 0x7f01001c;
        public static final int uiScrollGestures = 0x7f01001d;
        public static final int uiTiltGestures = 0x7f01001e;
        public static final int uiZoomControls = 0x7f01001f;
        public static final int uiZoomGestures = 0x7f010020;
        public static final int useViewLifecycle = 0x7f010021;
        public static final int zOrderOnTop = 0x7f010022;
        public static final int custom_title = 0x7f010023;
        public static final int custom_placeholder = 0x7f010024;
        public static final int custom_desc = 0x7f010025;
        /**
         * ischecked (0x27) is declared before multiline (0x26). AttrIds.CustomItem still puts
         * multiline at index 3 and ischecked at 4.
         */
        public static final int ischecked = 0x7f010027;
        public static final int multiline = 0x7f010026;
        /**
         * custom_image (0x2a), round_corner (0x29) and banner_index (0x28) are declared in falling
         * order.
         */
        public static final int custom_image = 0x7f01002a;
        public static final int round_corner = 0x7f010029;
        public static final int banner_index = 0x7f010028;
        public static final int header_title = 0x7f01002b;
        public static final int header_hide_drag = 0x7f01002c;
        public static final int text_password = 0x7f01002d;
        public static final int header_hide_back = 0x7f01002e;
        public static final int drag_up_half = 0x7f01002f;
        public static final int img_btn_1 = 0x7f010030;
        public static final int img_btn_2 = 0x7f010031;
        public static final int text_btn_title = 0x7f010032;
        public static final int text_back_btn = 0x7f010033;
        public static final int show_sep = 0x7f010034;
        public static final int show_red_star = 0x7f010035;
        public static final int text_style = 0x7f010036;
        public static final int off_text = 0x7f010037;
        public static final int on_text = 0x7f010038;
        /**
         * 0x7f010039 is also the last element of AttrIds.HorizontalListView.
         */
        public static final int dividerWidth = 0x7f010039;
        public static final int no_img_type = 0x7f01003a;
        /**
         * drawableOn and drawableOff (0x46, 0x47) are declared before textOn and textOff (0x44,
         * 0x45) and before thumb and track (0x42, 0x43).
         */
        public static final int drawableOn = 0x7f010046;
        public static final int drawableOff = 0x7f010047;
        public static final int textOn = 0x7f010044;
        public static final int textOff = 0x7f010045;
        public static final int thumb = 0x7f010042;
        public static final int track = 0x7f010043;
        /**
         * search_list_type through view_index are declared in falling order, from 0x41 down to
         * 0x3b.
         */
        public static final int search_list_type = 0x7f010041;
        public static final int no_image_view_enable = 0x7f010040;
        public static final int no_image_text_style = 0x7f01003f;
        public static final int no_image_text_right = 0x7f01003e;
        public static final int no_image_text2 = 0x7f01003d;
        public static final int no_image_text1 = 0x7f01003c;
        public static final int view_index = 0x7f01003b;
        public static final int pushStyle = 0x7f010048;
        public static final int textOnThumb = 0x7f010049;
        public static final int thumbExtraMovement = 0x7f01004a;
        public static final int thumbTextPadding = 0x7f01004b;
        public static final int trackTextPadding = 0x7f01004c;
        public static final int switchTextAppearanceAttrib = 0x7f01004d;
        public static final int switchMinWidth = 0x7f01004e;
        public static final int switchMinHeight = 0x7f01004f;
        public static final int switchPadding = 0x7f010050;
        public static final int orientation = 0x7f010051;
        public static final int leftBackground = 0x7f010052;
        public static final int rightBackground = 0x7f010053;
        public static final int backgroundMask = 0x7f010054;
        public static final int textColor = 0x7f010055;
        public static final int textSize = 0x7f010056;
        public static final int textStyle = 0x7f010057;
        public static final int typeface = 0x7f010058;
        public static final int textColorHighlight = 0x7f010059;
        public static final int textColorHint = 0x7f01005a;
        public static final int textColorLink = 0x7f01005b;
        public static final int textAllCaps = 0x7f01005c;
        /**
         * 0x7f01005d is the highest attribute value and appears in no AttrIds array.
         */
        public static final int mySwitchStyleAttr = 0x7f01005d;
    }

    /**
     * Declared in falling order: options is 0x02, values is 0x01 and country_codes is 0x00.
     */
    public static final class Array {
        public static final int preferences_front_light_options = 0x7f0c0002;
        public static final int preferences_front_light_values = 0x7f0c0001;
        public static final int country_codes = 0x7f0c0000;
    }

    /**
     * The push_ values are 0x02 to 0x05, ads_full_page_in and ads_full_page_out are 0x00 and 0x01,
     * and vote_icon_anim is 0x06. vote_icon_anim is distinct from the Drawable2 vote_icon_NN
     * entries.
     */
    public static final class Anim {
        public static final int push_left_in = 0x7f040002;
        public static final int push_left_out = 0x7f040003;
        public static final int push_right_in = 0x7f040004;
        public static final int push_right_out = 0x7f040005;
        public static final int ads_full_page_in=0x7f040000;
        public static final int ads_full_page_out=0x7f040001;
        public static final int vote_icon_anim=0x7f040006;
    }
}
