/*
 * Lists the popular circles from a single GET request. The back button, item taps, the search bar
 * and the response are each handled by separate listener and callback classes. HotCircleAdapter
 * draws one row per entry in circleList, so that list must be set before the adapter is attached.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.MyCircleInfo;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class HotCicle extends BaseActivity {

	@ViewInject(R.id.iv_hotcircle_back)
	private ImageView backButton;
	@ViewInject(R.id.lv_hotcircle)
	ListView listView;
	@ViewInject(R.id.ll_search_circle)
	private LinearLayout searchLayout;


	MyCircleInfo myCircleInfo;
	/**
	 * Entries the adapter draws; getCount reads its size, so it must be non-null whenever the
	 * adapter is in use.
	 */
	List<MyCircleInfo.ListBean> circleList;
	private ImageLoader imageLoader = ImageLoader.getInstance();


	@Override
	protected int getLayoutId() {
		return R.layout.activity_hotcicle;
	}

	@Override
	protected void beforeInit() {

	}

	@Override
	protected void initListener() {

		backButton.setOnClickListener(new HotCicleCloseListener(this));
		listView.setOnItemClickListener(new HotCicleItemClickListener(this));
		searchLayout.setOnClickListener(new HotCicleSearchClickListener(this));

	}

	@Override
	protected void initView2() {
		requestHotCircles();
	}
	private void requestHotCircles() {

		// The connect timeout is 7 s, and the read and write timeouts are 10 s each.
		OkHttpUtils.get().url("http://www.investment.example/ipaa/uh.php?g=Uh&m=Mtag&a=hot_mtag")
				.build()
				.connTimeOut(7000)
				.readTimeOut(10000)
				.writeTimeOut(10000)
				.execute(new HotCicleListCallback(this));
	}



	/**
	 * Plain holder for the six row views; never stored as a view tag.
	 */
	private static class HotCircleViewHolder{
		private ImageView circleImage;
		private TextView nameView;
		private TextView countView;
		private TextView typeView;
		private TextView messageCountView;
		private TextView answerView;


	}

	class HotCircleAdapter extends BaseAdapter{


	@Override
	public int getCount() {
		return circleList.size();
	}

	@Override
	public Object getItem(int position) {
		return circleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row and holder are built on every call; convertView is not reused.
		View itemView=View.inflate(HotCicle.this,R.layout.item_mycircleinfo,null);
		HotCircleViewHolder holder =new HotCircleViewHolder();
		holder.circleImage=(ImageView)itemView.findViewById(R.id.im_myciecle);
		holder.nameView=(TextView)itemView.findViewById(R.id.name_myciecle);
		holder.countView=(TextView)itemView.findViewById(R.id.count_myciecle);
		holder.typeView=(TextView)itemView.findViewById(R.id.type_myciecle);
		holder.messageCountView=(TextView)itemView.findViewById(R.id.messagecount_myciecle);
		holder.answerView=(TextView)itemView.findViewById(R.id.answer_myciecle);

		// An empty pic path skips loading, so the image view keeps whatever the row layout gives
		// it. Other paths are relative and get the host prefixed.
		if(!"".equals(circleList.get(position).getPic())){
			imageLoader.displayImage("http://www.investment.example"+circleList.get(position).getPic(),holder.circleImage,MyApp.instance.displayOptions);
		}
		holder.nameView.setText(circleList.get(position).getTagname());
		// Member, topic and comment counts are shown with Chinese label prefixes. The type line
		// shows the raw fieldid value.
		holder.countView.setText("人数："+circleList.get(position).getMembernum());
		holder.typeView.setText(circleList.get(position).getFieldid());
		holder.messageCountView.setText("话题："+circleList.get(position).getThreadnum());
		holder.answerView.setText("评论："+circleList.get(position).getPostnum());


		return itemView;
	}
}
}
