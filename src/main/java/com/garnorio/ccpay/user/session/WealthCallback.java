/*
 * Receives the user.getWealth reply started by UserService.loadWealth. It stops the loading icon's
 * animation and, on success, copies only ccplay_money into the locally saved UserInfo. All other
 * cached fields are kept.
 */
package com.garnorio.ccpay.user.session;

import android.content.Context;
import android.widget.ImageView;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.user.vo.UserInfo;
import com.garnorio.component.vo.ResultVo;

class WealthCallback implements ResultCallback {

	private final ImageView loadIcon;
	private final Context context;

	WealthCallback(ImageView loadIcon,Context context) {
		this.loadIcon = loadIcon;
		this.context = context;
	}
	
	@Override
	public void onResult(Object result, int status) {
		// The animation is cleared before the result is inspected, so the icon stops whether the
		// call succeeded, failed or returned null.
		if (loadIcon != null) {
			loadIcon.clearAnimation();
		}
		if (result != null) {
			@SuppressWarnings("unchecked")
			ResultVo<UserInfo> resultVo = (ResultVo<UserInfo>) result;
			if (resultVo != null && resultVo.isSuccess && resultVo.results != null) {
				UserInfo userInfo = UserService.getUserInfo();
				// With no saved user there is nothing to merge into, so the reply is dropped
				// rather than saved as a fresh record.
				if(userInfo != null){
					userInfo.ccplay_money = resultVo.results.ccplay_money;
					UserService.saveUserInfo(context, userInfo);
				}
			}
		}
	}

}
