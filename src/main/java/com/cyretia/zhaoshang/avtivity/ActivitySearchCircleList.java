/*
 * Searches circles by a keyword passed in the launching intent and shows the matches in a list.
 * initView2 reads the "content" extra into searchKeyword and starts an asynchronous GET whose
 * tagname parameter is that keyword. The response is handed to a CircleListCallback built with
 * this activity. CircleListAdapter reads the shared circles field on every call. Back and row
 * clicks are wired in initListener to listener objects that also receive the activity.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.MyCircleInfo;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class ActivitySearchCircleList extends BaseActivity {
    MyCircleInfo circleInfo;
    /**
     * Result rows read directly by every CircleListAdapter method, so this must be non-null before
     * the adapter is set on circleListView, or getCount throws.
     */
    List<MyCircleInfo.ListBean> circles;
    @ViewInject(R.id.iv_circlesearch_back)
    private ImageView backButton;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private String searchKeyword;

    @ViewInject(R.id.lv_circlelist)
    ListView circleListView;
    @Override
    protected void beforeInit() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_circlelist;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new SearchCircleListCloseListener(this));
        circleListView.setOnItemClickListener(new CircleListItemClickListener(this));
    }

    @Override
    protected void initView2() {
        searchKeyword = getIntent().getStringExtra("content");
        searchCircles();
    }

    private void searchCircles() {
        // The keyword is appended to the URL as given, with a 7 s connect timeout and 10 s read
        // and write timeouts.
        OkHttpUtils.get().url("http://www.server.example/ipaa/uh.php?g=Uh&m=Mtag&a=search&tagname=" +
                searchKeyword).build().connTimeOut(7 * 1000).readTimeOut(10 * 1000).writeTimeOut(10 * 1000).execute
                (new CircleListCallback(ActivitySearchCircleList.this));
    }

    /**
     * Caches the six views of one row so a recycled row skips findViewById; it is stored as the
     * row's tag.
     */
    private static class CircleItemHolder {
        private ImageView circleImage;
        private TextView nameText;
        private TextView countText;
        private TextView typeText;
        private TextView messageCountText;
        private TextView answerText;
    }

    class CircleListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return circles.size();
        }

        @Override
        public Object getItem(int position) {
            return circles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable if circles changes order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CircleItemHolder holder;
            // A null convertView means the list has no row to recycle, so a new one is inflated
            // and its holder attached; otherwise the holder comes back from the tag.
            if (convertView == null) {
                convertView = View.inflate(ActivitySearchCircleList.this, R.layout.item_mycircleinfo, null);
                holder = new CircleItemHolder();
                holder.circleImage = (ImageView) convertView.findViewById(R.id.im_myciecle);
                holder.nameText = (TextView) convertView.findViewById(R.id.name_myciecle);
                holder.countText = (TextView) convertView.findViewById(R.id.count_myciecle);
                holder.typeText = (TextView) convertView.findViewById(R.id.type_myciecle);
                holder.messageCountText = (TextView) convertView.findViewById(R.id.messagecount_myciecle);
                holder.answerText = (TextView) convertView.findViewById(R.id.answer_myciecle);
                convertView.setTag(holder);
            } else {
                holder = (CircleItemHolder) convertView.getTag();
            }
            if (!"".equals(circles.get(position).getPic())) {
                imageLoader.displayImage("http://www.server.example" + circles.get(position).getPic(), holder
                        .circleImage, MyApp.instance.displayOptions);
            } else {
                // A recycled row may still have a load pending from the circle it showed before,
                // which would later overwrite the placeholder, so that task is cancelled and the
                // old image cleared first.
                imageLoader.cancelDisplayTask(holder.circleImage);
                holder.circleImage.setImageDrawable(null);
                holder.circleImage.setBackground(getResources().getDrawable(R.drawable.circle_image));
            }
            holder.nameText.setText(circles.get(position).getTagname());
            // The member, topic and comment counts are each prefixed with a Chinese label ahead of
            // the raw value.
            holder.countText.setText("人数：" + circles.get(position).getMembernum());
            holder.typeText.setText(circles.get(position).getFieldid());
            holder.messageCountText.setText("话题：" + circles.get(position).getThreadnum());
            holder.answerText.setText("评论：" + circles.get(position).getPostnum());
            return convertView;
        }
    }
}
