/*
 * Handles the reply to checkForUpdate's request. It parses the string into the checker's shared
 * versionInfo, then either toasts that the app is current or shows the update dialog.
 */
package com.cyretia.zhaoshang.util;

import android.widget.Toast;

import com.cyretia.zhaoshang.bean.CheckVersionBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ToastVersionCallback extends StringCallback{

	
	final UpdateChecker updater;

	ToastVersionCallback(UpdateChecker updateChecker)
	{
		updater=updateChecker;
	}
	
	/**请求网络成功调用*/
    @Override
    public void onResponse(Object response) {
        handleVersionInfo((String) response);
    }

    /**请求网络失败调用*/
    @Override
    public void onError(Call call, Exception e) {
        call.cancel();
    }

	/**
	 * 处理服务器返回的版本信息
	 */
	public void handleVersionInfo(String response) 
	{
		if (response != null) 
		{
			/*Json数据转对象*/
			updater.versionInfo = JsonUtil.fromJson(response,CheckVersionBean.class);
		}

		// Stops with no toast or dialog when any level down to the title is missing.
		if (updater.versionInfo == null || updater.versionInfo.getList() == null
				|| updater.versionInfo.getList().getData() == null
				|| updater.versionInfo.getList().getData().getTitle() == null)
		{
			return;
		}

		// This is an exact string match, so a title of 2.1 against a current name of 2.1.0 counts
		// as different and opens the dialog.
		if(updater.versionInfo.getList().getData().getTitle().equals( updater.currentVersionName))
			{
				Toast.makeText(updater.activity, "当前版本是最新版！", Toast.LENGTH_SHORT).show();
			}else{
				updater.showUpdateDialog();
			}
	}
}
