/*
 * Builds the long-press menu for a card list row. It records which card was pressed in the
 * screen's groupName field and offers a single add-to-group item.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.ContextMenu;
import android.view.View;

import com.cyretia.zhaoshang.bean.CardList;

class CardContextMenuListener implements View.OnCreateContextMenuListener {
    final BusinessCard.CardListAdapter holder;
    final int position;

    CardContextMenuListener(BusinessCard.CardListAdapter cardListAdapter, int i) {
        this.holder = cardListAdapter;
        this.position = i;
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        // The card id is stored before the menu shows, because GroupSelectListener later sends
        // this field as cid when joining the card to a group.
        this.holder.businessCard.groupName = ((CardList) this.holder.items.get(this.position)).getId();
        contextMenu.add(0, 3, 0, "添加分组");
    }
}
