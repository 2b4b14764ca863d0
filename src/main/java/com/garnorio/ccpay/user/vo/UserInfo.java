package com.garnorio.ccpay.user.vo;

import com.garnorio.component.vo.BaseVo;

import java.io.Serializable;

public class UserInfo extends BaseVo implements Serializable {

	/** 昵称 */
	public String nick_name;
	/** 用户名 */
	public String username;
	/** 邮箱 */
	public String email;
	/** 手机 */
	public String phone;
	/** 分配的默认密码 */
	public String default_password;
	/** token */
	public String token;
	/** CCPlay币(自己的) */
	public int ccplay_coin;
	/** CC现金 */
	public float ccplay_money;
	/** 用户ID */
	public int id;
	/** 优惠券数量 */
	public int coupon_count;
	/** 用户显示名称 */
	public String display_name;
}
