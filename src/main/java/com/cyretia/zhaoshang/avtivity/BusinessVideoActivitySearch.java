/*
 * Video search entry. It checks the typed keyword, records it in a history kept through
 * ZsspHistoryDao, and opens BusinessVideoActivityDetial with it. The history list shows
 * historyList_data, which is loaded from the DAO at start and reloaded after each search; taps on
 * it go to VideoSearchItemClickListener. Clearing empties the DAO and hides the list.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.history.ZsspHistoryDao;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 招商视频的搜索页面
 */
public class BusinessVideoActivitySearch extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.iv_zshd_clean)
    private ImageView cleanButton;
    @ViewInject(R.id.et_zshd_search)
    EditText searchInput;
    @ViewInject(R.id.zshd_search)
    private ImageView searchButton;
    @ViewInject(R.id.iv_zshd_search)
    private ImageView backButton;
    @ViewInject(R.id.zshd_history)
    ListView historyList;
    @ViewInject(R.id.clean_history)
    private ImageView clearHistoryButton;
    HistoryAdapter historyAdapter;
    /**
     * Snapshot of the stored keywords; reloaded after each search but not after clearing, because
     * clearing hides the list instead.
     */
    List<String> historyList_data;
    ZsspHistoryDao historyDao;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_party_search;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new VideoSearchBackListener(this));
        searchButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        historyList.setOnItemClickListener(new VideoSearchItemClickListener(this));
    }

    @Override
    protected void initView2() {
        historyDao = new ZsspHistoryDao(this);
        historyList_data = historyDao.getAllKeys();
        historyAdapter = new HistoryAdapter();
        historyList.setAdapter(historyAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_zshd_clean:
                // Clears only the input; the history is untouched.
                searchInput.setText("");
                break;
            case R.id.zshd_search:
                // Trimmed, so input made only of spaces counts as empty and shows the toast
                // without touching the history.
                String keyword = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(this, "请输入要搜索的关键字", Toast.LENGTH_SHORT).show();
                    break;
                }
                //保存历史记录
                if (historyDao.countKey(keyword) > 0) {
                    historyDao.deleteKey(keyword);
                }
                historyDao.insertKey(keyword);
                //显示历史记录
                historyList.setVisibility(View.VISIBLE);
                historyList_data = historyDao.getAllKeys();
                // A new adapter is set, because historyList_data now points to a new list.
                historyAdapter = new HistoryAdapter();
                historyList.setAdapter(historyAdapter);
                //跳转到结果页面
                Intent intent = new Intent(this, BusinessVideoActivityDetial.class);
                intent.putExtra("data", keyword);
                intent.putExtra("title", "视频列表");
                startActivity(intent);
                break;
            case R.id.clean_history:
                // historyList_data and the adapter keep their old rows; the list only shows
                // entries again after the next search reloads them from the DAO.
                historyDao.clearAll();
                historyList.setVisibility(View.GONE);
                break;
        }
    }

    //    历史记录adapter
    class HistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return historyList_data.size();
        }

        @Override
        public Object getItem(int position) {
            return historyList_data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and the history TextView is looked up on each bind.
            if (convertView == null) {
                convertView = View.inflate(BusinessVideoActivitySearch.this, R.layout.history_item, null);
            }
            ((TextView) convertView.findViewById(R.id.history)).setText(historyList_data.get(position));
            return convertView;
        }
    }
}
