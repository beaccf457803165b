/*
 * Binds the friend profile response to the diary screen header. The JSON is parsed into
 * friendDetail, whose list entry fills the nickname, title, sex icon, last login, join time and
 * face image. A network error hides loading and shows a toast, and a null body leaves every view
 * unchanged. The face image is fetched only when the profile's phone differs from the phone stored
 * in preferences.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.Frienddetial;
import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class FriendInfoCallback extends StringCallback {

    final CircleDiaryActivity activity;
    final String phone;

    FriendInfoCallback(CircleDiaryActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        bindFriendInfo(json);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.hideLoading();
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }
    //得到好友信息
    public void bindFriendInfo(String json) {
        // hideLoading runs first, so the indicator is already closed if parsing or binding below
        // throws.
        activity.hideLoading();
        Log.i("FriendInfo", json);
        if (json != null) {
            activity.friendDetail = JsonUtil.fromJson(json, Frienddetial.class);
            // Title and nickname are set here only when a nickname exists; the nickname view is
            // set again below without this check.
            if (activity.friendDetail.getList().getApp_nickname() != null) {
                activity.circleNameView.setText(activity.friendDetail.getList().getApp_nickname());
                activity.titleView.setText(activity.friendDetail.getList().getApp_nickname() + "的动态");
            }
            // A missing sex hides the icon; a value other than 男 or 女 leaves the icon as it was.
            if (activity.friendDetail.getList().getSex() == null) {
                activity.sexIcon.setVisibility(View.GONE);
            } else if (activity.friendDetail.getList().getSex().equals("男")) {
                activity.sexIcon.setVisibility(View.VISIBLE);
                activity.sexIcon.setBackground(activity.getResources()
                        .getDrawable(R.drawable.man_true));
            } else if (activity.friendDetail.getList().getSex().equals("女")) {
                activity.sexIcon.setVisibility(View.VISIBLE);
                activity.sexIcon.setBackground(activity.getResources()
                        .getDrawable(R.drawable.women_true));
            }
            // The login label is shown only for a non-empty login time; otherwise the view keeps
            // its previous text.
            if ((activity.friendDetail.getList().getLogintime() != null)
                    && (!activity.friendDetail.getList().getLogintime().equals(""))) {
                activity.loginView.setText("登录: "
                        + DateUtils2.formatTime(activity.friendDetail.getList().getLogintime()));
            }

            // A join time of "0" hides the join view; any other value is formatted and shown.
            if (!activity.friendDetail.getList().getJointime().equals("0")) {
                activity.joinTimeView.setText("创建: "
                        + DateUtils2.formatTime(activity.friendDetail.getList().getJointime()));
            } else {
                activity.joinTimeView.setVisibility(View.GONE);
            }
            activity.circleNameView.setText(activity.friendDetail.getList().getApp_nickname());
            // True only when face is the empty string; then the default logo is shown and no
            // download starts.
            if ("".equals(activity.friendDetail.getList().getFace())
                    && (activity.friendDetail.getList().getFace() != null)) {
                activity.faceImage.setBackground(activity.getResources().getDrawable(R.drawable.logo_xian));
            } else {
                // Skips both downloads when the profile phone equals the stored phone, so the face
                // is loaded only for other users.
                if (!phone.equals(activity.prefs.getString("phone", ""))) {
                    // Both loads run off the main thread: the rounded background is set once its
                    // download completes, and displayImage below loads the face.
                    activity.imageLoader.loadImage("http://www.appserver.example" + activity.friendDetail
                            .getList().getFace(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            activity.backgroundImage.setImageDrawable(BitmapUtil.toRoundedDrawable(loadedImage, activity));
                        }
                    });

                    activity.imageLoader.displayImage(
                            "http://www.appserver.example"
                                    + activity.friendDetail.getList().getFace(),
                            activity.faceImage, MyApp.instance.displayOptions);

                }
            }

        }
    }
}
