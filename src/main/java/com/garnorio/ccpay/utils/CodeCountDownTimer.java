/*
 * Countdown for a get-code button. Each tick disables the button and shows the remaining seconds.
 * Finishing restores the button's label, text colors, background and clickability. setButton must
 * be called before start, because both callbacks use the button.
 */
package com.garnorio.ccpay.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import com.garnorio.ccpay.R;

/**
 * 验证码倒计时
 * 
 */
public class CodeCountDownTimer extends CountDownTimer {

	private Button button;

	public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	public void setButton(Button button) {
		this.button = button;
	}

	@Override
	public void onFinish() {
		button.setText(R.string.get_code);
		button.setClickable(true);
		button.setTextColor(button.getResources().getColorStateList(
				R.drawable.btn_textcolor));
		button.setBackgroundResource(R.drawable.red_btn_white);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setClickable(false);
		// Integer division truncates, so 59500 ms left is shown as 59).
		button.setText(millisUntilFinished / 1000 + ")");
		button.setTextColor(Color.WHITE);
		button.setBackgroundResource(R.drawable.code_rect);
	}

}
