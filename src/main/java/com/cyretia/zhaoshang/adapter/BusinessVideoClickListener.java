/*
 * Handles a tap on a video thumbnail by branching on NetworkUtils.getNetworkType for the adapter's
 * activity. Type 0 shows a toast, and type 1 starts IjkplayerActivity2 straight away. Any other
 * type first shows a confirmation dialog whose buttons are handled by ContinueWatchClickListener
 * and CancelDialogClickListener.
 */
package com.cyretia.zhaoshang.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.avtivity.IjkplayerActivity2;
import com.cyretia.zhaoshang.util.NetworkUtils;

class BusinessVideoClickListener implements View.OnClickListener {
    final BusinessVideoAdapter adapter;
    /**
     * Position captured at bind time; it indexes adapter.items only when the tap happens, so the
     * list must still hold that index then.
     */
    final int position;

    BusinessVideoClickListener(final BusinessVideoAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.getNetworkType(this.adapter.activity) == 0) {
            Toast.makeText(this.adapter.activity, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
        } else if (1 == NetworkUtils.getNetworkType(this.adapter.activity)) {
            // 0 is PackageManager.PERMISSION_GRANTED. If VIBRATE is not granted, all three
            // permissions are requested with request code 1 and this tap ends there, so playback
            // starts only on a later tap.
            if (ContextCompat.checkSelfPermission(this.adapter.activity, "android.permission.VIBRATE") != 0) {
                ActivityCompat.requestPermissions(this.adapter.activity, new String[]{"android.permission.VIBRATE", "android.permission.MOUNT_UNMOUNT_FILESYSTEMS", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                return;
            }
            // This direct path passes the url, the title and the description (under the key
            // "detial") to the player.
            this.adapter.intent = new Intent(this.adapter.activity, IjkplayerActivity2.class);
            this.adapter.intent.putExtra("url", "http://www.merchant-portal.example" + this.adapter.items.get(this.position).getFilename());
            this.adapter.intent.putExtra("title", this.adapter.items.get(this.position).getTitle());
            this.adapter.intent.putExtra("detial", this.adapter.items.get(this.position).getDescription1());
            Log.e("TAG", "http://www.merchant-portal.example" + this.adapter.items.get(this.position).getFilename());
            this.adapter.activity.startActivity(this.adapter.intent);
        } else {
            new AlertDialog.Builder(this.adapter.activity).setTitle("").setMessage("您现在使用的运营网络，继续观看可能产生超额流量费用。").setPositiveButton("继续观看", new ContinueWatchClickListener(this)).setNegativeButton("取消", new CancelDialogClickListener(this)).show();
        }
    }
}
