/*
 * Handles the server's reply to the password-recovery phone code check started by
 * RetrievePwdFragment. On success it hands the entered number and code to a new
 * FindPwdByPhoneFragment and switches to it; on failure it toasts the server's message, or a
 * generic string when the result is null.
 */
package com.garnorio.ccpay.user.account;

import android.os.Bundle;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

/**
 * 找回密码：效验手机验证码是否正确
 *
 */
class CheckPhoneCallback implements ResultCallback{

	final RetrievePwdFragment fragment;

	CheckPhoneCallback(RetrievePwdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object result, int resultCode) {
		if (null != result) {
			ResultVo resultVo=(ResultVo) result;
			if (resultVo!=null&&resultVo.isSuccess) {
				FindPwdByPhoneFragment nextFragment=new FindPwdByPhoneFragment();
				Bundle bundle=new Bundle();
				// The values are read from the fragment's fields when the reply arrives, not when
				// the request was sent, and are trimmed the same way as in checkPhone.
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
