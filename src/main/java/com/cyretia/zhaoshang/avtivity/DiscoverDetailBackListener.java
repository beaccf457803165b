/*
 * Closes DiscoverActivityDetial on click, first setting result code 3 with the activity's own
 * starting intent as the result data.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class DiscoverDetailBackListener implements View.OnClickListener {
    final DiscoverActivityDetial activity;
    DiscoverDetailBackListener(DiscoverActivityDetial activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(3, activity.getIntent());
        activity.finish();
    }
}
