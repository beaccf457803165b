/*
 * Positive-button handler for the update dialog: it shows a short toast and then starts
 * DownAPKService with an intent built on the checker's activity, doing nothing else with the
 * version data.
 */
package com.cyretia.zhaoshang.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.cyretia.zhaoshang.service.DownAPKService;

class ConfirmClickListener implements DialogInterface.OnClickListener{

	final UpdateChecker updater;
	
	ConfirmClickListener(UpdateChecker updateChecker)
	{
		updater=updateChecker;
	}
	
	//更新
	public void onClick(DialogInterface dialog, int which) 
	{
		Toast.makeText(updater.activity,"确定",Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(updater.activity,DownAPKService.class);
		updater.activity.startService(intent);
	}
};
