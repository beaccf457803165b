/*
 * Collects a cooperation request (name, gender, phone, host unit and a chosen activity) and posts
 * it to the server. Gender comes from two image buttons: selecting one deselects the other. The
 * four activity buttons get touch listeners built with this activity. On commit, onClick checks
 * the fields in a fixed order and shows a toast for the first missing or invalid one, and submits
 * only when all checks pass. Within this class activeOrder is only ever null, its starting value,
 * so the activity check passes only after code elsewhere sets it.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.ActivityOrder;
import com.zhy.http.okhttp.OkHttpUtils;

import org.xutils.view.annotation.ViewInject;

/**
 * 合作
 */
public class BusinessPartyCooperation extends BaseActivity implements View.OnClickListener{

    /**
     * 标识名称签名
     */
    private static final String TAG = "BusinessFormyself";
    //报名按钮
    @ViewInject(R.id.bt_activity_onec) Button button1;
    @ViewInject(R.id.bt_activity_twoc) Button button2;
    @ViewInject(R.id.bt_activity_threec) Button button3;
    @ViewInject(R.id.bt_activity_fourc) Button button4;
    //两个按钮
    @ViewInject(R.id.iv_my_manc)private ImageView manImage;
    @ViewInject(R.id.iv_my_womenc)private ImageView womanImage;
    @ViewInject(R.id.iv_zshdco_back)private ImageView backButton;
    //提交按钮
    @ViewInject(R.id.tv_my_commitc)private TextView commitButton;
    //姓名,电话
    @ViewInject(R.id.et_zshd_namec)private EditText nameInput;
    @ViewInject(R.id.et_zshd_phonec)private EditText phoneInput;
    @ViewInject(R.id.et_activity_host)private EditText hostInput;
    private String name;
    /**
     * Starts as an empty string rather than null, so the commit check can call equals on it before
     * any gender is picked.
     */
    private String gender="";
    private String phone;
    private String host;
    @Override
    protected int getLayoutId() {
        return R.layout.businessparty_coperation;
    }

    @Override
    protected void beforeInit() {

    }

    @Override
    protected void initView2() {

    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        //设置listener
        button1.setOnTouchListener(new CooperationTouchListener(this));
        button2.setOnTouchListener(new CooperationTab1TouchListener(this));
        button3.setOnTouchListener(new CooperationTab2TouchListener(this));
        button4.setOnTouchListener(new CooperationTab3TouchListener(this));
        manImage.setOnClickListener(this);
        womanImage.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_zshdco_back:
                finish();
                break;
            case R.id.iv_my_manc:
                //当点击男生时，男生框状态选择，女生取消
                manImage.setSelected(true);
                womanImage.setSelected(false);
                //性别传值
                gender="男";
                break;
            case R.id.iv_my_womenc:
                //当点击女生时，女生框状态选中，男生取消
                manImage.setSelected(false);
                womanImage.setSelected(true);
                //性别传值
                gender="女";
                break;
            case R.id.tv_my_commitc:
                //获取姓名，电话号码
                name=nameInput.getText().toString().trim();
                phone=phoneInput.getText().toString().trim();
                host=hostInput.getText().toString().trim();
                // Each failing check breaks out of the switch, so only the first problem is
                // reported and nothing is sent.
                if(name.equals("")){
                    Toast.makeText(this,"请填写姓名",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (gender.equals("")){
                    Toast.makeText(this,"请选择性别",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (phone.equals("")){
                    Toast.makeText(this,"电话号码不能为空",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(host.equals("")){
                    Toast.makeText(this,"请填写主办单位",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(activeOrder == null || activeOrder.equals("")){
                    Toast.makeText(this,"请选择要举办的活动",Toast.LENGTH_SHORT).show();
                    break;
                }
                // Requires exactly 11 digits, with a leading 1 and a second digit from 3 to 9. For
                // example, 13812345678 passes, 12812345678 fails on its second digit, and
                // 1381234567 fails because it has only 10 digits.
                if(phone.matches("^1[3-9]\\d{9}$")){
                    submitOrder();
                } else {
                    Toast.makeText(this,"手机号码格式不正确",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 活动名称
     */
    String activeOrder=null;
    ActivityOrder order;
    private String unusedValue=null;

    /**
     * 提交合作申请
     */
    private void submitOrder() {
        // Posts the form fields plus type hezuo, with the stored mid (an empty string if absent)
        // in the query string; timeouts are 3 s to connect and 5 s for write and read.
        // CooperationSubmitCallback gets the response together with this activity.
        OkHttpUtils
                .post()
                .url("http://www.service.example/ipaa/index.php?g=home&m=Huodong&a=dz_add&mid="+prefs.getString("mid",""))
                .addParams("mname",name)
                .addParams("sex",gender)
                .addParams("mobilephone",phone)
                .addParams("compname",host)
                .addParams("activeorder",activeOrder)
                .addParams("type","hezuo")
                .build()
                .connTimeOut(3000)
                .writeTimeOut(5000)
                .readTimeOut(5000)
                .execute(new CooperationSubmitCallback(this));
    }
}
