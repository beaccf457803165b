/*
 * Closes its MyCicle activity by calling finish when the bound view is clicked.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyCicle activity;

    BackClickListener(MyCicle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
