package com.garnorio.ccpay;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alsatro.activity.zbMainActivity;
import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.api.ParamApiRequest;
import com.garnorio.ccpay.api.SdkApiRequest;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.user.vo.UserInfo;
import com.garnorio.component.vo.ResultVo;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;

/** Shared steps of the tests: the server stand-in, the game's start, waiting for replies. */
public final class TestSupport {

	private static ApiStubServer server;

	private TestSupport() {
	}

	/** The server stand-in of this test sandbox, with ccpay.api.url pointing at it. */
	public static synchronized ApiStubServer server() {
		try {
			if (server == null) {
				server = ApiStubServer.start();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("ccpay.api.url", server.url());
		return server;
	}

	/** Starts the game as the launcher does; the SDK is initialised on the way. */
	public static zbMainActivity startGame() {
		server();
		return Robolectric.buildActivity(zbMainActivity.class).setup().get();
	}

	/** Runs the main looper until the condition holds: replies arrive from a background thread. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		ShadowLooper.idleMainLooper();
		assertTrue("condition not reached in time", condition.getAsBoolean());
	}

	/** The text of the latest MessageToast, or null when none was shown. */
	public static String latestToast() {
		if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
			return null;
		}
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
	}

	/** Registers a user on the server stand-in and stores it as the signed-in user. */
	@SuppressWarnings("unchecked")
	public static UserInfo signUp(String username, String password) {
		final Object[] reply = new Object[1];
		SdkApiRequest params = new SdkApiRequest(CCPaySdk.getInstance().context);
		TreeMap<String, String> map = params.getParams("user.register");
		map.put("signup_type", "username");
		map.put("username", username);
		map.put("password", password);
		ParamApiRequest request = new ParamApiRequest(CCPaySdk.getInstance().context,
				new TypeToken<Map<String, ResultVo<UserInfo>>>() {
				}.getType(), "user.register");
		request.setParams(params);
		request.setCallback(new ResultCallback() {
			@Override
			public void onResult(Object result, int code) {
				reply[0] = result;
			}
		});
		request.send(1);
		await(() -> reply[0] != null);
		UserInfo user = ((ResultVo<UserInfo>) reply[0]).results;
		UserService.saveUserInfo(CCPaySdk.getInstance().context, user);
		return user;
	}
}
