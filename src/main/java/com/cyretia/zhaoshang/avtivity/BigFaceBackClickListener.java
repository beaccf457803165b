/*
 * Back handler that closes the BigFace screen it holds by calling finish on it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class BigFaceBackClickListener implements View.OnClickListener {
    final BigFace face;

    public void onClick(View arg0) {
        face.finish();
    }

    BigFaceBackClickListener(BigFace bigFace) {
        super();
        this.face = bigFace;
    }
}
