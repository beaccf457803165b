/*
 * Base for the app's screens. onCreate hides the title bar, creates the loading dialog, and takes
 * shared preferences and the application context from MyApp. It then sets the layout from
 * getLayoutId, injects @ViewInject fields with xUtils and records network availability. Finally it
 * calls beforeInit, initListener and initView2 in that order, so all three hooks can use injected
 * views and listeners are attached before initView2 starts work.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Toast;

import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.util.NetworkUtils;
import com.cyretia.zhaoshang.view.LoadingDialog;

import org.xutils.x;

public abstract class BaseActivity extends FragmentActivity {


    public Context context;
    protected SharedPreferences prefs;
    protected SharedPreferences.Editor prefsEditor;
    protected android.support.v4.app.FragmentManager fragmentManager;
    protected LoadingDialog loadingDialog;

    public boolean networkAvailable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, which Android otherwise rejects with an
        // exception.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        loadingDialog = LoadingDialog.show(this);

        prefs = MyApp.instance.preferences;
        prefsEditor = MyApp.instance.preferencesEditor;
        // This is the application instance, not this activity, so toasts and layout inflation
        // through context use the application context.
        this.context = MyApp.instance;
        this.fragmentManager = getSupportFragmentManager();

        setContentView(getLayoutId());
        // Injection needs the content view set first, so every @ViewInject field is null until
        // this line.
        x.view().inject(this);
        networkAvailable = checkNetwork();
        beforeInit();
        initListener();
        initView2();

    }

    protected abstract void beforeInit();

    protected abstract int getLayoutId();

    protected abstract void initListener();

    protected abstract void initView2();

    protected boolean checkNetwork() {
        boolean flag = true;
        int networkType = NetworkUtils.getNetworkType(context);
        switch (networkType)
        {
            // Only type 0 marks the network unavailable and shows a toast; every other type leaves
            // flag true.
            case 0:  //手机没有开启wifi和网络
                flag = false;
                Toast.makeText(context, "手机无可用网络！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        return flag;
    }


    /**
     * 显示加载中
     */
    public void showLoading() {
        // The check skips showing a dialog that is already visible, so repeated calls are
        // harmless.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载中
     */
    public void hideLoading() {
        // The check skips dismissing a dialog that is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
