/*
 * Floating-bar menu with personal center, top-up and help entries. Any click, including one on the
 * background layout, opens the chosen page if there is one and then dismisses the menu. Top-up
 * first fetches rebate info. FloatTopUpCallback opens the page later, through this dialog's
 * context and startActivity, after the menu is already gone.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.BrowserActivity;
import com.garnorio.ccpay.model.PaymentApi;
import com.garnorio.ccpay.user.app.UserInfoActivity;

/**
 * 悬浮窗菜单：个人中心、充值、帮助<br>
 * 选择一项后关闭菜单
 */
public class FloatMenuDialog extends Dialog implements View.OnClickListener {

	/** 打开菜单的界面（对话框自己的 getContext() 是包装过的） */
	final Context context;

	public FloatMenuDialog(Context context) {
		super(context, R.style.suspersion_dialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suspension_layout);
		findViewById(R.id.suspension_layout).setOnClickListener(this);
		findViewById(R.id.user_info).setOnClickListener(this);
		findViewById(R.id.user_topup).setOnClickListener(this);
		findViewById(R.id.user_help).setOnClickListener(this);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A click on suspension_layout matches no branch and only dismisses the menu.
		if (id == R.id.user_info) {
			// 个人中心
			startActivity(new Intent(context, UserInfoActivity.class));
		} else if (id == R.id.user_topup) {
			// 先取返利信息，取到后打开充值页面
			PaymentApi.fetchRebateInfo(context, new FloatTopUpCallback(this));
		} else if (id == R.id.user_help) {
			// 帮助中心
			Intent intent = new Intent(context, BrowserActivity.class);
			intent.putExtra("httpUrl", "http://android-api.paysdk.example/help/payment/QA");
			startActivity(intent);
		}
		dismiss();
	}

	/** 不是从界面打开时需要新的任务栈 */
	void startActivity(Intent intent) {
		// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
		// context, such as an application context.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
