/*
 * Handles the user.updatePassword reply for UpdatePwdFragment. Unlike the reset callbacks, success
 * only pops the back stack and leaves the activity open. Failures show the reply's message, or a
 * generic toast when the result is null.
 */
package com.garnorio.ccpay.user.account;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

class UpdatePwdCallback implements ResultCallback {
    final UpdatePwdFragment fragment;

    UpdatePwdCallback(UpdatePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, int resultCode) {
        if (result != null) {
            ResultVo<?> vo = (ResultVo<?>) result;
            if (vo != null && vo.isSuccess) {
                MessageToast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.update_success), 1500).show();
                // Popping removes the password form and shows the previous back stack entry.
                fragment.getFragmentManager().popBackStack();
            } else {
                MessageToast.makeText(fragment.getActivity(), vo.msg, 1500).show();
            }
        } else {
            MessageToast.makeText(fragment.getActivity(), R.string.toast_2, 1500).show();
        }
    }
}
