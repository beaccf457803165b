/*
 * Handles the reply to checkForUpdateSilently's request. It parses the string into the checker's
 * shared versionInfo and shows the update dialog only when the server title differs from the
 * installed version name. It stays silent otherwise and on network errors.
 */
package com.cyretia.zhaoshang.util;

import com.cyretia.zhaoshang.bean.CheckVersionBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class UpdateDialogCallback extends StringCallback {

     final UpdateChecker updater;

     UpdateDialogCallback(UpdateChecker updateChecker)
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
        // A null response keeps whatever versionInfo an earlier check stored, and that older value
        // is then compared.
        if (response != null)
        {
			/*Json数据转对象*/
            updater.versionInfo = JsonUtil.fromJson(response,CheckVersionBean.class);
        }
        if (updater.versionInfo == null)
        {
            return;
        }
		/*判断是否需要更新*/
        if(updater.versionInfo.getList().getData().getTitle().equals(updater.currentVersionName))
        {
            //当前版本是最新版！
        }else{
            updater.showUpdateDialog();
        }
    }

}
