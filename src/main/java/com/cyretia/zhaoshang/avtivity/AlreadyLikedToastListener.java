/*
 * Shows a short toast saying the item was already liked, using the adapter's activity as the
 * context; it changes no state and sends no request.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.Toast;

class AlreadyLikedToastListener implements View.OnClickListener {

    final CircleActivity.CircleAdapter adapter;

    AlreadyLikedToastListener(CircleActivity.CircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.activity, "已经点过赞了！", Toast.LENGTH_SHORT).show();
    }
}
