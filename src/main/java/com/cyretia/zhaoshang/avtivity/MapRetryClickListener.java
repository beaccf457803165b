/*
 * Retries a failed map list load. It hides the error layout, shows the loading indicator, and
 * calls loadPage with the url the failed callback was created with.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class MapRetryClickListener implements View.OnClickListener {
    final MapListCallback callback;

    MapRetryClickListener(MapListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.errorLayout.setVisibility(View.GONE);
        callback.activity.showLoading();
        callback.activity.loadPage(callback.url);
    }
}
