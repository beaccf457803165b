/*
 * Click handler that ends the BusinessManagerActivity it holds by calling finish on it, whichever
 * view was clicked.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ManagerBackListener implements View.OnClickListener {
        private final BusinessManagerActivity activity;

        ManagerBackListener(BusinessManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
