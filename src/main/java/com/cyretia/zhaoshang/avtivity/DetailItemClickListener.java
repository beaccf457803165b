/*
 * Opens the detail display screen for a tapped search-result row, passing its page address, image
 * address, title and a fixed page name.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.bean.Activity_search;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
    final BusinessPartyActivityDetial activity;

    DetailItemClickListener(BusinessPartyActivityDetial activity) {
        this.activity = activity;
    }

    /**
     * Position i is offset by one into items, so the first data row sits at position 1; position 3
     * opens items.get(2).
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        activity.intent = new Intent(activity, BusinessPartyActivityDetialShow.class);
        activity.intent.putExtra("url", "http://www.events-portal.example/ipaa/index.php?g=home&m=Huodong&a=hd_detail&id=" + ((Activity_search.ListBean.ListBeanData) activity.items.get(i - 1)).getId());
        activity.intent.putExtra("urlimage", "http://www.events-portal.example" + ((Activity_search.ListBean.ListBeanData) activity.items.get(i - 1)).getLitpic());
        activity.intent.putExtra("title", ((Activity_search.ListBean.ListBeanData) activity.items.get(i - 1)).getTitle());
        activity.intent.putExtra("name", "活动详情");
        activity.startActivity(activity.intent);
    }
}
