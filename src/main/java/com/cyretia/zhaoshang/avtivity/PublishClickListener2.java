/*
 * Starts ActivityPublishState for a result with request code 5. It keeps the intent in the
 * activity's shared cameraIntent field, which other listeners also overwrite.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class PublishClickListener2 implements View.OnClickListener {

    final CircleActivity activity;

    PublishClickListener2(CircleActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // 跳转到发布动态界面
        activity.cameraIntent = new Intent(activity, ActivityPublishState.class);
        activity.startActivityForResult(activity.cameraIntent, 5);
    }
}
