/*
 * Tap handler on the Zhiku error alert. It hides the alert and the list, shows the MainActivity
 * loading view and calls loadList with "zk". This listener does not show the list again.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.MainActivity;

class ZhikuRetryListener2 implements View.OnClickListener {
    final ZhikuDataCallback parent;

    ZhikuRetryListener2(ZhikuDataCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.alertLayout.setVisibility(View.GONE);
        parent.fragment.listView.setVisibility(View.GONE);
        ((MainActivity) parent.fragment.activity).showLoading();
        parent.fragment.loadList("zk");
    }
}
