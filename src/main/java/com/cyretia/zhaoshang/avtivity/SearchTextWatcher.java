package com.cyretia.zhaoshang.avtivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Each edit of the keyword sends the next search back to page 1; an empty box brings back the hot words. */
class SearchTextWatcher implements TextWatcher {
    final ActivityAllSearch activity;

    SearchTextWatcher(ActivityAllSearch activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.page = 1;
        if (editable.toString().trim().length() == 0) {
            activity.hotScroll.setVisibility(View.VISIBLE);
            activity.searchLayout.setVisibility(View.GONE);
            activity.netErrorLayout.setVisibility(View.GONE);
        }
    }
}
