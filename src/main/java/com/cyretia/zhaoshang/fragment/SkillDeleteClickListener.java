/*
 * Click handler for a row's delete control: it opens a confirmation dialog whose two button
 * listeners receive this object, so they can reach the adapter and the row position captured here.
 */
package com.cyretia.zhaoshang.fragment;

import android.app.AlertDialog;
import android.view.View;

class SkillDeleteClickListener implements View.OnClickListener {
    final SkillFragment.MyPublishAdapter adapter;
    final int position;

    SkillDeleteClickListener(SkillFragment.MyPublishAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.fragment.activity)
                .setTitle("删除数据")
                .setMessage("确认是否要删除数据")
                .setPositiveButton("确定", new DeleteConfirmListener(this))
                .setNegativeButton("取消", new DeleteCancelListener(this))
                .show();
    }
}
