/*
 * Confirm action of the insufficient-balance dialog. It requests recharge info and hands the
 * dialog to a RechargeCallback, which closes it only when that request succeeds.
 */
package com.garnorio.ccpay.pay.app;

import android.view.View;

import com.garnorio.ccpay.dialog.ClickListener;
import com.garnorio.ccpay.dialog.MessageDialog;
import com.garnorio.ccpay.model.PaymentApi;

class InsufficientRechargeClickListener implements ClickListener {

    final CBPayActivity activity;
    // 余额不足对话框
    private final MessageDialog dialog;

    InsufficientRechargeClickListener(CBPayActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View v) {
        // 提示框确定事件
        PaymentApi.fetchRebateInfo(activity, new RechargeCallback(activity, dialog));
    }
}
