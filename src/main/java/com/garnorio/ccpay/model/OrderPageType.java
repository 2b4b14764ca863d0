package com.garnorio.ccpay.model;

import com.google.gson.reflect.TypeToken;
import com.garnorio.ccpay.pay.vo.OrderPageVo;

/**
 * 获取订单信息类型
 * 
 */
class OrderPageType extends TypeToken<OrderPageVo> {

}
