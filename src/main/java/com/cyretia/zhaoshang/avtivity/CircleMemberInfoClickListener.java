/*
 * Click handler that opens FriendInfo for the first entry of the circle's members list, passing
 * its uid and username with isadd "true" and addOrDelete "delete". It starts FriendInfo for a
 * result with request code 4, and it needs members to be non-empty, since get(0) throws otherwise.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;

import com.cyretia.zhaoshang.bean.CommonMemberBean;

class CircleMemberInfoClickListener implements View.OnClickListener {
    final ActivityCircleAllMembers members;

    CircleMemberInfoClickListener(ActivityCircleAllMembers circleAllMembers) {
        this.members = circleAllMembers;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.members, FriendInfo.class);
        intent.putExtra("userid", ((CommonMemberBean.ListBean) this.members.members.get(0)).getUid());
        intent.putExtra("username", ((CommonMemberBean.ListBean) this.members.members.get(0)).getUsername());
        intent.putExtra("isadd", "true");
        intent.putExtra("addOrDelete", "delete");
        this.members.startActivityForResult(intent, 4);
    }
}
