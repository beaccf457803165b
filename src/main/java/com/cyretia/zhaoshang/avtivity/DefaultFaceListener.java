/*
 * Opens BigFace with the fixed face value "xian" instead of an avatar URL. It is the topic-side
 * counterpart of TopicDetailFaceListener.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class DefaultFaceListener implements View.OnClickListener {

    final TopicDetailCallback callback;

    DefaultFaceListener(TopicDetailCallback argument) {
        callback = argument;
    }

    @Override
    public void onClick(View view) {
        Intent intent1 = new Intent(callback.activity, BigFace.class);
        intent1.putExtra("face", "xian");
        callback.activity.startActivity(intent1);
    }

}
