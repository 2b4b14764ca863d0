/*
 * Builds an in-game web layer: a WebView fills the frame and a close label is pinned to the
 * top-right corner. The label is added after the WebView, so the FrameLayout draws it on top.
 * Callers reach both views through the public fields to load pages and to handle closing.
 */
package com.alsatro.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

/*
* 游戏内的网页层：铺满的网页，右上角一个关闭按钮
*/
public class zbWebViewLayout extends FrameLayout {

	public WebView mWebview;
	public TextView mExit;

	public zbWebViewLayout(Context context) {
		super(context);
		mWebview = new WebView(context);
		addView(mWebview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// Converts ten density-independent pixels to pixels, so density 2 gives 20 px on every
		// side of the label.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		mExit = new TextView(context);
		mExit.setText("关闭");
		mExit.setTextSize(16);
		mExit.setTextColor(Color.WHITE);
		mExit.setBackgroundColor(0xB2000000);
		mExit.setPadding(padding, padding, padding, padding);
		addView(mExit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
	}
}
