/*
 * Shows the serial-number dialog. It inflates the dialog layout, keeps its EditText on the chooser
 * so the online handler can read it, and wires the online and offline buttons.
 */
package com.cyretia.zhaoshang.avtivity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.cyretia.zhaoshang.R;

class ShowSerialDialogListener implements View.OnClickListener {
    final ImageChooser chooser;

    ShowSerialDialogListener(ImageChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        // A null parent inflates the layout without root layout params; the dialog supplies its
        // own frame.
        View serialDialogView = chooser.getLayoutInflater().inflate(R.layout.serialdialog, null);
        // Overwritten on each click, so the activation handlers always read the input of the
        // latest dialog.
        chooser.serialInput = (EditText) serialDialogView.findViewById(R.id.serialdialogEdittext);

        new AlertDialog.Builder(chooser).setView(serialDialogView)
                .setPositiveButton(chooser.getString(R.string.online_activation), new OnlineActivationListener(this))
                .setNegativeButton(chooser.getString(R.string.offline_activation), new OfflineActivationListener(this))
                .create().show();
    }
}
