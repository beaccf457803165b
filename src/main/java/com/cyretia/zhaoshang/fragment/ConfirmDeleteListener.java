/*
 * Positive-button handler of the delete dialog. It shows a toast, records the chosen row's id in
 * the fragment's itemId field and then asks the fragment to delete the row at the stored position.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteConfirmListener2 parent;

    ConfirmDeleteListener(DeleteConfirmListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        Toast.makeText(parent.owner.fragment.activity, "删除成功", Toast.LENGTH_SHORT).show();
        parent.owner.fragment.itemId = parent.owner.fragment.publishItems.get(parent.position).getId();
        parent.owner.fragment.deletePublish(parent.position);
    }
}
