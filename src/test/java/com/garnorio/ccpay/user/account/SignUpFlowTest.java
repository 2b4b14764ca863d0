/*
 * Drives registration and password recovery through the login dialog's links, with the stub server
 * issuing the codes. open shows the login dialog through CCPaySdk.login, clicks a link, builds the
 * UserInfoActivity it started and waits for the first fragment, found by its class name used as
 * tag; view waits the same way for later fragments. Login results collect in results, and
 * assertSignedIn checks that one successful result matches the stored user and that the dialog and
 * the page both closed.
 */
package com.garnorio.ccpay.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alsatro.activity.zbMainActivity;
import com.garnorio.ccpay.CCPaySdk;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.user.app.UserInfoActivity;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.user.vo.LoginResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Registration and password recovery, opened from the login dialog's links. */
@RunWith(RobolectricTestRunner.class)
public class SignUpFlowTest {

	private zbMainActivity game;
	private Dialog login;
	private UserInfoActivity page;
	/**
	 * Filled by the login callback; recover clears it so a second recovery sees only its own
	 * sign-in.
	 */
	private final List<LoginResult> results = new ArrayList<>();

	@Before
	public void startGame() {
		game = TestSupport.startGame();
	}

	/** Opens the login dialog, clicks its link and runs the UserInfoActivity it starts. */
	private View open(int link, Class<? extends Fragment> first) {
		CCPaySdk.getInstance().login(game, results::add);
		login = ShadowDialog.getLatestDialog();
		login.findViewById(link).performClick();
		// The started intent is taken from the game, because the login dialog belongs to it.
		page = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		return view(first);
	}

	private View view(Class<? extends Fragment> cls) {
		// Waits because the fragment may not be added yet when setup returns.
		TestSupport.await(() -> page.getSupportFragmentManager().findFragmentByTag(cls.getName()) != null);
		return page.getSupportFragmentManager().findFragmentByTag(cls.getName()).getView();
	}

	private static EditText edit(View root, int id) {
		View v = root.findViewById(id);
		// Some fields are wrapped in an EdittextDeleteLayout, whose inner editText holds the text
		// and the error.
		return v instanceof EditText ? (EditText) v : ((com.garnorio.ccpay.view.EdittextDeleteLayout) v).editText;
	}

	private static void fill(View root, int id, String text) {
		edit(root, id).setText(text);
	}

	/** Asks for a code for the address through the page's ValidateCodeBtn and types it in. */
	private static void code(View root, String address) {
		root.findViewById(R.id.get_code).performClick();
		// The button stops being clickable once its countdown starts, which serves as the sign
		// that the code was requested.
		TestSupport.await(() -> !root.findViewById(R.id.get_code).isClickable());
		// Reads the code the server issued for this address, so the test never has to guess it.
		fill(root, R.id.edite_code, TestSupport.server().codeFor(address));
	}

	private void assertSignedIn(String loginName) {
		TestSupport.await(() -> !results.isEmpty());
		assertTrue(results.get(0).isSuccess);
		assertEquals(UserService.getUserInfo().id, results.get(0).userId);
		assertEquals(loginName, UserService.getUsername());
		assertFalse(login.isShowing());
		assertTrue(page.isFinishing());
		for (Intent sent : shadowOf(page).getBroadcastIntents()) {
			// Every broadcast the page sent must be limited to the app's own package.
			assertEquals(page.getPackageName(), sent.getPackage());
		}
	}

	@Test
	public void phoneRegistrationSignsIn() {
		View root = open(R.id.register, PhoneRegisterFragment.class);
		fill(root, R.id.edittext_phone, "1390000");
		// A seven-digit number is refused before any request: a format toast, and the server holds
		// no code for it.
		root.findViewById(R.id.get_code).performClick();
		assertEquals(page.getString(R.string.phone_format), TestSupport.latestToast());
		assertNull(TestSupport.server().codeFor("1390000"));

		fill(root, R.id.edittext_phone, "13900000001");
		code(root, "13900000001");
		assertEquals(page.getString(R.string.code_phone), TestSupport.latestToast());
		TextView button = (TextView) root.findViewById(R.id.get_code);
		assertTrue(button.getText().toString().endsWith(")"));
		// Advancing the looper clock by 60 seconds ends the countdown, so the button is clickable
		// again with its original label.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertTrue(button.isClickable());
		assertEquals(page.getString(R.string.get_code), button.getText().toString());
		fill(root, R.id.edittext_pwd, "pw");
		root.findViewById(R.id.confirm).performClick();
		assertSignedIn("13900000001");
	}

	@Test
	public void usernameRegistrationSignsIn() {
		// The register_user link on the phone page switches to the username form.
		open(R.id.register, PhoneRegisterFragment.class).findViewById(R.id.register_user).performClick();
		View root = view(RegisterFragment.class);
		fill(root, R.id.edittextname, "quinn");
		fill(root, R.id.edittext_pwd, "pw");
		root.findViewById(R.id.confirm).performClick();
		assertSignedIn("quinn");
	}

	@Test
	public void registrationNeedsEveryFieldAndTheRightCode() {
		View root = open(R.id.register, PhoneRegisterFragment.class);
		// Fields are checked in order (phone, password, code); each click shows the error of the
		// first empty one.
		root.findViewById(R.id.confirm).performClick();
		assertNotNull(edit(root, R.id.edittext_phone).getError());
		fill(root, R.id.edittext_phone, "13900000002");
		root.findViewById(R.id.confirm).performClick();
		assertNotNull(edit(root, R.id.edittext_pwd).getError());
		fill(root, R.id.edittext_pwd, "pw");
		root.findViewById(R.id.confirm).performClick();
		assertNotNull(edit(root, R.id.edite_code).getError());

		// No code was requested for this number, so the server refuses 000000 with a toast and
		// nobody is signed in.
		fill(root, R.id.edite_code, "000000");
		root.findViewById(R.id.confirm).performClick();
		TestSupport.await(() -> "验证码错误".equals(TestSupport.latestToast()));
		assertTrue(results.isEmpty());
		assertFalse(page.isFinishing());
	}

	/** Recovers the password of the account, then signs in with the new one from the login dialog. */
	private void recover(String account, String loginName, Class<? extends Fragment> resetPage) {
		View root = open(R.id.find_pwd, RetrievePwdFragment.class);
		// The short input is refused with the find_pwd_format toast.
		fill(root, R.id.edittext, "1390000");
		root.findViewById(R.id.get_code).performClick();
		assertEquals(page.getString(R.string.find_pwd_format), TestSupport.latestToast());
		fill(root, R.id.edittext, account);
		code(root, account);
		// With the code filled in, confirm moves on to the reset page for this kind of account.
		root.findViewById(R.id.confirm).performClick();
		View reset = view(resetPage);
		fill(reset, R.id.new_pwd, "fresh");
		// Mismatched passwords leave an error on the retype field.
		fill(reset, R.id.retype_pwd, "fresh2");
		reset.findViewById(R.id.confirm).performClick();
		assertNotNull(edit(reset, R.id.retype_pwd).getError());
		fill(reset, R.id.retype_pwd, "fresh");
		reset.findViewById(R.id.confirm).performClick();
		TestSupport.await(() -> page.isFinishing());
		// After update_success the page finishes, and the login dialog is then used with the new
		// password.
		assertEquals(page.getString(R.string.update_success), TestSupport.latestToast());

		((EditText) login.findViewById(R.id.user_name)).setText(loginName);
		((EditText) login.findViewById(R.id.login_pwd)).setText("fresh");
		login.findViewById(R.id.confirm).performClick();
		TestSupport.await(() -> !results.isEmpty());
		assertTrue(results.get(0).isSuccess);
		// Cleared so the next recovery in the same test checks its own result at index 0.
		results.clear();
	}

	@Test
	public void passwordRecoveryByPhoneAndByEmail() {
		// The phone account is made through the API: request a code, then register with the code
		// the server issued.
		TestSupport.call(Object.class, "user.sendValidateCode", "phone", "13900000003");
		TestSupport.call(Object.class, "user.register", "signup_type", "phone", "phone", "13900000003", "password", "old",
				"code", TestSupport.server().codeFor("13900000003"));
		recover("13900000003", "13900000003", FindPwdByPhoneFragment.class);

		TestSupport.signUp("rita", "old");
		TestSupport.call(Object.class, "user.sendEmailValidateCode", "email", "rita@example.com");
		// rita binds the email with a code while signed in, so recovery can later reach the
		// account by that address.
		assertTrue(TestSupport.call(Object.class, "user.updateProfile", "email", "rita@example.com",
				"code", TestSupport.server().codeFor("rita@example.com")).isSuccess);
		// Signing out first makes the recovery and the sign-in after it run as a fresh user.
		UserService.clearUserInfo();
		// The email account signs in with its username, rita, not with the address.
		recover("rita@example.com", "rita", FindPwdFragment.class);
	}
}
