/*
 * Settings screen that shows the app version and cache size, opens the about, contact and feedback
 * screens, and starts an update check through UpdateChecker. Cache clearing and logout each show
 * an AlertDialog whose buttons are handled by listener classes given this activity. The QR button
 * opens a full-screen popup anchored below shareLayout, and long presses on the button or on the
 * popup image go to separate listeners. saveQrCode writes the two_dimension_code drawable to a
 * timestamped file on storage and reports the path.
 */
package com.cyretia.zhaoshang.avtivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.CacheUtil;
import com.cyretia.zhaoshang.util.StorageUtil;
import com.cyretia.zhaoshang.util.UpdateChecker;

import java.io.File;

import org.xutils.view.annotation.ViewInject;

/**
 * 设置界面
 *
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE = 1;

    @ViewInject(R.id.iv_settings_back)
    private ImageView backButton;

    // 设置 显示 退出登录BUTTON
    @ViewInject(R.id.bt_clear)
    private Button clearButton;

    // 二维码显示，
    @ViewInject(R.id.show_code)
    private ImageView showCodeButton;

    // 分享
    @ViewInject(R.id.rl_myshare)
    private RelativeLayout shareLayout;

    // 意见反馈
    @ViewInject(R.id.rl_suggestion_back)
    private RelativeLayout suggestionLayout;

    // 联系我们
    @ViewInject(R.id.rl_connect_us)
    private RelativeLayout connectUsLayout;

    // 关于我们
    @ViewInject(R.id.rl_about_us)
    private RelativeLayout aboutUsLayout;

    // 版本更新
    @ViewInject(R.id.rl_version_check)
    private RelativeLayout versionCheckLayout;

    // 清空缓存
    @ViewInject(R.id.rl_clear_cache)
    private RelativeLayout clearCacheLayout;

    // 缓存大小
    @ViewInject(R.id.tv_cache_sum)
    TextView cacheSizeText;

    // 二维码显示
    PopupWindow qrPopup;

    // 当前版本
    @ViewInject(R.id.tv_version)
    private TextView versionText;

    // 跳转用的Intent
    private Intent intent;

    /** -----------------------------------UI方法-----------------------------------------------------*/

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initListener() {
        // Every control except shareLayout goes to onClick, and showCodeButton also gets a
        // long-press listener. shareLayout serves only as the anchor below which the QR popup
        // opens.
        connectUsLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        showCodeButton.setOnClickListener(this);
        versionCheckLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        suggestionLayout.setOnClickListener(this);
        // 长按保存二维码 的事件
        showCodeButton.setOnLongClickListener(new SettingsSaveImageLongClickListener(SettingsActivity.this));

    }

    @Override
    protected void initView2() {

        // 修改当前界面 版本
        versionText.setText("当前版本：" + UpdateChecker.getVersionName(context));
        // Any exception from CacheUtil.getCacheSize is caught, so a failure leaves cacheSizeText
        // at its layout text and initView2 carries on. The version line is set before the try and
        // is not covered by the catch.
        try {
            // 显示缓存大小
            cacheSizeText.setText(CacheUtil.getCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // 返回按键
            case R.id.iv_settings_back:
                finish();
                break;

            // 关于我们
            case R.id.rl_about_us:
                intent = new Intent(SettingsActivity.this, AboutUsActivity.class);
                startActivity(intent);
                break;

            // 版本更新
            case R.id.rl_version_check:
                // A new UpdateChecker is built on each tap, given this activity and the
                // application context.
                UpdateChecker updateChecker = new UpdateChecker(SettingsActivity.this, getApplicationContext());
                updateChecker.checkForUpdate();
                break;

            // 清空缓存的事件
            case R.id.rl_clear_cache:
                confirmClearCache();
                break;

            // 联系我们
            case R.id.rl_connect_us:
                intent = new Intent(SettingsActivity.this, ConnectUsActivity.class);
                startActivity(intent);
                break;

            // 意见反馈
            case R.id.rl_suggestion_back:
                intent = new Intent(SettingsActivity.this, FeedbackActivity.class);
                startActivity(intent);
                break;

            // 显示二维码
            case R.id.show_code:
                showQrPopup(shareLayout);
                break;

            // 退出登录
            case R.id.bt_clear:
                confirmLogout();
                break;

        }
    }

    /** -----------------------------------逻辑方法---------------------------------------------------*/

    /**
     * 退出登录界面
     */
    private void confirmLogout() {
        // 判断是否退出当前的账号
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this)
                .setTitle("退出").setMessage("确定要退出当前账号吗？")
                .setNegativeButton("取消", new SettingsDialogDismissListener(SettingsActivity.this))
                .setPositiveButton("确认", new ClearCacheConfirmListener(SettingsActivity.this));
        // This method only shows the dialog. What confirming does is decided by the listener
        // passed to setPositiveButton, and the negative listener handles cancel.
        builder.show();
    }

    /**
     * 清空缓存时要显示的
     */
    private void confirmClearCache() {
        // 判断是否确定清空当前的缓存
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this)
                .setTitle("确认要清空所有缓存吗？")
                .setPositiveButton("确定", new ClearCacheDoneListener(SettingsActivity.this))
                .setNegativeButton("取消", new SettingsDialogCloseListener(SettingsActivity.this));
        // As with logout, the cache text is not refreshed here, so any update to cacheSizeText
        // after clearing depends on the positive listener.
        builder.show();
    }

// ----------------------------------------关于二维码显示-----------------------------------------------------//

    /**
     * 二维码显示的界面
     *
     * @param anchor 放置在某个视图的下面   （二维码显示）
     */
    private void showQrPopup(View anchor) {
        View qrPopupView = LayoutInflater.from(context).inflate(R.layout.popupwindow_showcode, null);
        // A new popup is built on every call and stored in qrPopup, replacing the earlier
        // reference. The fourth constructor argument makes it focusable, and it fills the window.
        qrPopup = new PopupWindow(qrPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ImageView twoShowImage = (ImageView) qrPopupView.findViewById(R.id.two_show);

        // 点击二维码的事件
        twoShowImage.setOnClickListener(new SettingsDismissClickListener(SettingsActivity.this));
        // 长按保存功能
        twoShowImage.setOnLongClickListener(new SettingsSaveImageLongClickListener2(SettingsActivity.this));
        // Tapping the image goes to SettingsDismissClickListener and long-pressing goes to
        // SettingsSaveImageLongClickListener2. Touches on the popup window pass through
        // SettingsTouchListener first.
        qrPopup.setTouchInterceptor(new SettingsTouchListener(SettingsActivity.this));

        ColorDrawable dw = new ColorDrawable(0x0b131313);
        qrPopup.setBackgroundDrawable(dw);
        qrPopup.setFocusable(true);
        qrPopup.update();
        qrPopup.showAsDropDown(anchor);
    }

    /**
     * 保存二维码
     */
    final void saveQrCode() {
        // 获得存储根目录
        String path = StorageUtil.getStoragePath() != null ? StorageUtil.getStoragePath() : SettingsActivity.this.getFilesDir().getAbsolutePath();
        // The folder sits under StorageUtil.getStoragePath() when it returns non-null, otherwise
        // under the app's internal files directory; getStoragePath is called twice.
        String filePath = path + "/imageloader/img";
        File file = new File(filePath);

        // 如果该文件夹不存在，则创建文件夹
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }
        // If mkdirs failed, this check skips the save and no toast appears.
        if (file.exists()) {
            Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.two_dimension_code);
            // Each save decodes the drawable afresh and writes a new file named by
            // System.currentTimeMillis() with a .jpg suffix; the toast shows the full path.
            filePath = filePath + "/" + System.currentTimeMillis() + ".jpg";
            //保存图片（路径加图片名）
            BitmapUtil.saveBitmap(source, filePath);
            // 提示框显示保存路径
            Toast.makeText(SettingsActivity.this, "保存路径：" + filePath, Toast.LENGTH_SHORT).show();
        }
    }

}
