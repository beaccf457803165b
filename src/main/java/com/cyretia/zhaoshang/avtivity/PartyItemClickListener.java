package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

class PartyItemClickListener implements View.OnClickListener {
        private final PartyHandler handler;
        private final int position;

        PartyItemClickListener(PartyHandler handler, int position) {
            this.handler = handler;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Opens the detail page for banner entry position, so bannerData must still hold that
            // entry. The id, image and title all come from this same entry.
            handler.activity.intent = new Intent(handler.activity, BusinessPartyActivityDetialShow.class);
            handler.activity.intent.putExtra("url",
                    "http://www.biz-portal.example/ipaa/index.php?g=home&m=Huodong&a=hd_detail&id="
                            + handler.activity.bannerData.getList().getList().get(position).getId());
            handler.activity.intent.putExtra("urlimage", "http://www.biz-portal.example"
                    + handler.activity.bannerData.getList().getList().get(position).getLitpic());
            handler.activity.intent.putExtra("title",
                    handler.activity.bannerData.getList().getList().get(position).getTitle());
            handler.activity.startActivity(handler.activity.intent);
        }
    }
