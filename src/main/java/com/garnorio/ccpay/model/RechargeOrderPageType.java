package com.garnorio.ccpay.model;

import com.google.gson.reflect.TypeToken;
import com.garnorio.ccpay.pay.vo.OrderPageVo;

/**
 * 充值订单
 * 
 * 充值的返回的信息和创建订单的一模一样
 * 
 */
class RechargeOrderPageType extends TypeToken<OrderPageVo> {

}
