/*
 * Lets the user set a new password after phone verification. initView2 reads the phone number and
 * verification code from the launch intent and attaches the reset handler. The handler checks the
 * new password and its confirmation locally and, only if both pass, submitReset posts phone,
 * password and code, with ChangePwdCallback receiving the response.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.Result;
import com.zhy.http.okhttp.OkHttpUtils;

import org.xutils.view.annotation.ViewInject;

public class ChangeActivityPwd extends BaseActivity {

	//修改密码字段
	@ViewInject(R.id.et_reset_newone)
	EditText newPasswordInput;
	@ViewInject(R.id.et_reset_newtwo)
	EditText confirmPasswordInput;
	@ViewInject(R.id.iv_resetpwd_back)
	private ImageView backButton;
	@ViewInject(R.id.bt_reset)
	private Button resetButton;

	String password,confirmPassword;
	private String phone;
	private String verificationCode;

	Result result;

	private Intent intent;

	/**
	 * Accepts 6 to 18 ASCII letters or digits only; "abc12" fails as too short, while "abc123"
	 * passes.
	 */
	String passwordPattern = "^[a-zA-Z0-9]{6,18}$";	//密码验证

	@Override
	protected void beforeInit() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_changepwd;
	}

	@Override
	protected void initListener() {
		//退出
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

			}
		});


	}

	@Override
	protected void initView2() {
		//获取手机号和验证码
		intent = getIntent();
		phone = intent.getStringExtra("phone");
		verificationCode = intent.getStringExtra("yzm");

		resetButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//判断新密码
				password = newPasswordInput.getText().toString();

				confirmPassword = confirmPasswordInput.getText().toString();


				// Checks run in order: an empty password or empty confirmation shows readpw, a
				// pattern failure shows pwhint, and a mismatch shows twicenotconsistent. Only a
				// matching valid pair is submitted.
				if (password .equals("")) {
					Toast.makeText(ChangeActivityPwd.this, R.string.readpw,
							Toast.LENGTH_SHORT).show();

				}else if( !password.matches(passwordPattern)){

					Toast.makeText(ChangeActivityPwd.this, R.string.pwhint,
							Toast.LENGTH_SHORT).show();

				} else if (!confirmPassword .equals("")) {
					if (confirmPassword .equals(password)) {
						submitReset();	//修改密码

					} else {
						Toast.makeText(ChangeActivityPwd.this, R.string.twicenotconsistent,
								Toast.LENGTH_SHORT).show();

					}
				} else {
					Toast.makeText(ChangeActivityPwd.this, R.string.readpw,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 提交重置密码请求
	 */
	final void submitReset() {
        // Sends the values captured from the intent and the last validated password, with a 7 s
        // connect timeout and 10 s read and write timeouts. The callback gets this activity to act
        // on the result.
        OkHttpUtils.post().url("https://www.api-host.example/ipaa/index.php?g=home&m=Update&a=forget_pwd")
                .addParams("phone", phone) //手机号
                .addParams("pwd", password)	//密码
                .addParams("yzm", verificationCode)		//验证码
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new ChangePwdCallback(this));
	}


}
