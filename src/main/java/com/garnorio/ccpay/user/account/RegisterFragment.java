/*
 * Registers a new account by username and password. initViews wires the confirm button and the
 * terms link. A confirm tap runs register, which checks both fields and fills the user.register
 * parameters with signup_type "username". It then sends them through a request created with the
 * UserInfoResultType type, and BindResultCallback gets the reply. The terms link opens
 * BrowserActivity on a fixed help page.
 */
package com.garnorio.ccpay.user.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.BrowserActivity;
import com.garnorio.ccpay.fragment.BaseFragment;
import com.garnorio.ccpay.model.PaymentApi;
import com.garnorio.ccpay.api.ParamApiRequest;
import com.garnorio.ccpay.api.SdkApiRequest;
import com.garnorio.ccpay.view.EdittextDeleteLayout;

import java.util.TreeMap;

/**
 * 用户注册
 *
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	EdittextDeleteLayout usernameLayout;
	private EdittextDeleteLayout pwdLayout;

	private void initViews() {
		usernameLayout = (EdittextDeleteLayout) rootView.findViewById(R.id.edittextname);
		pwdLayout = (EdittextDeleteLayout) rootView.findViewById(R.id.edittext_pwd);
		rootView.findViewById(R.id.confirm).setOnClickListener(this);
		rootView.findViewById(R.id.user_protocol).setOnClickListener(this);
		((TextView) rootView.findViewById(R.id.title)).setText(R.string.username_register);
	}

	private void register() {
		// Both values are trimmed, so "  bob " is sent as "bob" and input of only spaces fails the
		// empty checks below.
		String username = usernameLayout.editText.getText().toString().trim();
		String password = pwdLayout.editText.getText().toString().trim();
		// The username is checked before the password. The first empty field gets the error and
		// the focus, and nothing is sent.
		if (username == null || username.equals("")) {
			usernameLayout.editText.setError(Html.fromHtml("<font color = '#333333'>" + getActivity().getResources().getString(R.string.print_username) + "</font>"));
			usernameLayout.editText.requestFocus();
		} else if (password.equals("")) {
			pwdLayout.editText.setError(Html.fromHtml("<font color = '#333333'>" + getActivity().getResources().getString(R.string.print_pwd) + "</font>"));
			pwdLayout.editText.requestFocus();
		} else {
			SdkApiRequest sdkRequest = new SdkApiRequest(getActivity());
			TreeMap<String, String> map = sdkRequest.getParams("user.register");
			map.put("username", username);
			map.put("password", password);
			// The signup type is always "username" on this screen.
			map.put("signup_type", "username");
			// The request is built in three steps: create it with the reply type, attach the
			// callback, then attach sdkRequest, whose map already holds the fields put above.
			ParamApiRequest apiRequest = PaymentApi.createRequest(getActivity(), new UserInfoResultType().getType(), true, null, "user.register");
			apiRequest.setCallback(new BindResultCallback(this));
			apiRequest.setParams(sdkRequest);
			// Sends the registration once the callback and parameters are set.
			apiRequest.send(1);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm) {
			register();
		} else if (v.getId() == R.id.user_protocol) {
			Intent intent = new Intent(getActivity(), BrowserActivity.class);
			// BrowserActivity receives the page address through the "httpUrl" extra.
			intent.putExtra("httpUrl", "http://android-api.paysdk.example/help/payment/serviceterm");
			startActivity(intent);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.person_register, container, false);
		initViews();
		return rootView;
	}
}
