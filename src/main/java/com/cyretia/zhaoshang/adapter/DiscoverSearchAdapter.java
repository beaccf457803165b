/*
 * Shows search results in list rows, each with a title, a description and a formatted publish
 * date. Row views are bound through xUtils annotation injection. The result list can be replaced
 * through setItems, which also refreshes the view, or extended in place through addItems.
 */
package com.cyretia.zhaoshang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.DiscoverSearchBean2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DiscoverSearchAdapter extends BaseAdapter {
    private ArrayList<DiscoverSearchBean2.ListBean.DataBean> items;
    private Context context;

    public DiscoverSearchAdapter(ArrayList<DiscoverSearchBean2.ListBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * The cast requires the caller to pass an ArrayList, since any other List type throws
     * ClassCastException. notifyDataSetChanged makes the attached list redraw from the new data.
     */
    public void setItems(List<DiscoverSearchBean2.ListBean.DataBean> items) {
        this.items = (ArrayList<DiscoverSearchBean2.ListBean.DataBean>) items;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, and a null argument is ignored. No notify call is made
     * here, so the rows redraw only when the view is otherwise refreshed.
     */
    public void addItems(ArrayList<DiscoverSearchBean2.ListBean.DataBean> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    /**
     * Ids are simply the row positions.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.listview_discover_search_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.title.setText(items.get(i).getTitle());
        viewHolder.description.setText(items.get(i).getDescription1());
        viewHolder.pubdate.setText(formatDate(items.get(i).getPubdate()));
        return view;
    }


    private class ViewHolder {
        @ViewInject(R.id.tv_search_title)
        TextView title;
        @ViewInject(R.id.tv_search_description1)
        TextView description;
        @ViewInject(R.id.tv_search_pubdate)
        TextView pubdate;

        public ViewHolder(View itemView) {
            x.view().inject(this, itemView);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for empty or non-numeric input and for values
     * outside int range.
     */
    public static String formatDate(String time) {
        //获取当前毫秒
        Date date = new Date();
        long currentTime = date.getTime() - Integer.parseInt(time);
        System.out.println("时间" + date.getTime());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String current = formatter.format(currentTime);
        return current;
    }
}
