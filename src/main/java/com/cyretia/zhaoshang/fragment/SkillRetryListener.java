/*
 * Retries the list load from the publish layout after a first-page failure: it hides the layout,
 * shows the loading view and calls loadList with page still 1.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.MyPublishActivity;

class SkillRetryListener implements View.OnClickListener {
    final SkillDataCallback parent;

    SkillRetryListener(SkillDataCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // 隐藏提醒图层
        parent.owner.publishLayout.setVisibility(View.GONE);

        // 重新获取数据
        ((MyPublishActivity) parent.owner.activity).showLoading();
        parent.owner.loadList();
    }
}
