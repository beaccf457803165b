/*
 * Positive-button handler for that confirmation dialog. It reaches the adapter and the tapped
 * position through its parent BusinessVideoClickListener and starts IjkplayerActivity2 with the
 * prefixed file URL.
 */
package com.cyretia.zhaoshang.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.cyretia.zhaoshang.avtivity.IjkplayerActivity2;

class ContinueWatchClickListener implements DialogInterface.OnClickListener {
    final BusinessVideoClickListener parent;

    ContinueWatchClickListener(final BusinessVideoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the url extra is set on this path; the title and description extras added by the
        // direct start in BusinessVideoClickListener are not passed here.
        this.parent.adapter.intent = new Intent(this.parent.adapter.activity, IjkplayerActivity2.class);
        this.parent.adapter.intent.putExtra("url", "http://www.merchant-portal.example" + this.parent.adapter.items.get(this.parent.position).getFilename());
        Log.e("TAG", "http://www.merchant-portal.example" + this.parent.adapter.items.get(this.parent.position).getFilename());
        this.parent.adapter.activity.startActivity(this.parent.adapter.intent);
    }
}
