/*
 * Login screen that wires the register, forget-password and password-eye listeners, and gives the
 * login button to LoginInputListener. setPasswordVisible and loginAgain are package-visible final
 * methods that the listener classes in this package can call. loginAgain posts the phone and
 * password fields to the login endpoint and hands the reply to LoginCallback.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.Person;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import org.xutils.view.annotation.ViewInject;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    public static final String loginTag = "login_tag";
    // 注册选项
    @ViewInject(R.id.tv_my_register)
    private TextView registerTab;
    // 忘记密码选项
    @ViewInject(R.id.tv_my_forget)
    private TextView forgetTab;


    Intent intent;
    // 电话号码输入框
    @ViewInject(R.id.et_logon_phone)
    EditText phoneInput;
    // 密码输入框
    @ViewInject(R.id.et_logon_password)
    EditText passwordInput;
    // 小眼睛--显示/隐藏密码
    @ViewInject(R.id.im_login_showpassword)
    ImageView showPasswordIcon;
    @ViewInject(R.id.bt_login)
    private Button loginButton;

    Person person;

    /**
     * Starts true, and setPasswordVisible flips it after every call. A caller that passes this
     * field back in therefore alternates between showing and hiding the password.
     */
    boolean passwordVisible = true;
    String phone = null;
   String password = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void beforeInit() {

    }

    @Override
    protected void initListener() {
        // 注册
        registerTab.setOnClickListener(new RegisterClickListener(this));
        // 忘记密码
        forgetTab.setOnClickListener(new ForgetPasswordClickListener(this));
        // 判断密码是隐藏或显示(小眼睛)
        showPasswordIcon.setOnClickListener(new LoginClickListener(this));

    }

    final void setPasswordVisible(View view, boolean passwordVisible){
        if (passwordVisible){
            // The icon's selected state mirrors visibility. The visible branch sets only the
            // visible-password variation; the hidden branch combines the text class with the
            // password variation, so the input is masked.
            view.setSelected(true);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }   else {
            view.setSelected(false);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        this.passwordVisible = !this.passwordVisible;
    }


    @Override
    protected void initView2() {
        // Called on the application singleton before the login button listener is attached.
        MyApp.getInstance().finishAllActivities();
        intent = new Intent();

        // 登录按钮
        loginButton.setOnClickListener(new LoginInputListener(this));
    }

    final void loginAgain(){
        // Logs the endpoint under the "login" tag before posting.
        Log.i("login", "http://www.merchant-portal.example/ipaa/index.php?g=home&m=Login&a=loginagain");
        // Sends phone and password exactly as the fields hold them; they stay null until something
        // assigns them. The connect timeout is 7000 ms and the read and write timeouts are 10000
        // ms.
        OkHttpUtils.post()
                .url("http://www.merchant-portal.example/ipaa/index.php?g=home&m=Login&a=loginagain")
                .addParams("phone", phone)
                .addParams("password", password)
                .build()
                .connTimeOut(7000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new LoginCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
