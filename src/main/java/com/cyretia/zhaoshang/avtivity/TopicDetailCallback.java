/*
 * Loads one topic's detail into ActivityTopicDetial. On success it parses the JSON into
 * activity.topicDetail and fills the author header, text, like count, face, like list, pictures
 * and comment list. It wires click listeners that hold this callback. On a network error it hides
 * the scroll view and shows topicRoot, whose click runs TopicDetailRetryListener to request the
 * detail again. Both paths hide the loading indicator first.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.TopicDetial;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class TopicDetailCallback extends StringCallback {
	final ActivityTopicDetial activity;

	TopicDetailCallback(ActivityTopicDetial activity) {
		this.activity = activity;
	}

	public void onResponse(String response) {
		handleResponse(response);
	}

	public void onError(Call call, Exception e) {
		activity.hideLoading();
		Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
		activity.detailScroll.setVisibility(View.GONE);
		activity.topicRoot.setVisibility(View.VISIBLE);
		// The retry listener gets this callback and reaches the activity through it.
		activity.topicRoot.setOnClickListener(new TopicDetailRetryListener(this));
	}

	public void handleResponse(String response) {
		activity.hideLoading();
		// The scroll view is shown before parsing, so a reply with a status other than "ok" leaves
		// it visible but not filled in.
		activity.detailScroll.setVisibility(View.VISIBLE);
		Log.i("ActivityTopicDetial",
				"http://www.server.example/ipaa/uh.php?g=Uh&m=HuaTi&a=post_detail&tid="
						+ activity.topicId);
		Log.i("ActivityTopicDetial", response);
		if (response != null) {
			activity.topicDetail = JsonUtil
					.fromJson(response,
							TopicDetial.class);
			if ("ok".equals(activity.topicDetail.getStatus())) {
				// replyMessage keeps the author's username; TopicDeleteCallback and
				// TopicPraiseCallback return it as the username extra.
				activity.replyMessage = activity.topicDetail.getInfo()
						.getUsername();
				activity.authorName.setText(activity.topicDetail.getInfo()
						.getNickname());
				activity.authorTime.setText(DateUtils2
						.formatTime(activity.topicDetail.getInfo()
								.getDateline()));
				activity.authorTitle.setText(activity.topicDetail.getInfo()
						.getSubject());
				activity.authorDetail.setText(activity.topicDetail.getInfo()
						.getMessage());
				activity.loveCountText.setText(activity.topicDetail.getInfo()
						.getLikenum());

				// replynum is compared as text: "0" hides the comment area and any other value
				// shows it. The messages check further down sets the final visibility.
				if (!activity.topicDetail.getInfo().getReplynum().equals("0")) {
					activity.judgeLayout.setVisibility(View.VISIBLE);
				} else {
					activity.judgeLayout.setVisibility(View.GONE);
				}
				// The face value is appended to the site host as a path. A null or empty face
				// falls back to a local logo and a different click listener.
				if (activity.topicDetail.getInfo().getFace() != null && !"".equals(activity.topicDetail.getInfo().getFace())) {
					activity.imageLoader.displayImage("http://www.server.example"
							+ activity.topicDetail.getInfo().getFace(),
							activity.authorFace, MyApp.instance.displayOptions);
					activity.authorFace
							.setOnClickListener(new TopicDetailFaceListener(this));
				} else {
					activity.authorFace.setBackground(activity.getResources()
							.getDrawable(R.drawable.logo_xian));
					activity.authorFace
							.setOnClickListener(new DefaultFaceListener(this));
				}
				// The delete button is shown only when the signed-in phone equals the author's
				// username and the topic has no replies.
				if (activity.prefs.getString("phone", "")
						.equals(activity.topicDetail.getInfo()
								.getUsername())&&activity.topicDetail
						.getInfo().getUsername()
						.equals(activity.prefs.getString("phone", ""))&&(activity.topicDetail.getInfo()
						.getReplynum()).equals("0")) {
					activity.deleteButton.setVisibility(View.VISIBLE);
					activity.deleteButton
							.setOnClickListener(new DeleteTopicClickListener(this));
				}

				// A non-null clickusers list shows the likes grid. If the signed-in phone is among
				// the likers, the like button switches to the love_yes icon.
				if (activity.topicDetail.getClickusers() != null) {
					activity.loveLayout.setVisibility(View.VISIBLE);
					activity.lovePersonGrid.setAdapter(activity.new TopicLikeAdapter());
					for (int i = 0; i < activity.topicDetail.getClickusers().size(); i++) {
						if (activity.prefs.getString("phone", "").equals(
								activity.topicDetail.getClickusers().get(i)
										.getUsername())) {
							Drawable loveDrawable = activity.getResources().getDrawable(R.drawable.love_yes);
							// setCompoundDrawables draws nothing without bounds, so they are set
							// to the drawable's minimum size first.
							loveDrawable.setBounds(0, 0,
									loveDrawable.getMinimumWidth(),
									loveDrawable.getMinimumHeight());
							activity.loveButton.setCompoundDrawables(
									loveDrawable, null, null, null);
						}
					}

				} else {
					activity.loveLayout.setVisibility(View.GONE);
				}

				activity.publishTopicText.setVisibility(View.VISIBLE);
				activity.fromCircleLabel.setVisibility(View.VISIBLE);
				activity.fromCircleName.setVisibility(View.VISIBLE);
				activity.fromCircleName.setText(activity.topicDetail.getInfo()
						.getTagname());
				// The source-circle labels are made visible only on success, and tapping the
				// circle name runs CircleEntryClickListener.
				activity.fromCircleName.setOnClickListener(new CircleEntryClickListener(this));

				if (activity.topicDetail.getPic() != null) {
					activity.picGrid
							.setAdapter(activity.new TopicImageAdapter(
									activity.topicDetail.getPic()));
				}

				// This sets the final visibility of the comment area: a null messages list hides
				// it even when replynum was not "0".
				if (activity.topicDetail.getMessages() != null) {
					activity.judgeLayout.setVisibility(View.VISIBLE);
					activity.topicMessages = activity.topicDetail.getMessages();
					activity.judgeList.setAdapter(activity.new TopicMessageAdapter(activity.topicMessages));
				} else {
					activity.judgeLayout.setVisibility(View.GONE);
				}

			}

		}
	}

}
