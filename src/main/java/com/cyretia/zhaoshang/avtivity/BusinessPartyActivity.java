/*
 * Drives a screen that lists events fetched from a server, with a swipeable image carousel above
 * the list and three filters for place, date and type. Each filter choice updates shared query
 * fields such as pageNo, hdClass, parentId, childId, subId and gotime. buildListUrl combines one
 * new value with those fields into a list URL, and loadActivities sends that URL through
 * OkHttpUtils to ActivityListCallback. The carousel is requested by loadBanner, while
 * addIndicatorDots and startBannerScroll build its dots and its endless pager and queue a delayed
 * message on handler. The place popup requests its columns from the dictionary endpoint, and
 * CountryAdapter renders them with selection colours.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.ActivityBean;
import com.cyretia.zhaoshang.bean.Activity_Lunbo;
import com.cyretia.zhaoshang.bean.Country;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.DensityUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.view.CalendarPopupWindow;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class BusinessPartyActivity extends BaseActivity implements View.OnClickListener {
    private static final String LOG_TAG = "BusinessPartyActivity";

    Intent intent;

    @ViewInject(R.id.rl_hd_net)
    RelativeLayout netLayout;

    //条件设置
    //地点
    @ViewInject(R.id.ll_zshd_country)
    private LinearLayout countryLayout;// 地点布局
    @ViewInject(R.id.tv_country)
    TextView countryText;
    PopupWindow locationPopup;// 设置地点信息的PopupWindow
    ListView leftList;// PopupWindow中的左侧列表
    ListView middleList;// PopupWindow中的中间列表
    ListView rightList;// PopupWindow中的右侧列表


    //菜单设置
    private ImageView connectIcon;
    private ImageView selfIcon;
    private ImageView togetherIcon;
    private ImageView centureIcon;
    ImageView menuIcon;
    FloatingActionButton menuButton;


    //时间
    @ViewInject(R.id.ll_zshd_time)
    private LinearLayout timeLayout;// 时间布局
    @ViewInject(R.id.tv_time)
    TextView timeText;// 设置显示时间的文本

    //类型
    @ViewInject(R.id.ll_zshd_type)
    private LinearLayout typeLayout;// 活动类型布局
    @ViewInject(R.id.tv_type)
    private TextView typeText;// 显示活动类型的文本
    private PopupWindow typePopup;// 设置活动类型的PopupWindow
    private TextView typeOneText;// 活动类型全部类型文本
    private TextView typeTwoText;// 活动类型沙龙文本
    private TextView typeThreeText;// 活动类型路演文本
    private TextView typeFourText;// 活动类型招商活动文本
    private TextView typeFiveText;// 活动类型大型公关文本

    //标题栏
    @ViewInject(R.id.ll_title)
    private LinearLayout titleLayout;// 标题部分的线型布局
    @ViewInject(R.id.iv_zshd_back)
    private ImageView backButton;// 后退按钮
    @ViewInject(R.id.zshd_list_error)
    ImageView listErrorImage;

    //搜索按钮
    @ViewInject(R.id.zshd_search)
    private ImageView searchButton;// 搜索按钮

    //数据部分
    List<ActivityBean.ListBean.ListBeanData> activityItems;
    List<ActivityBean.ListBean.ListBeanData> loadedActivities;

    ActivityAdapter activityAdapter;

    @ViewInject(R.id.pull_scroll)
    PullToRefreshScrollView refreshScroll;

    @ViewInject(R.id.pull_listview)
    ListView activityList;

    //banner部分
    //顶部广告栏
    @ViewInject(R.id.vp_zshd_pager)
    ViewPager bannerPager;
    @ViewInject(R.id.ll_point_zshd)
    LinearLayout pointLayout;// 实例化点的线性布局
    List<ImageView> bannerImages;
    private BannerAdapter bannerAdapter;
    private View indicator;// 指示点
    String[] extraLabels;
    Activity_Lunbo bannerData;
    ImageView placeholderImage;
    String pendingUrl;
    /**
     * Stays 0 in the shown code; the pager position itself starts 1000 pages in (see
     * startBannerScroll).
     */
    int bannerIndex = 0;// 图片的初始索引

    @ViewInject(R.id.zshd_error)
    private ImageView errorImage;//网络出错

    @ViewInject(R.id.tv_zshd_description)
    TextView descriptionText;


    private boolean firstLoad = true;
    /**
     * "0" is the unfiltered value, matching gotime=0 in listUrl; buildListUrl copies this field
     * into every URL it builds.
     */
    String gotime = "0";
    String keyword = "";
    String region = "";
    String industry = "";
    /**
     * Declared before listUrl, so it is already 1 when listUrl's initializer runs. Field
     * initializers run in textual order.
     */
    int pageNo = 1;
    /**
     * "0" means all types, the same value the first type option restores; the other options store
     * the Chinese label itself.
     */
    private String hdClass = "0";


    /**
     * The three place levels start at "0", matching pid=0&cid=0&xid=0 in listUrl. Each
     * buildListUrl branch reads whichever two of them it does not replace.
     */
    String parentId = "0";
    String childId = "0";
    String subId = "0";

    List<Country.ListBean.DataBean> firstCountries;
    List<Country.ListBean.DataBean> secondCountries;
    List<Country.ListBean.DataBean> thirdCountries;
    String districtName;

    LinearLayout.LayoutParams dotParams;// 点的布局参数

    boolean bannerStarted = false;

    ActivityBean activityBean = null;
    /**
     * -1 means no row is highlighted; CountryAdapter compares these against row positions for the
     * first and second columns.
     */
    int firstSelected = -1;
    int secondSelected = -1;
    /**
     * Built once when the object is created and never rebuilt, so it always holds pageno=1 and
     * every filter at 0, whatever the fields become later.
     */
    final String listUrl = "http://www.portal.example/ipaa/index.php?g=home&m=Huodong&a=index_list&pageno=" + pageNo + "&pid=0&cid=0&xid=0&gotime=0&hdclass=0";

    /**
     * Messages queued here by startBannerScroll are cleared in onDestroy.
     */
    Handler handler = new PartyHandler(this);

    /**
     * Process-wide loader; bindItem uses both its disk cache and its network display.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.business_party_activity;
    }

    @Override
    protected void beforeInit() {

    }

    @Override
    protected void initListener() {
        countryLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        // Each helper listener is given this activity so its handler can reach the screen's fields
        // and methods.
        searchButton.setOnClickListener(new SearchLaunchClickListener(this));

        backButton.setOnClickListener(new ActivityFinishClickListener2(this));

        activityList.setOnItemClickListener(new ActivityItemClickListener(this));

        bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));


    }

    @Override
    protected void initView2() {
        // 设置ListView不获取焦点，使ScrollView滑动流畅
        activityList.setFocusable(false);

        // 准备数据
        loadedActivities = new ArrayList<>();
        // loadedActivities is created before the first request is sent, so it exists from the
        // start of loading.
        showLoading();
        // The first page is loaded with listUrl, not buildListUrl, so no current field values are
        // involved.
        loadActivities(listUrl);


        // The carousel request runs alongside the list request; nothing here orders their replies.
        loadBanner();

        //下拉刷新的情况
        refreshScroll.setMode(PullToRefreshBase.Mode.BOTH);
        //设置下拉时显示的文字
        refreshScroll.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        //设置下拉刷新进行中显示的文字
        refreshScroll.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");
        //这里是设置达到临界点，准备释放时的显示文字
        refreshScroll.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");
        //这是上拉加载
        refreshScroll.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
        // getLoadingLayoutProxy(false, true) targets only the footer used for pull-up loading,
        // while the (true, false) calls above target only the header.
        refreshScroll.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");
        refreshScroll.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");

        // One listener serves both the pull-down and the pull-up gestures because the mode is
        // BOTH.
        refreshScroll.setOnRefreshListener(new ActivityRefreshListener(this));

        // 添加顶部图标事件
        menuIcon = new ImageView(this);// Create an icon
        menuIcon.setImageDrawable(getResources().getDrawable(R.drawable.show));

        // The floating button wraps menuIcon; the four sub-buttons below are attached to it.
        menuButton = new FloatingActionButton.Builder(this).setContentView(menuIcon).build();

        // 添加子级按钮样式
        SubActionButton.Builder itemBuilder = new SubActionButton.Builder(this);

        // Each sub-button needs its own ImageView, because a view can belong to only one parent.
        connectIcon = new ImageView(this);// Create an icon
        selfIcon = new ImageView(this);
        togetherIcon = new ImageView(this);
        centureIcon = new ImageView(this);

        connectIcon.setImageDrawable(getResources().getDrawable(R.drawable.hd_connect));
        selfIcon.setImageDrawable(getResources().getDrawable(R.drawable.hd_foryourself));
        togetherIcon.setImageDrawable(getResources().getDrawable(R.drawable.hd_together));
        centureIcon.setImageDrawable(getResources().getDrawable(R.drawable.hd_activity_centure));

        // The single itemBuilder is reused: setContentView swaps in the next icon and each build()
        // call produces a separate button.
        new FloatingActionMenu.Builder(this).addSubActionView(itemBuilder.setContentView(connectIcon).build()).addSubActionView(itemBuilder.setContentView(selfIcon).build()).addSubActionView(itemBuilder.setContentView(togetherIcon).build()).addSubActionView(itemBuilder.setContentView(centureIcon).build()).attachTo(menuButton).build()
                .setStateChangeListener(new FloatingMenuStateListener(this));
        // The four icons get click listeners only after the menu is built, each with this activity
        // passed in.
        connectIcon.setOnClickListener(new DialPhoneClickListener(this));
        selfIcon.setOnClickListener(new MyselfLaunchClickListener(this));
        togetherIcon.setOnClickListener(new PartyCooperationListener(this));
        centureIcon.setOnClickListener(new PartyMyListener(this));
    }

    public void loadBanner() {
        //配置的地址
        final String bannerUrl = "http://www.portal.example/ipaa/index.php?g=home&m=Huodong&a=index_lunbo";

        // The reply is handed to PartyDataCallback; connect timeout is 7 s, read and write 10 s.
        OkHttpUtils.get().url(bannerUrl).build().connTimeOut(7000).readTimeOut(10000).writeTimeOut(10000).execute(new PartyDataCallback(this));
    }

    /**
     * 添加指示图片容器
     */
    final void addIndicatorDots() {
        //获取屏幕的宽度
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // Adds one 8dp dot per entry in bannerImages. pointLayout is not cleared first, so each
        // call appends a full row, and it should run once per set of images.
        for (int i = 0; i < bannerImages.size(); i++) {
            // 准备每一个参数ViewPager对应的点
            indicator = new View(this);
            // indicator and dotParams are fields that are overwritten on every pass, so after the
            // loop they refer to the last dot only.
            indicator.setBackgroundResource(R.drawable.point_bg);
            // 为点设置参数
            dotParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 8.0F), DensityUtil.dip2px(this, 8.0F));
            // 第一个点靠右放置，其余的点之间留出间距
            if (i == 0) {
                // Pushes the whole row toward the right edge. Example: a 1080px-wide screen at
                // density 3 gives 1080 − 240 = 840px before the first dot, then 30px gaps between
                // 24px dots.
                dotParams.leftMargin = width - DensityUtil.dip2px(this, 80.0F);
            } else {
                dotParams.leftMargin = DensityUtil.dip2px(this, 10.0F);
            }
            // 设置点不可用
            indicator.setEnabled(false);
            // 为点设置布局参数
            indicator.setLayoutParams(dotParams);

            // 将点添加到线性布局中
            pointLayout.addView(indicator);
        }
    }

    /**
     * bannerImages must be non-empty before this runs, because BannerAdapter divides positions by
     * its size.
     */
    final void startBannerScroll() {
        // 首次轮播时创建适配器
        if (!bannerStarted) {
            bannerAdapter = new BannerAdapter();
            bannerPager.setAdapter(bannerAdapter);

            // Starting 1000 pages in leaves room to swipe backward on the effectively endless
            // pager. From 0 with 3 images, page 1000 shows image 1000 % 3 = 1.
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1000);
            bannerStarted = true;
        }
        //适配器为空时重新创建
        else if (null == bannerAdapter) {
            // This branch runs only if bannerAdapter was set to null after the first start; it
            // repeats the first-start setup but does not set bannerStarted again.
            bannerAdapter = new BannerAdapter();
            bannerPager.setAdapter(bannerAdapter);

            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1000);
        } else {
            // An existing adapter only needs refreshing, which keeps the current page position.
            bannerAdapter.notifyDataSetChanged();
        }

        // Each call queues another what=1 message after 4 s. What it triggers is decided by
        // PartyHandler, which received this activity at construction.
        handler.sendEmptyMessageDelayed(1, 4000L);
    }

    @Override
    public void onClick(View v) {
        //控件点击的事件
        switch (v.getId()) {
            // Every popup is anchored below titleLayout, so it opens under the title bar.
            case R.id.ll_zshd_country:
                // 弹出选择地点的PopupWindow
                location(titleLayout);
                break;
            case R.id.ll_zshd_time:
                // 弹出日历的PopupWindow
                CalendarPopupWindow timePopupWindow = new CalendarPopupWindow(this, titleLayout);
                // The calendar's "all" and "confirm" buttons get listeners that hold the popup, so
                // those listeners can act on that specific window.
                Button button1 = (Button) timePopupWindow.getContentView().findViewById(R.id.popupwindow_calendar_bt_all);
                button1.setOnClickListener(new PartyDateClearListener(this, timePopupWindow));
                Button button2 = (Button) timePopupWindow.getContentView().findViewById(R.id.popupwindow_calendar_bt_enter);
                button2.setOnClickListener(new PartyDateConfirmListener(this, timePopupWindow));
                break;
            case R.id.ll_zshd_type:
                // 弹出选择类型的PopupWindow
                showType(titleLayout);
                break;
            // pageNo is reset before buildListUrl runs because that method reads the field for
            // every key except "page". Each type option follows the same order: set the field,
            // show the label, close the popup, reload.
            case R.id.type_one:
                //查询全部活动类型
                pageNo = 1;
                hdClass = "0";
                typeText.setText("全部类型");
                dismissPopup(typePopup);
                loadActivities(buildListUrl("hdclass", hdClass));
                break;
            // Here the label stored in hdClass is also sent as the hdclass value, unlike the first
            // option, which sends "0".
            case R.id.type_two:
                //查询沙龙活动
                pageNo = 1;
                // 活动类型的名字
                hdClass = "沙龙";
                // 用Textview显示类型
                typeText.setText(hdClass);
                dismissPopup(typePopup);

                loadActivities(buildListUrl("hdclass", hdClass));
                break;
            case R.id.type_three:
                //查询路演活动
                // 活动类型的名字
                pageNo = 1;
                hdClass = "路演";
                // 用Textview显示类型
                typeText.setText(hdClass);
                dismissPopup(typePopup);
                loadActivities(buildListUrl("hdclass", hdClass));
                break;
            case R.id.type_four:
                //查询招商活动
                // 活动类型的名字
                pageNo = 1;
                hdClass = "招商活动";
                // 用Textview显示类型
                typeText.setText(hdClass);
                dismissPopup(typePopup);
                loadActivities(buildListUrl("hdclass", hdClass));
                break;
            case R.id.type_five:
                //查询大型公关活动
                // 活动类型的名字
                pageNo = 1;
                hdClass = "大型公关活动";
                // 用Textview显示类型
                typeText.setText(hdClass);
                dismissPopup(typePopup);
                loadActivities(buildListUrl("hdclass", hdClass));
                break;
        }
    }

    /**
     * 响应点击地址事件
     *
     * @param view
     */
    public void location(View view) {// 响应点击地址事件
        // Example of the popup height: a 1920px screen with base62dp at 186px gives a 1734px
        // window, the space under the title bar.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        // 将布局放入布局填充器
        View layout = LayoutInflater.from(context).inflate(R.layout.pupopwindow_item, null);
        // 将布局放入PopupWindow
        locationPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, (height - (int) getResources().getDimension(R.dimen.base62dp)), true);// 设置弹出窗口的高为屏幕高减去标题栏高度
        // 为三个List赋值
        leftList = (ListView) layout.findViewById(R.id.list_left);
        // The three lists come from the newly inflated layout, so these fields are replaced each
        // time the popup opens.
        middleList = (ListView) layout.findViewById(R.id.list_middle);
        rightList = (ListView) layout.findViewById(R.id.list_right);
        // 设置刚进入时middleList和rightList不可见
        middleList.setVisibility(View.GONE);
        // Only the left column is visible until a deeper level is requested.
        rightList.setVisibility(View.GONE);
        // 响应无焦点事件
        locationPopup.setTouchInterceptor(new BusinessPartyIdleTouchListener(this));
        // 半透明黑色背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 载入背景
        locationPopup.setBackgroundDrawable(dw);
        // 设置pop获得焦点，否则无法响应菜单的点击
        locationPopup.setFocusable(true);
        // The background and focus are applied before the popup is shown, so they take effect for
        // this display.
        locationPopup.update();
        // 在标题栏下方显示
        locationPopup.showAsDropDown(view);
        // The dictionary request is sent only after the popup is visible, and its reply is handled
        // by CountryListCallback.
        loadDictionary();
    }

    /**
     * 关闭popupwindow
     *
     * @param popup
     */
    private void dismissPopup(PopupWindow popup) {
        // Safe to call before any popup has been created or after it has closed: null or hidden
        // popups are skipped.
        if (null != popup && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * 弹出活动类型选择
     */
    public void showType(View view) {
        // 将布局放入布局填充器
        View layout = LayoutInflater.from(context).inflate(R.layout.popupwindow_activity_type, null);
        // 将布局放入PopupWindow
        typePopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 为布局中的内容赋值
        typeOneText = (TextView) layout.findViewById(R.id.type_one);
        // Each option routes back to this activity's onClick, where its view id selects the
        // matching case.
        typeOneText.setOnClickListener(this);
        typeTwoText = (TextView) layout.findViewById(R.id.type_two);
        typeTwoText.setOnClickListener(this);
        typeThreeText = (TextView) layout.findViewById(R.id.type_three);
        typeThreeText.setOnClickListener(this);
        typeFourText = (TextView) layout.findViewById(R.id.type_four);
        typeFourText.setOnClickListener(this);
        typeFiveText = (TextView) layout.findViewById(R.id.type_five);
        typeFiveText.setOnClickListener(this);
        // 响应无焦点事件
        typePopup.setTouchInterceptor(new BusinessPartyBlankTouchListener(this));
        // 载入背景
        typePopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        // 设置pop获得焦点，否则无法响应菜单的点击
        typePopup.setFocusable(true);
        // Unlike the place popup, this one uses an opaque white background and wraps its content
        // height.
        typePopup.update();
        // 在标题栏下方显示
        typePopup.showAsDropDown(view);
    }

    /**
     * 关闭Activity时，移除handler中的消息
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback, so queued carousel messages are
        // not delivered after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * 从服务器加载活动数据
     */
    void loadActivities(final String url) {
        // The error image is set before the request is sent. Any later change to it is left to the
        // callback.
        listErrorImage.setBackground(getResources().getDrawable(R.drawable.neterror));

        //使用OKhttp
        OkHttpUtils.get().url(url).build().connTimeOut(70000).readTimeOut(10000).writeTimeOut(10000).execute(new ActivityListCallback(BusinessPartyActivity.this, url));
    }

    /**
     * Prefers a disk-cached copy of the picture and falls back to a network load. Any failure in
     * the cache lookup leaves file null, which takes the network path.
     */
    private void bindItem(final ActivityBean.ListBean.ListBeanData item, ImageView image, TextView title, TextView host, TextView time) {
        //获取图片的缓存
        File file = null;
        try {
            // The cache key comes from the relative litpic path, not from the full URL used below.
            file = imageLoader.getDiskCache().get(CacheKeyUtil.generateKey(item.getLitpic()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (file == null || !file.exists()) {
            // litpic is a server-relative path, so the host is prefixed before loading with the
            // app-wide display options.
            imageLoader.displayImage("http://www.portal.example" + item.getLitpic(), image, MyApp.instance.displayOptions);
        } else {
            image.setImageURI(Uri.parse(file.getAbsolutePath()));
        }

        title.setText(item.getTitle());
        host.setText(item.getSite());
        // pubdate goes through DateUtils2.formatDate, and the text shown is prefixed with the time
        // label.
        time.setText("时间：" + DateUtils2.formatDate(item.getPubdate()));
    }


    /**
     * A GET to the dictionary endpoint with no id parameter; the POST variants below send an id.
     */
    public void loadDictionary() {
        OkHttpUtils.get().url("http://www.portal.example/ipaa/index.php?g=home&m=Dictionary_data&a=get_s_x").build().connTimeOut(7000).readTimeOut(10000).writeTimeOut(10000).execute(new CountryListCallback(this));
    }

    public void loadSubItems(String parentId, int itemIndex, int subIndex) {
        // Same endpoint, posted with the given parent id; both indexes go to ProvinceListCallback2
        // in the order received.
        OkHttpUtils.post().url("http://www.portal.example/ipaa/index.php?g=home&m=Dictionary_data&a=get_s_x").addParams("id", parentId).build().connTimeOut(7000).readTimeOut(10000).writeTimeOut(10000).execute(new ProvinceListCallback2(this, itemIndex, subIndex));
    }


    public void loadSubItemsReversed(String parentId, int itemIndex, int subIndex) {
        // The request is identical to loadSubItems, but CityListCallback2 receives subIndex before
        // itemIndex.
        OkHttpUtils.post().url("http://www.portal.example/ipaa/index.php?g=home&m=Dictionary_data&a=get_s_x").addParams("id", parentId).build().connTimeOut(7000).readTimeOut(10000).writeTimeOut(10000).execute(new CityListCallback2(this, subIndex, itemIndex));
    }

    /**
     * Shared field written by buildListUrl, so each call overwrites the URL returned by the
     * previous one.
     */
    String url = "";

    /**
     * 构造活动列表URL
     *
     * @param key
     * @param value
     * @return
     */
    public String buildListUrl(String key, String value) {
        // Exactly one query value is replaced by the argument, and the rest come from the fields.
        // An unmatched key leaves url unchanged, so the previous URL is returned.
        switch (key) {
            case "page":
                // With "page", pageNo is bypassed. Example: value "3" with all fields at their
                // defaults gives pageno=3&pid=0&cid=0&xid=0&gotime=0&hdclass=0.
                url = "http://www.portal.example/ipaa/index.php?g=home&m=Huodong&a=index_list&pageno=" + value + "&pid=" + parentId + "&cid=" + childId + "&xid=" + subId + "&gotime=" + gotime + "&hdclass=" + hdClass;
                break;
            case "pid":
                url = "http://www.portal.example/ipaa/index.php?g=home&m=Huodong&a=index_list&pageno=" + pageNo + "&pid=" + value + "&cid=" + childId + "&xid=" + subId + "&gotime=" + gotime + "&hdclass=" + hdClass;
                break;
            case "cid":
                url = "http://www.portal.example/ipaa/index.php?g=home&m=Huodong&a=index_list&pageno=" + pageNo + "&pid=" + parentId + "&cid=" + value + "&xid=" + subId + "&gotime=" + gotime + "&hdclass=" + hdClass;
                break;
            case "xid":
                url = "http://www.portal.example/ipaa/index.php?g=home&m=Huodong&a=index_list&pageno=" + pageNo + "&pid=" + parentId + "&cid=" + childId + "&xid=" + value + "&gotime=" + gotime + "&hdclass=" + hdClass;
                break;
            case "gotime":
                url = "http://www.portal.example/ipaa/index.php?g=home&m=Huodong&a=index_list&pageno=" + pageNo + "&pid=" + parentId + "&cid=" + childId + "&xid=" + subId + "&gotime=" + value + "&hdclass=" + hdClass;
                break;
            case "hdclass":
                url = "http://www.portal.example/ipaa/index.php?g=home&m=Huodong&a=index_list&pageno=" + pageNo + "&pid=" + parentId + "&cid=" + childId + "&xid=" + subId + "&gotime=" + gotime + "&hdclass=" + value;
                break;
        }
        Log.i("cccccccc", url);
        return url;
    }

    /**
     * 活动列表Adapter
     */
    class ActivityAdapter extends BaseAdapter {
        /**
         * Backed by activityItems, not loadedActivities, so activityItems must be assigned before
         * this adapter is attached to a list.
         */
        @Override
        public int getCount() {
            return activityItems.size();
        }

        @Override
        public Object getItem(int i) {
            return activityItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Row views are inflated once and then recycled, with the holder stored in the view's
            // tag to avoid repeated findViewById calls.
            if (view == null) {
                view = View.inflate(BusinessPartyActivity.this, R.layout.item_zshd_detial, null);
                holder = new ViewHolder();
                holder.image = (ImageView) view.findViewById(R.id.im_zshd_one);
                holder.title = (TextView) view.findViewById(R.id.title_zshd_one);
                holder.host = (TextView) view.findViewById(R.id.host_zshd_one);
                holder.time = (TextView) view.findViewById(R.id.time_zshd_one);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Rebinds on every call, because a recycled view still shows the previous item's data.
            bindItem(activityItems.get(i), holder.image, holder.title, holder.host, holder.time);
            return view;
        }
    }

    private static class ViewHolder {
        private ImageView image;
        private TextView title;
        private TextView host;
        private TextView time;
    }

    /**
     * Reuses the same few ImageViews for an effectively endless range of page positions, mapping
     * each position to an image by the remainder after dividing by the number of images.
     */
    private class BannerAdapter extends PagerAdapter {
        /**
         * Reports Integer.MAX_VALUE pages so that swiping never reaches an end.
         */
        @Override
        public int getCount() {
            // 返回最大值以造成无限循环滚动的假象
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.i(LOG_TAG, "instantiateItem_position" + position);
            final ImageView image = bannerImages.get(position % bannerImages.size());
            // An ImageView can have only one parent, so a view that is already attached is
            // detached first and then re-added at the new position.
            if (image.getParent() != null) bannerPager.removeView(image);
            //添加UI元素到其中
            bannerPager.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // position对图片数量取余；当前页及左右相邻页仍在显示同一张图时不移除
            for (int page = bannerPager.getCurrentItem() - 1; page <= bannerPager.getCurrentItem() + 1; page++) {
                // Skips removal if the current page or either neighbour maps to the same image.
                // Example: with 2 images and current page 1001, destroying page 999 gives
                // remainder 1, which matches page 1001, so the view stays.
                if (page % bannerImages.size() == position % bannerImages.size()) return;
            }
            bannerPager.removeView(bannerImages.get(position % bannerImages.size()));
        }
    }

    /**
     * Shared by the location popup's columns. It identifies which column it serves by comparing
     * its list with firstCountries and secondCountries.
     */
    class CountryAdapter extends BaseAdapter {


        private List<Country.ListBean.DataBean> countries;

        public CountryAdapter(List<Country.ListBean.DataBean> countries) {
            this.countries = countries;
        }

        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name rather than the bean, so callers of getItem receive a String.
            return countries.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored.
            View view = View.inflate(BusinessPartyActivity.this, R.layout.country_item, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_show);
            // List.equals compares elements, not identity. A list with no match keeps the layout's
            // own background, and if both checks match, the first-column colours set below win.
            if (countries.equals(secondCountries)) {
                //判断颜色高亮问题
                if (-1 != secondSelected && secondSelected == position) {
                    view.setBackgroundColor(getResources().getColor(R.color.popup_main_background_three));
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.popup_main_background_two));
                }
            }

            if (countries.equals(firstCountries)) {
                //判断颜色高亮问题
                if (-1 != firstSelected && firstSelected == position) {
                    // A selected first-column row takes background_two, the same colour unselected
                    // second-column rows use.
                    view.setBackgroundColor(getResources().getColor(R.color.popup_main_background_two));
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.popup_main_background_one));
                }
            }

            tv.setText(countries.get(position).getName());
            return view;
        }
    }


}
