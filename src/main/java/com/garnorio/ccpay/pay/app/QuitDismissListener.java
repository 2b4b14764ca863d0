/*
 * Keep-paying action of PayOrderActivity's leave dialog: it closes the dialog and leaves the order
 * page open.
 */
package com.garnorio.ccpay.pay.app;

import android.view.View;

import com.garnorio.ccpay.dialog.ClickListener;
import com.garnorio.ccpay.dialog.MessageDialog;

class QuitDismissListener implements ClickListener {
    // 退出提示框
    private final MessageDialog dialog;

    QuitDismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View v) {
        dialog.dismiss();
    }
}
