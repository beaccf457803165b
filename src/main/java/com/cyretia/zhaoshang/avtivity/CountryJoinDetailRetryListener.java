/*
 * Handles a click on the error panel of CountryJoinActivityDetial. It hides the panel, shows
 * loading and calls loadData with pageNo unchanged, which is 1 when CountryJoinDetailCallback
 * installs it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class CountryJoinDetailRetryListener implements View.OnClickListener {
    final CountryJoinDetailCallback callback;
    CountryJoinDetailRetryListener(CountryJoinDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.errorLayout.setVisibility(View.GONE);
        callback.activity.showLoading();
        callback.activity.loadData();
    }
}
