/*
 * Runs the game's main activity under Robolectric and checks its start, the update check, the web
 * page overlay, exit and the push service's minute alarm. NativeSide replaces zbNativeHelper's
 * FinishPackageUpgrade, so calls meant for the engine land in a static list that clearNativeCalls
 * empties before each test. ExitGuard is installed only around the exit test and turns System.exit
 * into a SecurityException the test can catch. Most tests begin with TestSupport.startGame, which
 * starts the stub API server and builds the activity through setup. serviceOf turns a recorded
 * service intent into the class name it resolves to.
 */
package com.alsatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebViewClient;

import com.alsatro.widgets.zbWebViewLayout;
import com.alsatro.zbLocalSendService;
import com.alsatro.zbNativeHelper;
import com.garnorio.ccpay.CCPaySdk;
import com.garnorio.ccpay.TestSupport;
import com.garnorio.ccpay.user.session.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = zbMainActivityTest.NativeSide.class)
public class zbMainActivityTest {

	/** The engine's native side: records the calls that reach it. */
	@Implements(zbNativeHelper.class)
	public static class NativeSide {
		/**
		 * Static, so it is shared by every test; entries keep the order of the native calls, which
		 * lets tests compare whole lists.
		 */
		static final List<String> calls = new ArrayList<>();

		@Implementation
		protected static void FinishPackageUpgrade(int type) {
			calls.add("FinishPackageUpgrade(" + type + ")");
		}
	}

	/** Turns System.exit into an exception, so the test JVM lives on (left uninstrumented: it runs inside every check). */
	@DoNotInstrument
	static class ExitGuard extends SecurityManager {
		/**
		 * Left empty so every check other than exit passes; otherwise the inherited check would
		 * consult the access controller for ordinary operations the test performs.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			// The status is kept in the message so tests can assert the exit code: System.exit(0)
			// gives "exit 0".
			throw new SecurityException("exit " + status);
		}
	}

	@Before
	public void clearNativeCalls() {
		// Needed because the list is static and would otherwise carry calls from an earlier test
		// into the next assertion.
		NativeSide.calls.clear();
	}

	@Test
	public void startKeepsTheScreenOnShowsTheGameAndParksThePushService() {
		zbMainActivity game = TestSupport.startGame();
		assertSame(game, zbMainActivity.getInstance());
		assertNotNull(CCPaySdk.getInstance().context);
		// An empty token shows that no user is signed in right after start.
		assertEquals("", UserService.getToken());
		// The window flags hold many bits, so the keep-screen-on bit is masked out and tested on
		// its own.
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		ViewGroup content = game.findViewById(android.R.id.content);
		// The GL view sits one layout below the content frame: child 0 of its child 0.
		View gl = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertTrue(gl instanceof LuaGLSurfaceView && gl.isShown());
		ShadowApplication app = shadowOf(game.getApplication());
		// Both queues hold the push service: setup starts it and also stops it, so it does not run
		// while the game is shown.
		assertEquals(zbLocalSendService.class.getName(), serviceOf(app.getNextStartedService()));
		assertEquals(zbLocalSendService.class.getName(), serviceOf(app.getNextStoppedService()));
		// The activity writes its version code and version name under these keys of the
		// Cocos2dxPrefsFile preferences.
		SharedPreferences engine = game.getSharedPreferences("Cocos2dxPrefsFile", 0);
		assertEquals("20", engine.getString("zb_app_version", null));
		assertEquals("1.20", engine.getString("zb_app_versionname", null));
	}

	@Test
	public void updateCheckFindsNoUpdateAndLetsTheGameGoOn() {
		TestSupport.startGame();
		zbNativeHelper.EventHandler(zbNativeHelper.NATIVE_EVENT_START_CHAECK_PACKAGE_UPDATE, "", "");
		assertTrue(NativeSide.calls.isEmpty()); // the answer comes later, on the main thread
		// Idling the main looper delivers the posted reply: the toast appears and the engine
		// receives FinishPackageUpgrade(0).
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("FinishPackageUpgrade(0)"), NativeSide.calls);
	}

	@Test
	public void webViewShowsThePageOverTheGameUntilClosed() {
		zbMainActivity game = TestSupport.startGame();
		// Opening a URL adds mWebLayout as the last, topmost child of the content frame, so the
		// page covers the game view.
		game.openWebview("http://127.0.0.1/notice.html");
		zbWebViewLayout page = game.mWebviewLayout;
		ViewGroup content = game.findViewById(android.R.id.content);
		assertSame(game.mWebLayout, content.getChildAt(content.getChildCount() - 1));
		assertSame(game.mWebLayout, page.getParent());
		assertTrue(page.isShown());
		ShadowWebView web = shadowOf(page.mWebview);
		assertEquals("http://127.0.0.1/notice.html", web.getLastLoadedUrl());
		WebViewClient client = web.getWebViewClient();
		// A tel: link is consumed (true) without loading anything, so the last loaded URL is still
		// the notice page.
		assertTrue(client.shouldOverrideUrlLoading(page.mWebview, "tel:4000000000"));
		assertEquals("http://127.0.0.1/notice.html", web.getLastLoadedUrl());
		// An http link is consumed too, but loaded into the same WebView.
		assertTrue(client.shouldOverrideUrlLoading(page.mWebview, "http://127.0.0.1/next.html"));
		assertEquals("http://127.0.0.1/next.html", web.getLastLoadedUrl());
		// The exit button closes the page by detaching it from its parent.
		page.mExit.performClick();
		assertNull(page.getParent());
	}

	@Test
	public void exitAsksFirstAndStartsThePushServiceBeforeEnding() {
		zbMainActivity game = TestSupport.startGame();
		ShadowApplication app = shadowOf(game.getApplication());
		// Cleared so the start recorded at launch cannot satisfy the later checks.
		app.clearStartedServices();
		SecurityManager old = System.getSecurityManager();
		// Restored in finally, so the guard never outlives this test even when an assertion fails.
		System.setSecurityManager(new ExitGuard());
		try {
			game.exitActivity();
			AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("确定要退出游戏吗？", shadowOf(ask).getMessage().toString());
			ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Cancelling starts no service: none of the exit path ran.
			assertNull(app.getNextStartedService());

			game.exitActivity();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Exit happens on a later looper pass, so the SecurityException surfaces from idle(),
			// not from the click.
			SecurityException exit = assertThrows(SecurityException.class,
					() -> shadowOf(Looper.getMainLooper()).idle());
			assertEquals("exit 0", exit.getMessage());
			// Read after the exit threw: the push service start was recorded before System.exit
			// was reached.
			assertEquals(zbLocalSendService.class.getName(), serviceOf(app.getNextStartedService()));

			// The engine's exit event skips the dialog and exits at once, inside EventHandler
			// itself.
			exit = assertThrows(SecurityException.class,
					() -> zbNativeHelper.EventHandler(zbNativeHelper.NATIVE_EVENT_EXIT_GAME, "", ""));
			assertEquals("exit 0", exit.getMessage());
			assertEquals(zbLocalSendService.class.getName(), serviceOf(app.getNextStartedService()));
		} finally {
			System.setSecurityManager(old);
		}
	}

	@Test
	public void pushServiceWakesTheReceiverEachMinuteForTheNoticeDueNow() throws Exception {
		// Builds the activity directly, not through startGame, to keep the ActivityController for
		// pause, stop and restart; the server must then be started here.
		TestSupport.server();
		ActivityController<zbMainActivity> game = Robolectric.buildActivity(zbMainActivity.class).setup();
		Context context = game.get().getApplication();
		ShadowApplication app = shadowOf(game.get().getApplication());
		// Cleared so the start caused by stopping the game is the next one read.
		app.clearStartedServices();
		// Leaving the foreground is what starts the push service.
		game.pause().stop();
		Intent started = app.getNextStartedService();
		assertEquals(zbLocalSendService.class.getName(), serviceOf(started));
		// Created with the very intent the activity sent; creating it schedules the repeating
		// alarm.
		ServiceController<zbLocalSendService> service = Robolectric.buildService(zbLocalSendService.class, started).create();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		// 60000 ms: the alarm repeats once a minute.
		assertEquals(60000L, alarms.peekNextScheduledAlarm().interval);

		// The receiver reads the clock itself: keep the whole check inside one minute.
		while (Calendar.getInstance().get(Calendar.SECOND) > 57) {
			Thread.sleep(500);
		}
		Calendar now = Calendar.getInstance();
		// Hour and minute are not zero padded: at 9:05 the string is "9:5".
		String time = now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE);
		SharedPreferences engine = context.getSharedPreferences("Cocos2dxPrefsFile", 0);
		// notifyNum 7 with notifyEx7 holding day-of-year:hour:minute arms a one-off slot due now;
		// on day 40 at 9:05 the value is "40:9:5".
		engine.edit().putString("notifyNum", "7").putString("notifyEx7", now.get(Calendar.DAY_OF_YEAR) + ":" + time)
				.putString("notify5", "宝箱已刷新").putString("notify7", "第七条").commit();
		NotificationManager notices = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The alarm is fired by hand instead of waiting a real minute; idle then runs the
		// receiver's work on the main looper.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("宝箱已刷新", shadowOf(shadowOf(notices).getNotification(0)).getContentText());
		// After it fires, the one-off slot is cleared to an empty string.
		assertEquals("", engine.getString("notifyEx7", null));

		// A one-off slot is used up; a daily slot stays.
		notices.cancelAll();
		// Firing again in the same minute shows nothing, because the cleared slot no longer
		// matches.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(notices).size());

		// notifyTimeEx2 holds only hour:minute, with no day, so the slot matches this time on any
		// day.
		engine.edit().putString("notifyTimeEx2", time).putString("notifyTime2", "体力已回满").commit();
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("体力已回满", shadowOf(shadowOf(notices).getNotification(0)).getContentText());
		// Unlike the one-off slot, the daily time is left in place after firing.
		assertEquals(time, engine.getString("notifyTimeEx2", null));

		// Returning to the foreground stops the push service.
		game.restart();
		assertEquals(zbLocalSendService.class.getName(), serviceOf(app.getNextStoppedService()));
		// Destroying the service cancels its alarm, leaving none scheduled.
		service.destroy();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	private static String serviceOf(Intent intent) {
		// Matches the intent against the manifest and returns the name of the service class it
		// resolves to.
		return RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0).serviceInfo.name;
	}
}
