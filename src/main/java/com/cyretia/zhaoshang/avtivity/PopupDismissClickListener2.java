/*
 * Dismisses the detail screen's action popup and clears its reference, so the next
 * PopupOpenClickListener click opens a fresh one. Nothing happens if no popup is showing.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class PopupDismissClickListener2 implements View.OnClickListener {
    final BusinessCardDetail activity;

    PopupDismissClickListener2(BusinessCardDetail businessCardDetail) {
        this.activity = businessCardDetail;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.newpop == null || !this.activity.newpop.isShowing()) {
            return;
        }
        this.activity.newpop.dismiss();
        this.activity.newpop = null;
    }
}
