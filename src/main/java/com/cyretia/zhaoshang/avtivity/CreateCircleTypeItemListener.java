/*
 * Applies a picked circle type: it shows the type's title, stores its fieldid for the check in
 * CreateCircleNameListener, and closes the popup.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.AdapterView;

import com.cyretia.zhaoshang.bean.CircleType;

class CreateCircleTypeItemListener implements AdapterView.OnItemClickListener {
    final CreateCircle activity;
    CreateCircleTypeItemListener(CreateCircle activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes typeList directly, with no header offset.
        activity.typeText.setText(((CircleType.ListBean) activity.typeList.get(i)).getTitle());
        activity.fieldId = ((CircleType.ListBean) activity.typeList.get(i)).getFieldid();
        activity.dismissPopup(activity.typePopup);
    }
}
