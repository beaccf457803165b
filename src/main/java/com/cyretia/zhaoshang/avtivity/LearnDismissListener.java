/*
 * Click handler that dismisses the BusinessLearnActivity popup if it is showing, then sets the
 * field to null so later checks treat the popup as gone.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class LearnDismissListener implements View.OnClickListener {
        private final BusinessLearnActivity activity;

        LearnDismissListener(BusinessLearnActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.popWindow != null && activity.popWindow.isShowing()) {
                activity.popWindow.dismiss();
                activity.popWindow = null;
            }
        }
    }
