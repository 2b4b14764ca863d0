/*
 * Handles the create-order reply. For a successful order with a transaction number, it registers
 * the caller's PayListener under that number and opens PayOrderActivity with the number and the
 * whole OrderPageVo. A failed order shows the server message in a toast. Any other result,
 * including null from a failed request, shows toast_2.
 */
package com.garnorio.ccpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.pay.PayListener;
import com.garnorio.ccpay.pay.app.PayOrderActivity;
import com.garnorio.ccpay.pay.vo.OrderPageVo;
import com.garnorio.ccpay.view.MessageToast;

/**
 * 创建订单的回调：把支付监听按交易号登记后打开订单支付页面
 */
class OrderCallback implements ResultCallback {

	final CCPaySdk sdk;
	private final PayListener listener;
	private final Context context;

	OrderCallback(CCPaySdk sdk, PayListener listener, Context context) {
		this.sdk = sdk;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onResult(Object result, int resultCode) {
		if (result instanceof OrderPageVo && ((OrderPageVo) result).orderInfo != null) {
			OrderPageVo orderPageVo = (OrderPageVo) result;
			if (orderPageVo.orderInfo.isSuccess && orderPageVo.orderInfo.results != null) {
				String transactionNo = orderPageVo.orderInfo.results.transactionNo;
				// An empty transaction number ends here with nothing done: no listener is
				// registered, no page opens and no toast appears.
				if (!TextUtils.isEmpty(transactionNo)) {
					sdk.payListeners.put(transactionNo, listener);
					Intent payIntent = new Intent(context, PayOrderActivity.class);
					payIntent.putExtra("transactionNo", transactionNo);
					payIntent.putExtra("mOrderPageVo", orderPageVo);
					// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
					// non-Activity context.
					if (!(context instanceof Activity)) {
						payIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					context.startActivity(payIntent);
				}
			} else {
				MessageToast.makeText(context, orderPageVo.orderInfo.msg, 1500).show();
			}
		} else {
			MessageToast.makeText(context, R.string.toast_2, 1500).show();
		}
	}
}
