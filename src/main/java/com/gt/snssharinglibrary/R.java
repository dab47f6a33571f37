package com.gt.snssharinglibrary;

public final class R {

    public static final class attr {
        public static final int confirm_logout = 2130771980;
        public static final int done_button_background = 2130771974;
        public static final int done_button_text = 2130771972;
        public static final int extra_fields = 2130771969;
        public static final int fetch_user_info = 2130771981;
        public static final int is_cropped = 2130771985;
        public static final int login_text = 2130771982;
        public static final int logout_text = 2130771983;
        public static final int multi_select = 2130771975;
        public static final int preset_size = 2130771984;
        public static final int radius_in_meters = 2130771976;
        public static final int results_limit = 2130771977;
        public static final int search_text = 2130771978;
        public static final int show_pictures = 2130771968;
        public static final int show_search_box = 2130771979;
        public static final int show_title_bar = 2130771970;
        public static final int title_bar_background = 2130771973;
        public static final int title_text = 2130771971;
    }

    public static final class color {
        public static final int com_facebook_blue = 2131296258;
        public static final int com_facebook_loginview_text_color = 2131296262;
        public static final int com_facebook_picker_search_bar_background = 2131296256;
        public static final int com_facebook_picker_search_bar_text = 2131296257;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131296260;
        public static final int com_facebook_usersettingsfragment_connected_text_color = 2131296259;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131296261;
    }

    public static final class drawable {
        public static final int com_facebook_button_blue = 2130837877;
        public static final int com_facebook_button_blue_focused = 2130837878;
        public static final int com_facebook_button_blue_normal = 2130837879;
        public static final int com_facebook_button_blue_pressed = 2130837880;
        public static final int com_facebook_button_check = 2130837881;
        public static final int com_facebook_button_check_off = 2130837882;
        public static final int com_facebook_button_check_on = 2130837883;
        public static final int com_facebook_button_grey_focused = 2130837884;
        public static final int com_facebook_button_grey_normal = 2130837885;
        public static final int com_facebook_button_grey_pressed = 2130837886;
        public static final int com_facebook_close = 2130837887;
        public static final int com_facebook_inverse_icon = 2130837888;
        public static final int com_facebook_list_divider = 2130837889;
        public static final int com_facebook_list_section_header_background = 2130837890;
        public static final int com_facebook_loginbutton_silver = 2130837891;
        public static final int com_facebook_logo = 2130837892;
        public static final int com_facebook_picker_default_separator_color = 2130838436;
        public static final int com_facebook_picker_item_background = 2130837893;
        public static final int com_facebook_picker_list_focused = 2130837894;
        public static final int com_facebook_picker_list_longpressed = 2130837895;
        public static final int com_facebook_picker_list_pressed = 2130837896;
        public static final int com_facebook_picker_list_selector = 2130837897;
        public static final int com_facebook_picker_list_selector_background_transition = 2130837898;
        public static final int com_facebook_picker_list_selector_disabled = 2130837899;
        public static final int com_facebook_picker_magnifier = 2130837900;
        public static final int com_facebook_picker_top_button = 2130837901;
        public static final int com_facebook_place_default_icon = 2130837902;
        public static final int com_facebook_profile_default_icon = 2130837903;
        public static final int com_facebook_profile_picture_blank_portrait = 2130837904;
        public static final int com_facebook_profile_picture_blank_square = 2130837905;
        public static final int com_facebook_tooltip_black_background = 2130837906;
        public static final int com_facebook_tooltip_black_bottomnub = 2130837907;
        public static final int com_facebook_tooltip_black_topnub = 2130837908;
        public static final int com_facebook_tooltip_black_xout = 2130837909;
        public static final int com_facebook_tooltip_blue_background = 2130837910;
        public static final int com_facebook_tooltip_blue_bottomnub = 2130837911;
        public static final int com_facebook_tooltip_blue_topnub = 2130837912;
        public static final int com_facebook_tooltip_blue_xout = 2130837913;
        public static final int com_facebook_top_background = 2130837914;
        public static final int com_facebook_top_button = 2130837915;
        public static final int com_facebook_usersettingsfragment_background_gradient = 2130837916;
        public static final int ic_launcher = 2130837991;
    }

    public static final class id {
        public static final int action_settings = 2131166295;
        public static final int com_facebook_body_frame = 2131165321;
        public static final int com_facebook_button_xout = 2131165323;
        public static final int com_facebook_login_activity_progress_bar = 2131165305;
        public static final int com_facebook_picker_activity_circle = 2131165304;
        public static final int com_facebook_picker_checkbox = 2131165307;
        public static final int com_facebook_picker_checkbox_stub = 2131165311;
        public static final int com_facebook_picker_divider = 2131165315;
        public static final int com_facebook_picker_done_button = 2131165314;
        public static final int com_facebook_picker_image = 2131165308;
        public static final int com_facebook_picker_list_section_header = 2131165312;
        public static final int com_facebook_picker_list_view = 2131165303;
        public static final int com_facebook_picker_profile_pic_stub = 2131165309;
        public static final int com_facebook_picker_row_activity_circle = 2131165306;
        public static final int com_facebook_picker_search_text = 2131165320;
        public static final int com_facebook_picker_title = 2131165310;
        public static final int com_facebook_picker_title_bar = 2131165317;
        public static final int com_facebook_picker_title_bar_stub = 2131165316;
        public static final int com_facebook_picker_top_bar = 2131165313;
        public static final int com_facebook_search_bar_view = 2131165319;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131165325;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131165324;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131165322;
        public static final int com_facebook_usersettingsfragment_login_button = 2131165328;
        public static final int com_facebook_usersettingsfragment_logo_image = 2131165326;
        public static final int com_facebook_usersettingsfragment_profile_name = 2131165327;
        public static final int large = 2131165186;
        public static final int login_btn = 2131165205;
        public static final int logout_btn = 2131165206;
        public static final int normal = 2131165185;
        public static final int picker_subtitle = 2131165318;
        public static final int post_feed_btn = 2131165207;
        public static final int small = 2131165184;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int com_facebook_friendpickerfragment = 2130903055;
        public static final int com_facebook_login_activity_layout = 2130903056;
        public static final int com_facebook_picker_activity_circle_row = 2130903057;
        public static final int com_facebook_picker_checkbox = 2130903058;
        public static final int com_facebook_picker_image = 2130903059;
        public static final int com_facebook_picker_list_row = 2130903060;
        public static final int com_facebook_picker_list_section_header = 2130903061;
        public static final int com_facebook_picker_search_box = 2130903062;
        public static final int com_facebook_picker_title_bar = 2130903063;
        public static final int com_facebook_picker_title_bar_stub = 2130903064;
        public static final int com_facebook_placepickerfragment = 2130903065;
        public static final int com_facebook_placepickerfragment_list_row = 2130903066;
        public static final int com_facebook_search_bar_layout = 2130903067;
        public static final int com_facebook_tooltip_bubble = 2130903068;
        public static final int com_facebook_usersettingsfragment = 2130903069;
    }

    public static final class menu {
        public static final int main = 2131689475;
    }

    public static final class string {
        public static final int action_settings = 2131361819;
        public static final int app_name = 2131361818;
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
        public static final int facebook_applicationId = 2131361821;
        public static final int hello_world = 2131361820;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427331;
        public static final int AppTheme = 2131427332;
        public static final int com_facebook_loginview_default_style = 2131427328;
        public static final int com_facebook_loginview_silver_style = 2131427329;
        public static final int tooltip_bubble_text = 2131427330;
    }

    public static final class styleable {
        public static final int[] com_facebook_friend_picker_fragment = {R.attr.multi_select};
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        public static final int[] com_facebook_login_view = {R.attr.confirm_logout, R.attr.fetch_user_info, R.attr.login_text, R.attr.logout_text};
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        public static final int[] com_facebook_picker_fragment = {R.attr.show_pictures, R.attr.extra_fields, R.attr.show_title_bar, R.attr.title_text, R.attr.done_button_text, R.attr.title_bar_background, R.attr.done_button_background};
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_title_text = 3;
        public static final int[] com_facebook_place_picker_fragment = {R.attr.radius_in_meters, R.attr.results_limit, R.attr.search_text, R.attr.show_search_box};
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        public static final int[] com_facebook_profile_picture_view = {R.attr.preset_size, R.attr.is_cropped};
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
    }
}
