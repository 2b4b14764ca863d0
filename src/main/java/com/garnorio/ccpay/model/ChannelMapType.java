package com.garnorio.ccpay.model;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/**
 * 选择某个支付渠道
 * 
 */
class ChannelMapType extends
		TypeToken<Map<String, ResultVo<Map<String, String>>>> {

}
