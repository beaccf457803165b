/*
 * Loads one recommendation list over HTTP and shows it in a plain ListView, with a tag, title,
 * formatted time and image on each row. initData shows the host activity's loading indicator,
 * starts the request and sets an item click listener that receives this fragment.
 * handleTuijianResponse hides the indicator, parses the JSON and installs a new adapter only when
 * data is present. A row image is taken from the image loader's disk cache when a cached file
 * exists; otherwise the loader downloads and displays it.
 */
package com.cyretia.zhaoshang.fragment;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.cyretia.zhaoshang.bean.DiscoverTuijianBean;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 发现页面，推荐碎片
 */
public class TuijianFragment extends BaseFragment {
    @ViewInject(R.id.lv_tuijian)
    ListView listView;
    @ViewInject(R.id.ll_fx_alert)
    RelativeLayout alertLayout;
    @ViewInject(R.id.fx_error)
    private ImageView errorImage;
    /**
     * Last parsed response; a null response leaves it unchanged.
     */
    private DiscoverTuijianBean tuijianBean;
    /**
     * Rows read by TuijianAdapter, replaced on each response that carries data.
     */
    List<DiscoverTuijianBean.DataBean> dataList;

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.fragment_tuijian, null);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        //显示进度条
        ((MainActivity) activity).showLoading();
        //加载数据
        loadTuijian();
        //给listview绑定事件监听器
        listView.setOnItemClickListener(new TuijianItemClickListener(this));
    }

    /**
     * 网络请求tuijian数据并解析
     */
    final void loadTuijian() {
        //第一次加载推荐列表
        OkHttpUtils
                .get()
                .url("http://www.app.example/ipaa/index.php?g=home&m=Findzx&a=index&type=recom")
                .build()
                .connTimeOut(7 * 1000)
                .readTimeOut(10 * 1000)
                .writeTimeOut(10 * 1000)
                .execute(new TuijianCallback(this));
    }

    /**
     * 推荐列表处理返回的数据
     * @param resp
     */
    final void handleTuijianResponse(String resp) {
        //隐藏进度条
        ((MainActivity) activity).hideLoading();
        if (resp != null) {
            //解析json
            tuijianBean = JsonUtil.fromJson(resp, DiscoverTuijianBean.class);
        }
        // With no data the list keeps whatever adapter it had before, or none.
        if (tuijianBean.getData() != null) {
            dataList = tuijianBean.getData();
            TuijianAdapter adapter = new TuijianAdapter();
            listView.setAdapter(adapter);
        }
    }

    /**
     * 推荐列表适配器
     */
    class TuijianAdapter extends BaseAdapter {

        private LayoutInflater inflater;//装载文件,获取视图文件

        public TuijianAdapter() {
            inflater = LayoutInflater.from(activity);
        }
        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;//如果列表datalist为null返回0，否则返回列表的长度
        }

        @Override
        public Object getItem(int position) {
            return dataList != null ? dataList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TuijianViewHolder holder = null;
            // The item is fetched before the holder step because the inflation-time log also reads
            // it.
            DiscoverTuijianBean.DataBean item = (DiscoverTuijianBean.DataBean) getItem(position);
            if (convertView == null) {
                holder = new TuijianViewHolder();
                // Passing the parent with attachToRoot false gives the row the parent's layout
                // params without adding it to the parent.
                convertView = inflater.inflate(R.layout.item_tuijian_item, parent, false);
                holder.tagText = (TextView) convertView.findViewById(R.id.tv_tuijian_tname);
                holder.titleText = (TextView) convertView.findViewById(R.id.tv_tuijian_title);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_tuijian_time);
                holder.logoImage = (ImageView) convertView.findViewById(R.id.iv_tuijian_logo);
                Log.e("Tuijian", "标题==" + item.getTname());
                convertView.setTag(holder);
            } else {
                holder = (TuijianViewHolder) convertView.getTag();
            }

            holder.tagText.setText(item.getTname());
            holder.titleText.setText(item.getTitle());
            holder.timeText.setText(DateUtils2.format(item.getPubdate()));
            //在根据litpic加载图片到imageView
            ImageLoader imageLoader = ImageLoader.getInstance();
            //从litpic里面获取图片地址
            String url = "http://www.app.example" + item.getLitpic();
            File file = null;
            // Any error in the cache lookup is printed and treated as a cache miss, since file
            // stays null.
            try {
                file = imageLoader.getDiskCache().get(CacheKeyUtil.toKey(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
            //如果本地没有缓存文件， 就要下载图片到本地缓存
            if (file == null || !file.exists()) {
                imageLoader.displayImage(url, holder.logoImage, MyApp.instance.displayOptions);
            } else {
                // 将本地缓存显示到 ImageView
                holder.logoImage.setImageURI(Uri.parse(file.getAbsolutePath()));
            }
            return convertView;
        }
    } // TuijianAdapter

    /**
     * 缓存提高TuijianAdapter效率
     */

    static class TuijianViewHolder {
        /**
         * Row views kept in the row's tag after the first inflation.
         */
        TextView tagText;
        TextView titleText;
        TextView timeText;
        ImageView logoImage;
    }

}
