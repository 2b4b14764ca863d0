/*
 * Handles the server's reply to the check of the code sent to the currently bound email. On
 * success it opens BindEmailFragment in place of the UpdateEmailFragment it holds and clears the
 * locally stored email; otherwise it shows the server's message, or a generic toast when no result
 * arrived.
 */
package com.garnorio.ccpay.user.account;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

/**
 * 更换邮箱：效验邮箱验证码回调
 *
 */
class CheckCurrentEmailCallback implements ResultCallback{
	
	final UpdateEmailFragment fragment;

	CheckCurrentEmailCallback(UpdateEmailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object result, int resultCode) {
		if (null != result) {
			ResultVo resultVo=(ResultVo) result;
			if (resultVo!=null&&resultVo.isSuccess) {
				
				// The next page is shown first, and only then is the stored email field set to
				// empty, so the user keeps no bound email locally once the old address has been
				// verified.
				fragment.switchFragment(fragment, new BindEmailFragment());
				//验证成功，丢弃原有的邮箱信息
				UserService.updateUserField(fragment.getActivity(), "email", "");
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
