/*
 * Handles the reply to the email password reset sent by FindPwdFragment. On success it shows a
 * toast, pops the fragment back stack through RequestHelper and finishes the activity, closing the
 * whole reset flow. A failed reply shows its own message, and a null result shows a generic toast.
 */
package com.garnorio.ccpay.user.account;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.model.RequestHelper;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

class ResetEmailPwdCallback implements ResultCallback {
    final FindPwdFragment fragment;

    ResetEmailPwdCallback(FindPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, int resultCode) {
        if (result != null) {
            // Any non-null result is cast to ResultVo without a type check.
            ResultVo<?> vo = (ResultVo<?>) result;
            if (vo != null && vo.isSuccess) {
                MessageToast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.update_success), 1500).show();
                RequestHelper.popBackStackTo(null, fragment.getFragmentManager());
                fragment.getActivity().finish();
            } else {
                MessageToast.makeText(fragment.getActivity(), vo.msg, 1500).show();
            }
        } else {
            MessageToast.makeText(fragment.getActivity(), R.string.toast_2, 1500).show();
        }
    }
}
