/*
 * Touch listener that does nothing and returns false, so every touch goes on to the view's normal
 * handling; the stored activity is never read.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 主页面触屏监听（不消费触摸事件）
 */
class EmptyTouchListener implements View.OnTouchListener {
    final PersonActivity activity;

    EmptyTouchListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
