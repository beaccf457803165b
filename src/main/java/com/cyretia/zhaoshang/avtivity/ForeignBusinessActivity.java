/*
 * Shows a paged, pull-to-refresh list of foreign business entries fetched from the server,
 * filtered by a category tab and a country. The three tabs set type, and a popup list of countries
 * sets country. Every change of either resets page to 1 and calls loadList, which builds a GET URL
 * from type, country and page and hands the reply to ForeignBusinessListCallback. The list adapter
 * shares the activity's items field, so the callback and the adapter work on the same list. Item
 * clicks and pull refreshes are handed to listener classes that receive this activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.ForeignBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class ForeignBusinessActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ForeignBusiness";
    @ViewInject(R.id.iv_zwzs_detial)
    private ImageView backButton;
    @ViewInject(R.id.tv_zwzs_jishu)
    private TextView techTab;
    @ViewInject(R.id.tv_zwzs_xiangmu)
    private TextView projectTab;
    @ViewInject(R.id.btn_zijin)
    private TextView investTab;
    @ViewInject(R.id.tv_choice)
    private TextView countryChoice;
    @ViewInject(R.id.pull_listview)
    PullToRefreshListView listView;
    /**
     * Rows shown by the list; this field is replaced whenever a new ItemAdapter is constructed.
     */
    List<ForeignBean.ListBean.DataBean> items;
    List<ForeignBean.ListBean.DataBean> pendingItems;
    ItemAdapter adapter;
    String searchText = null;
    /**
     * One-based page number sent in the request; every tab or country change resets it to 1.
     */
    int page = 1;
    @ViewInject(R.id.ll_zw_net)
    RelativeLayout networkLayout;

    @ViewInject(R.id.iv_zwzs_error)
    ImageView errorView;

    /**
     * Country value sent in the query; "all" means no country filter, and the popup handlers set
     * one of the six named values.
     */
    String country = "all";
    /**
     * Category sent in the query: "proj", "tech" or "inve", set by the project, technology and
     * investment tabs.
     */
    String type = "proj";


    /**
     * The popup row views are recreated each time getcountry builds the popup. onClick reads their
     * labels, which works because those clicks can only come from these rows.
     */
    private TextView allCountryView;
    private TextView koreaItem;
    private TextView englandItem;
    private TextView americaItem;
    private TextView europeItem;
    private TextView africaItem;
    private TextView russiaItem;
    /**
     * Holds the popup that is currently open; dismissCountryPopup sets it back to null.
     */
    private PopupWindow countryPopup;

    @Override
    protected void beforeInit() {
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foreign_business;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        techTab.setOnClickListener(this);
        projectTab.setOnClickListener(this);
        investTab.setOnClickListener(this);
        countryChoice.setOnClickListener(this);
        listView.setOnItemClickListener(new ForeignBusinessItemClickListener(this));
    }

    @Override
    protected void initView2() {
        // The initial category is projects, yet every tab is drawn in the normal colour, so no tab
        // looks selected until one is tapped.
        type = "proj";
        setTabHighlight(projectTab, false);
        setTabHighlight(techTab, false);
        setTabHighlight(investTab, false);
        // The loading indicator is shown before the first fetch; showing it only once keeps it
        // from reappearing on later tab or country changes.
        showLoading();

        loadList();

        // BOTH turns on pull-down refresh and pull-up load-more. The label calls below set the
        // text for each stage of each direction.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // 顶部刷新
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("刷新中");// 刷新时
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新数据");// 下来达到一定距离时，显示的提示
        // 底部加载更多
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");// 刚上拉时，显示的提示
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中");// 加载时
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多");// 上拉达到一定距离时，显示的提示

        // Pull gestures in both directions go to one listener, which receives the activity and can
        // therefore change page and call loadList.
        listView.setOnRefreshListener(new ForeignBusinessRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_zwzs_detial:
                finish();
                break;
            // Each tab case highlights only its own tab, sets type and reloads from page 1, so
            // results from the earlier category are not mixed in.
            case R.id.tv_zwzs_xiangmu:
                type = "proj";
                setTabHighlight(projectTab, true);
                setTabHighlight(techTab, false);
                setTabHighlight(investTab, false);
                page = 1;
                loadList();

                break;
            case R.id.tv_zwzs_jishu:
                type = "tech";
                setTabHighlight(projectTab, false);
                setTabHighlight(techTab, true);
                setTabHighlight(investTab, false);
                page = 1;
                loadList();

                break;
            case R.id.btn_zijin:
                type = "inve";
                setTabHighlight(projectTab, false);
                setTabHighlight(techTab, false);
                setTabHighlight(investTab, true);
                page = 1;
                loadList();

                break;
            case R.id.tv_choice:
                //下拉三角形的点击事件
                getcountry(countryChoice);
                break;
            // Each country case copies the tapped row's trimmed label into the chooser text,
            // closes the popup and reloads page 1 for that country.
            case R.id.tv_zwzs_all:
                country = "all";
                countryChoice.setText(allCountryView.getText().toString().trim());
                dismissCountryPopup();
                page = 1;
                loadList();
                break;
            case R.id.tv_zwzs_korea:
                country = "Korea";
                countryChoice.setText(koreaItem.getText().toString().trim());
                dismissCountryPopup();
                page = 1;
                loadList();
                break;
            // Here page is reset before the label is set rather than after. The result is the
            // same, because loadList runs last.
            case R.id.tv_zwzs_england:
                country = "England";
                page = 1;
                countryChoice.setText(englandItem.getText().toString().trim());
                dismissCountryPopup();
                loadList();
                break;
            case R.id.tv_zwzs_america:
                country = "America";
                countryChoice.setText(americaItem.getText().toString().trim());
                dismissCountryPopup();
                page = 1;
                loadList();
                break;
            case R.id.tv_zwzs_europe:
                country = "Europe";
                countryChoice.setText(europeItem.getText().toString().trim());
                dismissCountryPopup();
                page = 1;
                loadList();
                break;
            case R.id.tv_zwzs_africa:
                country = "Africa";
                countryChoice.setText(africaItem.getText().toString().trim());
                dismissCountryPopup();
                page = 1;
                loadList();
                break;
            case R.id.tv_zwzs_russia:
                country = "Russia";
                countryChoice.setText(russiaItem.getText().toString().trim());
                dismissCountryPopup();
                page = 1;
                loadList();
                break;
        }
    }

    /**
     * Switches a tab between the selected colour and the normal text colour; tabs do not reset
     * each other, so callers set all three.
     */
    private void setTabHighlight(TextView tab, boolean selected) {
        if (selected) {
            tab.setTextColor(getResources().getColor(R.color.activity_font_true));
        } else {
            tab.setTextColor(getResources().getColor(R.color.textcolor));
        }
    }

    /**
     * Builds a new popup from a freshly inflated layout on every call, so tapping the chooser
     * again replaces the previous popup object.
     */
    public void getcountry(View view) {
        View countryView = LayoutInflater.from(context).inflate(R.layout.item_zwzs_country, null);
        // The final true makes the popup focusable when it is created; setFocusable below sets the
        // same flag again.
        countryPopup = new PopupWindow(countryView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        allCountryView = (TextView) countryView.findViewById(R.id.tv_zwzs_all);
        koreaItem = (TextView) countryView.findViewById(R.id.tv_zwzs_korea);
        englandItem = (TextView) countryView.findViewById(R.id.tv_zwzs_england);
        americaItem = (TextView) countryView.findViewById(R.id.tv_zwzs_america);
        europeItem = (TextView) countryView.findViewById(R.id.tv_zwzs_europe);
        africaItem = (TextView) countryView.findViewById(R.id.tv_zwzs_africa);
        russiaItem = (TextView) countryView.findViewById(R.id.tv_zwzs_russia);
        allCountryView.setOnClickListener(this);
        koreaItem.setOnClickListener(this);
        englandItem.setOnClickListener(this);
        americaItem.setOnClickListener(this);
        europeItem.setOnClickListener(this);
        africaItem.setOnClickListener(this);
        russiaItem.setOnClickListener(this);
        // Touches on the popup are first handed to a separate interceptor that receives this
        // activity.
        countryPopup.setTouchInterceptor(new ForeignBusinessTouchListener(this));
        countryPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.countery_back));
        countryPopup.setFocusable(true);
        countryPopup.update();
        // Anchors the popup just below the view that was passed in, which is the country chooser.
        countryPopup.showAsDropDown(view);

    }

    /**
     * Dismisses and forgets the popup only while it is showing; if it is not showing, the
     * reference is left unchanged.
     */
    private void dismissCountryPopup() {
        if (countryPopup != null && countryPopup.isShowing()) {
            countryPopup.dismiss();
            countryPopup = null;
        }
    }

    /**
     * For type "tech", country "Korea" and page 1, the query ends
     * "&type=tech&country=Korea&page=1". The connect timeout is 70000 ms, while read and write are
     * 10000 ms each.
     */
    final void loadList() {
        OkHttpUtils.get()
                .url("http://www.investment-portal.example/ipaa/new.php?g=new&m=Msg&a=get_list&type=" + type
                        + "&country=" + country + "&page=" + page)
                .build()
                .connTimeOut(70000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new ForeignBusinessListCallback(this));
    }

    /**
     * Does not keep its own list: the constructor writes into the activity's items field, and
     * every method below reads that shared field.
     */
    public class ItemAdapter extends BaseAdapter {
        public ItemAdapter(final List<ForeignBean.ListBean.DataBean> demoItems) {
            items = demoItems;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is offered; its four text views are
            // cached in a ViewHolder tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(ForeignBusinessActivity.this,
                        R.layout.item_zwzs_list, null);
                viewHolder = new ViewHolder();
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_zwzs_title);
                viewHolder.briefView = (TextView) convertView
                        .findViewById(R.id.tv_zwzs_detial);
                viewHolder.clickView = (TextView) convertView
                        .findViewById(R.id.tv_zwzs_times);
                viewHolder.timeView = (TextView) convertView
                        .findViewById(R.id.tv_zwzs_time);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            // Rows are always rebound from the current position, so a recycled view never keeps
            // text from the entry it showed before.
            bindItem(items.get(position), viewHolder.titleView, viewHolder.briefView,
                    viewHolder.clickView,viewHolder.timeView);

            return convertView;
        }
    }

    /**
     * Copies the title, brief, click count and publish time of one entry into the row's four text
     * views.
     */
    private void bindItem(ForeignBean.ListBean.DataBean item, TextView title, TextView brief, TextView click,TextView time) {
        title.setText(item.getTitle());
        brief.setText(item.getBrief());
        click.setText(item.getClick());
        time.setText(item.getPubtime());
    }

    private static class ViewHolder {

        private TextView titleView;
        private TextView briefView;
        private TextView clickView;
        private TextView timeView;
    }

    ForeignBean response;

}
