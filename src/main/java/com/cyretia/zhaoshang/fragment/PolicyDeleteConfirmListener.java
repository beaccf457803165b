/*
 * Confirm-button handler of the delete dialog. It stores the row's id in the fragment's publishId,
 * then asks the fragment to delete that row.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

class PolicyDeleteConfirmListener implements DialogInterface.OnClickListener {

    final PolicyDeleteClickListener parent;

    PolicyDeleteConfirmListener(PolicyDeleteClickListener parent) {
        this.parent = parent;
    }

    //从数据源和服务器上删除已经保存的数据
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Toast.makeText(parent.holder.fragment.activity, "删除成功", Toast.LENGTH_SHORT).show();
        // publishId is set first because deleteItem receives only the position.
        parent.holder.fragment.publishId = parent.holder.fragment.dataList.get(parent.position).getId();
        parent.holder.fragment.deleteItem(parent.position);
    }
}
