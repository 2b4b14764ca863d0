/*
 * Frame that switches between its content children, a loading view and an error view. A linked
 * ParamApiRequest drives the switch through showLoading, showContent and showError. The error
 * page's retry button calls resend, which repeats the request's last page, timeout and retries.
 */
package com.garnorio.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.api.ParamApiRequest;

/**
 * 自带加载状态的布局<br>
 * 请求进行中显示加载提示，失败时显示带重试按钮的错误页，成功后显示内容
 */
public class CarryLoadingView extends FrameLayout implements View.OnClickListener {

	private final View loadingView;
	private final View errorView;
	private ParamApiRequest request;

	public CarryLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		loadingView = inflater.inflate(R.layout.loading_smail, this, false);
		errorView = inflater.inflate(R.layout.network_error, this, false);
		addView(loadingView);
		addView(errorView);
		errorView.findViewById(R.id.error_retrybtn).setOnClickListener(this);
		// Starts in the content state, with both state views hidden.
		showContent();
	}

	/**
	 * 把请求和本页面关联起来，请求的状态会显示在这里
	 */
	public void setLoadingHelper(ParamApiRequest request) {
		this.request = request;
		// Links both ways: this view can resend the request, and the request reports its progress
		// here.
		request.setLoadingView(this);
	}

	/** 显示加载中 */
	public void showLoading() {
		show(loadingView);
	}

	/** 显示内容 */
	public void showContent() {
		show(null);
	}

	/** 显示加载失败 */
	public void showError() {
		show(errorView);
	}

	/**
	 * 只显示给定的状态页；为null时显示内容，隐藏所有状态页
	 */
	private void show(View state) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			boolean isState = child == loadingView || child == errorView;
			// A state view is visible only if it is the requested one. Every other child is
			// visible only when no state is requested, so showLoading hides all content.
			child.setVisibility((isState ? child == state : state == null) ? VISIBLE : GONE);
		}
	}

	/** 重试：重新发送上一次的请求 */
	@Override
	public void onClick(View v) {
		if (request != null) {
			request.resend();
		}
	}
}
