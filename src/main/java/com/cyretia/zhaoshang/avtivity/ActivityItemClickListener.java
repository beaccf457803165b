/*
 * Handles a tap on a row of the activity list by opening the detail display screen for that row's
 * entry.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.bean.ActivityBean;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
    final BusinessPartyActivity activity;

    ActivityItemClickListener(BusinessPartyActivity activity) {
        this.activity = activity;
    }

    /**
     * Position i indexes activityItems directly, so that list must match the adapter's rows; the
     * extras carry the detail page address built from the entry id, the image address made by
     * prefixing the site root to its picture path, and the title.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        activity.intent = new Intent(activity, BusinessPartyActivityDetialShow.class);
        activity.intent.putExtra("url", "http://www.events-portal.example/ipaa/index.php?g=home&m=Huodong&a=hd_detail&id=" + ((ActivityBean.ListBean.ListBeanData) activity.activityItems.get(i)).getId());
        activity.intent.putExtra("urlimage", "http://www.events-portal.example" + ((ActivityBean.ListBean.ListBeanData) activity.activityItems.get(i)).getLitpic());
        activity.intent.putExtra("title", ((ActivityBean.ListBean.ListBeanData) activity.activityItems.get(i)).getTitle());
        activity.startActivity(activity.intent);
    }
}
