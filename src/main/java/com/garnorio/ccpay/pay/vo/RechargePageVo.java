/*
 * Recharge page data parsed from a multi-method reply. Gson fills each field from the reply entry
 * named in its SerializedName. The object is passed between activities as a Serializable extra.
 */
package com.garnorio.ccpay.pay.vo;

import com.google.gson.annotations.SerializedName;
import com.garnorio.component.vo.BaseVo;
import com.garnorio.component.vo.ResultVo;

import java.io.Serializable;
import java.util.Map;

/** 充值页面需要的信息 */
public class RechargePageVo extends BaseVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 返利规则 */
	@SerializedName("activity.getRebateRule")
	public ResultVo<String> rebateRule;

	/** 充值比例 */
	@SerializedName("payment.getRechargeRatio")
	public ResultVo<Map<String, String>> rechargeRatio;

}
