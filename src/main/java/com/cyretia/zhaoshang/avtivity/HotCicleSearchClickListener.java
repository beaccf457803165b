/*
 * Opens ActivitySearchCircle from the HotCicle screen; HotCicle is not finished, so it stays open
 * underneath.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class HotCicleSearchClickListener implements View.OnClickListener
{
    final HotCicle activity;

    HotCicleSearchClickListener(HotCicle activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity, ActivitySearchCircle.class);
        this.activity.startActivity(intent);
    }
}
