/*
 * Handles a click on the circle info screen by adding that activity to the app's activity stack
 * and opening ActivityTopicList with the circle id, tag name and an ishost flag.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.util.MyApp;

class ActivityCircleInfoClickListener implements View.OnClickListener
{
    final ActivityCircleInfo activity;

    ActivityCircleInfoClickListener(ActivityCircleInfo activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // initActivityStack runs before addActivity, so this activity is added only after the
        // stack is set up.
        MyApp.getInstance().initActivityStack();
        MyApp.getInstance().addActivity(this.activity);
        Intent intent;
        // Both branches start the same screen with the same circleid and tagname. Only ishost
        // differs: it is "yes" when isHost equals "yes" exactly, and "no" for null or any other
        // value.
        if ("yes".equals(this.activity.isHost))
        {
            intent = new Intent(this.activity, ActivityTopicList.class);
            intent.putExtra("ishost", "yes");
            intent.putExtra("circleid", this.activity.circleId);
            intent.putExtra("tagname", this.activity.tagName);
            this.activity.startActivity(intent);
            return;
        }
        intent = new Intent(this.activity, ActivityTopicList.class);
        intent.putExtra("ishost", "no");
        intent.putExtra("tagname", this.activity.tagName);
        intent.putExtra("circleid", this.activity.circleId);
        this.activity.startActivity(intent);
    }
}
