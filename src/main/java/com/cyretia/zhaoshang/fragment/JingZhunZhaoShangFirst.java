/*
 * Hosts a single WebView that shows a remote partner page. initData attaches a back-key listener,
 * turns on JavaScript, DOM storage and pinch zoom, turns off caching and all file access, and then
 * loads the page.
 */
package com.cyretia.zhaoshang.fragment;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 精准招商
 */

public class JingZhunZhaoShangFirst extends BaseFragment {
    @ViewInject(R.id.wv_zhaoshang)
    WebView webView;

    /**
     * Built when the fragment is constructed, holding a reference to this fragment; it is attached
     * to the WebView in initData.
     */
    private View.OnKeyListener keyListener = new BackKeyListener(this);

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.fragment_jingzhunzhaoshang_first,null);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void initData() {
        // The base setup runs first; the WebView field must already be injected by createView.
        super.initData();
        webView.setOnKeyListener(keyListener);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // setLayerType exists only from API 11, so older devices keep their default layer.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        //启用DOM Storage
        mWebSettings.setDomStorageEnabled(true);
        // 设置WebView属性，能够执行Javascript脚本
        mWebSettings.setJavaScriptEnabled(true);
        // 设置不可以访问文件
        mWebSettings.setAllowFileAccess(false);
        // 允许JS自动打开窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        mWebSettings.setLoadsImagesAutomatically(true);
        //设置渲染的优先级
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setAllowFileAccess(false); // 不允许访问文件
        // Pages loaded from file URLs may neither read other files nor reach other origins.
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setSupportZoom(true); // 支持缩放
        mWebSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件。
        // With built-in zoom on, pinch zoom still works while the on-screen zoom buttons stay
        // hidden; that setter exists only from Honeycomb.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
            mWebSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        }
        // Loaded last so every setting above applies to this first page load.
        webView.loadUrl("http://link.qichacha.com/partner/#/?token=YOUR_QICHACHA_TOKEN");
    }

}
