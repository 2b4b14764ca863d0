/*
 * Handles the order reply to a recharge request. When the reply is an OrderPageVo whose order info
 * succeeded with a non-empty transaction number, it registers a TopUpPayListener in CCPaySdk under
 * that number. It then opens PayOrderActivity with the number and the page object. An unsuccessful
 * order info shows the server message, and a null or other-typed result shows toast_2.
 */
package com.garnorio.ccpay.user.app;

import android.content.Intent;
import android.text.TextUtils;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.CCPaySdk;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.pay.app.PayOrderActivity;
import com.garnorio.ccpay.pay.vo.OrderPageVo;
import com.garnorio.ccpay.view.MessageToast;

class TopUpOrderCallback implements ResultCallback {

    final UserTopUpActivity activity;

    TopUpOrderCallback(UserTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, int resultCode) {
        if (result != null && (result instanceof OrderPageVo)) {
            OrderPageVo orderPageVo = (OrderPageVo) result;
            // orderInfoRe is copied into orderInfo before any check, since the checks below and
            // the page object passed on read orderInfo. If it is null, no message is shown.
            orderPageVo.orderInfo = orderPageVo.orderInfoRe;
            if (orderPageVo.orderInfo != null) {
                if (orderPageVo.orderInfo.isSuccess
                        && orderPageVo.orderInfo.results != null) {
                    String transactionNo = orderPageVo.orderInfo.results.transactionNo;
                    // The listener is stored on the activity even when the transaction number is
                    // empty, but in that case it is not registered and no page opens.
                    activity.payListener = new TopUpPayListener(activity);
                    if (!TextUtils.isEmpty(transactionNo)) {
                        // Register the listener under the transaction so the pay page can report back
                        CCPaySdk.getInstance().payListeners.put(transactionNo,
                                activity.payListener);
                        Intent payIntent = new Intent(activity,
                                PayOrderActivity.class);
                        payIntent.putExtra("transactionNo",
                                transactionNo);
                        payIntent.putExtra("mOrderPageVo",
                                orderPageVo);
                        activity.startActivity(payIntent);
                    }
                } else {
                    MessageToast.makeText(activity, orderPageVo.orderInfo.msg,
                            1500).show();
                }
            }
        } else {
            MessageToast.makeText(activity, R.string.toast_2, 1500)
                    .show();
        }
    }
}
