/*
 * Click handler that creates an Intent for BusinessPartyCooperation, keeps it in the party
 * activity's shared intent field and starts that screen.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class PartyCooperationListener implements View.OnClickListener {
        private final BusinessPartyActivity activity;

        PartyCooperationListener(BusinessPartyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.intent = new Intent(activity, BusinessPartyCooperation.class);
            activity.startActivity(activity.intent);
        }
    }
