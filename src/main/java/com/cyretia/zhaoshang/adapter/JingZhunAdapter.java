package com.cyretia.zhaoshang.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.JingZhun;
import com.cyretia.zhaoshang.util.DateUtils2;

/**
 * Lists entries from a JingZhun response, showing a title, description, province, formatted
 * publish date and click count per row. getCount treats a missing list or data as zero rows.
 * getItem and getView read jingZhun.getList().getData() directly, so they rely on being called
 * only for positions below that count.
 */
public class JingZhunAdapter extends BaseAdapter{

	private JingZhun jingZhun;
	private Activity activity;

	/**
	 * The context is cast to Activity, so passing a non-Activity context throws ClassCastException
	 * here.
	 */
	public JingZhunAdapter(Context activity, JingZhun jingZhun) {
		super();
		this.activity = (Activity) activity;
		this.jingZhun = jingZhun;
	}

	@Override
	public int getCount() {
		if (jingZhun.getList() != null) {
			if (jingZhun.getList().getData() != null) {
				return jingZhun.getList().getData().size();
			}
		}
		return 0;
	}

	@Override
	public Object getItem(int i) {
		return jingZhun.getList().getData().get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			view = View.inflate(activity,R.layout.jingzhunzhaoshang_item, null);
			holder = new ViewHolder();
			view.setTag(holder);
		}
		// These lookups run on every bind, fresh or recycled, so the holder's fields always point
		// at the current row's views.
		holder.title = (TextView) view.findViewById(R.id.jzzs_detils_title);
		holder.content = (TextView) view.findViewById(R.id.jzzs_detils_content);
		holder.country = (TextView) view.findViewById(R.id.jzzs_detils_country);
		holder.time = (TextView) view.findViewById(R.id.jzzs_detils_time);
		holder.clicks = (TextView) view.findViewById(R.id.jzzs_detils_times);
		holder.title.setText(jingZhun.getList().getData().get(i).getTitle());
		holder.content.setText(jingZhun.getList().getData().get(i).getDescription1());
		holder.country.setText(jingZhun.getList().getData().get(i).getProvince());
		holder.time.setText(DateUtils2.formatDate(jingZhun.getList().getData().get(i).getPubdate()));
		// Appending an empty string hands setText text; if getClick returns an int, passing it
		// bare would pick the setText(int) overload, which looks up a string resource id.
		holder.clicks.setText(jingZhun.getList().getData().get(i).getClick()+"");
		return view;
	}
	private static class ViewHolder{
		TextView title,content,country,time,clicks;
	}
}
