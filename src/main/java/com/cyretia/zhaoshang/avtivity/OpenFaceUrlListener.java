/*
 * Opens the large avatar screen with the item's face path prefixed by the server host, giving the
 * target an absolute image URL; it behaves like OpenBigFaceListener.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.bean.CircleAll;

class OpenFaceUrlListener implements View.OnClickListener {

    final CircleActivity.CircleAdapter adapter;
    final CircleAll.ListBean item;

    OpenFaceUrlListener(CircleActivity.CircleAdapter adapter, CircleAll.ListBean item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, BigFace.class);
        intent.putExtra("face", "http://www.appserver.example" + item.getFace());
        adapter.activity.startActivity(intent);
    }
}
