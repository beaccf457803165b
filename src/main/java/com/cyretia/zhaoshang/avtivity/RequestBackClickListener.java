/*
 * Back button for the friend-request screen. It returns result code 2 with the activity's intent
 * only if hasChanged was set by an accepted friend request, then closes the screen.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class RequestBackClickListener implements View.OnClickListener {
    final ActivityFriendRequest request;

    RequestBackClickListener(ActivityFriendRequest activityFriendRequest) {
        request = activityFriendRequest;
    }

    @Override
    public void onClick(View v) {
        if (request.hasChanged){
            request.setResult(2,request.getIntent());
        }
        request.finish();
    }
}
