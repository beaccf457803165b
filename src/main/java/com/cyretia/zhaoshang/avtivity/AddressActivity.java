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
    String provinceId = "0";
    String cityId = "0";
    String areaId = "0";
    @ViewInject(R.id.rl_address)
    RelativeLayout addressLayout;
    @ViewInject(R.id.ll_address)
    private RelativeLayout addressOuter;
    Handler handler = new ActivityAddressHandler(this);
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
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressActivity.this.finish();
            }
        });
        addressOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                location(addressOuter);
            }
        });

    }

    @Override
    protected void initView2() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitHometown();
            }
        });
    }

    /**
     * 网络请求提交地址
     */
    final void submitHometown() {
        OkHttpUtils.post().
                url("http://www.appserver.example/ipaa/index.php?g=home&m=Update&a=my_hometown").
                addParams("phone", prefs.getString("phone", "")).
                addParams("pid", provinceId).
                addParams("cip", cityId).
                addParams("xid", areaId).
                build().
                connTimeOut(7000).
                readTimeOut(10000).
                writeTimeOut(10000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(context, "网络连接异常，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s) {
                int ret = 0;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    ret = jsonObject.getInt("ret");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (0 == ret) {
                    Toast.makeText(context, "修改成功！", Toast.LENGTH_SHORT).show();
                    addressText.setText(provinceName + "-" + cityName + "-" + areaName);


                } else {
                    Toast.makeText(context, "网络连接异常，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void location(View v) {
        int winHeight = getWindowManager().getDefaultDisplay().getHeight();
        View popupView = LayoutInflater.from(context).inflate(R.layout.pupopwindow_item, null);
        popupWindow = new PopupWindow(popupView, RadioGroup.LayoutParams.MATCH_PARENT, winHeight - (int) getResources().getDimension(R.dimen.base62dp), true);
        leftList = (ListView) popupView.findViewById(R.id.list_left);
        middleList = (ListView) popupView.findViewById(R.id.list_middle);
        rightList = (ListView) popupView.findViewById(R.id.list_right);
        middleList.setVisibility(View.GONE);
        rightList.setVisibility(View.GONE);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(v);
        loadProvinces();
    }

    /**
     * 网络请求获取省份
     */
    public void loadProvinces() {
        showLoading();
        OkHttpUtils.get().
                url("http://www.appserver.example/ipaa/index.php?g=home&m=Dictionary_data&a=get_s_x").
                build().
                connTimeOut(7000).
                readTimeOut(10000).
                writeTimeOut(10000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideLoading();
                Toast.makeText(context, "网络连接异常请稍后重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s) {
                try {
                    Gson gson = new Gson();
                    Country city = gson.fromJson(s, Country.class);
                    provinceList = city.getList().get(0).getData();
                    CountryAdapter provinceAdapter = new CountryAdapter(provinceList);
                    leftList.setAdapter(provinceAdapter);
                    leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                            TextView tv_show = (TextView) view.findViewById(R.id.tv_show);
                            tv_show.setTextColor(getResources().getColor(R.color.white));
                            provinceIndex = position;
                            provinceName = tv_show.getText().toString().trim();
                            provinceId = Integer.toString(provinceList.get(position).getId());
                            loadCities(provinceId, position, 0);

                        }
                    });
                    hideLoading();
                } catch (Exception e) {
                    Toast.makeText(context, "服务器异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void loadCities(String number, final int index, final int obj) {
        OkHttpUtils.post().
                url("http://www.appserver.example/ipaa/index.php?g=home&m=Dictionary_data&a=get_s_x").
                addParams("id", number).
                build().
                connTimeOut(7000).
                readTimeOut(10000).
                writeTimeOut(10000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideLoading();
                Toast.makeText(context, "网络连接异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s) {
                try {
                    Gson gson = new Gson();
                    Country city = gson.fromJson(s, Country.class);
                    cityList = city.getList().get(0).getData();
                    CountryAdapter adapter = new CountryAdapter(cityList);
                    middleList.setAdapter(adapter);
                    middleList.setVisibility(View.VISIBLE);

                    middleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            TextView tv_show = (TextView) view.findViewById(R.id.tv_show);
                            tv_show.setTextColor(getResources().getColor(R.color.white));
                            cityName = tv_show.getText().toString().trim();
                            cityIndex = position;
                            cityId = Integer.toString(cityList.get(position).getId());
                            loadAreas(cityId, position, 0);
                            CountryAdapter provinceAdapter = new CountryAdapter(provinceList);
                            leftList.setAdapter(provinceAdapter);
                            provinceIndex = -1;

                        }
                    });
                    hideLoading();
                } catch (Exception e) {
                    Toast.makeText(context, "加载异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void loadAreas(String number, int index, final int obj) {
        OkHttpUtils.post().
                url("http://www.appserver.example/ipaa/index.php?g=home&m=Dictionary_data&a=get_s_x").
                addParams("id", number).
                build().
                connTimeOut(7000).
                readTimeOut(10000).
                writeTimeOut(10000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideLoading();
                Toast.makeText(context, "网络连接异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s) {
                try {
                    Gson gson = new Gson();
                    Country city = gson.fromJson(s, Country.class);
                    areaList = city.getList().get(0).getData();
                    CountryAdapter adapter = new CountryAdapter(areaList);
                    rightList.setAdapter(adapter);
                    rightList.setVisibility(View.VISIBLE);
                    CountryAdapter provinceAdapter = new CountryAdapter(provinceList);
                    leftList.setAdapter(provinceAdapter);
                    CountryAdapter cityAdapter = new CountryAdapter(cityList);
                    middleList.setAdapter(cityAdapter);
                    CountryAdapter areaAdapter = new CountryAdapter(areaList);
                    rightList.setAdapter(areaAdapter);
                    rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            TextView tv_show = (TextView) view.findViewById(R.id.tv_show);
                            tv_show.setTextColor(getResources().getColor(R.color.white));
                            areaName = tv_show.getText().toString().trim();
                            areaId = Integer.toString(areaList.get(position).getId());
                            Message msg = Message.obtain();//实例化Message
                            msg.what = 2;//消息id设置为2，区别不同消息
                            handler.sendMessage(msg);
                        }
                    });
                    hideLoading();
                } catch (Exception e) {
                    Toast.makeText(context, "加载异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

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
            if (items.equals(cityList)) {
                if (-1 != cityIndex && cityIndex == position) {
                    convertView.setBackgroundColor(getResources().getColor(R.color.popup_main_background_three));
                } else {
                    convertView.setBackgroundColor(getResources().getColor(R.color.popup_main_background_two));
                }
            }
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
