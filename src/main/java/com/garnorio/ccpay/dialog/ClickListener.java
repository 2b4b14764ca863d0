/*
 * Callback that a MessageDialog button invokes with the clicked view.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 对话框按钮的点击回调
 */
public interface ClickListener {
	void onButtonClick(View v);
}
