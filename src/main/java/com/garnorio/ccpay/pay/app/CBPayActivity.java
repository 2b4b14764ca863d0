/*
 * Shows the 畅币 payment screen for one order. onCreate reads the pay info and the order from the
 * intent extras, then fills in the balance, price and product name and offers the user's discount
 * coupons. On submit, the checked coupon's value is added to the balance. If that total is below
 * the order price, a dialog leads to recharge; otherwise PayManager is asked to pay. A
 * CBPayPrefsListener keeps the balance current while the screen lives, and the coupon dialog's
 * click listener writes the chosen coupon back into this activity's package-visible fields.
 */
package com.garnorio.ccpay.pay.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.BaseActivity;
import com.garnorio.ccpay.dialog.MessageDialog;
import com.garnorio.ccpay.model.PayManager;
import com.garnorio.ccpay.pay.vo.CBPayInfoVo;
import com.garnorio.ccpay.pay.vo.OrderInfoVo;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.user.vo.UserCoupon;

/**
 * 畅币支付 界面
 */
public class CBPayActivity extends BaseActivity implements View.OnClickListener {

    // 畅币支付基本信息
    CBPayInfoVo payInfo;

    // 订单信息
    private OrderInfoVo orderInfo;

    TextView selectedCouponView;    // 优惠券选择条目显示
    CheckBox useCouponCheck;    // 是否使用优惠券
    CouponSelectDialog couponDialog;    // 优惠券选择对话框
    /**
     * Only CouponItemClickListener sets this, and it also checks useCouponCheck, so whenever the
     * box is checked this holds the coupon whose value and code go into the payment.
     */
    UserCoupon selectedCoupon;  // 选中的优惠券
    private int couponCount;    // 该用户可使用的优惠券数量

    /**
     * Kept in a field so onDestroy can unregister the same instance, and because SharedPreferences
     * holds its change listeners only weakly.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener;

    // 畅币不足提示
    private void showInsufficientDialog(String shortfall) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setCancelText(getString(R.string.cc_cancel_pay));
        dialog.setConfirmText(getString(R.string.cc_immediately_recharge));
        dialog.setTitleText(getString(R.string.account_insufficient_title));
        dialog.setContentText(getString(R.string.account_insufficient_msg, shortfall));
        // Confirm fetches recharge info and may open the top-up screen; cancel only closes the
        // dialog.
        dialog.setConfirmListener(new InsufficientRechargeClickListener(this, dialog));
        dialog.setCancelListener(new InsufficientDismissListener(dialog));
        dialog.show();
    }

    private void registerPrefsListener() {
        prefsListener = new CBPayPrefsListener(this);
        UserService.getUserPrefs().registerOnSharedPreferenceChangeListener(prefsListener);
    }

    private void bindViews() {
        if (payInfo != null) {
            findViewById(R.id.coupon_btn_box).setOnClickListener(this);
            findViewById(R.id.submitBtn).setOnClickListener(this);
            selectedCouponView = (TextView) findViewById(R.id.selected_coupon_name);
            useCouponCheck = (CheckBox) findViewById(R.id.check_use_coupon);
            // 账户余额
            ((TextView) findViewById(R.id.account_residue)).setText(payInfo.ccplayMoney + " " + getString(R.string.ccpay_cb));
            // 支付金额
            ((TextView) findViewById(R.id.pay_money)).setText("￥" + payInfo.orderPrice);
            // 商品名称
            ((TextView) findViewById(R.id.goods_name)).setText(orderInfo.productName);
            useCouponCheck.setOnClickListener(this);
            // A null list counts as zero coupons, which hides the coupon row and its divider
            // below.
            couponCount = payInfo.discountCouponList == null ? 0 : payInfo.discountCouponList.size();
            selectedCouponView.setText(getString(R.string.game_use_coupon_count, couponCount + ""));
            findViewById(R.id.coupon_btn_box_line).setVisibility(couponCount == 0 ? View.GONE : View.VISIBLE);
            findViewById(R.id.coupon_btn_box).setVisibility(couponCount == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 显示礼券选择对话框
     */
    private void showCouponDialog() {
        // The dialog is built once, on the first request, and reused after that; with no coupons
        // nothing is shown.
        if (couponDialog == null) {
            if (payInfo != null && payInfo.discountCouponList != null && payInfo.discountCouponList.size() > 0) {
                couponDialog = new CouponSelectDialog(this, payInfo.discountCouponList);
                couponDialog.setOnItemClickListener(new CouponItemClickListener(this));
                couponDialog.show();
            }
        } else {
            couponDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // CBPayStartCallback puts both extras; bindViews does nothing when the pay info is
        // missing.
        payInfo = (CBPayInfoVo) intent.getSerializableExtra("mCBPayInfoVo");
        orderInfo = (OrderInfoVo) intent.getSerializableExtra("mOrderInfoVo");
        setContentView(R.layout.cc_pay_layout);
        bindViews();
        registerPrefsListener();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submitBtn) { // 支付按钮事件
            // 支付按钮事件
            if (payInfo != null) {
                // 账户余额
                float balance = Float.valueOf(payInfo.ccplayMoney);
                // 支付金额
                float payPrice = Float.valueOf(payInfo.orderPrice);
                // 优惠券额度
                float couponMoney = useCouponCheck.isChecked() ? selectedCoupon.values : 0;
                // 优惠券健
                String couponCode = useCouponCheck.isChecked() ? selectedCoupon.couponCode : "";
                // Example: balance "10", coupon 5 and price "20" give 15 < 20, so the dialog shows
                // a shortfall of "5.0"; a total equal to the price goes on to pay.
                if (balance + couponMoney < payPrice) {
                    // 畅币不足
                    String shortfall = Math.abs(balance + couponMoney - payPrice) + "";
                    showInsufficientDialog(shortfall);
                } else {
                    // 畅币足够，开启支付
                    PayManager.payWithMoney(this, orderInfo, couponCode);
                }
            }
        } else if (id == R.id.coupon_btn_box) {
            // 优惠券选择按钮点击事件
            showCouponDialog();
        } else if (id == R.id.check_use_coupon) {
            // 是否选择优惠券
            if (!useCouponCheck.isChecked()) {
                // Unchecking drops the coupon from the next payment and restores the count label;
                // selectedCoupon itself is kept.
                selectedCouponView.setText(getString(R.string.game_use_coupon_count, couponCount + ""));
            } else {
                showCouponDialog();
                // The box stays cleared until a coupon is picked, since only a selection in the
                // dialog checks it again; closing the dialog without a pick leaves it unchecked.
                useCouponCheck.setChecked(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the listener, which writes into this activity's views and pay info,
        // from running after the activity is destroyed.
        UserService.getUserPrefs().unregisterOnSharedPreferenceChangeListener(prefsListener);
    }
}
