/*
 * Receives a response that is parsed as banner data for BusinessPartyActivity. On a reply it hides
 * loading and the network layout and shows the scroll area and menu button. A non-null body is
 * then parsed into bannerData as Activity_Lunbo, and message 3 is sent so the activity's handler
 * builds the banner.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

import com.cyretia.zhaoshang.bean.Activity_Lunbo;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PartyDataCallback extends StringCallback {
        final BusinessPartyActivity activity;

        PartyDataCallback(BusinessPartyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Object response) {
            handleResponse((String) response);
        }

        @Override
        public void onError(Call call, Exception e) {
            activity.hideLoading();
            // Only a failure on page 1 swaps the content for the retry layout. On later pages the
            // content stays and only loading is hidden.
            if (activity.pageNo == 1) {
                activity.refreshScroll.setVisibility(View.GONE);
                activity.menuButton.setVisibility(View.GONE);
                activity.netLayout.setVisibility(View.VISIBLE);
                activity.netLayout.setOnClickListener(new PartyRetryListener(this));
            }
        }

        public void handleResponse(String response) {
            activity.hideLoading();
            activity.netLayout.setVisibility(View.GONE);
            activity.refreshScroll.setVisibility(View.VISIBLE);
            activity.menuButton.setVisibility(View.VISIBLE);
            if (response != null) {
                activity.bannerData = JsonUtil.fromJson(response, Activity_Lunbo.class);
                activity.handler.sendEmptyMessage(3);
            }
        }
    }
