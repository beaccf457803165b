/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript, file access and
 * zoom controls enabled. The back icon's CloseLawListener is given this activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

public class LawAgree extends BaseActivity {

    @ViewInject(R.id.my_detial_back)
    private ImageView backIcon;

    @ViewInject(R.id.wb_mylaw_detial)
    private WebView webView;

    private String url;
    private String errorHtml = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawagree;
    }

    @Override
    protected void beforeInit() {

    }

    @Override
    protected void initListener() {
        backIcon.setOnClickListener(new CloseLawListener(this));
    }

    @Override
    protected void initView2() {
        url = getIntent().getStringExtra("url");
        WebSettings wvs = webView.getSettings();
        wvs.setJavaScriptEnabled(true);
        wvs.setAllowFileAccess(true);
        wvs.setBuiltInZoomControls(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new LawAgreeWebViewClient());
        errorHtml = "<html><body><h3>连接失败,请检查网络连接！</h3></body></html>";
    }

    private class LawAgreeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each followed link in this same view and returns true, so the link is not
            // passed on to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the base activity's loading indicator once a page finishes.
            hideLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Replaces the failed page with the inline error HTML, passing null for both the base
            // URL and the history URL.
            view.loadDataWithBaseURL(null, errorHtml, "text/html", "utf-8", null);
        }
    }
}
