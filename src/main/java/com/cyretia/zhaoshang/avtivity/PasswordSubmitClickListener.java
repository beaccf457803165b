/*
 * Submits the text from messageEdit through changeHelper, together with the stored phone, password
 * and changeType. Empty input only shows emptyMessage.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class PasswordSubmitClickListener implements View.OnClickListener {
    final PersonActivityChange activity;

    PasswordSubmitClickListener(PersonActivityChange activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimming means input made only of spaces counts as empty. Missing pref keys fall back to
        // "".
        String inputText = activity.messageEdit.getText().toString().trim();
        if (TextUtils.isEmpty(inputText)) {
            Toast.makeText(activity, activity.emptyMessage, Toast.LENGTH_SHORT).show();
        } else {
            activity.changeHelper.submitChange(activity.prefs.getString("phone", ""), activity.prefs.getString("password", ""), activity.changeType, inputText);
        }
    }
}
