/*
 * Closes CreateCircle on click and returns no result code to the screen that started it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class CreateCircleBackListener implements View.OnClickListener {
    final CreateCircle activity;
    CreateCircleBackListener(CreateCircle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
