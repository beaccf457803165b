/*
 * Click handler that calls BucardRunner.submitCard each time it is tapped, repeating the card
 * submission.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final BucardRunner runner;

    public void onClick(View v) {
        runner.submitCard();
    }

    ReloadClickListener(BucardRunner runner) {
        super();
        this.runner = runner;
    }
}
