package com.garnorio.ccpay;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.alsatro.activity.zbMainActivity;
import com.garnorio.ccpay.api.SdkApiRequest;
import com.garnorio.ccpay.model.RequestHelper;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.user.vo.UserInfo;
import com.garnorio.component.vo.ResultVo;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;

/** Shared steps of the tests: the server stand-in, the game's start, waiting for replies. */
public final class TestSupport {

	/**
	 * Created once and shared by every test that runs in this JVM.
	 */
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
			// The IOException is rethrown unchecked, so callers need no throws clause.
			throw new IllegalStateException(e);
		}
		// The property is set on every call, not only the first. A test that points ccpay.api.url
		// elsewhere is therefore reset by the next call.
		System.setProperty("ccpay.api.url", server.url());
		return server;
	}

	/** Starts the game as the launcher does; the SDK is initialised on the way. */
	public static zbMainActivity startGame() {
		server();
		// setup() runs create, start and resume, so the returned game is in front.
		return Robolectric.buildActivity(zbMainActivity.class).setup().get();
	}

	/** Runs the main looper until the condition holds: replies arrive from a background thread. */
	public static void await(BooleanSupplier condition) {
		// The wait is limited to 10 s. The looper is idled on every pass because replies are
		// posted to the main thread.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// The interrupt flag is restored, and the loop still runs on to its deadline.
				Thread.currentThread().interrupt();
			}
		}
		// One last idle runs any work posted together with the reply. If the condition still fails
		// after the deadline, the assertion fails.
		ShadowLooper.idleMainLooper();
		assertTrue("condition not reached in time", condition.getAsBoolean());
	}

	/** The text of the latest MessageToast, or null when none was shown. */
	public static String latestToast() {
		// A toast without a custom view gives null, not an exception.
		if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
			return null;
		}
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
	}

	/** Sends one method with the stored token and waits for its reply, its results parsed as the given class. */
	@SuppressWarnings("unchecked")
	public static <T> ResultVo<T> call(Class<T> results, String method, String... keysAndValues) {
		Context context = CCPaySdk.getInstance().context;
		SdkApiRequest params = new SdkApiRequest(context);
		TreeMap<String, String> map = params.getParams(method);
		// Arguments alternate key, value. An odd count throws ArrayIndexOutOfBoundsException. A
		// key that is already present is overwritten.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		// The reply type is Map<String, ResultVo<T>>. For UserInfo this is Map<String,
		// ResultVo<UserInfo>>.
		Type type = TypeToken.getParameterized(Map.class, String.class,
				TypeToken.getParameterized(ResultVo.class, results).getType()).getType();
		// A one-element array lets the lambda store the reply.
		final Object[] reply = new Object[1];
		// A null reply never satisfies the wait, so it fails as a timeout after 10 s.
		RequestHelper.sendRequest(context, method, params, false, null, (r, c) -> reply[0] = r, type);
		await(() -> reply[0] != null);
		return (ResultVo<T>) reply[0];
	}

	/** Registers a user on the server stand-in and stores it as the signed-in user. */
	public static UserInfo signUp(String username, String password) {
		UserInfo user = call(UserInfo.class, "user.register", "signup_type", "username", "username", username,
				"password", password).results;
		UserService.saveUserInfo(CCPaySdk.getInstance().context, user);
		return user;
	}
}
