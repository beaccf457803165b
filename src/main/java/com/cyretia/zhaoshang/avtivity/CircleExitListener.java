/*
 * Handles the exit entry of ActivityTopicList's popup menu. Both dialog listeners are given this
 * object, so the confirm side can reach the activity through its activity field.
 */
package com.cyretia.zhaoshang.avtivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Circle "exit" menu item: for hosts this opens {@code ActivityCircleSetting};
 * for non-hosts it pops a confirm dialog and calls
 * {@link ActivityTopicList#quitCircle()} on accept.
 */
class CircleExitListener implements View.OnClickListener {

    final ActivityTopicList activity;
    /**
     * Boxed flag that is unboxed in onClick, so it must not be null.
     */
    final Boolean isHost;
    final PopupWindow popup;

    CircleExitListener(ActivityTopicList activity, Boolean isHost, PopupWindow popup) {
        this.activity = activity;
        this.isHost = isHost;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (isHost) {
            Intent intent = new Intent(activity, ActivityCircleSetting.class);
            intent.putExtra("circleid", activity.circleId);
            activity.startActivity(intent);
        } else {
            // show() does not block. The popup is dismissed right away, before the user answers,
            // and quitCircle runs later, only if "确认" is pressed.
            new AlertDialog.Builder(activity)
                    .setTitle("退出圈子")
                    .setMessage("确定要退出" + activity.tagName + "圈子吗？")
                    .setNegativeButton("取消", new CancelDialogListener(this))
                    .setPositiveButton("确认", new ExitConfirmListener(this))
                    .show();
        }
        activity.dismissPopup(popup);
    }
}
