package com.garnorio.ccpay.pay.vo;

import com.garnorio.component.vo.BaseVo;

import java.io.Serializable;

/** 订单VO */
public class OrderInfoVo extends BaseVo implements Serializable {

	/**
	 * Changing this value breaks deserialization of previously serialized instances. Quantity and
	 * all prices are strings and must be parsed before use.
	 */
	private static final long serialVersionUID = 1L;

	/** 订单上的用户名 */
	public String displayUserName;

	/** 购买的商品名 */
	public String productName;

	/** 商品数量 */
	public String quantity;

	/** 价格 */
	public String orderPrice;

	/** 售价 */
	public String sellPrice;

	/** 支付金额 */
	public String payPrice;

	/** 交易号 */
	public String transactionNo;

	/** 商户交易号 */
	public String partnerTransactionNo;

	/** 备注 */
	public String remark;

	/** 支付状态 */
	public String status;

	/** 产生订单的游戏包名 */
	public String packageName;

	/** 全局提示信息 */
	public String globalNotification;

	/** 用户ID */
	public String userId;

	/** 用户手机号 */
	public String userPhone;

}
