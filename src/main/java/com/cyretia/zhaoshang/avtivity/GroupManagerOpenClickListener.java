/*
 * Acts only while the BusinessCard popup is showing: it opens BusinessCardGroupManager, dismisses
 * the popup and then finishes the card screen. Taps made while no popup is visible do nothing.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class GroupManagerOpenClickListener implements View.OnClickListener {
    final BusinessCard card;

    public void onClick(View v) {
        if ((card.popupWindow != null) && card.popupWindow.isShowing()) {
            Intent intent = new Intent(card, BusinessCardGroupManager.class);
            card.startActivity(intent);
            card.popupWindow.dismiss();
            card.finish();
        }
    }

    GroupManagerOpenClickListener(BusinessCard businessCard) {
        super();
        card = businessCard;
    }
}
