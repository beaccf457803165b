/*
 * Save-button handler. It trims the address text into selectedName, which AddressSaveCallback
 * later stores. If the text is empty it only shows a warning; otherwise it starts submitHometown.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class AddressSaveClickListener implements View.OnClickListener {
    final AddressActivity activity;

    public void onClick(View v) {
        activity.selectedName = activity.addressText.getText().toString().trim();
        if (TextUtils.isEmpty(activity.selectedName)) {
            Toast.makeText(activity, "地址不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            activity.submitHometown();
        }
    }

    AddressSaveClickListener(AddressActivity addressActivity) {
        super();
        this.activity = addressActivity;
    }
}
