/*
 * Once RecogService binds, builds a RecogParameterMessage from the BusinessCardRecognizer's
 * pending path and byte dimensions, calls getVicardRecogResult, and unbinds in finally. A
 * disconnect clears the recognizer's serviceConnection field.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import dalbelia.BusinessCard.android.RecogParameterMessage;
import dalbelia.BusinessCard.android.RecogService;

class RecogServiceConnection implements ServiceConnection {
    final BusinessCardRecognizer scanner;

    RecogServiceConnection(BusinessCardRecognizer scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clears the shared field that bindRecogService passes to bindService.
        scanner.serviceConnection = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            RecogParameterMessage pm = new RecogParameterMessage();
            pm.devcode = "YOUR_DEVCODE";
            pm.sn = "";
            pm.lpFileName = scanner.pendingFilePath;
            pm.recogBytes_width = scanner.recogWidth;
            pm.recogBytes_height = scanner.recogHeight;
            // The cut image is not saved, matching the activity path in BusinessCardRecognizer.
            pm.isSaveCut = false;
            // Exceptions, including a failed cast, are only printed.
            scanner.recogBinder = (RecogService.recogBinder) service;

            if (scanner.recogBinder != null) {
                scanner.recogBinder.getVicardRecogResult(pm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Unbinds right after the call returns, so each bind performs one recognition;
            // unbinding is skipped when no binder was obtained.
            if (scanner.recogBinder != null) {
                scanner.context.unbindService(scanner.serviceConnection);
            }
        }
    }
}
