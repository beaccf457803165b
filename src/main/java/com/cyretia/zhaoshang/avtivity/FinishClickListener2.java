/*
 * Click handler that finishes the BucardRunner screen it was given, with no other side effects.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final BucardRunner runner;

    public void onClick(View v) {
        runner.finish();
    }

    FinishClickListener2(BucardRunner runner) {
        super();
        this.runner = runner;
    }
}
