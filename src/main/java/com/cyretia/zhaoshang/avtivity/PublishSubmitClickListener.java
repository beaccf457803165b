package com.cyretia.zhaoshang.avtivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Checks the text, then compresses the pictures off the UI thread (PublishPicturesTask), which
 * messages the activity's handler to post.
 */
class PublishSubmitClickListener implements View.OnClickListener {
    final ActivityPublishState activity;

    PublishSubmitClickListener(ActivityPublishState activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.message = activity.contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.message)) {
            Toast.makeText(activity, "请说点什么吧！", Toast.LENGTH_SHORT).show();
        } else {
            activity.showLoading3();
            // A fresh builder, so the parts of an earlier failed attempt are not sent again.
            activity.postBuilder = OkHttpUtils.post();
            new Thread(new PublishPicturesTask(this)).start();
        }
    }
}
