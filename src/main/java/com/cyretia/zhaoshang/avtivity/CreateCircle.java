/*
 * Form for creating a circle: the user enters a name, picks a category from a popup, then submits.
 * Tapping the category row fetches the category list from the server each time, and only then
 * builds a PopupWindow and shows it below circleTypeLayout. Picking a row stores its typeid in
 * fieldId and its title in typeText. Submitting posts tagName and fieldId with the phone value
 * from prefs; when the returned tagid is nonzero it opens CircleActivity, sets result code 2 and
 * finishes. onActivityResult also passes result code 2 up to the caller and finishes.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CircleType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 创建圈子页面
 */
public class CreateCircle extends BaseActivity {

    @ViewInject(R.id.iv_createcircle_back)
    private ImageView backButton;
    @ViewInject(R.id.et_circle_name)
    EditText nameInput;
    @ViewInject(R.id.bt_circle_name)
    private Button submitButton;
    @ViewInject(R.id.tv_circle_type)
    TextView typeText;
    @ViewInject(R.id.ll_circle_type)
    private LinearLayout typeContainer;
    @ViewInject(R.id.rl_circletype)
    RelativeLayout circleTypeLayout;
    /**
     * Read from the launching intent's "circleid" extra in initView2.
     */
    private String circleId;
    PopupWindow typePopup;//圈子类别pop对象
    List<CircleType.ListBean> typeList;//圈子类别数据列表
    private ListView typeListView;//圈子类别数据列表显示listview
    private CreateCircle.CircleTypeAdapter typeAdapter;//listview的adapter对象
    String tagName;//要创建的圈子名称
    /**
     * Starts empty, so submitting without picking a category sends fieldid as an empty string.
     */
    String fieldId = "";//要创建的圈子类别Id

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_circle;

    }

    @Override
    protected void initListener() {
        //返回按钮监听
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //选择圈子类别按钮监听，先获取类别数据再弹出列表
        typeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request. The popup appears only after a successful
                // response; a network error shows a toast and opens nothing.
                loadCircleTypes();
            }
        });
        //创建按钮监听
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed and a name made only of spaces is rejected here; the
                // category is not checked before the request.
                tagName = nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(tagName)) {
                    Toast.makeText(context, "请输入圈子名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                createCircle();
            }
        });

    }


    @Override
    protected void initView2() {
        Intent intent = getIntent();
        circleId = intent.getStringExtra("circleid");

    }

    //创建圈子方法
    final void createCircle() {
        // The username query parameter is the stored "phone" string, or empty if none is stored;
        // tagname and fieldid are sent as form parameters. Connect timeout is 7 s, read and write
        // timeouts 10 s.
        OkHttpUtils.post().url("http://www.service.example/ipaa/uh.php?g=Uh&m=Mtag&a=create&username=" +
                prefs.getString("phone", "")).addParams("tagname", tagName)
                .addParams("fieldid", fieldId)
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // The body is returned as a raw string, and the JSON is parsed in
                        // onResponse so that parse errors are caught there.
                        String json = response.body().string();
                        return json;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(context, "创建失败，请检查网络", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            // getInt throws JSONException if tagid is missing or not numeric,
                            // which ends in the same retry toast. A tagid of 0 also counts as
                            // failure; a response of {"tagid":15} opens CircleActivity with tagid
                            // 15.
                            int tagid = result.getInt("tagid");
                            if (tagid != 0) {
                                Intent resultIntent = new Intent(context, CircleActivity.class);
                                resultIntent.putExtra("tagname", tagName);
                                resultIntent.putExtra("tagid", tagid);
                                // A new circle has no introduction or image yet, so both are
                                // passed as empty strings.
                                resultIntent.putExtra("introduction", "");
                                resultIntent.putExtra("tagimg", "");
                                CreateCircle.this.startActivity(resultIntent);
                                // The same intent that opens CircleActivity is also set as result
                                // data with code 2 before finishing, so the caller receives the
                                // new tag name and id.
                                setResult(2, resultIntent);
                                finish();
                            } else {
                                Toast.makeText(context, "创建失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(context, "创建失败，请重试", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取圈子类别数据列表
    final void loadCircleTypes() {
        OkHttpUtils.get().url("http://www.service.example/ipaa/uh.php?g=Uh&m=Mtag&a=mtagType")
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new Callback<CircleType>() {
                    @Override
                    public CircleType parseNetworkResponse(Response response) throws Exception {
                        String json = response.body().string();
                        return new Gson().fromJson(json, CircleType.class);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(context, "网络错误，获取类别数据失败", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(CircleType bean) {
                        // typeList is replaced on each response before the popup is built, and the
                        // adapter created there reads this field, so the popup shows the latest
                        // list.
                        typeList = bean.getList();//从bean对象获取类别数据列表list
                        showPopupwindowType(circleTypeLayout);

                    }
                });
    }

    //弹出PopupWindow
    final void showPopupwindowType(View v) {
        // A new view, popup and adapter are built on every call; nothing from an earlier popup is
        // reused.
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_circletype, null);//获取布局

        // The popup fills the screen and is focusable from the moment it is constructed.
        typePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);//宽、高

        typeListView = (ListView) view.findViewById(R.id.lv_circle_type);//布局中listview对象

        //设置类别列表的adapter
        typeAdapter = new CreateCircle.CircleTypeAdapter();
        typeListView.setAdapter(typeAdapter);

        //监听项选中
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title comes from the tapped row's view while the id comes from typeList at
                // the same position, so both depend on rows being in typeList order.
                TextView tvShow = (TextView) view.findViewById(R.id.tv_show);
                String typeTitle = tvShow.getText().toString();//显示项的标题
                typeText.setText(typeTitle);
                fieldId = typeList.get(position).getTypeid();//项中的typeid
                dismissPopup(typePopup);
            }
        });
        //popuWindow监听点击屏幕，使其消失
        typePopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        //显示PopupWindow
        typePopup.setBackgroundDrawable(new ColorDrawable(0x0b131313));
        typePopup.setFocusable(true);
        typePopup.update();
        typePopup.showAsDropDown(v);
    }

    /**
     * Does nothing when the popup is null or already hidden, so it can be called more than once.
     */
    final void dismissPopup(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled, whatever the request code. The result is passed up and
        // this screen closes, so a chain of screens closes back to the one that opened it.
        switch (resultCode) {
            case 2:
                setResult(2, getIntent());
                finish();
                break;
        }
    }

    private class CircleTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The adapter is created only after onResponse has set typeList, so the list is never
            // read before it is assigned.
            return typeList.size();
        }

        @Override
        public Object getItem(int position) {
            return typeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            View viewItem = View.inflate(CreateCircle.this, R.layout.industry_item, null);
            TextView tvTitle = (TextView) viewItem.findViewById(R.id.tv_show);
            tvTitle.setText(typeList.get(position).getTitle());
            return viewItem;
        }
    }
}
