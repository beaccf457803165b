/*
 * Lets the user edit one circle's settings, identified by the "circleid" intent extra. initView2
 * reads that id and fetches the circle's detail. The image row opens a picture-selection popup,
 * activity results are forwarded to ImagePicker, and uploadPicture posts a chosen file. The save
 * action posts the join permission together with the trimmed announcement text. The permission is
 * held in joinPermission as "0" or "1" and is changed only by the two choices in
 * showPopupwindowSet. Every server call puts circleId in the query string, and both back paths
 * return result code 2 with the incoming intent.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CircleDetial;
import com.cyretia.zhaoshang.clipimage.SelectPicPopup;
import com.cyretia.zhaoshang.util.ImagePicker;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import org.xutils.view.annotation.ViewInject;

public class ActivityCircleSetting extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.iv_circlesetting_back)
    private ImageView backImage;
    @ViewInject(R.id.iv_circlesetting_title)
    private RelativeLayout titleLayout;
    @ViewInject(R.id.tv_save)
    private TextView saveText;
    @ViewInject(R.id.ll_img)
    private LinearLayout imageLayout;
    @ViewInject(R.id.iv_circle_face)
    ImageView circleFace;
    @ViewInject(R.id.ll_scan_permission)
    private LinearLayout scanPermissionLayout;
    Bitmap bitmap;
    @ViewInject(R.id.et_circle_publishtext)
    EditText publishEdit;
    /**
     * Join permission sent as the "joinperm" form field: "0" for the public choice, "1" for the
     * review choice. It defaults to "0", so saving without opening the permission popup sends "0".
     */
    String joinPermission = "0";
    @ViewInject(R.id.tv_member)
    TextView memberText;
    private Intent intent;
    String circleId;
    ImageLoader imageLoader = ImageLoader.getInstance();
    ImagePicker imagePicker;
    CircleDetial circleDetail;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_circle_setting;
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        saveText.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        scanPermissionLayout.setOnClickListener(this);

    }

    @Override
    protected void initView2() {
        // The key here is lowercase "circleid", while the member manager below is given
        // "circleId". If the extra is missing, circleId is null and the request URLs end in the
        // text "null".
        circleId = getIntent().getStringExtra("circleid");
        imagePicker = new ImagePicker(this, null);
        loadDetail();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_circlesetting_back:
                // Same result code and intent as onBackPressed, so the caller sees one outcome
                // however the screen is left.
                setResult(2, getIntent());
                finish();
                break;
            case R.id.tv_save:

                // Leading and trailing whitespace is removed; an empty field is still sent as an
                // empty announcement.
                String publish = publishEdit.getText().toString().trim();
                saveSetting(joinPermission, publish);
                break;

            case R.id.ll_img:
                // The picture popup drops down below the title bar rather than below the tapped
                // row.
                showPopupPicture(titleLayout);
                break;
            case R.id.ll_scan_permission:
                intent = new Intent(this, ActivityCircleMemberManager.class);
                intent.putExtra("circleId", circleId);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private void showPopupPicture(View anchor) {
        SelectPicPopup menuWindow = new SelectPicPopup(this, new ImagePickPermissionListener(this));
        menuWindow.setTouchInterceptor(new NoOpTouchListener(this));
        menuWindow.showAsDropDown(anchor);
    }

    /**
     * Posts both settings in one form request, with circleId taken from the field. Timeouts are 7
     * s to connect and 10 s each to read and write.
     */
    private void saveSetting(String permission, String notice) {
        OkHttpUtils.post()
                .url("http://www.server.example/ipaa/uh.php?g=Uh&m=Mtag&a=setting&tagid=&tagid=" + circleId)
                .addParams("joinperm", permission)
                .addParams("announcement", notice)
                .build()
                .connTimeOut(7000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new CircleSaveCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is handed to the picker first, then a new upload listener bound to this
        // activity is set on it.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        imagePicker.setResultListener(new ActivityCircleSettingUploadListener(this));
    }



    void uploadPicture(final String imagePath) {
        final File avatarImage = new File(imagePath);
        // The file name is the text after the first "img/", so the path must contain "img/" or
        // index 1 is missing and the split throws. For example, ".../imageloader/img/a.jpg" gives
        // "a.jpg".
        String picName = imagePath.split("img/")[1];
        // The phone number stored in prefs goes along with the file; an empty string is sent when
        // none is stored.
        OkHttpUtils.post().addFile("pic", picName, avatarImage).addParams("phone", prefs.getString("phone", ""))
                .url("http://www.server.example/ipaa/uh.php?g=Uh&m=Mtag&a=tagpic&tagid=" + circleId).build()
                .execute(new AvatarUploadCallback(this, imagePath));

    }


    /**
     * Reuses the sex-choice popup layout as a two-way permission picker. Its first two options are
     * relabelled, and the third option and the cancel row are hidden.
     */
    private void showPopupwindowSet(View anchor) {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_sex, null);
        final PopupWindow pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvMan = (TextView) view.findViewById(R.id.sex_man);
        TextView tvWomen = (TextView) view.findViewById(R.id.sex_women);
        TextView tvSerect = (TextView) view.findViewById(R.id.sex_serect);
        TextView tvCancel = (TextView) view.findViewById(R.id.sex_cancel);
        tvMan.setText("公开");
        tvWomen.setText("审核");
        tvSerect.setVisibility(View.GONE);
        tvTitle.setText("权限设置");
        tvCancel.setVisibility(View.GONE);
        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinPermission = "0";
                memberText.setText("公开");
                dismissPopup(pWindow);

            }
        });
        tvWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinPermission = "1";
                memberText.setText("审核");
                dismissPopup(pWindow);

            }
        });
        pWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the window closes the popup and is consumed; any other touch
                // passes through.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        ColorDrawable dw = new ColorDrawable(185799443);
        pWindow.setBackgroundDrawable(dw);
        pWindow.setFocusable(true);
        pWindow.update();
        pWindow.showAsDropDown(anchor);
    }

    /**
     * Dismisses only a popup that exists and is showing, so a repeated call does nothing.
     */
    void dismissPopup(PopupWindow popWin) {
        if (popWin != null && popWin.isShowing()) {
            popWin.dismiss();
        }
    }


    private void loadDetail() {
        OkHttpUtils.get()
                .url("http://www.server.example/ipaa/uh.php?g=Uh&m=Mtag&a=detail&tagid=" + circleId)
                .build()
                .connTimeOut(7000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new CircleDetailCallback(this));
    }

    @Override
    public void onBackPressed() {
        // The result must be set before the activity finishes
        setResult(2, getIntent());
        super.onBackPressed();
    }
}
