/*
 * Payment outcome held as six plain string fields, all set by the constructor, and handed to
 * PayListener.onComplete.
 */
package com.garnorio.ccpay.pay.vo;

import com.garnorio.component.vo.BaseVo;

/** 支付结果 */
public class PayResult extends BaseVo {

	private static final long serialVersionUID = 1L;

	/** 状态码 */
	public String statusCode;
	/** 商品名 */
	public String subject;
	/** 商品描述 */
	public String body;
	/** 价格 */
	public String price;
	/** 交易号 */
	public String tradeNo;
	/** 提示信息 */
	public String msg;

	/**
	 * Each argument is stored exactly as given, and a null is kept as null.
	 */
	public PayResult(String statusCode, String subject, String body, String price, String tradeNo, String msg) {
		this.statusCode = statusCode;
		this.subject = subject;
		this.body = body;
		this.price = price;
		this.tradeNo = tradeNo;
		this.msg = msg;
	}

}
