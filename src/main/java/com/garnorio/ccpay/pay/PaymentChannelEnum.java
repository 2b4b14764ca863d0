package com.garnorio.ccpay.pay;

/**
 * Constant names are matched by name() against the server's pay-way code strings, so renaming a
 * constant breaks that match.
 */
public enum PaymentChannelEnum {
	alipay, // 支付宝
	unionpay, // 银联
	ccplaypay, // 畅币
	qqpay, // QQ钱包
	weixinpay, // 微信支付	
	tenpay // 财付通
}
