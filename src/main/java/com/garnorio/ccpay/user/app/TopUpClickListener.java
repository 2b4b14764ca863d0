/*
 * Shared click handler for the top-up screen. The top-up button submits the recharge. Any other
 * view, meaning a preset amount button, clears and unfocuses the custom amount field, marks itself
 * selected and becomes the amount.
 */
package com.garnorio.ccpay.user.app;

import android.view.View;


public class TopUpClickListener implements View.OnClickListener {

    final UserTopUpActivity activity;

    @Override
    public void onClick(View v) {
        if (v == activity.topUpButton) {
            activity.submitRecharge();
        } else {
            activity.otherEdit.setText("");
            activity.otherEdit.clearFocus();
            activity.updateSelection(v);
            // The tag holds the bare amount set in initAmountButtons, for example "50". A view
            // with no tag would throw NullPointerException.
            activity.showAmount(v.getTag().toString());
        }
    }

    public TopUpClickListener(UserTopUpActivity activity) {
        this.activity = activity;
    }
}
