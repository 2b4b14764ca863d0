package com.garnorio.ccpay.user.account;

import android.content.Intent;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.user.vo.UserInfo;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

@SuppressWarnings("all")
class BindResultCallback implements ResultCallback {

    final RegisterFragment outer;

    BindResultCallback(RegisterFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(Object result, int resultCode) {
        // The result is cast without a type check, so a non-ResultVo result would throw here.
        if (result != null) {
            @SuppressWarnings("unchecked")
            ResultVo<UserInfo> userInfo = (ResultVo<UserInfo>) result;
            if (userInfo != null && userInfo.isSuccess
                    && userInfo.results != null) {
                // Broadcasts the bound user and login name to this app only, then closes the host
                // activity.
                Intent intent = new Intent("brodcast");
                intent.setPackage(outer.getActivity().getPackageName());
                intent.putExtra("userinfo", userInfo.results);
                intent.putExtra(
                        "loginname",
                        outer.usernameLayout.editText.getText().toString()
                                .trim());
                outer.getActivity().sendBroadcast(intent);
                outer.getActivity().finish();
            } else {
                // Shows the server message when binding fails.
                MessageToast.makeText(outer.getActivity(),
                        userInfo.msg, 1500).show();
            }

        } else {
            MessageToast.makeText(outer.getActivity(),
                    R.string.toast_2, 1500)
                    .show();
        }
    }
}
