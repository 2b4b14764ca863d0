/*
 * Lets a user set a new password after a phone check. onCreateView inflates the form, and
 * initViews wires the confirm button and reads the phone number and code from the fragment
 * arguments. A confirm tap runs submit, which checks the two password fields in order. Only when
 * every check passes does it send user.resetPasswordByPhone with the phone, the code and the
 * trimmed new password, and the reply goes to ResetPhonePwdCallback.
 */
package com.garnorio.ccpay.user.account;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.fragment.BaseFragment;
import com.garnorio.ccpay.model.PaymentApi;
import com.garnorio.ccpay.api.SdkApiRequest;
import com.garnorio.ccpay.view.EdittextDeleteLayout;

import java.util.TreeMap;

/**
 * 用于找回密码，根据手机号
 *
 */
public class FindPwdByPhoneFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	private EdittextDeleteLayout newPwdLayout;
	private EdittextDeleteLayout retypePwdLayout;
	/**
	 * Both stay null when the fragment has no arguments, and are then put into the request map as
	 * null values.
	 */
	private String phone, code;

	private void initViews() {
		newPwdLayout = (EdittextDeleteLayout) rootView.findViewById(R.id.new_pwd);
		retypePwdLayout = (EdittextDeleteLayout) rootView.findViewById(R.id.retype_pwd);
		rootView.findViewById(R.id.confirm).setOnClickListener(this);
		((TextView) rootView.findViewById(R.id.title)).setText(R.string.update_pwd);
		if (getArguments() != null) {
			phone = getArguments().getString("phone");
			code = getArguments().getString("code");
		}
	}

	/**
	 * 提交修改密码
	 */
	private void submit() {
		String newPwd = newPwdLayout.editText.getText().toString().trim();
		// Checks run in order and stop at the first failure, which gets the styled error text and
		// the focus, so one tap shows at most one error. Input of only spaces counts as empty
		// because it is trimmed first.
		if (newPwd.equals("")) {
			newPwdLayout.editText.setError(Html.fromHtml("<font color = '#333333'>" + getActivity().getResources().getString(R.string.new_pwd) + "</font>"));
			newPwdLayout.editText.requestFocus();
		} else if (retypePwdLayout.editText.getText().toString().trim().equals("")) {
			retypePwdLayout.editText.setError(Html.fromHtml("<font color = '#333333'>" + getActivity().getResources().getString(R.string.retype_pwd) + "</font>"));
			retypePwdLayout.editText.requestFocus();
		} else if (!newPwdLayout.editText.getText().toString().equals(retypePwdLayout.editText.getText().toString())) {
			retypePwdLayout.editText.setError(Html.fromHtml("<font color = '#333333'>" + getActivity().getResources().getString(R.string.print_retype) + "</font>"));
			retypePwdLayout.editText.requestFocus();
		} else {
			SdkApiRequest sdkRequest = new SdkApiRequest(getActivity());
			// The keys added below go into the map tied to sdkRequest, and sendRequest then takes
			// that request object.
			TreeMap<String, String> map = sdkRequest.getParams("user.resetPasswordByPhone");
			map.put("phone", phone);
			map.put("new_password", newPwd);
			map.put("code", code);
			// The true and null arguments are passed unchanged to PaymentApi.
			PaymentApi.sendRequest(getActivity(), "user.resetPasswordByPhone", sdkRequest, true, null, new ResetPhonePwdCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm) {
			submit();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.person_findpwd, container, false);
		initViews();
		return rootView;
	}
}
