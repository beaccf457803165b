/*
 * Closes PersonActivityChange when clicked, returning result code 10 together with the activity's
 * own launch intent.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class CloseClickListener implements  View.OnClickListener {
    final PersonActivityChange activity;

    CloseClickListener(PersonActivityChange activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(10, activity.getIntent());
        activity.finish();
    }
}
