/*
 * Value object for a login outcome: a success flag, the numeric user id and the display name, all
 * set in the constructor. toString labels the name as display_name.
 */
package com.garnorio.ccpay.user.vo;

import com.garnorio.component.vo.BaseVo;

public class LoginResult extends BaseVo {

	public boolean isSuccess;
	public int userId;
	public String displayName;

	public LoginResult(boolean success, int userId, String displayName) {
		this.isSuccess = success;
		this.userId = userId;
		this.displayName = displayName;
	}

	@Override
	public String toString() {
		return "LoginResult [isSuccess=" + isSuccess + ", userId=" + userId
				+ ", display_name=" + displayName + "]";
	}

}
