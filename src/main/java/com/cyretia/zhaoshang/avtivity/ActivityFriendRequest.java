/*
 * Shows three lists on one screen: pending friend requests, private messages and circle
 * invitations. initView2 fires one HTTP GET for each list, keyed on the "phone" value saved in
 * prefs, and each response goes to a callback object that is given this activity. Each of the
 * three adapters reads its own list field (friendRequests, friendMessages, circleRequestList), so
 * that list must be set before the adapter is attached. Accepting, ignoring and replying send
 * further requests through addFriend, agreeTag and replyPoke. hasChanged decides in onBackPressed
 * whether result code 2 is returned to the caller.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CircleRequest;
import com.cyretia.zhaoshang.bean.FriendMessage;
import com.cyretia.zhaoshang.bean.FriendRequestList;
import com.cyretia.zhaoshang.bean.JoinCircle;
import com.cyretia.zhaoshang.util.DateUtils2;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 好友请求列表页
 *
 */
public class ActivityFriendRequest extends BaseActivity {

	// 返回按钮
	@ViewInject(R.id.iv_friendrequestlist_back)
	private ImageView backButton;

	// 好友列表
	@ViewInject(R.id.lv_friendlist)
	ListView friendListView;

	// 私信列表
	@ViewInject(R.id.lv_friend_sendmessage)
	ListView sendMessageListView;

	// 圈群邀请列表
	@ViewInject(R.id.lv_circle_invent)
	ListView circleInviteListView;

	// 私信回复
	@ViewInject(R.id.ll_send_reply)
	LinearLayout sendReplyLayout;

	@ViewInject(R.id.et_reply)
	EditText replyEditText;

	@ViewInject(R.id.tv_sendreply)
	TextView sendReplyView;

	/**
	 * Parsed friend-request response; the rows themselves come from friendRequests.
	 */
	FriendRequestList friendRequestList;

	/**
	 * Backing list for FriendRequestAdapter. getCount, getItem and getView all index into it, so
	 * it must be non-null once that adapter is in use.
	 */
	List<FriendRequestList.ListBean> friendRequests;

	CircleRequestAdapter circleRequestAdapter;

	CircleRequest circleRequest;

	/**
	 * Backing list for CircleRequestAdapter, with the same non-null requirement as friendRequests.
	 */
	List<CircleRequest.ListBean> circleRequestList;

	FriendMessageAdapter friendMessageAdapter;

	FriendMessage friendMessage;

	/**
	 * Backing list for FriendMessageAdapter; getView reads face, nickname, dateline and note from
	 * each entry.
	 */
	List<FriendMessage.ListBean> friendMessages;

	// 加入圈群 Model
	JoinCircle joinCircle;

	// 返回时是否回传结果
	boolean hasChanged = false;

	// 异步下载图片
	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void beforeInit() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_friendrequest;
	}

	@Override
	protected void initListener() {
		// The listener receives the activity so the back arrow can reach activity state such as
		// hasChanged.
		backButton.setOnClickListener(new RequestBackClickListener(this));
	}

	@Override
	protected void initView2() {
		// 加载好友请求列表
		loadFriendRequests();

		// 加载私信列表
		loadFriendMessages();

		// 加载圈子请求列表
		loadTagAgreeList();
	}

	/**
	 * 加载好友请求列表
	 */
	final void loadFriendRequests() {
		// Uses a 7 s connect timeout and 10 s read and write timeouts, as every request on this
		// screen does. If no phone is stored, prefs returns "" and the request is still sent with
		// an empty name.
		OkHttpUtils
				.get()
				.url("http://www.app.example/ipaa/uh.php?g=Uh&m=Friend&a=waitty&name=" + prefs.getString("phone", ""))
				.build()
				.connTimeOut(7000L)
				.readTimeOut(10000L)
				.writeTimeOut(10000L)
				.execute(new FriendRequestCallback(this));
	}

	/**
	 * 绑定圈子请求列表
	 */
	private void bindCircleRequest(CircleRequest.ListBean bean,
                                   ImageView avatarView, TextView nameView, TextView noteView) {
		// A null or empty pic falls back to the bundled circle_push drawable. Otherwise the
		// relative path is appended to the server base with the ipaa prefix, which differs from
		// the base used for friend faces.
		if (bean.getPic() != null && !"".equals(bean.getPic())) {
			imageLoader.displayImage("http://www.app.example/ipaa" + bean.getPic(),
					avatarView, MyApp.instance.displayOptions);
		}else {
			// This sets the view background rather than its image, so an image loaded earlier into
			// a recycled row is not cleared here.
			avatarView.setBackground(getResources().getDrawable(R.drawable.circle_push));
		}
		nameView.setText(bean.getTagname());
		noteView.setText("管理员：" + bean.getNickname() + "   邀请您加入圈子");
	}

	/**
	 * 绑定好友请求
	 */
	private void bindFriendRequest(FriendRequestList.ListBean bean,
                                   ImageView avatarView, TextView nameView, TextView noteView) {
		// Only the empty string skips the load, and unlike bindCircleRequest no placeholder is set
		// in that case.
		if (!"".equals(bean.getFace())) {
			imageLoader.displayImage("http://www.app.example" + bean.getFace(),
					avatarView, MyApp.instance.displayOptions);
		}
		nameView.setText(bean.getNickname() + " 申请加您为好友");
		noteView.setText(bean.getNote());
	}

	/**
	 * 同意圈邀请
	 */
	final void agreeTag(String name, String tagId, String type) {
		// tagId, name and type go into the query string exactly as passed, without encoding.
		OkHttpUtils
				.get()
				.url("http://www.app.example/ipaa/uh.php?g=Uh&m=Mtag&a=agree&tagid=" + tagId + "&name=" + name + "&type=" + type)
				.build()
				.connTimeOut(7000L)
				.readTimeOut(10000L)
				.writeTimeOut(10000L)
				.execute(new AgreeCircleCallback(this));
	}

	/**
	 * 同意好友请求
	 */
	final void addFriend(String name, String feedUid, String type) {
		// type appears in the query and is also handed to AgreeFriendCallback, so the callback
		// receives the same value that was sent.
		OkHttpUtils
				.get()
				.url("http://www.app.example/ipaa/uh.php?g=Uh&m=Friend&a=tyadd&name=" + name + "&feeduid=" + feedUid + "&type="
						+ type)
				.build()
				.connTimeOut(7000L)
				.readTimeOut(10000L)
				.writeTimeOut(10000L)
				.execute(new AgreeFriendCallback(this, type));
	}

	/**
	 * 加载圈子请求列表
	 */
	final void loadTagAgreeList() {
		OkHttpUtils
				.get()
				.url("http://www.app.example/ipaa/uh.php?g=Uh&m=Mtag&a=agree_list&name=" + prefs.getString("phone", ""))
				.build()
				.connTimeOut(7000L)
				.readTimeOut(10000L)
				.writeTimeOut(10000L)
				.execute(new CircleRequestCallback(this));
	}

	/**
	 * 加载私信列表
	 */
	final void loadFriendMessages() {
		// Uses the same phone key and timeouts as the other list loads; the response goes to
		// FriendMessageCallback.
		OkHttpUtils
				.get()
				.url("http://www.app.example/ipaa/uh.php?g=Uh&m=Message&a=poke_list&name=" + prefs.getString("phone", ""))
				.build()
				.connTimeOut(7000L)
				.readTimeOut(10000L)
				.writeTimeOut(10000L)
				.execute(new FriendMessageCallback(this));
	}

	/**
	 * 私信回复
	 */
	final void replyPoke(String hname, String note, String type) {
		// The log line carries the reply text after "***", so message content reaches logcat.
		Log.i("ActivityFriendRequest", "回复http://www.app.example/ipaa/uh.php?g=Uh&m=Message&a=poke_back&name="
				+ prefs.getString("phone", "") + "&hname=" + hname + "***" + note);
		// This request is a POST: name, hname and type travel in the query string, while note is
		// sent as a form field.
		OkHttpUtils
				.post()
				.url("http://www.app.example/ipaa/uh.php?g=Uh&m=Message&a=poke_back&name=" + prefs.getString("phone", "")
						+ "&hname=" + hname + "&type=" + type)
				.addParams("note", note)
				.build()
				.connTimeOut(7000L)
				.readTimeOut(10000L)
				.writeTimeOut(10000L)
				.execute(new ReplyCallback(this, type));
	}

	/**
	 * 好友请求列表
	 */
	private static class FriendRequestHolder {
		/**
		 * Shared by both FriendRequestAdapter and CircleRequestAdapter, because both inflate
		 * item_friend_request.
		 */
		private ImageView avatarView;
		private TextView nameView;
		private TextView ignoreView;
		private TextView noteView;
		private Button agreeButton;
	}

	/**
	 * 好友请求列表适配器
	 *
	 */
	class FriendRequestAdapter extends BaseAdapter {

		/**
		 * Keeps the outer activity reachable through the adapter instance that each click listener
		 * is constructed with.
		 */
		final ActivityFriendRequest activity = ActivityFriendRequest.this;

		@Override
		public int getCount() {
			return friendRequests.size();
		}

		@Override
		public Object getItem(int position) {
			return friendRequests.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, so ids are not stable if the list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final FriendRequestHolder holder;
			// Inflates and caches the views only for a new row; a recycled row gets its holder
			// back from the tag.
			if (convertView == null) {
				convertView = View.inflate(ActivityFriendRequest.this,
						R.layout.item_friend_request, null);

				holder = new FriendRequestHolder();
				holder.avatarView = (ImageView) convertView
						.findViewById(R.id.iv_face);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_username);
				holder.noteView = (TextView) convertView
						.findViewById(R.id.tv_usernote);
				holder.agreeButton = (Button) convertView
						.findViewById(R.id.bt_activity_agree);
				holder.ignoreView = (TextView) convertView
						.findViewById(R.id.tv_ignore);

				convertView.setTag(holder);
			} else {
				holder = (FriendRequestHolder) convertView.getTag();
			}

			// 拒绝请求
			holder.ignoreView.setOnClickListener(new FriendRequestItemClickListener(this,position));
			// 同意请求
			holder.agreeButton.setOnClickListener(new FriendAcceptClickListener(this, position));
			// Listeners are replaced on every bind so a recycled row acts on its current position.
			// Binding then fills the avatar, name and note from the entry at that position.
			bindFriendRequest(friendRequests.get(position), holder.avatarView,
					holder.nameView, holder.noteView);
			return convertView;
		}
	}

	/**
	 * 圈请求列表适配器
	 *
	 */
	class CircleRequestAdapter extends BaseAdapter {

		final ActivityFriendRequest activity = ActivityFriendRequest.this;

		@Override
		public int getCount() {
			return circleRequestList.size();
		}

		@Override
		public Object getItem(int position) {
			return circleRequestList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final FriendRequestHolder holder;
			if (convertView == null) {
				convertView = View.inflate(ActivityFriendRequest.this,
						R.layout.item_friend_request, null);

				holder = new FriendRequestHolder();
				holder.avatarView = (ImageView) convertView
						.findViewById(R.id.iv_face);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_username);
				holder.noteView = (TextView) convertView
						.findViewById(R.id.tv_usernote);
				holder.agreeButton = (Button) convertView
						.findViewById(R.id.bt_activity_agree);
				holder.ignoreView = (TextView) convertView
						.findViewById(R.id.tv_ignore);

				convertView.setTag(holder);
			} else {
				holder = (FriendRequestHolder) convertView.getTag();
			}

			// 忽略邀请
			holder.ignoreView
					.setOnClickListener(new CircleRequestRejectClickListener(this, position));

			// 同意圈子邀请
			holder.agreeButton
					.setOnClickListener(new CircleRequestAcceptClickListener(this, position));

			// Circle invitations show the circle name in nameView and the inviting admin's
			// nickname in noteView.
			bindCircleRequest(circleRequestList.get(position), holder.avatarView,
					holder.nameView, holder.noteView);
			return convertView;
		}
	}

	/**
	 * 私信列表
	 */
	private static class FriendMessageHolder {
		private ImageView avatarView;
		private TextView nameView;
		private TextView timeView;
		private TextView contentView;
		private Button replyButton;
		private TextView ignoreView;
	}

	/**
	 * 私信列表适配器
	 *
	 */
	class FriendMessageAdapter extends BaseAdapter {

		final ActivityFriendRequest activity = ActivityFriendRequest.this;

		@Override
		public int getCount() {
			return friendMessages.size();
		}

		@Override
		public Object getItem(int position) {
			return friendMessages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final FriendMessageHolder holder;
			if (convertView == null) {
				convertView = View.inflate(ActivityFriendRequest.this,
						R.layout.item_friendmessage, null);

				holder = new FriendMessageHolder();
				holder.ignoreView = (TextView) convertView
						.findViewById(R.id.tv_ignore);
				holder.avatarView = (ImageView) convertView
						.findViewById(R.id.iv_face);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_username);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_usernote_time);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_usernote_content);
				holder.replyButton = (Button) convertView
						.findViewById(R.id.bt_reply);

				convertView.setTag(holder);
			} else {
				holder = (FriendMessageHolder) convertView.getTag();
			}

			// An empty face skips the image load and leaves whatever the recycled row showed.
			if (!"".equals(friendMessages.get(position).getFace())) {
				imageLoader.displayImage(
						"http://www.app.example" + friendMessages.get(position).getFace(),
						holder.avatarView, MyApp.instance.displayOptions);
			}
			holder.nameView.setText(friendMessages.get(position).getNickname());
			// dateline is formatted by DateUtils2.formatTime before display.
			holder.timeView.setText(DateUtils2.formatTime(friendMessages.get(position).getDateline()));
			holder.contentView.setText(friendMessages.get(position).getNote());

			// Both listeners are rebuilt on every bind with the current position.
			holder.ignoreView.setOnClickListener(new FriendMessageRejectClickListener(this, position));
			holder.replyButton.setOnClickListener(new FriendMessageReplyClickListener(this, position));
			return convertView;
		}
	}

	@Override
	public void onBackPressed() {
		// Sets result code 2 with the launching intent only after something changed. Otherwise no
		// result is set, and the caller receives the default RESULT_CANCELED.
		if (hasChanged) {
			setResult(2, getIntent());
		}
		finish();
	}
}
