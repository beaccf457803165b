/*
 * Negative-button handler for the update dialog; it only shows a short toast on the checker's
 * activity and starts nothing else.
 */
package com.cyretia.zhaoshang.util;

import android.content.DialogInterface;
import android.widget.Toast;

class CancelClickListener implements DialogInterface.OnClickListener{

	
	final UpdateChecker updater;
	
	CancelClickListener(UpdateChecker updateChecker)
	{
		updater=updateChecker;
	}
	
	//取消更新
	public void onClick(DialogInterface dialog, int which) 
	{

		Toast.makeText(updater.activity,"取消",Toast.LENGTH_SHORT).show();
	
	}
};
