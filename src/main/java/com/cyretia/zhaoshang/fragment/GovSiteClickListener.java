/*
 * Opens DiscoverDetailActivity for one city site of the holder's city bean. It passes that entry's
 * name as "city", its URL as "url" and the fixed title "政府网".
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.DiscoverDetailActivity;

class GovSiteClickListener implements View.OnClickListener {
    final JiguanCityHolder outer;
    final int index;

    GovSiteClickListener(JiguanCityHolder outer, int pos) {
        this.outer = outer;
        // index selects the entry in getShi() and is fixed when the listener is created for a row.
        this.index = pos;
    }

    @Override
    public void onClick(View v) {
        // The context and startActivity both come from the fragment reached through the holder's
        // owner.
        Intent intent = new Intent(outer.owner.fragment.activity, DiscoverDetailActivity.class);
        intent.putExtra("city", outer.cityBean.getShi().get(index).getName());
        intent.putExtra("url", outer.cityBean.getShi().get(index).getUrl());
        intent.putExtra("title", "政府网");
        Log.e("JiguanFragment", "政府网网址==" + outer.cityBean.getShi().get(index).getUrl());
        outer.owner.fragment.startActivity(intent);
    }
}
