/*
 * Lets the user spread the app through five platforms. The four buttons other than Sina each build
 * a ShareAction with the same text, logo image and download link, and report to
 * ShareResultListener. Sina first runs an OAuth check handled by ShareAuthListener, which receives
 * the activity. The three share fields are filled in initView2 and read on every click.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.xutils.view.annotation.ViewInject;

/**
 * 我的分享：把应用分享到各平台。新浪微博先授权，授权成功后由 ShareAuthListener 分享。
 */
public class MyShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private, so other classes of this package can reuse the same text.
     */
    static final String SHARE_TEXT = "中国首家大数据精准招商平台旗下招商全能王APP，市县政府招商必备工具，市县招商人员的高精尖利器！";

    @ViewInject(R.id.iv_my_share_back)
    private ImageView backButton;
    @ViewInject(R.id.tv_share_weixin)
    private TextView weixinText;
    @ViewInject(R.id.tv_share_circle)
    private TextView circleText;
    @ViewInject(R.id.tv_share_qq)
    private TextView qqText;
    @ViewInject(R.id.tv_share_qzone)
    private TextView qzoneText;
    @ViewInject(R.id.tv_share_sina)
    private TextView sinaText;

    // 分享结果的回调
    UMShareListener shareListener;
    // 分享的图片
    UMImage shareImage;
    // 分享的链接
    String shareUrl;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        weixinText.setOnClickListener(this);
        circleText.setOnClickListener(this);
        qqText.setOnClickListener(this);
        qzoneText.setOnClickListener(this);
        sinaText.setOnClickListener(this);
    }

    @Override
    protected void initView2() {
        // Created once and reused; share reads these three fields, so they must be set before any
        // button fires.
        shareListener = new ShareResultListener(this);
        shareImage = new UMImage(this, R.mipmap.logo);
        shareUrl = "http://www.portal.example/ipaa/index.php?g=home&m=Index&a=download";
    }

    private void share(SHARE_MEDIA platform) {
        // Platform, callback, text, image and target link are chained onto a fresh ShareAction for
        // each click.
        new ShareAction(this).setPlatform(platform).setCallback(shareListener).withText(SHARE_TEXT).withMedia(shareImage).withTargetUrl(shareUrl).share();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_my_share_back:
                finish();
                break;
            case R.id.tv_share_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_qzone:
                share(SHARE_MEDIA.QZONE);
                break;
            // Sina does not call share here; what follows the OAuth check is left to
            // ShareAuthListener.
            case R.id.tv_share_sina:
                // 新浪微博先授权
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.SINA, new ShareAuthListener(this));
                break;
        }
    }
}
