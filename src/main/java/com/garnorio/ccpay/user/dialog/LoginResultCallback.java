/*
 * Handles the login reply. When the reply succeeds and carries a user, it stores that user and the
 * trimmed username on the dialog, saves it through UserService, and dismisses the dialog, which
 * reports the result. A failed reply shows the server message in a toast, and a null reply shows a
 * generic error.
 */
package com.garnorio.ccpay.user.dialog;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.user.vo.UserInfo;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

class LoginResultCallback implements ResultCallback {
	final LoginDialog owner;

	LoginResultCallback(LoginDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onResult(Object result, int statusCode) {
		if (result != null) {
			// 转换数据
			ResultVo<UserInfo> vo = (ResultVo<UserInfo>) result;
			if (vo != null && vo.isSuccess && vo.results != null) {
				owner.userInfo = vo.results;
				owner.loginName = owner.userNameEdit.getText().toString().trim();
				UserService.saveUserInfo(owner.getContext(),owner.userInfo);
				owner.dismiss();
			} else {
				// 提示失败
				MessageToast.makeText(owner.getContext(), vo.msg, 1500).show();
			}
		} else {
			// 未知错误
			MessageToast.makeText(owner.getContext(), R.string.toast_2, 1500).show();
		}
	}
}
