/*
 * Robolectric tests of sign-in through CCPaySdk.login and through the game's native login event. A
 * shadow of zbNativeHelper replaces its LoginResult so calls to the native side are recorded in a
 * static list instead. The results list collects LoginResult objects passed to the login callback.
 * Before each test the game is started, any bar held by the process-wide SDK is dropped and the
 * recorded native calls are cleared. Tests cover password login, field checks, stored sessions,
 * quick registration with and without external storage, closing the dialog and the native event
 * path.
 */
package com.garnorio.ccpay.user.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alsatro.activity.zbMainActivity;
import com.alsatro.zbNativeHelper;
import com.garnorio.ccpay.CCPaySdk;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.app.BrowserActivity;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.user.vo.LoginResult;
import com.garnorio.ccpay.user.vo.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Sign-in from CCPaySdk.login and from the game's native login event. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginDialogTest.ShadowNativeHelper.class)
public class LoginDialogTest {

	/** Records what reaches the native side's LoginResult. */
	@Implements(zbNativeHelper.class)
	public static class ShadowNativeHelper {
		/**
		 * Static because the shadow method is static; it outlives a test, so startGame clears it
		 * before each one.
		 */
		static final List<String> logins = new ArrayList<>();

		@Implementation
		protected static void LoginResult(boolean ok, int uin, String nick) {
			// Joins the arguments as "ok uin nick", the form the native-event test compares
			// against.
			logins.add(ok + " " + uin + " " + nick);
		}
	}

	private zbMainActivity game;
	private final List<LoginResult> results = new ArrayList<>();

	@Before
	public void startGame() {
		game = TestSupport.startGame();
		// The SDK is one instance per process, so a bar left from an earlier test's window is
		// dropped.
		CCPaySdk.getInstance().barLayout = null;
		ShadowNativeHelper.logins.clear();
	}

	private Dialog openLogin() {
		CCPaySdk.getInstance().login(game, results::add);
		// May return null when a stored session answers without showing a dialog.
		return ShadowDialog.getLatestDialog();
	}

	private static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	private void assertSignedIn(UserInfo user, String loginName) {
		// Exactly one callback is expected; a second answer for the same login would fail here.
		assertEquals(1, results.size());
		LoginResult r = results.get(0);
		assertTrue(r.isSuccess);
		assertEquals(user.id, r.userId);
		assertEquals(user.display_name, r.displayName);
		assertEquals(loginName, UserService.getUsername());
		assertEquals(r.userId, UserService.getUserInfo().id);
		// A successful login must leave a non-empty session token.
		assertFalse(UserService.getToken().isEmpty());
	}

	/** The start screen (470x320dp): the bottom links are shown whole once scrolled to. */
	@Test
	@Config(qualifiers = "+land")
	public void linksAreReachableOnALowLandscapeScreen() {
		Dialog login = openLogin();
		ShadowLooper.idleMainLooper();
		// For each link, the request scrolls its container to it; the visible rect then equals the
		// measured full height only if the link is not clipped.
		for (int id : new int[] { R.id.register, R.id.find_pwd }) {
			View link = login.findViewById(id);
			link.requestRectangleOnScreen(new Rect(0, 0, link.getWidth(), link.getHeight()));
			Rect shown = new Rect();
			link.getGlobalVisibleRect(shown);
			link.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			assertEquals(link.getMeasuredHeight(), shown.height());
		}
	}

	@Test
	public void loginClosesTheDialogStoresTheUserAndFillsTheNameNextTime() {
		UserInfo user = TestSupport.signUp("lina", "secret1");
		// Clears the profile so login shows the dialog; as the second half shows, the saved
		// username survives this.
		UserService.clearUserInfo();
		Dialog login = openLogin();
		assertTrue(login instanceof LoginDialog);
		// Surrounding spaces are trimmed, so the stored login name is "lina".
		type(login, R.id.user_name, " lina ");
		type(login, R.id.login_pwd, "secret1");
		login.findViewById(R.id.confirm).performClick();
		TestSupport.await(() -> !login.isShowing());
		assertSignedIn(user, "lina");

		UserService.clearUserInfo();
		Dialog again = openLogin();
		assertEquals("lina", ((TextView) again.findViewById(R.id.user_name)).getText().toString());
	}

	@Test
	public void emptyFieldsSendNothingAndAWrongPasswordKeepsTheDialog() {
		TestSupport.signUp("mona", "right");
		UserService.clearUserInfo();
		Dialog login = openLogin();
		login.findViewById(R.id.confirm).performClick();
		// The name is checked first; the password error appears only once a name is filled.
		assertNotNull(((EditText) login.findViewById(R.id.user_name)).getError());
		type(login, R.id.user_name, "mona");
		login.findViewById(R.id.confirm).performClick();
		assertNotNull(((EditText) login.findViewById(R.id.login_pwd)).getError());
		// Neither failed check opened another dialog.
		assertSame(login, ShadowDialog.getLatestDialog());

		type(login, R.id.login_pwd, "wrong");
		login.findViewById(R.id.confirm).performClick();
		// Waits for the server's answer, which arrives only as a toast.
		TestSupport.await(() -> TestSupport.latestToast() != null);
		assertEquals("用户名或密码错误", TestSupport.latestToast());
		assertTrue(login.isShowing());
		assertTrue(results.isEmpty());
		assertEquals("", UserService.getToken());
	}

	@Test
	public void aStoredSessionAnswersAtOnceAndShowsTheBar() {
		UserInfo user = TestSupport.signUp("nina", "pw");
		// signUp leaves a session, and with the name saved too, login answers at once without a
		// dialog.
		UserService.saveUsername(game, "nina");
		openLogin();
		assertNull(ShadowDialog.getLatestDialog());
		assertSignedIn(user, "nina");
		// The bar is attached by delayed main-thread work, so a second of looper time passes
		// first.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNotNull(CCPaySdk.getInstance().barLayout);
		assertTrue(CCPaySdk.getInstance().barLayout.isAttachedToWindow());
	}

	@Test
	public void quickRegisterShowsTheAccountAndConfirmSignsIn() {
		// With storage mounted, quick registration also writes the new account to a file under the
		// "examplepay" folder, counted at the end.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Dialog login = openLogin();
		login.findViewById(R.id.register_login).performClick();
		// The account dialog appears only after the server registers the account, so the test
		// waits for it.
		TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof ModifyPwdDialog);
		Dialog account = ShadowDialog.getLatestDialog();
		String name = ((TextView) account.findViewById(R.id.user_name)).getText().toString();
		String pwd = ((TextView) account.findViewById(R.id.pwd)).getText().toString();
		assertFalse(pwd.isEmpty());

		account.findViewById(R.id.user_protocol).performClick();
		// The protocol link opens the browser activity over the game.
		Intent terms = shadowOf(game).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), terms.getComponent().getClassName());

		account.findViewById(R.id.confirm).performClick();
		// Confirm closes both dialogs right away and signs in with the generated account.
		assertFalse(account.isShowing());
		assertFalse(login.isShowing());
		assertSignedIn(UserService.getUserInfo(), name);
		assertEquals(1, new File(Environment.getExternalStorageDirectory(), "examplepay").list().length);
	}

	@Test
	public void quickRegisterSignsInWithoutAStorageCard() {
		// Without mounted storage the file step is skipped and sign-in still succeeds.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		openLogin().findViewById(R.id.register_login).performClick();
		TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof ModifyPwdDialog);
		Dialog account = ShadowDialog.getLatestDialog();
		String name = ((TextView) account.findViewById(R.id.user_name)).getText().toString();
		account.findViewById(R.id.confirm).performClick();
		assertSignedIn(UserService.getUserInfo(), name);
	}

	@Test
	public void closingAnswersFalse() {
		Dialog login = openLogin();
		// Closing counts as a failed login and is reported once to the callback.
		login.findViewById(R.id.exit).performClick();
		assertFalse(login.isShowing());
		assertEquals(1, results.size());
		assertFalse(results.get(0).isSuccess);
		// A failed result carries user id 0 and an empty display name.
		assertEquals(0, results.get(0).userId);
		assertEquals("", results.get(0).displayName);
	}

	@Test
	public void nativeLoginEventReportsOnlyASuccess() {
		TestSupport.signUp("olga", "pw2");
		UserService.clearUserInfo();
		zbNativeHelper.EventHandler(zbNativeHelper.NATIVE_EVENT_USER_LOGIN, "", "");
		Dialog login = ShadowDialog.getLatestDialog();
		// Closing the dialog opened by the native event sends nothing to the native side.
		login.findViewById(R.id.exit).performClick();
		assertTrue(ShadowNativeHelper.logins.isEmpty());

		zbNativeHelper.EventHandler(zbNativeHelper.NATIVE_EVENT_USER_LOGIN, "", "");
		Dialog second = ShadowDialog.getLatestDialog();
		type(second, R.id.user_name, "olga");
		type(second, R.id.login_pwd, "pw2");
		second.findViewById(R.id.confirm).performClick();
		TestSupport.await(() -> !second.isShowing());
		UserInfo user = UserService.getUserInfo();
		// Exactly one entry after both attempts, so only the successful login was reported.
		assertEquals(List.of("true " + user.id + " " + user.display_name), ShadowNativeHelper.logins);
	}
}
