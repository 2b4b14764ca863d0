/*
 * The title, content, button texts and both listeners are read only when the dialog is created.
 * Set them before the first show, because setter calls made after creation do not change the
 * dialog.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.R;

/**
 * 提示对话框：标题、内容、确定和取消两个按钮<br>
 * 确定按钮只通知监听器（由监听器决定是否关闭），取消按钮先关闭对话框再通知监听器
 */
public class MessageDialog extends BaseDialog {

	private String titleText;
	private String contentText;
	private String confirmText;
	private String cancelText;
	private ClickListener confirmListener;
	private ClickListener cancelListener;

	public MessageDialog(Context context) {
		super(context);
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;
	}

	public void setConfirmText(String confirmText) {
		this.confirmText = confirmText;
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	public void setConfirmListener(ClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public void setCancelListener(ClickListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_msg_layout);
		setText(R.id.title, titleText);
		setText(R.id.content, contentText);
		setText(R.id.confirm, confirmText);
		setText(R.id.cancel, cancelText);
		findViewById(R.id.confirm).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
	}

	/** 没有设置的文字保留布局中的默认文字 */
	private void setText(int id, String text) {
		if (text != null) {
			((TextView) findViewById(id)).setText(text);
		}
	}

	/**
	 * Replaces BaseDialog's click handling, so the exit and back ids do nothing in this dialog.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm) {
			if (confirmListener != null) {
				// With a confirm listener, the dialog stays open unless that listener dismisses
				// it. Without one, confirm simply closes it.
				confirmListener.onButtonClick(v);
			} else {
				dismiss();
			}
		} else if (v.getId() == R.id.cancel) {
			// Cancel closes the dialog first, so the cancel listener runs after the dialog is
			// already dismissed.
			dismiss();
			if (cancelListener != null) {
				cancelListener.onButtonClick(v);
			}
		}
	}
}
