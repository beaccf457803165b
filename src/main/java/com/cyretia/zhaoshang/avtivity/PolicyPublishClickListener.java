/*
 * Opens the policy publishing form in MainActivity's detail view with the stored mid appended,
 * then logs the same address.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;

class PolicyPublishClickListener implements View.OnClickListener {
    final MainActivity activity;

    PolicyPublishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openDetail(
                "http://www.investportal.example/ipaa/index.php?g=home&m=Put_msg&a=policy_a&mid="
                        + activity.prefs.getString("mid", ""), "政策发布");
        // The address is built again rather than reused, so the mid preference is read a second
        // time.
        Log.e("TAG", "接口=" + "http://www.investportal.example/ipaa/index.php?g=home&m=Put_msg&a=policy_a&mid=" + activity.prefs.getString("mid", ""));
    }
}
