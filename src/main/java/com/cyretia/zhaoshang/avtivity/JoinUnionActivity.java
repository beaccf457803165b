/*
 * Collects a join-union application for a person or a company, checks it field by field, and posts
 * it as a form. A tab tap switches userType and unionType together and shows or hides the company
 * rows. A gender icon tap sets gender. The commit button validates, then sends through OkHttpUtils
 * with JoinUnionCallback. The three string fields are the state shared between these taps, and the
 * commit branch reads whatever they hold at that moment.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CommitBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import org.xutils.view.annotation.ViewInject;

public class JoinUnionActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "JoinUnionActivity";

    @ViewInject(R.id.iv_join_alliance_back)
    private ImageView backIcon;

    @ViewInject(R.id.tv_jrlm_my)
    private TextView myTab;
    @ViewInject(R.id.tv_jrlm_company)
    private TextView companyTab;
    @ViewInject(R.id.et_jrlm_my_namec)
    private EditText nameInput;
    @ViewInject(R.id.iv_jrlm_manc)
    private ImageView maleIcon;
    @ViewInject(R.id.iv_jrlm_womenc)
    private ImageView femaleIcon;
    @ViewInject(R.id.et_jrlm_phonec)
    private EditText phoneInput;
    @ViewInject(R.id.view_phonec)
    private View phoneDivider;
    @ViewInject(R.id.ll_jrlm_companyn)
    private LinearLayout companyNameLayout;
    @ViewInject(R.id.et_jrlm_companyn)
    private EditText companyNameInput;
    @ViewInject(R.id.view_companyn)
    private View companyNameDivider;
    @ViewInject(R.id.ll_jrlm_companyp)
    private LinearLayout companyPhoneLayout;
    @ViewInject(R.id.et_jrlm_companyp)
    private EditText companyPhoneInput;
    @ViewInject(R.id.et_jrlm_my_introduction)
    private EditText introInput;
    @ViewInject(R.id.tv_jrlm_my_commitc)
    private TextView commitButton;

    // 联盟的类型--个人联盟/单位联盟
    private String userType = "geren";
    /**
     * Rebuilt on each successful validation. It is only assigned when userType is "geren" or
     * "gongsi", the only two values any branch sets.
     */
    private PostFormBuilder postBuilder;
    /**
     * Empty until a gender icon is tapped, and the commit check rejects the empty value, so a
     * gender choice is required.
     */
    private String gender = "";

    /**
     * Sent as the uniontype parameter. initView2 and the two tab branches keep it in step with
     * userType.
     */
    private String unionType = "";

    CommitBean commitBean;

    @Override
    protected int getLayoutId() {
        return R.layout.item_join_union;
    }

    @Override
    protected void beforeInit() {

    }

    @Override
    protected void initListener() {
        backIcon.setOnClickListener(this);
        myTab.setOnClickListener(this);
        companyTab.setOnClickListener(this);
        maleIcon.setOnClickListener(this);
        femaleIcon.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    protected void initView2() {
        // Starts the form in the personal state, matching userType's initial "geren": the personal
        // tab is red and the company rows and phone divider are hidden.
        setTabSelected(myTab, true);
        setTabSelected(companyTab, false);
        companyNameLayout.setVisibility(View.GONE);
        companyNameDivider.setVisibility(View.GONE);
        companyPhoneLayout.setVisibility(View.GONE);
        phoneDivider.setVisibility(View.GONE);
        unionType = "个人联盟";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_join_alliance_back:
                finish();
                break;
            case R.id.tv_jrlm_my:
                userType = "geren";
                setTabSelected(myTab, true);
                setTabSelected(companyTab, false);
                companyNameLayout.setVisibility(View.GONE);
                companyNameDivider.setVisibility(View.GONE);
                companyPhoneLayout.setVisibility(View.GONE);
                phoneDivider.setVisibility(View.GONE);
                // The hint also serves as the label in the empty-intro toast, so switching tabs
                // changes that message too.
                introInput.setHint("个人简介");
                unionType = "个人联盟";
                break;
            case R.id.tv_jrlm_company:
                userType = "gongsi";
                setTabSelected(myTab, false);
                setTabSelected(companyTab, true);
                companyNameLayout.setVisibility(View.VISIBLE);
                companyNameDivider.setVisibility(View.VISIBLE);
                companyPhoneLayout.setVisibility(View.VISIBLE);
                phoneDivider.setVisibility(View.VISIBLE);
                introInput.setHint("公司简介");
                unionType = "单位联盟";
                break;
            case R.id.iv_jrlm_manc:
                // The two gender icons stay mutually exclusive through their selected state.
                maleIcon.setSelected(true);
                femaleIcon.setSelected(false);
                gender = "男";
                break;
            case R.id.iv_jrlm_womenc:
                maleIcon.setSelected(false);
                femaleIcon.setSelected(true);
                gender = "女";
                break;
            case R.id.tv_jrlm_my_commitc:
                // Reads all five inputs, company ones included. Text typed under the company tab
                // stays in those fields after switching back, but the personal request leaves it
                // out.
                String name = nameInput.getText().toString().trim();
                String phone = phoneInput.getText().toString().trim();
                String companyName = companyNameInput.getText().toString().trim();
                String companyPhone = companyPhoneInput.getText().toString().trim();
                String intro = introInput.getText().toString().trim();

                // Checks run in a fixed order and only the first failure shows a toast: name,
                // gender, phone, then company name and office phone for companies, then intro, and
                // last the phone format.
                if (name.equals("")){
                    Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (gender.equals("")) {
                        Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                    } else if (phone.equals("")) {
                        Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        if (userType.equals("gongsi")) {
                            if (companyName.equals("")) {
                                Toast.makeText(this, "公司名称不能为空", Toast.LENGTH_SHORT).show();
                                // Returning leaves onClick at once; nothing follows the switch, so
                                // this acts like the break.
                                return;
                            } else if (companyPhone.equals("")) {
                                Toast.makeText(this, "办公电话不能为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (intro.equals("")) {
                            // The message is built from the current hint, e.g. the hint "公司简介"
                            // gives "公司简介不能为空".
                            Toast.makeText(this, introInput.getHint() + "不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            // Requires exactly eleven digits, starting with 1 and then a digit
                            // from 3 to 9. "13812345678" passes; "12812345678" and the ten-digit
                            // "1381234567" fail.
                            if (phone.matches("^1[3-9]\\d{9}$")){
                                if (userType.equals("geren")) {
                                    postBuilder = OkHttpUtils.post().addParams("memname", name)
                                            .addParams("sex", gender)
                                            .addParams("linkphone", phone)
                                            .addParams("intro", intro)
                                            .addParams("uniontype", unionType);
                                } else if (userType.equals("gongsi")) {
                                    // The company request adds compname and telephone to the five
                                    // personal parameters.
                                    postBuilder = OkHttpUtils.post().addParams("memname", name)
                                            .addParams("sex", gender)
                                            .addParams("linkphone", phone)
                                            .addParams("compname", companyName)
                                            .addParams("telephone", companyPhone)
                                            .addParams("intro", intro)
                                            .addParams("uniontype", unionType);
                                }
                                // The member id from prefs is appended to the query, and is an
                                // empty string when none is stored. All three timeouts are 7000
                                // ms, and the reply goes to JoinUnionCallback.
                                postBuilder.url("http://www.merchant-portal.example/ipaa/index.php?g=home&m=InterIndustry&a=join_union&mid=" + prefs.getString("mid", ""))
                                        .build()
                                        .connTimeOut(7000L)
                                        .readTimeOut(7000L)
                                        .writeTimeOut(7000L)
                                        .execute(new JoinUnionCallback(this));
                            } else {
                                Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;
        }
    }

    private void setTabSelected(TextView tab, boolean isSelected) {
        if (isSelected) {
            // Red marks the active tab and black the other; text colour is the only selection
            // state the tabs keep.
            tab.setTextColor(Color.RED);
        } else {
            tab.setTextColor(Color.BLACK);
        }
    }
}
