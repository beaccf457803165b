/*
 * Lets the user search activities by keyword and keeps a history of past keywords in a HistoryDao.
 * On start, the stored keys are loaded into historyItems and shown through HistoryAdapter. A
 * search moves or adds the keyword in the database, reloads the list, and opens
 * BusinessPartyActivityDetial with the keyword as the "data" extra. HistoryAdapter reads the
 * historyItems field on every call, so reassigning that field changes what the list shows once the
 * adapter is rebound or notified.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.history.HistoryDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 招商会议搜索查询页
 */
public class BusinessPartyActivitySearch extends BaseActivity implements View.OnClickListener{

    /*
    搜索按钮，清除图标，搜索图标
     */
    @ViewInject(R.id.zshd_search) private ImageView searchButton;
    @ViewInject(R.id.iv_zshd_clean) private ImageView clearButton;
    @ViewInject(R.id.iv_zshd_search) private ImageView searchIcon;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_party_search;
    }

    @Override
    protected void beforeInit() {

    }

    /**
     * 清除历史记录
     */
    @ViewInject(R.id.clean_history) private ImageView clearHistoryButton;
    //输入框
    @ViewInject(R.id.et_zshd_search) EditText searchInput;
    //历史记录表
    @ViewInject(R.id.zshd_history) ListView historyList;
    //历史记录Adapter
    HistoryAdapter historyAdapter;
    //历史记录数据库
    HistoryDao historyDb;
    //历史记录item
    List<String> historyItems;


    @Override
    protected void initView2() {
        //从数据库中取得历史搜索关键词并显示
        historyItems=new ArrayList<>();
        //实例化数据库
        historyDb=new HistoryDao(this);
        //取出历史输入关键词
        historyItems=historyDb.getAllKeys();
        //当historyItems不为空时，将数据显示出来
        if(historyItems != null){
            //显示历史记录
            historyList.setVisibility(View.VISIBLE);
            // On a first run no adapter exists yet, so one is created and attached; otherwise the
            // existing adapter is told its data changed.
            if (historyAdapter == null) {
                historyAdapter = new HistoryAdapter();
                //绑定listView
                historyList.setAdapter(historyAdapter);
            } else {
                historyAdapter.notifyDataSetChanged();
            }
        }
        //设置历史记录的监听事件
        historyList.setOnItemClickListener(new SearchItemClickListener(this));
    }

    @Override
    protected void initListener() {
        searchIcon.setOnClickListener(new SearchCloseClickListener(this));
        //设置按钮监听事件
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
    }

    /**
     * 重写View.OnClickListener接口的onClick方法
     * @param v   view本身
     */
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.zshd_search:
                //当搜索按钮被点击，获取输入框中数据，传给后台
                final String keyWord=searchInput.getText().toString().trim();
                // Whitespace-only input counts as empty; the break leaves the switch before the
                // detail page is started.
                if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    //输入为空的情况
                    Toast.makeText(this, "请输入要搜索的关键字", Toast.LENGTH_SHORT).show();
                    break;
                } else{
                    Log.i("historyDB",""+historyDb.countKey(keyWord));
                    // A keyword already stored once is deleted and inserted again instead of being
                    // added a second time; any other count, including zero, just inserts it.
                    if (historyDb.countKey(keyWord)==1){
                        historyDb.deleteKey(keyWord);
                        historyDb.insertKey(keyWord);
                    } else {
                        historyDb.insertKey(keyWord);
                    }
                    //获取数据库中的数据
                    historyList.setVisibility(View.VISIBLE);
                    historyItems=historyDb.getAllKeys();
                    Log.i("historyDB",""+historyItems.toString());
                    if(historyItems != null){
                        //显示历史记录
                        historyList.setVisibility(View.VISIBLE);
                        // A fresh adapter is attached after each search so the list rebinds to the
                        // reloaded historyItems.
                        historyAdapter = new HistoryAdapter();
                            //绑定listView
                        historyList.setAdapter(historyAdapter);
                    }
                }
                //跳转页面
                Intent intent=new Intent(this,BusinessPartyActivityDetial.class);
                intent.putExtra("data",keyWord);
                startActivity(intent);
                break;
            case R.id.iv_zshd_clean:
                //将输入框编辑数据清除
                searchInput.setText("");
                break;
            case R.id.clean_history:
                //清除历史记录
                historyDb.clearAll();
                historyList.setVisibility(View.GONE);
                break;
        }
    }

    private class HistoryHolder {
        public TextView historyText;
    }

    /**
     * 历史记录
     */
    class HistoryAdapter extends BaseAdapter {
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
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Logs each getView call with the position and the view offered for recycling, which
            // is null when a new row is needed.
            Log.v("MyListViewBase", "getView " + position + " " + convertView);
            View item = convertView;
            HistoryHolder holder;
            // A row is inflated and its text view cached in a HistoryHolder only when no view is
            // being recycled.
            if (item == null) {
                item = View.inflate(BusinessPartyActivitySearch.this, R.layout.history_item, null);
                holder = new HistoryHolder();
                holder.historyText = (TextView) item.findViewById(R.id.history);
                item.setTag(holder);
            } else {
                holder = (HistoryHolder) item.getTag();
            }
            holder.historyText.setText(historyItems.get(position));
            return item;
        }
    }
}
