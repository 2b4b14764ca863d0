/*
 * Handles the registration reply for a RegisterFragment. On a successful ResultVo that carries a
 * UserInfo, it broadcasts the user and the login name read from the fragment's username field,
 * then finishes the host activity. Any other reply ends in a toast.
 */
package com.garnorio.ccpay.user.account;

import android.content.Intent;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.user.vo.UserInfo;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.component.vo.ResultVo;

@SuppressWarnings("all")
class BindResultCallback implements ResultCallback {

    /**
     * Read only when the result arrives, so its activity and usernameLayout must still exist at
     * that point.
     */
    final RegisterFragment fragment;

    BindResultCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, int resultCode) {
        // A null result gets the generic toast_2 message. A non-null result is cast to ResultVo
        // without a type check, so a different object type would throw ClassCastException.
        if (result != null) {
            @SuppressWarnings("unchecked")
            ResultVo<UserInfo> registerResult = (ResultVo<UserInfo>) result;
            if (registerResult != null && registerResult.isSuccess
                    && registerResult.results != null) {
                // Broadcasts the registered user and login name to this app only, then closes the host
                // activity.
                Intent intent = new Intent("brodcast");
                // setPackage limits the broadcast to receivers inside this app's own package.
                intent.setPackage(fragment.getActivity().getPackageName());
                intent.putExtra("userinfo", registerResult.results);
                intent.putExtra(
                        "loginname",
                        fragment.usernameLayout.editText.getText().toString()
                                .trim());
                fragment.getActivity().sendBroadcast(intent);
                fragment.getActivity().finish();
            } else {
                // Shows the server message when registration fails.
                MessageToast.makeText(fragment.getActivity(),
                        registerResult.msg, 1500).show();
            }

        } else {
            // Shown when the request produced no result object at all.
            MessageToast.makeText(fragment.getActivity(),
                    R.string.toast_2, 1500)
                    .show();
        }
    }
}
