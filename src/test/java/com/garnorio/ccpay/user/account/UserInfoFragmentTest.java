/*
 * Robolectric tests for the signed-in player's account centre. Each test signs up a fresh player
 * and opens UserInfoActivity, then waits for the profile's user name to show. It then clicks
 * through the nickname, phone, email, password, voucher, help, top-up and logout pages and checks
 * both the views and the profile kept by UserService. Pages are found through the activity's
 * fragment manager by a tag equal to the fragment class's full name. openCentre stores the
 * activity in the centre field, so it must run before page(), click-through helpers or back
 * presses. The static serial counter keeps names and phone numbers distinct between tests in one
 * process.
 */
package com.garnorio.ccpay.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alsatro.activity.zbMainActivity;
import com.garnorio.ccpay.CCPaySdk;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.app.BrowserActivity;
import com.garnorio.ccpay.pay.vo.RechargePageVo;
import com.garnorio.ccpay.user.app.UserInfoActivity;
import com.garnorio.ccpay.user.app.UserTopUpActivity;
import com.garnorio.ccpay.user.session.UserService;
import com.garnorio.ccpay.view.EdittextDeleteLayout;
import com.garnorio.component.CarryLoadingListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

	/**
	 * Static, so it keeps counting across tests run in the same JVM; both the player name and
	 * phoneNumber bump it, so no two sign-ups or phone numbers in one run share the counter part.
	 */
	private static int serial;
	private zbMainActivity game;
	/**
	 * Null until openCentre runs; page() dereferences it, so calling page() earlier throws
	 * NullPointerException.
	 */
	private UserInfoActivity centre;
	private String name;

	@Before
	public void signIn() {
		game = TestSupport.startGame();
		// Counter plus the last five digits of nanoTime, e.g. serial 3 and a nanoTime ending in
		// 01234 give "centre3x1234"; the time part keeps names apart between runs against the same
		// server.
		name = "centre" + (++serial) + "x" + System.nanoTime() % 100000;
		// The password test depends on this exact starting password "pass1".
		TestSupport.signUp(name, "pass1");
	}

	/** The signed-in player's centre, opened as the bar menu opens it, once the profile arrived. */
	private UserInfoFragment openCentre() {
		return openCentre(new Intent(game, UserInfoActivity.class));
	}

	private UserInfoFragment openCentre(Intent intent) {
		// setup() drives the activity through create, start and resume, so its fragments are
		// attached before the lookup below.
		centre = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
		UserInfoFragment info = (UserInfoFragment) page(UserInfoFragment.class);
		// The name field is filled only once the profile has arrived, so returning after this wait
		// means later reads see server data rather than defaults.
		TestSupport.await(() -> name.equals(text(info, R.id.userName)));
		return info;
	}

	private Fragment page(Class<?> type) {
		// Runs pending main-thread work first so fragment transactions started by a click are
		// committed; findFragmentByTag returns null for a closed page, which tests use to see that
		// a page left.
		ShadowLooper.idleMainLooper();
		return centre.getSupportFragmentManager().findFragmentByTag(type.getName());
	}

	private static String text(Fragment f, int id) {
		return ((TextView) f.getView().findViewById(id)).getText().toString();
	}

	private static void click(Fragment f, int id) {
		f.getView().findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static EditText edit(Fragment f, int id) {
		View v = f.getView().findViewById(id);
		// Some inputs are wrapped in EdittextDeleteLayout, so the inner editText is returned; any
		// other view is cast directly and a non-EditText view throws ClassCastException.
		return v instanceof EdittextDeleteLayout ? ((EdittextDeleteLayout) v).editText : (EditText) v;
	}

	private static String error(EditText e) {
		// Gives null when no error is set, so tests can compare against the expected message text
		// directly.
		return e.getError() == null ? null : e.getError().toString();
	}

	/** Fills a page of person_code: address, its code from the server, then confirm. */
	private static void withCode(Fragment f, String address) {
		edit(f, R.id.edittext).setText(address);
		click(f, R.id.get_code);
		// Codes are issued per address by the test server, so the confirm step waits until one
		// exists for this address before typing it.
		TestSupport.await(() -> TestSupport.server().codeFor(address) != null);
		edit(f, R.id.edite_code).setText(TestSupport.server().codeFor(address));
		click(f, R.id.confirm);
	}

	private static String phoneNumber() {
		// Trace: serial 5 and nanoTime % 100000 = 321 give 500000 + 321 = 500321, padded by %08d
		// to "00500321", so the number is "13900500321"; the modulo keeps the suffix within eight
		// digits.
		return String.format("139%08d", (++serial * 100000 + System.nanoTime() % 100000) % 100000000);
	}

	@Test
	public void profileFillsAndRedrawsOnChange() {
		UserInfoFragment info = openCentre();
		// A fresh account has neither phone nor email bound, and zero balance and vouchers.
		assertEquals("未绑定", text(info, R.id.phone));
		assertEquals("未绑定", text(info, R.id.email));
		assertEquals("0.0虫币 ", text(info, R.id.balance));
		assertEquals("0张", text(info, R.id.voucher_num));
		// Checked with no await, so a profile field change must redraw the visible page on the
		// spot.
		UserService.updateUserField(game, "nick_name", "Neo");
		assertEquals("Neo", text(info, R.id.nickName));
	}

	@Test
	public void refreshStoresAndShowsTheNewBalance() {
		UserInfoFragment info = openCentre();
		TestSupport.server().credit(name, 12);
		View icon = info.getView().findViewById(R.id.refresh);
		info.getView().findViewById(R.id.refresh_layout).performClick();
		// The icon animates while the request is pending and the animation is cleared once the
		// answer is shown.
		assertNotNull(icon.getAnimation());
		TestSupport.await(() -> "12.0虫币 ".equals(text(info, R.id.balance)));
		// The refreshed balance is written back into the stored profile, not only shown.
		assertEquals(12f, UserService.getUserInfo().ccplay_money, 0f);
		assertNull(icon.getAnimation());

		// the stored profile is gone while the session stays: nothing is stored, nothing fails
		UserService.getUserPrefs().edit().remove("userinfo").commit();
		info.getView().findViewById(R.id.refresh_layout).performClick();
		TestSupport.await(() -> icon.getAnimation() == null);
		// With no stored profile, the refresh still finishes (animation cleared) and does not
		// recreate one.
		assertNull(UserService.getUserInfo());
	}

	@Test
	public void nicknameEmptyRefusedNewOneStored() {
		UserInfoFragment info = openCentre();
		click(info, R.id.layout_nickName);
		Fragment nick = page(UpdateNicknameFragment.class);
		// Whitespace-only input counts as empty, so no request is made and the field shows an
		// error.
		edit(nick, R.id.edittext).setText("  ");
		click(nick, R.id.confirm);
		assertEquals("请输入昵称", error(edit(nick, R.id.edittext)));
		// Surrounding spaces are trimmed, so " Neo " is stored and shown as "Neo".
		edit(nick, R.id.edittext).setText(" Neo ");
		click(nick, R.id.confirm);
		TestSupport.await(() -> page(UpdateNicknameFragment.class) == null);
		assertEquals("Neo", UserService.getUserInfo().nick_name);
		assertEquals("Neo", text(info, R.id.nickName));
		assertEquals("修改成功", TestSupport.latestToast());

		// the stored profile is gone while the session stays: the change is sent, nothing is stored
		UserService.getUserPrefs().edit().remove("userinfo").commit();
		click(info, R.id.layout_nickName);
		edit(page(UpdateNicknameFragment.class), R.id.edittext).setText("Trin");
		click(page(UpdateNicknameFragment.class), R.id.confirm);
		TestSupport.await(() -> page(UpdateNicknameFragment.class) == null);
		assertNull(UserService.getUserInfo());
	}

	@Test
	public void bindPhoneThenChangeIt() {
		UserInfoFragment info = openCentre();
		click(info, R.id.layout_phone);
		Fragment bind = page(BindPhoneFragment.class);
		// A three-digit number fails the format check on get_code, before any code is requested.
		edit(bind, R.id.edittext).setText("139");
		click(bind, R.id.get_code);
		assertEquals("手机号码格式不正确", error(edit(bind, R.id.edittext)));
		String first = phoneNumber();
		withCode(bind, first);
		TestSupport.await(() -> page(BindPhoneFragment.class) == null);
		assertEquals(first, UserService.getUserInfo().phone);
		assertEquals("已绑定", text(info, R.id.phone));

		click(info, R.id.layout_phone);
		// Once a phone is bound, the row opens DataUpdateFragment showing the number instead of
		// the bind page.
		Fragment shown = page(DataUpdateFragment.class);
		assertEquals(first, text(shown, R.id.edittext));
		click(shown, R.id.confirm);
		Fragment verify = page(UpdatePhoneFragment.class);
		// The verification page is prefilled with the bound number from the previous page.
		assertEquals(first, edit(verify, R.id.edittext).getText().toString());
		// A wrong code only raises a toast; the bound phone stays unchanged.
		edit(verify, R.id.edite_code).setText("000000x");
		click(verify, R.id.confirm);
		TestSupport.await(() -> "验证码错误".equals(TestSupport.latestToast()));
		assertEquals(first, UserService.getUserInfo().phone);
		// A correct code unbinds the phone: the stored phone becomes "" and the bind page opens
		// for a new number.
		withCode(verify, first);
		TestSupport.await(() -> page(BindPhoneFragment.class) != null);
		assertEquals("", UserService.getUserInfo().phone);
		String second = phoneNumber();
		withCode(page(BindPhoneFragment.class), second);
		TestSupport.await(() -> second.equals(UserService.getUserInfo().phone));
		// After binding the second number, the verification page is gone as well, not just the
		// bind page.
		assertNull(page(UpdatePhoneFragment.class));
		assertEquals("已绑定", text(info, R.id.phone));
	}

	@Test
	public void bindEmailThenChangeIt() {
		UserInfoFragment info = openCentre();
		click(info, R.id.layout_email);
		// Built from the unique player name so addresses never collide between tests.
		String first = name + "@old.example";
		withCode(page(BindEmailFragment.class), first);
		TestSupport.await(() -> first.equals(UserService.getUserInfo().email));
		assertEquals("已绑定", text(info, R.id.email));

		click(info, R.id.layout_email);
		// The email change follows the same path as the phone: show page, verify the old address,
		// unbind, then bind the new one.
		click(page(DataUpdateFragment.class), R.id.confirm);
		withCode(page(UpdateEmailFragment.class), first);
		TestSupport.await(() -> page(BindEmailFragment.class) != null);
		assertEquals("", UserService.getUserInfo().email);
		String second = name + "@new.example";
		withCode(page(BindEmailFragment.class), second);
		TestSupport.await(() -> second.equals(UserService.getUserInfo().email));
		assertNull(page(UpdateEmailFragment.class));
	}

	@Test
	public void passwordChecksInOrderThenNewOneLogsIn() {
		UserInfoFragment info = openCentre();
		click(info, R.id.layout_updatepwd);
		Fragment pwd = page(UpdatePwdFragment.class);
		EditText old = edit(pwd, R.id.old_pwd), fresh = edit(pwd, R.id.new_pwd), again = edit(pwd, R.id.retype_pwd);
		// Checks run in a fixed order (old, new, retype, match) and each click shows only the
		// first failing field's error; only after all pass is the server asked.
		click(pwd, R.id.confirm);
		assertEquals("请输入原密码", error(old));
		old.setText("nope");
		click(pwd, R.id.confirm);
		assertEquals("请输入新密码", error(fresh));
		fresh.setText("pass2");
		click(pwd, R.id.confirm);
		assertEquals("请再次输入密码", error(again));
		again.setText("pass3");
		click(pwd, R.id.confirm);
		assertEquals("两次输入的密码不一致", error(again));
		again.setText("pass2");
		click(pwd, R.id.confirm);
		// A wrong old password passes local checks and is rejected by the server, answered only
		// with a toast.
		TestSupport.await(() -> "原密码错误".equals(TestSupport.latestToast()));
		old.setText("pass1");
		click(pwd, R.id.confirm);
		TestSupport.await(() -> page(UpdatePwdFragment.class) == null);
		// On success the password page closes and the centre is visible again.
		assertTrue(info.isVisible());
		assertTrue(login("pass2"));
		assertFalse(login("pass1"));
	}

	private boolean login(String password) {
		// Calls the login API directly, so the password change is checked on the server rather
		// than in the UI.
		return TestSupport.call(Object.class, "user.login", "username", name, "password", password).isSuccess;
	}

	@Test
	public void vouchersRetryAfterAFailureThenExchange() throws Exception {
		UserInfoFragment info = openCentre();
		// Binds a free port, points the API at it, then closes it so connections are refused and
		// the first voucher load fails.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("ccpay.api.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
		closed.close();
		click(info, R.id.layout_voucher);
		Fragment vouchers = page(VoucherFragment.class);
		View failed = vouchers.getView().findViewById(R.id.network_error_layout);
		TestSupport.await(() -> failed.getVisibility() == View.VISIBLE);
		// The retry below is expected to succeed, unlike the first load against the closed port.
		TestSupport.server();
		click(vouchers, R.id.error_retrybtn);
		TestSupport.await(() -> failed.getVisibility() == View.GONE);
		ListView list = ((CarryLoadingListView) vouchers.getView().findViewById(R.id.CarryLoadingListView)).getListView();
		// The account has no vouchers yet, so the list shows its empty view.
		assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());

		EditText code = edit(vouchers, R.id.edittext);
		// An empty code is refused locally with a field error.
		click(vouchers, R.id.confirm);
		assertEquals("请输入兑换码", error(code));
		// Two codes with different amounts and limits; the limits are told apart in the rows
		// below.
		TestSupport.server().addCouponCode(name + "A", 5, 10, "五元券");
		TestSupport.server().addCouponCode(name + "B", 3, 20, "三元券");
		code.setText(name + "A");
		click(vouchers, R.id.confirm);
		TestSupport.await(() -> list.getCount() == 1);
		assertEquals("兑换成功，代金券已放入账户", TestSupport.latestToast());
		assertEquals("满10元可用", rowExplain(list, 0));
		// Redeeming the same code twice is refused by the server with a toast.
		code.setText(name + "A");
		click(vouchers, R.id.confirm);
		TestSupport.await(() -> "兑换码无效".equals(TestSupport.latestToast()));
		code.setText(name + "B");
		click(vouchers, R.id.confirm);
		TestSupport.await(() -> list.getCount() == 2);
		// The newest voucher comes first: code B (limit 20) is row 0, code A (limit 10) row 1.
		assertEquals("满20元可用", rowExplain(list, 0));
		assertEquals("满10元可用", rowExplain(list, 1));
		// Redeeming also updates the coupon count in the stored profile.
		assertEquals(2, UserService.getUserInfo().coupon_count);
		centre.onBackPressed();
		// Going back shows the centre again with the count redrawn from the profile.
		assertEquals("2张", text(page(UserInfoFragment.class), R.id.voucher_num));
	}

	/** Lays the list out as a frame would and reads a row's limit text. */
	private static String rowExplain(ListView list, int position) {
		// A ListView has no child rows until it is measured and laid out, so getChildAt would
		// return null without this pass at a fixed 480x800.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		// Child index equals list position here because the list is laid out from the top and both
		// rows fit in 800 pixels.
		return ((TextView) list.getChildAt(position).findViewById(R.id.user_explain)).getText().toString();
	}

	@Test
	public void helpOpensTheQaPage() {
		UserInfoFragment info = openCentre();
		click(info, R.id.layout_help);
		// getNextStartedActivity consumes the recorded intent, so it can be read only once.
		Intent next = shadowOf(centre).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, next).setup().get();
		WebView web = (WebView) browser.findViewById(R.id.webView);
		assertEquals("http://android-api.paysdk.example/help/payment/QA", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void topUpOpensOnceTheRebateInfoArrives() {
		UserInfoFragment info = openCentre();
		click(info, R.id.btn_topup);
		// The top-up activity starts only after the rebate info arrives, so the test waits for the
		// intent to appear.
		TestSupport.await(() -> shadowOf(centre).peekNextStartedActivity() != null);
		Intent next = shadowOf(centre).getNextStartedActivity();
		assertEquals(UserTopUpActivity.class.getName(), next.getComponent().getClassName());
		RechargePageVo vo = (RechargePageVo) next.getSerializableExtra("mRechargePageVo");
		// The rebate info travels to the top-up page as a serializable extra under
		// "mRechargePageVo".
		assertEquals("1元 = 1畅币", vo.rechargeRatio.results.get("desc"));
	}

	@Test
	public void logoutClearsTheSessionAndHidesTheBar() {
		// the SDK is one per process: drop a bar that an earlier test's game window still holds
		CCPaySdk.getInstance().barLayout = null;
		// The player signed up in signIn already has a session, so login answers through the empty
		// callback and only needs to create the bar.
		CCPaySdk.getInstance().login(game, result -> {
		});
		// Advances the main looper by a second so delayed work that attaches the bar has run
		// before it is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		View bar = CCPaySdk.getInstance().barLayout;
		bar.findViewById(R.id.show_suspersion).performClick();
		// The bar opens a menu dialog whose user_info entry starts the centre; that started intent
		// is then used to build the centre.
		ShadowDialog.getLatestDialog().findViewById(R.id.user_info).performClick();
		UserInfoFragment info = openCentre(shadowOf(game).getNextStartedActivity());
		click(info, R.id.exit_login);
		// Logging out finishes the centre activity.
		TestSupport.await(() -> centre.isFinishing());
		assertEquals("", UserService.getToken());
		assertNull(UserService.getUserInfo());
		assertEquals("已退出登录", TestSupport.latestToast());
		List<Intent> sent = shadowOf(game.getApplication()).getBroadcastIntents();
		// Only the last broadcast is checked, since earlier tests in the process may have sent
		// others.
		assertEquals("CCPAY_LOGINOUT_ACTION", sent.get(sent.size() - 1).getAction());
		// Logging out hides the bar's parent rather than detaching it.
		assertEquals(View.INVISIBLE, ((View) bar.getParent()).getVisibility());
	}
}
