/*
 * Click handler for one row of the group list. It logs the row's group id and position, then
 * toggles the manager's popup menu: a showing menu is dismissed, and otherwise the menu is opened
 * for this row.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;

class GroupItemClickListener implements View.OnClickListener {
        private final BusinessCardGroupManager.GroupAdapter adapter;
        private final int position;

        GroupItemClickListener(BusinessCardGroupManager.GroupAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Log.e("grpidaaa", "grpid==" + adapter.groups.get(position).getGrpid());
            Log.e("grpidaaa", "position==" + position);

            if (adapter.outer.popupWindow != null && adapter.outer.popupWindow.isShowing()) {
                adapter.outer.popupWindow.dismiss();
            } else {
                if (adapter.outer.popupWindow != null && adapter.outer.popupWindow.isShowing()) {
                    adapter.outer.popupWindow.dismiss();
                } else {
                    // The row position was fixed when the listener was created, so the menu is
                    // opened for that row.
                    adapter.outer.showGroupMenu(position);
                }
            }
        }
    }
