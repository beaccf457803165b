/*
 * Starts IjkplayerActivity2 for the tapped entry, passing only a url extra made from the base
 * prefix and the entry's filename; it stores the intent in the adapter's shared field before
 * starting.
 */
package com.cyretia.zhaoshang.adapter;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.avtivity.IjkplayerActivity2;

class SecretaryVideoClickListener implements View.OnClickListener {
    final SecretaryVideoAdapter adapter;
    /**
     * Captured at bind time and used to index adapter.items when the tap happens.
     */
    final int position;

    SecretaryVideoClickListener(final SecretaryVideoAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.intent = new Intent(this.adapter.context, IjkplayerActivity2.class);
        this.adapter.intent.putExtra("url", "http://www.merchant-portal.example" + this.adapter.items.get(this.position).getFilename());
        this.adapter.context.startActivity(this.adapter.intent);
    }
}
