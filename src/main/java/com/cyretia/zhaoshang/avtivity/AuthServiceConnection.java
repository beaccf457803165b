/*
 * Binds to the card authorization service and asks it once to authorize with the activity's
 * license key. The returned value is stored on the activity, and the service is then unbound. The
 * binder is kept on the activity while connected and cleared on disconnect.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import dalbelia.BusinessCard.android.AuthParameterMessage;
import dalbelia.BusinessCard.android.AuthService;

class AuthServiceConnection implements ServiceConnection {
    final BusinessCard card;

    AuthServiceConnection(BusinessCard btncardActivity) {
        this.card = btncardActivity;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        this.card.authBinder = null;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast requires the bound service to return an AuthService.authBinder.
        this.card.authBinder = (AuthService.authBinder) iBinder;
        try {
            AuthParameterMessage authParameterMessage = new AuthParameterMessage();
            authParameterMessage.devcode = "YOUR_DEVCODE";
            authParameterMessage.sn = this.card.licenseKey;
            authParameterMessage.authfile = "";
            // The authorization result is kept in the activity's selectedPosition field and
            // logged.
            this.card.selectedPosition = this.card.authBinder.getBuCardAuth(authParameterMessage);
            Log.e("TAG", "" + this.card.selectedPosition);
        } catch (Exception e) {
            // Any failure is shown to the user as a long toast carrying the exception message.
            Toast.makeText(this.card.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            // Unbinding in finally releases the service whether authorization returned or threw.
            if (this.card.authBinder != null)
                this.card.unbindService(this.card.authServiceConnection);
        }
    }
}
