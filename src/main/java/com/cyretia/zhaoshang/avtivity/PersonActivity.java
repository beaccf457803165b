/*
 * Shows and edits the signed-in user's profile. On startup it posts the stored phone and password
 * to the login endpoint, then fills every row from preferences, including the avatar. Tapping a
 * row does one of three things: it opens PersonActivityChange for free text, opens a popup whose
 * choice is sent through updateinfo, or starts the avatar menu, with picked images uploaded
 * through uploadImg. onActivityResult reloads one row from preferences according to the result
 * code the child screen returned, or finishes on code 8. The popups are rebuilt on each show, and
 * this activity is the click listener for their items, so onClick handles both the page rows and
 * the popup choices.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.DiscoverListBean;
import com.cyretia.zhaoshang.clipimage.SelectPicPopup;
import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.ImagePicker;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class PersonActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PersonActivity";
    @ViewInject(R.id.iv_person_back)
    private ImageView back;
    @ViewInject(R.id.rl_person_picture)
    private RelativeLayout picture;
    @ViewInject(R.id.my_picture)
    ImageView myPicture;
    @ViewInject(R.id.person_job)
    private RelativeLayout changeJob;
    @ViewInject(R.id.tv_person_job)
    TextView tv_jobText;
    @ViewInject(R.id.rl_person_name)
    private RelativeLayout name;
    @ViewInject(R.id.my_name)
    TextView myName;
    @ViewInject(R.id.rl_person_truename)
    private RelativeLayout trueName;
    @ViewInject(R.id.my_truename)
    TextView myTrueName;
    @ViewInject(R.id.rl_person_sex)
    private RelativeLayout sex;
    @ViewInject(R.id.my_sex)
    TextView mySex;
    @ViewInject(R.id.my_email)
    TextView myEmail;
    @ViewInject(R.id.rl_person_phone)
    private RelativeLayout phone;
    @ViewInject(R.id.my_phone)
    TextView myPhone;
    @ViewInject(R.id.rl_person_address)
    private RelativeLayout address;
    @ViewInject(R.id.my_address)
    TextView myAddress;
    @ViewInject(R.id.rl_person_company)
    private RelativeLayout company;
    @ViewInject(R.id.my_company)
    TextView myCompany;
    @ViewInject(R.id.rl_person_department)
    private RelativeLayout department;
    @ViewInject(R.id.my_department)
    TextView myDepartment;
    /**
     * Job popup from the latest showPopupwindow call. It is replaced on every call and closed
     * through dismissPop.
     */
    PopupWindow popupWindow;
    @ViewInject(R.id.rl_person_industry)
    private RelativeLayout industry_choose;
    @ViewInject(R.id.my_industry)
    TextView myIndustry;
    /**
     * Sex popup from the latest showPopupwindowSex call, replaced on every call.
     */
    PopupWindow sexPopupWindow;
    /**
     * Choice views of the job popup. They are assigned only when showPopupwindow inflates it, so
     * they stay null until that popup has been shown once.
     */
    private TextView position_one;
    private TextView position_two;
    private TextView position_three;
    private TextView position_four;
    private TextView position_five;
    private TextView position_six;
    /**
     * Choice views of the sex popup, assigned in showPopupwindowSex.
     */
    private TextView sex_man;
    private TextView sex_women;
    private TextView sex_serect;
    private TextView sex_cancel;
    @ViewInject(R.id.rl_person)//用来设置PopupWindow显示的位置的布局
            RelativeLayout rlLayout;
    /**
     * Reused for each screen launched from onClick; only the most recently built intent is kept.
     */
    private Intent intent;
    /**
     * Last job label picked, trimmed, as passed to updateinfo.
     */
    private String str;
    /**
     * Last sex label picked, trimmed, as passed to updateinfo.
     */
    String str2;
    /**
     * Created in initView2. It receives every activity result, and it starts the camera or gallery
     * after a granted permission.
     */
    ImagePicker imagePicker;
    /**
     * Industry entries backing IndustryAdapter. The list is created empty in initView2, so
     * getCount would fail if the adapter were queried before then.
     */
    List<DiscoverListBean.ListBean.DataBean> dataList;
    @ViewInject(R.id.rl_person_password)
    private RelativeLayout passwordChange;
    PopupWindow industryPopupWindow;
    private ListView listView_industry;
    private IndustryAdapter industryAdapter;
    String industryName;
    Bitmap bitmap;
    int state;
    /**
     * Field type of the most recent updateinfo call.
     */
    String str4;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    protected void initListener() {
        // Every clickable row routes to onClick, which tells the rows apart by view id.
        back.setOnClickListener(this);
        changeJob.setOnClickListener(this);
        picture.setOnClickListener(this);
        myPicture.setOnClickListener(this);
        name.setOnClickListener(this);
        trueName.setOnClickListener(this);
        phone.setOnClickListener(this);
        company.setOnClickListener(this);
        department.setOnClickListener(this);
        sex.setOnClickListener(this);
        address.setOnClickListener(this);
        industry_choose.setOnClickListener(this);
        passwordChange.setOnClickListener(this);
    }

    @Override
    protected void initView2() {
        // The request is asynchronous, so showdata fills the views from stored values while the
        // response is still pending.
        getData();
        showdata();
        // ImagePicker is built with this activity and null; its result listener is installed in
        // onActivityResult.
        imagePicker = new ImagePicker(PersonActivity.this, null);
        dataList = new ArrayList<>();
    }

    private void getData() {
        Log.i("PersonActivity","数据"+prefs.getString("phone","")+"**");
        // Sends the stored login phone and password; a missing key sends an empty string. The
        // response is handled by PersonInfoCallback2, not by this method.
        OkHttpUtils.post()
                .url("https://www.app-server.example/ipaa/index.php?g=home&m=Login&a=login_godata")
                .addParams("phone",prefs.getString("phone",""))
                .addParams("password",prefs.getString("password",""))
                .build()
                .execute(new PersonInfoCallback2(PersonActivity.this));
    }

    private void showdata() {
        if ("" != prefs.getString("nativepath", "")) {
            // Loads the stored avatar file from disk. If decoding returns null, the image view
            // keeps its current content.
            Bitmap bitmap = BitmapUtil.loadBitmap(prefs.getString("nativepath", ""));
            if (bitmap != null) {
                myPicture.setImageBitmap(bitmap);
            }
        } else {
            // With no stored path, the default logo is set as the view's background rather than as
            // its image.
            myPicture.setBackground(getResources().getDrawable(R.drawable.logo_xian));
        }
        // A missing preference key shows as empty text.
        myName.setText(prefs.getString("nickname", ""));
        myTrueName.setText(prefs.getString("uname", ""));
        mySex.setText(prefs.getString("sex", ""));
        myEmail.setText(prefs.getString("email", ""));
        // The displayed phone row reads "officephone". The "phone" key holds the login number that
        // every request sends.
        myPhone.setText(prefs.getString("officephone", ""));
        myAddress.setText(prefs.getString("address", ""));
        myIndustry.setText(prefs.getString("industry", ""));
        // The job row reads the "position" key, the same type name updateinfo sends when a job is
        // picked.
        tv_jobText.setText(prefs.getString("position", ""));
        myCompany.setText(prefs.getString("company", ""));
        myDepartment.setText(prefs.getString("department", ""));
    }

    /**
     * Sends one profile field change. type names the field ("position" or "sex" from this class)
     * and str is the new value, posted as the "everthing" parameter with the stored credentials.
     * The type is saved in str4 before sending, and the value is also handed to
     * ChangePersonCallback. Example: picking a job label "Engineer" posts type=position and
     * everthing=Engineer.
     */
    void updateinfo(String type, String str) {
        str4 = type;
        OkHttpUtils.post()
                .url("https://www.app-server.example/ipaa/index.php?g=home&m=Update&a=update_user")
                .addParams("phone", prefs.getString("phone", ""))
                .addParams("pwd", prefs.getString("password", ""))
                .addParams("type", type)
                .addParams("everthing", str)
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new ChangePersonCallback(this,str));

    }

    /**
     * Dispatches on view id for both page rows and popup items. Text rows open
     * PersonActivityChange with a type key and a request code: 1 nickname, 2 real name, 4 phone, 5
     * company, 6 department, 7 address. Popup choices send their trimmed label through updateinfo
     * and then close their popup.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_person_back:
                // Result code 8 hands the launching intent back to the caller; onBackPressed
                // returns the same code.
                setResult(8,getIntent());
                finish();
                break;
            case R.id.rl_person_picture:
                showPopupPicture(rlLayout);
                break;
            case R.id.my_picture:
                intent = new Intent(this, BigFace.class);
                // BigFace is opened with an empty "face" extra.
                intent.putExtra("face", "");
                startActivity(intent);
                break;
            case R.id.rl_person_name:
                intent = new Intent(this, PersonActivityChange.class);
                intent.putExtra("type", "app_nickname");
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_person_truename:
                intent = new Intent(this, PersonActivityChange.class);
                intent.putExtra("type", "uname");
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_person_sex:
                showPopupwindowSex(rlLayout);
                break;
            case R.id.rl_person_phone:
                intent = new Intent(this, PersonActivityChange.class);
                intent.putExtra("type", "phone");
                startActivityForResult(intent, 4);
                break;
            case R.id.rl_person_address:
                intent = new Intent(this, PersonActivityChange.class);
                intent.putExtra("type", "address");
                startActivityForResult(intent, 7);
                break;
            case R.id.rl_person_company:
                intent = new Intent(this, PersonActivityChange.class);
                intent.putExtra("type", "company");
                startActivityForResult(intent, 5);
                break;
            case R.id.rl_person_department:
                intent = new Intent(this, PersonActivityChange.class);
                intent.putExtra("type", "department");
                startActivityForResult(intent, 6);
                break;
            case R.id.person_job:
                showPopupwindow(rlLayout);
                break;
            case R.id.rl_person_industry:
                getindustry();
                break;
            case R.id.rl_person_password:
                intent = new Intent(this, PasswordActivityChange.class);
                // Request code 1 is shared with the nickname screen. Because onActivityResult
                // switches on resultCode, the password screen's outcome is handled by whatever
                // code that screen returns.
                startActivityForResult(intent, 1);
                break;
            // Each job choice reads its own label, so the value sent matches the text shown; the
            // popup closes after the request is queued.
            case R.id.position_one:
                str = position_one.getText().toString().trim();
                updateinfo("position", str);
                dismissPop(popupWindow);
                break;
            case R.id.position_two:
                str = position_two.getText().toString().trim();
                updateinfo("position", str);
                dismissPop(popupWindow);
                break;
            case R.id.position_four:
                str = position_four.getText().toString().trim();
                updateinfo("position", str);
                dismissPop(popupWindow);
                break;
            case R.id.position_three:
                str = position_three.getText().toString().trim();
                updateinfo("position", str);
                dismissPop(popupWindow);
                break;
            case R.id.position_five:
                str = position_five.getText().toString().trim();
                updateinfo("position", str);
                dismissPop(popupWindow);
                break;
            case R.id.position_six:
                str = position_six.getText().toString().trim();
                updateinfo("position", str);
                dismissPop(popupWindow);
                break;
            case R.id.sex_man:
                str2 = sex_man.getText().toString().trim();
                updateinfo("sex", str2);
                dismissPop(sexPopupWindow);
                break;
            case R.id.sex_women:
                str2 = sex_women.getText().toString().trim();
                updateinfo("sex", str2);
                dismissPop(sexPopupWindow);
                break;
            case R.id.sex_serect:
                str2 = sex_serect.getText().toString().trim();
                updateinfo("sex", str2);
                dismissPop(sexPopupWindow);
                break;
            // Cancel only closes the popup; no request is sent.
            case R.id.sex_cancel:
                dismissPop(sexPopupWindow);
                break;

        }
    }

    /**
     * 修改工作
     *
     * @param view
     */
    private void showPopupwindow(View view) {
        // Builds a new full-screen, focusable job popup on each call. The six choice views are
        // looked up in the fresh layout and wired to this activity, so onClick receives their ids.
        View inflate = LayoutInflater.from(context).inflate(R.layout.popupwindow_job, null);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        popupWindow = new PopupWindow(inflate, width, height, true);
        position_one = (TextView) inflate.findViewById(R.id.position_one);
        position_one.setOnClickListener(this);
        position_two = (TextView) inflate.findViewById(R.id.position_two);
        position_two.setOnClickListener(this);
        position_three = (TextView) inflate.findViewById(R.id.position_three);
        position_three.setOnClickListener(this);
        position_four = (TextView) inflate.findViewById(R.id.position_four);
        position_four.setOnClickListener(this);
        position_five = (TextView) inflate.findViewById(R.id.position_five);
        position_five.setOnClickListener(this);
        position_six = (TextView) inflate.findViewById(R.id.position_six);
        position_six.setOnClickListener(this);

        popupWindow.setTouchInterceptor(new JobDismissTouchListener(this));

        // Same background value as the sex and industry popups.
        ColorDrawable dw = new ColorDrawable(185799443);
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setFocusable(true);
        // update applies the focus flag before the popup is shown anchored below the given view,
        // which onClick passes as rlLayout.
        popupWindow.update();
        popupWindow.showAsDropDown(view);
    }

    /**
     * Closes the popup only if it exists and is showing, so a popup that was never created (null)
     * or is already closed is ignored.
     */
    void dismissPop(PopupWindow popupwindow) {
        if ((popupwindow != null) && (popupwindow.isShowing())) {
            popupwindow.dismiss();
        }
    }

    /**
     * 性别选择
     */
    private void showPopupwindowSex(View view) {
        // Same build pattern as the job popup, with three choices and a cancel view, all routed to
        // onClick.
        View inflate = LayoutInflater.from(context).inflate(R.layout.popupwindow_sex, null);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        sexPopupWindow = new PopupWindow(inflate, width, height, true);
        sex_man = (TextView) inflate.findViewById(R.id.sex_man);
        sex_man.setOnClickListener(this);
        sex_women = (TextView) inflate.findViewById(R.id.sex_women);
        sex_women.setOnClickListener(this);
        sex_serect = (TextView) inflate.findViewById(R.id.sex_serect);
        sex_serect.setOnClickListener(this);
        sex_cancel = (TextView) inflate.findViewById(R.id.sex_cancel);
        sex_cancel.setOnClickListener(this);

        sexPopupWindow.setTouchInterceptor(new SexDismissTouchListener(this));

        ColorDrawable dw = new ColorDrawable(185799443);
        sexPopupWindow.setBackgroundDrawable(dw);

        sexPopupWindow.setFocusable(true);
        sexPopupWindow.update();
        sexPopupWindow.showAsDropDown(view);
    }

    /***
     * 手机选择头像
     */
    private void showPopupPicture(View view) {
        SelectPicPopup menuWindow = new SelectPicPopup(this, new PhotoSourceListener(this));

        menuWindow.setTouchInterceptor(new EmptyTouchListener(this));

        // The avatar menu is anchored below the view passed in, which is rlLayout.
        menuWindow.showAsDropDown(view);
    }



    /**
     * 选择行业
     */

    final void showPopupwindowIndustry(View view) {
        // Shows dataList in a ListView inside a new full-screen popup; item taps go to
        // IndustryItemClickListener. The adapter reads dataList when the list lays out, so the
        // entries should be in place before this runs.
        View inflate = LayoutInflater.from(context).inflate(R.layout.popupwindow_industry, null);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        industryPopupWindow = new PopupWindow(inflate, width, height, true);
        listView_industry = (ListView) inflate.findViewById(R.id.lv_industry);
        // Each popup gets a fresh adapter bound to the shared dataList.
        industryAdapter = new IndustryAdapter();
        listView_industry.setAdapter(industryAdapter);
        listView_industry.setOnItemClickListener(new IndustryItemClickListener(this));

        industryPopupWindow.setTouchInterceptor(new IndustryDismissTouchListener(this));
        ColorDrawable dw = new ColorDrawable(185799443);
        industryPopupWindow.setBackgroundDrawable(dw);

        industryPopupWindow.setFocusable(true);
        industryPopupWindow.update();
        industryPopupWindow.showAsDropDown(view);
    }

    /**
     * Fetches the industry dictionary with a GET and passes the response to IndustryListCallback
     * with this activity. It uses the same 7 s and 10 s timeouts as updateinfo.
     */
    private void getindustry() {
        // 获取行业列表
        OkHttpUtils.get()
                .url("https://www.app-server.example/ipaa/index.php?g=home&m=Dictionary_data&a=get_xz_hy")
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new IndustryListCallback(this));

    }

    /**
     * Uploads the avatar file at imgPath as multipart field "photo", together with the stored
     * login phone. The file name sent is the text after the first "img/" in the path:
     * "/sdcard/app/img/face.jpg" gives "face.jpg". The path must contain that segment for index 1
     * to exist. A missing file returns before the loading indicator is shown or anything is sent.
     */
    void uploadImg(String imgPath) {
        File file = new File(imgPath);
        Log.e("imgPath", imgPath);
        String split = imgPath.split("img/")[1];
        if (file.exists()) {
            showLoading();
        } else {
            return;
        }
        OkHttpUtils.post()
                .addFile("photo", split, file)
                .addParams("phone", prefs.getString("phone",""))
                .url("https://www.app-server.example/ipaa/index.php?g=home&m=Update&a=file_photo")
                .build()
                .execute(new PhotoUploadCallback(this,imgPath));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to imagePicker first, whatever its codes.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        // A new PersonImageLoadListener is installed on each result.
        imagePicker.setResultListener(new PersonImageLoadListener(this));
        // Switches on resultCode, the value the child screen set, not on the request code. Codes
        // 1, 2, 4, 5, 6 and 7 reload the matching row; for example, a child returning 5 reloads
        // "company" into myCompany. Code 8 finishes this screen with result 10, and any other code
        // changes nothing.
        switch (resultCode) {
            case 1:
                myName.setText(prefs.getString("nickname", ""));
                break;
            case 2:
                myTrueName.setText(prefs.getString("uname", ""));
                break;
            case 4:
                myPhone.setText(prefs.getString("officephone", ""));
                break;
            case 5:
                myCompany.setText(prefs.getString("company", ""));
                break;
            case 6:
                myDepartment.setText(prefs.getString("department", ""));
                break;
            case 7:
                myAddress.setText(prefs.getString("address", ""));
                break;
            case 8:
                setResult(10, getIntent());
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns result 8 with the launching intent, like the back icon. super is not
        // called, so this finish is what closes the screen.
        setResult(8, getIntent());
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode,grantResults);
    }

    /**
     * Request code 1 leads to the camera and 2 to the gallery, each only when the first permission
     * was granted. An empty grant array, which Android gives for an interrupted request, does
     * nothing.
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imagePicker.takePhoto();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imagePicker.pickImage();
                }
                break;
        }
    }

    /**
     * Lists dataList entries by typename and uses the position as the item id.
     */
    private class IndustryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }


        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }



        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View inflat = View.inflate(PersonActivity.this, R.layout.industry_item, null);
            TextView viewById = (TextView) inflat.findViewById(R.id.tv_show);
            viewById.setText(dataList.get(position).getTypename());
            Log.i("PersonActivity","data"+ dataList.get(position).getTypename());
            return inflat;
        }
    }

}
