/*
 * Handles the confirm button of the new-group dialog. It reads the typed name and rejects an empty
 * one with a toast. Otherwise it posts the name to the server, and CreateGroupCallback refreshes
 * the list when the server answers "ok".
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;

class CreateGroupListener implements DialogInterface.OnClickListener {
    final BusinessCardGroupManager manager;
    final EditText nameInput;

    CreateGroupListener(BusinessCardGroupManager businessCardGroupManager, EditText editText) {
        this.manager = businessCardGroupManager;
        this.nameInput = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String obj = this.nameInput.getText().toString();
        // Only the exact empty string is rejected; a name made of spaces is sent.
        if (obj.equals("")) {
            Toast.makeText(this.manager, "组名不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The user's saved phone number from the manager's preferences goes into the query
            // string, and the group name is sent as the grpname form field. Timeouts are 7 s to
            // connect and 10 s each for read and write.
            OkHttpUtils.post().url("http://www.cardapp.example/ipaa/uh.php?g=Uh&m=Card&a=build_group&name=" + this.manager.prefs.getString("phone", "")).addParams("grpname", obj).build().connTimeOut(7000L).readTimeOut(10000L).writeTimeOut(10000L).execute(new CreateGroupCallback(this));
        }
    }
}
