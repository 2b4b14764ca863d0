package com.garnorio.ccpay.view;

import com.garnorio.component.vo.ResultVo;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** 发送验证码的返回结果类型 */
class SendCodeTypeToken extends TypeToken<Map<String, ResultVo<Object>>> {
}
