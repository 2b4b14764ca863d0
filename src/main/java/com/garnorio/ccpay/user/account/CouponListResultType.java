/*
 * Gson type token for a reply mapping string keys to a ResultVo with a list of UserCoupon.
 * VoucherFragment uses it for the coupon list request.
 */
package com.garnorio.ccpay.user.account;

import com.google.gson.reflect.TypeToken;
import com.garnorio.ccpay.user.vo.UserCoupon;
import com.garnorio.component.vo.ResultVo;

import java.util.ArrayList;
import java.util.Map;

@SuppressWarnings("all")
class CouponListResultType extends
        TypeToken<Map<String, ResultVo<ArrayList<UserCoupon>>>> {
}
