/*
 * Ends the whole app process at once when clicked, without finishing its activities.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Process;
import android.view.View;

class ExitAppListener implements View.OnClickListener {
    final ImageChooser chooser;

    ExitAppListener(ImageChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        Process.killProcess(Process.myPid());
    }
}
