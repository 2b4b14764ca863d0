package com.garnorio.ccpay;

/**
 * String resource ids for the payment and account screens. The pay_status_000x entries form a
 * numbered set and are split between both kinds of initialization, so all five must stay present.
 */
public final class R$string {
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
