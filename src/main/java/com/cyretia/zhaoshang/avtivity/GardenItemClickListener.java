/*
 * Opens HomePagerDetailActivity for the tapped garden entry with its image address, title and
 * detail page address; the Intent is also kept in the activity's intent field.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.bean.GardenListBean;

class GardenItemClickListener implements AdapterView.OnItemClickListener
{
    final GardenBusinessActivity activity;

    GardenItemClickListener(GardenBusinessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        this.activity.intent = new Intent(this.activity, HomePagerDetailActivity.class);
        // The click position indexes gardenList directly, so that list must be the one the list
        // adapter is showing.
        this.activity.intent.putExtra("urlImage", "http://www.merchant-portal.example" + ((GardenListBean.ListBean) this.activity.gardenList.get(position)).getGardeimg());
        this.activity.intent.putExtra("title", ((GardenListBean.ListBean) this.activity.gardenList.get(position)).getTitle());
        // An empty url falls back to an address built from the entry id plus type=garden; a
        // non-empty url is passed on unchanged.
        if (((GardenListBean.ListBean) this.activity.gardenList.get(position)).getUrl().equals(""))
        {
            this.activity.intent.putExtra("url", "http://www.merchant-portal.example/ipaa/new.php?g=new&m=Govdetail&a=details&id=" + ((GardenListBean.ListBean) this.activity.gardenList.get(position)).getId() + "&type=garden");
        }
        else
        {
            this.activity.intent.putExtra("url", ((GardenListBean.ListBean) this.activity.gardenList.get(position)).getUrl());
        }
        this.activity.startActivity(this.activity.intent);
    }
}
