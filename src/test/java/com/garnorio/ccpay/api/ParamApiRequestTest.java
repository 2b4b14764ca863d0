/*
 * Exercises RequestHelper.sendRequest and PaymentApi.fetchRebateInfo against the stub API server
 * after a fresh game start. One anonymous ResultCallback stores the reply and raises answered.
 * Each test waits on that flag with TestSupport.await, which runs the main looper, where replies
 * arrive.
 */
package com.garnorio.ccpay.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garnorio.callback.ResultCallback;
import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.model.PaymentApi;
import com.garnorio.ccpay.model.RequestHelper;
import com.garnorio.ccpay.pay.vo.RechargePageVo;
import com.garnorio.component.vo.ResultVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ParamApiRequestTest {

	private Activity activity;
	private Object result;
	/**
	 * A separate flag is needed because null is a valid result when the server cannot be reached.
	 */
	private boolean answered;
	private final ResultCallback callback = new ResultCallback() {
		@Override
		public void onResult(Object r, int code) {
			result = r;
			answered = true;
		}
	};

	@Before
	public void startGame() {
		activity = TestSupport.startGame();
	}

	@Test
	public void mapTypeGivesTheResultVoOfThePath() {
		TestSupport.signUp("alice", "secret1");
		SdkApiRequest params = new SdkApiRequest(activity);
		params.getParams("user.login").put("username", "alice");
		params.getParams("user.login").put("password", "wrong");
		// Sent without a result type, the reply is parsed into a ResultVo for the method's path.
		RequestHelper.sendRequest(activity, "user.login", params, false, null, callback);
		TestSupport.await(() -> answered);
		ResultVo<?> vo = (ResultVo<?>) result;
		assertFalse(vo.isSuccess);
		assertEquals("用户名或密码错误", vo.msg);
	}

	@Test
	public void pageTypeGetsEveryMethodOfOneRequest() {
		PaymentApi.fetchRebateInfo(activity, callback);
		TestSupport.await(() -> answered);
		RechargePageVo page = (RechargePageVo) result;
		assertTrue(page.rebateRule.isSuccess);
		assertTrue(page.rebateRule.results.length() > 0);
		assertTrue(page.rechargeRatio.isSuccess);
		assertTrue(page.rechargeRatio.results.containsKey("desc"));
	}

	@Test
	public void unreachableServerGivesNull() throws Exception {
		// Port 0 yields a free port, which is then closed so nothing listens there; the next
		// test's startGame sets ccpay.api.url back to the stub server.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		System.setProperty("ccpay.api.url", "http://127.0.0.1:" + port + "/");
		PaymentApi.fetchRebateInfo(activity, callback);
		TestSupport.await(() -> answered);
		assertNull(result);
	}
}
