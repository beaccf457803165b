/*
 * Tap handler on the publish button layout after a first-page failure. It hides that layout, shows
 * the MyPublishActivity loading view and requests the publish list again with the current page.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.MyPublishActivity;

class InvestRetryListener implements View.OnClickListener {
    final InvestCallback parent;

    InvestRetryListener(InvestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.publishButtonLayout.setVisibility(View.GONE);
        ((MyPublishActivity) parent.fragment.activity).showLoading();
        parent.fragment.loadPublishList();
    }
}
