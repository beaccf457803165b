/*
 * First step of the entrustment request. A tap on next reads the phone, message and intention
 * inputs and requires all three plus a valid phone. It then starts RequestBusinessCommitActivity
 * with them as extras and finishes this screen.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

/**
 * 招商需求填写界面
 *
 */
public class RequestBusinessActivity extends BaseActivity implements View.OnClickListener {

    // 返回按钮
    @ViewInject(R.id.iv_request_back)
    private ImageButton backButton;

    // 下一步
    @ViewInject(R.id.btn_next)
    private Button nextButton;

    // 手机号码的编辑框
    @ViewInject(R.id.et_phone_number)
    private EditText phoneField;

    // 招商信息的编辑框
    @ViewInject(R.id.et_business_message)
    private EditText messageField;

    // 招商意向的编辑框
    @ViewInject(R.id.et_business_hope)
    private EditText businessHopeField;

    private Intent intent;

    /** -----------------------------------UI方法-----------------------------------------------------*/

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_request_business;
    }

    @Override
    protected void initListener() {
        this.nextButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // 下一步
            case R.id.btn_next:
                // 招商意向的编辑框
                String businessHope = businessHopeField.getText().toString();
                // 手机号码的编辑框
                String phone = phoneField.getText().toString().trim();
                // 招商信息的编辑框
                String message = messageField.getText().toString();

                // 判断必填的哪一项为空
                if (phone.equals("")) {
                    // Reached when the trimmed phone is empty. The else-if chain reports only the
                    // first empty field, in the order phone, message, intention. Message and
                    // intention are not trimmed, so spaces alone count as filled.
                    Toast.makeText(RequestBusinessActivity.this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (message.equals("")) {
                    Toast.makeText(RequestBusinessActivity.this, "招商信息不能为空", Toast.LENGTH_SHORT).show();
                } else if (businessHope.equals("")) {
                    Toast.makeText(RequestBusinessActivity.this, "招商意向不能为空", Toast.LENGTH_SHORT).show();
                } else {

                    // 判断手机号码格式是否正确
                    if (phone.matches("^1[3-9]\\d{9}$")) {
                        // 跳转到提交委托的界面
                        intent = new Intent(this, RequestBusinessCommitActivity.class);
                        // The phone has passed the same 11-digit pattern used at registration.
                        // mobile_phone, invest_message and invest_ention are the keys the
                        // receiving screen has to read.
                        intent.putExtra("mobile_phone", phone);
                        intent.putExtra("invest_message", message);
                        intent.putExtra("invest_ention", businessHope);
                        startActivity(intent);
                        // Finishing removes this step from the back stack, so backing out of the
                        // next screen skips it.
                        finish();

                    } else {
                        Toast.makeText(RequestBusinessActivity.this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // 返回事件
            case R.id.iv_request_back:
                finish();
                break;

        }
    }

}
