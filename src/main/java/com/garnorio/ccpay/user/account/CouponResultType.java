/*
 * Gson type token for a reply mapping string keys to a ResultVo with one UserCoupon, used to parse
 * the coupon exchange reply.
 */
package com.garnorio.ccpay.user.account;

import com.google.gson.reflect.TypeToken;
import com.garnorio.ccpay.user.vo.UserCoupon;
import com.garnorio.component.vo.ResultVo;

import java.util.Map;

@SuppressWarnings("all")
class CouponResultType extends
        TypeToken<Map<String, ResultVo<UserCoupon>>> {
}
