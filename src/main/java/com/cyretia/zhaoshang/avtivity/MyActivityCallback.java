/*
 * Receives the paged list of the user's activities and updates BusinessPartyMyActivity. The
 * activity's page field tells a first load (1) apart from a load-more request. A first load
 * replaces items and builds a new adapter, a later page is appended to items, and every successful
 * load increments page. On the first page, errors and empty results replace the list with
 * loadingLayout; on later pages they only end the refresh animation.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.ActivityResult;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class MyActivityCallback extends StringCallback {
    final BusinessPartyMyActivity activity;

    MyActivityCallback(BusinessPartyMyActivity businessPartyMyActivity) {
        this.activity = businessPartyMyActivity;
    }

    public void onResponse(String str) {
        handleListResult(str);
    }

    public void onError(Call call, Exception exception) {
        call.cancel();
        if (this.activity.page == 1) {
            this.activity.hideLoading();
            this.activity.listView.setVisibility(View.GONE);
            this.activity.loadingLayout.setVisibility(View.VISIBLE);
            // The retry listener reaches the activity through this callback; page is still 1, so
            // the retry is again a first load.
            this.activity.loadingLayout.setOnClickListener(new MyActivityRetryListener(this));
        } else {
            this.activity.listView.onRefreshComplete();
        }
    }

    public void handleListResult(String str) {
        this.activity.hideLoading();
        Log.i("BusineMyActivity", "数据返回" + str);
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.listView.setVisibility(View.VISIBLE);
        ActivityResult activityResult = JsonUtil.fromJson(str, ActivityResult.class);
        if (1 == this.activity.page) {
            this.activity.hideLoading();
            // On the first page a "no" state means an empty result: the no-data image is shown,
            // and loadingLayout is made unclickable so tapping it does not retry.
            if ("no".equals(activityResult.getState())) {
                this.activity.listView.setVisibility(View.INVISIBLE);
                Toast.makeText(this.activity, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                this.activity.listView.setVisibility(View.GONE);
                this.activity.loadingLayout.setVisibility(View.VISIBLE);
                this.activity.alertImage.setBackground(this.activity.getResources().getDrawable(R.drawable.nodata));
                this.activity.loadingLayout.setClickable(false);
                return;
            }
        } else {
            Log.i("BusineMyActivity", "2222" + activityResult.getList().getState());
            if ("no".equals(activityResult.getState())) {
                // On later pages a "no" state means the list has ended, so the footer labels
                // switch to the no-more-data text; page is not incremented, so the next pull-up
                // asks for the same page again.
                this.activity.listView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
                this.activity.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
                this.activity.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("没有更多数据了");
                this.activity.listView.onRefreshComplete();
                return;
            }
        }

        // Example: after page 1 succeeds, page becomes 2, and the next pull-up appends page 2.
        if (this.activity.page != 1) {
            this.activity.allItems = activityResult.getList().getData();
            this.activity.items.addAll(this.activity.allItems);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.listView.onRefreshComplete();
            this.activity.page++;
        } else {
            this.activity.items = activityResult.getList().getData();
            this.activity.adapter = this.activity.new MyActivityAdapter();
            this.activity.listView.setAdapter(this.activity.adapter);
            this.activity.page++;
            this.activity.listView.onRefreshComplete();
        }
    }
}
