/*
 * Handles the server's answer to a topic post. On "ok" the cached image files are deleted, the
 * loading view is hidden, and the screen finishes with result code 2 and its own intent. "no" and
 * any other status show different failure toasts.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PublishResponseCallback extends StringCallback{
    final ActivityCircleTopic topic;

    PublishResponseCallback(ActivityCircleTopic activityCircleTopic) {
        topic = activityCircleTopic;
    }

    @Override
    public void onResponse(Object response) {
        handlePublishResponse((String)response);
    }

    @Override
    public void onError(Call call, Exception e) {
        Toast.makeText(topic,"请检查网络！稍后重试！",Toast.LENGTH_SHORT).show();
    }

    public void handlePublishResponse(String response){
        Log.i("ActivityCircleTopic", "response" + response);
        Log.i("ActivityCircleTopic","http://www.circle-server.example/ipaa/uh.php?g=Uh&m=HuaTi&a=post_input&name=" + topic.prefs.getString("phone","") + "&tagid=" + topic.circleId);
        if (response != null){
            // Parsed with the JoinCircle bean and kept on the activity as joinCircle.
            topic.joinCircle = JsonUtil.fromJson(response, JoinCircle.class);
            if ("ok".equals(topic.joinCircle.getStatus())){
                // Files are deleted here only on success. On failure they stay listed in
                // imagePaths, and PictureUploadTask deletes them at the start of its next run.
                for(int i = 0;i<topic.imagePaths.size();i++){
                    BitmapUtil.deleteImage(topic.imagePaths.get(i), topic);
                }
                topic.hideLoading2();
                Toast.makeText(topic,"发表成功！",Toast.LENGTH_SHORT).show();
                // Result code 2 tells the caller a topic was posted, and finish then closes this
                // screen.
                topic.setResult(2, topic.getIntent());
                topic.finish();

            }else if("no".equals(topic.joinCircle.getStatus())){
                Toast.makeText(topic,"发表失败！",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(topic,"没有发表成功！",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
