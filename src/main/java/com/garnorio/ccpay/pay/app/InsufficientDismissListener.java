/*
 * Cancel action of CBPayActivity's insufficient-balance dialog: it only closes that dialog and
 * leaves the payment screen as it was.
 */
package com.garnorio.ccpay.pay.app;

import android.view.View;

import com.garnorio.ccpay.dialog.ClickListener;
import com.garnorio.ccpay.dialog.MessageDialog;

class InsufficientDismissListener implements ClickListener {
    // 余额不足对话框
    private final MessageDialog dialog;

    InsufficientDismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View v) {
        dialog.dismiss();
    }
}
