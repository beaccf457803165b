/*
 * Checks the create-circle form on click. It calls createCircle only when a trimmed name is
 * entered and a circle type has been chosen.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class CreateCircleNameListener implements View.OnClickListener {
    final CreateCircle activity;
    CreateCircleNameListener(CreateCircle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tagName = activity.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(activity.tagName)) {
            Toast.makeText(activity, "请输入要创建的圈子名称！", Toast.LENGTH_SHORT).show();
            return;
        }
        // fieldId is filled by CreateCircleTypeItemListener, so an empty value means no type has
        // been picked yet.
        if ("".equals(activity.fieldId)) {
            Toast.makeText(activity, "请先择圈子类型！", Toast.LENGTH_SHORT).show();
        } else {
            activity.createCircle();
        }
    }
}
