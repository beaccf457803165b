/*
 * Lets the user change their password. The back and commit buttons get listener objects built with
 * this activity. submitPasswordChange posts the stored phone number with the old and new passwords
 * and hands the reply to a PasswordChangeCallback. The oldPassword and newPassword fields must be
 * filled before it runs, since it reads them as they stand.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyretia.zhaoshang.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.xutils.view.annotation.ViewInject;

// 更改密码界面
public class PasswordActivityChange extends BaseActivity {

	@ViewInject(R.id.iv_changepwd_back)
	private ImageView backButton;// 返回按钮

	@ViewInject(R.id.et_change_old)
	EditText oldPasswordInput;// 原密码输入
	@ViewInject(R.id.et_change_newone)
	EditText newPasswordInput;// 新密码输入
	@ViewInject(R.id.et_change_newtwo)
	EditText confirmPasswordInput;// 确认密码

	@ViewInject(R.id.bt_commit)
	private Button commitButton;// 提交按钮

	String oldPassword;
	String newPassword;
	String confirmPassword;
	/**
	 * Matches only strings of 6 to 18 ASCII letters or digits.
	 */
	String passwordPattern = "^[a-zA-Z0-9]{6,18}$";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_password_change;
	}

	// 点击之前的初始化

	@Override
	protected void beforeInit() {
	}

	// 初始化界面的监听
	@Override
	protected void initListener() {
		// 点击事件监听
		backButton.setOnClickListener(new PasswordChangeFinishListener(this));

	}

	// 初始化界面2
	@Override
	protected void initView2() {
		commitButton.setOnClickListener(new PasswordChangeSubmitListener(this));
	}

	final void submitPasswordChange() {

		OkHttpUtils
				.post()
				.url("http://www.portal.example/ipaa/index.php?g=home&m=Update&a=updatapw_pw")
				.addParams("phone", prefs.getString("phone", null))
				.addParams("old_pwd", oldPassword)
				.addParams("pwd", newPassword).build().connTimeOut(7000)
				.readTimeOut(10000).writeTimeOut(10000)
				.execute(new PasswordChangeCallback(this));
	}

}
