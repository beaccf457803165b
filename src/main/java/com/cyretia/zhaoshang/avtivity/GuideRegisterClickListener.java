/*
 * Opens RegisterMyActivity from the guide screen, keeping the Intent in the activity's intent
 * field, then finishes the guide so back does not return to it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class GuideRegisterClickListener implements View.OnClickListener
{
    final GuideActivity activity;

    GuideRegisterClickListener(GuideActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.intent = new Intent(this.activity, RegisterMyActivity.class);
        this.activity.startActivity(this.activity.intent);
        this.activity.finish();
    }
}
