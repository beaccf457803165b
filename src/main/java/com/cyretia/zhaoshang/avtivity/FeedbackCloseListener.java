/*
 * Closes the feedback screen on click by finishing the owning FeedbackActivity, which returns the
 * user to the previous screen.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class FeedbackCloseListener implements View.OnClickListener {
    
    final FeedbackActivity activity;
    
    FeedbackCloseListener(FeedbackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
