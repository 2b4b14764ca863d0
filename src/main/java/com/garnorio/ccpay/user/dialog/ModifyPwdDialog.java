/*
 * Shows the username of a new account together with either its default password or, in change
 * mode, a hint asking for a new password. Confirm passes this dialog's decor view and the activity
 * to ScreenUtils.saveScreenshot, then hands the account and its username to the UserInfoCallback.
 * The protocol link opens BrowserActivity at a fixed address.
 */
package com.garnorio.ccpay.user.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.BrowserActivity;
import com.garnorio.ccpay.dialog.BaseDialog;
import com.garnorio.ccpay.utils.ScreenUtils;
import com.garnorio.ccpay.user.vo.UserInfo;

/** 一键注册告知密码和用户名的对话框 */
public class ModifyPwdDialog extends BaseDialog {

	private Activity activity;
	private Context context;
	/** 用户数据 */
	private UserInfo userInfo;

	/** 用户名 */
	private TextView userNameView;
	/** 密码 */
	private TextView pwdView;

	/** 确认修改密码 */
	private TextView updatePwdView;

	/**
	 * Receives userInfo and userInfo.username when confirm is pressed.
	 */
	private UserInfoCallback callback;

	/**
	 * When true, the password field is left blank with a new-password hint; when false, the
	 * default password is shown. RegisterResultCallback passes false.
	 */
	private boolean changeMode;

	/** 构造方法 */
	public ModifyPwdDialog(Context context, Activity activity, boolean changeMode, UserInfo userInfo, UserInfoCallback callback) {
		super(context);
		this.changeMode = changeMode;
		this.context = context;
		this.userInfo = userInfo;
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// 确认修改密码
		int id = v.getId();
		// The update_pwd view also uses this listener but matches neither branch, so only
		// super.onClick acts on it.
		if (id == R.id.confirm) {
			ScreenUtils.saveScreenshot(activity,getWindow().getDecorView());
			callback.onUserInfoChanged(userInfo,userInfo.username);
		} else if(id == R.id.user_protocol){
			Intent i = new Intent(getContext(), BrowserActivity.class);
			i.putExtra("httpUrl", "http://android-api.example/help/payment/serviceterm");
			getContext().startActivity(i);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 设置内容
		setContentView(R.layout.onekey_reg_layout);
		// 获取控件
		updatePwdView = ((TextView) findViewById(R.id.update_pwd));
		userNameView = ((TextView) findViewById(R.id.user_name));
		pwdView = ((TextView) findViewById(R.id.pwd));
		// 显示数据
		if (userInfo != null) {
			userNameView.setText(userInfo.username);
		}
		if(changeMode){
			//修改模式，提示用户输入新密码
			pwdView.setHint(context.getString(R.string.change_newpwd));
			updatePwdView.setText(context.getString(R.string.update_confir));
		}else{
			//显示默认密码及修改密码按钮
			updatePwdView.setText(context.getString(R.string.change_pwd));
			if(userInfo!=null){
				pwdView.setText(userInfo.default_password);
			}
		}
		// 设置监听
		updatePwdView.setOnClickListener(this);
		findViewById(R.id.user_protocol).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);
		// 设置点击外部无法取消显示
		setCanceledOnTouchOutside(false);
		super.onCreate(savedInstanceState);
	}

}
