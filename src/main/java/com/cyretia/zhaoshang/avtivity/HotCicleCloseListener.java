/*
 * Finishes the HotCicle screen when the bound view is clicked.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class HotCicleCloseListener implements View.OnClickListener
{
    final HotCicle activity;

    HotCicleCloseListener(HotCicle activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.finish();
    }
}
