/*
 * Circle member management screen. It loads the same member list as the read-only members screen
 * and shows entry 0 in the header. Every later entry appears as a row that can be checked for
 * deletion. Check states live in checkedMap, keyed by index into members. deleteSelected turns the
 * checked entries into a comma-separated uid list and posts it in one delete request.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CommonMemberBean;
import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.cyretia.zhaoshang.view.NoScroolListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class ActivityCircleMemberManager extends BaseActivity implements View.OnClickListener{

	
	
	@ViewInject(R.id.iv_membermanager_back)private ImageView backButton;
	@ViewInject(R.id.tv_member_delete)private TextView deleteText;
	@ViewInject(R.id.iv_face)private ImageView faceImage;
	@ViewInject(R.id.tv_username)private TextView nameText;
	@ViewInject(R.id.lv_common_member)private NoScroolListView memberListView;
	String circleId;
	private List<CommonMemberBean.ListBean>  members;
	private MemberManagerAdapter membersAdapter;
	/**
	 * Keys are indexes into members (row position + 1), not row positions, so deleteSelected can
	 * call members.get(key) directly; a key appears only once its row has been drawn.
	 */
	HashMap<Integer, Boolean> checkedMap; 
	JoinCircle joinCircle;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	@Override
	protected int getLayoutId() {
		return R.layout.activity_circle_member_manager;
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(this);
		deleteText.setOnClickListener(this);
	}

	@Override
	protected void beforeInit() {
		
	}

	@Override
	protected void initView2() {
		// Created before loadMembers is called, so the map exists by the time any row is drawn.
		checkedMap = new HashMap<Integer, Boolean>();
		circleId = getIntent().getStringExtra("circleId");
		loadMembers();
	}
	
	private void loadMembers(){
		OkHttpUtils
		.get()
        .url("http://www.cyretia.com/ipaa/uh.php?g=Uh&m=Mtag&a=general&tagid="+circleId+"&name="+prefs.getString("phone",""))
        .build()
        .connTimeOut(7000)
        .readTimeOut(10000)
        .writeTimeOut(10000)
        .execute(new MemberListCallback(this));
	}
	
	/**
	 * Same parsing as the read-only screen: it acts only on status "ok", fills the header from
	 * entry 0, and attaches the adapter only when there is more than one member.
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
			if (members.size() > 1) {
				membersAdapter= new MemberManagerAdapter();
				memberListView.setAdapter(membersAdapter);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_membermanager_back:
			finish();
			break;
		case R.id.tv_member_delete:
			deleteSelected();
			break;

		default:
			break;
		}
	}
	
	private void deleteSelected(){
		String uids = "";
		// HashMap order is unspecified, so the uid order in the string can differ from row order.
		for(Map.Entry<Integer, Boolean> e : checkedMap.entrySet()){
			Integer key = e.getKey();
			if(e.getValue()){
				// Every checked uid is followed by a comma; for example, checked keys 1 and 3 give
				// "u1,u3," with the trailing comma.
				uids = uids + members.get(key).getUid()+",";
				Log.i("ActivityInventFriend", "uids"+members.get(key).getUid());
			}
		}
		Log.i("ActivityInventFriend", "nameUid:"+ uids);
		// An empty string means nothing was checked, either because no row was ticked or because
		// no row has been drawn yet, so no request is sent.
		if("".equals(uids)){
			Toast.makeText(this, "请选择要删除的好友！", Toast.LENGTH_SHORT).show();
		}else{
			// The circle id and phone go in the query string, while the uid list is sent as the
			// "uids" form field of the POST.
			OkHttpUtils.post()
            .url("http://www.cyretia.com/ipaa/uh.php?g=Uh&m=Mtag&a=del_member&tagid="+circleId+"&name="+prefs.getString("phone",""))
            .addParams("uids", uids)
            .build()
            .connTimeOut(7000)
            .readTimeOut(10000)
            .writeTimeOut(10000)
            .execute(new MemberDeleteCallback(ActivityCircleMemberManager.this));
		}
	}
	
	
	/**
	 * Rows are offset by one to skip the header entry, the same way as the read-only adapter.
	 */
	class MemberManagerAdapter extends BaseAdapter{

		final ActivityCircleMemberManager activity = ActivityCircleMemberManager.this;

		@Override
		public int getCount() {
			// One row fewer than members, since the list includes the header entry.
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
			View memberView = View.inflate(ActivityCircleMemberManager.this, R.layout.item_invitelist, null);
			ImageView face = (ImageView) memberView.findViewById(R.id.iv_face);
			TextView name = (TextView) memberView.findViewById(R.id.tv_username);
			ImageView canAtven = (ImageView) memberView.findViewById(R.id.iv_invite);
			if(!"".equals(members.get(position+1).getFace())){
				imageLoader.displayImage("http://www.cyretia.com" + members.get(position+1).getFace(), face, MyApp.instance.displayOptions);
			}
			name.setText(members.get(position+1).getNickname());
			// A row seen before gets its stored icon back. A new row is recorded as unchecked and
			// keeps the layout's default icon background.
			if(checkedMap.containsKey(position+1)){
				updateCheckState(canAtven, checkedMap.get(position+1));
			}else{
				checkedMap.put(position+1, false);
			}
			// The listener gets the row position and the icon view; the map key it has to use is
			// position + 1.
			memberView.setOnClickListener(new MemberCheckListener(this, position, canAtven));
			return memberView;
		}
	}
	
	/**
	 * Chooses between the two invite drawables so the row icon matches the stored check state.
	 */
	final void updateCheckState(View v, boolean isChecked){
		if(isChecked){
			v.setBackground(getResources().getDrawable(R.drawable.invite_yes));
		}else{
			v.setBackground(getResources().getDrawable(R.drawable.invite_no));
		}
	}

}
