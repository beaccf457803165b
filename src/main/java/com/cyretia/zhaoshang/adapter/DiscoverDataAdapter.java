/*
 * Fills list rows from DiscoverDataBean.DataBean items with a title, an optional type name and a
 * formatted publish date. It attaches a DiscoverDetailClickListener to each whole row, which opens
 * that item's detail page.
 */
package com.cyretia.zhaoshang.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.DiscoverDataBean;
import com.cyretia.zhaoshang.util.DateUtils2;

import java.util.List;

public class DiscoverDataAdapter extends BaseAdapter {

    /**
     * Package-visible so DiscoverDetailClickListener can use it as the context for starting the
     * detail activity.
     */
    Activity activity;
    private List<DiscoverDataBean.DataBean> items;

    public DiscoverDataAdapter(Activity activity, List<DiscoverDataBean.DataBean> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();

    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = view.inflate(activity, R.layout.item_discover_data, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.tv_discover_title);
            holder.type = (TextView) view.findViewById(R.id.tv_discover_type);
            holder.time = (TextView) view.findViewById(R.id.tv_discover_time);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The bean is fetched once and captured by the row's click listener, so a tap opens the
        // item bound at this moment rather than re-reading by index later.
        final DiscoverDataBean.DataBean dataBean = items.get(i);
        holder.title.setText(dataBean.getTitle());
        // A null type name hides the label; the else branch restores VISIBLE because rows are
        // recycled and may have been hidden for an earlier item.
        if (dataBean.getTypename() == null) {
            holder.type.setVisibility(View.GONE);
        } else {
            holder.type.setVisibility(View.VISIBLE);
            holder.type.setText(dataBean.getTypename());
        }
        holder.time.setText(DateUtils2.formatDate(dataBean.getPubdate()));
        //点击事件

        view.setOnClickListener(new DiscoverDetailClickListener(this,dataBean));
        return view;
    }

    class ViewHolder {
        TextView title,type,time;

    }
}
