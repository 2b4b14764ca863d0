package com.garnorio.ccpay.pay.app;

import android.view.View;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.dialog.ClickListener;
import com.garnorio.ccpay.pay.vo.PayResult;

/**
 * Quit action of PayOrderActivity's leave dialog. If there is a pay listener, it reports status
 * "0003" with the order's product, remark, pay price and transaction number; then it finishes the
 * activity.
 */
class QuitConfirmListener implements ClickListener {

    final PayOrderActivity activity;

    QuitConfirmListener(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View v) {
        // A null view does nothing: no report and no finish.
        if (v != null) {
            if (activity.payListener != null) {
                activity.payListener.onComplete(new PayResult("0003", activity
                        .orderInfo.productName, activity.orderInfo.remark,
                        activity.orderInfo.payPrice, activity.orderInfo.transactionNo,
                        activity.getString(R.string.pay_status_0003)));
            }
            activity.finish();
        }
    }
}
