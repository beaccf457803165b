/*
 * Opens BigFace with an empty "face" extra and keeps the intent in the activity's shared
 * cameraIntent field, as the avatar click in BackgroundPicCallback does.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class BigFaceClickListener implements View.OnClickListener {

    final CircleActivity activity;

    BigFaceClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.cameraIntent = new Intent(activity, BigFace.class);
        activity.cameraIntent.putExtra("face", "");
        activity.startActivity(activity.cameraIntent);
    }
}
