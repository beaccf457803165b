/*
 * Closes DiscoverActivitySearch on click without setting a result for the screen that started it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class DiscoverSearchBackListener implements View.OnClickListener {
    final DiscoverActivitySearch activity;
    DiscoverSearchBackListener(DiscoverActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
