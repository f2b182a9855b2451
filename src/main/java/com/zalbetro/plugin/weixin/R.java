package com.zalbetro.plugin.weixin;

public final class R {

    public static final class style {
        public static final int AppBaseTheme = 0x7f08000b;
        public static final int AppTheme = 0x7f08009f;
        public static final int NavPage = 0x7f0800de;
    }

    public static final class string {
        public static final int action_settings = 0x7f060021;
        public static final int app_name = 0x7f060022;
        public static final int app_tip = 0x7f060023;
        public static final int check_pay = 0x7f06003a;
        public static final int get_access_token_fail = 0x7f06003b;
        public static final int get_access_token_succ = 0x7f06003c;
        public static final int get_prepayid_fail = 0x7f06003d;
        public static final int get_prepayid_succ = 0x7f06003e;
        public static final int getting_access_token = 0x7f06003f;
        public static final int getting_prepayid = 0x7f060040;
        public static final int hello_world = 0x7f060041;
        public static final int input_package_value = 0x7f060042;
        public static final int input_reqkey = 0x7f060043;
        public static final int input_sign = 0x7f060044;
        public static final int pay_by_wxap = 0x7f060045;
        public static final int pay_result_callback_msg = 0x7f060046;
        public static final int pay_result_tip = 0x7f060047;
        public static final int paying = 0x7f060048;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070015;
        public static final int activity_vertical_margin = 0x7f07004e;
    }

    public static final class color {
        public static final int black = 0x7f0a0019;
        public static final int blue = 0x7f0a001a;
        public static final int blue_copy = 0x7f0a001b;
        public static final int darkgrey = 0x7f0a0034;
        public static final int grey = 0x7f0a005f;
        public static final int lightgrey = 0x7f0a0067;
        public static final int lightransparent = 0x7f0a0068;
        public static final int navpage = 0x7f0a0082;
        public static final int semitransparent = 0x7f0a0097;
        public static final int toasterro = 0x7f0a00a6;
        public static final int transparent = 0x7f0a00a9;
        public static final int white = 0x7f0a00be;
    }
}
