/*
 * Finishes the foreign business detail activity when the bound view is clicked, which returns the
 * user to the screen that opened it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ForeignBusinessDetailCloseListener implements View.OnClickListener {
    
    final ForeignBusinessActivityDetial activity;
    
    ForeignBusinessDetailCloseListener(ForeignBusinessActivityDetial activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
