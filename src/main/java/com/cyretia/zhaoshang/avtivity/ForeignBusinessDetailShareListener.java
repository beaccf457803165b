/*
 * On click, shares the detail page through ShareUtils using the activity's current title and url
 * fields, passing an empty string as the third argument.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

import com.cyretia.zhaoshang.util.ShareUtils;

class ForeignBusinessDetailShareListener implements View.OnClickListener {
    
    final ForeignBusinessActivityDetial activity;
    
    ForeignBusinessDetailShareListener(ForeignBusinessActivityDetial activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ShareUtils.share(activity.title, activity.url,"", activity);
    }
}
