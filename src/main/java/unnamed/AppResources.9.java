package unnamed;

/*
 * Resource id constants, grouped into nested classes for dimensions, colors, booleans,
 * attributes, arrays and animations.
 */
public final class AppResources {

    /**
     * Every value here is a packed Android resource id. The top byte is 0x7f for the app package,
     * the next byte is the resource type, and the low 16 bits are the entry index. All Dimen ids
     * start with 0x7f08. Their low halves cover 0x0000 to 0x010C, with each value used exactly
     * once. A constant only works while it equals the id the build assigns to the resource of the
     * same name. A stale value looks up a different dimension or fails with
     * Resources.NotFoundException.
     */
    public static final class Dimen {
        /**
         * The com_facebook_ dimensions take the lowest entries, 0x0000 to 0x000D, even though they
         * are declared in scattered places through this class.
         */
        public static final int com_facebook_picker_place_image_size=0x7f080000;
        public static final int com_facebook_picker_divider_width=0x7f080001;
        public static final int activity_horizontal_margin=0x7f08000e;
        public static final int activity_vertical_margin=0x7f08000f;
        public static final int home_page_icon_label_text_size=0x7f080033;

        public static final int header_height=0x7f080034;

        /**
         * text_size_Nsp equals 0x7f080014 + N for every N from 5 to 30. For example,
         * text_size_12sp = 0x14 + 0x0C = 0x20, and text_size_30sp = 0x14 + 0x1E = 0x32. The entry
         * just below the run, 0x0018, belongs to text_size_restaurant_chart_text_size, not to a
         * text_size_4sp.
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
        public static final int text_size_30sp=0x7f080032;

        /**
         * standard_padding has the lower id, 0x0010, even though it is declared after
         * half_padding. Declaration order carries no meaning here. Only the value identifies the
         * resource.
         */
        public static final int half_padding=0x7f080011;
        public static final int standard_padding=0x7f080010;
        public static final int header_listitem_image=0x7f080012;
        public static final int header_listitem_image_margin=0x7f080013;
        public static final int header_favlistitem_image=0x7f080014;
        public static final int header_favlistitem_image_margin=0x7f080015;
        /**
         * The thin and thick separator widths sit next to each other at 0x0016 and 0x0017, after
         * the four header image sizes at 0x0012 to 0x0015.
         */
        public static final int header_listitem_sep_thin=0x7f080016;//ListitemHeader： 分隔線thin
        public static final int header_listitem_sep_thick=0x7f080017;//ListitemHeader：分隔線thick

        public static final int com_facebook_profilepictureview_preset_size_small=0x7f08000a;//Custom View：FaceBook 頭像size
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f08000b;//Custom View：FaceBook 頭像size
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f08000c;//Custom View：FaceBook 頭像size
//Third Lib Tooltip ：External System Third Lib Tooltip 左右邊距
        public static final int com_facebook_tooltip_horizontal_padding=0x7f08000d;

        public static final int text_size_restaurant_chart_text_size=0x7f080018;

        public static final int com_facebook_loginview_padding_top=0x7f080006;//OTHER: FaceBook LoginView 邊距
        public static final int com_facebook_loginview_padding_bottom=0x7f080007;

        public static final int com_facebook_loginview_compound_drawable_padding=0x7f080008;//FaceBook 按鈕與文字間隔

        public static final int com_facebook_loginview_text_size=0x7f080009;// FaceBook 文字size


        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f080002;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f080003;
        public static final int com_facebook_loginview_padding_left=0x7f080004;// FaceBook 左右邊距
        public static final int com_facebook_loginview_padding_right=0x7f080005;// FaceBook 左右邊距
        /**
         * The seven dip_m entries fill 0x0035 to 0x003B, just below dip_0. Their ids do not step
         * with the number in the name: dip_m30 and dip_m20 are adjacent ids even though their
         * suffixes differ by 10.
         */
        public static final int dip_m30 = 0x7f080035;
        public static final int dip_m20 = 0x7f080036;
        public static final int dip_m15 = 0x7f080037;
        public static final int dip_m10 = 0x7f080038;
        public static final int dip_m5 = 0x7f080039;
        public static final int dip_m4 = 0x7f08003a;
        public static final int dip_m1 = 0x7f08003b;
        /**
         * dip_N equals 0x7f08003C + N for every N from 0 to 200. For example, dip_100 = 0x3C +
         * 0x64 = 0xA0, and dip_200 = 0x3C + 0xC8 = 0x104. The rule holds only while the run from
         * dip_0 to dip_200 stays unbroken.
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
        public static final int dip_50 = 0x7f08006e;
        public static final int dip_51 = 0x7f08006f;

        /**
         * From here on the hex digits are uppercase, which does not change the value in Java. As a
         * check against the rule above, dip_62 = 0x3C + 0x3E = 0x7A.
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
        public static final int dip_200=0x7f080104;
        /**
         * After dip_200 the number in the name no longer follows the id. dip_212 takes 0x0105, the
         * very next entry, so the dip_0 + N rule gives a wrong id for every size from here on.
         */
        public static final int dip_212=0x7f080105;

        public static final int dip_218=0x7f080106;
        public static final int dip_235=0x7f080107;
        public static final int dip_240=0x7f080108;
        public static final int dip_303=0x7f080109;
        public static final int dip_308=0x7f08010A;
        public static final int dip_320=0x7f08010B;
        /**
         * dip_400 holds 0x010C, the highest Dimen entry.
         */
        public static final int dip_400=0x7f08010C;

    }
    /**
     * All Color2 ids start with 0x7f09. Their low halves cover 0x0000 to 0x004E, each value used
     * exactly once. Declaration order does not follow the ids: black is 0x0027 but white is
     * 0x001E.
     */
    public static final class Color2 {

        /**
         * The com_facebook_ colors take the lowest entries, 0x0000 to 0x0006, in declared order.
         */
        public static final int com_facebook_picker_search_bar_background = 0x7f090000;
        public static final int com_facebook_picker_search_bar_text = 0x7f090001;
        public static final int com_facebook_blue = 0x7f090002;
        public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f090003;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f090004;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f090005;
        public static final int com_facebook_loginview_text_color = 0x7f090006;

        /**
         * black comes right after the four black_N_percent entries, 0x0023 to 0x0026, and not next
         * to them in this listing.
         */
        public static final int black = 0x7f090027;
        public static final int white = 0x7f09001e;
        public static final int white_50_percent = 0x7f09001d;
        public static final int tab_normal_white = 0x7f09001f;
        /**
         * test has the highest color id, 0x004E, even though it is declared near the top.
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
         * By id, the signin text colors run default, pressed, disabled, focused: 0x12 to 0x15 for
         * dark and 0x16 to 0x19 for light. This is not the order in which they are declared. The
         * background follows at 0x1A. common_signin_btn_text_dark and _light are separate entries
         * at 0x4C and 0x4D.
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
         * contents_text through viewfinder_mask fill 0x0007 to 0x0011 with no gaps, directly after
         * the com_facebook_ colors.
         */
        public static final int contents_text = 0x7f090007;
        public static final int coupon_purchase_yellow_bg = 0x7f090033;
        public static final int cut_off_rule = 0x7f09004a;
        public static final int encode_view = 0x7f090008;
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
     * All Bool ids start with 0x7f0e, with entries 0x0000 to 0x0002. Each constant is the id of a
     * boolean resource, not the boolean itself. The int is nonzero whatever the resource holds, so
     * testing the constant directly says nothing about the flag.
     */
    public static final class Bool {
        public static final int ga_autoActivityTracking = 0x7f0e0000;
        public static final int ga_reportUncaughtExceptions = 0x7f0e0001;
        public static final int screen_xlarge = 0x7f0e0002;

    }
    /**
     * All Attr ids start with 0x7f01. Their low halves cover 0x0000 to 0x005D, each value used
     * exactly once. In several places the declared order differs from id order, so the position of
     * a line here tells you nothing about its id.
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
         * multiline has the lower id, 0x0026, even though ischecked, 0x0027, is declared first.
         * The same holds for the next three: banner_index 0x28, round_corner 0x29, custom_image
         * 0x2A.
         */
        public static final int ischecked = 0x7f010027;
        public static final int multiline = 0x7f010026;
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
        public static final int dividerWidth = 0x7f010039;
        public static final int no_img_type = 0x7f01003a;
        /**
         * By id the order is thumb 0x42, track 0x43, textOn 0x44, textOff 0x45, drawableOn 0x46,
         * drawableOff 0x47, which is the reverse of how these pairs are listed.
         */
        public static final int drawableOn = 0x7f010046;
        public static final int drawableOff = 0x7f010047;
        public static final int textOn = 0x7f010044;
        public static final int textOff = 0x7f010045;
        public static final int thumb = 0x7f010042;
        public static final int track = 0x7f010043;
        /**
         * The ids from search_list_type down to view_index decrease as declared, from 0x0041 to
         * 0x003B.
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
        /**
         * orientation, textColor, textSize, textStyle, typeface and the other textColor entries
         * share names with platform attributes, but they are this package's own ids in the 0x7f01
         * range. android.R.attr.textColor, for example, lives under the 0x01 package and is a
         * different id.
         */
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
         * mySwitchStyleAttr holds 0x005D, the highest Attr entry.
         */
        public static final int mySwitchStyleAttr = 0x7f01005d;
    }

    /**
     * All Array ids start with 0x7f0c. country_codes is 0x0000. preferences_front_light_values is
     * 0x0001, below preferences_front_light_options at 0x0002, even though options is declared
     * first.
     */
    public static final class Array {
        public static final int preferences_front_light_options = 0x7f0c0002;
        public static final int preferences_front_light_values = 0x7f0c0001;
        public static final int country_codes = 0x7f0c0000;
    }

    /**
     * All Anim ids start with 0x7f04, with entries 0x0000 to 0x0006. The ads_full_page pair holds
     * the two lowest ids even though it is declared after the push_ ones. The push_ in/out ids run
     * left before right, 0x0002 to 0x0005, and vote_icon_anim is last at 0x0006.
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
