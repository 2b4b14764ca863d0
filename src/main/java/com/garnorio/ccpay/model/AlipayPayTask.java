/*
 * Runs an Alipay SDK payment off the main thread and turns its result string into a PayResult.
 * doInBackground splits the string on semicolons, reads the status and memo with
 * AlipayHelper.extractValue, and parses the order fields from the result entry. onPostExecute
 * passes the PayResult to onPayFinished on the main thread. onPayFinished reports only status 9000
 * to the listener and then closes the activity.
 */
package com.garnorio.ccpay.model;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.pay.PayListener;
import com.garnorio.ccpay.pay.vo.PayResult;

/**
 * 支付宝支付的异步任务
 * 
 */
class AlipayPayTask extends AsyncTask<Object, Object, PayResult> {

	// 上下文
	private final Activity activity;
	// 待支付的信息
	private final String payInfo;
	// 支付监听
	private final PayListener listener;

	AlipayPayTask(Activity activity, String payInfo, PayListener listener) {
		this.activity = activity;
		this.payInfo = payInfo;
		this.listener = listener;
	}

	@Override
	protected PayResult doInBackground(Object... params) {
		// 利用阿里官方提供的支付方法实现支付
		PayTask alipay = new PayTask(activity);
		String result = alipay.pay(payInfo);
		// A null or empty SDK result yields a null PayResult, which onPayFinished ignores.
		if (!TextUtils.isEmpty(result)) {
			// 将结果进行处理
			String[] resultParams = result.split(";");
			// 找到result字段时返回一个PayResult对象
			String statusCode = null, msg = null, subject = null, body = null, price = null, tradeNo = null;
			for (String str : resultParams) {
				// 状态码
				if (str.startsWith("resultStatus={")) {
					// 提取出括号中的字符串
					statusCode = AlipayHelper.extractValue(str, "resultStatus");
				}
				// 信息
				if (str.startsWith("memo={")) {
					// 提取出括号中的字符串
					msg = AlipayHelper.extractValue(str, "memo");
				}
				// 支付结果中的订单信息
				if (str.startsWith("result={")) {
					// 提取出括号中的字符串
					String urlInfo = AlipayHelper.extractValue(str, "result");
					// 去除其中的引号
					urlInfo = urlInfo.replace("\"", "");
					// Quotes are stripped and a ? is prefixed so that Uri parses the text as a
					// query string. For example, subject="x"&total_fee="0.01" becomes
					// ?subject=x&total_fee=0.01, and total_fee reads as 0.01.
					Uri uri = Uri.parse("?" + urlInfo);
					subject = uri.getQueryParameter("subject");
					body = uri.getQueryParameter("body");
					price = uri.getQueryParameter("total_fee");
					tradeNo = uri.getQueryParameter("out_trade_no");
					// The method returns as soon as the result entry is parsed, so only status and
					// memo entries that appear before it are filled in. If there is no result
					// entry, the method returns null.
					return new PayResult(statusCode, subject, body, price, tradeNo, msg);
				}
			}
			return null;
		}
		return null;
	}

	@Override
	protected void onPostExecute(PayResult result) {
		onPayFinished(result);
	}

	/**
	 * 返回后所采取的行动
	 */
	protected void onPayFinished(PayResult result) {
		if (result != null) {
			if (TextUtils.equals(result.statusCode, "9000")) {
				if (listener != null) {
					// Status 9000 is rewritten to 0000, the success code that PayManager and
					// UnionPayHelper also report, and the message is taken from resources.
					result.statusCode = "0000";
					result.msg = activity.getString(R.string.pay_status_0000);
					listener.onComplete(result);
					// The activity is closed only on this path, after a listener has been
					// notified.
					activity.finish();
				}
			}
		}
	}
}
