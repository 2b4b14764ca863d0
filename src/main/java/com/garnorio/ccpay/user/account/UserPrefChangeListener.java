/*
 * Redraws UserInfoFragment whenever a key in the user preferences changes. It rereads the user
 * from UserService into the fragment's userInfo field, then calls refreshUserInfo.
 */
package com.garnorio.ccpay.user.account;

import android.content.SharedPreferences;

import com.garnorio.ccpay.user.session.UserService;

class UserPrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final UserInfoFragment fragment;

    UserPrefChangeListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // The key is ignored, so every change causes a full reread. A null user is still stored in
        // the field but skips the redraw.
        fragment.userInfo = UserService.getUserInfo();
        if (fragment.userInfo != null) {
            fragment.refreshUserInfo();
        }
    }
}
