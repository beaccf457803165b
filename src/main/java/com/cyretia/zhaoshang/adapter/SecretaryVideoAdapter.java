/*
 * Binds video entries to the same grid cell layout as BusinessVideoAdapter, filling in title,
 * description, click count, a publish date formatted from epoch seconds and a thumbnail. getLitpic
 * is used as the complete image URL, both for the disk-cache lookup and for the fetch. Each
 * thumbnail gets a SecretaryVideoClickListener for its position, which writes the shared intent
 * field and starts the player.
 */
package com.cyretia.zhaoshang.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.SecretaryCountyBean;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.MyApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SecretaryVideoAdapter extends BaseAdapter{
	/**
	 * Package-visible because SecretaryVideoClickListener starts the player activity from this
	 * context.
	 */
	Context context;
	ArrayList<SecretaryCountyBean.ListBean.DataBean> items;
	Intent intent;
	public SecretaryVideoAdapter(Context context,
			ArrayList<SecretaryCountyBean.ListBean.DataBean> items) {
		super();
		this.context = context;
		this.items = items;
	}
	@Override
    public int getCount() {
        // A null list counts as empty; getView indexes items directly and is only reached for
        // positions under this count.
        return items==null?0:items.size();
    }
 
    @Override
    public Object getItem(int i) {
        return (Object)null;
    }
 
    @Override
    public long getItemId(int i) {
        return 0;
    }
    class ViewHolder{
        TextView title;
        ImageView image;
        TextView putdate ;
        TextView click ;
        TextView detail ;
    }
     
    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {
        ViewHolder holder;
        if(view ==null) {
            holder = new ViewHolder();
            view = view.inflate(context, R.layout.gridview_item_business_video, null);
            holder.title = (TextView)view.findViewById(R.id.gd_text);
            holder.image = (ImageView)view.findViewById(R.id.gd_image);
            holder.putdate = (TextView)view.findViewById(R.id.gd_putdate);
            holder.click = (TextView)view.findViewById(R.id.gd_click);
            holder.detail = (TextView)view.findViewById(R.id.gd_detial);
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        holder.title.setText(items.get(i).getTitle());
        holder.putdate.setText(formatDate(items.get(i).getPubdate()));
        holder.detail.setText(items.get(i).getDescrib());
        holder.click.setText("浏览次数："+items.get(i).getClick());
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The URL is used exactly as stored, with no base prefix added, unlike in
        // BusinessVideoAdapter.
        String url = items.get(i).getLitpic();
        File file = null;
        try {
            file = imageLoader.getDiskCache().get(CacheKeyUtil.getCacheKey(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Not cached on disk yet: let the image loader fetch it
        if (file == null || !file.exists()) {
            imageLoader.displayImage(url, holder.image,
                    MyApp.instance.displayOptions);
        } else {
            holder.image.setImageURI(Uri.parse(file.getAbsolutePath()));

        }
        // A fresh listener per bind captures position i, so a recycled cell opens the entry it
        // currently shows.
        holder.image.setOnClickListener(new SecretaryVideoClickListener(this,i));
        return view;
    }
     
    /**
     * The value is treated as epoch seconds, and multiplying by 1000 gives the milliseconds
     * SimpleDateFormat expects. For example "86400" becomes 86400000 ms, one day past the epoch,
     * printed in the device's time zone. Long.parseLong throws NumberFormatException on empty or
     * non-numeric input.
     */
    public String formatDate(String time) {
    	long lt = Long.parseLong(time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String current = formatter.format(lt*1000);
        return current;
    }
}
