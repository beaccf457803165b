/*
 * Opens BigFace with the topic author's full avatar URL. The URL is built by prefixing the fixed
 * site host to the relative face path, so "/f.jpg" becomes host plus "/f.jpg".
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class TopicDetailFaceListener implements View.OnClickListener {

    final TopicDetailCallback callback;

    TopicDetailFaceListener(TopicDetailCallback argument) {
        callback = argument;
    }

    @Override
    public void onClick(View view) {
        Intent intent1 = new Intent(callback.activity, BigFace.class);
        intent1.putExtra("face", "http://www.merchant.example" + callback.activity.topicDetail.getInfo().getFace());
        callback.activity.startActivity(intent1);
    }

}
