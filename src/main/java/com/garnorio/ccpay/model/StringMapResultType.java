package com.garnorio.ccpay.model;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/**
 * 获取平台币支付的返回结果
 */
class StringMapResultType extends
		TypeToken<Map<String, ResultVo<Map<String, String>>>> {
	
}
