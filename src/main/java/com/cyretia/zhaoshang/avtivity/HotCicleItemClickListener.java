/*
 * Opens ActivityCircleInfo for the tapped circle with its tag id and tag name, and with ishost and
 * isjoin both set to "no".
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.bean.MyCircleInfo;

class HotCicleItemClickListener implements AdapterView.OnItemClickListener
{
    final HotCicle activity;

    HotCicleItemClickListener(HotCicle activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(this.activity, ActivityCircleInfo.class);
        // position indexes circleList directly; HotCicleListCallback sets that list just before it
        // installs the adapter, so the list and the rows on screen stay in step.
        intent.putExtra("circleid", ((MyCircleInfo.ListBean) this.activity.circleList.get(position)).getTagid());
        intent.putExtra("ishost", "no");
        intent.putExtra("isjoin", "no");
        intent.putExtra("tagname", ((MyCircleInfo.ListBean) this.activity.circleList.get(position)).getTagname());
        this.activity.startActivity(intent);
    }
}
