/*
 * Floating bar built on DragLinearLayout. It can be dragged, and a tap on its show_suspersion
 * child opens a FloatMenuDialog. When the view leaves its window it clears the SDK's barLayout
 * reference, so the SDK no longer holds a detached bar.
 */
package com.garnorio.ccpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.garnorio.ccpay.CCPaySdk;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.dialog.FloatMenuDialog;

public class BarLayout extends DragLinearLayout implements View.OnClickListener {

	public BarLayout(Context context) {
		super(context);
	}

	public BarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The inflated layout must contain show_suspersion, or findViewById returns null and this
		// line throws.
		findViewById(R.id.show_suspersion).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		new FloatMenuDialog(getContext()).show();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The super call first clears the inherited WindowManager reference, so the bar cannot be
		// re-added without attachToWindow.
		CCPaySdk.getInstance().barLayout = null;
		Log.i("ccpay","onDetachedFromWindow");
	}
}
