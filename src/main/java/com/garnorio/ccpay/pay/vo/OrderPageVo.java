/*
 * Groups replies to several payment API methods, each wrapped in a ResultVo; the Gson
 * @SerializedName keys map each field to a method name, such as payment.createOrder for a new
 * order and payment.recharge for a repeat payment.
 */
package com.garnorio.ccpay.pay.vo;

import com.google.gson.annotations.SerializedName;
import com.garnorio.component.vo.BaseVo;
import com.garnorio.component.vo.ResultVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/** 订单支付相关的Vo的父VO */
public class OrderPageVo extends BaseVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 支付方式*/
	@SerializedName("payment.paymentChannels")
	public ResultVo<ArrayList<PayWayVo>> payWay;

	/** 创建订单*/
	@SerializedName("payment.createOrder")
	public ResultVo<OrderInfoVo> orderInfo;

	
	/** 二次支付创建订单*/
	@SerializedName("payment.recharge")
	public ResultVo<OrderInfoVo> orderInfoRe;
	
	/** 服务信息*/
	@SerializedName("payment.serviceInfo")
	public ResultVo<Map<String, Map<String, String>>> serviceInfo;

}
