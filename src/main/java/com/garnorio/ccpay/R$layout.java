package com.garnorio.ccpay;

/**
 * Layout resource ids passed to inflation. Six take a constant initializer and the rest are set in
 * the static block.
 */
public final class R$layout {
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
