/*
 * Lets the user pick friends to invite into the circle whose id arrives as the "circleId" intent
 * extra. initView2 resets the selection map and loads the candidate list for that circle and the
 * stored phone. InviteAdapter draws each row and hides the marker for friends already invited.
 * Every other row gets a false entry in checkedStates the first time it is drawn, and
 * InviteCheckClickListener receives the row position and marker view. submitInvites posts the uids
 * of every position whose state is true.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.InviteFriendList;
import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 邀请好友列表页
 */
public class ActivityInventFriend extends BaseActivity {

	@ViewInject(R.id.iv_invite_back)
	private ImageView backButton;

	@ViewInject(R.id.tv_invite_save)
	private TextView saveButton;

	@ViewInject(R.id.lv_myfriendlist)
	ListView friendListView;

	// 好友列表Model
	InviteFriendList inviteFriendList;

	/**
	 * Indexed by the integer keys of checkedStates, so it must keep the same order between drawing
	 * rows and submitting.
	 */
	List<InviteFriendList.ListBean> inviteFriends;

	// 加入圈群 Model
	JoinCircle joinCircle;

	// 点击状态
	HashMap<Integer, Boolean> checkedStates;

	// 当前圈Id
	private String circleId;

	// 异步下载图片
	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void beforeInit() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_inventfriend;
	}

	@Override
	protected void initListener() {
		backButton.setOnClickListener(new InviteFriendBackClickListener(this));
		saveButton.setOnClickListener(new InviteFriendRefreshClickListener(this));
	}

	@Override
	protected void initView2() {
		// A fresh map on each init drops any earlier selection.
		checkedStates = new HashMap<Integer, Boolean>();
		circleId = getIntent().getStringExtra("circleId");
		loadInviteList();
	}

	/**
	 * 邀请好友提交
	 */
	final void submitInvites(){
		// 未选中任何好友时提示选择好友
		if (!checkedStates.containsValue(true)){
			// containsValue(true) is also false for an empty map, so submitting before any row is
			// drawn only shows this prompt.
			Toast.makeText(this, "请选择要邀请的好友！", Toast.LENGTH_SHORT).show();
		}else {
			PostFormBuilder builder = OkHttpUtils.post().url("http://www.app.example/ipaa/uh.php?g=Uh&m=Mtag&a=invest&tagid=" + circleId + "&name=" + prefs.getString("phone", ""));
			// Builds a comma-joined list with a trailing comma. For example, positions 0 and 2
			// checked with uids 5 and 9 give "5,9," or "9,5,", because HashMap iteration order is
			// not fixed.
			String uids = "";
			for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
				Integer key = entry.getKey();
				if (entry.getValue()){
					// The map key is the list position, used directly as an index into
					// inviteFriends.
					uids += inviteFriends.get(key).getUid() + ",";
					Log.i("ActivityInventFriend", "uids" + inviteFriends.get(key).getUid());
					Log.i("ActivityInventFriend", "uids" + uids);
				}
			}
			Log.i("ActivityInventFriend", "friend:" + uids);
			// uids is sent as a form field, while tagid and name travel in the query string.
			builder.addParams("uids", uids);
			builder.build()
					.connTimeOut(7000L)
					.readTimeOut(10000L)
					.writeTimeOut(10000L)
					.execute(new InviteSendCallback(this));
		}
	}

	/**
	 * 加载邀请列表
	 */
	private void loadInviteList() {
		// Logs the full request string, including the stored phone.
		Log.i("ActivityInventFriend", "http://www.app.example/ipaa/uh.php?g=Uh&m=Mtag&a=investList&name=" + prefs.getString("phone", "") + "&tagid=" + circleId);
		OkHttpUtils
				.get()
				.url("http://www.app.example/ipaa/uh.php?g=Uh&m=Mtag&a=investList&name=" + prefs.getString("phone", "")
						+ "&tagid=" + circleId)
				.build()
				.connTimeOut(7000L)
				.readTimeOut(10000L)
				.writeTimeOut(10000L)
				.execute(new InviteListCallback(this));
	}

	/**
	 * 好友列表Adapter
	 *
	 */
	class InviteAdapter extends BaseAdapter {

		final ActivityInventFriend activity = ActivityInventFriend.this;

		@Override
		public int getCount() {
			return inviteFriends.size();
		}

		@Override
		public Object getItem(int position) {
			return inviteFriends.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call with no recycling, so the marker view passed to the
			// listener always belongs to this row.
			View itemView = View.inflate(ActivityInventFriend.this,
					R.layout.item_invitelist, null);

			ImageView avatarView = (ImageView) itemView
					.findViewById(R.id.iv_face);
			TextView nameView = (TextView) itemView
					.findViewById(R.id.tv_username);
			ImageView inviteView = (ImageView) itemView.findViewById(R.id.iv_invite);

			if (!"".equals(inviteFriends.get(position).getFace())) {
				imageLoader.displayImage(
						"http://www.app.example"
								+ inviteFriends.get(position).getFace(),
						avatarView, MyApp.instance.displayOptions);
			}
			nameView.setText(inviteFriends.get(position).getNickname());

			// Friends marked "yes" lose the marker and get no map entry, so they can never be
			// submitted.
			if ("yes".equals(inviteFriends.get(position).getIsinvite())) {
				inviteView.setVisibility(View.GONE);
			} else if (checkedStates.containsKey(position)) {
				// A row drawn before restores its recorded state onto the marker.
				setInviteState(inviteView, checkedStates.get(position));
			} else {
				// On first display the row is recorded as unchecked, and the marker keeps the
				// layout's own background.
				checkedStates.put(position, false);
			}

			// The listener gets the position and the marker view, so a tap can update both the map
			// entry and the drawable.
			itemView.setOnClickListener(new InviteCheckClickListener(this, position, inviteView));

			return itemView;
		}
	}

	/**
	 * 设置邀请状态
	 */
	final void setInviteState(View view, boolean state){
		// true shows the invite_yes drawable and false shows invite_no, set as the view
		// background.
		if (state) {
			view.setBackground(getResources().getDrawable(R.drawable.invite_yes));
		} else {
			view.setBackground(getResources().getDrawable(R.drawable.invite_no));
		}
	}

}
