package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the forum page MiddlewareInterface.strForumUrl in a WebView.
 */
public class ForumActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webview = new WebView(this);
		setContentView(webview);
		try {
			// Links of the forum open in this view rather than in a browser.
			webview.setWebViewClient(new WebViewClient());
			webview.loadUrl(MiddlewareInterface.strForumUrl);
		} catch (Exception e) {
		}
	}
}
