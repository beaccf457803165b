/*
 * Lets the user open the industry dropdown and then a business list for one of four categories.
 * The four category buttons start unclickable. Tapping the industry label opens a popup and asks
 * the server whether the stored member has buyer privilege. parseBuyerStatus enables the buttons
 * on status "yes", stores the parsed business list and sends message 1 to a MapHandler; otherwise
 * it shows a notice and keeps them disabled. A category click passes its title, cyId and a
 * category id to MapListActivity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.MapBusinessBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

// 地图招商
public class BusinessMapActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BusinessMapActivity";
    @ViewInject(R.id.iv_back_map)
    private ImageView backIcon;
    @ViewInject(R.id.tv_valve_business)
    TextView valveButton;
    @ViewInject(R.id.iv_stock_supply)
    private ImageView stockButton;
    @ViewInject(R.id.iv_make_busniess)
    private ImageView makeButton;
    @ViewInject(R.id.iv_apply_field)
    private ImageView applyButton;
    @ViewInject(R.id.iv_skill_study)
    private ImageView skillButton;

    /**
     * Set by a category click just before openList reads it.
     */
    private String categoryId;
    private String lastTitle;
    PopupWindow dropdownWindow;
    private String categoryName;
    private List<MapBusinessBean.ListsBean> businessList;
    ListView popupList;
    private JSONArray itemsArray;
    private JSONObject response;
    private MapBusinessBean businessBean;
    /**
     * Starts as an empty string and is package-visible; the shown methods only read it, so
     * openList sends whatever value it holds at click time.
     */
    String cyId = "";

    /**
     * Created with this activity. parseBuyerStatus sends message 1 to it after businessList has
     * been replaced.
     */
    private Handler handler = new MapHandler(this);

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_map;
    }

    @Override
    protected void initListener() {
        backIcon.setOnClickListener(this);
        valveButton.setOnClickListener(this);
        stockButton.setOnClickListener(this);
        makeButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        skillButton.setOnClickListener(this);
    }

    /**
     * The category buttons stay disabled until a privilege response with status "yes" enables
     * them. The toast asks the user to choose an industry first.
     */
    @Override
    protected void initView2() {
        Toast.makeText(this, "请先选择产业类型", Toast.LENGTH_SHORT).show();
        stockButton.setClickable(false);
        makeButton.setClickable(false);
        applyButton.setClickable(false);
        skillButton.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_map:
                finish();
                break;
            case R.id.tv_valve_business:
                // The label toggles the popup. A tap while it is showing closes it; any other tap
                // builds a new popup and sends the privilege request again.
                if (dropdownWindow != null && dropdownWindow.isShowing()) {
                    dropdownWindow.dismiss();
                } else {
                    showPopup((TextView) v);
                }
                break;
            case R.id.iv_skill_study: // 技术研究
                // Each category stores its fixed id as a string, for example 2277 becomes "2277",
                // before openList reads categoryId.
                categoryId = String.valueOf(2277);
                openList("技术研究");
                break;
            case R.id.iv_stock_supply: // 原材料供应
                categoryId = String.valueOf(2271);
                openList("原材料供应");
                break;
            case R.id.iv_make_busniess: // 制造企业
                categoryId = String.valueOf(2273);
                openList("制造企业");
                break;
            case R.id.iv_apply_field: // 应用领域
                categoryId = String.valueOf(2275);
                openList("应用领域");
                break;
            default:
                break;
        }

    }

    /**
     * 跳转以后界面
     */
    private void openList(String title) {
        // MapListActivity receives three string extras: "title", "cyid" and "cid".
        Intent intent = new Intent(BusinessMapActivity.this, MapListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("cyid", cyId);
        intent.putExtra("cid", categoryId);
        startActivity(intent);
        Log.e(TAG, "sssssssssssssscyid==" + cyId);
    }

    /**
     * 地图列表
     */
    private void showPopup(TextView v) {
        View view = LayoutInflater.from(this.getApplicationContext()).inflate(
                R.layout.popview_item, null);
        popupList = (ListView) view.findViewById(R.id.popup_listview);
        // The popup matches the label's width and wraps its content height.
        dropdownWindow = new PopupWindow(view, v.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        dropdownWindow.setTouchable(true);
        dropdownWindow.setTouchInterceptor(new MapTouchListener(this));
        dropdownWindow.setFocusable(true);
        // The ARGB value has alpha 0xb0, so the popup background is partly transparent black.
        ColorDrawable weaknessDrawable = new ColorDrawable(0xb0000000);
        dropdownWindow.setBackgroundDrawable(weaknessDrawable);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int poppWidth = wm.getDefaultDisplay().getWidth();
        // The x offset from the label's left edge is half the screen width minus half the popup
        // width. For example, a 1080 px screen and a 300 px popup give 540 - 150 = 390 px.
        int popWidth = poppWidth / 2 - dropdownWindow.getWidth() / 2;
        dropdownWindow.showAsDropDown(v, popWidth, 0);
        // Every opening of the popup sends a fresh privilege request, whose result replaces
        // businessList.
        requestBuyerPrivilege();
    }

    /**
     * 请求买家权限
     */
    private void requestBuyerPrivilege() {
        // The stored "mid" value is appended as the last path segment, and each timeout is 7000
        // ms.
        OkHttpUtils.get().url("http://www.buyerapp.example/admin.php/AppControl/AppPrivilege/gobalbuyer/mid/" + prefs.getString("mid", ""))
                .build()
                .connTimeOut(7000L)
                .readTimeOut(7000L)
                .writeTimeOut(7000L)
                .execute(new MapCallback(this));
    }

    /**
     * Only status "yes" enables the buttons and parses the business list; businessList is replaced
     * before message 1 is sent. Any other status disables the buttons, including a missing one,
     * for which optString returns "". Malformed JSON is printed and changes no state.
     */
    final void parseBuyerStatus(String data) {
        try {
            response = new JSONObject(data);
            if (response.optString("status").equals("yes")) {
                stockButton.setClickable(true);
                makeButton.setClickable(true);
                applyButton.setClickable(true);
                skillButton.setClickable(true);
                businessBean = JsonUtil.fromJson(data,
                        MapBusinessBean.class);
                businessList = businessBean.getLists();
                handler.sendEmptyMessage(1);
            } else {
                Toast.makeText(BusinessMapActivity.this, "您没有购买任何产品",
                        Toast.LENGTH_SHORT).show();
                stockButton.setClickable(false);
                makeButton.setClickable(false);
                applyButton.setClickable(false);
                skillButton.setClickable(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows come from businessList and reuse convertView through ViewHolder. getItem returns the
     * entry and getItemId returns its position.
     */
    class MapAdapter extends BaseAdapter {
        final BusinessMapActivity outer = BusinessMapActivity.this;

        @Override
        public int getCount() {
            return businessList.size();
        }

        @Override
        public Object getItem(int position) {
            return businessList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context,R.layout.listview_business_selector, null);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            MapBusinessBean.ListsBean entity=businessList.get(position);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_popup_item);
            holder.nameView.setText(entity.getName());
            // Each bind creates a MapBusinessClickListener for the entry at this position, so a
            // recycled row is rebound to its new entry.
            holder.nameView.setOnClickListener(new MapBusinessClickListener(this,entity));
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
