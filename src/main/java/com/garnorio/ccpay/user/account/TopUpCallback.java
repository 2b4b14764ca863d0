package com.garnorio.ccpay.user.account;

import android.content.Intent;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.pay.vo.RechargePageVo;
import com.garnorio.ccpay.user.app.UserTopUpActivity;
import com.garnorio.ccpay.view.MessageToast;

/**
 * Handles the top-up data fetched for UserInfoFragment. When the RechargePageVo holds a successful
 * recharge ratio with results, it opens UserTopUpActivity with the whole object. Otherwise it
 * shows either the ratio's message or a generic toast.
 */
class TopUpCallback implements ResultCallback {
    final UserInfoFragment fragment;

    TopUpCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, int resultCode) {
        // instanceof is false for null and for any other type, and both cases show the generic
        // toast.
        if (result != null && result instanceof RechargePageVo) {
            RechargePageVo vo = (RechargePageVo) result;
            if (vo.rechargeRatio != null) {
                // Both the success flag and non-null results are needed to open the top-up screen.
                // Otherwise the ratio's own msg is shown.
                if (vo.rechargeRatio.isSuccess && vo.rechargeRatio.results != null) {
                    Intent intent = new Intent(fragment.getActivity(), UserTopUpActivity.class);
                    // Passing the object as an extra compiles only if RechargePageVo is
                    // Serializable or Parcelable.
                    intent.putExtra("mRechargePageVo", vo);
                    fragment.startActivity(intent);
                } else {
                    MessageToast.makeText(fragment.getActivity(), vo.rechargeRatio.msg, 1500).show();
                }
            } else {
                MessageToast.makeText(fragment.getActivity(), R.string.toast_2, 1500).show();
            }
        } else {
            MessageToast.makeText(fragment.getActivity(), R.string.toast_2, 1500).show();
        }
    }
}
