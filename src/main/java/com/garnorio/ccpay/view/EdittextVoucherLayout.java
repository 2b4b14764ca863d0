/*
 * A LinearLayout holding a voucher EditText (id edittext) and a confirm button (id confirm) from
 * its inflated children. Tapping confirm empties the field and drops its focus.
 */
package com.garnorio.ccpay.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garnorio.ccpay.R;

public class EdittextVoucherLayout extends LinearLayout implements
		TextWatcher, View.OnClickListener {

	private EditText editText;
	private Button confirmButton;

	public EdittextVoucherLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onClick(View v) {
		// The id check allows the same listener to be shared. Only the confirm button is wired
		// here.
		if (v.getId() == R.id.confirm) {
			editText.setText("");
			editText.clearFocus();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		editText = (EditText) findViewById(R.id.edittext);
		confirmButton = (Button) findViewById(R.id.confirm);
		// The button is optional. Without it the layout simply has no clear action, but editText
		// must exist before confirm can be clicked.
		if (confirmButton != null) {
			confirmButton.setOnClickListener(this);
		}

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
