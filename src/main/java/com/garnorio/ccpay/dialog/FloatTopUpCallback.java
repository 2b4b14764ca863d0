/*
 * Opens UserTopUpActivity with the whole RechargePageVo when the recharge ratio succeeded and has
 * results. A failed ratio shows the server message in a toast. Any other result, including null or
 * a missing ratio, shows toast_2.
 */
package com.garnorio.ccpay.dialog;

import android.content.Intent;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.pay.vo.RechargePageVo;
import com.garnorio.ccpay.user.app.UserTopUpActivity;
import com.garnorio.ccpay.view.MessageToast;

/**
 * 悬浮菜单的充值：返利信息取到且充值比例成功时打开充值页面
 */
class FloatTopUpCallback implements ResultCallback {
	final FloatMenuDialog dialog;

	FloatTopUpCallback(FloatMenuDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(Object result, int code) {
		if (result instanceof RechargePageVo) {
			RechargePageVo vo = (RechargePageVo) result;
			if (vo.rechargeRatio != null) {
				if (vo.rechargeRatio.isSuccess && vo.rechargeRatio.results != null) {
					Intent intent = new Intent(dialog.context, UserTopUpActivity.class);
					intent.putExtra("mRechargePageVo", vo);
					dialog.startActivity(intent);
				} else {
					// 充值比例失败，显示服务器的提示
					MessageToast.makeText(dialog.context, vo.rechargeRatio.msg, 1500).show();
				}
				// Returns here, so the generic toast below appears only when no ratio was
				// received.
				return;
			}
		}
		MessageToast.makeText(dialog.context, R.string.toast_2, 1500).show();
	}
}
