/*
 * Reacts to the sharing library's authorization step for MyShareActivity. On success it toasts and
 * immediately shares a fixed promotional text, with the activity's image and target URL, reporting
 * through the activity's shareListener. Failure and cancel only show a toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ShareAuthListener implements UMAuthListener {
    final MyShareActivity activity;

    ShareAuthListener(MyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Toast.makeText(activity.getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
        // The share platform is set to SINA here rather than taken from the platform argument.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(activity.shareListener).withText("中国首家大数据精准招商平台旗下招商全能王APP，市县政府招商必备工具，市县招商人员的高精尖利器！").withMedia(activity.shareImage).withTargetUrl(activity.shareUrl).share();
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(activity.getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
    }
}
