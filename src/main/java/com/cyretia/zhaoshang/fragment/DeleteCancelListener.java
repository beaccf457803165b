/*
 * Negative-button handler for the delete confirmation dialog; its click does nothing, so the
 * dialog closes and the row is kept.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final SkillDeleteClickListener parent;

    DeleteCancelListener(SkillDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
