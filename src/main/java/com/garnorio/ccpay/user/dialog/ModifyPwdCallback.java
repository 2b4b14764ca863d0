package com.garnorio.ccpay.user.dialog;

import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.user.vo.UserInfo;

class ModifyPwdCallback implements UserInfoCallback {
	
	final RegisterResultCallback owner;
	
	ModifyPwdCallback(RegisterResultCallback callback){
		owner = callback;
	}
	
	@Override
	public void onUserInfoChanged(UserInfo userInfo, String loginName) {
		owner.owner.userInfo = userInfo;
		owner.owner.loginName = loginName;
		UserService.saveUserInfo(owner.owner.getContext(),userInfo);
		owner.owner.dismissAll();
	}
	 

}
