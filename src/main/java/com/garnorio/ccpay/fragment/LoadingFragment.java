/*
 * Base fragment that wraps a subclass layout inside a loading view and sends its data request
 * through one reused ParamApiRequest. createView builds the view, and requestData creates the
 * request the first time, links it to the loading view as its loading helper, and sends it. Each
 * result comes back through LoadingCallback to the subclass's onResult. createView should run
 * before the first requestData, because the loading view is only linked when the request is first
 * created.
 */
package com.garnorio.ccpay.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.api.ParamApiRequest;
import com.garnorio.ccpay.api.SdkApiRequest;
import com.garnorio.ccpay.model.PaymentApi;
import com.garnorio.component.CarryLoadingView;
import com.garnorio.component.vo.ResultVo;

import java.lang.reflect.Type;

/**
 * 自带讲载的碎片<br>
 * 使用了页面加载机制，所以请求的方法要写在子类中
 * 
 */
public abstract class LoadingFragment extends BaseFragment {

	private ParamApiRequest request;
	private CarryLoadingView loadingView;

	/**
	 * 通过自身生成一个加载View<br>
	 * 注意，此方法一次只能调用一次，不然会多次生成页面。<br>
	 * 调用此方法后，将会生成一个加载View。
	 */
	public View createView(LayoutInflater inflater, ViewGroup container,
			int resId) {
		loadingView = (CarryLoadingView) inflater.inflate(
				R.layout.carry_loading_view, container, false);
		// 这里将传递进来的布局添加到加载界面中
		View contentView = inflater.inflate(resId, loadingView, false);
		// The content layout is added at index 0, so it becomes the first child, ahead of the
		// loading view's own children.
		loadingView.addView(contentView, 0);
		return loadingView;
	}

	/**
	 * 发送请求
	 */
	public void requestData(Type type, SdkApiRequest param, String... path) {
		// The request is built once and then reused. Later calls only replace the params, when
		// given, and send again.
		if (request == null) {
			request = PaymentApi.createRequest(getActivity(), type, path);
			request.setCallback(new LoadingCallback(this));
			// 这里设置页面状态机
			if (loadingView != null) {
				if (request != null) {
					loadingView.setLoadingHelper(request);
				}
			}
		}
		if (param != null) {
			request.setParams(param);
		}
		// 调用loadingHelper中的发送请求的方法
		request.send(1);
	}

	/**
	 * 返回结果
	 */
	public abstract void onResult(ResultVo<?> data);

}
