package com.cyretia.zhaoshang.avtivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.cyretia.zhaoshang.R;

import dalbelia.BusinessCard.android.AuthService;

/**
 * Licence activation screen of the recognition SDK: it checks the licence through AuthService and
 * shows meijihuoTextView while it is not activated. Its buttons start the camera in automatic or
 * manual mode, open the serial-number dialog, or exit. Nothing starts this screen.
 */
public class ImageChooser extends Activity {

    AuthService.authBinder authBinder;
    // 激活用的序列号
    String serialNumber = "";
    int authResult = -1;
    ServiceConnection serviceConnection = new ImageChooserServiceConnection(this);
    EditText serialInput;
    String serialCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_chooser);
        findViewById(R.id.bt_chooser_camera).setOnClickListener(new LaunchCameraListener(this));
        findViewById(R.id.bt_chooser_camera_manual).setOnClickListener(new LaunchCameraOffListener(this));
        findViewById(R.id.bt_chooser_activate).setOnClickListener(new ShowSerialDialogListener(this));
        findViewById(R.id.bt_chooser_exit).setOnClickListener(new ExitAppListener(this));
        refreshStatus();
    }

    /**
     * 在线激活：记下序列号，随后的 refreshStatus 用它重新验证
     */
    void activate(String serial) {
        serialNumber = serial;
    }

    /**
     * 重新绑定 AuthService 验证授权，结果由 ImageChooserServiceConnection 显示
     */
    void refreshStatus() {
        Intent intent = new Intent(this, AuthService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * 离线激活：清除输入的序列号和上次的结果
     */
    void resetState() {
        serialNumber = "";
        serialCode = "";
        authResult = -1;
    }

    AlertDialog.Builder buildAlert(String title, String message) {
        return new AlertDialog.Builder(this).setTitle(title).setMessage(message);
    }
}
