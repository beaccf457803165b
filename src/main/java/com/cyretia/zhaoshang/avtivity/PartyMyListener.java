/*
 * Click handler that creates an Intent for BusinessPartyMyActivity, keeps it in the party
 * activity's shared intent field and starts that screen.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class PartyMyListener implements View.OnClickListener {
        private final BusinessPartyActivity activity;

        PartyMyListener(BusinessPartyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.intent = new Intent(activity, BusinessPartyMyActivity.class);
            activity.startActivity(activity.intent);
        }
    }
