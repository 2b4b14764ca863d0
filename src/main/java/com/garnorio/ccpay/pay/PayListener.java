/*
 * Receives the PayResult when a payment completes.
 */
package com.garnorio.ccpay.pay;

import com.garnorio.ccpay.pay.vo.PayResult;

/** 支付结果监听 */
public interface PayListener {
	public void onComplete(PayResult result);
}
