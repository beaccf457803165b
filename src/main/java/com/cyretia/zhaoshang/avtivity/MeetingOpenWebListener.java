/*
 * Click handler that MeetingPageChangeListener sets for page 1. It opens DiscoverDetailActivity
 * with a fixed page address, a fixed title and an empty city extra.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class MeetingOpenWebListener implements View.OnClickListener {
        private final MeetingPageChangeListener listener;

        MeetingOpenWebListener(MeetingPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // The Intent goes into the activity's shared intent field and replaces whatever an
            // earlier click left there.
            listener.activity.intent = new Intent(listener.activity, DiscoverDetailActivity.class);
            listener.activity.intent.putExtra("url", "http://d.eqxiu.com/s/9Uj72nmc?eqrcode=1");
            listener.activity.intent.putExtra("title", "智慧招商云平台");
            listener.activity.intent.putExtra("city", "");
            listener.activity.startActivity(listener.activity.intent);
        }
    }
