/*
 * Finishes the agreement activity when clicked.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class CloseLawListener implements View.OnClickListener {
    final LawAgree agree;

    CloseLawListener(LawAgree agree) {
        this.agree = agree;
    }

    @Override
    public void onClick(View v) {
        agree.finish();
    }
}
