/*
 * Opens BigFace with the trend author's full avatar URL, made of the site host followed by
 * circleDetail's face path. TrendDetailCallback attaches it only when that path is non-empty.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class TrendFaceClickListener implements View.OnClickListener {

    final TrendDetailCallback callback;

    TrendFaceClickListener(TrendDetailCallback argument) {
        callback = argument;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(callback.activity, BigFace.class);
        intent.putExtra("face", "http://www.merchant.example" + callback.activity.circleDetail.getInfo().getFace());
        callback.activity.startActivity(intent);
    }

}
