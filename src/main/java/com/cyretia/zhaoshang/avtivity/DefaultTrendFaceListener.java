/*
 * Opens BigFace with the fixed face value "xian". TrendDetailCallback attaches it when the trend
 * author's face is null or empty.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class DefaultTrendFaceListener implements View.OnClickListener {

    final TrendDetailCallback callback;

    DefaultTrendFaceListener(TrendDetailCallback argument) {
        callback = argument;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(callback.activity, BigFace.class);
        intent.putExtra("face", "xian");
        callback.activity.startActivity(intent);
    }

}
