package com.garnorio.ccpay;

/**
 * Resource ids of the sdk, one nested class per resource type.
 */
public final class R {
	/**
	 * Resource ids for animations; each value is a fixed id that resource lookups must match, so none
	 * may be changed by hand.
	 */
	public static final class anim {
	    public static final int img_bar_loading = 2130968580;
	    public static final int activity_enty = 2130968576;
	    public static final int activity_exit = 2130968577;
	    public static final int dialog_enter = 2130968578;
	    public static final int dialog_exit = 2130968579;
	    public static final int toast_enter = 2130968581;
	    public static final int toast_exit = 2130968582;
	}
	/**
	 * Color resource ids. The names spell out hex color values, but the code holds only the ids, so a
	 * name says nothing the id enforces.
	 */
	public static final class color {
	    public static final int c_333333 = 2131034121;
	    public static final int c_404040 = 2131034117;
	    public static final int c_464444 = 2131034123;
	    public static final int c_8E8E8E = 2131034119;
	    public static final int c_B2000000 = 2131034124;
	    public static final int c_C8C8C8 = 2131034116;
	    public static final int c_C8C8CA = 2131034118;
	    public static final int c_EA0008 = 2131034120;
	    public static final int c_cc021b = 2131034113;
	    public static final int c_e60012 = 2131034114;
	    public static final int c_e7e6e6 = 2131034122;
	    public static final int c_f9f7f7 = 2131034112;
	    public static final int c_ffffff = 2131034115;
	}
	/**
	 * Drawable resource ids. Every value lies in one contiguous id range, and each id must stay unique
	 * within it because views look drawables up by these numbers.
	 */
	public static final class drawable {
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
	/**
	 * View ids used with findViewById. An id that no inflated layout contains makes the lookup return
	 * null, so every one must match a view in the layouts.
	 */
	public static final class id {
	    public static final int btn_topup = 2131230801;
	    public static final int check_use_coupon = 2131230729;
	    public static final int coupon_btn_box_line = 2131230726;
	    public static final int coupon_layout = 2131230731;
	    public static final int edite_code = 2131230736;
	    public static final int edittext = 2131230738;
	    public static final int edittext_phone = 2131230804;
	    public static final int edittext_pwd = 2131230805;
	    public static final int edittextname = 2131230807;
	    public static final int exit_login = 2131230802;
	    public static final int find_pwd = 2131230758;
	    public static final int get_code = 2131230737;
	    public static final int layout_balance = 2131230794;
	    public static final int layout_username = 2131230785;
	    public static final int login_pwd = 2131230757;
	    public static final int myProgressBar = 2131230720;
	    public static final int pay_money = 2131230725;
	    public static final int price_box = 2131230745;
	    public static final int progress = 2131230744;
	    public static final int progress_layout = 2131230743;
	    public static final int register = 2131230756;
	    public static final int register_login = 2131230759;
	    public static final int register_user = 2131230806;
	    public static final int selected_coupon_name = 2131230728;
	    public static final int show_suspersion = 2131230722;
	    public static final int submitBtn = 2131230730;
	    public static final int user_name = 2131230755;
	    /**
	     * Fields without an initializer are assigned in the static block; they are read at class load
	     * time instead of being copied into callers as constants.
	     */
	    public static final int CarryLoadingListView;
	    public static final int account_residue;
	    public static final int app_name;
	    public static final int back;
	    public static final int balance;
	    public static final int cancel;
	    public static final int cc_s_email;
	    public static final int cc_s_mobile;
	    public static final int cc_s_title;
	    public static final int confirm;
	    public static final int content;
	    public static final int coupon_btn_box;
	    /**
	     * Some ids in this list take a value here and the rest in the static block; both groups share
	     * the same id range, so no two values may collide.
	     */
	    public static final int current_action = 2131230752;
	    public static final int displayUserName;
	    public static final int email;
	    public static final int error_retrybtn = 2131230763;
	    public static final int exit;
	    public static final int fullscreen_loading_indicator = 2131230742;
	    public static final int game_s_email;
	    public static final int game_s_mobile;
	    public static final int game_s_title;
	    public static final int globalNotification;
	    public static final int globalNotification_layout;
	    public static final int global_layout;
	    public static final int goods_name;
	    public static final int hlpe;
	    public static final int img_content = 2131230764;
	    public static final int layout = 2131230803;
	    public static final int layout_email;
	    public static final int layout_help;
	    public static final int layout_nickName;
	    public static final int layout_phone;
	    public static final int layout_updatepwd;
	    public static final int layout_voucher;
	    public static final int linearLayout = 2131230821;
	    public static final int loading_smail = 2131230750;
	    public static final int loading_smail_box;
	    public static final int loading_smail_reload_btn;
	    public static final int mark;
	    public static final int message;
	    public static final int network_error_layout = 2131230760;
	    public static final int new_pwd;
	    public static final int nickName;
	    public static final int no_content;
	    public static final int no_wifi;
	    public static final int old_pwd;
	    public static final int other;
	    public static final int pay_way_box;
	    public static final int phone;
	    public static final int price;
	    public static final int pwd;
	    public static final int rebateRule_title;
	    public static final int rebateRule_title_line;
	    public static final int rebateRule_txt;
	    public static final int rebateRule_txt_line;
	    public static final int rechargeRatio_txt;
	    public static final int refresh;
	    public static final int refresh_layout;
	    public static final int retype_pwd;
	    public static final int setting_network_btn;
	    public static final int suspension_layout;
	    public static final int text = 2131230815;
	    public static final int title;
	    public static final int top_bar_layout = 2131230825;
	    public static final int topup;
	    public static final int topup_number;
	    public static final int topup_price;
	    public static final int total_money;
	    public static final int update_pwd;
	    public static final int userName;
	    public static final int user_explain;
	    public static final int user_help;
	    public static final int user_info;
	    public static final int user_protocol;
	    public static final int user_topup;
	    public static final int validity_explain;
	    public static final int voucher_num;
	    public static final int webView;

	    static {
	        CarryLoadingListView = 2131230819;
	        account_residue = 2131230723;
	        app_name = 2131230771;
	        back = 2131230766;
	        balance = 2131230796;
	        cancel = 2131230734;
	        cc_s_email = 2131230779;
	        cc_s_mobile = 2131230778;
	        cc_s_title = 2131230777;
	        confirm = 2131230735;
	        content = 2131230733;
	        coupon_btn_box = 2131230727;
	        displayUserName = 2131230772;
	        email = 2131230792;
	        exit = 2131230754;
	        game_s_email = 2131230782;
	        game_s_mobile = 2131230781;
	        game_s_title = 2131230780;
	        globalNotification = 2131230775;
	        globalNotification_layout = 2131230774;
	        global_layout = 2131230773;
	        goods_name = 2131230724;
	        hlpe = 2131230826;
	        layout_email = 2131230791;
	        layout_help = 2131230800;
	        layout_nickName = 2131230787;
	        layout_phone = 2131230789;
	        layout_updatepwd = 2131230793;
	        layout_voucher = 2131230798;
	        loading_smail_box = 2131230751;
	        loading_smail_reload_btn = 2131230753;
	        mark = 2131230749;
	        message = 2131230827;
	        new_pwd = 2131230783;
	        nickName = 2131230788;
	        no_content = 2131230765;
	        no_wifi = 2131230762;
	        old_pwd = 2131230818;
	        other = 2131230810;
	        pay_way_box = 2131230776;
	        phone = 2131230790;
	        price = 2131230746;
	        pwd = 2131230767;
	        rebateRule_title = 2131230812;
	        rebateRule_title_line = 2131230811;
	        rebateRule_txt = 2131230814;
	        rebateRule_txt_line = 2131230813;
	        rechargeRatio_txt = 2131230808;
	        refresh = 2131230797;
	        refresh_layout = 2131230795;
	        retype_pwd = 2131230784;
	        setting_network_btn = 2131230761;
	        suspension_layout = 2131230820;
	        title = 2131230732;
	        topup = 2131230817;
	        topup_number = 2131230809;
	        topup_price = 2131230816;
	        total_money = 2131230770;
	        update_pwd = 2131230768;
	        userName = 2131230786;
	        user_explain = 2131230747;
	        user_help = 2131230824;
	        user_info = 2131230823;
	        user_protocol = 2131230769;
	        user_topup = 2131230822;
	        validity_explain = 2131230748;
	        voucher_num = 2131230799;
	        webView = 2131230721;
	    }
	}
	/**
	 * Layout resource ids passed to inflation. Six take a constant initializer and the rest are set in
	 * the static block.
	 */
	public static final class layout {
	    public static final int edittext_code_layout = 2130903046;
	    public static final int edittext_voucher_layout = 2130903047;
	    public static final int top_bar_layout = 2130903070;
	    public static final int top_bar_person = 2130903071;
	    public static final int top_bar_two_bowser_layout = 2130903072;
	    public static final int top_bar_two_layout = 2130903073;
	    /**
	     * Not constant expressions, so other classes read these at runtime rather than inlining the
	     * number.
	     */
	    public static final int browser_web_view;
	    public static final int carry_loading_view;
	    public static final int cc_pay_barlayout;
	    public static final int cc_pay_layout;
	    public static final int coupon_select_layout;
	    public static final int dialog_msg_layout;
	    public static final int fullscreen_loading_indicator;
	    public static final int gift_coupon_item_layout;
	    public static final int line_layout;
	    public static final int loading_smail;
	    public static final int login_layout;
	    public static final int market_progress_dialog;
	    public static final int network_error;
	    public static final int no_data;
	    public static final int onekey_reg_layout;
	    public static final int order_layout;
	    public static final int person_code;
	    public static final int person_data_update;
	    public static final int person_findpwd;
	    public static final int person_info_layout;
	    public static final int person_phone_register;
	    public static final int person_register;
	    public static final int person_topup_layout;
	    public static final int person_update_nickname;
	    public static final int person_updatepwd;
	    public static final int person_voucher_layout;
	    public static final int suspension_layout;
	    public static final int transient_notification;

	    static {
	        browser_web_view = 2130903040;
	        carry_loading_view = 2130903041;
	        cc_pay_barlayout = 2130903042;
	        cc_pay_layout = 2130903043;
	        coupon_select_layout = 2130903044;
	        dialog_msg_layout = 2130903045;
	        fullscreen_loading_indicator = 2130903049;
	        gift_coupon_item_layout = 2130903050;
	        line_layout = 2130903051;
	        loading_smail = 2130903052;
	        login_layout = 2130903053;
	        market_progress_dialog = 2130903054;
	        network_error = 2130903055;
	        no_data = 2130903056;
	        onekey_reg_layout = 2130903057;
	        order_layout = 2130903058;
	        person_code = 2130903059;
	        person_data_update = 2130903060;
	        person_findpwd = 2130903061;
	        person_info_layout = 2130903062;
	        person_phone_register = 2130903063;
	        person_register = 2130903064;
	        person_topup_layout = 2130903065;
	        person_update_nickname = 2130903066;
	        person_updatepwd = 2130903067;
	        person_voucher_layout = 2130903068;
	        suspension_layout = 2130903069;
	        transient_notification = 2130903074;
	    }
	}
	/**
	 * String resource ids for the payment and account screens. The pay_status_000x entries form a
	 * numbered set and are split between both kinds of initialization, so all five must stay present.
	 */
	public static final class string {
	    /**
	     * Blank finals are filled in the static block at class load; fields with initializers are
	     * compile-time constants and are inlined into callers.
	     */
	    public static final int account_insufficient_msg;
	    public static final int account_insufficient_title;
	    public static final int agree_pay;
	    public static final int app_name = 2131099648;
	    public static final int bind_email;
	    public static final int bind_phone;
	    public static final int cc_cancel_pay;
	    public static final int cc_coin;
	    public static final int cc_filepath;
	    public static final int cc_game = 2131099731;
	    public static final int cc_immediately_recharge;
	    public static final int cc_login = 2131099673;
	    public static final int cc_protocol;
	    public static final int ccp_yuan;
	    public static final int ccpay_cb;
	    public static final int change_newpwd;
	    public static final int change_pwd;
	    public static final int code_null;
	    public static final int code_phone;
	    public static final int confirm_quit;
	    public static final int confirm_quit_msg;
	    public static final int confirm_quit_title;
	    public static final int edite_code = 2131099650;
	    public static final int email;
	    public static final int email_error;
	    public static final int email_null = 2131099684;
	    public static final int find_pwd;
	    public static final int find_pwd_format;
	    public static final int finish_verify;
	    public static final int game_use_coupon_count;
	    public static final int get_code;
	    public static final int get_coupon;
	    public static final int help;
	    public static final int isbind;
	    public static final int load_complete;
	    public static final int load_fail_reload = 2131099687;
	    public static final int loading = 2131099686;
	    public static final int loading_failure_reset;
	    public static final int loginout;
	    public static final int my_voucher;
	    public static final int new_pwd;
	    public static final int nicke_name = 2131099651;
	    public static final int nobind;
	    public static final int old_pwd;
	    public static final int other_mony = 2131099653;
	    /**
	     * pay_status_0000 and pay_status_0003 get their values in the static block, while 0001, 0002
	     * and 0004 are assigned inline.
	     */
	    public static final int pay_status_0000;
	    public static final int pay_status_0001 = 2131099655;
	    public static final int pay_status_0002 = 2131099656;
	    public static final int pay_status_0003;
	    public static final int pay_status_0004 = 2131099658;
	    public static final int person_info;
	    public static final int phone;
	    public static final int phone_format;
	    public static final int phone_number;
	    public static final int phone_register;
	    public static final int print_coupon;
	    public static final int print_email;
	    public static final int print_nickname;
	    public static final int print_phone;
	    public static final int print_pwd;
	    public static final int print_retype;
	    public static final int print_username;
	    public static final int recharge_failure = 2131099711;
	    public static final int recharge_money_isnull;
	    public static final int recharge_succeed;
	    public static final int recharge_userid_isnull;
	    public static final int request_failure = 2131099723;
	    public static final int retrieve_pwd;
	    public static final int retype_pwd;
	    public static final int toast_1;
	    public static final int toast_2;
	    public static final int toast_3 = 2131099692;
	    public static final int toast_4 = 2131099693;
	    public static final int update_confir;
	    public static final int update_email;
	    public static final int update_nickname;
	    public static final int update_phone;
	    public static final int update_pwd;
	    public static final int update_success;
	    public static final int user_deal = 2131099649;
	    public static final int user_topup;
	    public static final int user_xieyi = 2131099652;
	    public static final int username_register;
	    public static final int vaildate;
	    public static final int version = 2131099733;
	    public static final int voucher_num;

	    static {
	        account_insufficient_msg = 2131099720;
	        account_insufficient_title = 2131099719;
	        agree_pay = 2131099660;
	        bind_email = 2131099667;
	        bind_phone = 2131099664;
	        cc_cancel_pay = 2131099721;
	        cc_coin = 2131099697;
	        cc_filepath = 2131099732;
	        cc_immediately_recharge = 2131099722;
	        cc_protocol = 2131099725;
	        ccp_yuan = 2131099728;
	        ccpay_cb = 2131099718;
	        change_newpwd = 2131099706;
	        change_pwd = 2131099705;
	        code_null = 2131099685;
	        code_phone = 2131099726;
	        confirm_quit = 2131099659;
	        confirm_quit_msg = 2131099662;
	        confirm_quit_title = 2131099661;
	        email = 2131099668;
	        email_error = 2131099678;
	        find_pwd = 2131099730;
	        find_pwd_format = 2131099703;
	        finish_verify = 2131099701;
	        game_use_coupon_count = 2131099729;
	        get_code = 2131099727;
	        get_coupon = 2131099716;
	        help = 2131099717;
	        isbind = 2131099694;
	        load_complete = 2131099688;
	        loading_failure_reset = 2131099689;
	        loginout = 2131099724;
	        my_voucher = 2131099671;
	        new_pwd = 2131099682;
	        nobind = 2131099696;
	        old_pwd = 2131099681;
	        pay_status_0000 = 2131099654;
	        pay_status_0003 = 2131099657;
	        person_info = 2131099679;
	        phone = 2131099666;
	        phone_format = 2131099702;
	        phone_number = 2131099713;
	        phone_register = 2131099672;
	        print_coupon = 2131099715;
	        print_email = 2131099677;
	        print_nickname = 2131099698;
	        print_phone = 2131099676;
	        print_pwd = 2131099700;
	        print_retype = 2131099714;
	        print_username = 2131099699;
	        recharge_money_isnull = 2131099709;
	        recharge_succeed = 2131099710;
	        recharge_userid_isnull = 2131099708;
	        retrieve_pwd = 2131099675;
	        retype_pwd = 2131099683;
	        toast_1 = 2131099690;
	        toast_2 = 2131099691;
	        update_confir = 2131099704;
	        update_email = 2131099669;
	        update_nickname = 2131099663;
	        update_phone = 2131099665;
	        update_pwd = 2131099670;
	        update_success = 2131099695;
	        user_topup = 2131099680;
	        username_register = 2131099674;
	        vaildate = 2131099712;
	        voucher_num = 2131099707;
	    }
	}
	/**
	 * Style resource ids for themes, buttons and dialogs; four are set in the static block.
	 */
	public static final class style {
	    public static final int Animation_Toast;
	    public static final int Theme_lion = 2131165184;
	    public static final int gray_btn_style = 2131165186;
	    public static final int item_loading_progressbar = 2131165190;
	    public static final int lion_dialog;
	    public static final int lion_dialog_anim;
	    public static final int lion_dialog_transparent;
	    public static final int red_btn_style = 2131165185;
	    public static final int red_btn_style_voucher = 2131165188;
	    public static final int red_btn_style_white = 2131165187;
	    public static final int suspersion_dialog = 2131165189;
	    public static final int text_black_14sp = 2131165191;

	    static {
	        Animation_Toast = 2131165195;
	        lion_dialog = 2131165193;
	        lion_dialog_anim = 2131165194;
	        lion_dialog_transparent = 2131165192;
	    }
	}
}
