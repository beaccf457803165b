/*
 * Opens HomePagerDetailActivity for the recommended item at index in the fragment's tuijianItems
 * list. The detail url is built from the item's id, channel and typeid as query values, and the
 * title is the item's title. urlImage is the site host followed by the item's litpic path.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;
import com.cyretia.zhaoshang.bean.DiscoverTuijianBean;

class JuheItemClickListener implements View.OnClickListener {
    final JuheFragment.TuijianAdapter holder;
    final int index;

    JuheItemClickListener(JuheFragment.TuijianAdapter adapter, int pos) {
        this.holder = adapter;
        // index is fixed when the adapter creates the listener for a row.
        this.index = pos;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.holder.fragment.activity, HomePagerDetailActivity.class);
        // The item is looked up in tuijianItems at click time, so index must still be in range
        // after the list has been reloaded.
        intent.putExtra("url", "http://www.investapp.example/ipaa/index.php?g=home&m=Findzx&a=detail&id=" + ((DiscoverTuijianBean.DataBean) this.holder.fragment.tuijianItems.get(this.index)).getId() + "&channel=" + ((DiscoverTuijianBean.DataBean) this.holder.fragment.tuijianItems.get(this.index)).getChannel() + "&typeid=" + ((DiscoverTuijianBean.DataBean) this.holder.fragment.tuijianItems.get(this.index)).getTypeid());
        intent.putExtra("title", ((DiscoverTuijianBean.DataBean) this.holder.fragment.tuijianItems.get(this.index)).getTitle());
        intent.putExtra("urlImage", "http://www.investapp.example" + ((DiscoverTuijianBean.DataBean) this.holder.fragment.tuijianItems.get(this.index)).getLitpic());
        this.holder.fragment.startActivity(intent);
    }
}
