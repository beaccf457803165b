/*
 * Collects a name, phone number, gender and chosen activity for a booking form and posts them to
 * the server. initListener routes the back image, the two gender images and the commit text to
 * onClick, and gives each of the four activity buttons its own touch listener. onClick keeps
 * gender in step with whichever gender image is selected. On commit it checks the fields in turn
 * before submitForm sends the request, whose reply goes to OrderSubmitCallback.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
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

public class BusinessActivityFormyself extends BaseActivity implements View.OnClickListener{

    private static final String TAG="BusinessFormyself";
    @ViewInject(R.id.iv_my_man)
    private ImageView manImage;
    @ViewInject(R.id.iv_my_women)
    private ImageView womanImage;
    @ViewInject(R.id.tv_my_commit)
    private TextView commitView;
    @ViewInject(R.id.et_zshd_name)
    private EditText nameInput;
    @ViewInject(R.id.et_zshd_phone)
    private TextView phoneInput;
    @ViewInject(R.id.iv_zshdmyself)
    private ImageView backImage;
    private String name, phone;
    ActivityOrder order;
    /**
     * Empty means no gender has been chosen; onClick sets it to 男 or 女, and commit stops with a
     * toast while it stays empty.
     */
    private String gender = "";

    @ViewInject(R.id.bt_activity_one)
    Button activityOneButton;
    @ViewInject(R.id.bt_activity_two)
    Button activityTwoButton;
    @ViewInject(R.id.bt_activity_three)
    Button activityThreeButton;
    @ViewInject(R.id.bt_activity_four)
    Button activityFourButton;


    /**
     * Starts null, and nothing in this class assigns it; the commit check treats both null and
     * empty as no activity selected.
     */
    String activeOrder=null;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.businessactivity_formyself;
    }


    @Override
    protected void initListener() {
        this.backImage.setOnClickListener(this);
        this.activityOneButton.setOnTouchListener(new Tab500TouchListener(this));
        this.activityTwoButton.setOnTouchListener(new Tab1000TouchListener(this));
        this.activityThreeButton.setOnTouchListener(new Tab1500TouchListener(this));
        this.activityFourButton.setOnTouchListener(new Tab2000TouchListener(this));
        this.manImage.setOnClickListener(this);
        this.womanImage.setOnClickListener(this);
        this.commitView.setOnClickListener(this);
    }

    @Override
    protected void initView2() {}


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_zshdmyself:
                this.finish();
                break;
            case R.id.iv_my_man:
                // Selecting one gender image always deselects the other, so at most one shows as
                // selected and gender matches it.
                this.manImage.setSelected(true);
                this.womanImage.setSelected(false);
                gender="男";
                break;
            case R.id.iv_my_women:
                this.manImage.setSelected(false);
                this.womanImage.setSelected(true);
                gender = "女";
                break;
            case R.id.tv_my_commit:
                name = this.nameInput.getText().toString().trim();
                phone = this.phoneInput.getText().toString().trim();

                // Checks run in the order name, phone, gender, activity, and the first failure
                // shows its toast and stops; the number format is tested only once all four are
                // present.
                if (name.equals("")) {
                    Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (phone.equals("")) {
                    Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (gender.equals("")) {
                    Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (activeOrder == null || activeOrder.equals("")) {
                    Toast.makeText(this, "请选择要举办的活动", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Accepts exactly 11 digits, starting with 1 and with a second digit from 3 to 9:
                // 13812345678 passes, while 12812345678 and 1381234567 fail.
                if(phone.matches("^1[3-9]\\d{9}$")){
                    this.submitForm();
                }else {
                    Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                }
            default:
                break;
        }
    }

    /**
     * 提交表单
     */
    private void submitForm(){
        Log.i(TAG, "数据" + this.name + this.gender + this.phone + this.activeOrder + this.prefs.getString("mid", ""));

        // The member id from prefs goes into the query string, while the form fields travel as
        // POST parameters; type is fixed, the connect timeout is 3000 ms and the read and write
        // timeouts are 5000 ms.
        OkHttpUtils.post()
                .url("http://www.business.example/ipaa/index.php?g=home&m=Huodong&a=dz_add&mid=" + this.prefs.getString("mid", ""))
                .addParams("mname", this.name)
                .addParams("sex", this.gender)
                .addParams("mobilephone", this.phone)
                .addParams("activeorder",this.activeOrder)
                .addParams("type", "zhuanshu")
                .build()
                .connTimeOut(3000)
                .writeTimeOut(5000)
                .readTimeOut(5000)
                .execute(new OrderSubmitCallback(this));
    }
}
