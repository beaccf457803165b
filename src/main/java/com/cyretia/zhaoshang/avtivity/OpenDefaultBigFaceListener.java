/*
 * Opens the large avatar screen with the fixed value "xian" as the face extra in place of a URL,
 * so no image address is passed.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class OpenDefaultBigFaceListener implements View.OnClickListener {
    final CircleActivity.CircleAdapter adapter;

    OpenDefaultBigFaceListener(CircleActivity.CircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, BigFace.class);
        intent.putExtra("face", "xian");
        adapter.activity.startActivity(intent);
    }
}
