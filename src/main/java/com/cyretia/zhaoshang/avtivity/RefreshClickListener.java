/*
 * Click handler that calls applyJoin on the activity held by the CircleInfoCallback2 it was
 * created with.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CircleInfoCallback2 host;

    RefreshClickListener(CircleInfoCallback2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.applyJoin();
    }
}
