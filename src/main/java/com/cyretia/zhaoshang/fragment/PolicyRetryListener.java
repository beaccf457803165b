/*
 * Retry action for the empty layout shown after a failed first page. It shows the loading
 * indicator, hides the layout and requests the publish list again.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.MyPublishActivity;

class PolicyRetryListener implements View.OnClickListener {

    final PolicyLoadCallback callback;

    PolicyRetryListener(PolicyLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        ((MyPublishActivity) callback.fragment.activity).showLoading();
        callback.fragment.emptyLayout.setVisibility(View.GONE);
        callback.fragment.loadPublishList();
    }
}
