package com.garnorio.ccpay;

/**
 * Resource ids for animations; each value is a fixed id that resource lookups must match, so none
 * may be changed by hand.
 */
public final class R$anim {
    public static final int img_bar_loading = 2130968580;
    public static final int activity_enty = 2130968576;
    public static final int activity_exit = 2130968577;
    public static final int dialog_enter = 2130968578;
    public static final int dialog_exit = 2130968579;
    public static final int toast_enter = 2130968581;
    public static final int toast_exit = 2130968582;
}
