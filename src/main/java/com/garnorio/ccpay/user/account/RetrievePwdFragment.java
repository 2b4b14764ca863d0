/*
 * First step of password recovery: one field accepts either a phone number or an email, and a code
 * is sent to it. The "get code" button and confirm both classify the input with
 * UserService.isPhoneNumber and isEmail. A phone is checked through "user.checkPhone" and answered
 * by CheckPhoneCallback; an email goes through "user.checkEmail" and CheckEmailCallback. Both
 * callbacks read accountLayout and codeEdit directly, which is why those fields are
 * package-visible.
 */
package com.garnorio.ccpay.user.account;

import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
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
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.ccpay.view.ValidateCodeBtn;

import java.util.TreeMap;

/**
 * 找回密码第一步，输入手机号或者邮箱
 *
 */
public class RetrievePwdFragment extends BaseFragment implements View.OnClickListener{
	
	private View rootView;
	
	/**
	 * 输入混合布局，包含手机号或者邮箱
	 */
	EdittextDeleteLayout accountLayout;
	
	/**
	 * 验证码
	 */
	EditText codeEdit;
	
	/**
	 * 获取验证码
	 */
	private ValidateCodeBtn codeBtn;
	
	/**
	 * 确定按钮
	 */
	private Button confirmBtn;
	
	/**
	 * 标记输入的是手机号
	 */
	private boolean isPhoneMode;
	
	/**
	 * 初始化
	 */
	private void initViews(){
		accountLayout=(EdittextDeleteLayout) rootView.findViewById(R.id.edittext);
		codeEdit=(EditText) rootView.findViewById(R.id.edite_code);
		codeBtn=(ValidateCodeBtn)rootView.findViewById(R.id.get_code);
		codeBtn.setOnClickListener(this);
		
		accountLayout.editText.setHint(getString(R.string.find_pwd));
		// Limits the account field to 50 characters; the type is decided later from the text
		// itself.
		InputFilter[] filters={new InputFilter.LengthFilter(50)};
		accountLayout.editText.setFilters(filters);
		
		confirmBtn=(Button) rootView.findViewById(R.id.confirm);
		confirmBtn.setOnClickListener(this);
		confirmBtn.setText(getString(R.string.finish_verify));
		
		((TextView)rootView.findViewById(R.id.title)).setText(R.string.retrieve_pwd);
	}
	
	/**
	 * 验证输入是否合法
	 */
	private boolean validateInput(){
		// Returns true only when the account is non-empty, is a phone or an email, and the code is
		// non-empty. The first failing check sets the error and focus, for example an address with
		// no "@" that also fails isPhoneNumber.
		boolean result = false;
		if (accountLayout.editText.getText().toString().trim().equals(""))
		{
			String errorString= "<font color = '#333333'>" + getActivity().getResources().getString(R.string.find_pwd_format) + "</font>";
			accountLayout.editText.setError(Html.fromHtml(errorString));
			accountLayout.editText.requestFocus();
		}
		else if (!UserService.isPhoneNumber(accountLayout.editText.getText().toString().trim()) && !UserService.isEmail(accountLayout.editText.getText().toString().trim()))
		{
			// Both the empty case and the bad-format case show the same find_pwd_format message.
			String errorString= "<font color = '#333333'>" + getActivity().getResources().getString(R.string.find_pwd_format) + "</font>";
			accountLayout.editText.setError(Html.fromHtml(errorString));
			accountLayout.editText.requestFocus();
		}
		else if (codeEdit.getText().toString().trim().equals(""))
		{
			String errorString= "<font color = '#333333'>" + getActivity().getResources().getString(R.string.code_null) + "</font>";
			codeEdit.setError(Html.fromHtml(errorString));
			codeEdit.requestFocus();
		}
		else {
			result = true;
		}
		return result;
	}
	
	/**
	 * 效验邮箱
	 */
	private void checkEmail(){
		SdkApiRequest request=new SdkApiRequest(getActivity());
		TreeMap<String, String> dataMap =request.getParams("user.checkEmail");
		// The email check uses the keys "email" and "email_code", while the phone check uses
		// "phone" and "code".
		dataMap.put("email", accountLayout.editText.getText().toString().trim());
		dataMap.put("email_code", codeEdit.getText().toString().trim());
		RequestHelper.sendRequest(getActivity(), "user.checkEmail", request, true,null,new CheckEmailCallback(this));
	}
	
	/**
	 * 效验手机号码
	 */
	private void checkPhone(){
		SdkApiRequest request=new SdkApiRequest(getActivity());
		TreeMap<String, String> dataMap =request.getParams("user.checkPhone");
		// Sends the same trimmed values that CheckPhoneCallback later forwards to the next page.
		dataMap.put("phone", accountLayout.editText.getText().toString().trim());
		dataMap.put("code", codeEdit.getText().toString().trim());
		RequestHelper.sendRequest(getActivity(), "user.checkPhone", request, true,null,new CheckPhoneCallback(this));
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.confirm){
			// The check follows the type of the account in the field when confirm is pressed.
			if(validateInput()){
				// isPhoneMode is recomputed here, so its value from the code button does not carry
				// over; a phone number wins when the text would pass both checks.
				isPhoneMode=UserService.isPhoneNumber(accountLayout.editText.getText().toString().trim());
				if(isPhoneMode){
					checkPhone();
				}
				else{
					checkEmail();
				}
			}
			
		}else if (id==R.id.get_code) {
			// Input that is neither a phone nor an email only shows a toast, and no code is sent.
			if (!UserService.isPhoneNumber(accountLayout.editText.getText().toString().trim())&& !UserService.isEmail(accountLayout.editText.getText().toString().trim())) {
				MessageToast.makeText(getActivity(), getString(R.string.find_pwd_format), 1500).show();
			}else {
				// sendCode's flag is true for phone numbers and false for emails, the same split
				// confirm uses later.
				if(UserService.isPhoneNumber(accountLayout.editText.getText().toString().trim())){
					isPhoneMode=true;
					codeBtn.sendCode(accountLayout.editText.getText().toString().trim(),true);
				}
				else{
					isPhoneMode=false;
					codeBtn.sendCode(accountLayout.editText.getText().toString().trim(),false);
				}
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
