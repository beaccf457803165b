/*
 * Read-only list of a circle's members. The member list is fetched for the circleId from the
 * intent and the stored phone, and showMembers parses the JSON reply. The entry at index 0 fills
 * the header face and name. The remaining entries fill a ListView through MembersAdapter, which
 * shifts each position by one to skip the header entry.
 */
package com.cyretia.zhaoshang.avtivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CommonMemberBean;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class ActivityCircleAllMembers extends BaseActivity{
	@ViewInject(R.id.iv_allmembers_back)private ImageView backButton;
	@ViewInject(R.id.lv_all_members)private ListView membersListView;
	@ViewInject(R.id.iv_face)private ImageView faceImage;
	@ViewInject(R.id.tv_username)private TextView nameText;
	@ViewInject(R.id.rl_all_members)private RelativeLayout allMembersLayout;
	
	/**
	 * Holds the whole parsed list, header entry included; the adapter counts and indexes it with
	 * an offset of one.
	 */
	List<CommonMemberBean.ListBean> members;
	private MembersAdapter membersAdapter;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_circle_all_members;
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(new CircleMembersCloseListener(this));
	}

	@Override
	protected void beforeInit() {
		
	}

	@Override
	protected void initView2() {
		loadMembers();
	    allMembersLayout.setOnClickListener(new CircleMemberInfoClickListener(this));
	}
	
	private void loadMembers(){
		// The circle id comes from the "circleId" extra, and the stored "phone" preference (empty
		// if absent) is sent as the user name.
		String circleId = getIntent().getStringExtra("circleId");
		OkHttpUtils
		.get()
        .url("http://www.cyretia.com/ipaa/uh.php?g=Uh&m=Mtag&a=general&tagid="+circleId+"&name="+prefs.getString("phone",""))
        .build()
        .connTimeOut(7000)
        .readTimeOut(10000)
        .writeTimeOut(10000)
        .execute(new MembersCallback(ActivityCircleAllMembers.this));
	}
	
	/**
	 * Nothing happens unless the status is "ok". An empty face path leaves the header image as the
	 * layout defines it; otherwise the relative path is prefixed with the site host.
	 */
	final void showMembers(String str){
		CommonMemberBean bean = null;
		if (str != null) {
			bean = JsonUtil.fromJson(str, CommonMemberBean.class);
		}
		if ("ok".equals(bean.getStatus())) {
			nameText.setText(bean.getList().get(0).getNickname());
			if (!bean.getList().get(0).getFace().equals("")) {
				imageLoader.displayImage(
						"http://www.cyretia.com"
								+ bean.getList().get(0).getFace(), faceImage,
						MyApp.instance.displayOptions);
			}
			members = bean.getList();
			// With a single member only the header is filled and no adapter is attached.
			if (members.size() > 1) {
				membersAdapter= new MembersAdapter();
				membersListView.setAdapter(membersAdapter);
			}
		}
	}
	
	
	
	class MembersAdapter extends BaseAdapter{

		/**
		 * A reference to the enclosing activity that is reachable from anything holding the
		 * adapter, such as the item click listener.
		 */
		final ActivityCircleAllMembers activity = ActivityCircleAllMembers.this;

		@Override
		public int getCount() {
			// Leaves out the header entry: 4 members give 3 rows, and row 0 shows members[1].
			return members.size() - 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call with no recycling, and the invite icon from
			// the shared row layout is hidden because nothing on this screen is selectable.
			View memberView = View.inflate(ActivityCircleAllMembers.this, R.layout.item_invitelist, null);
			ImageView face = (ImageView) memberView.findViewById(R.id.iv_face);
			TextView name = (TextView) memberView.findViewById(R.id.tv_username);
			ImageView canAtven = (ImageView) memberView.findViewById(R.id.iv_invite);
			canAtven.setVisibility(View.INVISIBLE);
			if(!"".equals(members.get(position+1).getFace())){
				imageLoader.displayImage("http://www.cyretia.com" + members.get(position+1).getFace(), face, MyApp.instance.displayOptions);
			}
			name.setText(members.get(position+1).getNickname());
			memberView.setOnClickListener(new MemberItemClickListener(this, position));
			return memberView;
		}
		
	}

}
