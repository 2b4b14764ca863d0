/*
 * Receives the phone registration result broadcast. It copies the "userinfo" and "loginname"
 * extras onto the login dialog and dismisses it; a missing user extra yields a failed login
 * result.
 */
package com.garnorio.ccpay.user.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.user.vo.UserInfo;

class LoginResultReceiver extends BroadcastReceiver {
	final LoginDialog owner;

	LoginResultReceiver(LoginDialog dialog) {
		super();
		owner = dialog;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 注册结果广播接收者
		if (intent.getAction().equals("brodcast")) {
			owner.userInfo = (UserInfo) intent.getSerializableExtra("userinfo");
			owner.loginName = intent.getStringExtra("loginname");
			owner.dismiss();
		}
	}
}
