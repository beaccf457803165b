/*
 * Retry handler that is put on the network layout after a failure on page 1. It hides the layout,
 * shows loading, then requests the banner and the activity list again using listUrl.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class PartyRetryListener implements View.OnClickListener {
        private final PartyDataCallback callback;

        PartyRetryListener(PartyDataCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            callback.activity.netLayout.setVisibility(View.GONE);
            callback.activity.showLoading();
            callback.activity.loadBanner();
            callback.activity.loadActivities(callback.activity.listUrl);
        }
    }
