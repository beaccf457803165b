/*
 * Retries a search on click by hiding the network-error layout, showing the loading indicator and
 * asking the activity, reached through the adapter, to load results again.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
        private final AllSearchCallback adapter;

        ClearSearchListener(AllSearchCallback adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            adapter.activity.netErrorLayout.setVisibility(View.GONE);
            adapter.activity.showLoading();
            adapter.activity.loadSearchResults();
        }
    }
