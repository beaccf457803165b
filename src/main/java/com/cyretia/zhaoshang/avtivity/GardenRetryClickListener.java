/*
 * Retry action on the error layout: it repeats fetchGardenList with the failed load's argument,
 * then hides the error layout and shows the scroll view again.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class GardenRetryClickListener implements View.OnClickListener
{
    final GardenLoadCallback loadCallback;

    GardenRetryClickListener(GardenLoadCallback loadCallback)
    {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View v)
    {
        this.loadCallback.activity.fetchGardenList(this.loadCallback.keyword);
        this.loadCallback.activity.errorLayout.setVisibility(View.GONE);
        this.loadCallback.activity.scrollView.setVisibility(View.VISIBLE);
    }
}
