/*
 * Inflates the floating bar, stores it in sdk.barLayout and attaches it to the window, unless a
 * bar already exists or the activity is finishing.
 */
package com.garnorio.ccpay;

import android.app.Activity;
import android.view.LayoutInflater;

import com.garnorio.ccpay.view.BarLayout;

/**
 * 创建悬浮窗并显示在游戏界面上
 */
class BarLayoutLoader implements Runnable {
	final CCPaySdk sdk;
	final Activity activity;

	BarLayoutLoader(CCPaySdk sdk, Activity activity) {
		this.sdk = sdk;
		this.activity = activity;
	}

	@Override
	public void run() {
		// 等待期间已经建好或界面已关闭，就不再创建
		if (sdk.barLayout != null || activity.isFinishing()) {
			return;
		}
		BarLayout barLayout = (BarLayout) LayoutInflater.from(activity).inflate(R.layout.cc_pay_barlayout, null);
		// The bar is stored before it is attached, so any later run sees it and returns early.
		sdk.barLayout = barLayout;
		barLayout.attachToWindow();
	}
}
