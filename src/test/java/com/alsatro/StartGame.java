package com.alsatro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garnorio.ccpay.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the game as its users do: the launcher entry of the manifest, with the server stand-in on
 * loopback, then saves a PNG of the screen. Not part of the test run (README, "Start"):
 * mvn -B test -Dtest=StartGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

	@Test
	public void start() throws Exception {
		// This is called before the activity is built, so it is in place during setup.
		TestSupport.server();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// The launcher activity is resolved from the manifest rather than named here.
		ActivityInfo entry = context.getPackageManager().resolveActivity(launch, 0).activityInfo;
		launch.setClassName(entry.packageName, entry.name);
		// The qualifier must be set before the activity is built so that landscape resources and
		// screen size apply.
		if (entry.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			RuntimeEnvironment.setQualifiers("+land");
		}
		// setup drives the activity through create, start, resume and visible, so the decor view
		// has a size to draw.
		Activity game = Robolectric.buildActivity(Class.forName(entry.name).asSubclass(Activity.class), launch)
				.setup().get();

		View screen = game.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, which is why the activity has to be fully
		// set up first.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The output folder comes from the buildDir property and defaults to target.
		File png = new File(System.getProperty("buildDir", "target"), "start-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value is ignored.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(entry.name + " started; screen saved to " + png);
	}
}
