/*
 * Binds video entries into grid cells for BusinessVideoActivity2. Each cell shows a title, an
 * optional description, a click count, a formatted publish date and a thumbnail. Each thumbnail
 * gets a BusinessVideoClickListener tied to that cell's position. A thumbnail is read from the
 * Universal Image Loader disk cache when a file for its prefixed URL already exists; otherwise the
 * loader fetches it asynchronously. The intent field is shared with the click listeners in this
 * package, which overwrite it on each tap just before starting the player.
 */
package com.cyretia.zhaoshang.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.BusinessVideoActivity2;
import com.cyretia.zhaoshang.bean.BusinessVideoBean;
import com.cyretia.zhaoshang.util.CacheKeyUtil;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.MyApp;

import java.io.File;
import java.util.ArrayList;

public class BusinessVideoAdapter extends BaseAdapter{
	BusinessVideoActivity2 activity;
	ArrayList<BusinessVideoBean.ListBean.VideoDataBean> items;
	/**
	 * Written by BusinessVideoClickListener and ContinueWatchClickListener right before they start
	 * the player; nothing in this class reads it.
	 */
	Intent intent;
	public BusinessVideoAdapter(BusinessVideoActivity2 activity,
			ArrayList<BusinessVideoBean.ListBean.VideoDataBean> items) {
		super();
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
            // inflate is a static method of View, so calling it through the still-null reference
            // resolves on the class. The holder keeps the looked-up views so recycled cells skip
            // findViewById.
            view = view.inflate(activity, R.layout.gridview_item_business_video, null);
            holder.title = (TextView)view.findViewById(R.id.gd_text);
            holder.detail= (TextView)view.findViewById(R.id.gd_detial);
            holder.click = (TextView)view.findViewById(R.id.gd_click);
            holder.image = (ImageView)view.findViewById(R.id.gd_image);
            holder.putdate = (TextView)view.findViewById(R.id.gd_putdate);
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        holder.title.setText(items.get(i).getTitle());
        // Cells are recycled, so VISIBLE has to be set back explicitly; without it, a cell that
        // once held an empty description would stay hidden for later entries.
        if(items.get(i).getDescription1().equals("")){
        	holder.detail.setVisibility(View.GONE);
        }else{
        	holder.detail.setVisibility(View.VISIBLE);
        	holder.detail.setText(items.get(i).getDescription1());
        }

        holder.click.setText("浏览次数："+items.get(i).getClick());
        holder.putdate.setText("时间：" + DateUtils2.formatDate(items.get(i).getPubdate()));
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // getLitpic is treated as a path relative to the site base, so the prefix is prepended;
        // this same string is turned into the disk-cache key below.
        String url = "http://www.merchant-portal.example"+items.get(i).getLitpic();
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
            // The cached file is shown directly, so any pending async load into this recycled
            // ImageView is cancelled first; otherwise an earlier row's download could finish later
            // and replace this image.
            imageLoader.cancelDisplayTask(holder.image);
            holder.image.setImageURI(Uri.parse(file.getAbsolutePath()));

        }
        // A new listener is made on every bind and captures the current position i, so a recycled
        // cell opens the entry it now shows.
        holder.image.setOnClickListener(new BusinessVideoClickListener(this,i));
        return view;
    }
     
}
