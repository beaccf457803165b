/*
 * Popup option handler that sets the circle setting screen's joinPermission to the string "1". It
 * then asks that screen to dismiss the popup this listener was created with.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.PopupWindow;

class PopupOneClickListener implements View.OnClickListener {
    final ActivityCircleSetting setting;
    final PopupWindow window;

    PopupOneClickListener(ActivityCircleSetting activityCircleSetting, PopupWindow popupWindow) {
        this.setting = activityCircleSetting;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View view) {
        setting.joinPermission = "1";
        setting.dismissPopup(window);
    }
}
