package com.garnorio.ccpay.model;

import com.google.gson.reflect.TypeToken;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/**
 * 获取一个返回结果类型的封装类
 * 
 * 使用TypeToken获取一个返回结果的type<br>
 * 使用Map<String, ResultVo<?>>进行解析<br>
 */
class ResultMapType extends TypeToken<Map<String, ResultVo<?>>> {

}
