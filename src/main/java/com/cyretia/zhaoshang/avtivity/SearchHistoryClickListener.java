/*
 * One tappable suggested keyword in ActivityAllSearch, built with its own keyword.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

/** Tap a suggested keyword: copy it into the search box, flip layout, refresh results. */
class SearchHistoryClickListener implements View.OnClickListener {

    final ActivityAllSearch activity;
    final String keyword;

    SearchHistoryClickListener(ActivityAllSearch activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        activity.hotScroll.setVisibility(View.GONE);
        activity.searchLayout.setVisibility(View.VISIBLE);
        // The field and the edit box are both updated before refreshSearch runs. The caret goes to
        // the end, for example offset 4 for a four-character word.
        activity.keyword = keyword;
        activity.keyEdit.setText(keyword);
        activity.keyEdit.setSelection(keyword.length());
        activity.refreshSearch();
    }
}
