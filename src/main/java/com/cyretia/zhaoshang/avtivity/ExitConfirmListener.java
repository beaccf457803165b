/*
 * Positive-button handler for the quit dialog. It reaches ActivityTopicList through the owning
 * CircleExitListener, and the dialog closes on its own after the press.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.DialogInterface;

/** Exit-confirm "确认": invokes {@link ActivityTopicList#quitCircle()}. */
class ExitConfirmListener implements DialogInterface.OnClickListener {

    final CircleExitListener owner;

    ExitConfirmListener(CircleExitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.quitCircle();
    }
}
