/*
 * Sends one JSON POST per send call on a new thread, retries failed attempts, and delivers the
 * parsed result to onResult on the main thread. The body carries the user token, the package name
 * and SdkApiRequest's method map. Gson parses the reply into type, and for map types pick narrows
 * it to one entry. onResult, which subclasses extend, updates the linked CarryLoadingView first
 * and then the callback.
 */
package com.garnorio.ccpay.api;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.component.CarryLoadingView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 带参数的接口请求<br>
 * 把SdkApiRequest里的方法和参数以JSON POST到支付服务器，按type解析返回，在主线程回调
 */
public class ParamApiRequest {

	/** 服务器地址，可用系统属性ccpay.api.url替换 */
	private static final String DEFAULT_URL = "http://android-api.paysdk.example/api";
	/** 默认的连接和读取超时（毫秒） */
	private static final int DEFAULT_TIMEOUT = 15000;
	private static final Gson GSON = new Gson();

	protected final Context context;
	private final Type type;
	private final boolean showLoadingView;
	private final String[] path;
	private SdkApiRequest params;
	private ResultCallback callback;
	private CarryLoadingView loadingView;
	/** 上一次发送的页码、超时和重试次数，重试时沿用 */
	protected int page = 1;
	private int timeout = DEFAULT_TIMEOUT;
	private int retries;

	/**
	 * @param type
	 *            返回结果解析成的类型
	 * @param showLoadingView
	 *            请求期间是否显示加载对话框
	 * @param auth
	 *            鉴权方法的标识
	 * @param path
	 *            请求的方法，Map类型的结果取第一个方法的结果
	 */
	public ParamApiRequest(Context context, Type type, boolean showLoadingView,
			String auth, String... path) {
		this.context = context;
		this.type = type;
		this.showLoadingView = showLoadingView;
		this.path = path;
	}

	public ParamApiRequest(Context context, Type type, String... path) {
		this(context, type, false, null, path);
	}

	public void setParams(SdkApiRequest params) {
		this.params = params;
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	/** 由CarryLoadingView关联，请求状态显示在它上面 */
	public void setLoadingView(CarryLoadingView loadingView) {
		this.loadingView = loadingView;
	}

	/** 用默认超时发送，不重试 */
	public void send(int page) {
		// Resets the timeout to the default and the retries to zero, so a later resend repeats
		// with these values.
		send(page, DEFAULT_TIMEOUT, 0);
	}

	/** 重新发送上一次的请求 */
	public void resend() {
		send(page, timeout, retries);
	}

	/**
	 * 发送请求
	 * 
	 * @param timeoutMillis
	 *            连接和读取的超时（毫秒）
	 * @param retries
	 *            失败后重试的次数
	 */
	public void send(int page, final int timeoutMillis, final int retries) {
		// These are stored before the thread starts, so resend can repeat this call and
		// BasicApiRequest can read page when the result arrives.
		this.page = page;
		this.timeout = timeoutMillis;
		this.retries = retries;
		if (loadingView != null) {
			loadingView.showLoading();
		}
		// The dialog and the loading view are touched before the thread starts, so send must be
		// called on the main thread.
		final Dialog dialog = showLoadingView ? showLoadingDialog() : null;
		final String body = buildBody();
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Object[] result = new Object[1];
				int code = -1;
				// Makes at most retries + 1 attempts and stops at the first one that yields a
				// non-null result. With retries 2 and every attempt failing, three POSTs go out
				// and code holds the last one's status. A 200 reply whose parsed value is null
				// also counts as a failure.
				for (int i = 0; i <= retries && result[0] == null; i++) {
					code = post(body, timeoutMillis, result);
				}
				final int status = code;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						// Runs on the main thread after the dialog is dismissed. result is null
						// when every attempt failed, and status is the last HTTP code or -1.
						onResult(result[0], status);
					}
				});
			}
		}).start();
	}

	/**
	 * 在主线程交付结果，result为null表示请求失败
	 */
	protected void onResult(Object result, int code) {
		if (loadingView != null) {
			if (result == null) {
				loadingView.showError();
			} else {
				loadingView.showContent();
			}
		}
		if (callback != null) {
			callback.onResult(result, code);
		}
	}

	private Dialog showLoadingDialog() {
		Dialog dialog = new Dialog(context, R.style.lion_dialog_transparent);
		dialog.setContentView(R.layout.fullscreen_loading_indicator);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	/** {"token": ..., "packageName": ..., "methods": {方法: 参数}} */
	private String buildBody() {
		// A missing token or missing params become an empty string or an empty method map.
		// LinkedHashMap keeps token, packageName and methods in that order in the JSON.
		String token = UserService.getToken();
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("token", token == null ? "" : token);
		body.put("packageName", params == null ? "" : params.packageName);
		body.put("methods", params == null ? new LinkedHashMap<String, Object>() : params.methods);
		return GSON.toJson(body);
	}

	/**
	 * 发送一次，解析出的结果放进out[0]
	 * 
	 * @return HTTP状态码，连不上或无法解析时为-1
	 */
	private int post(String body, int timeoutMillis, Object[] out) {
		// When the system property ccpay.api.url is set, it overrides the default address, and it
		// is read again on every attempt.
		String url = System.getProperty("ccpay.api.url", DEFAULT_URL);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				conn.setConnectTimeout(timeoutMillis);
				conn.setReadTimeout(timeoutMillis);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				OutputStream os = conn.getOutputStream();
				os.write(body.getBytes("UTF-8"));
				os.close();
				int code = conn.getResponseCode();
				// Non-200 codes are returned with out[0] left null, so the send loop tries again
				// while retries remain.
				if (code == HttpURLConnection.HTTP_OK) {
					Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
					out[0] = pick(GSON.fromJson(reader, type));
					reader.close();
				}
				return code;
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			return -1;
		} catch (JsonParseException e) {
			return -1;
		}
	}

	/**
	 * Map类型的返回取请求方法的结果（没有方法时取唯一的一项），其它类型整个返回
	 */
	private Object pick(Object parsed) {
		// Null, and any type whose raw class is not a Map, pass through whole.
		if (parsed == null || !Map.class.isAssignableFrom(TypeToken.get(type).getRawType())) {
			return parsed;
		}
		Map<?, ?> map = (Map<?, ?>) parsed;
		if (path != null && path.length > 0) {
			// A reply {"m1": {...}, "m2": {...}} with path ["m1"] yields the m1 value. A missing
			// key yields null, which send treats as a failed attempt.
			return map.get(path[0]);
		}
		// Without a path, the first entry in the parsed map's iteration order is taken, and an
		// empty map gives null.
		return map.isEmpty() ? null : map.values().iterator().next();
	}
}
