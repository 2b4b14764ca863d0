/*
 * Coupon record shown by GiftCouponItem. There, values and limitValues fill the price and limit
 * text, expiryDatetime fills the validity text, and status and couponType choose the colors,
 * background and mark. It is Serializable with a fixed serialVersionUID.
 */
package com.garnorio.ccpay.user.vo;

import com.garnorio.component.vo.BaseVo;

import java.io.Serializable;

public class UserCoupon extends BaseVo implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/** 优惠券标识 */
	public int id;
	/** 优惠券包标识 */
	public int packageId;
	/** 优惠券类型 */
	public String couponType;
//	限用平台
	public String plateform;
	//优惠券金额
	public int values;
	
	/** 金额限制 */
	public int limitValues;
	/** 过期时间 */
	public String expiryDatetime;
	/** 优惠券状态 */
	public String status;
	/**兑换码*/
	public String couponCode;
	/** 优惠券名称 */
	public String name;


}
