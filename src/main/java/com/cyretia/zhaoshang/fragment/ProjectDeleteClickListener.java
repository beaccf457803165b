/*
 * Delete button handler for one project row. It shows a confirmation dialog that has only a title
 * and no message. Its confirm button runs ProjectDeleteConfirmListener and its cancel button does
 * nothing.
 */
package com.cyretia.zhaoshang.fragment;

import android.app.AlertDialog;
import android.view.View;

//删除条目的点击事件
class ProjectDeleteClickListener implements View.OnClickListener {

    final ProjectFragment.ProjectAdapter holder;
    /**
     * Row index in the fragment's dataList, read later by the confirm handler.
     */
    final int position;

    ProjectDeleteClickListener(ProjectFragment.ProjectAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //弹出一个对话框，告诉用户是否确认删除
        new AlertDialog.Builder(holder.fragment.activity).setTitle("确认是否要删除数据")
                .setPositiveButton("确定", new ProjectDeleteConfirmListener(this))
                .setNegativeButton("取消", new ProjectDeleteCancelListener(this)).show();
    }
}
