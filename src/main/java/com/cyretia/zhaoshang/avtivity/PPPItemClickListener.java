/*
 * Opens the detail page for a tapped PPP row by passing a URL built from that item's id to
 * HomePagerDetailActivity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.bean.PPPListBean;

class PPPItemClickListener implements AdapterView.OnItemClickListener {
    final PPPActivity activity;

    PPPItemClickListener(PPPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.intent = new Intent(activity, HomePagerDetailActivity.class);
        // position is reduced by one before indexing items, so list position 1 maps to
        // items.get(0). The intent is also stored in the activity's intent field.
        activity.intent.putExtra("url", "http://www.app.example/ipaa/index.php?g=home&m=PPP&a=detail&id=" + ((PPPListBean.ListBean) activity.items.get(position - 1)).getId());
        activity.startActivity(activity.intent);
    }
}
