package com.cyretia.zhaoshang.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;
import com.cyretia.zhaoshang.bean.DiscoverDataBean;

/**
 * Opens HomePagerDetailActivity for a discover item. It passes the item's title and a detail-page
 * URL built from the item's id, channel and typeid as query parameters, and writes the same URL to
 * the error log.
 */
class DiscoverDetailClickListener implements View.OnClickListener {
    final DiscoverDataAdapter adapter;
    final DiscoverDataBean.DataBean bean;

    DiscoverDetailClickListener(final DiscoverDataAdapter adapter, final DiscoverDataBean.DataBean dataBean) {
        this.adapter = adapter;
        this.bean = dataBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.activity, HomePagerDetailActivity.class);
        // Values are concatenated into the query string as they are; for example id 12, channel 1
        // and typeid 3 end the URL with id=12&channel=1&typeid=3.
        intent.putExtra("url", "http://www.merchant-portal.example/ipaa/index.php?g=home&m=Findzx&a=detail&id=" + this.bean.getId() + "&channel=" + this.bean.getChannel() + "&typeid=" + this.bean.getTypeid());
        Log.e("url", "url==http://www.merchant-portal.example/ipaa/index.php?g=home&m=Findzx&a=detail&id=" + this.bean.getId() + "&channel=" + this.bean.getChannel() + "&typeid=" + this.bean.getTypeid());
        intent.putExtra("title", this.bean.getTitle());
        this.adapter.activity.startActivity(intent);
    }
}
