/*
 * Toggles the detail screen's action popup for one field. If a popup is showing, it is dismissed;
 * otherwise showPopup opens one for this listener's text view and action.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.TextView;

class PopupOpenClickListener implements View.OnClickListener {
    final String action;
    final BusinessCardDetail activity;
    final TextView textView;

    PopupOpenClickListener(BusinessCardDetail businessCardDetail, TextView textView, String str) {
        this.activity = businessCardDetail;
        this.textView = textView;
        this.action = str;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.newpop != null && this.activity.newpop.isShowing()) {
            // Dismissing here leaves newpop set. On the next click isShowing is false, so the else
            // branch opens a new popup.
            this.activity.newpop.dismiss();
        } else if (this.activity.newpop != null && this.activity.newpop.isShowing()) {
            this.activity.newpop.dismiss();
        } else {
            this.activity.showPopup(this.textView, this.action);
        }
    }
}
