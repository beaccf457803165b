/*
 * Handles the server reply to a circle settings save request sent from ActivityCircleSetting. A
 * network failure shows a retry toast. A reply body is parsed as JoinCircle. An "ok" status closes
 * the screen with result code 2, and any other status only shows a failure toast.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Toast;

import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CircleSaveCallback extends StringCallback{

	final ActivityCircleSetting activity;

	CircleSaveCallback(ActivityCircleSetting activitycirclesetting) {
		activity = activitycirclesetting;
	}

	@Override
	public void onResponse(Object obj) {
		handleSaveResult((String) obj);
	}
	
	@Override
	public void onError(Call call, Exception exception) {
		Toast toast = Toast.makeText(activity, "\u8BF7\u68C0\u67E5\u7F51\u7EDC\uFF01\u7A0D\u540E\u91CD\u8BD5\uFF01", Toast.LENGTH_SHORT);
		toast.show();
	}
	
	/**
	 * A null body does nothing. On success, result code 2 and the activity's own intent are set
	 * before finish, so the caller sees them when the screen closes.
	 */
	public void handleSaveResult(String data) {
		JoinCircle joincircle = new JoinCircle();
		if(data != null) 
		{
			joincircle = (JoinCircle) JsonUtil.fromJson(data, JoinCircle.class);
			if ("ok".equals(joincircle.getStatus())) 
			{
				Toast toast = Toast.makeText(activity, "\u4FDD\u5B58\u6210\u529F\uFF01", Toast.LENGTH_SHORT);
				toast.show();
				activity.setResult(2, activity.getIntent());
				activity.finish();
			} else
			{
				Toast toast1 = Toast.makeText(activity, "\u4FDD\u5B58\u5931\u8D25!", Toast.LENGTH_SHORT);
				toast1.show();
			}
		}
	}
}
