// Stand-in for the umeng share service (com.umeng.socialize.media.UMImage), not available here.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, given by URL or drawable resource. The chooser share sends text only. */
public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
