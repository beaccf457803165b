/*
 * Prepares a topic post's images on a background thread. Files cached by an earlier run are
 * deleted first. Each picked picture except the "默认" placeholder is decoded, compressed, saved to
 * imageCacheDir and added as a file part to the activity's postBuilder. Only after that is the UI
 * handler messaged, so sending continues on the handler's thread.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.Bitmap;

import com.cyretia.zhaoshang.util.BitmapUtil;

import java.io.File;

class PictureUploadTask implements Runnable{
    final PublishClickListener publishListener;

    PictureUploadTask(PublishClickListener publishListener) {
        this.publishListener = publishListener;
    }

    @Override
    public void run() {
        // Removes files written by an earlier run before new ones with the same names are saved.
        if (publishListener.topic.imagePaths.size() != 0){
            for (int i = 0; i < publishListener.topic.imagePaths.size(); i++){
                BitmapUtil.deleteImage(publishListener.topic.imagePaths.get(i),publishListener.topic);
            }
        }
        //把图片以文件流写到文件里：
        for (int i = 0; i < publishListener.topic.pictureList.size(); i++) {
            if (!publishListener.topic.pictureList.get(i).equals("默认")){
                File file;
                Bitmap bitmap;
                // Named by list index, so the third entry becomes picture2.jpg.
                String imagePath = publishListener.topic.imageCacheDir + "/"
                        + "picture" + i + ".jpg";

                // The part name is "pic" plus index+1 and the file name is the last path segment.
                // E.g. "/a/b/c.jpg" at index 0 is sent as part pic1 with name c.jpg.
                bitmap = BitmapUtil.decodeBitmap(publishListener.topic.pictureList.get(i));
                bitmap = BitmapUtil.compressBitmap(bitmap);

                file = BitmapUtil
                        .saveBitmap(bitmap, imagePath);
                //把图片加入到请求中：
                publishListener.topic.postBuilder
                        .addFile(
                                "pic" + (i + 1),
                                publishListener.topic.pictureList.get(i).split("/")[publishListener.topic.pictureList.get(i).split("/").length - 1],
                                file);
                //暂时收集图片文件路径，稍后删除：
                publishListener.topic.imagePaths.add(imagePath);

            }
        }
        // Sent after every file part is added, and TopicHandler then calls publishTopic.
        publishListener.topic.uiHandler.sendEmptyMessage(1);
    }
}
