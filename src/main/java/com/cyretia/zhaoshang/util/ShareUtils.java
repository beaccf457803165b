package com.cyretia.zhaoshang.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Opens the share panel for a page: its title, its link and, when there is one, its picture.
 */
public class ShareUtils {

    public static void share(String title, String url, String imageUrl, Activity activity) {
        ShareAction action = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withTitle(title)
                .withText(title)
                .withTargetUrl(url);
        if (imageUrl != null && imageUrl.length() > 0) {
            action.withMedia(new UMImage(activity, imageUrl));
        }
        action.open();
    }
}
