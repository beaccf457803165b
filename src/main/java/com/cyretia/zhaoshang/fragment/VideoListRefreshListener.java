/*
 * Pull-to-refresh handler for the video list that reloads with the fragment's current spType and,
 * when an adapter has been set, redraws it.
 */
package com.cyretia.zhaoshang.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VideoListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final VideoListFragment fragment;

    VideoListRefreshListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadVideos(fragment.spType);
        // The null check skips the redraw when no adapter has been set.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
