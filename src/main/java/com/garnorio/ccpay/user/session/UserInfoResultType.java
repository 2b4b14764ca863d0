package com.garnorio.ccpay.user.session;

import com.google.gson.reflect.TypeToken;
import com.garnorio.ccpay.user.vo.UserInfo;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/** 用户信息请求的结果类型 */
class UserInfoResultType extends TypeToken<Map<String, ResultVo<UserInfo>>> {
}
