/*
 * Runs one action from the detail screen's popup menu, chosen by the action string given at
 * creation, and then closes the popup. Dial, email and website actions read one of two text views:
 * the plain actions use the first, and the "move_" actions use the second. Delete uses the "id"
 * extra of the screen's intent.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.TextView;

class PopupItemClickListener implements View.OnClickListener {
    final String action;
    final BusinessCardDetail activity;
    final TextView moveText;
    final TextView phoneText;

    PopupItemClickListener(BusinessCardDetail businessCardDetail, String str, TextView textView, TextView textView2) {
        this.activity = businessCardDetail;
        this.action = str;
        this.phoneText = textView;
        this.moveText = textView2;
    }

    @Override
    public void onClick(View view) {
        // A click while the popup is not showing does nothing, so each opening runs at most one
        // action.
        if (this.activity.newpop == null || !this.activity.newpop.isShowing()) {
            return;
        }
        if ("delete".equals(this.action)) {
            // The card id is the extra set by CardItemClickListener when the screen was opened.
            this.activity.deleteCard(this.activity.getIntent().getStringExtra("id"));
        } else if ("call_phone".equals(this.action)) {
            // The phone, telephone and fax actions all dial the same view; for example, "call_fax"
            // dials phoneText.
            this.activity.dialNumber(this.phoneText);
        } else if ("call_telephone".equals(this.action)) {
            this.activity.dialNumber(this.phoneText);
        } else if ("call_fax".equals(this.action)) {
            this.activity.dialNumber(this.phoneText);
        } else if ("send_email".equals(this.action)) {
            this.activity.sendEmail(this.phoneText);
        } else if ("open_website".equals(this.action)) {
            this.activity.openWebsite(this.phoneText);
        } else if ("move_call_phone".equals(this.action)) {
            this.activity.dialNumber(this.moveText);
        } else if ("move_call_telephone".equals(this.action)) {
            this.activity.dialNumber(this.moveText);
        } else if ("move_call_fax".equals(this.action)) {
            this.activity.dialNumber(this.moveText);
        } else if ("move_email".equals(this.action)) {
            this.activity.sendEmail(this.moveText);
        } else if ("move_open_website".equals(this.action)) {
            this.activity.openWebsite(this.moveText);
        }
        // An action string matching no branch still closes the popup.
        this.activity.newpop.dismiss();
        this.activity.newpop = null;
    }
}
