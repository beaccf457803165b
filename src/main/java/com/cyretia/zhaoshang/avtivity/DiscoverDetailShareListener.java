/*
 * Shares the current DiscoverDetailActivity page through ShareUtils with its url, an empty third
 * argument, and a title. The title has city in front of it unless city is exactly 全国, and city
 * must be non-null since equals is called on it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

import com.cyretia.zhaoshang.util.ShareUtils;

class DiscoverDetailShareListener implements View.OnClickListener {
    final DiscoverDetailActivity activity;

    DiscoverDetailShareListener(DiscoverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareUtils.share(activity.city.equals("全国") ? activity.title : activity.city + activity.title, activity.url, "", activity);
    }
}
