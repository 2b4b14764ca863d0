/*
 * Builds toasts with the SDK's notification layout. The millisecond duration only chooses between
 * Android's two fixed toast lengths.
 */
package com.garnorio.ccpay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.ccpay.R;

/**
 * SDK 样式的提示<br>
 * 显示时长超过 2 秒用长提示，否则用短提示
 */
public class MessageToast extends Toast {

	private MessageToast(Context context) {
		super(context);
	}

	public static MessageToast makeText(Context context, CharSequence text, int durationMillis) {
		View view = LayoutInflater.from(context).inflate(R.layout.transient_notification, null);
		((TextView) view.findViewById(R.id.message)).setText(text);
		MessageToast toast = new MessageToast(context);
		toast.setView(view);
		// 1500, the value callers in this code pass, gives LENGTH_SHORT, and exactly 2000 also
		// gives short.
		toast.setDuration(durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		return toast;
	}

	public static MessageToast makeText(Context context, int resId, int durationMillis) {
		// Resolves the string resource, keeping any styling, and then delegates to the text
		// version.
		return makeText(context, context.getResources().getText(resId), durationMillis);
	}
}
