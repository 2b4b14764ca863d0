/*
 * Carries data for a payment: the order amount and a balance as strings, plus the list of coupons
 * the user may apply.
 */
package com.garnorio.ccpay.pay.vo;

import com.garnorio.ccpay.user.vo.UserCoupon;
import com.garnorio.component.vo.BaseVo;

import java.io.Serializable;
import java.util.ArrayList;

public class CBPayInfoVo extends BaseVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 金额 */
	public String orderPrice;

	/** 云币玩余额 */
	public String ccplayMoney;

	/** 用户可使用的代金券列表 */
	public ArrayList<UserCoupon> discountCouponList;

}
