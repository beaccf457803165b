/*
 * Opens the detail screen for the tapped card row and passes the card's id as the "id" extra. The
 * position is fixed when the listener is created and indexes the adapter's items list.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.bean.CardList;

class CardItemClickListener implements View.OnClickListener {
    final BusinessCard.CardListAdapter holder;
    final int position;

    CardItemClickListener(BusinessCard.CardListAdapter cardListAdapter, int i) {
        this.holder = cardListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.holder.businessCard, BusinessCardDetail.class);
        // BusinessCardDetail reads this "id" extra back, for example when PopupItemClickListener
        // deletes the card.
        intent.putExtra("id", ((CardList) this.holder.items.get(this.position)).getId());
        this.holder.businessCard.startActivity(intent);
    }
}
