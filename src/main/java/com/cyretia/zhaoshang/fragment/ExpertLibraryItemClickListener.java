/*
 * Opens the detail screen for the tapped row of the expert list. It passes the row's image
 * address, title and detail page address, all read from the fragment's dataList at the tapped
 * index.
 */
package com.cyretia.zhaoshang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.avtivity.HomePagerDetailActivity;

//条目的点击事件
class ExpertLibraryItemClickListener implements AdapterView.OnItemClickListener {

    final ExpertLibraryFragment fragment;

    ExpertLibraryItemClickListener(ExpertLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.intent = new Intent(fragment.activity, HomePagerDetailActivity.class);
        // The litpic value is appended straight after the server host, so it must be a path
        // relative to that host.
        fragment.intent.putExtra("urlImage", "http://www.portal-server.example" + fragment.dataList.get(i).getLitpic());
        fragment.intent.putExtra("title", fragment.dataList.get(i).getTitle());
        fragment.intent.putExtra("url", "http://www.portal-server.example/ipaa/index.php?g=home&m=Detail&a=carousel&id=" + fragment.dataList.get(i).getId());
        fragment.startActivity(fragment.intent);
    }
}
