/*
 * Negative-button handler of the delete dialog. It does nothing itself, and the dialog closes on
 * its own after the click.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.DialogInterface;

class ProjectDeleteCancelListener implements DialogInterface.OnClickListener {

    final ProjectDeleteClickListener parent;

    ProjectDeleteCancelListener(ProjectDeleteClickListener parent) {
        this.parent = parent;
    }

    //如果选择取消，就让对话框消失
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
