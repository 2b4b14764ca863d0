/*
 * Handles the recharge info requested from the insufficient-balance dialog. A RechargePageVo whose
 * rechargeRatio succeeded with results opens UserTopUpActivity with the whole page, then closes
 * the dialog. Any other outcome shows a toast and leaves the dialog open, so the user can try
 * again or cancel.
 */
package com.garnorio.ccpay.pay.app;

import android.content.Intent;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.dialog.MessageDialog;
import com.garnorio.ccpay.pay.vo.RechargePageVo;
import com.garnorio.ccpay.user.app.UserTopUpActivity;
import com.garnorio.ccpay.view.MessageToast;

class RechargeCallback implements ResultCallback {
    final CBPayActivity activity;
    // 不足对话框
    private final MessageDialog dialog;

    RechargeCallback(CBPayActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object data, int status) {
        if (data != null && data instanceof RechargePageVo) {
            RechargePageVo pageVo = (RechargePageVo) data;
            // A page without a ratio part gets the same generic message as data that is not a
            // page.
            if (pageVo.rechargeRatio != null) {
                if (pageVo.rechargeRatio.isSuccess && pageVo.rechargeRatio.results != null) {
                    Intent intent = new Intent(activity, UserTopUpActivity.class);
                    intent.putExtra("mRechargePageVo", pageVo);
                    activity.startActivity(intent);
                    dialog.dismiss();
                } else {
                    // The ratio part's own message is shown when it failed or carried no results.
                    MessageToast.makeText(activity, pageVo.rechargeRatio.msg, 1500).show();
                }
            } else {
                MessageToast.makeText(activity, R.string.toast_2, 1500).show();
            }
        } else {
            MessageToast.makeText(activity, R.string.toast_2, 1500).show();
        }
    }
}
