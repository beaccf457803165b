/*
 * Opens BusinessPartyActivityDetialShow for a tapped discover result, passing a detail page
 * address and the item title. The same address is written to the error log.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.bean.DiscoverDataBean;

class DiscoverDetailItemListener implements AdapterView.OnItemClickListener {
    final DiscoverActivityDetial activity;
    DiscoverDetailItemListener(DiscoverActivityDetial activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.intent = new Intent(activity, BusinessPartyActivityDetialShow.class);
        // Row i maps to dataList element i-1, so position 1 opens the first item. The address
        // carries that item's id, channel and typeid as query parameters.
        activity.intent.putExtra("url", "http://www.portal.example/ipaa/index.php?g=home&m=Findzx&a=detail&id=" + ((DiscoverDataBean.DataBean) activity.dataList.get(i - 1)).getId()+"&channel="+((DiscoverDataBean.DataBean) activity.dataList.get(i - 1)).getChannel()+"&typeid="+((DiscoverDataBean.DataBean) activity.dataList.get(i - 1)).getTypeid());
        Log.e("DiscoverActivityDetial","url==http://www.portal.example/ipaa/index.php?g=home&m=Findzx&a=detail&id=" + ((DiscoverDataBean.DataBean) activity.dataList.get(i - 1)).getId()+"&channel="+((DiscoverDataBean.DataBean) activity.dataList.get(i - 1)).getChannel()+"&typeid="+((DiscoverDataBean.DataBean) activity.dataList.get(i - 1)).getTypeid());
        // Unlike the country list, no image address or heading extra is sent.
        activity.intent.putExtra("title", ((DiscoverDataBean.DataBean) activity.dataList.get(i - 1)).getTitle());
        activity.startActivity(activity.intent);
    }
}
