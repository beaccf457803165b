/*
 * Second form of the entrustment request, which posts the collected inputs to the server. Confirm
 * checks four required inputs, shows the loading dialog and hands a seven-item list to
 * submitEntrust, which adds sfType and the stored mid. A tap on the type text opens or closes a
 * full-screen PopupWindow anchored at titleBar and fetches the type list. showTypeList turns a
 * JSON reply into rows in popupListView through BusinessAdapter. Each showPopup call builds a new
 * popupWindow and popupListView, and the fields keep only the latest.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CommitBean;
import com.cyretia.zhaoshang.bean.RequestBusinessBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 委托招商界面
 *
 */
public class RequestBusinessCommitActivity extends BaseActivity implements View.OnClickListener {

    // 返回事件 - 走出当前的界面
    @ViewInject(R.id.iv_request__commit_back)
    private ImageButton backButton;

    // 点击确认提交
    @ViewInject(R.id.btn_confirm_commit)
    private Button commitButton;

    // 标题栏，PopupWindow 的锚点
    @ViewInject(R.id.rl_titlebar)
    private RelativeLayout titleBar;

    // 基本案例  - 情况
    @ViewInject(R.id.et_base_case)
    private EditText baseCaseField;

    // 招商状态 - 情况
    @ViewInject(R.id.rg_zszt)
    private RadioGroup zsztGroup;

    // 委托类型 - 情况
    @ViewInject(R.id.tv_business_economy)
    TextView economyTextView;

    // 期望投资 - 情况
    @ViewInject(R.id.et_invest_cost)
    private EditText investCostField;

    // 公司名称 - 情况
    @ViewInject(R.id.et_business_organization)
    private EditText organizationField;

    // 联系人 - 情况
    @ViewInject(R.id.et_contact_person)
    private EditText contactField;

    // 职位 - 情况
    @ViewInject(R.id.et_job)
    private EditText jobField;

    // 备注提示 - 情况
    @ViewInject(R.id.et_business_message)
    private EditText messageField;

    // 弹出框中的类型列表
    private ListView popupListView;

    // 弹出选择框
    PopupWindow popupWindow;

    CommitBean commitBean;

    /**
     * Begins empty and is sent as the sftype parameter, so if nothing has assigned it, a submit
     * posts an empty sftype.
     */
    String sfType = "";

    /** -----------------------------------UI方法-----------------------------------------------------*/

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_request_business_commit;
    }

    @Override
    protected void initListener() {
        // The confirm button, back button and type text all go to onClick, while the RadioGroup
        // gets its own RequestTypeCheckListener built with this activity.
        commitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        economyTextView.setOnClickListener(this);

        // 当RadioGroup一旦被检查，则在这里，判断哪一个RadioButton被点中
        this.zsztGroup.setOnCheckedChangeListener(new RequestTypeCheckListener(this));
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // 点击事件 - 提交委托
            case R.id.btn_confirm_commit:

                // 基本案例  -输入项
                String baseCase = this.baseCaseField.getText().toString();
                // 委托类型 - 输入项
                String economy = this.economyTextView.getText().toString();
                // 期望投资 - 输入项
                String investCost = this.investCostField.getText().toString();
                // 公司名称 - 输入项
                String organization = this.organizationField.getText().toString();
                // 联系人 - 输入项
                String contact = this.contactField.getText().toString();
                // 职位 - 输入项
                String job = this.jobField.getText().toString();
                // 备注提示 - 输入项
                String message = this.messageField.getText().toString().trim();

                // 判断必填信息是否为空
                if (baseCase.equals("") || organization.equals("") || contact.equals("") || message.equals("")) {
                    // Only base case, company, contact and remark are required; type, investment
                    // and job may be empty. Only the remark is trimmed, so other fields holding
                    // just spaces pass.
                    Toast.makeText(RequestBusinessCommitActivity.this, "必填信息不能为空", Toast.LENGTH_SHORT).show();
                } else {

                    //提交委托的信息的集合
                    ArrayList<String> list = new ArrayList<String>();
                    // The add order fixes the indexes 0 to 6 that submitEntrust reads, so
                    // inserting or reordering an add shifts every parameter after it.
                    list.add(baseCase);
                    list.add(economy);
                    list.add(investCost);
                    list.add(organization);
                    list.add(contact);
                    list.add(job);
                    list.add(message);

                    // 显示Dialog
                    showLoading();

                    //做网络请求，提交信息
                    submitEntrust(list);
                }
                break;

/** -----------------------------------点击事件 - 后退按钮--------------------------------------------*/
            case R.id.iv_request__commit_back:
                finish();
                break;

/** -----------------------------------点击事件 - 委托类型-------------------------------------------------*/
            case R.id.tv_business_economy:

                // 如果有PopupWindow
                if ((popupWindow != null) && popupWindow.isShowing()) {
                    // A tap while the popup is open closes it; otherwise showPopup builds a fresh
                    // one under titleBar. Either way the type list is requested again right after,
                    // so each tap costs one GET.
                    popupWindow.dismiss();
                } else {
                    if ((popupWindow != null) && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        showPopup(titleBar, "服务类型");
                    }
                }
                // 获取招商需求的数据
                fetchTypeList("http://www.investhub.example/ipaa/index.php?g=home&m=Entrust&a=base&type=" + "wttype");
                break;

        }
    }

/** -----------------------------------UI接口实现-------------------------------------------------*/

    /**
     * 提交招商委托信息（submit）
     *
     * @param list
     */
    private void submitEntrust(ArrayList<String> list) {
        // Each parameter takes a fixed list index, sftype comes from the field, and mid comes from
        // prefs with an empty-string default. Timeouts are 7000 ms connect and 10000 ms read and
        // write, and CommitCallback receives this activity.
        OkHttpUtils.post()
                .url("http://www.investhub.example/ipaa/index.php?g=home&m=Entrust&a=entrust_add")
                .addParams("wttitle", list.get(0))
                .addParams("sftype", sfType)
                .addParams("wttype", list.get(1))
                .addParams("mobile_phone", list.get(2))
                .addParams("company_name", list.get(3))
                .addParams("linkman", list.get(4))
                .addParams("per_position", list.get(5))
                .addParams("remark", list.get(6))
                .addParams("mid", prefs.getString("mid", ""))
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new CommitCallback(RequestBusinessCommitActivity.this));
    }

    /**
     * 获取招商需求的数据
     *
     * @param url
     */
    private void fetchTypeList(String url) {
        // Plain GET with 7000 ms for connect, read and write; the reply goes to
        // BusinessResponseCallback, which is given this activity.
        OkHttpUtils.get()
                .url(url)
                .build()
                .connTimeOut(7000)
                .readTimeOut(7000)
                .writeTimeOut(7000)
                .execute(new BusinessResponseCallback(RequestBusinessCommitActivity.this));
    }

    /**
     * 显示数据
     *
     * @param json
     */
    final void showTypeList(String json) {
        // Parses json with JsonUtil into RequestBusinessBean and shows its data list in a new
        // BusinessAdapter. popupListView is assigned only in showPopup, so showPopup must run
        // first, and a later showPopup replaces the list this adapter was set on.
        List<RequestBusinessBean.DataBean> lists = null;
        RequestBusinessBean requestBusinessBean = null;

        //点击招商需求
        if (json != null) {
            requestBusinessBean = (RequestBusinessBean) JsonUtil.fromJson(json, RequestBusinessBean.class);
        }
        lists = requestBusinessBean.getData();
        BusinessAdapter adapter = new BusinessAdapter(lists);
        popupListView.setAdapter(adapter);
    }

/** -----------------------------------定义类-----------------------------------------------------*/

    // 弹出框列表的适配器
    class BusinessAdapter extends BaseAdapter {

        final RequestBusinessCommitActivity activity = RequestBusinessCommitActivity.this;
        /**
         * Kept by reference, so the adapter reads the caller's list directly.
         */
        List<RequestBusinessBean.DataBean> lists;

        public BusinessAdapter(List<RequestBusinessBean.DataBean> lists) {
            this.lists = lists;
        }

        @Override
        public int getCount() {
            // 数据的长度肯定是lists的长度
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just the positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // 招商需求项的文本
            ViewHolder holder;

            // New rows inflate listview_business_selector with context and store a ViewHolder in
            // the tag; recycled rows fetch that holder back. The label is still looked up on every
            // call, and every bind attaches a new BusinessItemClickListener with this adapter and
            // the current position, so a recycled row reports the position it now shows.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.listview_business_selector, null);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 文本控件
            holder.label = (TextView) convertView.findViewById(R.id.tv_popup_item);

            // 文本内容
            holder.label.setText(lists.get(position).getEname());

            // 文本位于中间
            holder.label.setGravity(Gravity.CENTER);

            // 单击事件的监听
            holder.label.setOnClickListener(new BusinessItemClickListener(this, position));

            return convertView;
        }

        class ViewHolder {
            TextView label;
        }
    }

/** ----------------------------------逻辑方法---------------------------------------------------*/

    /**
     * 显示招商需求的PopupWindow
     *
     * @param parent          放置PopupWindow的父控件
     * @param title
     */
    private void showPopup(View parent, String title) {

        // 获取PopupWindow的布局
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popview_wtzs, null);

        // 加载所有的服务类型
        popupListView = (ListView) view.findViewById(R.id.popup_listview);

        // popupWindow的标题
        TextView headerTitle = (TextView) view.findViewById(R.id.tv_title);

        // 标题的文本内容
        headerTitle.setText(title);

        // The popup fills the window, takes touches and focus, and accepts outside touches; touch
        // interception goes to DismissTouchListener, built with this activity.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置popup的属性
        popupWindow.setTouchable(true);
        // 设置popup可以外部点击
        popupWindow.setOutsideTouchable(true);
        // Popup的触摸拦截
        popupWindow.setTouchInterceptor(new DismissTouchListener(RequestBusinessCommitActivity.this));
        // Popup的成为焦点
        popupWindow.setFocusable(true);
        // Popup的背景色
        ColorDrawable dw = new ColorDrawable(0x0b131313);
        // 设置Popup的背景
        popupWindow.setBackgroundDrawable(dw);

        // Popup的位置
        int mScreenWidth = ((WindowManager) getSystemService(RequestBusinessCommitActivity.this.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // getWidth returns the width given to the constructor, MATCH_PARENT, which is -1, and -1 /
        // 2 is 0 in integer division. So xPos is half the screen width, for example 540 on a
        // 1080-pixel display.
        int xPos = mScreenWidth / 2 - popupWindow.getWidth() / 2;
        popupWindow.showAsDropDown(parent, xPos, 0);
    }

}
