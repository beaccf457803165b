/*
 * Click handler for a row's delete control in InvestFragment's list. It shows a confirm dialog
 * whose positive button (ConfirmDeleteListener) deletes the row at position and whose negative
 * button (CancelDeleteListener) does nothing. Both buttons reach the fragment through this
 * listener's owner and position fields.
 */
package com.cyretia.zhaoshang.fragment;

import android.app.AlertDialog;
import android.view.View;

class DeleteConfirmListener2 implements View.OnClickListener {
    final InvestFragment.PublishAdapter owner;
    final int position;

    DeleteConfirmListener2(InvestFragment.PublishAdapter fragment, int i) {
        this.owner = fragment;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(owner.fragment.activity).setTitle("删除数据").setMessage("确认是否要删除数据").setPositiveButton("确定", new ConfirmDeleteListener(DeleteConfirmListener2.this)).setNegativeButton("取消", new CancelDeleteListener(DeleteConfirmListener2.this)).show();
    }
}
