/*
 * When the custom amount field gains focus, it clears any preset selection and makes the field's
 * current text the amount, shown as 0.00 if empty. Losing focus changes nothing.
 */
package com.garnorio.ccpay.user.app;

import android.view.View;

@SuppressWarnings("all")
class UserTopUpFocusListener implements View.OnFocusChangeListener {

    final UserTopUpActivity activity;

    UserTopUpFocusListener(UserTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.updateSelection(null);
            activity.showAmount(activity.otherEdit.getText().toString());
        }
    }
}
