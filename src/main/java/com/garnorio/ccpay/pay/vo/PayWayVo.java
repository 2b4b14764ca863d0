/*
 * Describes one payment channel as strings (id, name, code, remark and icon address); OrderPageVo
 * receives a list of these.
 */
package com.garnorio.ccpay.pay.vo;

import com.garnorio.component.vo.BaseVo;

import java.io.Serializable;

/** 支付方式 */
public class PayWayVo extends BaseVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** id */
	public String id;
	
	/** 名称 */
	public String name;

	/** code */
	public String code;

	/** remark */
	public String remark;

	/** icon地址 */
	public String icon;

}
