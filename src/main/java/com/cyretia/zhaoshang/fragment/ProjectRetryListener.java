/*
 * Retry action on fabuLayout after a failed first page. It hides the layout, shows the activity's
 * loading indicator and fetches the list again.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.avtivity.MyPublishActivity;

class ProjectRetryListener implements View.OnClickListener {

    final ProjectLoadCallback callback;

    ProjectRetryListener(ProjectLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.fabuLayout.setVisibility(View.GONE);
        ((MyPublishActivity) callback.fragment.activity).showLoading();
        callback.fragment.fetchList();
    }
}
