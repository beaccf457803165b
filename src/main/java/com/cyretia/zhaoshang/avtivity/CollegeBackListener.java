/*
 * Click handler that ends the BusinessCollegeActivity it holds by calling finish on it, whichever
 * view was clicked.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class CollegeBackListener implements View.OnClickListener {
        private final BusinessCollegeActivity activity;

        CollegeBackListener(BusinessCollegeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
