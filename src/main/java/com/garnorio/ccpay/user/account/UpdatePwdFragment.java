/*
 * Lets a signed-in user change the password by entering the old one and the new one twice.
 * initViews wires confirm to submit. submit checks the old, new and retyped fields in that order,
 * and only when all pass sends user.updatePassword. UpdatePwdCallback then handles the reply.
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
 * 用于修改用户密码
 *
 */
public class UpdatePwdFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	private EdittextDeleteLayout oldPwdLayout;
	private EdittextDeleteLayout newPwdLayout;
	private EdittextDeleteLayout retypePwdLayout;

	private void initViews() {
		oldPwdLayout = (EdittextDeleteLayout) rootView.findViewById(R.id.old_pwd);
		newPwdLayout = (EdittextDeleteLayout) rootView.findViewById(R.id.new_pwd);
		retypePwdLayout = (EdittextDeleteLayout) rootView.findViewById(R.id.retype_pwd);
		((TextView) rootView.findViewById(R.id.title)).setText(R.string.update_pwd);
		rootView.findViewById(R.id.confirm).setOnClickListener(this);
	}

	private void submit() {
		// Unlike the reset screens, these empty checks use the raw text, so a field of only spaces
		// passes. The values are trimmed only when put into the map, so such a field would be sent
		// as an empty string.
		if (oldPwdLayout.editText.getText().toString().equals("")) {
			oldPwdLayout.editText.setError(Html.fromHtml("<font color = '#333333'>" + getActivity().getResources().getString(R.string.old_pwd) + "</font>"));
			oldPwdLayout.editText.requestFocus();
		} else if (newPwdLayout.editText.getText().toString().equals("")) {
			newPwdLayout.editText.setError(Html.fromHtml("<font color = '#333333'>" + getActivity().getResources().getString(R.string.new_pwd) + "</font>"));
			newPwdLayout.editText.requestFocus();
		} else if (retypePwdLayout.editText.getText().toString().equals("")) {
			retypePwdLayout.editText.setError(Html.fromHtml("<font color = '#333333'>" + getActivity().getResources().getString(R.string.retype_pwd) + "</font>"));
			retypePwdLayout.editText.requestFocus();
		} else if (!newPwdLayout.editText.getText().toString().equals(retypePwdLayout.editText.getText().toString())) {
			retypePwdLayout.editText.setError(Html.fromHtml("<font color = '#333333'>" + getActivity().getResources().getString(R.string.print_retype) + "</font>"));
			retypePwdLayout.editText.requestFocus();
		} else {
			SdkApiRequest sdkRequest = new SdkApiRequest(getActivity());
			// getParams returns the parameter map held by sdkRequest. Values put into it here
			// travel with sdkRequest when it is passed to sendRequest.
			TreeMap<String, String> map = sdkRequest.getParams("user.updatePassword");
			// Only new_password and old_password are added to what getParams prepared. Both are
			// trimmed here.
			map.put("new_password", newPwdLayout.editText.getText().toString().trim());
			map.put("old_password", oldPwdLayout.editText.getText().toString().trim());
			PaymentApi.sendRequest(getActivity(), "user.updatePassword", sdkRequest, true, null, new UpdatePwdCallback(this));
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
		rootView = inflater.inflate(R.layout.person_updatepwd, container, false);
		initViews();
		return rootView;
	}
}
