/*
 * Retry handler for a failed first load: it shows the loading indicator, hides the error layout
 * and calls loadList again with page unchanged.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class MyActivityRetryListener implements View.OnClickListener {
    final MyActivityCallback callback;

    MyActivityRetryListener(MyActivityCallback myActivityCallback) {
        this.callback = myActivityCallback;
    }

    public void onClick(View view) {
        this.callback.activity.showLoading();
        this.callback.activity.loadingLayout.setVisibility(View.GONE);
        this.callback.activity.loadList();
    }
}
