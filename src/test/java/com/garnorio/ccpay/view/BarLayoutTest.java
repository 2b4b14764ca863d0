/*
 * Robolectric tests of the floating bar that CCPaySdk shows after a sign-in, and of the menu and
 * browser pages it leads to. Each test starts the game activity through TestSupport and signs a
 * fresh user in through signIn. It drives the bar with synthetic touches from touch, then checks
 * the bar's window position in layoutParams, the FloatMenuDialog it opens and the intents that
 * dialog starts. Both helpers idle the main looper, so work the code under test has posted has run
 * before any assertion.
 */
package com.garnorio.ccpay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnorio.ccpay.CCPaySdk;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.app.BrowserActivity;
import com.garnorio.ccpay.dialog.FloatMenuDialog;
import com.garnorio.ccpay.user.app.UserInfoActivity;
import com.garnorio.ccpay.user.app.UserTopUpActivity;
import com.garnorio.ccpay.user.vo.LoginResult;
import com.garnorio.ccpay.utils.ScreenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BarLayoutTest {

	/**
	 * Static, so it keeps counting across tests for the life of the JVM and every signUp gets a
	 * username no earlier test has used.
	 */
	private static int users;
	private Activity activity;
	private LoginResult result;

	@Before
	public void startGame() {
		activity = TestSupport.startGame();
		// CCPaySdk lives on between tests; a bar of an earlier test's activity is not this one's
		CCPaySdk.getInstance().barLayout = null;
	}

	/** Signs a new user in through CCPaySdk.login and waits the second the bar takes. */
	private BarLayout signIn() {
		TestSupport.signUp("bar" + (++users), "secret1");
		// The callback stores the LoginResult in a field, so tests can check isSuccess after the
		// looper has been idled.
		CCPaySdk.getInstance().login(activity, r -> result = r);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return CCPaySdk.getInstance().barLayout;
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and metaState is 0; x and y are given as they
		// stand to dispatchTouchEvent.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// Runs whatever the bar posted while handling the event, so its layoutParams and any
		// dialog are up to date before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void barShowsAfterSignInAndSettlesAtTheNearerEdge() {
		BarLayout bar = signIn();
		assertTrue(result.isSuccess);
		assertNotNull(bar);
		assertTrue(bar.isAttachedToWindow());
		assertEquals(View.VISIBLE, ((View) bar.getParent()).getVisibility());

		int width = ScreenUtils.getScreenWidth(activity);
		touch(bar, MotionEvent.ACTION_DOWN, 10, 10);
		// This first step goes well past the press point; the tap test shows that a 5-pixel move
		// still counts as a tap, so a short move here would open the menu instead of dragging.
		touch(bar, MotionEvent.ACTION_MOVE, 100, 100);
		touch(bar, MotionEvent.ACTION_MOVE, width * 3 / 4, 300);
		// The bar keeps the offset of the press. Pressed at (10, 10) and moved to (width*3/4,
		// 300), its corner lands at (width*3/4 - 10, 290).
		assertEquals(width * 3 / 4 - 10, bar.layoutParams.x);
		assertEquals(290, bar.layoutParams.y);
		touch(bar, MotionEvent.ACTION_UP, width * 3 / 4, 300);
		// Released on the right half, the bar snaps to the right edge, so x becomes width minus
		// the bar's width. y stays at 290.
		assertEquals(width - bar.getWidth(), bar.layoutParams.x);
		assertEquals(290, bar.layoutParams.y);

		// a later sign-in shows the same bar again
		bar.hide();
		// assertSame shows the SDK reuses the hidden bar and makes its window visible again,
		// rather than building a second one.
		assertSame(bar, signIn());
		assertEquals(View.VISIBLE, ((View) bar.getParent()).getVisibility());
	}

	@Test
	public void tapOpensTheMenuDragDoesNotAndMovesStayOnScreen() {
		BarLayout bar = signIn();
		touch(bar, MotionEvent.ACTION_DOWN, 10, 10);
		// A move of 5 pixels in each direction is still taken as a tap, so the release opens the
		// menu.
		touch(bar, MotionEvent.ACTION_MOVE, 15, 15);
		touch(bar, MotionEvent.ACTION_UP, 15, 15);
		assertTrue(ShadowDialog.getLatestDialog() instanceof FloatMenuDialog);
		ShadowDialog.getLatestDialog().dismiss();
		// Clears the latest dialog, so the assertNull below proves the drag opened no menu.
		ShadowDialog.reset();

		// beyond the bottom right corner: held inside the screen, no menu
		touch(bar, MotionEvent.ACTION_DOWN, 10, 10);
		touch(bar, MotionEvent.ACTION_MOVE, 100, 100);
		touch(bar, MotionEvent.ACTION_MOVE, 5000, 5000);
		// Dragged to (5000, 5000), the bar is clamped so its far edges meet the screen's right and
		// bottom edges.
		assertEquals(ScreenUtils.getScreenWidth(activity) - bar.getWidth(), bar.layoutParams.x);
		assertEquals(ScreenUtils.getScreenHeight(activity) - bar.getHeight(), bar.layoutParams.y);
		touch(bar, MotionEvent.ACTION_UP, 5000, 5000);
		assertNull(ShadowDialog.getLatestDialog());

		// beyond the top left corner, then released on the left half: settles at the left edge
		touch(bar, MotionEvent.ACTION_DOWN, 10, 10);
		touch(bar, MotionEvent.ACTION_MOVE, 100, 100);
		// A negative position clamps to 0 on both axes.
		touch(bar, MotionEvent.ACTION_MOVE, -50, -50);
		assertEquals(0, bar.layoutParams.x);
		assertEquals(0, bar.layoutParams.y);
		touch(bar, MotionEvent.ACTION_MOVE, 60, 200);
		touch(bar, MotionEvent.ACTION_UP, 60, 200);
		assertEquals(0, bar.layoutParams.x);
		// Released at x = 60, which is in the left half, so the bar snaps to x = 0. y is 200 - 10
		// = 190, from the offset of the press at (10, 10).
		assertEquals(190, bar.layoutParams.y);
	}

	@Test
	public void aBarBuiltInCodeShowsAndStaysOnScreen() {
		BarLayout bar = new BarLayout(activity);
		bar.attachToWindow();
		ShadowLooper.idleMainLooper();
		assertTrue(bar.isAttachedToWindow());
		// A MOVE with no DOWN before it is still clamped to the screen, so a bar built without a
		// sign-in has the same bounds.
		touch(bar, MotionEvent.ACTION_MOVE, 5000, 5000);
		assertEquals(ScreenUtils.getScreenWidth(activity) - bar.getWidth(), bar.layoutParams.x);
		assertEquals(ScreenUtils.getScreenHeight(activity) - bar.getHeight(), bar.layoutParams.y);
	}

	@Test
	public void removedBarIsBuiltAnewButNotForAClosingActivity() {
		// the window closed (as when its activity goes): the SDK lets go of the bar
		BarLayout bar = signIn();
		// Removing the bar's window directly stands in for the activity's window going away; the
		// SDK's field must then be cleared.
		activity.getWindowManager().removeViewImmediate((View) bar.getParent());
		assertNull(CCPaySdk.getInstance().barLayout);
		BarLayout again = signIn();
		assertNotSame(bar, again);
		assertTrue(again.isAttachedToWindow());

		activity.getWindowManager().removeViewImmediate((View) again.getParent());
		// login is called before finish, and the looper is idled only afterwards, so the bar's
		// delayed creation runs against a finishing activity. The sign-in still succeeds, but no
		// bar is kept.
		CCPaySdk.getInstance().login(activity, r -> result = r);
		activity.finish();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(result.isSuccess);
		assertNull(CCPaySdk.getInstance().barLayout);
	}

	@Test
	public void menuOpensUserCentreTopUpAndHelp() {
		BarLayout bar = signIn();
		bar.findViewById(R.id.show_suspersion).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.user_info).performClick();
		// Choosing a menu item also dismisses the menu.
		assertFalse(menu.isShowing());
		assertEquals(UserInfoActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		bar.findViewById(R.id.show_suspersion).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.user_help).performClick();
		assertEquals(BrowserActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		bar.findViewById(R.id.show_suspersion).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.user_topup).performClick();
		// Top-up only starts its page after a server round trip, so the test polls with await
		// instead of reading the next intent at once.
		TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent topUp = shadowOf(activity).getNextStartedActivity();
		assertEquals(UserTopUpActivity.class.getName(), topUp.getComponent().getClassName());
		assertNotNull(topUp.getSerializableExtra("mRechargePageVo"));

		// no answer from the server: the request-failed toast and no page
		ShadowToast.reset();
		// Nothing listens on loopback port 1, so the top-up request fails and the failure toast is
		// shown.
		System.setProperty("ccpay.api.url", "http://127.0.0.1:1/api");
		bar.findViewById(R.id.show_suspersion).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.user_topup).performClick();
		TestSupport.await(() -> TestSupport.latestToast() != null);
		assertEquals(activity.getString(R.string.toast_2), TestSupport.latestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		TestSupport.server();
	}

	@Test
	public void browserShowsTheHelpPageAndBackCloses() {
		signIn().findViewById(R.id.show_suspersion).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.user_help).performClick();
		Intent help = shadowOf(activity).getNextStartedActivity();
		// Robolectric does not launch the started activity itself, so the captured help intent is
		// used to build BrowserActivity by hand.
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, help).setup().get();
		TextView title = (TextView) browser.findViewById(R.id.title);
		WebView page = (WebView) browser.findViewById(R.id.webView);
		assertEquals(help.getStringExtra("httpUrl"), shadowOf(page).getLastLoadedUrl());
		// Until the page sends a title, the title bar shows R.string.help.
		assertEquals(browser.getString(R.string.help), title.getText().toString());
		// A title sent by the page through the WebChromeClient replaces the default title.
		shadowOf(page).getWebChromeClient().onReceivedTitle(page, "常见问题");
		assertEquals("常见问题", title.getText().toString());
		browser.onBackPressed();
		assertTrue(browser.isFinishing());

		// the caller's title (the order page's terms link) is shown instead
		browser = Robolectric.buildActivity(BrowserActivity.class, help.putExtra("title", "条款")).setup().get();
		assertEquals("条款", ((TextView) browser.findViewById(R.id.title)).getText().toString());
	}
}
