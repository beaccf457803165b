/*
 * Starts a password reset by checking a phone number against an SMS code. Text watchers and click
 * listeners, each given this activity, read the inputs into phone and code and call sendCode or
 * verifyCode, which POST to the server and hand the replies to their callbacks. A 60-second resend
 * countdown is driven by a Timer whose CountdownTask posts the current count to a handler on each
 * tick. The screen closes itself when an activity it started returns result code 4.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.ChangePWD;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ViewInject;

public class ForgetActivity extends BaseActivity {
    private static final String TAG = "ForgetActivity";
    @ViewInject(R.id.bt_forget_back)
    Button submitButton;
    @ViewInject(R.id.et_forget_phone)
    EditText phoneInput;
    @ViewInject(R.id.tv_forget_getsecuritycode)
    TextView sendCodeButton;
    @ViewInject(R.id.et_forget_securitycode)
    EditText codeInput;
    @ViewInject(R.id.iv_looking_back)
    private ImageView backButton;
    ChangePWD response;

    String phone;
    String code;

    /**
     * Accepts exactly 11 digits: a leading 1, then a digit from 3 to 9, then nine more digits.
     */
    String phoneRegex = "^1[3-9]\\d{9}$";
    /**
     * Accepts exactly four digits.
     */
    String codeRegex = "^\\d{4}$";


    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new ForgetCloseListener(this));
        sendCodeButton.setOnClickListener(new ForgetSendCodeListener(this));
    }


    @Override
    protected void initView2() {
        // The Timer is created here, so the countdown fields below are only usable after initView2
        // has run.
        timer = new Timer();
        submitButton.setOnClickListener(new ForgetSubmitListener(this));
        phoneInput.addTextChangedListener(new ForgetPhoneWatcher(this));
        codeInput.addTextChangedListener(new ForgetCodeWatcher(this));
    }

    /* 倒计时模块声明 */
    CountdownTask countdownTask;
    Timer timer = null;
    boolean isCounting = false;
    /**
     * Seconds left before another code can be requested. isCounting marks whether a countdown is
     * running.
     */
    int countdown = 60;
    private Handler handler = new ForgetCountdownHandler(this);

    /**
     * Runs on the Timer's background thread and does not touch views. Each tick sends a message
     * (what = 1, obj = current countdown) to the handler instead.
     */
    class CountdownTask extends TimerTask {

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = countdown;
            handler.sendMessage(msg);
        }

    }


    /**
     * 获取验证码。
     */
    final void sendCode() {
        // Sends the phone field, which must already be filled in before this is called.
        OkHttpUtils.post()
                .url("http://www.investment-portal.example/ipaa/index.php?g=home&m=Update&a=updatapw_sms")
                .addParams("phone", phone)
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new ForgetSendCodeCallback(this));

    }

    /**
     * 校验验证码。
     */
    final void verifyCode() {
        // Sends both phone and the code typed by the user ("yzm"); ForgetVerifyCallback decides
        // what happens next.
        OkHttpUtils.post()
                .url("http://www.investment-portal.example/ipaa/index.php?g=home&m=Update&a=yz_phone_yzm")
                .addParams("phone", phone)
                .addParams("yzm", code)
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new ForgetVerifyCallback(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 4 from an activity started here closes this screen; any other result
        // leaves it open.
        if (resultCode == 4) {
            finish();
        }
    }


}
