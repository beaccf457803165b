/*
 * Click handler calling activity.showPopupPicture with circleTypeLayout, the same call the
 * background click in BackgroundPicCallback makes.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ShowPictureClickListener implements View.OnClickListener {

    final CircleActivity activity;

    ShowPictureClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showPopupPicture(activity.circleTypeLayout);
    }
}
