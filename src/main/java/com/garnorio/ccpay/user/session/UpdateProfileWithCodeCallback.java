/*
 * Handles the reply to UserService.updateProfileWithCode, the variant that also sends a
 * verification code. On success it toasts, writes the new value into the locally saved UserInfo,
 * and pops back to UserInfoFragment. A failed reply shows the server's message, and a null result
 * shows the general request-error string, each toast lasting 1500.
 */
package com.garnorio.ccpay.user.session;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.user.account.UserInfoFragment;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

class UpdateProfileWithCodeCallback implements ResultCallback {
	private final Context context;
	private final String fieldName;
	private final String value;
	private final Fragment fragment;

	UpdateProfileWithCodeCallback(Context context,String fieldName,String value,Fragment fragment){
		this.context = context;
		this.fieldName = fieldName;
		this.value = value;
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(Object result, int status) {
		if (result != null) {
			final ResultVo resultVo = (ResultVo) result;
			if (resultVo != null && resultVo.isSuccess) {
				//发放成功后，本地用户信息也应该更新一下
				MessageToast.makeText(context, context.getResources().getString(R.string.update_success), 1500).show();
				// The key sent in the request doubles as the UserInfo field name here, so the
				// cache updates only when the two match and the field is a public String.
				UserService.updateUserField(context,fieldName,value);
				UserService.popBackStackTo(UserInfoFragment.class.getName(),
						fragment.getFragmentManager());
			} else {
				MessageToast.makeText(context, resultVo.msg, 1500).show();
			}
		} else {
			// 提示请求错误
			MessageToast.makeText(context, context.getResources().getString(R.string.toast_2), 1500).show();
		}
	}

}
