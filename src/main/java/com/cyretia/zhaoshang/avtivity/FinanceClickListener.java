/*
 * Opens the finance detail page through openDetail, with "企业融资" as its title.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class FinanceClickListener implements View.OnClickListener {
    final MainActivity activity;

    FinanceClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored mid is appended to the query; it is empty if none has been saved.
        activity.openDetail("http://www.portal.example/ipaa/index.php?g=home&m=Put_msg&a=com_finance&mid="
                + activity.prefs.getString("mid", ""), "企业融资");
    }
}
