/*
 * Handles the pay-info query for a 畅币 payment started from PayOrderActivity. On success it opens
 * CBPayActivity with the pay info and the order; otherwise it shows a toast.
 */
package com.garnorio.ccpay.pay.app;

import android.content.Intent;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.pay.vo.CBPayInfoVo;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

class CBPayStartCallback implements ResultCallback {
    final PayOrderActivity activity;

    CBPayStartCallback(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data, int status) {
        if (data != null && data instanceof ResultVo) {
            ResultVo<CBPayInfoVo> result = (ResultVo<CBPayInfoVo>) data;
            if (result.isSuccess && result.results != null) {
                Intent intent = new Intent(activity, CBPayActivity.class);
                intent.putExtra("mCBPayInfoVo", result.results);
                intent.putExtra("mOrderInfoVo", activity.orderInfo);
                // PayOrderActivity.onActivityResult routes request code 20 to
                // PayManager.onPayResult.
                activity.startActivityForResult(intent, 20);
            } else {
                // A failed or empty result shows the server's message; data that is not a ResultVo
                // shows a generic message.
                MessageToast.makeText(activity, result.msg, 1500).show();
            }
        } else {
            MessageToast.makeText(activity, activity.getString(R.string.toast_2), 1500).show();
        }
    }
}
