package com.garnorio.ccpay.user.account;

import com.google.gson.reflect.TypeToken;
import com.garnorio.ccpay.user.vo.UserInfo;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

/**
 * Gson type of the user.register reply, so RegisterCallback receives a ResultVo<UserInfo>.
 */
class RegisterResultType extends TypeToken<Map<String, ResultVo<UserInfo>>> {
}
