/*
 * Click handler whose only step is asking CreateCircle to load the circle types.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class CreateCircleSubmitListener implements View.OnClickListener {
    final CreateCircle activity;
    CreateCircleSubmitListener(CreateCircle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadCircleTypes();
    }
}
