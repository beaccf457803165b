/*
 * Handles a tap on a group row in the card screen's popup, with the screen's popupMode deciding
 * the effect. In "list" mode the group becomes the current one: its id and name are stored and the
 * card list is reloaded. In "add" mode the card picked earlier from the context menu is joined to
 * the group through a server request, and JoinGroupCallback reports the result.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;

import com.cyretia.zhaoshang.bean.CardMyGroupBean;
import com.zhy.http.okhttp.OkHttpUtils;

class GroupSelectListener implements View.OnClickListener {
    final BusinessCard.GroupAdapter holder;
    final int position;

    GroupSelectListener(BusinessCard.GroupAdapter groupAdapter, int i) {
        this.holder = groupAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // A tap while the popup is not showing is ignored.
        if (this.holder.businessCard.popupWindow == null || !this.holder.businessCard.popupWindow.isShowing()) {
            return;
        }
        Log.e("bbbbbb", "当前position==" + this.position);
        // The popup closes in both modes, before the mode is checked.
        this.holder.businessCard.popupWindow.dismiss();
        String grpid = ((CardMyGroupBean.ListBean) this.holder.groups.get(this.position)).getGrpid();
        if ("list".equals(this.holder.businessCard.popupMode)) {
            this.holder.businessCard.groupId = grpid;
            this.holder.businessCard.titleView.setText(((CardMyGroupBean.ListBean) this.holder.groups.get(this.position)).getGrpname());
            Log.e("aaaaaaaa", "组id==" + this.holder.businessCard.groupId);
            this.holder.businessCard.loadCardList();
        } else if ("add".equals(this.holder.businessCard.popupMode)) {
            // groupName holds the card id set by CardContextMenuListener and is sent as cid
            // together with the group's grpid. Any other mode only closes the popup.
            OkHttpUtils.post().url("http://www.cardapp.example/ipaa/uh.php?g=Uh&m=Card&a=join_group&grpid=" + grpid + "&cid=" + this.holder.businessCard.groupName).build().connTimeOut(7000L).readTimeOut(10000L).writeTimeOut(10000L).execute(new JoinGroupCallback(this));
        }
    }
}
