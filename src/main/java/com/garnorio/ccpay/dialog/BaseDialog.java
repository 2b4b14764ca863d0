/*
 * Base dialog that tracks every started instance in a static list, adding it in onStart and
 * removing it in onStop, so that dismissAll can close them all.
 */
package com.garnorio.ccpay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.R;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 对话框的基类<br>
 * 记录正在显示的对话框，以便一次全部关闭
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

	/** 正在显示的对话框，按显示顺序 */
	private static final List<BaseDialog> showingDialogs = new ArrayList<BaseDialog>();

	public BaseDialog(Context context) {
		super(context, R.style.lion_dialog);
	}

	@Override
	protected void onStart() {
		super.onStart();
		showingDialogs.add(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		showingDialogs.remove(this);
	}

	/** 关闭按钮和返回按钮关闭对话框 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.exit || v.getId() == R.id.back) {
			dismiss();
		}
	}

	/** 关闭所有正在显示的对话框，从最上面的开始，每个只关闭一次 */
	public void dismissAll() {
		// Iterates over a copy because each dismiss can reach onStop, which removes entries from
		// the live list. Going backwards closes the newest dialog first.
		List<BaseDialog> dialogs = new ArrayList<BaseDialog>(showingDialogs);
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			dialogs.get(i).dismiss();
		}
	}
}
