/*
 * Click handler that shares the shown detail page by passing its title, page address, image
 * address and the activity to ShareUtils.share.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

import com.cyretia.zhaoshang.util.ShareUtils;

class ShareClickListener implements View.OnClickListener {
    final BusinessPartyActivityDetialShow activity;

    ShareClickListener(BusinessPartyActivityDetialShow activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ShareUtils.share(activity.title, activity.url, activity.imageUrl, activity);
    }
}
