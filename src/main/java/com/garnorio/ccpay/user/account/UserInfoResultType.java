/*
 * Gson type token for a reply mapping string keys to a ResultVo with a UserInfo. Subclassing keeps
 * the generic arguments available at runtime.
 */
package com.garnorio.ccpay.user.account;

import com.google.gson.reflect.TypeToken;
import com.garnorio.ccpay.user.vo.UserInfo;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

@SuppressWarnings("all")
class UserInfoResultType extends
        TypeToken<Map<String, ResultVo<UserInfo>>> {
}
