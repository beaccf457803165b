// Stand-in for the umeng share service (com.umeng.socialize.bean.SHARE_MEDIA), not available here.
package com.umeng.socialize.bean;

/** The share platforms. */
public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
