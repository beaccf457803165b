/*
 * Shows one commission in full. initView2 requests it by the id passed in the launching Intent,
 * and RequestDetailCallback receives the reply. showDetail copies fields from the JSON data object
 * into the labelled text views.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 委托详情：显示提交委托时填写的各项
 */
public class MyRequestDetailActivity extends BaseActivity {

    @ViewInject(R.id.iv_request_detail_back)
    private ImageView backButton;
    // 基本案例
    @ViewInject(R.id.tv_detail_base_case)
    private TextView baseCaseText;
    // 招商状态
    @ViewInject(R.id.tv_detail_sftype)
    private TextView sfTypeText;
    // 委托类型
    @ViewInject(R.id.tv_detail_wttype)
    private TextView wtTypeText;
    // 期望投资
    @ViewInject(R.id.tv_detail_invest_cost)
    private TextView investCostText;
    // 公司名称
    @ViewInject(R.id.tv_detail_company)
    private TextView companyText;
    // 联系人
    @ViewInject(R.id.tv_detail_linkman)
    private TextView linkmanText;
    // 职位
    @ViewInject(R.id.tv_detail_position)
    private TextView positionText;
    // 备注
    @ViewInject(R.id.tv_detail_remark)
    private TextView remarkText;
    // 提交时间
    @ViewInject(R.id.tv_detail_addtime)
    private TextView addTimeText;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_request_detail;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new RequestDetailFinishListener(this));
    }

    @Override
    protected void initView2() {
        // The id extra is appended as it is. The connection waits up to 7 s, and reads and writes
        // up to 10 s.
        OkHttpUtils
                .get()
                .url("http://www.app.example/ipaa/index.php?g=home&m=Entrust&a=entrust_detail&id=" + getIntent().getStringExtra("id"))
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new RequestDetailCallback(this));
    }

    /**
     * 显示详情：{"status":"ok","data":{wttitle, sftype, wttype, mobile_phone, company_name,
     * linkman, per_position, remark, addtime}}
     */
    void showDetail(String json) {
        try {
            // Malformed text makes this constructor throw, which lands in the catch below and
            // leaves every view as laid out.
            JSONObject root = new JSONObject(json);
            JSONObject data = root.optJSONObject("data");
            // A status other than "ok" or a missing data object shows one toast and fills nothing.
            if (!"ok".equals(root.optString("status")) || data == null) {
                Toast.makeText(this, "没有找到相关数据", Toast.LENGTH_SHORT).show();
                return;
            }
            // optString yields an empty string for a missing key, so an absent field shows as a
            // blank view instead of throwing.
            baseCaseText.setText(data.optString("wttitle"));
            sfTypeText.setText(data.optString("sftype"));
            wtTypeText.setText(data.optString("wttype"));
            investCostText.setText(data.optString("mobile_phone"));
            companyText.setText(data.optString("company_name"));
            linkmanText.setText(data.optString("linkman"));
            positionText.setText(data.optString("per_position"));
            remarkText.setText(data.optString("remark"));
            addTimeText.setText(data.optString("addtime"));
        } catch (JSONException e) {
            // The exception is only printed; the user sees no message in this case.
            e.printStackTrace();
        }
    }
}
