/*
 * Shows one web page in a ProgressWebView. newInstance stores the address in the argument bundle,
 * createView inflates the layout and injects the web view field, and initData, which runs after
 * the view exists, reads the address back and loads it.
 */
package com.cyretia.zhaoshang.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.BussinessActivity;
import com.cyretia.zhaoshang.view.ProgressWebView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BusinessFragment extends BaseFragment {
    //webView
    @ViewInject(R.id.wv_zhaoshangsou)
    private ProgressWebView webView;


    //生成控件
    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.framment_business, null);
        x.view().inject(this, view);
        return view;
    }

    public static BusinessFragment newInstance(String url) {
        BusinessFragment instance = new BusinessFragment();
        Bundle bundle = new Bundle();
        // The key "url" must match the one initData reads, or getString returns nothing to load.
        bundle.putString("url", url);
        instance.setArguments(bundle);
        return instance;
    }

    //加载传入的网址
    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        String url = bundle.getString("url");
        webView.loadUrl(url);
    }

    //点击后退按钮让WebView后退，无法后退时关闭页面
    public boolean handleKey(int keyCode, KeyEvent event) {
        // Back steps through the web history first; once there is nothing left to go back to, it
        // finishes the host activity, which must be a BussinessActivity for the cast to succeed.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
        }else if(keyCode == KeyEvent.KEYCODE_BACK&&!webView.canGoBack()){
            ((BussinessActivity)activity).finish();
        };
        // Returns true for every key code, including non-back keys that changed nothing, so the
        // caller treats every key as handled.
        return true; // 不再回传父界面
    }
}
