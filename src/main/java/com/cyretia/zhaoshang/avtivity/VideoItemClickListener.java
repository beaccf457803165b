/*
 * Click handler for one row of the video list: it reads the item at its fixed position in the
 * activity's dataList and opens IjkplayerActivity2 with that item's stream URL, title and
 * description. The intent is kept in the activity's intent field before it is started.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyretia.zhaoshang.bean.VideoSelectBean;

class VideoItemClickListener implements View.OnClickListener {
    final BusinessVideoActivityDetial.VideoAdapter adapter;
    final int position;

    VideoItemClickListener(BusinessVideoActivityDetial.VideoAdapter videoAdapter, int i) {
        this.adapter = videoAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        this.adapter.activity.intent = new Intent(this.adapter.activity, IjkplayerActivity2.class);
        // The url extra is a fixed server prefix followed by the item's filename, and the
        // description goes under the key "detial" as spelled. position is fixed when the listener
        // is made, so dataList must still hold that index when the row is clicked.
        this.adapter.activity.intent.putExtra("url", "http://www.appserver.example" + ((VideoSelectBean.ListBean.SelectDatalistBean) this.adapter.activity.dataList.get(this.position)).getFilename());
        this.adapter.activity.intent.putExtra("title", ((VideoSelectBean.ListBean.SelectDatalistBean) this.adapter.activity.dataList.get(this.position)).getTitle());
        this.adapter.activity.intent.putExtra("detial", ((VideoSelectBean.ListBean.SelectDatalistBean) this.adapter.activity.dataList.get(this.position)).getDescription1());
        Log.e("TAG", "http://www.appserver.example" + ((VideoSelectBean.ListBean.SelectDatalistBean) this.adapter.activity.dataList.get(this.position)).getFilename());
        this.adapter.activity.startActivity(this.adapter.activity.intent);
    }
}
