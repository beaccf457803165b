/*
 * Handles the server reply to a request to join a circle made from ActivityCircleInfo. Network
 * errors show a retry toast. A non-null body is parsed as JoinCircle, and its status picks one of
 * three outcomes. "ok" shows a toast and closes the screen with result code 2. "already" shows its
 * own toast and keeps the screen open. Any other status shows a failure toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class JoinCircleCallback extends StringCallback  {

	final ActivityCircleInfo activity;
	
	JoinCircleCallback(ActivityCircleInfo activitycircleinfo) {
		activity = activitycircleinfo;
	}
	
	@Override
	public void onResponse(Object obj) {
		handleJoinResult((String)obj);
	}
	
	@Override
	public void onError(Call call, Exception exception) {
		Toast toast = Toast.makeText(activity, "\u8BF7\u68C0\u67E5\u7F51\u7EDC\uFF01\u7A0D\u540E\u91CD\u8BD5\uFF01", Toast.LENGTH_SHORT);
		toast.show();
	}
	
	/**
	 * The status is compared with each literal first, so a missing status falls through to the
	 * failure toast without throwing. A null body is ignored entirely.
	 */
	public void handleJoinResult(String s) {
		JoinCircle joincircle;
		if (s != null) {
			joincircle = (JoinCircle) JsonUtil.fromJson(s, JoinCircle.class);
			if ("ok".equals(joincircle.getStatus())) 
			{
				Toast toast = Toast.makeText(activity, "\u52A0\u5165\u5708\u5B50\u6210\u529F\uFF01", Toast.LENGTH_SHORT);
				toast.show();
				activity.setResult(2, activity.getIntent());
				activity.finish();
			}
			else if("already".equals(joincircle.getStatus())) 
			{
				Toast toast1 = Toast.makeText(activity, "\u5DF2\u7ECF\u6DFB\u52A0\u8BE5\u5708\u5B50\uFF0C\u8BF7\u52FF\u91CD\u590D\u6DFB\u52A0\uFF01", Toast.LENGTH_SHORT);
				toast1.show();
			}
			else 
			{
				Toast toast2 = Toast.makeText(activity, "\u52A0\u5165\u6D88\u606F\u53D1\u9001\u5931\u8D25\uFF01", Toast.LENGTH_SHORT);
				toast2.show();
			}
		}
	}
}
