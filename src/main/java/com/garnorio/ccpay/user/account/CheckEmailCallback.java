/*
 * Handles the server's reply to the password-recovery email code check started by
 * RetrievePwdFragment. On success it reads the account and code text straight from that fragment's
 * fields and passes them to a new FindPwdFragment; on failure it toasts the server's message, or a
 * generic string when the result is null.
 */
package com.garnorio.ccpay.user.account;

import android.os.Bundle;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

/**
 * 找回密码：效验邮箱验证码是否正确
 *
 */
class CheckEmailCallback implements ResultCallback{
	

	final RetrievePwdFragment fragment;

	CheckEmailCallback(RetrievePwdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object result, int resultCode) {
		if (null != result) {
			ResultVo resultVo=(ResultVo) result;
			if (resultVo!=null&&resultVo.isSuccess) {
				FindPwdFragment nextFragment=new FindPwdFragment();
				Bundle bundle=new Bundle();
				// The entered email goes under the "phone" key and the verified code under "code",
				// both trimmed, so the next page gets what the user typed at the moment the reply
				// arrives.
				bundle.putString("phone", fragment.accountLayout.editText.getText().toString().trim());
				bundle.putString("code", fragment.codeEdit.getText().toString().trim());
				nextFragment.setArguments(bundle);
				fragment.switchFragment(fragment, nextFragment);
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
