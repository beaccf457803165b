/*
 * Opens the project publishing form in MainActivity's detail view, with the stored mid preference
 * (or an empty value) appended to the address.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ProjectPublishClickListener implements View.OnClickListener {
    final MainActivity activity;

    ProjectPublishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openDetail("http://www.investportal.example/ipaa/index.php?g=home&m=Put_msg&a=project_a&mid="
                + activity.prefs.getString("mid", ""), "项目发布");
    }
}
