/*
 * Dismisses the group manager's popup if it is showing and clears the manager's reference to it. A
 * click while no popup is open is ignored.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class GroupManagerDismissListener implements View.OnClickListener {
    final BusinessCardGroupManager manager;

    GroupManagerDismissListener(BusinessCardGroupManager businessCardGroupManager) {
        this.manager = businessCardGroupManager;
    }

    @Override
    public void onClick(View view) {
        if (this.manager.popupWindow == null || !this.manager.popupWindow.isShowing()) {
            return;
        }
        this.manager.popupWindow.dismiss();
        this.manager.popupWindow = null;
    }
}
