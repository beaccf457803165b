/*
 * Opens the investment publishing form in MainActivity's detail view, with the stored mid
 * preference (or an empty value) appended to the address.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class InvestPublishClickListener implements View.OnClickListener {
    final MainActivity activity;

    InvestPublishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openDetail("http://www.investportal.example/ipaa/index.php?g=home&m=Put_msg&a=invest_a&mid="
                + activity.prefs.getString("mid", ""), "投资发布");
    }
}
