/*
 * Deletes the group at a fixed list position from the group manager's popup, then dismisses the
 * popup and clears the manager's reference to it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class GroupDeleteClickListener implements View.OnClickListener {
    final BusinessCardGroupManager manager;
    final int position;

    GroupDeleteClickListener(BusinessCardGroupManager businessCardGroupManager, int i) {
        this.manager = businessCardGroupManager;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // When the popup is already gone, the click does nothing and no group is deleted.
        if (this.manager.popupWindow == null || !this.manager.popupWindow.isShowing()) {
            return;
        }
        this.manager.deleteGroup(this.position);
        this.manager.popupWindow.dismiss();
        this.manager.popupWindow = null;
    }
}
