/*
 * Opens the enterprise consulting page in MainActivity's detail view, with the stored mid
 * preference appended to the address; a missing mid leaves that parameter empty.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class EnterpriseConsultClickListener implements View.OnClickListener {
    final MainActivity activity;

    EnterpriseConsultClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openDetail(
                "http://www.investportal.example/ipaa/index.php?g=home&m=Put_msg&a=com_question&mid="
                        + activity.prefs.getString("mid", ""), "企业咨询");
    }
}
