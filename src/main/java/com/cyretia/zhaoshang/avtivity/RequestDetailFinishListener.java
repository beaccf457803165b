/*
 * Click handler that closes the request detail screen by finishing MyRequestDetailActivity on any
 * click.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class RequestDetailFinishListener implements View.OnClickListener {
    final MyRequestDetailActivity activity;

    RequestDetailFinishListener(MyRequestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
