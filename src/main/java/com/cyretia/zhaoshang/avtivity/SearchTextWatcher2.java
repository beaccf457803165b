/*
 * Keeps AddFriendActivity's search-option panel in step with the search box. Only afterTextChanged
 * acts.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher2 implements TextWatcher {
    final AddFriendActivity activity;
    SearchTextWatcher2(AddFriendActivity activity) { this.activity = activity; }
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override public void afterTextChanged(Editable editable) {
        // Non-empty text shows the panel, stores the text as keyword and appends it to each option
        // label; for example, typing abc gives "找人:abc". Empty text only hides the panel, so
        // keyword keeps its last value.
        if (editable.length() != 0) {
            activity.searchLayout.setVisibility(View.VISIBLE);
            // Adding "" turns the Editable into a String snapshot.
            activity.keyword = editable + "";
            activity.searchAllText.setText("搜索:" + editable);
            activity.searchWorkmateText.setText("找同事:" + editable);
            activity.searchPersonText.setText("找人:" + editable);
            activity.searchCityText.setText("找同城:" + editable);
        } else {
            activity.searchLayout.setVisibility(View.GONE);
        }
    }
}
