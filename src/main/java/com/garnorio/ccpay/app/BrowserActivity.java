/*
 * Shows the page named by the httpUrl extra in an in-app WebView with JavaScript enabled. The
 * title comes from the title extra; without one, the page's own title is used once it loads.
 */
package com.garnorio.ccpay.app;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garnorio.ccpay.R;

/**
 * 内置浏览器<br>
 * 打开 extra "httpUrl" 的网页，标题取 extra "title"，没有时显示网页自己的标题
 */
public class BrowserActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser_web_view);
		final TextView titleView = (TextView) findViewById(R.id.title);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页面内打开
		webView.setWebViewClient(new WebViewClient());
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			titleView.setText(title);
		} else {
			// The help string is shown only until the page reports its own title.
			titleView.setText(R.string.help);
			// 没有指定标题时用网页的标题
			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onReceivedTitle(WebView view, String pageTitle) {
					titleView.setText(pageTitle);
				}
			});
		}
		// The page loads after both clients are set, so the first page already uses them.
		webView.loadUrl(getIntent().getStringExtra("httpUrl"));
	}
}
