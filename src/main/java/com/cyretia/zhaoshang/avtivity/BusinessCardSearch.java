/*
 * Searches business cards by the text the user types and lists the matching cards. The search
 * button hides the keyboard and posts the trimmed query through OkHttpUtils, with the stored phone
 * value added to the address and a SearchCallback built with this activity. handleSearchResult
 * parses the response text into a BusinessCardSearchBean and, when its status is "ok", stores the
 * card list and attaches a new CardAdapter. CardAdapter reads the shared cardList field on every
 * call, so the list and the adapter are replaced together.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.BusinessCardSearchBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.KeyboardUtils;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class BusinessCardSearch extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.iv_businesscard_search)
    private ImageView searchIcon;
    @ViewInject(R.id.et_businesscard_search)
    private EditText searchInput;
    @ViewInject(R.id.iv_businesscard_clean)
    private ImageView cleanIcon;
    @ViewInject(R.id.businesscard_search)
    private ImageView searchButton;
    @ViewInject(R.id.lv_businesscard_search)
    private ListView resultList;

    /**
     * Holds the last parsed response; when handleSearchResult receives null data it skips parsing
     * and checks the status of this earlier value instead.
     */
    private BusinessCardSearchBean searchResult;
    /**
     * Backing data for CardAdapter, assigned only in the "ok" branch just before a new adapter is
     * attached.
     */
    List<BusinessCardSearchBean.ListBean> cardList;
    private CardAdapter adapter;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_card_search;
    }

    @Override
    protected void initListener() {
        searchIcon.setOnClickListener(this);
        cleanIcon.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void onClick(View v) {
        // The back arrow closes the screen and the search button runs a query. The clean icon only
        // empties the input and leaves any shown results in place.
        switch (v.getId()) {
            case R.id.iv_businesscard_search:
                finish();
                break;

            case R.id.businesscard_search:
                KeyboardUtils.hideKeyboard(this);
                searchCards();
                break;

            case R.id.iv_businesscard_clean:
                searchInput.setText("");
                break;

            default:
                break;
        }
    }

    private void searchCards() {
        // All three timeouts are 7000 ms. The "msg" parameter is trimmed, so " ab " is sent as
        // "ab".
        OkHttpUtils
                .post()
                .url("http://www.cardapp.example/ipaa/uh.php?g=Uh&m=Card&a=card_search&name=" + prefs.getString("phone", ""))
                .addParams(
                        "msg", searchInput.getText().toString().trim())
                .build()
                .connTimeOut(7000L)
                .readTimeOut(7000L)
                .writeTimeOut(7000L)
                .execute(new SearchCallback(this));
    }

    /**
     * 找寻名片后解析获得到的网络数据
     */
    final void handleSearchResult(String data) {
        // A null response falls through to the status check with whatever searchResult already
        // holds.
        if (data != null) {
            Log.e("data==", data);
            searchResult = JsonUtil.fromJson(data, BusinessCardSearchBean.class);
        }
        // Status "no" hides the list and shows a "no more data" toast. Any status other than "no"
        // or "ok" leaves the list and its adapter as they were.
        if (searchResult.getStatus().equals("no")) {
            resultList.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
        } else {
            if (searchResult.getStatus().equals("ok")) {
                resultList.setVisibility(View.VISIBLE);
                cardList = searchResult.getList();
                // Each successful search gets a new adapter instead of notifying the old one.
                adapter = new CardAdapter();
                resultList.setAdapter(adapter);
            }
        }
    }

    /**
     * Builds one row for each entry in cardList. getItem returns null and getItemId returns 0, so
     * rows are identified only by their position.
     */
    class CardAdapter extends BaseAdapter {
        BusinessCardSearch outer = BusinessCardSearch.this;

        @Override
        public int getCount() {
            return cardList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // A new row is inflated on every call; convertView is never reused.
            View view = View.inflate(BusinessCardSearch.this,
                    R.layout.item_business_card, null);
            TextView tvName = (TextView) view
                    .findViewById(R.id.tv_business_card_name);
            TextView tvPosition = (TextView) view
                    .findViewById(R.id.tv_business_card_position);
            TextView tvCompany = (TextView) view
                    .findViewById(R.id.tv_business_card_company);
            ImageView ivCardPic = (ImageView) view
                    .findViewById(R.id.iv_business_card_pic);
            LinearLayout clickCard = (LinearLayout) view
                    .findViewById(R.id.ll_businesscard);
            tvName.setText(cardList.get(position).getUname());
            tvPosition.setText(cardList.get(position).getPosition());
            tvCompany.setText(cardList.get(position).getCompany());
            // An empty pic path leaves the image view untouched. Any other path is appended
            // directly to the fixed base address and loaded with the shared display options.
            if (!"".equals(cardList.get(position).getPic())) {
                imageLoader
                        .displayImage(
                                "http://www.cardapp.example/ipaa"
                                        + cardList.get(position).getPic(),
                                ivCardPic, MyApp.instance.displayOptions);
            }
            // The listener receives this adapter and the row position, which ties the click to the
            // card at that index.
            clickCard.setOnClickListener(new SearchResultClickListener(this,position));
            return view;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
