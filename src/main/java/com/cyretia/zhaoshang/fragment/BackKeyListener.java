/*
 * Lets the back key step back through JingZhunZhaoShangFirst's web view history, consuming back
 * presses and reporting every other key event as unhandled.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final JingZhunZhaoShangFirst fragment;

    BackKeyListener(JingZhunZhaoShangFirst fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = true;
        // key down on the back key
        if (event.getAction() == 0 && keyCode == 4) {
            // The back press is reported as handled even when the web view has no history left.
            if (this.fragment.webView.canGoBack()) {
                this.fragment.webView.goBack();
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
