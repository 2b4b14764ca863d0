/*
 * First step of changing the bound phone: it shows the current number read-only and verifies an
 * SMS code sent to it. The "data" argument fills the field; the code button sends only after a
 * format check; confirm validates and sends the phone and code to "user.checkCurrentPhone", whose
 * reply CheckCurrentPhoneCallback uses to move on to BindPhoneFragment.
 */
package com.garnorio.ccpay.user.account;

import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.api.SdkApiRequest;
import com.garnorio.ccpay.fragment.BaseFragment;
import com.garnorio.ccpay.model.RequestHelper;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.view.EdittextDeleteLayout;
import com.garnorio.ccpay.view.ValidateCodeBtn;

import java.util.TreeMap;

/**
 * 更换手机号码：开始验证，输入验证码
 *
 */
public class UpdatePhoneFragment extends BaseFragment implements View.OnClickListener{
	
	private View rootView;
	
	/**
	 * 手机号布局
	 */
	private EdittextDeleteLayout phoneLayout;
	
	/**
	 * 验证码文本框
	 */
	private EditText codeEdit;
	
	/**
	 * 验证码按钮
	 */
	private ValidateCodeBtn codeBtn;
	
	
	
	/**
	 * 下一步按钮
	 */
	private Button confirmBtn;
	
	/**
	 * 初始化
	 */
	private void initViews(){
		codeBtn=(ValidateCodeBtn)rootView.findViewById(R.id.get_code);
		codeBtn.setOnClickListener(this);
		phoneLayout=(EdittextDeleteLayout) rootView.findViewById(R.id.edittext);
		phoneLayout.editText.setHint(getString(R.string.bind_phone));
		phoneLayout.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeEdit=(EditText) rootView.findViewById(R.id.edite_code);
		
		confirmBtn=(Button) rootView.findViewById(R.id.confirm);
		confirmBtn.setOnClickListener(this);
		confirmBtn.setText(getString(R.string.vaildate));
		
		((TextView)rootView.findViewById(R.id.title)).setText(R.string.update_phone);
		
		// Requires non-null arguments; DataUpdateFragment supplies the number under "data".
		phoneLayout.editText.setText(getArguments().getString("data"));
		// With focus disabled and the clear icon hidden, the number can only come from the
		// argument.
		phoneLayout.editText.setFocusable(false);
		phoneLayout.editText.setFocusableInTouchMode(false);
		phoneLayout.clearIcon.setVisibility(View.GONE);
		
	}
	
	/**
	 * 提交验证码
	 */
	private void submitCode() {
		if(validateInput()){
			SdkApiRequest request;

			request = new SdkApiRequest(getActivity());
			// Unlike the email check, the phone number is sent along with the code.
			TreeMap<String, String> dataMap =request.getParams("user.checkCurrentPhone");
			dataMap.put("phone", phoneLayout.editText.getText().toString().trim());
			dataMap.put("code", codeEdit.getText().toString().trim());
			RequestHelper.sendRequest(getActivity(), "user.checkCurrentPhone", request, true,null,new CheckCurrentPhoneCallback(this));
		}

	}
	
	/**
	 * 效验输入是否合法
	 */
	private boolean validateInput(){
		// The checks run in order: empty number, number format, then empty code. The first one
		// that fails sets the error and stops. For example, a stored number that fails
		// isPhoneNumber blocks confirm even when a code was typed.
		boolean result =false;
		
		if (phoneLayout.editText.getText().toString().trim().equals("")) {
			String errorString= "<font color = '#333333'>" + getActivity().getResources().getString(R.string.print_phone) + "</font>";
			phoneLayout.editText.setError(Html.fromHtml(errorString));
			phoneLayout.editText.requestFocus();
		}else if (!UserService.isPhoneNumber(phoneLayout.editText.getText().toString().trim())) {
			String errorString= "<font color = '#333333'>" + getActivity().getResources().getString(R.string.phone_format) + "</font>";
			phoneLayout.editText.setError(Html.fromHtml(errorString));
			phoneLayout.editText.requestFocus();
		}else{
			if (codeEdit.getText().toString().trim().equals("")) {
				String errorString= "<font color = '#333333'>" + getActivity().getResources().getString(R.string.code_null) + "</font>";
				codeEdit.setError(Html.fromHtml(errorString));
				codeEdit.requestFocus();
			}else{
				result =true;
			}
		}
		return result;
	}
	

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.confirm){
			submitCode();
		}else if (id==R.id.get_code) {
			// A bad format is shown as an inline error on the field rather than as a toast, as it
			// is in PhoneRegisterFragment.
			if (!UserService.isPhoneNumber(phoneLayout.editText.getText().toString().trim())) {
				String errorString= "<font color = '#333333'>" + getActivity().getResources().getString(R.string.phone_format) + "</font>";
				phoneLayout.editText.setError(Html.fromHtml(errorString));
				phoneLayout.editText.requestFocus();
			}else{
				// true selects the phone channel in ValidateCodeBtn.sendCode.
				codeBtn.sendCode(phoneLayout.editText.getText().toString().trim(),true);
			}
			
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.person_code, container,false);
		initViews();
		return rootView;
	}

}
