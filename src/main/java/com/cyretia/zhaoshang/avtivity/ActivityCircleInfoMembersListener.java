/*
 * Opens the screen listing all members of the current circle when the bound view is clicked,
 * passing the owning activity's circleId as the "circleId" extra.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class ActivityCircleInfoMembersListener implements View.OnClickListener {
    
    final ActivityCircleInfo activity;
    
    ActivityCircleInfoMembersListener(ActivityCircleInfo activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intentMembers = new Intent(activity, ActivityCircleAllMembers.class);
        intentMembers.putExtra("circleId", activity.circleId);
        activity.startActivity(intentMembers);
    }
}
