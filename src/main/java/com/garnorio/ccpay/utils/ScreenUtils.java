/*
 * Screen helpers built on DensityUtil. saveScreenshot writes a view's drawing cache as a PNG under
 * the external storage root, which it locates with getSdcardPath. The size methods read the
 * default display's metrics.
 */
package com.garnorio.ccpay.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.easyframework.util.DensityUtil;
import com.garnorio.ccpay.R;
import com.garnorio.ccpay.view.MessageToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 屏幕尺寸与截屏相关的工具方法
 */
public class ScreenUtils extends DensityUtil {

	/**
	 * 保存全屏
	 */

	public static void saveScreenshot(Activity activity, View view) {
		// The drawing cache must be enabled before getDrawingCache returns the view's rendered
		// bitmap.
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = view.getDrawingCache();
		String sdcardPath = getSdcardPath();
		// Without a mounted storage card there is nowhere to save the screenshot.
		if (sdcardPath == null) {
			return;
		}
		// Files go into an examplepay folder, each named by System.currentTimeMillis() plus .png.
		// Repeated saves get new names unless they happen in the same millisecond.
		String path = sdcardPath + File.separator + "examplepay"
				+ File.separator;
		FileOutputStream out = null;
		try {
			File dir = new File(path);
			File file = new File(path + System.currentTimeMillis() + ".png");

			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (!file.exists()) {

				file.createNewFile();

			}
			out = new FileOutputStream(file);
			if (null != out) {
				// PNG is lossless, so compress ignores the quality value of 90.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
				out.close();

				// The confirmation toast appears only after the write completes without an
				// exception. Any failure is printed, and the method returns without telling the
				// user.
				MessageToast.makeText(
						activity,
						activity.getResources().getString(R.string.cc_filepath),
						3000).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static String getSdcardPath() {
		File sdCardDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
		if (sdCardExist) {
			sdCardDir = Environment.getExternalStorageDirectory();// 获取跟目录
		}
		// Returns null when external storage is not mounted, which saveScreenshot treats as
		// nothing to save.
		return sdCardDir == null ? null : sdCardDir.toString();
	}

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Context context) {

		return getDisplayMetrics(context).widthPixels;
	}

	/**
	 * 获取显示器相关参数的类
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {

		// A new DisplayMetrics is filled on each call, so the width and height methods each query
		// the display again.
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(metrics);

		return metrics;
	}

	public static int getScreenHeight(Context context) {

		return getDisplayMetrics(context).heightPixels;

	}
}
