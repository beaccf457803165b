/*
 * Runs the app's main screen: four bottom tabs (home, discover, contacts, me) share the one
 * FrameLayout R.id.fm, and switching tabs hides every created fragment, then shows or adds the
 * chosen one and updates the title bar icons, title text and tab highlight. On start it first
 * checks the network. With no network it shows only a loading layout. Otherwise it logs in with
 * the stored phone and password and adds the home fragment. The region picker popup requests
 * region lists over HTTP and hands the responses to callback classes. The pid/cid/xid fields and
 * the cityChosen flag decide whether getUrlByType and buildQuery read live fields or stored
 * preferences.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.BusinessZSW;
import com.cyretia.zhaoshang.bean.Country;
import com.cyretia.zhaoshang.bean.Person;
import com.cyretia.zhaoshang.bean.RovermentsIp;
import com.cyretia.zhaoshang.fragment.ContactsFangment;
import com.cyretia.zhaoshang.fragment.DiscoverFragment;
import com.cyretia.zhaoshang.fragment.HomeFragment;
import com.cyretia.zhaoshang.fragment.MyFragment;
import com.cyretia.zhaoshang.util.DensityUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.util.NetworkUtils;
import com.cyretia.zhaoshang.util.UpdateChecker;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Hidden together with the content frame, publish tab and left layout when initView2 finds no
     * network.
     */
    @ViewInject(R.id.rg_bottom_tag)
     LinearLayout bottomTabLayout;
    @ViewInject(R.id.ll_left)
     LinearLayout leftLayout;

    /**
     * The tab fragments are created lazily on first selection and reused after that; null means
     * that tab has never been opened.
     */
    HomeFragment homeFragment;
    private DiscoverFragment discoverFragment;
    private ContactsFangment contactsFragment;
    private MyFragment myFragment;
    /**
     * Replaced with a new window each time showPublish runs.
     */
    PopupWindow publishPopup;

    /**
     * A single Intent field shared by every navigation method; each one overwrites it before
     * calling startActivity.
     */
    Intent intent;

    /**
     * getUrlByType dereferences these two when cityChosen is false, so they must be set before it
     * is called in that state.
     */
    RovermentsIp rovermentsIp;
    BusinessZSW businessZsw;

    /**
     * store top pop up window menu
     */
    PopupWindow regionPopup;
    /**
     * The three columns of the region popup, looked up in location(); the middle and right columns
     * start hidden.
     */
    ListView leftList;
    ListView middleList;
    ListView rightList;

    /**
     * CountryAdapter compares its own list against these with equals to pick row background
     * colours, so adapters must be built on these exact lists for highlighting to apply.
     */
    List<Country.ListBean.DataBean> firstLevelList;
    List<Country.ListBean.DataBean> secondLevelList;
    List<Country.ListBean.DataBean> thirdLevelList;

    private static final String TAG = "MainActivity";

    /**
     * 记录上一次点击返回键的时间
     */
    private long lastBackPressTime;

    Person person;

    @ViewInject(R.id.iv_allsearch)
    private ImageView allSearchIcon;

    @ViewInject(R.id.iv_discoversearch)
    private ImageView discoverSearchIcon;

    @ViewInject(R.id.iv_my_config)
    private ImageView myConfigIcon;

    @ViewInject(R.id.tv_home_title)
    private TextView homeTitleView;

    @ViewInject(R.id.tv_city)
    TextView cityText;

    @ViewInject(R.id.rl_titlebar)
    private RelativeLayout titleBar;

    @ViewInject(R.id.tv_home)
    TextView homeTab;


    @ViewInject(R.id.tv_discover)
    TextView discoverTab;

    @ViewInject(R.id.tv_contacts)
    TextView contactsTab;

    @ViewInject(R.id.tv_me)
    TextView meTab;

    @ViewInject(R.id.tv_public)
    ImageView publishTab;

    @ViewInject(R.id.rl_zc_loading)
    RelativeLayout loadingLayout;

    @ViewInject(R.id.fm)
    FrameLayout contentFrame;

    
    /**
     * Filled from preferences in initView2, defaulting to empty strings when nothing was stored.
     */
    String phone = null;
    String password = null;
    /**
     * Region ids used by loadUrls and by buildQuery when no city has been chosen; "0" is the
     * default for each level.
     */
    String pid = "0";
    String cid = "0";
    String xid = "0";

    /**
     * Set by setCity and never cleared here; once true, getUrlByType and buildQuery read stored
     * preferences instead of the live fields.
     */
    boolean cityChosen = false;

    /**
     * Keeps the silent update check to one run per activity instance, even if initView2 runs
     * again.
     */
    private boolean initialized = false;

    //显示的tab  1:home,2:discover,3:contacts,4:me
    int position = 0;

    /**
     * Returned by getUrlByType("zsw") when a city is chosen; login clears it to "" when no region
     * id is stored.
     */
    String zsUrl = "";

    /**
     * The handler is built with this activity, so messages it processes can reach the activity's
     * fields.
     */
    Handler handler = new CountryHandler(this);

    /**
     * Row indexes highlighted by CountryAdapter in the first and second region columns; -1 means
     * no row is highlighted.
     */
    int firstLevelSelected = -1;
    int secondLevelSelected = -1;

    /**
     * Tracks the currently highlighted tab view; every tab switch updates it along with the
     * setSelected calls.
     */
    TextView selectedTab = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void beforeInit() {
        // Fields annotated with @ViewInject stay null until this xUtils injection runs, so it must
        // come before any listener or view setup touches them.
        x.view().inject(this);
        Log.e("TAG", "initView()");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initListener() {
        // Every tab, the city label and the three title icons share this activity as their
        // listener, so all of their clicks are dispatched by id in onClick.
        homeTab.setOnClickListener(this);

        discoverTab.setOnClickListener(this);

        publishTab.setOnClickListener(this);

        contactsTab.setOnClickListener(this);


        meTab.setOnClickListener(this);


        cityText.setOnClickListener(this);


        myConfigIcon.setOnClickListener(this);
        allSearchIcon.setOnClickListener(this);
        discoverSearchIcon.setOnClickListener(this);
    }

    @Override
    protected void initView2() {
        Log.e("TAG", "initData()");

        
        // The update check runs before the network test, so it is attempted even when the device
        // is offline.
        if (!initialized) {
            UpdateChecker updateChecker = new UpdateChecker(this,this.getApplicationContext());
            updateChecker.checkForUpdateSilently();
            initialized = true;
        }
        
        // Without a network the content, tabs and left layout are hidden and only the loading
        // layout shows; no fragment is added and position stays 0.
        if (!checkNetwork()) {
            NetworkUtils.showNetworkSettingsDialog(this);
            contentFrame.setVisibility(View.GONE);
            publishTab.setVisibility(View.GONE);
            bottomTabLayout.setVisibility(View.GONE);
            leftLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            // Tapping the loading layout hands control to AutoLoginClickListener, which receives
            // this activity.
            loadingLayout.setOnClickListener(new AutoLoginClickListener(this));
        } else {

            // Empty strings are still sent to login when no credentials were saved.
            phone = prefs.getString("phone", "");
            password = prefs.getString("password", "");

            //登录到服务器
            login(phone, password);

            Log.e("TAG", "onCreate()");
            // Set to 1 so that a state save from here on records the home tab.
            position = 1;

            //创建首页fragment
            homeFragment = new HomeFragment();
            //显示首页fragment
            fragmentManager.beginTransaction()
                    .add(R.id.fm, homeFragment
                    ).commit();
            //选择高亮状态
            selectedTab = homeTab;
            // The initial highlight matches what showTab(1) would set, but the home fragment was
            // added directly rather than through showTab.
            homeTab.setSelected(true);
            discoverTab.setSelected(false);
            publishTab.setSelected(false);
            contactsTab.setSelected(false);
            meTab.setSelected(false);


        }
    }

    /**
     * 展示选中的界面，同时设置选中按钮状态
     */
    private void showTab(int index) {
        // The index is stored first so a later onSaveInstanceState records the tab being shown.
        position = index;
        FragmentTransaction transction =
                fragmentManager.beginTransaction();
        // Every existing fragment is hidden in the same transaction, so only the one chosen below
        // ends up visible when it commits.
        if (homeFragment != null) transction.hide(homeFragment);
        if (discoverFragment != null) transction.hide(discoverFragment);
        if (contactsFragment != null) transction.hide(contactsFragment);
        if (myFragment != null) transction.hide(myFragment);
        // Any index other than 1 to 4 matches no case, so everything stays hidden; for example,
        // restoring position 0 after an offline start leaves the frame empty.
        switch (index) {
            case 1:
                allSearchIcon.setVisibility(View.VISIBLE);
                discoverSearchIcon.setVisibility(View.GONE);
                myConfigIcon.setVisibility(View.GONE);
                homeTitleView.setText("招商全能王");
                cityText.setVisibility(View.VISIBLE);
                homeTab.setSelected(true);
                discoverTab.setSelected(false);
                publishTab.setSelected(false);
                contactsTab.setSelected(false);
                meTab.setSelected(false);
                selectedTab = homeTab;
                // The first visit adds the fragment to the container; later visits only show the
                // instance added before.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transction.add(R.id.fm, homeFragment);
                } else {
                    transction
                            .show(homeFragment);
                }
                break;
            case 2:
                allSearchIcon.setVisibility(View.GONE);
                myConfigIcon.setVisibility(View.GONE);
                discoverSearchIcon.setVisibility(View.VISIBLE);
                homeTitleView.setText("发现");
                cityText.setVisibility(View.GONE);
                homeTab.setSelected(false);
                discoverTab.setSelected(true);
                publishTab.setSelected(false);
                contactsTab.setSelected(false);
                meTab.setSelected(false);
                selectedTab = discoverTab;
                if (discoverFragment == null) {
                    discoverFragment = new DiscoverFragment();
                    transction.add(R.id.fm, discoverFragment);
                } else {
                    transction
                            .show(discoverFragment);
                }
                break;

            case 3:
                allSearchIcon.setVisibility(View.GONE);
                myConfigIcon.setVisibility(View.VISIBLE);
                discoverSearchIcon.setVisibility(View.GONE);
                homeTitleView.setText("圈子");
                cityText.setVisibility(View.GONE);
                homeTab.setSelected(false);
                discoverTab.setSelected(false);
                publishTab.setSelected(false);
                contactsTab.setSelected(true);
                meTab.setSelected(false);
                selectedTab = contactsTab;
                if (contactsFragment == null) {
                    contactsFragment = new ContactsFangment();
                    transction.add(R.id.fm, contactsFragment);
                } else {
                    transction
                            .show(contactsFragment);
                }
                break;
            case 4:
                allSearchIcon.setVisibility(View.GONE);
                myConfigIcon.setVisibility(View.VISIBLE);
                discoverSearchIcon.setVisibility(View.GONE);
                homeTitleView.setText("个人中心");
                cityText.setVisibility(View.GONE);
                homeTab.setSelected(false);
                discoverTab.setSelected(false);
                publishTab.setSelected(false);
                contactsTab.setSelected(false);
                meTab.setSelected(true);
                selectedTab = meTab;
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transction.add(R.id.fm, myFragment);
                } else {
                    transction
                            .show(myFragment);
                }
                break;
        }
        // Allowing state loss lets this commit run from onRestoreInstanceState without the
        // IllegalStateException a plain commit throws after state has been saved.
        transction.commitAllowingStateLoss();
    }

    /**
     * 恢复之前显示的tab
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is absent, which showTab treats as "no tab".
        position = savedInstanceState.getInt("position");
        // The tab is rebuilt before calling super.
        showTab(position);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 保存当前显示的tab
     */
    protected void onSaveInstanceState(Bundle outState) {
        // Only the tab index is saved; region ids, city state and the fragments' references are
        // not written to the bundle.
        outState.putInt("position", position);
    }


    /**
     * Sends two independent asynchronous requests, and their callbacks may arrive in either order.
     * The login post carries the phone and password, and the second request runs only when a
     * region id has been stored.
     */
    final void login(final String phone, final String password) {
        String httpRequestUrl = "http://www.merchant-app.example/ipaa/index.php?g=home&m=Login&a=loginagain";

        // login to server
        OkHttpUtils.post().url(httpRequestUrl).addParams("phone", phone)
                .addParams("password", password).build()
                .execute(new PersonInfoCallback(this,phone,password));

        // check business url of the saved region
        if (!"".equals(prefs.getString("pid", ""))) {
            // The stored ids become path segments; for example pid 1, cid 2, xid 3 give a path
            // ending in /pid/1/cid/2/xid/3.
            String businessUrl = "http://www.finance-portal.example/admin.php/AppControl/AppPrivilege/checknet/pid/"
                    + prefs.getString("pid", "")
                    + "/cid/"
                    + prefs.getString("cid", "")
                    + "/xid/" + prefs.getString("xid", "");
            // Timeouts are 7 seconds to connect and 10 seconds each to read and write, the same as
            // the other region requests.
            OkHttpUtils.get().url(businessUrl).build()
                    .connTimeOut(7000).readTimeOut(10000)
                    .writeTimeOut(10000)
                    .execute(new BusinessCallback2(this));
        } else {
            // With no stored pid the business URL is reset to empty, and getUrlByType("zsw")
            // returns "" while a city is chosen.
            zsUrl = "";
        }
    }

    /**
     * Display a new fragment and hide the others
     *
     * @param fragment new fragment to display
     */
    private void showFragment(Fragment fragment) {

        // Each hide is its own transaction, and the isAdded checks skip instances that were
        // created but never attached.
        if(homeFragment!=null && homeFragment.isAdded()) {
            fragmentManager.beginTransaction().hide(homeFragment).commitAllowingStateLoss();
        }
        if(discoverFragment!=null && discoverFragment.isAdded()) {
            fragmentManager.beginTransaction().hide(discoverFragment).commitAllowingStateLoss();
        }
        if(contactsFragment!=null && contactsFragment.isAdded()) {
            fragmentManager.beginTransaction().hide(contactsFragment).commitAllowingStateLoss();
        }
        if(myFragment!=null && myFragment.isAdded()) {
            fragmentManager.beginTransaction().hide(myFragment).commitAllowingStateLoss();
        }

        // A fragment already attached is only shown again; a new one is added into R.id.fm, which
        // also makes it visible.
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss(); // 显示已添加的fragment
        } else {
            fragmentManager
                    .beginTransaction()
                    .add(R.id.fm,
                            fragment).commitAllowingStateLoss(); // 添加并显示新的fragment
        }
    }

    /**
     * @param parent 父view
     */
    private void showPublish(View parent) {
        // A new popup view is inflated on every call, so listeners are attached afresh each time.
        View view = LayoutInflater.from(context).inflate(
                R.layout.publish_pop_window, null);

        ImageView miss = (ImageView) view.findViewById(R.id.iv_miss);
        // Each button's listener receives this activity.
        miss.setOnClickListener(new DismissPopupListener(this));
        ImageView one = (ImageView) view.findViewById(R.id.iv_one);
        ImageView two = (ImageView) view.findViewById(R.id.iv_two);
        ImageView three = (ImageView) view.findViewById(R.id.iv_three);
        ImageView four = (ImageView) view.findViewById(R.id.iv_four);
        ImageView five = (ImageView) view.findViewById(R.id.iv_five);
        ImageView six = (ImageView) view.findViewById(R.id.iv_six);
        one.setOnClickListener(new PolicyPublishClickListener(this));
        two.setOnClickListener(new ProjectPublishClickListener(this));
        three.setOnClickListener(new TechnologyPublishClickListener(this));
        four.setOnClickListener(new InvestPublishClickListener(this));
        five.setOnClickListener(new EnterpriseConsultClickListener(this));
        six.setOnClickListener(new FinanceClickListener(this));
        // The last argument makes the popup focusable, so it takes key and touch focus while open.
        publishPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        publishPopup.setAnimationStyle(R.style.popwin_publish_style);
        //给窗口设置一个空的触摸事件
        publishPopup.setTouchInterceptor(new MainNoOpTouchListener(this));
        // 设置PopupWindow以外部分的背景颜色  有一种变暗的效果
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // The translucent black drawable fills the full-screen popup behind its content, dimming
        // the screen below.
        publishPopup.setBackgroundDrawable(dw);
        // 显示窗口
        publishPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * 跳转到详情界面
     */
    public void openDetail(String id, String name) {
        // The id is sent under the "url" extra and the city extra is always empty.
        intent = new Intent(context, DiscoverDetailActivity.class);
        intent.putExtra("url", id);
        intent.putExtra("title", name);
        intent.putExtra("city","");
        startActivity(intent);
    }

    /**
     * get route url by type
     */
    public String getUrlByType(String type) {

        // Writes the trimmed city label to preferences on every call, before any branch is taken.
        prefs.edit().putString("city", cityText.getText().toString().trim()).commit();

        // With a chosen city, "zfw" reads the stored zfurl preference and "zsw" returns the zsUrl
        // field.
        if (cityChosen) {
            if (type == "zfw") {
                Log.i("MainActivity", "aaaaaaaaaa" + "xicheng" + prefs.getString("zfurl", ""));
                return prefs.getString("zfurl", "");
            } else if (type == "zsw") {
                return zsUrl;
            } else {
                return "";
            }
        }

        // Otherwise the URLs come from the response objects held in rovermentsIp and businessZsw.
        if (type == "zfw") {
            return rovermentsIp.getData().getList().getZfwurl();
        } else if (type == "zsw") {
            return businessZsw.getUrl();
        } else {
            return "";
        }

    }

    /**
     * build string of country, province & city
     */
    public String buildQuery(String first, String second, String third) {
        // Returns a query fragment without the leading "pid=", so callers prepend it; with no city
        // chosen and default ids the result is "0&cid=0&xid=0". Any other trio of names gives "".
        if (cityChosen && first == "pid" && second == "cid" && third == "xid") {
            return prefs.getString("pid", "") + "&cid="
                    + prefs.getString("cid", "") + "&xid="
                    + prefs.getString("xid", "");
        }

        if (first == "pid" && second == "cid" && third == "xid") {
            return pid + "&cid=" + cid + "&xid=" + xid;
        }
        return "";
    }

    /**
     * load zfw & zsw urls of the current region
     */
    public void loadUrls() {
        // Uses the live pid/cid/xid fields, not the stored preferences, for both requests.
        String httpRequestUrl = "http://www.merchant-app.example/ipaa/index.php?g=home&m=Xianurl&a=all_url";

        // get zfw url
        OkHttpUtils.post().url(httpRequestUrl).addParams("pid", pid)
                .addParams("cid", cid).addParams("xid", xid).build()
                .connTimeOut(7000).readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new RovermentsIpCallback(this));

        // get business url
        String businessUrl = "http://www.finance-portal.example/admin.php/AppControl/AppPrivilege/checknet/pid/"
                + pid
                + "/cid/"
                + cid
                + "/xid/" + xid;
        // The business URL response goes to BusinessCallback here, while login sends its own to
        // BusinessCallback2.
        OkHttpUtils.get().url(businessUrl).build().connTimeOut(7000)
                .readTimeOut(10000).writeTimeOut(10000)
                .execute(new BusinessCallback(this));
    }



    /**
     * show location popup window
     */
    public void location(View parent) {

        // The raw display height in pixels sizes the region popup below.
        int height = getWindowManager().getDefaultDisplay().getHeight();

        View view = LayoutInflater.from(context).inflate(
                R.layout.pupopwindow_item, null);



        // Logs the height in dp and the sum of two dimensions.
        Log.i("qqqqqqqqqqqqqqqqqq", DensityUtil.px2dip(this, height) + "*"
                + (getResources().getDimension(R.dimen.base50dp)+getResources().getDimension(R.dimen.base68dp)));

        // Height equals the screen height minus the base50dp and base80dp dimensions, truncated to
        // an int; for example a 1920 px screen with dimensions of 150 px and 240 px gives 1530 px.
        regionPopup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
                        - (int) (getResources().getDimension(R.dimen.base50dp) + getResources()
                        .getDimension(R.dimen.base80dp)),
                true);

        // These lookups must follow the inflate; the fields are reassigned on every call, so
        // callbacks always fill the latest popup.
        leftList = (ListView) view
                .findViewById(R.id.list_left);
        middleList = (ListView) view
                .findViewById(R.id.list_middle);
        rightList = (ListView) view
                .findViewById(R.id.list_right);

        // Only the first column shows until sub-regions are loaded.
        middleList.setVisibility(View.GONE);
        rightList.setVisibility(View.GONE);

        // 给窗口设置一个空的触摸事件
        regionPopup.setTouchInterceptor(new MainNoOpTouchListener2(this));

        // 设置PopupWindow以外部分的背景颜色  有一种变暗的效果
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        regionPopup.setBackgroundDrawable(dw);
        regionPopup.setFocusable(true);
        // update() applies the focusable flag set just before to the popup.
        regionPopup.update();
        // 显示窗口
        regionPopup.showAsDropDown(parent); // 设置layout在PopupWindow中显示的位置
        // The request is sent after the popup is on screen, so the lists are empty until
        // CountryListCallback2 responds.
        loadRegions();
    }

    /**
     * load all the regions
     */
    public void loadRegions() {
        // A GET with no id returns the top region level, and the response goes to
        // CountryListCallback2.
        String httpRequestUrl = "http://www.merchant-app.example/ipaa/index.php?g=home&m=Dictionary_data&a=get_s_x";
        OkHttpUtils.get().url(httpRequestUrl).build()
                .connTimeOut(7000).readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new CountryListCallback2(this));
    }

    /**
     * load the sub regions of the region with the given id
     */
    public void loadSubRegions(String id, int tag, int item) {
        // Posts the parent id to the same endpoint; tag and item go to ProvinceCallback in that
        // order.
        String httpRequestUrl = "http://www.merchant-app.example/ipaa/index.php?g=home&m=Dictionary_data&a=get_s_x";
        OkHttpUtils.post().url(httpRequestUrl).addParams("id", id)
                .build().connTimeOut(7000).readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new ProvinceCallback(this,tag,item));
    }


    /**
     * Same request as loadSubRegions, but CityCallback receives item before tag.
     */
    public void loadSubRegionsReversed(String id, int tag, int item) {
        String httpRequestUrl = "http://www.merchant-app.example/ipaa/index.php?g=home&m=Dictionary_data&a=get_s_x";
        OkHttpUtils.post().url(httpRequestUrl).addParams("id", id)
                .build().connTimeOut(7000).readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new CityCallback(this,item,tag));
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed fall through without action.
        switch(v.getId()) {
            case R.id.tv_city:
                location(titleBar);
                break;
            case R.id.iv_my_config:
                // The activity stack is reset and this activity added to it before
                // SettingsActivity opens.
                MyApp.getInstance().initActivityStack();
                MyApp.getInstance().addActivity(MainActivity.this);
                intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_allsearch:
                intent = new Intent(MainActivity.this, ActivityAllSearch.class);
                // Passes the trimmed city label so the search screen knows the current city.
                intent.putExtra("city", cityText.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.iv_discoversearch:
                intent = new Intent(MainActivity.this, DiscoverActivitySearch.class);
                startActivity(intent);
                break;
            case R.id.tv_public:
                showPublish(v);
                break;
            // The tab clicks below repeat showTab's view updates but switch fragments through
            // showFragment. They set position as well, so saved state matches the visible tab.
            case R.id.tv_home:
                allSearchIcon.setVisibility(View.VISIBLE);
                discoverSearchIcon.setVisibility(View.GONE);
                position = 1;
                myConfigIcon.setVisibility(View.GONE);
                homeTitleView.setText("招商全能王");
                cityText.setVisibility(View.VISIBLE);
                if(homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                showFragment(homeFragment);
                homeTab.setSelected(true);
                discoverTab.setSelected(false);
                publishTab.setSelected(false);
                contactsTab.setSelected(false);
                meTab.setSelected(false);
                selectedTab = homeTab;
                break;
            case R.id.tv_discover:
                allSearchIcon.setVisibility(View.GONE);
                myConfigIcon.setVisibility(View.GONE);
                discoverSearchIcon.setVisibility(View.VISIBLE);
                position = 2;
                homeTitleView.setText("发现");
                cityText.setVisibility(View.GONE);
                if(discoverFragment == null) {
                    discoverFragment = new DiscoverFragment();
                }
                showFragment(discoverFragment);
                homeTab.setSelected(false);
                discoverTab.setSelected(true);
                publishTab.setSelected(false);
                contactsTab.setSelected(false);
                meTab.setSelected(false);
                selectedTab = discoverTab;
                break;
            case R.id.tv_contacts:
                allSearchIcon.setVisibility(View.GONE);
                position = 3;
                myConfigIcon.setVisibility(View.GONE);
                discoverSearchIcon.setVisibility(View.GONE);
                homeTitleView.setText("圈子");
                cityText.setVisibility(View.GONE);
                if(contactsFragment == null) {
                    contactsFragment = new ContactsFangment();
                }
                showFragment(contactsFragment);
                homeTab.setSelected(false);
                discoverTab.setSelected(false);
                publishTab.setSelected(false);
                contactsTab.setSelected(true);
                meTab.setSelected(false);
                selectedTab = contactsTab;
                break;
            case R.id.tv_me:
                allSearchIcon.setVisibility(View.GONE);
                position = 4;
                myConfigIcon.setVisibility(View.VISIBLE);
                discoverSearchIcon.setVisibility(View.GONE);
                homeTitleView.setText("个人中心");
                cityText.setVisibility(View.GONE);
                if(myFragment == null) {
                    myFragment = new MyFragment();
                }
                showFragment(myFragment);
                homeTab.setSelected(false);
                discoverTab.setSelected(false);
                publishTab.setSelected(false);
                contactsTab.setSelected(false);
                meTab.setSelected(true);
                selectedTab = meTab;
                break;
        }
    }

    /**
     * Adapter for one column of the region popup; it shows each entry's name and colours rows by
     * column and selection.
     */
    class CountryAdapter extends BaseAdapter {

        private List<Country.ListBean.DataBean> items;

        public CountryAdapter(List<Country.ListBean.DataBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // The list passed in must not be null, since every method reads from it directly.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the entry's name string, not the bean itself.
            return items.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row view from country_item.
            View view = View.inflate(MainActivity.this, R.layout.country_item,
                    null);
            TextView tv_show = (TextView) view.findViewById(R.id.tv_show);
            // 设置 中间界面 item的背景
            if (items.equals(secondLevelList)) {
                if (-1 != secondLevelSelected
                        && secondLevelSelected == position) {
                    view.setBackgroundColor(getResources().getColor(
                            R.color.popup_main_background_three));
                } else {
                    view.setBackgroundColor(getResources().getColor(
                            R.color.popup_main_background_two));
                }
            }

            // 设置第一个界面item的背景
            if (items.equals(firstLevelList)) {
                // If the first- and second-level lists hold equal contents, both blocks run and
                // this one sets the final colour.
                if (-1 != firstLevelSelected && firstLevelSelected == position) {
                    view.setBackgroundColor(getResources().getColor(
                            R.color.popup_main_background_two));
                } else {
                    view.setBackgroundColor(getResources().getColor(
                            R.color.popup_main_background_one));
                }
            }
            tv_show.setText(items.get(position).getName());
            return view;
        }

    }

    /**
     * These lifecycle overrides only call through to the superclass.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // A back press more than 1000 ms after the previous one shows a toast and records the
        // time; a second press within that window finishes and exits the process. For example,
        // presses at 5000 and 5600 ms exit (gap 600), while 5000 and 6200 ms toast again (gap
        // 1200). Since the field starts at 0, the first press always toasts.
        if (keyCode == KeyEvent.KEYCODE_BACK && e.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 1000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // The back key is consumed here, so the superclass never handles it.
            return true;
        }
        return super.onKeyDown(keyCode, e);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 10 from any request closes this activity as well.
        if (resultCode == 10) {
            finish();
        }
    }


    /**
     * Supplies a city string to setCity.
     */
    public interface CityProvider {
        String getCity();
    }

    /**
     * Keeps only the last space-separated token; "A B C" becomes "C", and a trailing space is
     * ignored because split drops trailing empty strings. A null city throws at contains.
     */
    public void setCity(CityProvider provider) {
        String originCity = provider.getCity();
        if(originCity.contains(" ")) {
            String[] result = originCity.split(" ");
            int index = result.length - 1;
            cityText.setText(originCity.split(" ")[index]);
        } else {
            cityText.setText(originCity);
        }
        // From now on getUrlByType and buildQuery use stored preferences instead of the live
        // fields.
        cityChosen = true;
    }
}
