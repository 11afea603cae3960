/*
 * Shows a page in a WebView with JavaScript on, taking the title and url from the intent. The
 * loading dialog opens at once in onCreate and is dismissed on destroy if it is still up.
 * WebProgressClient and WebPageClient are attached to the view, the swipe layout refreshes through
 * WebRefreshListener, and the title bar offers back and close actions. The back key walks the page
 * history before leaving.
 */
package com.dorsatra.manager.activity;

import android.app.Dialog;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.widget.TitleBarView;

public class WebActivity extends BaseActivity {
	private String url;
	WebView webView;
	Dialog loadingDialog;
	private TitleBarView titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		//初始化加载对话框 
		loadingDialog = DisplayUtil.getInstance().createLoadingDialog(this);
		loadingDialog.show();
		titleBar = (TitleBarView) findViewById(R.id.title_bar);
		titleBar.setTitle(getIntent().getStringExtra("title"));
		titleBar.setOnLeftClickListener(new WebBackClickListener(this));
		final SwipeRefreshLayout layout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh_scan);
		layout.setOnRefreshListener(new WebRefreshListener(this,layout));
		titleBar.addRightText("关闭", new WebCloseClickListener(this));
		webView = (WebView) findViewById(R.id.webview);
		// 启用支持javascript
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		url = getIntent().getStringExtra("url");
		webView.getSettings().setUseWideViewPort(true);
		webView.loadUrl(url);
		webView.setWebChromeClient(new WebProgressClient(this));
		webView.setWebViewClient(new WebPageClient(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With history, the back key steps back and consumes the event; without it, finish is
		// called and the key still reaches the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else
				finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing so it does not outlive its window when the
		// activity is destroyed.
		super.onDestroy();
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}

}
