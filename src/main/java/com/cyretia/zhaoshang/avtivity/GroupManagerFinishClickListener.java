/*
 * Acts only while the BusinessCard popup is showing: it opens BusinessCardGroupManager, finishes
 * the card screen and then dismisses the popup. Taps made while no popup is visible do nothing.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class GroupManagerFinishClickListener implements View.OnClickListener {
    final BusinessCard card;

    public void onClick(View v) {
        if ((card.popupWindow != null) && card.popupWindow.isShowing()) {
            Intent intent = new Intent(card, BusinessCardGroupManager.class);
            card.startActivity(intent);
            card.finish();
            card.popupWindow.dismiss();
        }
    }

    GroupManagerFinishClickListener(BusinessCard businessCard) {
        super();
        card = businessCard;
    }
}
