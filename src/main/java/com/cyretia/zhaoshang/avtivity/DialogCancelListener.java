/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final BusinessCardGroupManager manager;

    DialogCancelListener(BusinessCardGroupManager businessCardGroupManager) {
        this.manager = businessCardGroupManager;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
