package com.alipay.sdk.app;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Alipay SDK's PayTask. There is no Alipay here, so a payment is not made: pay()
 * answers as when the user cancels (status 6001, empty result). Only a test's own call of
 * answerNextPaid() makes the next pay() answer paid (status 9000, the order info echoed back).
 */
public class PayTask {

	private static final AtomicBoolean nextPaid = new AtomicBoolean();

	public PayTask(Activity activity) {
	}

	/** For tests only: the next pay() answers paid; later ones answer unpaid again. */
	public static void answerNextPaid() {
		nextPaid.set(true);
	}

	/** 支付，返回 resultStatus={..};memo={..};result={..} 格式的结果 */
	public String pay(String orderInfo) {
		// Unlike Alipay, shows no payment page and answers at once.
		if (nextPaid.getAndSet(false)) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
