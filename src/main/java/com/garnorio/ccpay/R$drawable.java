package com.garnorio.ccpay;

/**
 * Drawable resource ids. Every value lies in one contiguous id range, and each id must stay unique
 * within it because views look drawables up by these numbers.
 */
public final class R$drawable {
    public static final int back_bg = 2130837504;
    public static final int back_btn_bg = 2130837505;
    public static final int bar_selector_bg = 2130837506;
    public static final int blue_btn_bg = 2130837507;
    public static final int ccplay__loading_1 = 2130837509;
    public static final int ccplay__loading_2 = 2130837510;
    public static final int ccplay__logo = 2130837511;
    public static final int ccplay_bg_loading = 2130837512;
    public static final int ccplay_caifutong = 2130837515;
    public static final int ccplay_chongzhi = 2130837518;
    public static final int ccplay_chongzhi_hover = 2130837519;
    public static final int ccplay_coupon_useed = 2130837520;
    public static final int ccplay_daijinquan = 2130837521;
    public static final int ccplay_geren = 2130837525;
    public static final int ccplay_geren_hover = 2130837526;
    public static final int ccplay_guanbi = 2130837527;
    public static final int ccplay_guanbi_hover = 2130837528;
    public static final int ccplay_icon = 2130837530;
    public static final int ccplay_icon_hover = 2130837531;
    public static final int ccplay_info = 2130837532;
    public static final int ccplay_info_hover = 2130837533;
    public static final int ccplay_loading_red = 2130837534;
    public static final int ccplay_loading_white = 2130837535;
    public static final int ccplay_nicheng = 2130837536;
    public static final int ccplay_no_content = 2130837537;
    public static final int ccplay_no_wifi = 2130837538;
    public static final int ccplay_no_wifi_right = 2130837539;
    public static final int ccplay_owe = 2130837540;
    public static final int ccplay_owe_hover = 2130837541;
    public static final int ccplay_pay_back = 2130837542;
    public static final int ccplay_pay_back_p = 2130837543;
    public static final int ccplay_pay_bangzhu = 2130837544;
    public static final int ccplay_pay_bangzhu_hover = 2130837545;
    public static final int ccplay_pay_bangzhuzhongxin = 2130837546;
    public static final int ccplay_pay_bg_chongzhi = 2130837547;
    public static final int ccplay_pay_bg_chongzhizixuan = 2130837548;
    public static final int ccplay_pay_close_icon = 2130837549;
    public static final int ccplay_pay_close_icon_hover = 2130837550;
    public static final int ccplay_popup_small_bg = 2130837551;
    public static final int ccplay_qqqianbao = 2130837553;
    public static final int ccplay_quan = 2130837554;
    public static final int ccplay_quan_weixuan = 2130837555;
    public static final int ccplay_quan_xuanzhong = 2130837556;
    public static final int ccplay_return_hover = 2130837557;
    public static final int ccplay_shouji = 2130837558;
    public static final int ccplay_shuaxin = 2130837559;
    public static final int ccplay_shuaxin_browser = 2130837560;
    public static final int ccplay_tab_bar_bg_s = 2130837561;
    public static final int ccplay_toast_frame = 2130837562;
    public static final int ccplay_weixin = 2130837563;
    public static final int ccplay_xiugaimima = 2130837564;
    public static final int ccplay_youxiang = 2130837566;
    public static final int ccplay_yue = 2130837567;
    public static final int ccplay_zhanghao = 2130837568;
    public static final int check_btn_bg = 2130837570;
    public static final int close_btn_bg = 2130837571;
    public static final int data = 2130837573;
    public static final int finish_bg = 2130837575;
    public static final int go_userinfo_bg = 2130837576;
    public static final int gray_btn = 2130837577;
    public static final int ic_launcher = 2130837578;
    public static final int info_btn_bg = 2130837579;
    public static final int progress_bar_image = 2130837580;
    public static final int progress_bar_image1 = 2130837581;
    public static final int progress_bar_image3 = 2130837582;
    public static final int progress_bar_loading = 2130837583;
    public static final int progressbar = 2130837584;
    public static final int radius_rect_blue = 2130837585;
    public static final int radius_rect_gray = 2130837586;
    public static final int radius_rect_white = 2130837587;
    public static final int rect_gray = 2130837588;
    public static final int rect_red_btn = 2130837589;
    public static final int rect_voucher_bg = 2130837590;
    public static final int red_btn = 2130837591;
    public static final int red_btn_voucher = 2130837592;
    public static final int red_textcolor = 2130837594;
    public static final int suspension_back_bg = 2130837595;
    public static final int textcolor = 2130837598;
    public static final int topup_edittext_btn = 2130837601;
    public static final int user_help_bg = 2130837602;
    public static final int user_info_bg = 2130837603;
    public static final int user_text_bg = 2130837604;
    public static final int user_topup_bg = 2130837605;
    /**
     * These ids are declared without an initializer and set in the static block below. Being blank
     * finals rather than constant expressions, they are not inlined into calling classes at
     * compile time, so callers read the current value when the class loads.
     */
    public static final int btn_textcolor;
    public static final int ccplay_biaoqian_shixiao;
    public static final int ccplay_biaoqian_shiyong;
    public static final int ccplay_cc_daijinquan;
    public static final int ccplay_chongbi;
    public static final int ccplay_dot;
    public static final int ccplay_dot_pressed;
    public static final int ccplay_error;
    public static final int ccplay_huise_daijinquan;
    public static final int ccplay_qita_daijinquan;
    public static final int ccplay_yinlian;
    public static final int ccplay_zhifubao;
    public static final int code_rect;
    public static final int default_pressed_btn;
    public static final int red_btn_white;
    public static final int tab_bar_bg;
    public static final int tab_bar_color;
    public static final int topup_btn;
    public static final int topup_btn_text;

    static {
        btn_textcolor = 2130837508;
        ccplay_biaoqian_shixiao = 2130837513;
        ccplay_biaoqian_shiyong = 2130837514;
        ccplay_cc_daijinquan = 2130837516;
        ccplay_chongbi = 2130837517;
        ccplay_dot = 2130837522;
        ccplay_dot_pressed = 2130837523;
        ccplay_error = 2130837524;
        ccplay_huise_daijinquan = 2130837529;
        ccplay_qita_daijinquan = 2130837552;
        ccplay_yinlian = 2130837565;
        ccplay_zhifubao = 2130837569;
        code_rect = 2130837572;
        default_pressed_btn = 2130837574;
        red_btn_white = 2130837593;
        tab_bar_bg = 2130837596;
        tab_bar_color = 2130837597;
        topup_btn = 2130837599;
        topup_btn_text = 2130837600;
    }
}
