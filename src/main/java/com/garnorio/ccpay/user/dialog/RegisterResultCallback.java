/*
 * Handles the quick-register reply. A successful reply carrying a user opens ModifyPwdDialog in
 * non-change mode, linked back to the login dialog through ModifyPwdCallback. A failed reply shows
 * its message in a toast, and a null reply shows a generic error.
 */
package com.garnorio.ccpay.user.dialog;

import android.app.Activity;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.user.vo.UserInfo;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

class RegisterResultCallback implements ResultCallback {

	final LoginDialog owner;

	RegisterResultCallback(LoginDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onResult(Object result, int statusCode) {
		if (result != null) {

			ResultVo<UserInfo> vo = (ResultVo<UserInfo>) result;
			if (vo != null && vo.isSuccess && vo.results != null) {
				// owner.context must be an Activity for this cast.
				new ModifyPwdDialog(owner.getContext(),(Activity)owner.context,false,vo.results,new ModifyPwdCallback(owner)).show();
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
