/*
 * Receives the send-code reply for a ValidateCodeBtn. On success it starts the button's countdown
 * and shows code_phone. On failure it shows the server message, and a null result from a failed
 * request shows toast_2.
 */
package com.garnorio.ccpay.view;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.component.vo.ResultVo;

/**
 * 发送验证码的结果：成功后按钮开始倒计时，失败提示原因
 */
class SendCodeCallback implements ResultCallback {
	final ValidateCodeBtn button;

	SendCodeCallback(ValidateCodeBtn button) {
		this.button = button;
	}

	@Override
	public void onResult(Object result, int code) {
		if (result != null) {
			// Any non-null result is cast to ResultVo.
			ResultVo<?> vo = (ResultVo<?>) result;
			if (vo.isSuccess) {
				button.countDownTimer.start();
				MessageToast.makeText(button.getContext(), R.string.code_phone, 1500).show();
			} else {
				MessageToast.makeText(button.getContext(), vo.msg, 1500).show();
			}
		} else {
			MessageToast.makeText(button.getContext(), R.string.toast_2, 1500).show();
		}
	}
}
