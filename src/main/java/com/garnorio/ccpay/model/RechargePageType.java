package com.garnorio.ccpay.model;

import com.google.gson.reflect.TypeToken;
import com.garnorio.ccpay.pay.vo.RechargePageVo;

/**
 * 充值的封装包装类
 * 
 * 从api里面获取一个对于rechargePageVo的结果
 * 
 */
class RechargePageType extends TypeToken<RechargePageVo> {

}
