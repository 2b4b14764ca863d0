/*
 * An input row built in code, made of a borderless EditText with a clear icon at the right. The
 * layout registers itself as the text watcher and the icon's click listener. The icon shows only
 * while text is present, and tapping it empties the field. The hint and input type come from
 * unprefixed XML attributes read in the constructor and applied when inflation finishes.
 */
package com.garnorio.ccpay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.easyframework.util.DensityUtil;
import com.garnorio.ccpay.R;

@SuppressLint("NewApi")
public class EdittextDeleteLayout extends RelativeLayout implements
		TextWatcher, View.OnClickListener {

	public EditText editText;
	public ImageView clearIcon;
	private String hint;
	private String inputType = "";

	public EdittextDeleteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Namespace null matches only attributes written without a prefix, such as hint="...", not
		// android:hint. Inflating without an AttributeSet would throw here.
		hint = attrs.getAttributeValue(null, "hint");
		// An absent attribute yields null here, replacing the "" default, so the input-type branch
		// in onFinishInflate is skipped.
		inputType = attrs.getAttributeValue(null, "inputType");
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text uses INVISIBLE, so the icon keeps its space and the row does not shift as
		// text comes and goes.
		if (TextUtils.isEmpty(s.toString())) {
			clearIcon.setVisibility(View.INVISIBLE);
		} else {
			clearIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onClick(View view) {
		// Clearing the text fires afterTextChanged, which hides the icon again.
		editText.setText("");
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		editText = new EditText(getContext());
		setBackgroundColor(Color.WHITE);
		LayoutParams edittextlLayoutParams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dp(getContext(), 45));
		edittextlLayoutParams.rightMargin = DensityUtil.dp(getContext(), 10);
		editText.setLayoutParams(edittextlLayoutParams);
		editText.addTextChangedListener(this);
		editText.setTextSize(14);
		editText.setTextColor(Color.BLACK);
		// Input is capped at 16 characters, pasted text included.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) }); // 设置最大长度
		editText.setPadding(DensityUtil.dp(getContext(), 10),
				DensityUtil.dp(getContext(), 2), 0, 0);

		// The rule is added after setLayoutParams on the same params object, so it still applies
		// when the view is laid out.
		edittextlLayoutParams.addRule(CENTER_VERTICAL);
		editText.setBackgroundColor(Color.TRANSPARENT);
		editText.setHint(hint);
		addView(editText);

		LayoutParams clearlayoutParams = new LayoutParams(
				DensityUtil.dp(getContext(), 20),
				DensityUtil.dp(getContext(), 45));
		clearlayoutParams.addRule(ALIGN_PARENT_RIGHT);
		clearlayoutParams.addRule(CENTER_VERTICAL);
		clearlayoutParams.rightMargin = DensityUtil.dp(getContext(), 10);

		clearIcon = new ImageView(getContext());
		clearIcon.setImageResource(R.drawable.ccplay_error);
		clearIcon.setLayoutParams(clearlayoutParams);
		// The icon starts GONE. After the first edit, afterTextChanged switches it between
		// INVISIBLE and VISIBLE.
		clearIcon.setVisibility(View.GONE);

		addView(clearIcon);
		clearIcon.setOnClickListener(this);

		// An absent attribute keeps the EditText's default type, "number" gives digits only, an
		// empty value gives masked password text, and any other value also keeps the default.
		if (inputType != null) {
			if (inputType.equals("number")) {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);

			} else if (inputType.equals("")) {
				editText
						.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
