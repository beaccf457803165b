/*
 * Finishes ForgetActivity when the bound view is clicked, closing the screen and returning to the
 * previous one.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ForgetCloseListener implements View.OnClickListener {
    
    final ForgetActivity activity;
    
    ForgetCloseListener(ForgetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
