/*
 * Opens BusinessPartyActivityDetialShow for a tapped row of CountryJoinActivityDetial. It passes a
 * detail page address, an image address, the item title and a fixed heading as extras.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.bean.CountryJoinSearchBean;

class CountryJoinDetailItemListener implements AdapterView.OnItemClickListener {
    final CountryJoinActivityDetial activity;
    CountryJoinDetailItemListener(CountryJoinActivityDetial activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.intent = new Intent(activity,BusinessPartyActivityDetialShow.class);
        // Row i maps to dataList element i-1, so tapping position 1 opens the first item. The
        // address ends with that item's id, and the image address puts the site host in front of
        // getLitpic.
        activity.intent.putExtra("url","http://www.portal.example/ipaa/index.php?g=home&m=Detail&a=carousel&id="+((CountryJoinSearchBean.ListBean.DataBean) activity.dataList.get(i-1)).getId());
        activity.intent.putExtra("urlimage","http://www.portal.example"+((CountryJoinSearchBean.ListBean.DataBean) activity.dataList.get(i-1)).getLitpic());
        activity.intent.putExtra("title",((CountryJoinSearchBean.ListBean.DataBean) activity.dataList.get(i-1)).getTitle());
        activity.intent.putExtra("name","内容详情");
        activity.startActivity(activity.intent);
    }
}
