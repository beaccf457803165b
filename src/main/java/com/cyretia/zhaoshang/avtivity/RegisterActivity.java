/*
 * Registration form where the user picks an individual, business or government role; only the last
 * two show an organization-name row. The radio group starts on the individual role, and
 * onCheckedChanged keeps selectedRoleId and that row in step with the choice. Tapping the
 * verification-code button checks that a mobile number was typed, then shows a toast for the
 * current checkResult.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @ViewInject(R.id.rg_register)
    private RadioGroup rg_role;
    @ViewInject(R.id.rb_person)
    private RadioButton rb_person;
    @ViewInject(R.id.rb_business)
    private RadioButton rb_business;
    @ViewInject(R.id.rb_government)
    private RadioButton rb_government;
    @ViewInject(R.id.ll_business_government)
    private LinearLayout ll_business_government;
    @ViewInject(R.id.tv_business_government)
    private TextView tv_business_government;
    @ViewInject(R.id.et_mobile_number)
    private EditText et_mobile_number;
    @ViewInject(R.id.et_trully_name)
    private EditText et_trully_name;
    @ViewInject(R.id.et_business_name)
    private EditText et_business_name;
    @ViewInject(R.id.et_password)
    private EditText et_password;
    @ViewInject(R.id.et_confirm_password)
    private EditText et_confirm_password;
    @ViewInject(R.id.et_check_number)
    private EditText et_check_number;
    @ViewInject(R.id.btn_get_checknumber)
    private Button btn_get_checknumber;
    @ViewInject(R.id.btn_commit)
    private Button btn_commit;
    /**
     * Static, so one value is shared by every instance of this activity and outlives each of them;
     * initView2 resets it to the individual role.
     */
    private static int selectedRoleId;
    private String mobileNumber;
    /**
     * Status word compared in onClick. A value other than the four it checks, including null,
     * produces no toast.
     */
    private String checkResult;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initListener() {
        btn_get_checknumber.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    protected void initView2() {
        // check runs before the listener is attached, so this first selection never reaches
        // onCheckedChanged; the role and the hidden row are set by hand instead.
        rg_role.check(R.id.rb_person);
        selectedRoleId = R.id.rb_person;
        ll_business_government.setVisibility(View.GONE);
        rg_role.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both organization roles share one row, and only its label and hint change. Switching
        // back to individual hides the row but keeps any name already typed.
        switch (checkedId) {
            case R.id.rb_person:
                ll_business_government.setVisibility(View.GONE);
                selectedRoleId = R.id.rb_person;
                break;
            case R.id.rb_business:
                ll_business_government.setVisibility(View.VISIBLE);
                tv_business_government.setText("企业名称:");
                et_business_name.setHint("请输入真实企业名称");
                selectedRoleId = R.id.rb_business;
                break;
            case R.id.rb_government:
                ll_business_government.setVisibility(View.VISIBLE);
                tv_business_government.setText("政府机构:");
                et_business_name.setHint("请输入政府机构名称");
                selectedRoleId = R.id.rb_government;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btn_get_checknumber)
        {
            // The number is not trimmed, so only an empty field is rejected; a field holding only
            // spaces passes.
            mobileNumber = et_mobile_number.getText().toString();
            if (TextUtils.isEmpty(mobileNumber))
            {
                Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Each known value maps to one message: "isno" means bad format, "in" already
                // registered, "no" SMS sending failed, and "ok" sent.
                if ("isno".equals(checkResult))
                {
                    Toast.makeText(RegisterActivity.this, "格式不正确", Toast.LENGTH_SHORT).show();
                }
                else if ("in".equals(checkResult))
                {
                    Toast.makeText(RegisterActivity.this, "该手机号已经注册", Toast.LENGTH_SHORT).show();
                }
                else if ("no".equals(checkResult))
                {
                    Toast.makeText(RegisterActivity.this, "发送短信失败", Toast.LENGTH_SHORT).show();
                }
                else if ("ok".equals(checkResult))
                {
                    Toast.makeText(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if (v == btn_commit)
        {
            
        }
    }

}
