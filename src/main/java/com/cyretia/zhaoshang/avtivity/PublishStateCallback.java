/*
 * Handles the server reply to publishing a post from ActivityPublishState. The loading indicator
 * is hidden on both success and error. On an "ok" status it deletes the temporary pictures and
 * returns the user's phone as the username extra with result code 3. It then closes the activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PublishStateCallback extends StringCallback {

	final ActivityPublishState activity;

	PublishStateCallback(ActivityPublishState activity) {
		this.activity = activity;
	}

	public void onResponse(String response) {
		handleResponse(response);
	}

	public void onError(Call call, Exception e) {
		activity.hideLoading3();
		Toast.makeText(activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
	}

	public void handleResponse(String response) {
		activity.hideLoading3();
		Log.i("ActivityPublishState", "44444444444");
		Log.i("ActivityPublishState", activity.picList.size() + "");
		Log.i("ActivityPublishState", response);
		if (response != null) {
			JoinCircle joinCircle = JsonUtil
					.fromJson(response,
							JoinCircle.class);

			// Any status other than "ok" keeps the activity open with its temporary files and
			// shows a failure toast.
			if ("ok".equals(joinCircle.getStatus())) {
				// startTime and endTime both come from currentThreadTimeMillis, which counts CPU
				// time of the calling thread, not wall-clock time. endTime is set by
				// PublishPicturesTask.
				activity.startTime = SystemClock.currentThreadTimeMillis();
				Log.i("ActivityPublishState", "*******" + (activity.startTime - activity.endTime));
				for (int i = 0; i < activity.picPaths.size(); i++) {
					BitmapUtil.deleteFile(activity.picPaths.get(i), activity);
				}
				activity.getIntent().putExtra("username",
						activity.prefs.getString("phone", ""));
				// setResult must come before finish for the caller to receive code 3 and the
				// username extra.
				activity.setResult(3, activity.getIntent());
				Toast.makeText(activity, "发表成功！", Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				Toast.makeText(activity, "发表动态失败！", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
