/*
 * Builds a post from text, picked photos and a visibility choice, and sends it as one multipart
 * form. picList drives the photo grid, with the literal "默认" entry acting as the add tile at its
 * end; picked paths come back through onActivityResult and are merged in by addPictures. The
 * visibility popup's option listeners receive this activity and the popup, dismissPopup closes it,
 * and showVisibility keeps the label in step with the visibility field. Submitting goes through
 * PublishSubmitClickListener, and publishState puts the text fields on the shared postBuilder and
 * sends it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.phonepicker.PhotoLoader;
import com.cyretia.zhaoshang.util.DensityUtil;
import com.cyretia.zhaoshang.util.StorageUtil;
import com.cyretia.zhaoshang.view.LoadingDialog;
import com.cyretia.zhaoshang.view.NoScroolGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 发表动态：文字、最多 9 张图片和可见范围（"0" 公开，"1" 好友可见，"3" 仅自己可见）。
 * 成功后以结果码 3 返回 CircleActivity。
 */
public class ActivityPublishState extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_PICTURE = 1;//选择照片接口请求值

    @ViewInject(R.id.tv_publish_cancel)
    private TextView cancelText;
    @ViewInject(R.id.tv_publish_state)
    private TextView publishText;
    @ViewInject(R.id.et_publish_content)
    EditText contentEdit;
    @ViewInject(R.id.gv_publish_picture)
    private NoScroolGridView pictureGrid;
    @ViewInject(R.id.ll_publish_visible)
    private View visibleLayout;
    @ViewInject(R.id.tv_publish_visible)
    private TextView visibleText;

    private PictureGridAdapter pictureAdapter;
    // 选中的图片路径，"默认" 为添加按钮
    List<String> picList;
    // 压缩后写出的临时文件
    List<String> picPaths;
    // 临时文件目录
    String imagePath;
    /**
     * Form builder created once in initView2; anything added to it before publishState goes out in
     * the same request as the text fields.
     */
    PostFormBuilder postBuilder;
    long startTime;
    long endTime;
    // 可见范围
    String visibility = "0";
    // 动态内容
    String message;
    /**
     * A second loading dialog, separate from the one behind showLoading, with its own show and
     * hide pair.
     */
    protected LoadingDialog loadingDialog3;

    Handler handler = new PublishStateHandler(this);

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_state;
    }

    @Override
    protected void initListener() {
        cancelText.setOnClickListener(this);
        visibleLayout.setOnClickListener(this);
        publishText.setOnClickListener(new PublishSubmitClickListener(this));
    }

    @Override
    protected void initView2() {
        picPaths = new ArrayList<>();
        String cacheDir;
        // Prefers the directory from StorageUtil and falls back to the app's internal files
        // directory when it returns null.
        if (StorageUtil.getStorageDir() != null) {
            cacheDir = StorageUtil.getStorageDir();
        } else {
            cacheDir = getFilesDir().getAbsolutePath();
        }
        imagePath = cacheDir + "/imageloader/img";
        // mkdirs also creates missing parent folders and just returns false when the directory
        // already exists, so running this on every launch does no harm.
        new File(imagePath).mkdirs();
        postBuilder = OkHttpUtils.post();
        loadingDialog3 = LoadingDialog.show(this);
        // A tap outside the dialog cannot dismiss it while it is up.
        loadingDialog3.setCanceledOnTouchOutside(false);
        picList = new ArrayList<>();
        // The list starts with only the marker, so the grid first shows a single add tile.
        picList.add("默认");
        pictureAdapter = new PictureGridAdapter();
        pictureGrid.setAdapter(pictureAdapter);
        // The label starts as 公开, because visibility defaults to "0".
        showVisibility();
    }

    public void showLoading3() {
        // The two checks make showLoading3 and hideLoading3 safe to call repeatedly: they neither
        // stack dialogs nor dismiss one that is not showing.
        if (loadingDialog3 != null && !loadingDialog3.isShowing()) {
            loadingDialog3.show();
        }
    }

    public void hideLoading3() {
        if (loadingDialog3 != null && loadingDialog3.isShowing()) {
            loadingDialog3.dismiss();
        }
    }

    /**
     * 发表动态，图片已由 PublishPicturesTask 加入 postBuilder
     */
    final void publishState() {
        // message is not assigned anywhere in this class, so the caller must set it before this
        // runs; the phone goes in the query string and message and visibility become form fields.
        postBuilder.url("http://www.portal.example/ipaa/uh.php?g=Uh&m=Trends&a=add_active&name=" + prefs.getString("phone", ""))
                .addParams("message", message)
                .addParams("visible", visibility);
        // 7000 ms connect and 10000 ms read and write timeouts; PublishStateCallback handles the
        // reply.
        postBuilder.build()
                .connTimeOut(7000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new PublishStateCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish_cancel:
                finish();
                break;
            case R.id.ll_publish_visible:
                // The clicked row is passed only as an anchor, and the popup is placed at the
                // bottom of the window.
                showVisibilityPopup(v);
                break;
        }
    }

    /**
     * 选择可见范围的弹出框
     */
    private void showVisibilityPopup(View anchor) {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_publish_visible, null);
        // Full-screen popup; the final true makes it focusable, so it receives key events such as
        // back.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        view.findViewById(R.id.tv_visible_all).setOnClickListener(new PublishStateZeroClickListener(this, popup));
        view.findViewById(R.id.tv_visible_friend).setOnClickListener(new PublishStateOneClickListener(this, popup));
        view.findViewById(R.id.tv_visible_self).setOnClickListener(new PublishStateThreeClickListener(this, popup));
        popup.setTouchInterceptor(new OutsideTouchDismissListener(this, popup));
        // Translucent black behind the options dims the page while the popup is open.
        popup.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Tolerates a null or already dismissed popup, and refreshes the label in either case, so it
     * matches whatever visibility now holds.
     */
    void dismissPopup(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        showVisibility();
    }

    private void showVisibility() {
        // Any value other than "1" or "3", including the default "0", is shown as 公开.
        if ("1".equals(visibility)) {
            visibleText.setText("好友可见");
        } else if ("3".equals(visibility)) {
            visibleText.setText("仅自己可见");
        } else {
            visibleText.setText("公开");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photos are added only for the picture request with result code 2 and non-null data; any
        // other result leaves the grid unchanged.
        if (requestCode == REQUEST_PICTURE && resultCode == 2 && data != null) {
            addPictures(data.getStringArrayListExtra("picker_result"));
        }
    }

    /**
     * 加入选中的图片，不足 9 张时末尾保留添加按钮
     */
    private void addPictures(ArrayList<String> pictures) {
        // The marker is removed first so new paths land before it and it can be put back at the
        // end; for example, 3 photos plus the marker, with 2 more picked, become 5 photos plus the
        // marker.
        picList.remove("默认");
        if (pictures != null) {
            picList.addAll(pictures);
        }
        // Once the grid holds nine or more entries the marker is not put back, so the add tile
        // disappears.
        if (picList.size() < 9) {
            picList.add("默认");
        }
        pictureAdapter.notifyDataSetChanged();
    }

    private class PictureGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public Object getItem(int position) {
            return picList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new tile is inflated for every position; convertView is not reused.
            View view = View.inflate(ActivityPublishState.this, R.layout.item_image_add, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            // The marker entry is drawn as the add button and opens the picker; every other entry
            // is a file path decoded at 65 dp square.
            if ("默认".equals(picList.get(position))) {
                imageView.setBackground(getResources().getDrawable(R.drawable.add_pic));
                imageView.setOnClickListener(new PickPhotoClickListener(ActivityPublishState.this, picList));
            } else {
                PhotoLoader.getInstance().display(picList.get(position), imageView,
                        DensityUtil.dipToPx(ActivityPublishState.this, 65.0F),
                        DensityUtil.dipToPx(ActivityPublishState.this, 65.0F));
            }
            return view;
        }
    }
}
