/*
 * Fills ActivityTopicDetial with one trend's detail from the server. On error it hides the content
 * and turns topicRoot into a tap-to-retry surface. On a response it parses a CircleBean into the
 * activity's circleDetail and, for status "ok", fills the author header, text, like count, delete
 * button, like grid, picture grid and message list. Every listener this callback creates reaches
 * the screen back through its activity field.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CircleBean;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class TrendDetailCallback extends StringCallback {

    final ActivityTopicDetial activity;

    TrendDetailCallback(ActivityTopicDetial argument) {
        activity = argument;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        // The loading view is hidden first so that it does not cover the error surface.
        activity.hideLoading();
        Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
        activity.detailScroll.setVisibility(View.GONE);
        activity.topicRoot.setVisibility(View.VISIBLE);
        // Tapping the error surface shows loading again, hides topicRoot and reloads.
        activity.topicRoot.setOnClickListener(new RetryTrendClickListener(this));
    }

    public void handleResponse(String responseString) {
        activity.hideLoading();
        // The content is made visible before parsing, so a null body or a non-ok status leaves it
        // shown but unfilled.
        activity.detailScroll.setVisibility(View.VISIBLE);
        // Only logs a URL rebuilt from topicId; no request is made here.
        Log.i("ActivityTopicDetial", "http://www.merchant.example/ipaa/uh.php?g=Uh&m=Trends&a=active_detail&blogid=" + activity.topicId);
        Log.i("ActivityTopicDetial", responseString);
        if (responseString != null) {
            activity.circleDetail = JsonUtil.fromJson(responseString, CircleBean.class);
            if ("ok".equals(activity.circleDetail.getStatus())) {
                //填写数据
                activity.replyMessage = activity.circleDetail.getInfo().getUsername();
                activity.authorName.setText(activity.circleDetail.getInfo().getNickname());
                activity.authorTime.setText(DateUtils2.formatDate(activity.circleDetail.getInfo().getDateline()));
                // A null or empty face shows the bundled logo and opens BigFace with "xian".
                // Otherwise the relative face path is prefixed with the site host, both for
                // loading the image and in TrendFaceClickListener.
                if (activity.circleDetail.getInfo().getFace() == null || "".equals(activity.circleDetail.getInfo().getFace())) {
                    activity.authorFace.setBackground(activity.getResources().getDrawable(R.drawable.logo_xian));
                    activity.authorFace.setOnClickListener(new DefaultTrendFaceListener(this));
                } else {
                    activity.imageLoader.displayImage("http://www.merchant.example" + activity.circleDetail.getInfo().getFace(), activity.authorFace, MyApp.instance.displayOptions);
                    activity.authorFace.setOnClickListener(new TrendFaceClickListener(this));
                }
                activity.authorTitle.setVisibility(View.GONE);
                activity.authorDetail.setText(activity.circleDetail.getInfo().getMessage());
                activity.loveCountText.setText(activity.circleDetail.getInfo().getZannum());
                // replynum arrives as a string, and any value other than "0" shows the comment
                // area, though the messages check below overrides this.
                if (!activity.circleDetail.getInfo().getReplynum().equals("0")) {
                    activity.judgeLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.judgeLayout.setVisibility(View.GONE);
                }
                // The outer test already requires the stored phone to equal the author's username,
                // so only the replynum "0" check adds anything. The delete button appears just for
                // the author of a trend that has no replies.
                if (activity.prefs.getString("phone", "").equals(activity.circleDetail.getInfo().getUsername())) {
                    if (activity.circleDetail.getInfo().getUsername().equals(activity.prefs.getString("phone", "")) && activity.circleDetail.getInfo().getReplynum().equals("0")) {
                        activity.deleteButton.setVisibility(View.VISIBLE);
                        activity.deleteButton.setOnClickListener(new DeleteTrendClickListener(this));
                    }
                }
                // A non-null click user list shows the like grid. It is also scanned for the
                // current phone user, and any match swaps the like button icon to love_yes.
                if (activity.circleDetail.getClickusers() != null) {
                    activity.loveLayout.setVisibility(View.VISIBLE);
                    activity.lovePersonGrid.setAdapter(activity.new CircleLikeAdapter());
                    for (int i = 0; i < activity.circleDetail.getClickusers().size(); i++) {
                        if (activity.prefs.getString("phone", "").equals(activity.circleDetail.getClickusers().get(i).getUsername())) {
                            Drawable nav = activity.getResources().getDrawable(R.drawable.love_yes);
                            // setCompoundDrawables draws nothing useful unless bounds are set, so
                            // the drawable's intrinsic minimum size is applied first.
                            nav.setBounds(0, 0, nav.getMinimumWidth(), nav.getMinimumHeight());
                            activity.loveButton.setCompoundDrawables(nav, null, null, null);
                        }
                    }
                } else {
                    activity.loveLayout.setVisibility(View.GONE);
                }
                // With no picture list, the picture grid keeps whatever adapter it already had.
                if (activity.circleDetail.getInfo().getPic() != null) {
                    Log.i("ActivityTopicDetial", "pictureseze" + activity.circleDetail.getInfo().getPic().size());
                    activity.picGrid.setAdapter(activity.new TopicImageAdapter(activity.circleDetail.getInfo().getPic()));
                }
                // This decides the final visibility of judgeLayout: the comment area ends up shown
                // exactly when messages is non-null, whatever replynum said above.
                if (activity.circleDetail.getMessages() != null) {
                    activity.judgeLayout.setVisibility(View.VISIBLE);
                    // The activity keeps its own reference to the message list, the same one
                    // handed to CircleMessageAdapter.
                    activity.circleMessages = activity.circleDetail.getMessages();
                    activity.judgeList.setAdapter(activity.new CircleMessageAdapter(activity.circleMessages));
                } else {
                    activity.judgeLayout.setVisibility(View.GONE);
                }
            }
        }
    }

}
