/*
 * Collects per-method parameters for ParamApiRequest, which sends the method map and packageName
 * in its JSON body.
 */
package com.garnorio.ccpay.api;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.TreeMap;

/**
 * 接口请求的参数<br>
 * 每个接口方法一组参数，按加入的顺序发送
 */
public class SdkApiRequest {

	/** 方法名 → 该方法的参数 */
	final LinkedHashMap<String, TreeMap<String, String>> methods = new LinkedHashMap<String, TreeMap<String, String>>();

	/** 发起请求的应用包名，随请求发送 */
	final String packageName;

	public SdkApiRequest(Context context) {
		this.packageName = context.getPackageName();
	}

	/**
	 * 取得某个方法的参数，没有时新建<br>
	 * 调用过的方法都会被发送
	 */
	public TreeMap<String, String> getParams(String method) {
		// Calling this registers the method even if no parameter is ever added. TreeMap keeps the
		// parameter names in alphabetical order.
		TreeMap<String, String> params = methods.get(method);
		if (params == null) {
			params = new TreeMap<String, String>();
			methods.put(method, params);
		}
		return params;
	}
}
