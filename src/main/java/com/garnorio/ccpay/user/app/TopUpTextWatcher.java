/*
 * Watches the custom amount field of UserTopUpActivity. Only afterTextChanged acts, and it runs
 * once for each edit.
 */
package com.garnorio.ccpay.user.app;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A typed amount drops any preset selection and becomes the amount shown.
 */
class TopUpTextWatcher implements TextWatcher {

    final UserTopUpActivity activity;

    TopUpTextWatcher(UserTopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clears the preset before showing the amount on every change, including when the text
        // becomes empty.
        activity.updateSelection(null);
        activity.showAmount(s.toString());
    }
}
