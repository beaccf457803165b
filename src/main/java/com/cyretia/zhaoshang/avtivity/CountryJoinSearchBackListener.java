/*
 * Closes CountryJoinActivitySearch on click without setting a result for the screen that started
 * it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class CountryJoinSearchBackListener implements View.OnClickListener {
    final CountryJoinActivitySearch activity;
    CountryJoinSearchBackListener(CountryJoinActivitySearch activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
