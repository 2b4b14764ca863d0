/*
 * Handles the reply to the phone registration request. A success that carries results broadcasts
 * the UserInfo and the entered phone as the login name, then closes the hosting activity. Any
 * other reply toasts the server's message, or a generic string when the result is null.
 */
package com.garnorio.ccpay.user.account;

import android.content.Intent;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.user.vo.UserInfo;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

/**
 * 注册回调
 *
 */
class RegisterCallback implements ResultCallback{
	

	final PhoneRegisterFragment fragment;

	RegisterCallback(PhoneRegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Object result, int resultCode) {
		if (null != result) {
			ResultVo resultVo=(ResultVo) result;
			// Success also needs results to be present, because they are cast to UserInfo and sent
			// as the "userinfo" extra.
			if (resultVo!=null&&resultVo.isSuccess&&resultVo.results!=null) {//注册成功
				Intent intent =new Intent("brodcast");
				// setPackage limits the "brodcast" intent to receivers inside this app's own
				// package.
				intent.setPackage(fragment.getActivity().getPackageName());
				intent.putExtra("userinfo", (UserInfo) resultVo.results);
				intent.putExtra("loginname",fragment.phoneLayout.editText.getText().toString().trim());
				fragment.getActivity().sendBroadcast(intent);
				// The activity is finished right after the broadcast, so this fragment must not be
				// used after this point.
				fragment.getActivity().finish();
				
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
