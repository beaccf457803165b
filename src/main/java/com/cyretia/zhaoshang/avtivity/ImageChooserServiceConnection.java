/*
 * Connection to the AuthService used by ImageChooser. On connect it stores the binder and runs a
 * license check with a fixed devcode, the chooser's serial number and an empty auth file. The
 * result then decides whether meijihuoTextView is shown. Once the check ends, the finally block
 * unbinds the service whenever a binder is held, whether the check passed, failed or threw.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;

import dalbelia.BusinessCard.android.AuthParameterMessage;
import dalbelia.BusinessCard.android.AuthService;

class ImageChooserServiceConnection implements ServiceConnection
{
    final ImageChooser imageChooser;

    ImageChooserServiceConnection(ImageChooser imageChooser)
    {
        this.imageChooser = imageChooser;
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        // Cleared when the service disconnects so the chooser holds no stale binder.
        this.imageChooser.authBinder = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        this.imageChooser.authBinder = (AuthService.authBinder) service;
        try
        {
            AuthParameterMessage parameter = new AuthParameterMessage();
            parameter.devcode = "YOUR_DEVCODE";
            parameter.sn = this.imageChooser.serialNumber;
            parameter.authfile = "";
            this.imageChooser.authResult = this.imageChooser.authBinder.getBuCardAuth(parameter);
            TextView cardCountView = (TextView) this.imageChooser.findViewById(R.id.meijihuoTextView);
            // A result of 0 hides the view; any other value makes it visible and shows a toast
            // with the failure string, a colon and the numeric code.
            if (this.imageChooser.authResult != 0)
            {
                Toast.makeText(this.imageChooser.getApplicationContext(), this.imageChooser.getString(R.string.license_verification_failed) + ":" + this.imageChooser.authResult, Toast.LENGTH_LONG).show();
                cardCountView.setVisibility(View.VISIBLE);
            }
            else
            {
                cardCountView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e)
        {
            // An exception thrown during the check shows the failure toast without a code; the
            // return still runs the finally block, so the service is unbound.
            Toast.makeText(this.imageChooser.getApplicationContext(), this.imageChooser.getString(R.string.license_verification_failed), Toast.LENGTH_LONG).show();
            return;
        } finally
        {
            if (this.imageChooser.authBinder != null)
            {
                this.imageChooser.unbindService(this.imageChooser.serviceConnection);
            }
        }
    }
}
