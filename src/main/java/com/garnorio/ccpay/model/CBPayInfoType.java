package com.garnorio.ccpay.model;

import com.google.gson.reflect.TypeToken;
import com.garnorio.ccpay.pay.vo.CBPayInfoVo;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/**
 * 对于平台币来说，付款的结果比较复杂，会额外包含信息
 * 
 */
class CBPayInfoType extends TypeToken<Map<String, ResultVo<CBPayInfoVo>>> {

}
