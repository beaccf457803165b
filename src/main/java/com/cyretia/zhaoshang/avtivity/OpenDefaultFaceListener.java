/*
 * Opens the large avatar screen with "xian" as the face extra rather than a URL; it sends the same
 * extra as OpenDefaultBigFaceListener.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class OpenDefaultFaceListener implements View.OnClickListener {

    final CircleActivity.CircleAdapter adapter;

    OpenDefaultFaceListener(CircleActivity.CircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 当点击头像,大头像
        Intent intent = new Intent(adapter.activity, BigFace.class);
        intent.putExtra("face", "xian");
        adapter.activity.startActivity(intent);
    }
}
