/*
 * Hosts a BusinessFragment built for the search page address inside fl_bussiness, and hands every
 * key press to the fragment's handleKey, whose return value becomes the activity's answer.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.KeyEvent;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.fragment.BusinessFragment;

/**
 * 招商搜: hosts BusinessFragment, which shows the search page and takes the key events.
 */
public class BussinessActivity extends BaseActivity {
    private BusinessFragment businessFragment;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bussiness;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView2() {
        businessFragment = BusinessFragment.newInstance("http://www.portal.example/ipaa/index.php?g=home&m=Zhaoshangsou&a=index");
        fragmentManager.beginTransaction().add(R.id.fl_bussiness, businessFragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, so default key handling, back included, is skipped;
        // whatever handleKey does is the only response.
        return businessFragment.handleKey(keyCode, event);
    }
}
