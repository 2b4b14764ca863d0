package com.garnorio.ccpay.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorio.ccpay.R;

/**
 * Title bar with an optional back view and title text found among its inflated children. A back
 * tap asks the hosting Activity to handle back, and setTitle fills the title if the layout has
 * one.
 */
public class TopBarLayout extends RelativeLayout implements View.OnClickListener {

	private View backView;
	private TextView titleText;
	
	public TopBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id == R.id.back){
			 Context context = getContext();
			// The context might not be an Activity, for example when it is wrapped. The tap is
			// then ignored.
			if(context instanceof Activity){
				((Activity)context).onBackPressed();
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		backView = findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title);
		if(backView != null){
			backView.setOnClickListener(this);
		}
	}

	public void setTitle(String title){
		// Before inflation finishes, or with no title view in the layout, the call does nothing.
		if(titleText != null){
			titleText.setText(title);
		}
	}
}
