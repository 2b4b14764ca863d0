package com.garnorio.ccpay;

/**
 * Color resource ids. The names spell out hex color values, but the code holds only the ids, so a
 * name says nothing the id enforces.
 */
public final class R$color {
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
