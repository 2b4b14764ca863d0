package com.garnorio.ccpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.api.ParamApiRequest;
import com.garnorio.ccpay.api.SdkApiRequest;
import com.garnorio.ccpay.utils.CodeCountDownTimer;
import com.garnorio.ccpay.user.session.UserService;

/**
 * A button that asks the server to send a verification code to a phone number or email address. It
 * owns a CodeCountDownTimer of 60000 ms with 1000 ms ticks, bound to this button, and hands itself
 * to SendCodeCallback for the reply.
 */
public class ValidateCodeBtn extends Button {

	Context context;
	CodeCountDownTimer countDownTimer;
	
	public ValidateCodeBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		countDownTimer = new CodeCountDownTimer(60000L,1000L);
		countDownTimer.setButton(this);
	}
	
	public void sendCode(String address,boolean isPhone) {

		SdkApiRequest sdkRequest = new SdkApiRequest(getContext());
		//添加参数
		if(isPhone){
			// Phone and email use different API methods. The address goes under "phone" or "email"
			// in the parameters that getParams returns for that method.
			sdkRequest.getParams("user.sendValidateCode").put("phone", address);
		}else{
			sdkRequest.getParams("user.sendEmailValidateCode").put("email", address);
		}
		
		// createRequest is inherited by UserService from RequestHelper. The reply is parsed with
		// SendCodeTypeToken, and the get_code string is passed along as the request's text.
		ParamApiRequest request = UserService.createRequest(context, new SendCodeTypeToken().getType(), true,
		getResources().getString(R.string.get_code));
		request.setCallback(new SendCodeCallback(this));
		request.setParams(sdkRequest);
		request.send(1, 5000, 0);
	}
}
