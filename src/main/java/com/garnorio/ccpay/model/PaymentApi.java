/*
 * Builds and sends the payment API calls. Each method creates a ParamApiRequest whose parse type
 * is a Gson TypeToken, calls getParams on one SdkApiRequest for every named API, and fills in that
 * API's values. It then attaches the caller's callback and sends. Several names in one request are
 * sent together and parsed into a single vo. createOrder and recharge request the same channel
 * list and user info; they differ only in the order API and the isRecharge flag. chooseChannel is
 * the step that the Alipay and UnionPay helpers use to pick a channel for an existing transaction.
 */
package com.garnorio.ccpay.model;

import android.content.Context;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.api.ParamApiRequest;
import com.garnorio.ccpay.api.SdkApiRequest;

import java.util.TreeMap;

/**
 * 所有接口的提取总类，提取接口方法
 * 
 */
public class PaymentApi extends RequestHelper {

	/**
	 * 充值的页面信息<br>
	 * 主要包涵了进入页面之后需要的信息<br>
	 * 已经封装了对于解析两个同一类型vo的步骤
	 */
	public static void fetchRebateInfo(Context context, ResultCallback callback) {
		// Two APIs share one request, and RechargePageType parses the combined reply into a single
		// RechargePageVo.
		ParamApiRequest request = createRequest(context,
				new RechargePageType().getType(), true, null,
				"activity.getRebateRule", "payment.getRechargeRatio");
		SdkApiRequest param = new SdkApiRequest(context);
		// getParams is called for both names even though neither one receives a value.
		param.getParams("activity.getRebateRule");
		param.getParams("payment.getRechargeRatio");
		request.setParams(param);
		request.setCallback(callback);
		request.send(1);
	}

	/**
	 * 创建一个订单<br>
	 * 主要进入的是要传递产品ID<br>
	 * 主要是封装下面三个api
	 * 
	 * payment.createOrder 创建支付订单<br>
	 * payment.paymentChannels 返回支付渠道列表<br>
	 * payment.serviceInfo 提供当前用户信息<br>
	 * <br>
	 * 
	 * @param productID
	 *            产品ID,开发者提交来指定的SDK的产品id
	 * @param partnerTransactionNo
	 *            开发者的扩展信息，包含透传等信息
	 */
	public static void createOrder(Context context, String productID,
			String partnerTransactionNo, ResultCallback listener) {
		ParamApiRequest request = createRequest(context,
				new OrderPageType().getType(), true, null,
				"payment.createOrder", "payment.paymentChannels",
				"payment.serviceInfo");
		// 这里将参数进行封装
		SdkApiRequest param = new SdkApiRequest(context);
		TreeMap<String, String> channelParams = param
				.getParams("payment.paymentChannels");
		// 这里需要告诉一下当前的支付是否是充值的方式
		channelParams.put("isRecharge", "false");
		param.getParams("payment.createOrder").put("productId", productID);
		param.getParams("payment.createOrder").put("partnerTransactionNo", partnerTransactionNo);
		// payment.serviceInfo also goes through getParams without any values, as it does in
		// recharge.
		param.getParams("payment.serviceInfo");
		request.setParams(param);
		request.setCallback(listener);
		request.send(1, 2500, 0);
	}

	/**
	 * 通过一个订单号，选择某个支付渠道，这支付的最后一步<br>
	 * 选中某个支付渠道后，根据支付渠道不同，进入不同的支付页面<br>
	 * 
	 * @param transactionNo
	 *            订单号
	 * @param channelCode
	 *            渠道的code编码
	 */
	public static void chooseChannel(Context context, String transactionNo,
			String channelCode, ResultCallback listener) {
		ParamApiRequest channelRequest = createRequest(context,
				new ChannelMapType().getType(), true, null,
				"payment.choosePaymentChannel");
		SdkApiRequest param = new SdkApiRequest(context);
		// 设置页面参数
		TreeMap<String, String> channelParams = param
				.getParams("payment.choosePaymentChannel");
		// transaction_no refers to an order that already exists. paymentChannelCode is an enum
		// name, for example alipay from PaymentChannelEnum.alipay.name().
		channelParams.put("transaction_no", transactionNo);
		channelParams.put("paymentChannelCode", channelCode);
		channelRequest.setParams(param);
		channelRequest.setCallback(listener);
		channelRequest.send(1, 5000, 0);
	}

	/**
	 * 充值请求
	 * 
	 * @param money
	 *            要充值的钱数
	 */
	public static void recharge(Context context, String money, String username,
			ResultCallback listener) {
		ParamApiRequest request = createRequest(context,
				new RechargeOrderPageType().getType(), true, null,
				"payment.recharge", "payment.paymentChannels",
				"payment.serviceInfo");
		// 这里将参数进行封装
		SdkApiRequest param = new SdkApiRequest(context);
		TreeMap<String, String> channelParams = param
				.getParams("payment.paymentChannels");
		// 这里需要告诉一下当前的支付是否是充值的方式
		channelParams.put("isRecharge", "true");
		TreeMap<String, String> orderParams = param.getParams("payment.recharge");
		param.getParams("payment.serviceInfo");
		// money and userName are stored exactly as the strings given; there is no check here.
		orderParams.put("money", money);
		orderParams.put("userName", username);
		request.setParams(param);
		request.setCallback(listener);
		request.send(1, 2500, 0);
	}

}
