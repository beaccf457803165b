/*
 * Keyword search screen that stores search history in FxHistoryDao and opens
 * DiscoverActivityDetial with the chosen keyword. initView2 reads the stored keys into
 * historyItems and binds HistoryAdapter, which reads that field on every call. onClick clears the
 * input, runs a search or clears the history. A search writes the keyword to history, reloads it
 * into a new adapter, then starts the results screen with "data" and "title" extras. The back icon
 * and history row taps are handled by listener objects constructed with this activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.history.FxHistoryDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class DiscoverActivitySearch extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.iv_zshd_clean)
    private ImageView cleanButton;
    @ViewInject(R.id.et_zshd_search)
    EditText searchInput;
    @ViewInject(R.id.zshd_search)
    private ImageView searchButton;
    @ViewInject(R.id.iv_zshd_search)
    private ImageView searchIcon;
    @ViewInject(R.id.zshd_history)
    ListView historyList;
    @ViewInject(R.id.clean_history)
    private ImageView clearHistoryButton;
    /**
     * historyItems is replaced, not changed in place, on each reload; the adapter always reads the
     * current field.
     */
    DiscoverActivitySearch.HistoryAdapter historyAdapter;
    List<String> historyItems;
    FxHistoryDao historyDb;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_party_search;

    }

    @Override
    protected void initListener() {
        searchIcon.setOnClickListener(new DiscoverSearchBackListener(this));
        searchButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
    }

    @Override
    protected void initView2() {
        historyItems = new ArrayList<String>();
        historyDb = new FxHistoryDao(this);
        // The empty list made on the line above is replaced by whatever getAllKeys returns; a null
        // result means no adapter is set.
        historyItems = historyDb.getAllKeys();
        if (historyItems != null) {
            historyList.setVisibility(View.VISIBLE);
            // On the first call historyAdapter is null, so only a repeated initView2 would reach
            // the notify branch.
            if (historyAdapter == null) {
                historyAdapter = new DiscoverActivitySearch.HistoryAdapter();
                historyList.setAdapter(historyAdapter);
            } else {
                historyAdapter.notifyDataSetChanged();
            }

        }
        historyList.setOnItemClickListener(new DiscoverSearchItemListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_zshd_clean:
                searchInput.setText("");
                break;
            case R.id.zshd_search:
                // Trimmed before use: " abc " is searched and stored as "abc", and input of only
                // spaces is rejected with a toast.
                String keyword = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    Toast.makeText(DiscoverActivitySearch.this, "请输入要搜索的关键字", Toast.LENGTH_SHORT).show();
                    break;
                }
                //保存历史记录
                Log.i("historyDB", "" + historyDb.countKey(keyword));
                // If the key is stored exactly once, it is removed and inserted again as a fresh
                // entry; any other count, including 0, does a plain insert.
                if (historyDb.countKey(keyword) == 1) {
                    historyDb.deleteKey(keyword);
                    historyDb.insertKey(keyword);
                } else {
                    historyDb.insertKey(keyword);
                }
                //显示历史记录
                historyList.setVisibility(View.VISIBLE);
                // History is read back after the write and bound to a new adapter, so the list
                // shows the key just added.
                historyItems = historyDb.getAllKeys();
                Log.i("historyDB", historyItems.toString());
                if (historyItems != null) {
                    historyList.setVisibility(View.VISIBLE);
                    historyAdapter = new DiscoverActivitySearch.HistoryAdapter();
                    historyList.setAdapter(historyAdapter);
                }
                //跳转到结果页面
                Intent intent = new Intent(DiscoverActivitySearch.this, DiscoverActivityDetial.class);
                intent.putExtra("data", keyword);
                intent.putExtra("title", "发现列表");
                startActivity(intent);
                break;
            case R.id.clean_history:
                // Stored history is emptied and the list hidden; historyItems in memory keeps its
                // entries until the next reload.
                historyDb.clearAll();
                historyList.setVisibility(View.GONE);
                break;
        }

    }

    //    历史记录adapter
    class HistoryAdapter extends BaseAdapter {
        /**
         * Reads the activity's historyItems on each call, so a new list assigned to that field is
         * what the next redraw shows.
         */
        @Override
        public int getCount() {
            return historyItems.size();
        }

        @Override
        public Object getItem(int position) {
            return historyItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = null;
            final DiscoverActivitySearch.HistoryHolder holder;
            Log.v("MyListViewBase", "getView " + position + " " + convertView);

            // A row is inflated and its text view looked up only when no recycled view is offered.
            if (convertView == null) {//convertView为空，也就是第一次初始化时创建ViewHolder对象
                v = View.inflate(DiscoverActivitySearch.this, R.layout.history_item, null);
                holder = new DiscoverActivitySearch.HistoryHolder();
                holder.historyText = (TextView) v.findViewById(R.id.history);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (DiscoverActivitySearch.HistoryHolder) v.getTag();//convertView这个参数可以看作是之前创建的View，这次只是取回重新使用，因此不需要重新创建
            }
            // The text is set on every call, so a reused row shows the key for its current
            // position.
            holder.historyText.setText(historyItems.get(position));
            return v;
        }
    }

    private class HistoryHolder {// 考虑Item view调用findViewById()比较耗时，把得到的子view的引用存在ViewHolder类里面，以减少调用次数。
        public TextView historyText;
    }
}
