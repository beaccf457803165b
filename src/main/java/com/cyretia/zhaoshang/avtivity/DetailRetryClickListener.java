/*
 * Retry handler on the detail error layout: it hides the layout, shows the loading indicator and
 * reissues the list request through loadList.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class DetailRetryClickListener implements View.OnClickListener {
    final DetailDataCallback callback;

    DetailRetryClickListener(DetailDataCallback callback) {
        this.callback = callback;
    }

    public void onClick(View view) {
        callback.activity.errorLayout.setVisibility(View.GONE);
        callback.activity.showLoading();
        callback.activity.loadList();
    }
}
