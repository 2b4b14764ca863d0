/*
 * Receives the LoginResult when a login attempt completes.
 */
package com.garnorio.ccpay.login;

import com.garnorio.ccpay.user.vo.LoginResult;

/** 登录结果监听 */
public interface LoginListener {
	public void onComplete(LoginResult result);
}
