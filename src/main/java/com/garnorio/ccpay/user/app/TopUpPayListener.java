/*
 * Receives the payment outcome of a top-up. Only a statusCode of "0000" causes any action: a
 * recharge_succeed toast, a wealth refresh through UserService.loadWealth with the application
 * context, and finishing the activity. Any other status is ignored.
 */
package com.garnorio.ccpay.user.app;

import android.text.TextUtils;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.pay.PayListener;
import com.garnorio.ccpay.pay.vo.PayResult;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.view.MessageToast;

@SuppressWarnings("unused")
class TopUpPayListener implements PayListener {

    final UserTopUpActivity activity;

    TopUpPayListener(UserTopUpActivity activity) {
        this.activity = activity;
    }

    public void onPayResult(PayResult result) {
        if (TextUtils.equals(result.statusCode, "0000")) {
            MessageToast.makeText(activity,
                    R.string.recharge_succeed, 1500).show();
            UserService.loadWealth(activity.getApplicationContext(), null);
            activity.finish();
        }
    }

    /**
     * Both callbacks lead to the same handling, so a result delivered through either one is
     * treated alike.
     */
    @Override
    public void onComplete(PayResult result) {
        onPayResult(result);
    }
}
