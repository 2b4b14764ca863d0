package com.alsatro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.garnorio.ccpay.CCPaySdk;
import com.garnorio.ccpay.user.session.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class zbMainActivityTest {

	@Test
	public void startsWithTheSdkInitialised() {
		zbMainActivity activity = Robolectric.buildActivity(zbMainActivity.class).setup().get();
		assertSame(activity, zbMainActivity.getInstance());
		assertNotNull(CCPaySdk.getInstance().context);
		assertEquals("", UserService.getToken());
	}
}
