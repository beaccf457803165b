/*
 * Closes the panel held in slot 0 of a shared array by hiding it and clearing the slot, so slot 0
 * must hold a layout at click time. With the "dismiss" tag it also shows the add-position button
 * again and clears positionExtras.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.RelativeLayout;

class PopupDismissClickListener implements View.OnClickListener {
    final BucardRunner runner;
    final String tag;
    final RelativeLayout layouts[];

    public void onClick(View v) {
        layouts[0].setVisibility(View.GONE);
        layouts[0] = null;
        if ("dismiss".equals(tag)) {
            runner.addPositionButton.setVisibility(View.VISIBLE);
            runner.positionExtras = null;
        }
    }

    PopupDismissClickListener(BucardRunner bucardRunner, RelativeLayout[] arr, String str) {
        super();
        this.runner = bucardRunner;
        this.layouts = arr;
        this.tag = str;
    }
}
