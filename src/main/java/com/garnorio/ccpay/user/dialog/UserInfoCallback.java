/*
 * Notifies that an account and its login name have been confirmed.
 */
package com.garnorio.ccpay.user.dialog;

import com.garnorio.ccpay.user.vo.UserInfo;

public interface UserInfoCallback {
	public void onUserInfoChanged(UserInfo userInfo,String loginName);
}
