/*
 * Factory and send helpers that the payment API classes inherit, plus a back-stack utility. The
 * createRequest overloads build either a BasicApiRequest for one path or a ParamApiRequest for one
 * or more paths. sendRequest builds a ParamApiRequest, sets its params and callback, and then
 * sends it; the parse type defaults to ResultMapType. popBackStackTo pops fragments down to a
 * named entry.
 */
package com.garnorio.ccpay.model;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.api.BasicApiRequest;
import com.garnorio.ccpay.api.ParamApiRequest;
import com.garnorio.ccpay.api.SdkApiRequest;

import java.lang.reflect.Type;

/**
 * 请求的帮助类<br>
 * 总是封装了发送请求，创建请求等比较繁琐的步骤
 * 
 */
public class RequestHelper {

	/**
	 * 创建一个请求
	 * 
	 * @param type
	 *            待解析的vo类型
	 * @param path
	 *            查询路径
	 */
	public static BasicApiRequest createRequest(Context context, Type type,
			String path) {
		return new BasicApiRequest(context, type, path);
	}

	/**
	 * 根据所给的参数自动封装请求
	 */
	public static ParamApiRequest createRequest(Context context, Type type,
			boolean showLoadingView, String auth, String... path) {
		return new ParamApiRequest(context, type,
				showLoadingView, auth, path);
	}

	/**
	 * 根据一个转换reslutType封装一个请求
	 * 
	 * @param context
	 *            上下文
	 * @param type
	 *            转换type
	 * @param path
	 *            请求的路径
	 */
	public static ParamApiRequest createRequest(Context context, Type type,
			String... path) {
		return new ParamApiRequest(context, type, path);
	}

	/**
	 * 用属性参数封进行封装一个请求上去<br />
	 * 使用了请求的封装包含参数的封装后发送<br />
	 */
	public static void sendRequest(Context context, String path,
			SdkApiRequest param, boolean showLoadingView, String authMethodKey,
			ResultCallback listener) {
		// 这里先创建一个解析的Type
		Type mapType = new ResultMapType().getType();
		// The shorter form parses into Map<String, ResultVo<?>>. Callers that need another shape
		// pass their own Type to the longer form.
		sendRequest(context, path, param, showLoadingView, authMethodKey,
				listener, mapType);
	}

	/**
	 * 用属性参数封进行封装一个请求上去<br />
	 * 使用了请求的封装包含参数的封装后发送<br />
	 */
	public static void sendRequest(Context context, String path,
			SdkApiRequest param, boolean showLoadingView, String authMethodKey,
			ResultCallback listener, Type mapType) {
		// 这里将解析类型设置进去
		ParamApiRequest request = createRequest(context, mapType,
				showLoadingView, authMethodKey, path);
		request.setParams(param);
		request.setCallback(listener);
		// Sending happens immediately, so params and callback must be set before this line.
		request.send(1);
	}

	/**
	 * 将页面回退到指定页面
	 * 
	 * @param backStackName
	 *            待定位的自定义tag
	 * @param fm
	 *            控制页面的fragment方法
	 */
	public static void popBackStackTo(String backStackName,FragmentManager fm) {
		// Walks from the top entry downward and pops each entry until it reaches the named one,
		// which is kept. popBackStack only queues the pop, so getBackStackEntryAt still reads the
		// unchanged stack on later passes. With entries A, B, C and the name A, C and B are popped
		// and the loop stops at index 0. A name that is not found pops every entry.
		for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
			// 回到最上面的位置
			if (TextUtils.equals(backStackName, fm.getBackStackEntryAt(i).getName())) {
				break;
			}
			fm.popBackStack();
		}
	}
}
