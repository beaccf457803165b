/*
 * Forwards a click to the fragment's sendComment; the listener holds no state of its own.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

class ShangyzsClickListener implements View.OnClickListener {
    final ShangyzsFragment owner;

    ShangyzsClickListener(ShangyzsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sendComment();
    }
}
