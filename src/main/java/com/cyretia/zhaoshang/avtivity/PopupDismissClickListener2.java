package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class PopupDismissClickListener2 implements View.OnClickListener {
    final BusinessCardDetail activity;

    PopupDismissClickListener2(BusinessCardDetail businessCardDetail) {
        this.activity = businessCardDetail;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.popupWindow == null || !this.activity.popupWindow.isShowing()) {
            return;
        }
        this.activity.popupWindow.dismiss();
        this.activity.popupWindow = null;
    }
}
