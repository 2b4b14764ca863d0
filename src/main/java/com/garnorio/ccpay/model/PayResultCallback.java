/*
 * Handles the platform-currency payment response. On success it sets RESULT_OK with
 * pay_result=success and goes back. On failure it shows the server's message. A null response or
 * one that is not a ResultVo shows a generic string.
 */
package com.garnorio.ccpay.model;

import android.app.Activity;
import android.content.Intent;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

class PayResultCallback implements ResultCallback {

	private final Activity activity;

	PayResultCallback(Activity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(Object result, int code) {
		if (result != null && result instanceof ResultVo) {
			ResultVo<Object> data = (ResultVo<Object>) result;
			// 返回成功，返回上一页
			if (data.isSuccess && data.results != null) {
				activity.setResult(Activity.RESULT_OK, new Intent().putExtra(
						"pay_result", "success"));
				activity.onBackPressed();
			} else {
				MessageToast.makeText(activity, data.msg, 1500).show();
			}
		} else {
			MessageToast.makeText(
					activity,
					activity.getString(R.string.toast_2), 1500).show();
		}
	}

}
