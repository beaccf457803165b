/*
 * Click handler that finishes MyRequestBusinessActivity on any click, closing the request-business
 * list screen.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class RequestBusinessFinishListener implements View.OnClickListener {
    final MyRequestBusinessActivity activity;

    RequestBusinessFinishListener(MyRequestBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
