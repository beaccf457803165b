/*
 * Registration screen that asks the server for an SMS code and later posts the account data, both
 * through OkHttpUtils with callbacks built from this activity. A tap on the get-code text restyles
 * it and checks phone and email against PHONE_REGEX and EMAIL_REGEX. It then calls sendSmsCode
 * only when countdownSeconds and the button text show no countdown running. CountdownTask, run on
 * timer, hands countdownSeconds to handler, so the timer side and the click code share that
 * counter. register sends the phone, email, password and smsCode fields as they stand when it
 * runs.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.Sms;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ViewInject;

public class RegisterMyActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "RegisterMyActivity";

    @ViewInject(R.id.iv_register_back)
    private ImageView backButton;

    @ViewInject(R.id.et_my_phone)
    EditText phoneField;

    @ViewInject(R.id.et_my_email)
    EditText emailField;

    @ViewInject(R.id.et_my_password)
    EditText passwordField;

    @ViewInject(R.id.et_my_securitycode)
    EditText securityCodeField;

    @ViewInject(R.id.tv_my_getsecuritycode)
    TextView getSecurityCodeButton;

    @ViewInject(R.id.bt_my_registersure)
    private Button registerButton;

    @ViewInject(R.id.im_my_agree)
    private ImageView agreeImage;

    @ViewInject(R.id.im_showpassword)
    private ImageView showPasswordImage;

    @ViewInject(R.id.tv_my_agree)
    private TextView agreeTextView;

    // 用于倒计时秒数的变量
    int countdownSeconds = 60;

    //定义handler来接收倒计时变量值的变化
    private Handler handler = new CountdownHandler(this);

    // 显示密码
    private boolean passwordVisible = true;

    // 是否同意协议
    boolean agreed = true;

    // 电话号码变量
    String phone = null;
    String email;

    // 密码变量
    String password = null;

    // 验证码变量
    String smsCode;

    public static final String REGISTER_TAG = "register_tag";

    // 倒计时用的定时器
    Timer timer = null;

    // 倒计时任务
    CountdownTask countdownTask;

    // 密码验证的正则表达式
    String PASSWORD_REGEX = "^[a-zA-Z0-9]{6,18}$";
    /**
     * Eleven digits: a leading 1, a second digit from 3 to 9, then nine more; 13800000000 matches,
     * 12800000000 fails on the second digit, and a 10-digit number fails on length.
     */
    String PHONE_REGEX = "^1[3-9]\\d{9}$";
    String EMAIL_REGEX = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
    /**
     * Exactly four digits: 0427 matches, 427 and 04271 do not.
     */
    String SMS_CODE_REGEX = "^\\d{4}$";

    String savedText;

    Sms sms;

    Intent intent;

/** -----------------------------------UI方法-----------------------------------------------------*/

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myregister;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        showPasswordImage.setOnClickListener(this);
        getSecurityCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        agreeImage.setOnClickListener(this);
        agreeTextView.setOnClickListener(this);
    }

    @Override
    protected void initView2() {

        // The timer is created here, so initView2 has to run before anything schedules a
        // CountdownTask on it.
        timer = new Timer();

        // A View holds one click listener, so registerButton ends up with whichever of this call
        // and the one in initListener runs later.
        registerButton.setOnClickListener(new RegisterClickListener2(this));

        phoneField.addTextChangedListener(new RegisterTextWatcher(this));
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_register_back:
                finish();
                break;

            // 点击事件 - 显示或者隐藏密码
            case R.id.im_showpassword:

                // Each tap uses passwordVisible and then flips it. It starts true, so the first
                // tap selects the icon and shows the text, and the second deselects it and masks
                // the text again.
                setViewSelected(showPasswordImage, passwordVisible);

                if (passwordVisible)
                    passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); // 显示密码
                else
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                //密码可见取反
                passwordVisible = !passwordVisible;
                break;

            // 点击事件 - 获取验证码
            case R.id.tv_my_getsecuritycode:

                // 更改按钮样式

                getSecurityCodeButton.setBackgroundColor(getResources().getColor(R.color.button_gonext_false));
                // The restyle happens before any check, so the button changes look even when
                // validation stops the request.
                getSecurityCodeButton.setTextColor(getResources().getColor(R.color.textcolor));

                // 获取输入的手机号和邮箱

                phone = phoneField.getText().toString().trim();
                email = emailField.getText().toString().trim();

                // 判断电话号码是否符合规范

                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    // Each failed check shows its message and breaks out of the switch. Checks run
                    // in the order phone empty, phone format, email empty, email format, and only
                    // the first failure is reported.
                    break;
                }

                if (!phone.matches(PHONE_REGEX)) {
                    Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(email)) {
                    Toast.makeText(this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!email.matches(EMAIL_REGEX)) {
                    Toast.makeText(this, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The request goes out only when countdownSeconds is 0 or 60, or when the button
                // reads 重新发送. With countdownSeconds at 45 and any other text the tap is ignored,
                // while the first tap at 60 proceeds.
                Log.i(TAG, countdownSeconds + "");
                // 倒计时进行中时不再发送
                if (countdownSeconds != 0 && 60 != countdownSeconds
                        && !"重新发送".equals(getSecurityCodeButton.getText().toString().trim()))
                    break;

                // 获取短信验证码的事件
                getSecurityCodeButton.setSelected(true);
                sendSmsCode(phone,email);

                break;
            // 点击事件 - 是否同意注册协议
            case R.id.im_my_agree:

                // As with the password toggle, the selected state takes the value agreed held
                // before the flip; agreed starts true, so the first tap selects the image and
                // leaves agreed false.
                setViewSelected(agreeImage, agreed);

                //同意状态取反
                agreed = !agreed;

                break;

            case R.id.tv_my_agree:
                // Reuses the intent field to open LawAgree, passing a fixed address under the url
                // extra.
                intent= new Intent(RegisterMyActivity.this,LawAgree.class);
                intent.putExtra("url","http://www.investhub.example/ipaa/index.php?g=home&m=Dictionary_data&a=clause");
                startActivity(intent);
                break;

        }
    }

    /** -----------------------------------UI接口实现-------------------------------------------------*/

    /**
     * 获取短信验证码
     */

    private void sendSmsCode(String phone,String email) {
        // Posts phone and email as form parameters with a 7000 ms connect timeout and 10000 ms
        // read and write timeouts; SmsCodeCallback, given this activity, handles the outcome.
        OkHttpUtils.post()
                .url("http://www.investhub.example/ipaa/index.php?g=home&m=Feedback&a=send_sms")
                .addParams("phone", phone)
                .addParams("email", email)
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new SmsCodeCallback(RegisterMyActivity.this));
    }

    /**
     * 用户注册
     */
    final void register() {
        // Sends the phone, email, password and smsCode fields plus fixed dopost regbase and step
        // 1. Phone and email come from the last get-code tap, because register itself does not
        // reread the inputs.
        Log.i(TAG, phone + "**" + email);
        OkHttpUtils.post()
                .url("http://www.investhub.example/m/reg_app.php")
                .addParams("phone", phone)
                .addParams("email", email)
                .addParams("password", password)
                .addParams("app_sms", smsCode)
                .addParams("dopost", "regbase")
                .addParams("step", "1")
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new RegisterCallback(RegisterMyActivity.this));
    }

/** -----------------------------------逻辑方法---------------------------------------------------*/

    private void setViewSelected(View view, boolean visible) {
        if (visible) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
    }

    /** -----------------------------------逻辑内部类-------------------------------------------------*/
    class CountdownTask extends TimerTask {
        /**
         * run executes on the Timer's own thread, so it only packs countdownSeconds into a Message
         * with code 1 and leaves any view change to handler.
         */
        @Override
        public void run() {
            //发送数据给handler处理
            Message message = new Message();
            message.what = 1;
            message.obj = countdownSeconds;
            handler.sendMessage(message);
        }
    }

}
