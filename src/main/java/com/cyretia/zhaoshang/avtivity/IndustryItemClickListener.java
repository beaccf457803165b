/*
 * When an industry row is tapped, records its typename, sends its id through
 * updateinfo("industry", ...), and closes the popup.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.AdapterView;

// 行业列表选项点击监听器
class IndustryItemClickListener implements AdapterView.OnItemClickListener {
    final PersonActivity activity;

    IndustryItemClickListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // industryName must be set before updateinfo, because ChangePersonCallback reads it on
        // success; position indexes the dataList filled by IndustryListCallback.
        activity.industryName = activity.dataList.get(position).getTypename();
        activity.updateinfo("industry", activity.dataList.get(position).getId());
        activity.dismissPop(activity.industryPopupWindow);
    }
}
