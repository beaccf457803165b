/*
 * Retries the list request when the error layout is tapped. It hides that layout, shows the
 * loading indicator, then reloads using the activity's current page.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ForeignBusinessRetryListener implements View.OnClickListener {
    
    final ForeignBusinessListCallback callback;
    
    ForeignBusinessRetryListener(ForeignBusinessListCallback callback) {
        this.callback = callback;
    }
    
    
    @Override
    public void onClick(View v) {
        callback.activity.networkLayout.setVisibility(View.GONE);
        callback.activity.showLoading();
        callback.activity.loadList();
    }
}
