/*
 * Removes the system title bar from every page that extends it.
 */
package com.garnorio.ccpay.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

/**
 * SDK 页面的基类<br>
 * 页面自带顶部标题栏，所以去掉系统标题
 */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}
}
