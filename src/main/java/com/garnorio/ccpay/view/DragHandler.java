/*
 * Main-thread handler that, on any message, snaps the floating layout to the side named by
 * isOnRight and keeps its y.
 */
package com.garnorio.ccpay.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garnorio.ccpay.utils.ScreenUtils;

/**
 * 拖动结束后把悬浮窗贴到较近的左边或右边，高度不变
 */
class DragHandler extends Handler {
	private final DragLinearLayout layout;

	DragHandler(DragLinearLayout layout) {
		super(Looper.getMainLooper());
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		// For a screen 1080 px wide and a layout 120 px wide, the right side gives x = 960 and the
		// left side gives x = 0.
		int x = layout.isOnRight ? ScreenUtils.getScreenWidth(layout.getContext()) - layout.getWidth() : 0;
		layout.lastX = x;
		layout.moveTo(x, layout.layoutParams.y);
	}
}
