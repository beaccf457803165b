/*
 * Positive-button handler for the delete confirmation dialog: it uses the row position held by the
 * owning click listener and asks the fragment to delete that publication.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final SkillDeleteClickListener parent;

    DeleteConfirmListener(SkillDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Toast.makeText(parent.adapter.fragment.activity, "删除成功", Toast.LENGTH_SHORT).show();
        // Stores the row's id in the fragment's shared publishId field first, then passes the same
        // position to deletePublish.
        parent.adapter.fragment.publishId = parent.adapter.fragment.dataList.get(parent.position).getId();
        parent.adapter.fragment.deletePublish(parent.position);

    }
}
