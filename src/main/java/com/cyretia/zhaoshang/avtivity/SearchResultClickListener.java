/*
 * Click handler for one search-result row. It opens BusinessCardDetail with the id of the card at
 * this row's position in cardList, then finishes the search screen so that back skips it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class SearchResultClickListener implements View.OnClickListener {
        private final BusinessCardSearch.CardAdapter adapter;
        private final int position;

        SearchResultClickListener(BusinessCardSearch.CardAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(adapter.outer, BusinessCardDetail.class);
            intent.putExtra("id", adapter.outer.cardList.get(position).getId());
            adapter.outer.startActivity(intent);
            adapter.outer.finish();
        }
    }
