/*
 * Completes quick registration: it stores the account and login name on the login dialog, saves
 * the account through UserService, and then calls the dialog's dismissAll.
 */
package com.garnorio.ccpay.user.dialog;

import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.user.vo.UserInfo;

class ModifyPwdCallback implements UserInfoCallback {
	
	final LoginDialog owner;
	
	ModifyPwdCallback(LoginDialog dialog){
		owner = dialog;
	}
	
	@Override
	public void onUserInfoChanged(UserInfo userInfo, String loginName) {
		owner.userInfo = userInfo;
		owner.loginName = loginName;
		UserService.saveUserInfo(owner.getContext(),userInfo);
		owner.dismissAll();
	}
	 

}
