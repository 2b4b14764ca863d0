/*
 * Receives the result of the Alipay order request made by PayOrderActivity. A successful
 * ResultVo's "orderInfo" string goes to AlipayHelper.startAlipay together with the activity's pay
 * listener, which is what gets the outcome. A failed result shows its message, and any other data
 * shows a generic toast.
 */
package com.garnorio.ccpay.pay.app;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.model.AlipayHelper;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class ChannelPayCallback implements ResultCallback {

    final PayOrderActivity activity;

    ChannelPayCallback(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data, int status) {
        if (data != null && data instanceof ResultVo) {
            ResultVo<Map<String, String>> result = (ResultVo<Map<String, String>>) data;
            if (result.isSuccess && result.results != null) {
                String info = result.results.get("orderInfo");
                AlipayHelper.startAlipay(activity, info, activity.payListener);
            } else {
                MessageToast.makeText(activity, result.msg, 1500).show();
            }
        } else {
            MessageToast.makeText(activity, activity.getString(R.string.toast_2), 1500).show();
        }
    }
}
