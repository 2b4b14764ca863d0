/*
 * Keeps the generic type Map<String, ResultVo<UserInfo>> at runtime for the user.getProfile
 * request.
 */
package com.garnorio.ccpay.user.account;

import com.google.gson.reflect.TypeToken;
import com.garnorio.ccpay.user.vo.UserInfo;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

class ProfileTypeToken extends TypeToken<Map<String, ResultVo<UserInfo>>> {
}
