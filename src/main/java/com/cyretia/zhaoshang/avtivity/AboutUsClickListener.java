/*
 * Click listener that closes the AboutUsActivity it was built with, whichever view was tapped.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class AboutUsClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
