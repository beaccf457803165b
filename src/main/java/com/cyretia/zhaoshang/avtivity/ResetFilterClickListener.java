/*
 * Acts only while the popup is showing: it sets the title back to the all label, clears groupId,
 * reloads the card list with the cleared group and then dismisses the popup.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;

class ResetFilterClickListener implements View.OnClickListener {
    final BusinessCard card;

    public void onClick(View v) {
        if ((card.popupWindow != null) && card.popupWindow.isShowing()) {
            card.titleView.setText("全部");
            card.groupId = "";
            card.loadCardList();
            card.popupWindow.dismiss();
        }
    }

    ResetFilterClickListener(BusinessCard card) {
        super();
        this.card = card;
    }
}
