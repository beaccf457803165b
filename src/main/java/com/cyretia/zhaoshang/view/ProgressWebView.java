/*
 * A WebView that lays a thin progress bar and a hidden error image panel over its pages as child
 * views. Its chrome client moves the bar as pages load and, at 100 percent, shows the error panel
 * if the view client has recorded a load error. The chrome client also swaps this view out for a
 * fullscreen custom view, forcing landscape, and swaps it back on hide. The view client loads
 * every link inside this view, and scroll changes move the bar so it stays at the top of the
 * visible area.
 */
package com.cyretia.zhaoshang.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cyretia.zhaoshang.R;

public class ProgressWebView extends WebView {

	public ProgressWebView(Context context, AttributeSet atts) {
		super(context, atts);
		// The context must be an Activity, or this cast throws; the Activity is used later for
		// orientation and window flags.
		activity = (Activity) context;
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// The bar is full width and 10 pixels high at x 0, y 0; these absolute params carry the x
		// and y that onScrollChanged updates.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 10, 0, 0));

		progressBar.setProgress(0);
		progressBar.setMax(100);
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.progress_webview);
		progressBar.setProgressDrawable(drawable);

		errorView = new LinearLayout(context);
		errorView.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0));
		errorView.setBackgroundColor(getResources().getColor(R.color.white));
		errorView.setGravity(Gravity.CENTER);
		ImageView imageView = new ImageView(context);

		imageView.setImageDrawable(getResources().getDrawable(R.drawable.neterror));
		errorView.addView(imageView);

		errorView.setVisibility(View.GONE);

		// The error panel is added before the bar, so the bar draws on top of it.
		addView(errorView);

		addView(progressBar);

		initSettings();

		// Kept in a field as well as registered, so the same client can be reached later.
		chromeClient = new ProgressChromeClient();
		setWebChromeClient(chromeClient);
		setWebViewClient(new ProgressViewClient());
	}

	private void initSettings() {
		WebSettings websetting = getSettings();
		websetting.setTextSize(WebSettings.TextSize.NORMAL);
		websetting.setJavaScriptEnabled(true);
		websetting.setUseWideViewPort(true);
		websetting.setDomStorageEnabled(true);
		websetting.setBuiltInZoomControls(true);

		websetting.setJavaScriptEnabled(true);
		websetting.setAppCacheEnabled(true);
		websetting.setSupportZoom(true);
		websetting.setBuiltInZoomControls(true);
		websetting.setPluginState(WebSettings.PluginState.ON);
		websetting.setAllowFileAccess(true);
		websetting.setJavaScriptCanOpenWindowsAutomatically(true);

		websetting.setAllowFileAccess(true); // 允许访问文件
		websetting.setDefaultTextEncodingName("UTF-8"); // 设置编码格式

		// 將圖片調整到適合webview的大小
		websetting.setLoadWithOverviewMode(true);

		websetting.setUseWideViewPort(true);

		websetting
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 提高優先權
		websetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
	}

	private Activity activity;
	ProgressBar progressBar;
	LinearLayout errorView;
	/**
	 * Set by ProgressViewClient.onReceivedError and read in onProgressChanged to choose the
	 * finishing path.
	 */
	Boolean loadError = false;
	private ProgressChromeClient chromeClient;

	public class ProgressChromeClient extends WebChromeClient {
		final ProgressWebView webView = ProgressWebView.this;

		private View customView = null;
		private CustomViewCallback customViewCallback = null;

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			Log.i("HomePagerDetail", "newProgress:" + newProgress
					+ "loaderror:" + String.valueOf(loadError));
			// At 100, a failed load shows the error panel and posts its follow-up after 100 ms; a
			// good load posts a different one after 300 ms.
			if (newProgress == 100) {
				if (loadError) {
					errorView.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
					progressBar.postDelayed(new HideProgressRunnable(this), 100);
				} else {
					progressBar.setProgress(newProgress);
					progressBar.postDelayed(new HideProgressAndTextRunnable(
							this), 300);
				}
			} else {
				// Any value below 100 brings back a bar that was gone, as when a new page starts
				// after the last one finished.
				if (progressBar.getVisibility() == View.GONE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(newProgress);
			}
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
			// A show request while one is already active is answered by hiding through the old
			// callback and returning, and the new view is not shown.
			if(this.customViewCallback!=null){
				this.customViewCallback.onCustomViewHidden();
				this.customViewCallback = null;
				return;
			}
			// The parent must be a ViewGroup; the custom view takes this view's place at full
			// size.
			ViewGroup parent = (ViewGroup) ProgressWebView.this.getParent();
			parent.removeView(ProgressWebView.this);
			view.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			parent.addView(view);
			this.customView = view;
			this.customViewCallback = customViewCallback;
			chromeClient = this;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			activity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		@Override
		public void onHideCustomView() {
			// Nothing to undo if no custom view is showing.
			if(customView==null){
				return;
			}
			if(customViewCallback!=null){
				customViewCallback.onCustomViewHidden();
				customViewCallback = null;
			}
			ViewGroup parent = (ViewGroup) customView.getParent();
			parent.removeView(customView);
			// The web view goes back at the end of the parent's child list, in the parent that
			// held the custom view.
			parent.addView(ProgressWebView.this);
			customView = null;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			WindowManager.LayoutParams params = activity.getWindow().getAttributes();
			// The fullscreen flag is cleared by editing the window attributes directly.
			params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			activity.getWindow().setAttributes(params);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}

	}

	class ProgressViewClient extends WebViewClient {
		final ProgressWebView webView = ProgressWebView.this;
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the URL here keeps every navigation inside this view.
			loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.i("HomePagerDetail", "onPageFinished:");
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			Log.i("HomePagerDetail", "onPageStarted:");
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// The panel shows at once, and the flag makes the 100 percent step show it again; a
			// fresh click listener is attached on each error.
			errorView.setVisibility(View.VISIBLE);
			loadError = true;
			Log.i("HomePagerDetail", "onReceivedError:"
					+ String.valueOf(loadError));
			errorView.setOnClickListener(new ReloadClickListener(this));
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Moving the bar to the scroll offset keeps it at the viewport top, for example a scroll
		// to t 500 puts it at y 500 in content coordinates.
		LayoutParams params = (LayoutParams) progressBar.getLayoutParams();
		params.x = l;
		params.y = t;
		progressBar.setLayoutParams(params);
		super.onScrollChanged(l, t, oldl, oldt);
	}

}
