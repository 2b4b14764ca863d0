package com.garnorio.ccpay;

/**
 * Style resource ids for themes, buttons and dialogs; four are set in the static block.
 */
public final class R$style {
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
