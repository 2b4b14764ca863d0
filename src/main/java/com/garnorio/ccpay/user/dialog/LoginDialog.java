/*
 * Shows a login form and reports the outcome to a LoginListener once the dialog is dismissed. The
 * confirm button validates the input and sends a user.login request, quick register sends
 * user.quickRegister, and the register button opens a phone registration screen and waits for its
 * result broadcast. Helper classes in this package set the package-visible userInfo and loginName
 * fields and then call dismiss. Dismiss reports success only when userInfo is non-null, saves the
 * account, and unregisters the broadcast receiver.
 */
package com.garnorio.ccpay.user.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.api.ParamApiRequest;
import com.garnorio.ccpay.api.SdkApiRequest;
import com.garnorio.ccpay.dialog.BaseDialog;
import com.garnorio.ccpay.login.LoginListener;
import com.garnorio.ccpay.model.PaymentApi;
import com.garnorio.ccpay.user.account.PhoneRegisterFragment;
import com.garnorio.ccpay.user.account.RetrievePwdFragment;
import com.garnorio.ccpay.user.app.UserInfoActivity;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.user.vo.LoginResult;
import com.garnorio.ccpay.user.vo.UserInfo;

import java.util.TreeMap;

/**
 * 登录对话框<br/>
 * 显示用户上一次登录的用户名<br/>
 */
public class LoginDialog extends BaseDialog implements View.OnClickListener {
	/** 用户名 */
	EditText userNameEdit;

	/**
	 * Kept exactly as passed in, because RegisterResultCallback casts it to Activity, so quick
	 * registration needs an Activity here.
	 */
	Context context;
	/** 密码 */
	private EditText pwdEdit;
	/**
	 * Set by the callbacks and the receiver; dismiss treats any non-null value as a successful
	 * login.
	 */
	UserInfo userInfo;
	String loginName;
	/**
	 * Registered only when the register button is pressed, and unregistered in dismiss.
	 */
	private BroadcastReceiver resultReceiver = new LoginResultReceiver(this);
	// 登录结果监听器
	private LoginListener loginListener;

	/**
	 * The listener must not be null, because dismiss always calls it, even when the user simply
	 * exits.
	 */
	public LoginDialog(Context context, LoginListener loginListener) {
		super(context);
		this.context = context;
		this.loginListener = loginListener;
	}

	/** 登录验证 */
	private boolean validateInput() {
		// Trimming makes whitespace-only input count as empty; the username is checked first, so
		// only one field shows an error at a time.
		if (userNameEdit.getText().toString().trim().equals("")) {
			String str = getContext().getResources().getString(R.string.print_username);
			userNameEdit.setError(Html.fromHtml("<font color = '#333333'>" + str + "</font>"));
			userNameEdit.requestFocus();
			return false;
		}
		if (pwdEdit.getText().toString().trim().equals("")) {
			String str = getContext().getResources().getString(R.string.print_pwd);
			pwdEdit.setError(Html.fromHtml("<font color = '#333333'>" + str + "</font>"));
			pwdEdit.requestFocus();
			return false;
		}
		return true;
	}

	/** 执行登录 */
	private void doLogin() {
		SdkApiRequest sdkRequest = new SdkApiRequest(getContext());
		// The trimmed credentials go into the parameter map obtained from sdkRequest, and
		// sdkRequest itself is then attached to the request.
		TreeMap<String, String> params = sdkRequest.getParams("user.login");
		params.put("username", userNameEdit.getText().toString().trim());
		params.put("password", pwdEdit.getText().toString().trim());
		ParamApiRequest request = PaymentApi.createRequest(getContext(), new LoginTypeToken().getType(), true, "", "user.login");
		// On success, LoginResultCallback fills userInfo and loginName and then dismisses this
		// dialog.
		request.setCallback(new LoginResultCallback(this));
		request.setParams(sdkRequest);
		request.send(1);
	}

	/** 快速注册 */
	private void doQuickRegister() {
		SdkApiRequest sdkRequest = new SdkApiRequest(getContext());
		// Quick registration sends no user input; only the method name is set on the parameters.
		sdkRequest.getParams("user.quickRegister");
		ParamApiRequest request = PaymentApi.createRequest(getContext(), new RegisterTypeToken().getType(), true, "", "user.quickRegister");
		// On success, RegisterResultCallback opens ModifyPwdDialog with the new account instead of
		// finishing here.
		request.setCallback(new RegisterResultCallback(this));
		request.setParams(sdkRequest);
		request.send(1);
	}

	// 关闭之后，返回结果
	@Override
	public void dismiss() {
		super.dismiss();
		// Example: after a successful login, userInfo holds the account, so the listener gets true
		// with its id and display name, and the username is stored for the next prefill; pressing
		// exit before that gives false, 0 and "".
		if (userInfo != null) {
			loginListener.onComplete(new LoginResult(true, userInfo.id, userInfo.display_name));
			UserService.saveUsername(getContext(), loginName);
			UserService.saveUserInfo(getContext(),userInfo);
		} else {
			loginListener.onComplete(new LoginResult(false, 0,""));
		}
		// The receiver is registered only after the register button is pressed, so unregistering
		// it otherwise throws; the catch absorbs that.
		try {

			// 注销自己的广播接收者
			getContext().unregisterReceiver(resultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.register) {/** 跳转到手机快速注册界面 */
			Intent i = new Intent(getContext(), UserInfoActivity.class);
			i.putExtra("fragmentClass", PhoneRegisterFragment.class);
			getContext().startActivity(i);
			// 注册结果的广播接收者
			IntentFilter filter = new IntentFilter();
			filter.addAction("brodcast");
			getContext().registerReceiver(resultReceiver, filter);
		} else if (id == R.id.find_pwd) {
			/** 跳转到找回密码界面 */
			Intent i = new Intent(getContext(), UserInfoActivity.class);
			i.putExtra("fragmentClass", RetrievePwdFragment.class);
			getContext().startActivity(i);
		} else if (id == R.id.confirm) {/** 执行登录 */
			// 登录验证
			if (validateInput()) {
				// 用户登录
				doLogin();
			}
		} else if (id == R.id.register_login) {
			// 快速注册
			doQuickRegister();
		} else if (id == R.id.exit) {/** 退出登录框 */
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置内容
		setContentView(R.layout.login_layout);
		// 设置监听
		findViewById(R.id.register).setOnClickListener(this);
		findViewById(R.id.find_pwd).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
		findViewById(R.id.register_login).setOnClickListener(this);
		// 获取控件
		pwdEdit = ((EditText) findViewById(R.id.login_pwd));
		userNameEdit = ((EditText) findViewById(R.id.user_name));
		// Prefills the username from UserService, where dismiss saves the name of each successful
		// login.
		userNameEdit.setText(UserService.getUsername());
		// 设置点击外部无法取消显示
		setCanceledOnTouchOutside(false);
	}

}
