/*
 * Receives a request's parsed result together with its status code.
 */
package com.garnorio.callback;

/**
 * 请求结果回调
 */
public interface ResultCallback {
	public void onResult(Object result, int code);
}
