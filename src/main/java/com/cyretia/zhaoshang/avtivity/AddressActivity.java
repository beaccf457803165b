/*
 * Lets the user choose province, city and district in a three-column popup and save them as the
 * hometown. Tapping the address area goes to LocateClickListener, and location() builds the popup
 * with only the left column visible, then starts loadProvinces. loadCities and loadAreas post a
 * parent id to the same endpoint and pass their indexes to CityListCallback and
 * DistrictListCallback. submitHometown, run through AddressSaveClickListener, posts the three
 * chosen ids. The name, id and index fields are shared state read by those callbacks and by
 * CountryAdapter.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.Country;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class AddressActivity extends BaseActivity {



    private static final String TAG = "AddressActivity";
    PopupWindow popupWindow;
    ListView leftList;
    ListView middleList;
    ListView rightList;
    String selectedName;
    @ViewInject(R.id.tv_address_show)
    TextView addressText;
    @ViewInject(R.id.iv_address_back)
    private ImageView backButton;
    @ViewInject(R.id.bt_address)
    private Button confirmButton;
    List<Country.ListBean.DataBean> provinceList;
    List<Country.ListBean.DataBean> cityList;
    List<Country.ListBean.DataBean> areaList;
    String provinceName = "";
    String cityName = "";
    String areaName = "";
    /**
     * The three ids start at "0", and submitHometown sends "0" for any level not yet chosen.
     */
    String provinceId = "0";
    String cityId = "0";
    String areaId = "0";
    @ViewInject(R.id.rl_address)
    RelativeLayout addressLayout;
    @ViewInject(R.id.ll_address)
    private RelativeLayout addressOuter;
    Handler handler = new AddressHandler(this);
    /**
     * -1 means no row is selected. CountryAdapter highlights a row only when its position equals
     * one of these.
     */
    int provinceIndex = -1;
    int cityIndex = -1;




    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new ActivityFinishClickListener(this));
        addressOuter.setOnClickListener(new LocateClickListener(this));

    }

    @Override
    protected void initView2() {
        confirmButton.setOnClickListener(new AddressSaveClickListener(this));
    }

    /**
     * 网络请求提交地址
     */
    final void submitHometown() {
        // The user is identified by the phone in prefs ("" when absent). pid, cip and xid carry
        // the province, city and district ids.
        OkHttpUtils.post().
                url("http://www.appserver.example/ipaa/index.php?g=home&m=Update&a=my_hometown").
                addParams("phone", prefs.getString("phone", "")).
                addParams("pid", provinceId).
                addParams("cip", cityId).
                addParams("xid", areaId).
                build().
                connTimeOut(7000).
                readTimeOut(10000).
                writeTimeOut(10000).execute(new AddressSaveCallback(this));
    }

    public void location(View v) {
        // Popup height is the window height minus the base62dp dimension in pixels, truncated to
        // int, so the popup stops short of the full screen.
        int winHeight = getWindowManager().getDefaultDisplay().getHeight();
        View popupView = LayoutInflater.from(context).inflate(R.layout.pupopwindow_item, null);
        popupWindow = new PopupWindow(popupView, RadioGroup.LayoutParams.MATCH_PARENT, winHeight - (int) getResources().getDimension(R.dimen.base62dp), true);
        leftList = (ListView) popupView.findViewById(R.id.list_left);
        middleList = (ListView) popupView.findViewById(R.id.list_middle);
        rightList = (ListView) popupView.findViewById(R.id.list_right);
        // Only the province column is visible when the popup opens.
        middleList.setVisibility(View.GONE);
        rightList.setVisibility(View.GONE);
        // Consumes ACTION_OUTSIDE touches and returns false for all other actions.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        // The background drawable is set before the focusable flag and update(), and the popup is
        // shown before provinces are requested.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(v);
        // Provinces are fetched again every time the popup opens.
        loadProvinces();
    }

    /**
     * 网络请求获取省份
     */
    public void loadProvinces() {
        // The loading dialog is shown before the request; this method itself does not hide it.
        showLoading();
        // Sent without an id, unlike loadCities and loadAreas, which post the parent id to the
        // same URL.
        OkHttpUtils.get().
                url("http://www.appserver.example/ipaa/index.php?g=home&m=Dictionary_data&a=get_s_x").
                build().
                connTimeOut(7000).
                readTimeOut(10000).
                writeTimeOut(10000).execute(new ProvinceListCallback(this));
    }

    public void loadCities(String number, final int index, final int obj) {
        OkHttpUtils.post().
                url("http://www.appserver.example/ipaa/index.php?g=home&m=Dictionary_data&a=get_s_x").
                addParams("id", number).
                build().
                connTimeOut(7000).
                readTimeOut(10000).
                writeTimeOut(10000).execute(new CityListCallback(this, index, obj));
    }

    /**
     * The argument order differs between callbacks: DistrictListCallback receives obj before
     * index, while CityListCallback receives index before obj.
     */
    public void loadAreas(String number, int index, final int obj) {
        OkHttpUtils.post().
                url("http://www.appserver.example/ipaa/index.php?g=home&m=Dictionary_data&a=get_s_x").
                addParams("id", number).
                build().
                connTimeOut(7000).
                readTimeOut(10000).
                writeTimeOut(10000).execute(new DistrictListCallback(this, obj, index));
    }

    /**
     * Serves any of the three lists. getItem returns the entry's name rather than the entry
     * itself.
     */
    class CountryAdapter extends BaseAdapter {
        private List<Country.ListBean.DataBean> items;

        public CountryAdapter(List<Country.ListBean.DataBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = View.inflate(AddressActivity.this, R.layout.country_item, null);
            TextView tv_show = (TextView) convertView.findViewById(R.id.tv_show);
            // equals compares list contents, so this branch applies to a list equal to cityList.
            // The selected city row gets color three and the other rows color two.
            if (items.equals(cityList)) {
                if (-1 != cityIndex && cityIndex == position) {
                    convertView.setBackgroundColor(getResources().getColor(R.color.popup_main_background_three));
                } else {
                    convertView.setBackgroundColor(getResources().getColor(R.color.popup_main_background_two));
                }
            }
            // In the province column, the selected row takes color two, the same as the unselected
            // city rows, and the other rows color one. Lists equal to neither, such as the
            // district list, keep the layout's background.
            if (items.equals(provinceList)) {
                if (-1 != provinceIndex && provinceIndex == position) {
                    convertView.setBackgroundColor(getResources().getColor(R.color.popup_main_background_two));
                } else {
                    convertView.setBackgroundColor(getResources().getColor(R.color.popup_main_background_one));
                }
            }
            tv_show.setText(items.get(position).getName());
            return convertView;
        }
    }

}
