/*
 * Refreshes CBPayActivity's 畅币 balance whenever any user preference changes. It updates both the
 * shown text and payInfo.ccplayMoney, so the next submit compares against the new balance.
 */
package com.garnorio.ccpay.pay.app;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.user.session.UserService;

class CBPayPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final CBPayActivity activity;

    CBPayPrefsListener(CBPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // With no user info, the change is ignored.
        if (UserService.getUserInfo() != null) {
            float balance = UserService.getUserInfo().ccplay_money;
            // 账户余额
            ((TextView) activity.findViewById(R.id.account_residue)).setText(UserService.getUserInfo().ccplay_money + " " + activity.getString(R.string.ccpay_cb));
            activity.payInfo.ccplayMoney = balance + "";
        }
    }
}
