/*
 * Completes platform-currency payments and reads payment results that are returned to an activity.
 * payWithMoney sends payment.ccplayMoneyPay for an order's transaction number and coupon. On
 * success, PayResultCallback sets the activity's result with pay_result=success. onPayResult reads
 * that same extra from the returned Intent and reports a 0000 PayResult built from the order.
 * queryPayInfo fetches payment.ccplayPayInfo for a transaction and passes the parsed map, typed by
 * CBPayInfoType, to the caller's callback.
 */
package com.garnorio.ccpay.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.api.ParamApiRequest;
import com.garnorio.ccpay.api.SdkApiRequest;
import com.garnorio.ccpay.pay.PayListener;
import com.garnorio.ccpay.pay.vo.OrderInfoVo;
import com.garnorio.ccpay.pay.vo.PayResult;

import java.util.TreeMap;

public class PayManager extends PaymentApi {

	/**
	 * 处理支付结果的处理类<br>
	 * 这里进行结果的解析解析<br>
	 */
	public static void onPayResult(Activity activity, Intent data,
			OrderInfoVo order, PayListener listener) {
		if (data != null) {
			Bundle extras = data.getExtras();
			String result = extras.getString("pay_result");
			// 如果结果是成功的
			if (TextUtils.equals(result, "success")) {
				if (listener != null) {
					String statusCode = "0000";
					// The reported fields come from the order rather than from the Intent, so
					// order must be non-null once success is seen.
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
	 * 使用平台币进行支付
	 */
	public static void payWithMoney(Activity activity, OrderInfoVo order,
			String couponCode) {
		// A null order sends no request at all.
		if (order != null) {
			ParamApiRequest request = createRequest(activity,
					new StringMapResultType().getType(), true, null,
					"payment.ccplayMoneyPay");
			SdkApiRequest param = new SdkApiRequest(activity);
			// Both values go into the parameter map for the payment.ccplayMoneyPay name. The
			// couponCode is passed exactly as given.
			TreeMap<String, String> moneyParams = param
					.getParams("payment.ccplayMoneyPay");
			moneyParams.put("transaction_no", order.transactionNo);
			moneyParams.put("couponCode", couponCode);
			request.setParams(param);
			request.setCallback(new PayResultCallback(activity));
			request.send(1, 5000, 0);
		}
	}

	/**
	 * 查询支付信息
	 */
	public static void queryPayInfo(Context context,String transactionNo,ResultCallback callback){
		ParamApiRequest request = createRequest(context, new CBPayInfoType().getType(), true, null, "payment.ccplayPayInfo");
		SdkApiRequest param = new SdkApiRequest(context);
		TreeMap<String, String> payInfoParams = param.getParams("payment.ccplayPayInfo");
		payInfoParams.put("transaction_no", transactionNo);
		request.setParams(param);
		request.setCallback(callback);
		request.send(1, 5000, 0);
	}
}
