package com.bravivex.app.video.qu;

public final class R {
  private R() {}

  public static final class anim {
    public static int bottom_dialog_close = 0x7f01000c;

    public static int bottom_dialog_open = 0x7f01000d;

    public static int mvvmframe_dialog_in = 0x7f01004c;

    public static int mvvmframe_dialog_out = 0x7f01004d;

    private anim() {}
  }

  public static final class attr {
    public static int IndicatorColor = 0x7f030000;

    public static int IndicatorHeight = 0x7f030001;

    public static int IndicatorMargin = 0x7f030002;

    public static int IndicatorSelectedColor = 0x7f030003;

    public static int IndicatorSelectedWidth = 0x7f030004;

    public static int IndicatorShowAnimation = 0x7f030005;

    public static int IndicatorWidth = 0x7f030006;

    public static int a_in = 0x7f030009;

    public static int a_out = 0x7f03000a;

    public static int animLength = 0x7f03003a;

    public static int animLengthRand = 0x7f03003b;

    public static int anim_duration = 0x7f03003c;

    public static int autoPlay = 0x7f03004b;

    public static int bar_leftDrawable = 0x7f030071;

    public static int bar_leftDrawablePadding = 0x7f030072;

    public static int bar_leftDrawableSize = 0x7f030073;

    public static int bar_leftDrawableTint = 0x7f030074;

    public static int bar_leftText = 0x7f030075;

    public static int bar_leftTextColor = 0x7f030076;

    public static int bar_leftTextHint = 0x7f030077;

    public static int bar_leftTextSize = 0x7f030078;

    public static int bar_lineDrawable = 0x7f030079;

    public static int bar_lineMargin = 0x7f03007a;

    public static int bar_lineSize = 0x7f03007b;

    public static int bar_lineVisible = 0x7f03007c;

    public static int bar_rightDrawable = 0x7f03007d;

    public static int bar_rightDrawablePadding = 0x7f03007e;

    public static int bar_rightDrawableSize = 0x7f03007f;

    public static int bar_rightDrawableTint = 0x7f030080;

    public static int bar_rightText = 0x7f030081;

    public static int bar_rightTextColor = 0x7f030082;

    public static int bar_rightTextHint = 0x7f030083;

    public static int bar_rightTextSize = 0x7f030084;

    public static int bezierFactor = 0x7f030094;

    public static int bgColor = 0x7f030095;

    public static int bgStrokeColor = 0x7f030096;

    public static int center_text_color = 0x7f0300d2;

    public static int center_text_size = 0x7f0300d3;

    public static int center_text_title = 0x7f0300d4;

    public static int ci_animator = 0x7f0300f9;

    public static int ci_animator_reverse = 0x7f0300fa;

    public static int ci_drawable = 0x7f0300fb;

    public static int ci_drawable_unselected = 0x7f0300fc;

    public static int ci_gravity = 0x7f0300fd;

    public static int ci_height = 0x7f0300fe;

    public static int ci_margin = 0x7f0300ff;

    public static int ci_orientation = 0x7f030100;

    public static int ci_width = 0x7f030101;

    public static int circleColor = 0x7f030102;

    public static int circlePaintStyle = 0x7f030103;

    public static int circleRadius = 0x7f030104;

    public static int circleSpace = 0x7f030105;

    public static int circleStrokeWidth = 0x7f030106;

    public static int circleTouchable = 0x7f030107;

    public static int emptyView = 0x7f0301d6;

    public static int errorView = 0x7f0301ed;

    public static int fontName = 0x7f030234;

    public static int gradientAnimDuration = 0x7f030246;

    public static int gradientColor = 0x7f030247;

    public static int heart_height = 0x7f030257;

    public static int heart_width = 0x7f030258;

    public static int indicatorColor = 0x7f03027e;

    public static int indicatorFollowScroll = 0x7f030281;

    public static int initX = 0x7f030285;

    public static int initY = 0x7f030286;

    public static int leftImg = 0x7f030300;

    public static int left_image_height = 0x7f030301;

    public static int left_image_resource = 0x7f030302;

    public static int left_image_width = 0x7f030303;

    public static int loadingView = 0x7f03031a;

    public static int logoName = 0x7f03031e;

    public static int noNetView = 0x7f0303b6;

    public static int offsetAnimDuration = 0x7f0303ba;

    public static int progressColor = 0x7f0303ed;

    public static int retryView = 0x7f030416;

    public static int rightImg = 0x7f030418;

    public static int right_image_resource = 0x7f030419;

    public static int right_text_color = 0x7f03041a;

    public static int right_text_size = 0x7f03041b;

    public static int right_text_title = 0x7f03041c;

    public static int rv_backgroundColor = 0x7f030421;

    public static int rv_backgroundPressColor = 0x7f030422;

    public static int rv_cornerRadius = 0x7f030423;

    public static int rv_cornerRadius_BL = 0x7f030424;

    public static int rv_cornerRadius_BR = 0x7f030425;

    public static int rv_cornerRadius_TL = 0x7f030426;

    public static int rv_cornerRadius_TR = 0x7f030427;

    public static int rv_isRadiusHalfHeight = 0x7f030428;

    public static int rv_isRippleEnable = 0x7f030429;

    public static int rv_isWidthHeightEqual = 0x7f03042a;

    public static int rv_strokeColor = 0x7f03042b;

    public static int rv_strokePressColor = 0x7f03042c;

    public static int rv_strokeWidth = 0x7f03042d;

    public static int rv_textPressColor = 0x7f03042e;

    public static int showGradient = 0x7f030487;

    public static int showLeftImg = 0x7f030488;

    public static int showRightImg = 0x7f03048c;

    public static int speed = 0x7f03049f;

    public static int splash = 0x7f0304a3;

    public static int src = 0x7f0304aa;

    public static int srlAccentColor = 0x7f0304ac;

    public static int srlClassicsSpinnerStyle = 0x7f0304ad;

    public static int srlDrawableArrow = 0x7f0304b1;

    public static int srlDrawableArrowSize = 0x7f0304b2;

    public static int srlDrawableMarginRight = 0x7f0304b3;

    public static int srlDrawableProgress = 0x7f0304b4;

    public static int srlDrawableProgressSize = 0x7f0304b5;

    public static int srlDrawableSize = 0x7f0304b6;

    public static int srlEnableLastTime = 0x7f0304bf;

    public static int srlFinishDuration = 0x7f0304ca;

    public static int srlPrimaryColor = 0x7f0304d7;

    public static int srlTextFailed = 0x7f0304da;

    public static int srlTextFinish = 0x7f0304db;

    public static int srlTextLoading = 0x7f0304dc;

    public static int srlTextNothing = 0x7f0304dd;

    public static int srlTextPulling = 0x7f0304de;

    public static int srlTextRefreshing = 0x7f0304df;

    public static int srlTextRelease = 0x7f0304e0;

    public static int srlTextSecondary = 0x7f0304e1;

    public static int srlTextSizeTime = 0x7f0304e2;

    public static int srlTextSizeTitle = 0x7f0304e3;

    public static int srlTextTimeMarginTop = 0x7f0304e4;

    public static int srlTextUpdate = 0x7f0304e5;

    public static int textColor = 0x7f03055e;

    public static int textPadding = 0x7f03056e;

    public static int textSize = 0x7f030571;

    public static int titleText = 0x7f03059f;

    public static int tlv_fill_color = 0x7f0305a4;

    public static int tlv_mode = 0x7f0305a5;

    public static int tlv_stroke_color = 0x7f0305a6;

    public static int verticalOffset = 0x7f0305d1;

    public static int whiteBg = 0x7f0305e1;

    public static int xPointFactor = 0x7f0305ec;

    public static int xRand = 0x7f0305ed;

    public static int x_in = 0x7f0305ee;

    public static int x_out = 0x7f0305ef;

    public static int y_in = 0x7f0305f0;

    public static int y_out = 0x7f0305f1;

    private attr() {}
  }

  public static final class color {
    public static int black = 0x7f050021;

    public static int black30 = 0x7f050022;

    public static int black40 = 0x7f050023;

    public static int black5 = 0x7f050024;

    public static int black60 = 0x7f050025;

    public static int black80 = 0x7f050026;

    public static int colorForeground = 0x7f050035;

    public static int color_00CFD5E1 = 0x7f050036;

    public static int color_0288D1 = 0x7f050037;

    public static int color_0E0E0E = 0x7f050038;

    public static int color_0d000000 = 0x7f050039;

    public static int color_111111 = 0x7f05003a;

    public static int color_130401 = 0x7f05003b;

    public static int color_161616 = 0x7f05003c;

    public static int color_1C1C1C = 0x7f05003d;

    public static int color_1F1F1F = 0x7f05003e;

    public static int color_2789FF = 0x7f05003f;

    public static int color_2E2F34 = 0x7f050040;

    public static int color_31201C = 0x7f050041;

    public static int color_313131 = 0x7f050042;

    public static int color_333333 = 0x7f050043;

    public static int color_393A3E = 0x7f050044;

    public static int color_3C3E43 = 0x7f050045;

    public static int color_3D3D3D = 0x7f050046;

    public static int color_3E2E16 = 0x7f050047;

    public static int color_402F13 = 0x7f050048;

    public static int color_402F13FF = 0x7f050049;

    public static int color_403831 = 0x7f05004a;

    public static int color_424242 = 0x7f05004b;

    public static int color_442F16 = 0x7f05004c;

    public static int color_4E6AF3 = 0x7f05004d;

    public static int color_584A35 = 0x7f05004e;

    public static int color_5B5B5B = 0x7f05004f;

    public static int color_5E799E = 0x7f050050;

    public static int color_626262 = 0x7f050051;

    public static int color_666666 = 0x7f050052;

    public static int color_6B63FF = 0x7f050053;

    public static int color_6C614B = 0x7f050054;

    public static int color_707966 = 0x7f050055;

    public static int color_757575 = 0x7f050056;

    public static int color_767573 = 0x7f050057;

    public static int color_787878 = 0x7f050058;

    public static int color_7A6E54 = 0x7f050059;

    public static int color_7E7E7E = 0x7f05005a;

    public static int color_7F7F7F = 0x7f05005b;

    public static int color_86683E = 0x7f05005c;

    public static int color_888888 = 0x7f05005d;

    public static int color_8A7F7D = 0x7f05005e;

    public static int color_8B8B8B = 0x7f05005f;

    public static int color_8D8D8D = 0x7f050060;

    public static int color_999999 = 0x7f050061;

    public static int color_9D9785 = 0x7f050062;

    public static int color_A09982 = 0x7f050063;

    public static int color_A1A1A1 = 0x7f050064;

    public static int color_A2A2A2 = 0x7f050065;

    public static int color_ACACAC = 0x7f050066;

    public static int color_ADADAD = 0x7f050067;

    public static int color_B1B1B1 = 0x7f050068;

    public static int color_B2B2B2 = 0x7f050069;

    public static int color_BBBBBB = 0x7f05006a;

    public static int color_C0C0C0 = 0x7f05006b;

    public static int color_C1C1C1 = 0x7f05006c;

    public static int color_C4C4C4 = 0x7f05006d;

    public static int color_C9CFDB = 0x7f05006e;

    public static int color_CACACA = 0x7f05006f;

    public static int color_CBCBCB = 0x7f050070;

    public static int color_CD00CD = 0x7f050071;

    public static int color_CFCFCF = 0x7f050072;

    public static int color_CFD5E1 = 0x7f050073;

    public static int color_D0CCBB = 0x7f050074;

    public static int color_D0D0D0 = 0x7f050075;

    public static int color_D4DCC7 = 0x7f050076;

    public static int color_D6D3C2 = 0x7f050077;

    public static int color_DADADA = 0x7f050078;

    public static int color_DAE2CD = 0x7f050079;

    public static int color_DCD9C8 = 0x7f05007a;

    public static int color_DCDCDC = 0x7f05007b;

    public static int color_E84447 = 0x7f05007c;

    public static int color_EB2B2B = 0x7f05007d;

    public static int color_ECECEC = 0x7f05007e;

    public static int color_EDEDED = 0x7f05007f;

    public static int color_EFEFEF = 0x7f050080;

    public static int color_F2934B = 0x7f050081;

    public static int color_F3ECFF = 0x7f050082;

    public static int color_F3F3F3 = 0x7f050083;

    public static int color_F4F4F4 = 0x7f050084;

    public static int color_F5350F = 0x7f050085;

    public static int color_F6F6F6 = 0x7f050086;

    public static int color_F7F7F7 = 0x7f050087;

    public static int color_F87132 = 0x7f050088;

    public static int color_F8B805 = 0x7f050089;

    public static int color_F8F6F2 = 0x7f05008a;

    public static int color_F8F8F8 = 0x7f05008b;

    public static int color_F9C126 = 0x7f05008c;

    public static int color_F9F9F8 = 0x7f05008d;

    public static int color_FAFAFA = 0x7f05008e;

    public static int color_FF4081 = 0x7f05008f;

    public static int color_FF4949 = 0x7f050090;

    public static int color_FF757575 = 0x7f050091;

    public static int color_FF777777 = 0x7f050092;

    public static int color_FF8426 = 0x7f050093;

    public static int color_FFAB15 = 0x7f050094;

    public static int color_FFB700 = 0x7f050095;

    public static int color_FFEAE6 = 0x7f050096;

    public static int color_FFEDE1 = 0x7f050097;

    public static int color_FFF0E1 = 0x7f050098;

    public static int color_FFFFFF = 0x7f050099;

    public static int color_bd821c = 0x7f05009a;

    public static int color_channel_tag = 0x7f05009b;

    public static int color_f2f2f2 = 0x7f05009c;

    public static int color_font_setings = 0x7f05009d;

    public static int common_accent_color = 0x7f05009e;

    public static int common_button_disable_color = 0x7f05009f;

    public static int common_button_pressed_color = 0x7f0500a0;

    public static int common_cancel_text_color = 0x7f0500a1;

    public static int common_icon_color = 0x7f0500a2;

    public static int common_line_color = 0x7f0500a3;

    public static int common_primary_color = 0x7f0500a4;

    public static int common_primary_dark_color = 0x7f0500a5;

    public static int common_text_color = 0x7f0500a6;

    public static int common_text_hint_color = 0x7f0500a7;

    public static int common_window_background_color = 0x7f0500a8;

    public static int gold = 0x7f0500d8;

    public static int grey = 0x7f0500d9;

    public static int ijk_circle_progress_color = 0x7f0500dc;

    public static int ijk_circle_progress_text_color = 0x7f0500dd;

    public static int ijk_seek_background = 0x7f0500de;

    public static int ijk_seek_dot = 0x7f0500df;

    public static int ijk_seek_progress = 0x7f0500e0;

    public static int ijk_seek_secondary_progress = 0x7f0500e1;

    public static int ijk_speed_background = 0x7f0500e2;

    public static int ijk_speed_text_color = 0x7f0500e3;

    public static int ijk_voice_brightness_background = 0x7f0500e4;

    public static int jryy_info_stream_header_hint = 0x7f0500e5;

    public static int jryy_info_stream_hint_bg = 0x7f0500e6;

    public static int jryy_info_stream_refresh_down = 0x7f0500e7;

    public static int jryy_info_stream_refresh_normal = 0x7f0500e8;

    public static int mvvmframe_progress_color = 0x7f050377;

    public static int orange = 0x7f05037a;

    public static int ps_color_53575e = 0x7f050383;

    public static int ps_color_white_transparent = 0x7f050384;

    public static int purple_200 = 0x7f050385;

    public static int purple_500 = 0x7f050386;

    public static int purple_700 = 0x7f050387;

    public static int read_theme_amber_page_background = 0x7f050388;

    public static int read_theme_black_page_background = 0x7f050389;

    public static int read_theme_black_text = 0x7f05038a;

    public static int read_theme_brown_page_background = 0x7f05038b;

    public static int read_theme_brown_text = 0x7f05038c;

    public static int read_theme_fs_page_background = 0x7f05038d;

    public static int read_theme_green_page_background = 0x7f05038e;

    public static int read_theme_mx_page_background = 0x7f05038f;

    public static int read_theme_white_page_background = 0x7f050390;

    public static int red = 0x7f050391;

    public static int teal_200 = 0x7f05039e;

    public static int teal_700 = 0x7f05039f;

    public static int text_grey = 0x7f0503a0;

    public static int transparent = 0x7f0503a4;

    public static int white = 0x7f0503ad;

    public static int white50 = 0x7f0503ae;

    public static int white90 = 0x7f0503af;

    public static int app_colorSecondBackground = 0x7f050430;

    public static int recycle_child_background_color = 0x7f0504d0;

    public static int lightblue = 0x7f0504d1;

    private color() {}
  }

  public static final class dimen {
    public static int dp_0_1 = 0x7f060091;

    public static int dp_0_5 = 0x7f060092;

    public static int dp_1 = 0x7f060093;

    public static int dp_10 = 0x7f060094;

    public static int dp_100 = 0x7f060095;

    public static int dp_104 = 0x7f060096;

    public static int dp_105 = 0x7f060097;

    public static int dp_108 = 0x7f060098;

    public static int dp_11 = 0x7f060099;

    public static int dp_110 = 0x7f06009a;

    public static int dp_115 = 0x7f06009b;

    public static int dp_12 = 0x7f06009c;

    public static int dp_120 = 0x7f06009d;

    public static int dp_122 = 0x7f06009e;

    public static int dp_124 = 0x7f06009f;

    public static int dp_126 = 0x7f0600a0;

    public static int dp_127 = 0x7f0600a1;

    public static int dp_13 = 0x7f0600a2;

    public static int dp_130 = 0x7f0600a3;

    public static int dp_137 = 0x7f0600a4;

    public static int dp_14 = 0x7f0600a5;

    public static int dp_140 = 0x7f0600a6;

    public static int dp_15 = 0x7f0600a7;

    public static int dp_156 = 0x7f0600a8;

    public static int dp_16 = 0x7f0600a9;

    public static int dp_166 = 0x7f0600aa;

    public static int dp_17 = 0x7f0600ab;

    public static int dp_172 = 0x7f0600ac;

    public static int dp_18 = 0x7f0600ad;

    public static int dp_189 = 0x7f0600ae;

    public static int dp_19 = 0x7f0600af;

    public static int dp_2 = 0x7f0600b0;

    public static int dp_20 = 0x7f0600b1;

    public static int dp_200 = 0x7f0600b2;

    public static int dp_21 = 0x7f0600b3;

    public static int dp_210 = 0x7f0600b4;

    public static int dp_22 = 0x7f0600b5;

    public static int dp_220 = 0x7f0600b6;

    public static int dp_23 = 0x7f0600b7;

    public static int dp_230 = 0x7f0600b8;

    public static int dp_24 = 0x7f0600b9;

    public static int dp_25 = 0x7f0600ba;

    public static int dp_250 = 0x7f0600bb;

    public static int dp_26 = 0x7f0600bc;

    public static int dp_260 = 0x7f0600bd;

    public static int dp_27 = 0x7f0600be;

    public static int dp_275 = 0x7f0600bf;

    public static int dp_28 = 0x7f0600c0;

    public static int dp_287 = 0x7f0600c1;

    public static int dp_29 = 0x7f0600c2;

    public static int dp_295 = 0x7f0600c3;

    public static int dp_3 = 0x7f0600c4;

    public static int dp_30 = 0x7f0600c5;

    public static int dp_318 = 0x7f0600c6;

    public static int dp_32 = 0x7f0600c7;

    public static int dp_33 = 0x7f0600c8;

    public static int dp_35 = 0x7f0600c9;

    public static int dp_36 = 0x7f0600ca;

    public static int dp_37 = 0x7f0600cb;

    public static int dp_38 = 0x7f0600cc;

    public static int dp_39 = 0x7f0600cd;

    public static int dp_4 = 0x7f0600ce;

    public static int dp_40 = 0x7f0600cf;

    public static int dp_400 = 0x7f0600d0;

    public static int dp_41 = 0x7f0600d1;

    public static int dp_410 = 0x7f0600d2;

    public static int dp_42 = 0x7f0600d3;

    public static int dp_422 = 0x7f0600d4;

    public static int dp_43 = 0x7f0600d5;

    public static int dp_44 = 0x7f0600d6;

    public static int dp_45 = 0x7f0600d7;

    public static int dp_472 = 0x7f0600d8;

    public static int dp_48 = 0x7f0600d9;

    public static int dp_5 = 0x7f0600da;

    public static int dp_50 = 0x7f0600db;

    public static int dp_500 = 0x7f0600dc;

    public static int dp_51 = 0x7f0600dd;

    public static int dp_53 = 0x7f0600de;

    public static int dp_54 = 0x7f0600df;

    public static int dp_55 = 0x7f0600e0;

    public static int dp_56 = 0x7f0600e1;

    public static int dp_57 = 0x7f0600e2;

    public static int dp_58 = 0x7f0600e3;

    public static int dp_6 = 0x7f0600e4;

    public static int dp_60 = 0x7f0600e5;

    public static int dp_600 = 0x7f0600e6;

    public static int dp_62 = 0x7f0600e7;

    public static int dp_63 = 0x7f0600e8;

    public static int dp_64 = 0x7f0600e9;

    public static int dp_640 = 0x7f0600ea;

    public static int dp_65 = 0x7f0600eb;

    public static int dp_66 = 0x7f0600ec;

    public static int dp_68 = 0x7f0600ed;

    public static int dp_7 = 0x7f0600ee;

    public static int dp_70 = 0x7f0600ef;

    public static int dp_72 = 0x7f0600f0;

    public static int dp_720 = 0x7f0600f1;

    public static int dp_75 = 0x7f0600f2;

    public static int dp_76 = 0x7f0600f3;

    public static int dp_77 = 0x7f0600f4;

    public static int dp_78 = 0x7f0600f5;

    public static int dp_8 = 0x7f0600f6;

    public static int dp_80 = 0x7f0600f7;

    public static int dp_81 = 0x7f0600f8;

    public static int dp_82 = 0x7f0600f9;

    public static int dp_83 = 0x7f0600fa;

    public static int dp_87 = 0x7f0600fb;

    public static int dp_9 = 0x7f0600fc;

    public static int dp_90 = 0x7f0600fd;

    public static int dp_92 = 0x7f0600fe;

    public static int dp_95 = 0x7f0600ff;

    public static int dp_98 = 0x7f060100;

    public static int dp_m_1 = 0x7f060101;

    public static int dp_m_2 = 0x7f060102;

    public static int dp_m_5 = 0x7f060103;

    public static int jryy_info_stream_hint_view_textsize = 0x7f060111;

    public static int sp_10 = 0x7f060390;

    public static int sp_11 = 0x7f060391;

    public static int sp_12 = 0x7f060392;

    public static int sp_13 = 0x7f060393;

    public static int sp_14 = 0x7f060394;

    public static int sp_15 = 0x7f060395;

    public static int sp_16 = 0x7f060396;

    public static int sp_17 = 0x7f060397;

    public static int sp_18 = 0x7f060398;

    public static int sp_19 = 0x7f060399;

    public static int sp_20 = 0x7f06039a;

    public static int sp_21 = 0x7f06039b;

    public static int sp_22 = 0x7f06039c;

    public static int sp_23 = 0x7f06039d;

    public static int sp_24 = 0x7f06039e;

    public static int sp_25 = 0x7f06039f;

    public static int sp_28 = 0x7f0603a0;

    public static int sp_30 = 0x7f0603a1;

    public static int sp_32 = 0x7f0603a2;

    public static int sp_34 = 0x7f0603a3;

    public static int sp_36 = 0x7f0603a4;

    public static int sp_38 = 0x7f0603a5;

    public static int sp_40 = 0x7f0603a6;

    public static int sp_42 = 0x7f0603a7;

    public static int sp_48 = 0x7f0603a8;

    public static int sp_6 = 0x7f0603a9;

    public static int sp_7 = 0x7f0603aa;

    public static int sp_8 = 0x7f0603ab;

    public static int sp_9 = 0x7f0603ac;

    private dimen() {}
    public static int y490 = 0x7f06044d;
    public static int z60 = 0x7f06044e;
    public static int screen_margin = 0x7f06050d;
    public static int button_diameter = 0x7f06050e;
    public static int point_diameter = 0x7f06050f;
  }

  public static final class drawable {
    public static int agreement_btn_bg = 0x7f070077;

    public static int bg_child = 0x7f0700d2;

    public static int bg_dialog_agree = 0x7f0700d3;

    public static int bg_dialog_cacaca = 0x7f0700d4;

    public static int bg_dialog_f7f7f7 = 0x7f0700d5;

    public static int bg_dialog_write = 0x7f0700d6;

    public static int bg_green = 0x7f0700d7;

    public static int bg_green_light = 0x7f0700d8;

    public static int bg_green_square_small = 0x7f0700d9;

    public static int bg_home = 0x7f0700da;

    public static int bg_white_radius_color_393a3e = 0x7f0700dc;

    public static int bg_white_radius_eight = 0x7f0700dd;

    public static int bg_write = 0x7f0700de;

    public static int biz_video_list_play_icon_big = 0x7f0700df;

    public static int change_color_back = 0x7f0700ea;

    public static int full_screen_dialog_bg = 0x7f0700f0;

    public static int http_pro_bg = 0x7f0700f1;

    public static int ic_agreement_arrow = 0x7f0700f2;

    public static int ic_child_forgot_pwd = 0x7f0700fb;

    public static int ic_child_ok = 0x7f0700fc;

    public static int ic_child_small = 0x7f0700fd;

    public static int ic_tv_close = 0x7f07010b;

    public static int ijk_layer_seek_bar = 0x7f07010c;

    public static int ijk_seek_dot = 0x7f07010d;

    public static int info_loading_detail_fail = 0x7f07010f;

    public static int jryy_info_stream_return_top = 0x7f070110;

    public static int jryy_info_stream_return_top_normal = 0x7f070111;

    public static int jryy_info_stream_return_top_select = 0x7f070112;

    public static int load_text_1 = 0x7f070115;

    public static int load_text_2 = 0x7f070116;

    public static int load_text_3 = 0x7f070117;

    public static int load_text_4 = 0x7f070118;

    public static int load_text_5 = 0x7f070119;

    public static int logo_txt = 0x7f07011a;

    public static int mob_adicon_2x = 0x7f070130;

    public static int mute = 0x7f070156;

    public static int mvvmframe_progress_drawable = 0x7f070157;

    public static int progress_bg = 0x7f070166;

    public static int progress_rang_style = 0x7f070167;

    public static int setting = 0x7f070168;

    public static int setting_title_bg = 0x7f070169;

    public static int shape_bg_setting_font_selected_radio = 0x7f07016a;

    public static int shape_bg_setting_font_selector = 0x7f07016b;

    public static int shape_btn_agree_bg = 0x7f07016c;

    public static int shape_btn_cancel_bg = 0x7f07016d;

    public static int shape_feedback_chip_normal = 0x7f070316;

    public static int shape_feedback_chip_selected = 0x7f070317;

    public static int shape_red_point = 0x7f07016e;

    public static int shape_setting_go_mini_program = 0x7f07016f;

    public static int shape_unlock_dialog_btn = 0x7f070170;

    public static int shape_video_duration = 0x7f070171;

    public static int splash_color_bg = 0x7f070172;

    public static int status_empty_ic = 0x7f070173;

    public static int status_nerwork_ic = 0x7f070174;

    public static int text_ring = 0x7f070176;

    public static int transparent_selector = 0x7f070179;

    public static int volume = 0x7f07018c;

    public static int write_back = 0x7f07018d;

    public static int ws_btn_agree = 0x7f07018e;

    public static int ws_btn_agree_normal = 0x7f07018f;

    public static int ws_btn_agree_pressed = 0x7f070190;

    public static int ws_btn_disagree = 0x7f070191;

    public static int ws_btn_disagree_normal = 0x7f070192;

    public static int ws_btn_disagree_pressed = 0x7f070193;

    public static int ws_popup_bg = 0x7f070194;

    public static int wtc = 0x7f070195;

    private drawable() {}
  }

  public static final class id {
    public static int FILL = 0x7f08000a;

    public static int STROKE = 0x7f080016;

    public static int ad_web_view = 0x7f080059;

    public static int agree = 0x7f08005b;

    public static int animation_view = 0x7f080064;

    public static int app_name = 0x7f080067;

    public static int app_ver = 0x7f080068;

    public static int back = 0x7f080072;

    public static int backRL = 0x7f080073;

    public static int back_text = 0x7f080074;

    public static int background = 0x7f080075;

    public static int block_view = 0x7f08007c;

    public static int bottom_00first_text = 0x7f08007f;

    public static int bottom_container = 0x7f080080;

    public static int bottom_container_PitLocation = 0x7f080081;

    public static int bottom_container_adlogo = 0x7f080082;

    public static int bottom_container_mislike = 0x7f080083;

    public static int bottom_container_mislike2 = 0x7f080084;

    public static int bottom_first_text = 0x7f080085;

    public static int bottom_info_container = 0x7f080086;

    public static int bottom_second_text = 0x7f080087;

    public static int btn_go = 0x7f08008d;

    public static int btn_go_msec = 0x7f08008e;

    public static int btn_leave = 0x7f08008f;

    public static int btn_loading_retry = 0x7f080090;

    public static int btn_open_drama_gallery = 0x7f080091;

    public static int btn_set_drama_speed = 0x7f080092;

    public static int btn_set_single_speed = 0x7f080093;

    public static int btn_unlock = 0x7f080094;

    public static int button_layout = 0x7f080098;

    public static int card_tt_ad_container = 0x7f08009d;

    public static int card_view = 0x7f08009e;

    public static int ccc = 0x7f0800a0;

    public static int center = 0x7f0800a1;

    public static int change_video = 0x7f0800a9;

    public static int clDoUpgradeVersion = 0x7f0800ae;

    public static int cl_title = 0x7f0800af;

    public static int cl_video_container = 0x7f0800b0;

    public static int content = 0x7f0800bd;

    public static int cpu_video_container = 0x7f0800c7;

    public static int download_container = 0x7f0800e5;

    public static int empty_view = 0x7f0800f8;

    public static int et_drama_index = 0x7f0800fe;

    public static int et_drama_msec = 0x7f0800ff;

    public static int et_drama_speed = 0x7f080100;

    public static int et_single_speed = 0x7f080101;

    public static int fl_container = 0x7f080110;

    public static int fl_web_view_container = 0x7f080111;

    public static int fontText = 0x7f080114;

    public static int fontsize = 0x7f080115;

    public static int group_bottom = 0x7f080120;

    public static int headerIconUrl = 0x7f080125;

    public static int horizontal = 0x7f08012d;

    public static int id0 = 0x7f080131;

    public static int id1 = 0x7f080132;

    public static int imageView = 0x7f080137;

    public static int image_cc = 0x7f080138;

    public static int image_left = 0x7f080139;

    public static int image_mid = 0x7f08013a;

    public static int image_right = 0x7f08013b;

    public static int include_empty = 0x7f080140;

    public static int info_stream_empty_view = 0x7f080145;

    public static int info_stream_empty_view_text = 0x7f080146;

    public static int inverted = 0x7f080148;

    public static int ivClose = 0x7f08014e;

    public static int ivLoadingIcon = 0x7f08014f;

    public static int ivPause = 0x7f080150;

    public static int iv_child_ok1 = 0x7f080152;

    public static int iv_child_ok2 = 0x7f080153;

    public static int iv_child_ok3 = 0x7f080154;

    public static int iv_child_small = 0x7f080155;

    public static int iv_clear_cache_right_arrow = 0x7f080156;

    public static int iv_home_navigation_icon = 0x7f080158;

    public static int iv_ijk_play = 0x7f080159;

    public static int iv_ijk_screen = 0x7f08015a;

    public static int iv_no_net = 0x7f08015c;

    public static int iv_status_icon = 0x7f08015e;

    public static int iv_title_back = 0x7f08015f;

    public static int iv_title_favorite = 0x7f080160;

    public static int iv_title_fullscreen = 0x7f080161;

    public static int iv_title_setting = 0x7f080162;

    public static int iv_top_refresh = 0x7f080163;

    public static int iv_update_point = 0x7f080164;

    public static int iv_video_play_icon = 0x7f080165;

    public static int iv_video_thumb = 0x7f080166;

    public static int layout = 0x7f08016a;

    public static int left = 0x7f08016b;

    public static int line_bottom = 0x7f080172;

    public static int listitem_ad_express = 0x7f080176;

    public static int layout_2 = 0x7f08031e;

    public static int llLoading = 0x7f080178;

    public static int llNoNet = 0x7f080179;

    public static int llNoTrace = 0x7f08017a;

    public static int llTitleBar = 0x7f08017b;

    public static int ll_title_bar = 0x7f08017d;

    public static int ll_ui_container = 0x7f08017e;

    public static int load1 = 0x7f08017f;

    public static int load2 = 0x7f080180;

    public static int load3 = 0x7f080181;

    public static int loading = 0x7f080186;

    public static int loading_view = 0x7f080189;

    public static int magic_indicator1 = 0x7f08018c;

    public static int message = 0x7f0801a6;

    public static int mn_pwd = 0x7f0801aa;

    public static int mob_adIcon_2x = 0x7f0801ab;

    public static int negativeTextView = 0x7f0801d2;

    public static int noInternet = 0x7f0801d6;

    public static int noInternetRL = 0x7f0801d7;

    public static int permission = 0x7f080204;

    public static int persion_recommend_switch = 0x7f080206;

    public static int positiveTextView = 0x7f08020a;

    public static int privacy = 0x7f08020d;

    public static int privacy_policy_view = 0x7f08020e;

    public static int progress = 0x7f080210;

    public static int progressBar = 0x7f080211;

    public static int publisher = 0x7f080215;

    public static int rb_big = 0x7f080219;

    public static int rb_normal = 0x7f08021a;

    public static int rb_oversize = 0x7f08021b;

    public static int rb_small = 0x7f08021c;

    public static int recyclerView = 0x7f08021f;

    public static int refreshLayout = 0x7f080220;

    public static int regular = 0x7f080221;

    public static int rg_radio = 0x7f080226;

    public static int right = 0x7f080227;

    public static int rightImg = 0x7f080228;

    public static int rightImg2 = 0x7f080229;

    public static int rightImg3 = 0x7f08022a;

    public static int right_rl = 0x7f08022d;

    public static int rlDoClearCache = 0x7f080230;

    public static int rlLike = 0x7f080231;

    public static int rlTroll = 0x7f080232;

    public static int rl_channel_manage = 0x7f080233;

    public static int rl_child_mode = 0x7f080234;

    public static int rl_favorite = 0x7f080235;

    public static int rl_feed_back = 0x7f080236;

    public static int rl_go_small_program = 0x7f080237;

    public static int scrollView = 0x7f080242;

    public static int seek_ijk_bar = 0x7f08024f;

    public static int setting = 0x7f080253;

    public static int settings = 0x7f080254;

    public static int splash_container = 0x7f080267;

    public static int srl_classics_center = 0x7f080271;

    public static int srl_classics_title = 0x7f080272;

    public static int surface = 0x7f080280;

    public static int swipeRefresh = 0x7f080282;

    public static int tabLayout = 0x7f080283;

    public static int tab_text = 0x7f080285;

    public static int textView = 0x7f08029a;

    public static int threepic_container = 0x7f0802a5;

    public static int title = 0x7f0802a7;

    public static int titleBar = 0x7f0802a8;

    public static int title_bar = 0x7f0802aa;

    public static int title_navigation_bar = 0x7f0802ac;

    public static int top_refresh_view = 0x7f0802b1;

    public static int top_text_view = 0x7f0802b2;

    public static int tv1 = 0x7f0802cb;

    public static int tv2 = 0x7f0802cc;

    public static int tv3 = 0x7f0802cd;

    public static int tv5 = 0x7f0802ce;

    public static int tv6 = 0x7f0802cf;

    public static int tvHint = 0x7f0802d0;

    public static int tvHomeListHint = 0x7f0802d1;

    public static int tvSend = 0x7f0802d2;

    public static int tvTitle = 0x7f0802d3;

    public static int tv_cache_size = 0x7f0802d9;

    public static int tv_cancel = 0x7f08049e;

    public static int tv_channel_manage = 0x7f0802da;

    public static int tv_child_mode = 0x7f0802db;

    public static int tv_child_title_tip = 0x7f0802dc;

    public static int tv_choose_gallery = 0x7f08049f;

    public static int tv_clear_cache = 0x7f0802dd;

    public static int tv_confirm = 0x7f0802de;

    public static int tv_confirm_tip = 0x7f0802df;

    public static int tv_contact = 0x7f0802e0;

    public static int tv_contact_qq = 0x7f0802e1;

    public static int tv_content = 0x7f0802e2;

    public static int tv_content1 = 0x7f0802e3;

    public static int tv_content2 = 0x7f0802e4;

    public static int tv_content3 = 0x7f0802e5;

    public static int tv_content_recommend = 0x7f0802e6;

    public static int tv_exit_child_mode = 0x7f0802e8;

    public static int tv_favorite = 0x7f0802e9;

    public static int tv_feedback = 0x7f0802ea;

    public static int tv_find_app = 0x7f0802eb;

    public static int tv_font_size = 0x7f0802ec;

    public static int tv_forget_pwd = 0x7f0802ed;

    public static int tv_go_small_program = 0x7f0802ef;

    public static int tv_hide = 0x7f0802f0;

    public static int tv_home_navigation_title = 0x7f0802f1;

    public static int tv_ijk_current = 0x7f0802f2;

    public static int tv_ijk_duration = 0x7f0802f3;

    public static int tv_info = 0x7f0802f4;

    public static int tv_loading_ = 0x7f0802f5;

    public static int tv_mini_program_tip = 0x7f0802f6;

    public static int tv_new = 0x7f0802f7;

    public static int tv_new_version_tip = 0x7f0802f8;

    public static int tv_not_agree = 0x7f0802f9;

    public static int tv_privacy_policy = 0x7f0802fc;

    public static int tv_right = 0x7f0802fe;

    public static int tv_take_photo = 0x7f0804a0;

    public static int tv_text = 0x7f0802ff;

    public static int tv_tip_title = 0x7f080300;

    public static int tv_title = 0x7f080301;

    public static int tv_top_bg = 0x7f080302;

    public static int tv_ui_cancel = 0x7f080303;

    public static int tv_ui_confirm = 0x7f080304;

    public static int tv_ui_title = 0x7f080305;

    public static int tv_user_agreement = 0x7f080306;

    public static int tv_video_duration = 0x7f080307;

    public static int user_agreement_view = 0x7f08030d;

    public static int v_ui_line = 0x7f08030e;

    public static int vertical = 0x7f08030f;

    public static int video_container = 0x7f080311;

    public static int view_pager = 0x7f080313;

    public static int view_placeholder = 0x7f080314;

    public static int vp_home_pager = 0x7f08031c;

    public static int webView = 0x7f08031d;

    public static int bar_view = 0x7f08039e;

    public static int search_edit_view = 0x7f08039f;

    public static int clear_input_button = 0x7f0803a0;

    public static int tagFlowLayout = 0x7f0803a1;

    public static int history_layout = 0x7f0803a2;

    public static int clear_history_view = 0x7f0803a3;

    public static int back_button = 0x7f0803a4;

    public static int search_button = 0x7f0803a5;

    public static int result_recycle_view = 0x7f0803a6;

    public static int layoutSearchBar = 0x7f0803a7;

    public static int searchEditText = 0x7f0803a8;

    public static int searchButton = 0x7f0803a9;

    public static int tagLayout = 0x7f0803aa;

    public static int historyLayout = 0x7f0803ab;

    public static int clearButton = 0x7f0803ac;

    public static int backButton = 0x7f0803ad;

    public static int historyList = 0x7f0803ae;

    public static int closeButton = 0x7f0803af;

    private id() {}
    public static int allLL = 0x7f0803be;
    public static int actionLayout = 0x7f0803bf;
    public static int iv_del = 0x7f0803c0;
    public static int tv_name = 0x7f0803c1;
    public static int slider_thumb = 0x7f0803c2;
    public static int standard_label = 0x7f0803c3;
    public static int large_label = 0x7f0803c4;
    public static int extra_large_label = 0x7f0803c5;
    public static int huge_label = 0x7f0803c6;
    public static int headline_text = 0x7f0803c7;
    public static int body_text = 0x7f0803c8;
    public static int detail_headline_text = 0x7f0803c9;
    public static int detail_body_text = 0x7f0803ca;
    public static int caption_text = 0x7f0803cb;
    public static int note_text = 0x7f0803cc;
    public static int source_text = 0x7f0803cd;
    public static int ivBack = 0x7f0803fe;
    public static int roundLayout = 0x7f0803ff;
    public static int ivIcon = 0x7f080400;
    public static int circle1 = 0x7f08047e;
    public static int circle2 = 0x7f08047f;
    public static int circle3 = 0x7f080480;
    public static int circle4 = 0x7f080481;
    public static int text1 = 0x7f080482;
    public static int text2 = 0x7f080483;
    public static int text3 = 0x7f080484;
    public static int text4 = 0x7f080485;
    public static int adContainer = 0x7f08043e;
    public static int videoView = 0x7f08043f;
    public static int btnAction = 0x7f080440;
    public static int retryLayout = 0x7f080441;
    public static int moreButton = 0x7f080442;
    public static int loadingLayout = 0x7f080443;
  }

  public static final class layout {
    public static int activity_browser = 0x7f0b001c;

    public static int activity_child_forgot_password = 0x7f0b001d;

    public static int activity_child_mode = 0x7f0b001e;

    public static int activity_child_mode_enter = 0x7f0b001f;

    public static int activity_child_password = 0x7f0b0020;

    public static int activity_home = 0x7f0b0021;

    public static int activity_main = 0x7f0b0022;

    public static int activity_new_detail = 0x7f0b0023;

    public static int activity_new_text_detail = 0x7f0b0024;

    public static int activity_splash = 0x7f0b0025;

    public static int activity_web = 0x7f0b0026;

    public static int audio_type = 0x7f0b0027;

    public static int comment_loading_view = 0x7f0b002a;

    public static int contact_dialog = 0x7f0b002b;

    public static int cpu_item_bd_ad = 0x7f0b002c;

    public static int cpu_item_onepic = 0x7f0b002d;

    public static int cpu_item_threepics = 0x7f0b002e;

    public static int cpu_item_tt_ad = 0x7f0b002f;

    public static int cpu_item_video3 = 0x7f0b0030;

    public static int cpu_item_video_ad_2 = 0x7f0b0031;

    public static int cpu_item_video_ad_cpu = 0x7f0b0032;

    public static int cpu_item_video_auto_play_ad = 0x7f0b0033;

    public static int custom_tab = 0x7f0b0035;

    public static int dialog_progress = 0x7f0b0045;

    public static int dialog_select_photo_source = 0x7f0b0226;

    public static int drama_activity_detail = 0x7f0b0046;

    public static int fragment_browser = 0x7f0b0047;

    public static int fragment_video = 0x7f0b0048;

    public static int home_fragment = 0x7f0b0049;

    public static int home_navigation_item = 0x7f0b004a;

    public static int image_type = 0x7f0b004b;

    public static int item_test2 = 0x7f0b004e;

    public static int layout_agree_dialog = 0x7f0b004f;

    public static int layout_dialog_font_setting = 0x7f0b0051;

    public static int layout_dialog_font_setting_normal = 0x7f0b0052;

    public static int layout_empty_view = 0x7f0b0053;

    public static int layout_item_combox = 0x7f0b0054;

    public static int layout_item_download = 0x7f0b0055;

    public static int layout_not_agree_dialog = 0x7f0b0056;

    public static int layout_white_title_bar_detail = 0x7f0b0058;

    public static int listitem_ad_express = 0x7f0b0059;

    public static int loading_flash_view = 0x7f0b005b;

    public static int loading_layout = 0x7f0b005c;

    public static int loading_view = 0x7f0b005d;

    public static int mvvmframe_progress_dialog = 0x7f0b0092;

    public static int no_internet_layout = 0x7f0b0093;

    public static int recommend_dialog = 0x7f0b009c;

    public static int rv_item_bottom_hint = 0x7f0b009d;

    public static int settings_activity2 = 0x7f0b00a1;

    public static int settings_fragment = 0x7f0b00a2;

    public static int srl_classics_header = 0x7f0b00a3;

    public static int top_refresh_layout = 0x7f0b00a5;

    public static int fragment_web_page = 0x7f0b0126;

    public static int audit_web_page = 0x7f0b0127;

    public static int progress_dialog = 0x7f0b00c6;

    private layout() {}
    public static int activity_channel = 0x7f0b0146;
    public static int x01_item_channel = 0x7f0b0147;
    public static int activity_setting_font = 0x7f0b0148;
    public static int activity_new_video_detail = 0x7f0b0186;
    public static int activity_new_detail_mr = 0x7f0b01c6;
    public static int activity_new_text_detail_mr = 0x7f0b01c7;
  }

  public static final class mipmap {
    public static int arrows_right_ic = 0x7f0d0000;

    public static int common_left_go_back = 0x7f0d0001;

    public static int home_book_shelf = 0x7f0d0002;

    public static int home_book_shelf_black = 0x7f0d0003;

    public static int home_icon = 0x7f0d0004;

    public static int home_icon_black = 0x7f0d0005;

    public static int home_person = 0x7f0d0006;

    public static int home_person_black = 0x7f0d0007;

    public static int home_video = 0x7f0d0008;

    public static int home_video_black = 0x7f0d0009;

    public static int ic_adlogo_fe = 0x7f0d000a;

    public static int ic_detail = 0x7f0d000b;

    public static int ic_ijk_pause_center = 0x7f0d000c;

    public static int ic_ijk_pause_control = 0x7f0d000d;

    public static int ic_ijk_play_control = 0x7f0d000e;

    public static int ic_ijk_replay = 0x7f0d000f;

    public static int ic_ijk_screen_fill = 0x7f0d0010;

    public static int ic_ijk_screen_small = 0x7f0d0011;

    public static int ic_lock_ad = 0x7f0d0012;

    public static int ic_lock_arrow = 0x7f0d0013;

    public static int icon_close_dialog = 0x7f0d0014;

    public static int load_text_5 = 0x7f0d0017;

    public static int logo = 0x7f0d0018;

    public static int logo2 = 0x7f0d0019;

    public static int logo_txt = 0x7f0d001a;

    public static int logo_txt1 = 0x7f0d001b;

    public static int my_history_icon = 0x7f0d001c;

    public static int my_like_icon = 0x7f0d001d;

    public static int my_recommend_icon = 0x7f0d001e;

    public static int setting = 0x7f0d001f;

    public static int splash = 0x7f0d0020;

    public static int splash_bg = 0x7f0d0021;

    public static int splash_hw = 0x7f0d0022;

    public static int status_empty_ic = 0x7f0d0023;

    public static int status_nerwork_ic = 0x7f0d0024;

    public static int video_play_lager = 0x7f0d0025;

    public static int video_puase_lagar = 0x7f0d0026;
    public static int font_list_select = 0x7f0d0187;
    public static int font_list_unselect = 0x7f0d0188;
    public static int font_detail_select = 0x7f0d0189;
    public static int font_detail_unselect = 0x7f0d018a;

    private mipmap() {}
  }

  public static final class raw {
    public static int a1 = 0x7f0f0000;

    public static int children_mode = 0x7f0f0001;

    public static int g5 = 0x7f0f0002;

    public static int hei = 0x7f0f0003;

    public static int hl = 0x7f0f0004;

    public static int loading = 0x7f0f0005;

    public static int loading_18 = 0x7f0f0006;

    public static int loading_refresh = 0x7f0f0007;

    public static int lv = 0x7f0f0008;

    public static int newloading = 0x7f0f0009;

    public static int reload = 0x7f0f000a;

    public static int reward_loading_night = 0x7f0f000b;

    public static int ruin = 0x7f0f000c;

    public static int silent_sound = 0x7f0f000d;

    private raw() {}
  }

  public static final class string {
    public static int app_name = 0x7f10001c;

    public static int common_cancel = 0x7f100036;

    public static int common_confirm = 0x7f100037;

    public static int common_go_see = 0x7f100038;

    public static int common_no_more_data = 0x7f100039;

    public static int common_sign_out = 0x7f10003a;

    public static int edit1 = 0x7f10003c;

    public static int home_nav_home = 0x7f100043;

    public static int home_nav_me = 0x7f100044;

    public static int home_nav_sort = 0x7f100045;

    public static int home_nav_video = 0x7f100046;

    public static int jryy_info_stream_bottom_loading = 0x7f10004d;

    public static int jryy_info_stream_data_load_fail = 0x7f10004e;

    public static int jryy_info_stream_loading_fail = 0x7f10004f;

    public static int jryy_info_stream_no_data = 0x7f100050;

    public static int jryy_info_stream_no_network = 0x7f100051;

    public static int jryy_info_stream_pull_to_refresh = 0x7f100052;

    public static int jryy_info_stream_refresh_count_hint = 0x7f100053;

    public static int jryy_info_stream_refreshing = 0x7f100054;

    public static int jryy_info_stream_release_to_refresh = 0x7f100055;

    public static int ksad_network_error_toast = 0x7f100056;

    public static int privacy_policy2 = 0x7f1000c6;

    public static int privacy_policy5 = 0x7f1000c7;

    public static int privacy_policy7 = 0x7f1000c8;

    public static int setting_about = 0x7f1000ce;

    public static int setting_agreement = 0x7f1000cf;

    public static int setting_contact_service = 0x7f1000d0;

    public static int setting_exit = 0x7f1000d1;

    public static int setting_push = 0x7f1000d2;

    public static int setting_useragreement = 0x7f1000d3;

    public static int srl_footer_failed = 0x7f1000d8;

    public static int srl_footer_finish = 0x7f1000d9;

    public static int srl_footer_loading = 0x7f1000da;

    public static int srl_footer_nothing = 0x7f1000db;

    public static int srl_footer_pulling = 0x7f1000dc;

    public static int srl_footer_refreshing = 0x7f1000dd;

    public static int srl_footer_release = 0x7f1000de;

    public static int srl_header_failed = 0x7f1000df;

    public static int srl_header_finish = 0x7f1000e0;

    public static int srl_header_loading = 0x7f1000e1;

    public static int srl_header_pulling = 0x7f1000e2;

    public static int srl_header_refreshing = 0x7f1000e3;

    public static int srl_header_release = 0x7f1000e4;

    public static int srl_header_secondary = 0x7f1000e5;

    public static int srl_header_update = 0x7f1000e6;

    public static int status_layout_error_network = 0x7f1000e8;

    public static int status_layout_error_request = 0x7f1000e9;

    public static int status_layout_no_data = 0x7f1000ea;

    public static int string_sdk = 0x7f1000eb;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 0x7f11000c;

    public static int AppTheme_NoActionBar = 0x7f11000d;

    public static int BaseTheme = 0x7f110122;

    public static int BottomDialogAnimation = 0x7f110124;

    public static int CircleStyle = 0x7f11012a;

    public static int CustomAlertDialog = 0x7f11012b;

    public static int CustomButtonBarButton = 0x7f11012c;

    public static int CustomTabLayout = 0x7f11012d;

    public static int CustomTabTextAppearance = 0x7f11012e;

    public static int Dialog = 0x7f11012f;

    public static int FullScreenDialog = 0x7f11013a;

    public static int SplashActivityTheme = 0x7f1101b1;

    public static int ThemeSplash = 0x7f110309;

    public static int Theme_AppTheme = 0x7f110241;

    public static int Theme_Main = 0x7f110248;

    public static int Theme_Mall = 0x7f110249;

    public static int bs_BaseDialogTheme = 0x7f11048f;

    public static int bs_CustomBottomSheetDialogTheme = 0x7f110490;

    public static int httpLoadingDialog = 0x7f110493;

    public static int media_BottomDialog = 0x7f110494;

    public static int mvvmframe_dialog = 0x7f110495;

    public static int mvvmframe_dialog_animation = 0x7f110496;

    public static int mvvmframe_progress_dialog = 0x7f110497;

    public static int onClick = 0x7f110498;

    public static int roundedCornerStyle = 0x7f110499;

    private style() {}
  }

  public static final class styleable {
    public static int AnimationLogoView_autoPlay = 0;

    public static int AnimationLogoView_gradientAnimDuration = 1;

    public static int AnimationLogoView_gradientColor = 2;

    public static int AnimationLogoView_logoName = 3;

    public static int AnimationLogoView_offsetAnimDuration = 4;

    public static int AnimationLogoView_showGradient = 5;

    public static int AnimationLogoView_textColor = 6;

    public static int AnimationLogoView_textPadding = 7;

    public static int AnimationLogoView_textSize = 8;

    public static int AnimationLogoView_verticalOffset = 9;

    public static int AnimationView_a_in = 0;

    public static int AnimationView_a_out = 1;

    public static int AnimationView_x_in = 2;

    public static int AnimationView_x_out = 3;

    public static int AnimationView_y_in = 4;

    public static int AnimationView_y_out = 5;

    public static int BaseCircleIndicator_ci_animator = 0;

    public static int BaseCircleIndicator_ci_animator_reverse = 1;

    public static int BaseCircleIndicator_ci_drawable = 2;

    public static int BaseCircleIndicator_ci_drawable_unselected = 3;

    public static int BaseCircleIndicator_ci_gravity = 4;

    public static int BaseCircleIndicator_ci_height = 5;

    public static int BaseCircleIndicator_ci_margin = 6;

    public static int BaseCircleIndicator_ci_orientation = 7;

    public static int BaseCircleIndicator_ci_width = 8;

    public static int ChatProgressView_bgColor = 0;

    public static int ChatProgressView_bgStrokeColor = 1;

    public static int ChatProgressView_progressColor = 2;

    public static int CircleIndicatorView_circleColor = 0;

    public static int CircleIndicatorView_circlePaintStyle = 1;

    public static int CircleIndicatorView_circleRadius = 2;

    public static int CircleIndicatorView_circleSpace = 3;

    public static int CircleIndicatorView_circleStrokeWidth = 4;

    public static int CircleIndicatorView_circleTouchable = 5;

    public static int CircleIndicatorView_indicatorColor = 6;

    public static int CircleIndicatorView_indicatorFollowScroll = 7;

    public static int ClassicsFooter_srlAccentColor = 0;

    public static int ClassicsFooter_srlClassicsSpinnerStyle = 1;

    public static int ClassicsFooter_srlDrawableArrow = 2;

    public static int ClassicsFooter_srlDrawableArrowSize = 3;

    public static int ClassicsFooter_srlDrawableMarginRight = 4;

    public static int ClassicsFooter_srlDrawableProgress = 5;

    public static int ClassicsFooter_srlDrawableProgressSize = 6;

    public static int ClassicsFooter_srlDrawableSize = 7;

    public static int ClassicsFooter_srlFinishDuration = 8;

    public static int ClassicsFooter_srlPrimaryColor = 9;

    public static int ClassicsFooter_srlTextFailed = 10;

    public static int ClassicsFooter_srlTextFinish = 11;

    public static int ClassicsFooter_srlTextLoading = 12;

    public static int ClassicsFooter_srlTextNothing = 13;

    public static int ClassicsFooter_srlTextPulling = 14;

    public static int ClassicsFooter_srlTextRefreshing = 15;

    public static int ClassicsFooter_srlTextRelease = 16;

    public static int ClassicsFooter_srlTextSizeTitle = 17;

    public static int ClassicsHeader_srlAccentColor = 0;

    public static int ClassicsHeader_srlClassicsSpinnerStyle = 1;

    public static int ClassicsHeader_srlDrawableArrow = 2;

    public static int ClassicsHeader_srlDrawableArrowSize = 3;

    public static int ClassicsHeader_srlDrawableMarginRight = 4;

    public static int ClassicsHeader_srlDrawableProgress = 5;

    public static int ClassicsHeader_srlDrawableProgressSize = 6;

    public static int ClassicsHeader_srlDrawableSize = 7;

    public static int ClassicsHeader_srlEnableLastTime = 8;

    public static int ClassicsHeader_srlFinishDuration = 9;

    public static int ClassicsHeader_srlPrimaryColor = 10;

    public static int ClassicsHeader_srlTextFailed = 11;

    public static int ClassicsHeader_srlTextFinish = 12;

    public static int ClassicsHeader_srlTextLoading = 13;

    public static int ClassicsHeader_srlTextPulling = 14;

    public static int ClassicsHeader_srlTextRefreshing = 15;

    public static int ClassicsHeader_srlTextRelease = 16;

    public static int ClassicsHeader_srlTextSecondary = 17;

    public static int ClassicsHeader_srlTextSizeTime = 18;

    public static int ClassicsHeader_srlTextSizeTitle = 19;

    public static int ClassicsHeader_srlTextTimeMarginTop = 20;

    public static int ClassicsHeader_srlTextUpdate = 21;

    public static int CuteIndicator_IndicatorColor = 0;

    public static int CuteIndicator_IndicatorHeight = 1;

    public static int CuteIndicator_IndicatorMargin = 2;

    public static int CuteIndicator_IndicatorSelectedColor = 3;

    public static int CuteIndicator_IndicatorSelectedWidth = 4;

    public static int CuteIndicator_IndicatorShowAnimation = 5;

    public static int CuteIndicator_IndicatorWidth = 6;

    public static int HeartLayout_animLength = 0;

    public static int HeartLayout_animLengthRand = 1;

    public static int HeartLayout_anim_duration = 2;

    public static int HeartLayout_bezierFactor = 3;

    public static int HeartLayout_heart_height = 4;

    public static int HeartLayout_heart_width = 5;

    public static int HeartLayout_initX = 6;

    public static int HeartLayout_initY = 7;

    public static int HeartLayout_xPointFactor = 8;

    public static int HeartLayout_xRand = 9;

    public static int PageActionBar_center_text_color = 0;

    public static int PageActionBar_center_text_size = 1;

    public static int PageActionBar_center_text_title = 2;

    public static int PageActionBar_left_image_height = 3;

    public static int PageActionBar_left_image_resource = 4;

    public static int PageActionBar_left_image_width = 5;

    public static int PageActionBar_right_image_resource = 6;

    public static int PageActionBar_right_text_color = 7;

    public static int PageActionBar_right_text_size = 8;

    public static int PageActionBar_right_text_title = 9;

    public static int ParallaxView_speed = 0;

    public static int ParallaxView_src = 1;

    public static int RoundTextView_rv_backgroundColor = 0;

    public static int RoundTextView_rv_backgroundPressColor = 1;

    public static int RoundTextView_rv_cornerRadius = 2;

    public static int RoundTextView_rv_cornerRadius_BL = 3;

    public static int RoundTextView_rv_cornerRadius_BR = 4;

    public static int RoundTextView_rv_cornerRadius_TL = 5;

    public static int RoundTextView_rv_cornerRadius_TR = 6;

    public static int RoundTextView_rv_isRadiusHalfHeight = 7;

    public static int RoundTextView_rv_isRippleEnable = 8;

    public static int RoundTextView_rv_isWidthHeightEqual = 9;

    public static int RoundTextView_rv_strokeColor = 10;

    public static int RoundTextView_rv_strokePressColor = 11;

    public static int RoundTextView_rv_strokeWidth = 12;

    public static int RoundTextView_rv_textPressColor = 13;

    public static int SettingBar_bar_leftDrawable = 0;

    public static int SettingBar_bar_leftDrawablePadding = 1;

    public static int SettingBar_bar_leftDrawableSize = 2;

    public static int SettingBar_bar_leftDrawableTint = 3;

    public static int SettingBar_bar_leftText = 4;

    public static int SettingBar_bar_leftTextColor = 5;

    public static int SettingBar_bar_leftTextHint = 6;

    public static int SettingBar_bar_leftTextSize = 7;

    public static int SettingBar_bar_lineDrawable = 8;

    public static int SettingBar_bar_lineMargin = 9;

    public static int SettingBar_bar_lineSize = 10;

    public static int SettingBar_bar_lineVisible = 11;

    public static int SettingBar_bar_rightDrawable = 12;

    public static int SettingBar_bar_rightDrawablePadding = 13;

    public static int SettingBar_bar_rightDrawableSize = 14;

    public static int SettingBar_bar_rightDrawableTint = 15;

    public static int SettingBar_bar_rightText = 16;

    public static int SettingBar_bar_rightTextColor = 17;

    public static int SettingBar_bar_rightTextHint = 18;

    public static int SettingBar_bar_rightTextSize = 19;

    public static int SplashView_splash = 0;

    public static int StatusLayout_emptyView = 0;

    public static int StatusLayout_errorView = 1;

    public static int StatusLayout_loadingView = 2;

    public static int StatusLayout_noNetView = 3;

    public static int StatusLayout_retryView = 4;

    public static int TitleBar_leftImg = 0;

    public static int TitleBar_rightImg = 1;

    public static int TitleBar_showLeftImg = 2;

    public static int TitleBar_showRightImg = 3;

    public static int TitleBar_titleText = 4;

    public static int TitleBar_whiteBg = 5;

    public static int TriangleView_tlv_fill_color = 0;

    public static int TriangleView_tlv_mode = 1;

    public static int TriangleView_tlv_stroke_color = 2;

    public static int TypefaceTextView_fontName = 0;

    public static int[] AnimationLogoView = new int[] {
      0x7f03004b, 0x7f030246, 0x7f030247, 0x7f03031e, 0x7f0303ba, 0x7f030487, 0x7f03055e, 0x7f03056e, 0x7f030571,
      0x7f0305d1
    };

    public static int[] AnimationView = new int[] {
      0x7f030009, 0x7f03000a, 0x7f0305ee, 0x7f0305ef, 0x7f0305f0, 0x7f0305f1
    };

    public static int[] BaseCircleIndicator = new int[] {
      0x7f0300f9, 0x7f0300fa, 0x7f0300fb, 0x7f0300fc, 0x7f0300fd, 0x7f0300fe, 0x7f0300ff, 0x7f030100, 0x7f030101
    };

    public static int[] ChatProgressView = new int[] {
      0x7f030095, 0x7f030096, 0x7f0303ed
    };

    public static int[] CircleIndicatorView = new int[] {
      0x7f030102, 0x7f030103, 0x7f030104, 0x7f030105, 0x7f030106, 0x7f030107, 0x7f03027e, 0x7f030281
    };

    public static int[] ClassicsFooter = new int[] {
      0x7f0304ac, 0x7f0304ad, 0x7f0304b1, 0x7f0304b2, 0x7f0304b3, 0x7f0304b4, 0x7f0304b5, 0x7f0304b6, 0x7f0304ca,
      0x7f0304d7, 0x7f0304da, 0x7f0304db, 0x7f0304dc, 0x7f0304dd, 0x7f0304de, 0x7f0304df, 0x7f0304e0, 0x7f0304e3
    };

    public static int[] ClassicsHeader = new int[] {
      0x7f0304ac, 0x7f0304ad, 0x7f0304b1, 0x7f0304b2, 0x7f0304b3, 0x7f0304b4, 0x7f0304b5, 0x7f0304b6, 0x7f0304bf,
      0x7f0304ca, 0x7f0304d7, 0x7f0304da, 0x7f0304db, 0x7f0304dc, 0x7f0304de, 0x7f0304df, 0x7f0304e0, 0x7f0304e1,
      0x7f0304e2, 0x7f0304e3, 0x7f0304e4, 0x7f0304e5
    };

    public static int[] CuteIndicator = new int[] {
      0x7f030000, 0x7f030001, 0x7f030002, 0x7f030003, 0x7f030004, 0x7f030005, 0x7f030006
    };

    public static int[] HeartLayout = new int[] {
      0x7f03003a, 0x7f03003b, 0x7f03003c, 0x7f030094, 0x7f030257, 0x7f030258, 0x7f030285, 0x7f030286, 0x7f0305ec,
      0x7f0305ed
    };

    public static int[] PageActionBar = new int[] {
      0x7f0300d2, 0x7f0300d3, 0x7f0300d4, 0x7f030301, 0x7f030302, 0x7f030303, 0x7f030419, 0x7f03041a, 0x7f03041b,
      0x7f03041c
    };

    public static int[] ParallaxView = new int[] {
      0x7f03049f, 0x7f0304aa
    };

    public static int[] RoundTextView = new int[] {
      0x7f030421, 0x7f030422, 0x7f030423, 0x7f030424, 0x7f030425, 0x7f030426, 0x7f030427, 0x7f030428, 0x7f030429,
      0x7f03042a, 0x7f03042b, 0x7f03042c, 0x7f03042d, 0x7f03042e
    };

    public static int[] SettingBar = new int[] {
      0x7f030071, 0x7f030072, 0x7f030073, 0x7f030074, 0x7f030075, 0x7f030076, 0x7f030077, 0x7f030078, 0x7f030079,
      0x7f03007a, 0x7f03007b, 0x7f03007c, 0x7f03007d, 0x7f03007e, 0x7f03007f, 0x7f030080, 0x7f030081, 0x7f030082,
      0x7f030083, 0x7f030084
    };

    public static int[] SplashView = new int[] {
      0x7f0304a3
    };

    public static int[] StatusLayout = new int[] {
      0x7f0301d6, 0x7f0301ed, 0x7f03031a, 0x7f0303b6, 0x7f030416
    };

    public static int[] TitleBar = new int[] {
      0x7f030300, 0x7f030418, 0x7f030488, 0x7f03048c, 0x7f03059f, 0x7f0305e1
    };

    public static int[] TriangleView = new int[] {
      0x7f0305a4, 0x7f0305a5, 0x7f0305a6
    };

    public static int[] TypefaceTextView = new int[] {
      0x7f030234
    };

    private styleable() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f130000;

    public static int bd_file_paths = 0x7f130001;

    public static int data_extraction_rules = 0x7f130002;

    public static int file_paths = 0x7f130003;

    public static int gdt_file_path = 0x7f130004;

    public static int network_security_config = 0x7f130005;

    public static int pangle_file_paths = 0x7f130006;

    public static int tt_file_paths = 0x7f130007;

    private xml() {}
  }
}
