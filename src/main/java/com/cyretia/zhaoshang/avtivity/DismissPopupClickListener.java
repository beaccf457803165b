/*
 * Closes the inline entry layout held in the shared one-element array, empties that slot and
 * clears the last created input. For the "dismiss" action it also shows the add-position image
 * again.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.RelativeLayout;

class DismissPopupClickListener implements View.OnClickListener {
    final String action;
    final BusinessCardChange activity;
    final RelativeLayout[] layouts;

    DismissPopupClickListener(BusinessCardChange businessCardChange, RelativeLayout[] relativeLayoutArr, String str) {
        this.activity = businessCardChange;
        this.layouts = relativeLayoutArr;
        this.action = str;
    }

    @Override
    public void onClick(View view) {
        this.layouts[0].setVisibility(View.GONE);
        // The array is shared with the activity, so emptying the slot here is visible there as
        // well.
        this.layouts[0] = null;
        this.activity.lastCreatedInput.setText("");
        if ("dismiss".equals(this.action)) {
            this.activity.addPositionImage.setVisibility(View.VISIBLE);
        }
    }
}
