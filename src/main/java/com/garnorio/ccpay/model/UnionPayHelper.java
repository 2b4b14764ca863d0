/*
 * UnionPay helpers. startUnionPay launches the UnionPay payment activity for a transaction number,
 * and payWithUnionPay selects the unionpay channel for an order through chooseChannel.
 * onUnionPayResult turns the returned Intent into a success report. Its handling matches
 * PayManager.onPayResult: only a pay_result of success is reported, as a 0000 PayResult built from
 * the order, and then the activity finishes.
 */
package com.garnorio.ccpay.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.pay.PayListener;
import com.garnorio.ccpay.pay.PaymentChannelEnum;
import com.garnorio.ccpay.pay.vo.OrderInfoVo;
import com.garnorio.ccpay.pay.vo.PayResult;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class UnionPayHelper extends PaymentApi {

	/**
	 * 处理银联的返回支付结果
	 */
	public static void onUnionPayResult(Activity activity, Intent data,
			OrderInfoVo order, PayListener listener) {
		if (data != null) {
			Bundle extras = data.getExtras();
			String result = extras.getString("pay_result");
			// Any other value, or a missing extra, produces no callback and keeps the activity
			// open.
			if (TextUtils.equals(result, "success")) {
				if (listener != null) {
					String statusCode = "0000";
					// The reported fields come from the order, so order must be non-null once
					// success is seen.
					String subject = order.productName;
					String body = order.remark;
					String price = order.payPrice;
					String tradeNo = order.transactionNo;
					String msg = activity.getString(R.string.pay_status_0000);
					listener.onComplete(new PayResult(statusCode, subject,
							body, price, tradeNo, msg));
					activity.finish();
				}
			}
		}
	}

	/**
	 * 开始银联支付
	 * 
	 * @param tn
	 *            订单号
	 */
	public static void startUnionPay(Activity activity, String tn) {
		// tn is passed to the UnionPay SDK unchanged as the transaction number.
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, tn, "");
	}

	/**
	 * 使用银联进行剩余金额的支付操作
	 */
	public static void payWithUnionPay(Context context, String transactionNo,
			ResultCallback listener) {
		chooseChannel(context, transactionNo,
				PaymentChannelEnum.unionpay.name(), listener);
	}

}
