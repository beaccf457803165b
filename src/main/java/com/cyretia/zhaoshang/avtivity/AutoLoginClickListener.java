/*
 * Starts an automatic login from the credentials stored in the activity's preferences. If a
 * network check passes, it then shows the home fragment with the home tab selected.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.fragment.HomeFragment;

class AutoLoginClickListener implements View.OnClickListener {
    final MainActivity activity;

    AutoLoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();

        // Hides the loading layout right after showLoading() runs.
        activity.loadingLayout.setVisibility(View.GONE);
        // Missing keys give empty strings, and those empty strings are still passed to login().
        activity.phone = activity.prefs.getString("phone", "");
        activity.password = activity.prefs.getString("password", "");
        // login() is called before the network check and runs whether or not the check passes.
        activity.login(activity.phone, activity.password);
        if (activity.checkNetwork()) {
            Log.e("TAG", "onCreate()");
            // Only the home tab ends up selected, and position is set to 1 to match it.
            activity.position = 1;
            activity.homeFragment = new HomeFragment();
            // Adds a new HomeFragment into the R.id.fm container on every qualifying click.
            activity.fragmentManager.beginTransaction().add(R.id.fm, activity.homeFragment).commit();
            activity.selectedTab = activity.homeTab;
            activity.homeTab.setSelected(true);
            activity.discoverTab.setSelected(false);
            activity.publishTab.setSelected(false);
            activity.contactsTab.setSelected(false);
            activity.meTab.setSelected(false);
        }
    }
}
