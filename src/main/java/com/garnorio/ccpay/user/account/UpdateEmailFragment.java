/*
 * First step of changing the bound email: it shows the current address read-only and verifies a
 * code sent to it. The "data" argument fills the field; the code button sends a code to that
 * address; confirm sends only "email_code" to "user.checkCurrentEmail", and
 * CheckCurrentEmailCallback moves on to BindEmailFragment.
 */
package com.garnorio.ccpay.user.account;

import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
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
import com.garnorio.ccpay.view.EdittextDeleteLayout;
import com.garnorio.ccpay.view.ValidateCodeBtn;

import java.util.TreeMap;

/**
 * 更换邮箱：验证当前绑定的邮箱
 *
 */
public class UpdateEmailFragment extends BaseFragment implements View.OnClickListener{
	
	private View rootView;
	
	/**
	 * 邮箱布局
	 */
	private EdittextDeleteLayout emailLayout;
	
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
		// The code button and confirm share this fragment as their listener, and onClick tells
		// them apart by view id.
		codeBtn.setOnClickListener(this);
		emailLayout=(EdittextDeleteLayout) rootView.findViewById(R.id.edittext);
		emailLayout.editText.setHint(getString(R.string.bind_phone));
		emailLayout.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeEdit=(EditText) rootView.findViewById(R.id.edite_code);
		
		confirmBtn=(Button) rootView.findViewById(R.id.confirm);
		confirmBtn.setOnClickListener(this);
		confirmBtn.setText(getString(R.string.vaildate));
		
		((TextView)rootView.findViewById(R.id.title)).setText(R.string.update_email);
		//邮箱长度限制
		InputFilter[] filters=new InputFilter[]{
		    new InputFilter.LengthFilter(100)
		};
		// The 100-character filter is set before setText, so text longer than that is cut when the
		// field is filled.
		emailLayout.editText.setFilters(filters);
		// getArguments must not be null here, so this page has to be opened with a Bundle, as
		// DataUpdateFragment does.
		emailLayout.editText.setText(getArguments().getString("data"));
		// Turning focus off and hiding the clear icon keeps the user from editing or clearing the
		// current address.
		emailLayout.editText.setFocusable(false);
		emailLayout.editText.setFocusableInTouchMode(false);
		emailLayout.clearIcon.setVisibility(View.GONE);

	}
	
	/**
	 * 提交验证码
	 */
	private void submitCode() {
		if(validateInput()){
			SdkApiRequest request;

			request = new SdkApiRequest(getActivity());
			// Only the code is sent; the address in the field is not part of this request.
			TreeMap<String, String> dataMap =request.getParams("user.checkCurrentEmail");
			dataMap.put("email_code", codeEdit.getText().toString().trim());
			RequestHelper.sendRequest(getActivity(), "user.checkCurrentEmail", request, true,null,new CheckCurrentEmailCallback(this));
		}

	}
	
	/**
	 * 效验输入是否合法
	 */
	private boolean validateInput(){
		boolean result =false;
		
		// The address can only be empty if an empty "data" argument was passed, because the field
		// cannot be edited.
		if (emailLayout.editText.getText().toString().trim().equals("")) {
			String errorString= "<font color = '#333333'>" + getActivity().getResources().getString(R.string.print_email) + "</font>";
			emailLayout.editText.setError(Html.fromHtml(errorString));
			emailLayout.editText.requestFocus();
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
			// false selects the email channel; the address is not format-checked before sending.
			codeBtn.sendCode(emailLayout.editText.getText().toString().trim(),false);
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
