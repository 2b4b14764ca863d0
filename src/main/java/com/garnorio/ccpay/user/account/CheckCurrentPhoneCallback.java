/*
 * Handles the server's reply to the check of the code sent to the currently bound phone. On
 * success it replaces the held UpdatePhoneFragment with BindPhoneFragment and clears the locally
 * stored phone; otherwise it toasts the server's message, or a generic string when the result is
 * null.
 */
package com.garnorio.ccpay.user.account;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

/**
 * 更换手机号码：效验手机验证码回调
 *
 */
class CheckCurrentPhoneCallback implements ResultCallback{
	
	final UpdatePhoneFragment fragment;

	CheckCurrentPhoneCallback(UpdatePhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object result, int resultCode) {
		if (null != result) {
			ResultVo resultVo=(ResultVo) result;
			if (resultVo!=null&&resultVo.isSuccess) {
				
				// Switching comes before the stored phone field is set to empty, so the local
				// record holds no phone once the old number has been verified.
				fragment.switchFragment(fragment, new BindPhoneFragment());
				//验证成功，丢弃原有的手机号信息
				UserService.updateUserField(fragment.getActivity(), "phone", "");
			}
			else {
				MessageToast.makeText(fragment.getActivity(), resultVo.msg, 1500).show();
			}
		}
		else{
			MessageToast.makeText(fragment.getActivity(), R.string.toast_2, 1500).show();
		}
	}

	
}
