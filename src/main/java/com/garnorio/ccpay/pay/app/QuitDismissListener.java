package com.garnorio.ccpay.pay.app;

import android.view.View;

import com.garnorio.ccpay.dialog.ClickListener;
import com.garnorio.ccpay.dialog.MessageDialog;

/**
 * Here the confirm button means continue paying: it only closes the quit dialog.
 */
class QuitDismissListener implements ClickListener {
    final PayOrderActivity activity;
    // 退出提示框
    private final MessageDialog dialog;

    QuitDismissListener(PayOrderActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(View v) {
        dialog.dismiss();
    }
}
