/*
 * Click handler for one entry in BusinessMapActivity's dropdown list. It always writes the entry's
 * name onto valveButton. If the dropdown is open, it also closes it and stores the entry's id in
 * cyId.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;

import com.cyretia.zhaoshang.bean.MapBusinessBean;

class MapBusinessClickListener implements View.OnClickListener {
        private final BusinessMapActivity.MapAdapter adapter;
        private final MapBusinessBean.ListsBean bean;

        MapBusinessClickListener(BusinessMapActivity.MapAdapter adapter, MapBusinessBean.ListsBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            adapter.outer.valveButton.setText(bean.getName());
            if (adapter.outer.dropdownWindow != null && adapter.outer.dropdownWindow.isShowing()) {
                adapter.outer.dropdownWindow.dismiss();
                // cyId changes only when the dropdown was showing. Otherwise just the button label
                // changes.
                adapter.outer.cyId = bean.getId();
                Log.e("BusinessMapActivity", "cyid==" + adapter.outer.cyId);
            }
        }
    }
