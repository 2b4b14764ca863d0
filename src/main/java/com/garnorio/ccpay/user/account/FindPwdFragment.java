/*
 * Lets a user set a new password after an email check. initViews reads the address and code from
 * the fragment arguments and wires confirm to submit. submit checks the new and retyped fields in
 * order, showing an error on the first that fails. When all checks pass it sends
 * user.resetPasswordByEmail with the address, the trimmed new password and the code, and
 * ResetEmailPwdCallback handles the reply.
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
 * 用于找回密码，根据邮箱
 *
 */
public class FindPwdFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	private EdittextDeleteLayout newPwdLayout;
	private EdittextDeleteLayout retypePwdLayout;
	/**
	 * Set in initViews from the argument key "phone", so a caller must store the address under
	 * that key.
	 */
	private String email;
	private String code;

	private void initViews() {
		newPwdLayout = (EdittextDeleteLayout) rootView.findViewById(R.id.new_pwd);
		retypePwdLayout = (EdittextDeleteLayout) rootView.findViewById(R.id.retype_pwd);
		rootView.findViewById(R.id.confirm).setOnClickListener(this);
		((TextView) rootView.findViewById(R.id.title)).setText(R.string.update_pwd);
		if (getArguments() != null) {
			// The "phone" key is read here for the email address.
			email = getArguments().getString("phone");
			code = getArguments().getString("code");
		}
	}

	/**
	 * 提交重置密码的信息
	 */
	private void submit() {
		String newPwd = newPwdLayout.editText.getText().toString().trim();
		// The first failing check sets the error and focus and ends submit without a request.
		// Trimming means a field of only spaces fails as empty.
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
			TreeMap<String, String> map = sdkRequest.getParams("user.resetPasswordByEmail");
			map.put("email", email);
			map.put("new_password", newPwd);
			// This endpoint takes the code under "email_code", not under "code" as the phone reset
			// does.
			map.put("email_code", code);
			PaymentApi.sendRequest(getActivity(), "user.resetPasswordByEmail", sdkRequest, true, null, new ResetEmailPwdCallback(this));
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
