/*
 * Lets the user bind an email address to their account. The fragment inflates the shared
 * code-entry layout and relabels it for email. It asks a ValidateCodeBtn to send a code to the
 * typed address, then on confirm passes the trimmed address and code to
 * UserService.updateProfileWithCode under the field name "email". onCreateView must run initViews
 * before any click, because both click paths read the fields it fills. Each validation failure is
 * shown as an error on the offending field, which also takes focus.
 */
package com.garnorio.ccpay.user.account;

import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.fragment.BaseFragment;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.view.EdittextDeleteLayout;
import com.garnorio.ccpay.view.ValidateCodeBtn;

public class BindEmailFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	private EdittextDeleteLayout emailLayout;
	private EditText codeEdit;
	private ValidateCodeBtn codeButton;

	/**
	 * Finds and wires the widgets of person_code, and both the code button and confirm report to
	 * onClick. The email field is capped at 100 characters by a LengthFilter, so longer pasted
	 * text is cut off.
	 */
	private void initViews() {
		codeButton = (ValidateCodeBtn) rootView.findViewById(R.id.get_code);
		codeButton.setOnClickListener(this);
		emailLayout = (EdittextDeleteLayout) rootView.findViewById(R.id.edittext);
		emailLayout.editText.setHint(getString(R.string.email));
		codeEdit = (EditText) rootView.findViewById(R.id.edite_code);
		emailLayout.editText.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(100)
		});
		rootView.findViewById(R.id.confirm).setOnClickListener(this);
		TextView title =(TextView) rootView.findViewById(R.id.title);
		title.setText(R.string.bind_email);
	}

	/**
	 * Checks fields in order, email first and then code, and stops at the first blank one, which
	 * gets the error and focus. Text is trimmed first, so a field of spaces counts as blank. The
	 * email format check happens in onClick before a code is sent.
	 */
	private boolean checkInput() {
		boolean valid = false;
		if (emailLayout.editText.getText().toString().trim().equals("")) {
			emailLayout.editText.setError(Html
					.fromHtml("<font color = '#333333'>"
							+ getActivity().getResources().getString(
									R.string.print_email) + "</font>"));
			emailLayout.editText.requestFocus();
		} else if (codeEdit.getText().toString().trim().equals("")) {
			codeEdit.setError(Html.fromHtml("<font color = '#333333'>"
					+ getActivity().getResources().getString(R.string.code_null)
					+ "</font>"));
			codeEdit.requestFocus();
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Nothing is sent unless checkInput passes. The fragment itself is passed as the first
	 * argument along with its activity.
	 */
	private void submit() {
		if (checkInput()) {
			UserService.updateProfileWithCode(this,
					getActivity(),
					"email",
					emailLayout.editText
							.getText().toString().trim(),
					codeEdit.getText().toString().trim());
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.confirm) {
			submit();
		} else if (id == R.id.get_code) {
			// A code is only requested for text that UserService.isEmail accepts. The second
			// argument to sendCode is false here and true in the phone fragment.
			if (!UserService.isEmail(emailLayout.editText
					.getText().toString().trim())) {
				emailLayout.editText.setError(Html
						.fromHtml("<font color = '#333333'>"
								+ getActivity().getResources().getString(
										R.string.email_error) + "</font>"));
				emailLayout.editText.requestFocus();
			} else {
				codeButton.sendCode(emailLayout.editText
						.getText().toString().trim(), false);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without attaching it, because the fragment manager adds the
		// returned view to the container.
		rootView = inflater.inflate(R.layout.person_code, container, false);
		initViews();
		return rootView;
	}
}
