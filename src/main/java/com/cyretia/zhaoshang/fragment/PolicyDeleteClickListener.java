/*
 * Delete button handler for one publish-list row. It shows a confirmation dialog whose confirm
 * button runs PolicyDeleteConfirmListener and whose cancel button does nothing.
 */
package com.cyretia.zhaoshang.fragment;

import android.app.AlertDialog;
import android.view.View;

//删除条目的点击事件
class PolicyDeleteClickListener implements View.OnClickListener {

    final PolicyFragment.PublishAdapter holder;
    /**
     * Row index in the fragment's dataList, read later by the confirm handler.
     */
    final int position;

    PolicyDeleteClickListener(PolicyFragment.PublishAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //弹出一个对话框，告诉用户是否确认删除
        new AlertDialog.Builder(holder.fragment.activity).setTitle("删除数据").setMessage("确认是否要删除数据")
                .setPositiveButton("确定", new PolicyDeleteConfirmListener(this))
                .setNegativeButton("取消", new PolicyDeleteCancelListener(this)).show();
    }
}
