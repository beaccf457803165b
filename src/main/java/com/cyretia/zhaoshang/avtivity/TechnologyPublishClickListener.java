/*
 * Opens the technology publishing form in MainActivity's detail view, with the stored mid
 * preference appended to the address; a missing mid leaves that parameter empty.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class TechnologyPublishClickListener implements View.OnClickListener {
    final MainActivity activity;

    TechnologyPublishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openDetail(
                "http://www.investportal.example/ipaa/index.php?g=home&m=Put_msg&a=technology_a&mid="
                        + activity.prefs.getString("mid", ""), "技术发布");
    }
}
