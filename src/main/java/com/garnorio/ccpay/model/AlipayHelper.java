/*
 * Alipay helpers. startAlipay runs the Alipay SDK payment in an AlipayPayTask, and payWithAlipay
 * selects the alipay channel for an order through chooseChannel. AlipayPayTask uses extractValue
 * to pull braced values out of the SDK result string. For the text resultStatus={9000} and the key
 * resultStatus, the 14-character prefix resultStatus={ is found at index 0, so the value starts at
 * index 14. It ends at the last }, at index 18, which yields 9000. Because the last } is used,
 * braces inside a value are kept.
 */
package com.garnorio.ccpay.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.pay.PayListener;
import com.garnorio.ccpay.pay.PaymentChannelEnum;
import com.garnorio.ccpay.pay.vo.PayResult;

/**
 * 用于支付宝的方法
 */
public class AlipayHelper extends PaymentApi {

	/**
	 * 控制启动支付宝的方法
	 */
	@SuppressLint("NewApi")
	public static void startAlipay(Activity activity, String payInfo,
			PayListener listener) {
		AsyncTask<Object, Object, PayResult> payTask = new AlipayPayTask(activity,payInfo,listener);
		// 如果是高的版本
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			// From API 11, plain execute() runs tasks one at a time on a shared serial executor.
			// The thread pool lets the payment run without waiting behind other tasks.
			payTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
			payTask.execute();
		}
	}

	/**
	 * 使用支付宝进行后续支付
	 */
	public static void payWithAlipay(Context context, String transactionNo,
			ResultCallback callback) {
		chooseChannel(context, transactionNo,
				PaymentChannelEnum.alipay.name(), callback);
	}

	/**
	 * 传诵过来一个待解析的字符串，和要解析的值，返回返回值<br>
	 * 将一个含固定格式的字符串解析成相对应的键值<br>
	 * 如 resultStatus={9000} 提取出9000，
	 */
	static String extractValue(String text, String key) {
		// 要查找的key字段
		key = key + "={";
		// 查找关键字符串所在的位置
		int keyIndex = text.indexOf(key);
		// 从指定的字符串开始截取到key最后的位置
		int valueStart = key.length() + keyIndex;
		// 从开始的下标到}位置就是要找的字段
		return text.substring(valueStart, text.lastIndexOf("}"));
	}

}
