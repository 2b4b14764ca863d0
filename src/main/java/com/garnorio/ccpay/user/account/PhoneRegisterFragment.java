/*
 * Phone-number registration page. The phone field takes digits only and the password field masks
 * its input. The code button asks ValidateCodeBtn to send an SMS code once the number passes
 * UserService.isPhoneNumber. Confirm checks the phone, password and code in that order and then
 * sends a "user.register" request whose reply goes to RegisterCallback. RegisterCallback reads
 * phoneLayout, so that field is package-visible.
 */
package com.garnorio.ccpay.user.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.api.ParamApiRequest;
import com.garnorio.ccpay.api.SdkApiRequest;
import com.garnorio.ccpay.app.BrowserActivity;
import com.garnorio.ccpay.fragment.BaseFragment;
import com.garnorio.ccpay.model.RequestHelper;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.view.EdittextDeleteLayout;
import com.garnorio.ccpay.view.MessageToast;
import com.garnorio.ccpay.view.ValidateCodeBtn;

import java.util.TreeMap;

/**
 * 手机注册页面
 *
 */
public class PhoneRegisterFragment extends BaseFragment implements android.view.View.OnClickListener{

	private View rootView;
	
	/**
	 * 输入手机号码布局
	 */
	EdittextDeleteLayout phoneLayout;
	
	/**
	 * 输入密码布局
	 */
	private EdittextDeleteLayout passwordLayout;
	
	/**
	 * 验证码输入框
	 */
	private EditText codeEdit;
	
	/**
	 * 得到验证码
	 */
	private ValidateCodeBtn codeBtn;
	
	/**
	 * 初始化界面
	 */
	private void initViews(){
		phoneLayout=(EdittextDeleteLayout) rootView.findViewById(R.id.edittext_phone);
		passwordLayout=(EdittextDeleteLayout) rootView.findViewById(R.id.edittext_pwd);
		codeEdit=(EditText) rootView.findViewById(R.id.edite_code);
		
		rootView.findViewById(R.id.confirm).setOnClickListener(this);
		rootView.findViewById(R.id.register_user).setOnClickListener(this);
		
		codeBtn=(ValidateCodeBtn) rootView.findViewById(R.id.get_code);
		codeBtn.setOnClickListener(this);
		rootView.findViewById(R.id.user_protocol).setOnClickListener(this);
		// Combining TYPE_CLASS_TEXT with the password variation hides the typed characters.
		passwordLayout.editText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		phoneLayout.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		((TextView)rootView.findViewById(R.id.title)).setText(R.string.phone_register);
		
	}
	
	/**
	 * 提交注册
	 */
	private void submitRegister(){
		// Only emptiness is checked here, not the phone format. The first empty field in the order
		// phone, password, code gets the error and focus, and the fields after it are not checked.
		// For example, with a phone and a code but no password, only the password field shows an
		// error.
		String phone=phoneLayout.editText.getText().toString().trim();
		//判断手机号不能为空
		if (phone.equals("")) {
			// The error text is wrapped in a font tag and parsed by Html.fromHtml, so the popup
			// shows it in the fixed colour #333333.
			String errorString= "<font color = '#333333'>" + getActivity().getResources().getString(R.string.print_phone) + "</font>";
			phoneLayout.editText.setError(Html.fromHtml(errorString));
			phoneLayout.editText.requestFocus();
		}else {
			
			
			String password=passwordLayout.editText.getText().toString().trim();
			//判断密码不能为空
			if (password.equals("")) {
				String errorString= "<font color = '#333333'>" + getActivity().getResources().getString(R.string.print_pwd) + "</font>";
				passwordLayout.editText.setError(Html.fromHtml(errorString));
				passwordLayout.editText.requestFocus();
			}
			else{
				String code=codeEdit.getText().toString().trim();
				if (code.equals("")) {
					String errorString= "<font color = '#333333'>" + getActivity().getResources().getString(R.string.code_null) + "</font>";
					codeEdit.setError(Html.fromHtml(errorString));
					codeEdit.requestFocus();
				}
				else{
					//进行注册
					//初始化网络请求参数
					SdkApiRequest sdkApiRequest=new SdkApiRequest(getActivity());
					// Entries are put into the map returned by getParams for "user.register";
					// afterwards the SdkApiRequest itself, not the map, is handed to the
					// ParamApiRequest. signup_type is set to "phone" for this page.
					TreeMap<String, String> dataMap = sdkApiRequest.getParams("user.register");
					dataMap.put("phone", phone);
					dataMap.put("password",password);
					dataMap.put("code", code);
					dataMap.put("signup_type", "phone");
					// RegisterResultType supplies the type the reply is parsed into;
					// RegisterCallback later casts its results to UserInfo.
					ParamApiRequest paramApiRequest=RequestHelper.createRequest(getActivity(), new RegisterResultType().getType(),true, null, "user.register");
					paramApiRequest.setCallback(new RegisterCallback(this));
					paramApiRequest.setParams(sdkApiRequest);
					paramApiRequest.send(1);
				}
				
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.confirm){
			submitRegister();	
		}else if (id==R.id.register_user) {
			//到达注册页面
			switchFragment(this, new RegisterFragment());
		}else if(id==R.id.user_protocol){
			//用户协议
			Intent protocol=new Intent(getActivity(),BrowserActivity.class);
			protocol.putExtra("httpUrl", "http://android-api.example/help/payment/serviceterm");
			startActivity(protocol);
		}else if (id==R.id.get_code) {
			// The number must pass isPhoneNumber before a code is sent; true asks sendCode for the
			// phone channel.
			if (!UserService.isPhoneNumber(phoneLayout.editText.getText().toString().trim())) {
				MessageToast.makeText(getActivity(), getString(R.string.phone_format), 1500).show();
			}else {
				codeBtn.sendCode(phoneLayout.editText.getText().toString().trim(),true);
			}
		}
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.person_phone_register, container,false);
		initViews();
		return rootView;
	}
}
