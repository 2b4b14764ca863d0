/*
 * Handles the user.logout reply for UserInfoFragment. On success it shows a toast, clears the
 * stored user, broadcasts CCPAY_LOGINOUT_ACTION and finishes the host activity. It also hides the
 * floating bar when one exists. A failed reply shows its own message, and a null result shows a
 * generic toast.
 */
package com.garnorio.ccpay.user.account;

import android.content.Intent;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.CCPaySdk;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.user.app.UserInfoActivity;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

class LogoutCallback implements ResultCallback {
    final UserInfoFragment fragment;

    LogoutCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, int resultCode) {
        if (result != null) {
            // Any non-null result is cast straight to ResultVo, so a different type would throw
            // ClassCastException.
            ResultVo<?> vo = (ResultVo<?>) result;
            if (vo != null && vo.isSuccess) {
                MessageToast.makeText(fragment.getActivity(), fragment.getString(R.string.loginout), 1500).show();
                Intent intent = new Intent();
                intent.setAction("CCPAY_LOGINOUT_ACTION");
                UserService.clearUserInfo();
                fragment.getActivity().sendBroadcast(intent);
                fragment.getActivity().finish();
                ((UserInfoActivity) fragment.getActivity()).hideKeyboard();
                // barLayout can be null, so it is hidden only when present.
                if (CCPaySdk.getInstance().barLayout != null) {
                    CCPaySdk.getInstance().barLayout.hide();
                }
            } else {
                MessageToast.makeText(fragment.getActivity(), vo.msg, 1500).show();
            }
        } else {
            MessageToast.makeText(fragment.getActivity(), fragment.getString(R.string.toast_2), 1500).show();
        }
    }
}
